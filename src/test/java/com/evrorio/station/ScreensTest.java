/*
 * Checks that the generated view bindings resolve the same view instances that the home and blogs
 * activities inflate. The blogs screen is reached through the intent that the home screen's news
 * button starts, not built on its own.
 */
package com.evrorio.station;

import static com.evrorio.station.TestHost.nextStartedActivity;
import static com.evrorio.station.TestHost.startApp;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.evrorio.station.activities.BlogsActivity;
import com.evrorio.station.activities.HomeActivity;
import com.evrorio.station.databinding.ActivityBlogsBinding;
import com.evrorio.station.databinding.ActivityHomeBinding;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Rule
    public final TestHost.Server server = new TestHost.Server();

    /**
     * The first child of the content frame is the root of the inflated layout, which is what
     * bind() expects.
     */
    private static View root(Activity activity) {
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void theBindingsBindTheScreensTheAppOpens() {
        HomeActivity home = startApp();
        assertSame(home.findViewById(R.id.playBtn), ActivityHomeBinding.bind(root(home)).playBtn);

        home.findViewById(R.id.ll_news).performClick();
        // BlogsActivity is built from the intent the news click started, so it gets whatever
        // extras the home screen put there.
        BlogsActivity blogs = Robolectric.buildActivity(BlogsActivity.class, nextStartedActivity()).setup().get();
        assertSame(blogs.findViewById(R.id.blogRecycleView), ActivityBlogsBinding.bind(root(blogs)).blogRecycleView);
    }
}
