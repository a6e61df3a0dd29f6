/*
 * Shows a vertical list of posts through PostSliderAdapter, with a close button that ends the
 * activity and a heading set in a font loaded from the app's assets. The same Typeface instance
 * goes to the adapter, so the heading and the list share one font. A separate method sends a
 * content-view event to Firebase Analytics with the post id, type and title.
 */
package com.evrorio.station.activities;

import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrorio.station.R;
import com.evrorio.station.StationApplication;
import com.evrorio.station.adapter.PostSliderAdapter;
import com.evrorio.station.utils.ARNLog;

public class BlogsActivity extends AppCompatActivity {

    private String TAG = BlogsActivity.class.getCanonicalName();
    RecyclerView blogsRecycleView;
    ImageButton blogsClose;

    TextView textView3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blogs);

        // Any failure while loading the font or wiring the views is printed and swallowed. The
        // screen is then left partly set up instead of crashing the activity.
        try {

            Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/GE-Flow-Regular.otf");
            blogsRecycleView = findViewById(R.id.blogRecycleView);
            blogsClose = findViewById(R.id.blogsClose);
            textView3 = findViewById(R.id.textView3);
            textView3.setTypeface(typeface);


            blogsClose.setOnClickListener(view -> finish());

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(BlogsActivity.this, LinearLayoutManager.VERTICAL, false);
            blogsRecycleView.setLayoutManager(linearLayoutManager);

            PostSliderAdapter postSliderAdapter = new PostSliderAdapter(BlogsActivity.this, typeface, 0);
            blogsRecycleView.setAdapter(postSliderAdapter);
            // Nested scrolling is turned off so the list does not pass its scroll to an enclosing
            // scrolling parent.
            blogsRecycleView.setNestedScrollingEnabled(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The Station parameter is a fixed value, and stationName appears only in the log line, so
     * different station names still produce the same event parameter. Any exception, including one
     * from a null analytics instance, is logged and not rethrown.
     */
    public void triggerFirebaseEventForContents(String stationName, String id, String type, String title) {
        try {
            Bundle params = new Bundle();
            params.putString("Station", "Khaleejiya");
            params.putString("Content", id);
            params.putString("ContentType", type);
            params.putString("ContentTitle", title);

            StationApplication.mFireBaseAnalytics.logEvent("ANDROID_CONTENT", params);
            ARNLog.e(TAG, "K logged Firebase event = ANDROID_CONTENT Station : " + stationName + " Title : " + title + " contentType : " + type);
        } catch (Exception e) {
            e.printStackTrace();
            ARNLog.e(TAG, "Exception at triggerFirebaseEventForContents : " + e);
        }
    }

}
