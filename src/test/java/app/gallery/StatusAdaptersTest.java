/*
 * Tests StatusAdapter and StatusPagerAdapter directly on files in the app's private imageDir
 * folder. A reused row must show the card that fits its latest file. The pager adapter must give
 * each position its own page view and remove only the page it destroys. It must also recognise its
 * own page in video mode.
 */
package app.gallery;

import static org.junit.Assert.*;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;

import java.io.File;
import java.util.ArrayList;

import app.AppTestBase;

public class StatusAdaptersTest extends AppTestBase {

    ArrayList<File> privateFiles(String... names) throws Exception {
        ArrayList<File> files = new ArrayList<>();
        for (String name : names) {
            // Each file is one minute old; only the extension differs between them.
            files.add(file(new File(activity.getDir("imageDir", 0), name), 1));
        }
        return files;
    }

    @Test
    public void aPrivateRowBoundAgainShowsTheCardOfItsNewFile() throws Exception {
        start();
        StatusAdapter adapter = new StatusAdapter(privateFiles("a.gif", "b.jpg"), activity, new ArrayList<>(), "private");
        StatusAdapter.GalleryViewHolder holder = (StatusAdapter.GalleryViewHolder) adapter.onCreateViewHolder(new RecyclerView(activity), 0);
        adapter.onBindViewHolder(holder, 0);
        // Binding the same holder again, first with the gif and then with the jpg, is what happens
        // when a row is recycled.
        adapter.onBindViewHolder(holder, 1);
        // After the jpg is bound, the image card shows and the video card is gone, whatever the
        // gif left behind.
        assertEquals(View.VISIBLE, holder.imageCard.getVisibility());
        assertEquals(View.GONE, holder.videoCard.getVisibility());
    }

    @Test
    public void eachPageHasAViewOfItsOwn() throws Exception {
        start();
        ViewPager pager = new ViewPager(activity);
        StatusPagerAdapter adapter = new StatusPagerAdapter(activity, privateFiles("a.jpg", "b.mp4", "c.jpg"), 0, "private");
        Object first = adapter.instantiateItem(pager, 0);
        Object video = adapter.instantiateItem(pager, 1);
        adapter.instantiateItem(pager, 2);
        assertNotSame(first, video);
        adapter.destroyItem(pager, 1, video);
        // Destroying the middle page leaves two children, and the first page is still attached to
        // the pager.
        assertTrue(((View) first).getParent() == pager && pager.getChildCount() == 2);

        ViewPager videos = new ViewPager(activity);
        StatusPagerAdapter videoAdapter = new StatusPagerAdapter(activity, privateFiles("d.mp4"), 0, "video");
        Object page = videoAdapter.instantiateItem(videos, 0);
        assertEquals(1, videos.getChildCount());
        // In video mode the single child the adapter added must be recognised as that page.
        assertTrue(videoAdapter.isViewFromObject(videos.getChildAt(0), page));
    }
}
