/*
 * Backs a ViewPager with one page per file. instantiateItem builds and adds an ImageView or
 * VideoView, and destroyItem removes it. mediaType is fixed at construction and decides the page
 * kind. isViewFromObject and destroyItem cast the page object to VideoView for "video" and to
 * ImageView otherwise, so all three methods must agree on the type. The position constructor
 * argument is not stored.
 */
package app.gallery;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;
import androidx.viewpager.widget.PagerAdapter;

import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.util.ArrayList;

public class StatusPagerAdapter extends PagerAdapter {

    public StatusPagerAdapter(Context context, ArrayList<File> files, int position, String mediaType){
        this.context = context;
        this.files = files;
        this.mediaType = mediaType;

    }
    public Context context;
    public ArrayList<File> files;
    public String mediaType = "";
    /**
     * The most recent image page, returned as-is by the default case.
     */
    public View lastImage = null;
    public View currentView;
    public ImageView imageView;

    @Override
    public int getCount() {
        return files.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        File file = null;

        // Both views are created on every call, and the imageView field is overwritten, so it
        // points to the newest page built, not the one on screen.
        imageView = new ImageView(context);
        VideoView videoView = new VideoView(context);



        // "private", "galleryimage" and "image" add an image page and "video" a video page. Any
        // other type returns lastImage without adding a view, and lastImage is null before the
        // first image page.
        switch (mediaType)
        {
            case "private":
                file = files.get(position);
                // Only ".mp4" is checked here, so a ".gif" in "private" mode falls through to the
                // bitmap path below.
                if(file.getName().endsWith(".mp4")) {
                    // videos are not shown in the pager: the page stays blank, with a view of its own
                    if (Build.VERSION.SDK_INT >=
                            Build.VERSION_CODES.LOLLIPOP) {
                        container.stopNestedScroll();
                    }

                    ((ViewPager) container).addView(imageView, 0);
                    return imageView;

                } break;

            case "video":
                videoView.setVideoPath(files.get(position).getAbsolutePath());
                ((ViewPager) container).addView(videoView, 0);
                return videoView;

            case "galleryimage":
                file = files.get(position);
                break;

            case "image":
                file = files.get(position);
                break;
            default:
                return lastImage;

        }

        // decodeFile returns null for an undecodable file, leaving that page's ImageView blank.
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        imageView.setImageBitmap(bitmap);

        ((ViewPager) container).addView(imageView, 0);
        imageView.setPadding(1, 1, 1,1);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

        // Set only after an image page is added, so the default case returns the newest image
        // page.
        lastImage = imageView;
        return lastImage;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {


        switch (mediaType) {
            case "video":
                VideoView videoView = (VideoView) object;
                // currentView is reassigned on every check. The result is true only when the
                // pager's view is that exact page object.
                currentView = videoView;
                break;
            default:
                ImageView imageView = (ImageView) object;
                currentView = imageView;
                break;
        }
        return view == currentView;

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        // The cast must match the view type instantiateItem added for this mediaType.
        switch (mediaType){
            case "video":
                VideoView oldView = (VideoView) object;
                ((ViewPager) container).removeView(oldView);
                break;
            default:
                ImageView imageViews = (ImageView) object;
                ((ViewPager) container).removeView(imageViews);
                break;
        }

    }
}
