/*
 * Shows the cached local news items in a RecyclerView slider. Each row gets a title, a sharp image
 * and a blurred copy of the same image, and tapping a row opens PostActivity with that item's
 * fields. The constructor reads the news response from preferences once. onBindViewHolder copies
 * one item's fields into the holder, and the holder's click listener reads those fields back at
 * click time. The adapter's context must be a BlogsActivity, because the click handler casts it
 * for an analytics call before it starts the new screen.
 */
package com.evrorio.station.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrorio.station.R;
import com.evrorio.station.activities.BlogsActivity;
import com.evrorio.station.activities.PostActivity;
import com.evrorio.station.network.model.contents.localnewskh.ResponseLocalNewsKh;
import com.evrorio.station.old.Posts;
import com.evrorio.station.preferences.PrefUtils;
import com.evrorio.station.utils.ARNLog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class PostSliderAdapter extends RecyclerView.Adapter<PostSliderAdapter.ViewHolder> {

    /**
     * Log tag shared by every log line the adapter writes.
     */
    private static final String TAG = PostSliderAdapter.class.getSimpleName();
    Typeface typeface;
    private Context context;
    Posts posts = new Posts();

    /**
     * Snapshot of the local news response, loaded once in the constructor. getItemCount and
     * onBindViewHolder both read from it, so the list does not change until a new adapter is
     * built.
     */
    ResponseLocalNewsKh resp;
    Integer index;

    /**
     * Scratch values that each bind overwrites. They hold only the most recent position; the
     * holder keeps its own copies so that a click opens the item the row shows.
     */
    String _title;
    String _postId;
    String _cat_id;
    String _postImage;
    String _url;




    /**
     * Holds the row's views plus the item data that the click listener sends to PostActivity.
     * onBindViewHolder fills the data fields, so they are null until the first bind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView logoView;
        /**
         * Passed as a string extra; onBindViewHolder always sets it to "yes".
         */
        public String isWebContent;
        public String post_image;
        public String content_html;
        public String source_url;
        public String post_id,cat_id;
        public Context context;
        public String title, type, station_id;
        private static final String TAG = PostSliderAdapter.class.getSimpleName();
        public Boolean isAds = false;
        public TextView pTitle;
        public ImageView postImage,postImageBlur;
        View adContainer;


        /**
         * Looks up the row's views and attaches a single click listener. The listener stays for
         * the holder's whole life and reads the holder's fields each time it fires.
         */
        public ViewHolder(View view) {
            super(view);
            pTitle = view.findViewById(R.id.sliderPostTitle);

            postImage = view.findViewById(R.id.sliderPostImageView);
            postImageBlur = view.findViewById(R.id.sliderPostImageViewBlur);

            // Logged before any bind, so isAds is still false and type is still null here.
            ARNLog.e(TAG, "ADS is ads: " + isAds + " --- type:" + type);

            adContainer = view.findViewById(R.id.adMobView);

            // Fields are read when the row is clicked, not when the listener is created, so a
            // recycled holder opens whatever item was bound to it last.
            view.setOnClickListener(v -> {
                try {
                    ARNLog.e(TAG, "K item clicked");

                    // context is null until the holder is first bound. Any exception in this block
                    // is only logged, so a failed click opens nothing.
                    Intent intent = new Intent(context, PostActivity.class);
                    intent.putExtra("title", title);
                    intent.putExtra("feature_image", post_image);
                    intent.putExtra("post_id", post_id);
                    intent.putExtra("cat_id", cat_id);
                    intent.putExtra("isWebContent", isWebContent);
                    intent.putExtra("content_html", content_html);
                    intent.putExtra("source_url", source_url);

                    ((BlogsActivity)context).triggerFirebaseEventForContents("", "BLOGS_OPENED","Local News", title);

                    // Runs after the BlogsActivity cast and analytics call. If the cast throws,
                    // execution jumps to the catch and the post screen is never started.
                    context.startActivity(intent);

                    ARNLog.e(TAG, "K item clicked done");
                } catch (Exception e) {
                    e.printStackTrace();
                    ARNLog.e(TAG, "K item clicked exception " + e);
                }
            });

        }
    }

    /**
     * index is stored as given. The news list comes from preferences rather than from a parameter.
     */
    public PostSliderAdapter(Context context, Typeface typeface,Integer index) {
        this.context = context;
        this.typeface = typeface;
        this.index = index;

        // If this returns null, every later call to resp.getItems() throws. getItemCount catches
        // that and returns 0, so the list shows empty.
        resp = PrefUtils.getLocalNewsKhFromSP(context);

    }


    // Usually involves inflating a layout from XML and returning the holder
    @Override
    public PostSliderAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the adapter's context, not the parent's.
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflate the custom layout
        View contactView = inflater.inflate(R.layout.slider_item, parent, false);

        // Return a new holder instance
        ViewHolder viewHolder = new ViewHolder(contactView);
        return viewHolder;
    }


    /**
     * Fills one row from the item at position. The outer try swallows any failure, for example an
     * index past the end of the items. In that case the row keeps whatever a recycled holder
     * showed before.
     */
    @Override
    public void onBindViewHolder(PostSliderAdapter.ViewHolder holder, final int position) {

        try {
            _title = resp.getItems().get(position).getTitle();
            _postId = resp.getItems().get(position).getId();
            // This news source carries no category, so an empty id is always passed on.
            _cat_id = "";
            _postImage = resp.getItems().get(position).getImage();


            // Marks the post as web content, so PostActivity gets the item's HTML and source URL
            // along with the id.
            holder.isWebContent = "yes";
            holder.content_html = resp.getItems().get(position).getContentHtml();
            holder.source_url = resp.getItems().get(position).getUrl();
            ARNLog.e(TAG, "K _title; " + _title + " _postId : " + _postId + " _postImage : " + _postImage);


            holder.title = _title;
            holder.pTitle.setText(_title);
            holder.context = context;
            holder.post_id = _postId;
            holder.cat_id = _cat_id;
            holder.post_image = _postImage;

            /* Set the typeface to header */
            holder.pTitle.setTypeface(typeface);

            try {
                // Loads through the application context, so the request follows the app's
                // lifecycle rather than the activity's.
                Glide.with(context.getApplicationContext())
                        .load(_postImage)
                        .listener(new RequestListener<Drawable>() {
                            // Returning false in both callbacks lets Glide handle failure and
                            // success as usual, setting the error drawable or the loaded image on
                            // the target.
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                return false;
                            }
                        })
                        .into(holder.postImage);
            }catch (Exception e){
                e.printStackTrace();
            }

            // Second load of the same URL into the background view. BlurTransformation(25, 3)
            // blurs with radius 25 after downsampling by 3, so the blur is also cheaper.
            try {
                /* Load the blurred post image */
                Glide.with(context.getApplicationContext())
                        .load(_postImage)
                        .apply(RequestOptions.bitmapTransform(new BlurTransformation(25, 3)))
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                return false;
                            }
                        })
                        .into(holder.postImageBlur);

            }catch (Exception e){
                e.printStackTrace();
            }


            // This adapter never shows ads. It resets the flag, shows the image and hides the ad
            // container on every bind, so a recycled view cannot keep an ad layout.
            holder.isAds = false;

            holder.postImage.setVisibility(View.VISIBLE);
            holder.adContainer.setVisibility(View.GONE);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public int getItemCount() {
        // Returns 0 when the response or its item list is missing, since the resulting exception
        // is caught.
        try {
            return resp.getItems().size();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;

        }
    }

}
