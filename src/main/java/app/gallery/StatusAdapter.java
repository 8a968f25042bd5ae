/*
 * Binds a list of status files into a RecyclerView, one GalleryViewHolder per item inflated from
 * image_item_adapter. onBindViewHolder uses mediaType to choose which card and ImageView receive a
 * 600x600 centre-cropped Glide thumbnail. It shows a tinted mark when the file is in
 * selectedFiles. files and selectedFiles are kept by reference, so the item count and marks follow
 * the caller's lists once the adapter is told to rebind.
 */
package app.gallery;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.igwe.privatestatussaver.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;
import java.util.ArrayList;

public class StatusAdapter extends RecyclerView.Adapter {

    /**
     * Sets the item count and is indexed by adapter position.
     */
    public ArrayList<File> files;
    public Context context;
    /**
     * Selects the bind branch: "private", "videogallery", "image", "video" or "galleryimage". Any
     * other value binds nothing, leaving a recycled holder showing its previous file.
     */
    public String mediaType = "";
    /**
     * May be null. Then neither mark branch runs, and mark visibility stays as the recycled holder
     * last had it.
     */
    public ArrayList<File> selectedFiles;

    public StatusAdapter(ArrayList<File> files, Context context, ArrayList<File> selectedFiles, String mediaType) {
        this.files = files;
        this.context = context;
        this.mediaType = mediaType;
        this.selectedFiles = selectedFiles;
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_item_adapter, parent, false);
        GalleryViewHolder holder = new GalleryViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        GalleryViewHolder holder = (GalleryViewHolder) viewHolder;

        switch (mediaType){
            case "private":
                // In "private" mode the extension decides. .mp4 and .gif use the video card, .jpg
                // and .png use the image card. Any other name, such as "a.webp", changes nothing
                // in the holder.
                if (files.get(position).getName().endsWith(".mp4") || files.get(position).getName().endsWith(".gif")) {
                    holder.videoCard.setVisibility(View.VISIBLE);
                    holder.imageCard.setVisibility(View.GONE);
                    Glide.with(context).load(files.get(position)).error(R.drawable.ic_broken_image).override(600, 600).centerCrop().into(holder.videoThumb);

                    // Selected files show the mark tinted list_item_selected_state. For unselected
                    // files the mark is hidden so a recycled holder doesn't keep it, and
                    // imageItem's background is reset to list_item_normal_state.
                    if (selectedFiles != null && selectedFiles.contains(files.get(position))) {
                        holder.videoMark.setVisibility(View.VISIBLE);
                        holder.videoMark.setColorFilter(ContextCompat.getColor(context, R.color.list_item_selected_state));
                    } else if(selectedFiles != null){
                        holder.imageItem.setBackgroundColor(ContextCompat.getColor(context, R.color.list_item_normal_state));
                        holder.videoMark.setVisibility(View.INVISIBLE);

                    }
                } else if(files.get(position).getName().endsWith(".jpg") || files.get(position).getName().endsWith(".png")) {
                    holder.imageCard.setVisibility(View.VISIBLE);
                    holder.videoCard.setVisibility(View.GONE);

                    // load still images as bitmaps
                    RequestManager requestManager = Glide.with(context);
                    // Unlike the other branches, this request is built with Bitmap.class, and the
                    // file is set on model directly rather than passed to load.
                    RequestBuilder bitmapRequest = new RequestBuilder(requestManager.glide, requestManager, Bitmap.class, requestManager.context).apply(RequestManager.DECODE_TYPE_BITMAP).diskCacheStrategy(DiskCacheStrategy.ALL);
                    // The file becomes the request's model through the model and isModelSet
                    // fields. DiskCacheStrategy.ALL lets Glide keep both the source data and the
                    // decoded bitmap on disk.
                    bitmapRequest.model = files.get(position);
                    bitmapRequest.isModelSet = true;
                    bitmapRequest.error(R.drawable.ic_broken_image).override(600, 600).centerCrop().into(holder.imageItem);

                    if (selectedFiles!= null && selectedFiles.contains(files.get(position))) {
                        holder.imageMark.setVisibility(View.VISIBLE);
                        holder.imageMark.setColorFilter(ContextCompat.getColor(context, R.color.list_item_selected_state));
                    } else if(selectedFiles != null){
                        holder.imageItem.setBackgroundColor(ContextCompat.getColor(context, R.color.list_item_normal_state));
                        holder.imageMark.setVisibility(View.INVISIBLE);

                    }
                }

                break;

            // Same binding as "video": video card shown, image card hidden, thumbnail drawn into
            // videoThumb.
            case "videogallery":
                holder.videoCard.setVisibility(View.VISIBLE);
                holder.imageCard.setVisibility(View.GONE);
                Glide.with(context).load(files.get(position)).error(R.drawable.ic_broken_image).override(600, 600).centerCrop().into(holder.videoThumb);

                if (selectedFiles != null && selectedFiles.contains(files.get(position))) {
                    holder.videoMark.setVisibility(View.VISIBLE);
                    holder.videoMark.setColorFilter(ContextCompat.getColor(context, R.color.list_item_selected_state));
                } else if(selectedFiles != null) {
                    holder.imageItem.setBackgroundColor(ContextCompat.getColor(context, R.color.list_item_normal_state));
                    holder.videoMark.setVisibility(View.INVISIBLE);

                }

                break;

            // Unlike the "private" image path, this branch and "galleryimage" do not set either
            // card's visibility. The cards keep their layout defaults, or whatever a recycled
            // holder last set.
            case "image":
                Glide.with(context).load(files.get(position)).error(R.drawable.ic_broken_image).override(600, 600).centerCrop().into(holder.imageItem);

                if (selectedFiles != null && selectedFiles.contains(files.get(position))) {
                    holder.imageMark.setVisibility(View.VISIBLE);
                    holder.imageMark.setColorFilter(ContextCompat.getColor(context, R.color.list_item_selected_state));
                } else if(selectedFiles != null) {
                    holder.imageItem.setBackgroundColor(ContextCompat.getColor(context, R.color.list_item_normal_state));
                    holder.imageMark.setVisibility(View.INVISIBLE);

                }
                break;

            case "video":
                holder.videoCard.setVisibility(View.VISIBLE);
                holder.imageCard.setVisibility(View.GONE);
                Glide.with(context).load(files.get(position)).error(R.drawable.ic_broken_image).override(600, 600).centerCrop().into(holder.videoThumb);

                if (selectedFiles != null && selectedFiles.contains(files.get(position))) {
                    holder.videoMark.setVisibility(View.VISIBLE);
                    holder.videoMark.setColorFilter(ContextCompat.getColor(context, R.color.list_item_selected_state));
                } else if(selectedFiles != null) {
                    holder.imageItem.setBackgroundColor(ContextCompat.getColor(context, R.color.list_item_normal_state));
                    holder.videoMark.setVisibility(View.INVISIBLE);

                }
                break;

            case "galleryimage":
                Glide.with(context).load(files.get(position)).error(R.drawable.ic_broken_image).override(600, 600).centerCrop().into(holder.imageItem);

                if (selectedFiles != null && selectedFiles.contains(files.get(position))) {
                    holder.imageMark.setVisibility(View.VISIBLE);
                    holder.imageMark.setColorFilter(ContextCompat.getColor(context, R.color.list_item_selected_state));
                } else if(selectedFiles != null) {
                    holder.imageItem.setBackgroundColor(ContextCompat.getColor(context, R.color.list_item_normal_state));
                    holder.imageMark.setVisibility(View.INVISIBLE);
                }
                break;
        }


    }

    /**
     * Looks up the six views once per inflated item, so binding reuses the stored references.
     */
    public static class GalleryViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageItem, imageMark, videoMark, videoThumb;
        public CardView videoCard, imageCard;

        public GalleryViewHolder(View itemView) {
            super(itemView);
            imageItem = (ImageView) itemView.findViewById(R.id.image_items);
            imageMark = (ImageView) itemView.findViewById(R.id.imageViewmark);
            videoMark = (ImageView) itemView.findViewById(R.id.videoViewmark);
            videoThumb = (ImageView) itemView.findViewById(R.id.videoView);
            videoCard = (CardView) itemView.findViewById(R.id.video_card);
            imageCard = (CardView) itemView.findViewById(R.id.image_card);
        }

    }
}
