/*
 * Drives the app's content screens end to end under Robolectric, with TestHost.Server answering
 * the network calls. It covers app start and what it stores, the splash screen with the server
 * down, the schedule, news list and post screens, the social buttons and share. Activities are
 * built with Robolectric and reached by clicking real views, then following the intent that
 * nextStartedActivity returns. waitFor covers asynchronous loads.
 */
package com.evrorio.station;

import static com.evrorio.station.TestHost.nextStartedActivity;
import static com.evrorio.station.TestHost.startApp;
import static com.evrorio.station.TestHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrorio.station.activities.BlogsActivity;
import com.evrorio.station.activities.HomeActivity;
import com.evrorio.station.activities.PostActivity;
import com.evrorio.station.activities.ScheduleActivity;
import com.evrorio.station.activities.SplashActivity;
import com.evrorio.station.preferences.PrefUtils;
import com.evrorio.station.utils.Defaultss;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ContentTest {

    private final Context app = RuntimeEnvironment.getApplication();
    @Rule
    public final TestHost.Server server = new TestHost.Server();

    @Test
    public void startStoresTheContentAndOpensHome() {
        startApp();
        // The app-load data is checked both in preferences and in the Defaultss lists, the two
        // places it is copied to.
        assertEquals("station-main", PrefUtils.getAppLoadDataFromSP(app).getStations().get(0).getSlug());
        assertEquals("11", Defaultss._stations.get(1).get("station_id"));
        assertEquals("Classic Station", Defaultss._stations.get(1).get("station_name"));
        assertEquals("photos", Defaultss._socials.get(1).get("social_name"));
        // Schedules are stored per station id; station 11 has three entries, matching the classic
        // schedule screen checked below.
        assertEquals(3, PrefUtils.getScheduleDataFromSPbyId(app, "11").getResults().size());
        assertEquals("102", PrefUtils.getLocalNewsKhFromSP(app).getItems().get(1).getId());
    }

    @Test
    public void startWithTheServerDownShowsAMessageAndStays() {
        // Stops the server before the splash starts, so its first request fails.
        server.stop();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TextView status = splash.findViewById(R.id.splashStatus);
        waitFor(() -> status.getText().toString().equals(app.getString(R.string.server_unreachable)));
        // When the load fails, the splash neither finishes nor starts another activity.
        assertTrue(!splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    private RecyclerView scheduleOf(Intent intent) {
        return Robolectric.buildActivity(ScheduleActivity.class, intent).setup().get().findViewById(R.id.scheduleRecycleView);
    }

    /** The row the list's adapter makes for a position. */
    private static View row(RecyclerView list, int position) {
        // Makes a holder for view type 0 and binds it directly, so any position can be checked
        // without the list laying it out.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, position);
        return holder.itemView;
    }

    @Test
    public void scheduleButtonOpensTheOnAirStationsSchedule() {
        startApp().findViewById(R.id.ll_schedule).performClick();
        Intent intent = nextStartedActivity();
        // The home screen passes the main station's id, 10.
        assertEquals("10", intent.getStringExtra("station_id"));
        RecyclerView rows = scheduleOf(intent);
        assertEquals(4, rows.getAdapter().getItemCount());
        int onAir = 0;
        // Counts rows whose on_air view is visible; exactly one show must be marked as on air.
        for (int i = 0; i < 4; i++) {
            onAir += row(rows, i).findViewById(R.id.on_air).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        assertEquals(1, onAir);
        // Row 0 of the main schedule has a plain color background, unlike the classic schedule's
        // rounded_blue drawable below.
        assertTrue(row(rows, 0).getBackground() instanceof ColorDrawable);

        RecyclerView classic = scheduleOf(new Intent(app, ScheduleActivity.class)
                .putExtra("station_id", "11").putExtra("station_name", "Classic Station"));
        assertEquals(3, classic.getAdapter().getItemCount());
        View row = row(classic, 0);
        assertEquals(R.drawable.rounded_blue, shadowOf(row.getBackground()).getCreatedFromResId());
        // 0xFFFFFFFF is opaque white.
        assertEquals(0xFFFFFFFF, ((TextView) row.findViewById(R.id.showTitle)).getCurrentTextColor());
    }

    private PostActivity openFirstNewsPost() {
        startApp().findViewById(R.id.ll_news).performClick();
        BlogsActivity blogs = Robolectric.buildActivity(BlogsActivity.class, nextStartedActivity()).setup().get();
        // Idling the main looper runs the posted list work, so the list's children exist before
        // they are counted.
        shadowOf(blogs.getMainLooper()).idle();
        RecyclerView list = blogs.findViewById(R.id.blogRecycleView);
        // getChildCount counts laid-out rows, so both news items must be on screen.
        assertEquals(2, list.getChildCount());
        list.getChildAt(0).performClick();
        return Robolectric.buildActivity(PostActivity.class, nextStartedActivity()).setup().get();
    }

    @Test
    public void newsButtonListsTheNewsAndATapOpensThePost() {
        PostActivity post = openFirstNewsPost();
        assertEquals("New evening show starts on Sunday", ((TextView) post.findViewById(R.id.post_title)).getText().toString());
        WebView web = post.findViewById(R.id.contentWebView);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("listeners' requests"));
    }

    @Test
    public void sharePostSendsTitleAndLink() {
        PostActivity post = openFirstNewsPost();
        // The view argument is passed as null.
        post.sharePost(null);
        // The started intent is a chooser; the actual send intent is in its EXTRA_INTENT.
        Intent send = nextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("New evening show starts on Sunday\nhttp://127.0.0.1:8089/news/101", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    /**
     * Package-private so AdsTest can open a post too. The intent carries only a title, a post_id
     * and an empty cat_id.
     */
    static PostActivity openPostById(String postId) {
        return Robolectric.buildActivity(PostActivity.class, new Intent(RuntimeEnvironment.getApplication(), PostActivity.class)
                .putExtra("title", "Post").putExtra("post_id", postId).putExtra("cat_id", "")).setup().get();
    }

    @Test
    public void postThatIsNotWebContentIsFetchedById() {
        startApp();
        // Post 102 is loaded by id through the server, so the test waits until the web view gets
        // content.
        WebView web = openPostById("102").findViewById(R.id.contentWebView);
        waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("Ten years of classic songs"));

        // The server does not know id 999, so the error toast is expected.
        openPostById("999");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Something went wrong, please try again later ... ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eachSocialButtonOpensItsUrl() {
        ViewGroup socials = startApp().findViewById(R.id.socialContainer);
        // Pausing and resuming first means the count of 4 also proves that resuming adds no
        // duplicate buttons.
        TestHost.homeController.pause().resume();
        assertEquals(4, socials.getChildCount());
        // Only the first three children are social links; child 3 is the share button used in the
        // next test.
        for (int i = 0; i < 3; i++) {
            socials.getChildAt(i).performClick();
            assertEquals(Defaultss._socials.get(i).get("social_url"), nextStartedActivity().getDataString());
        }
    }

    @Test
    public void shareWhileNothingPlaysSendsThePlainTemplate() {
        ViewGroup socials = startApp().findViewById(R.id.socialContainer);
        // Sets the static flag directly, since no playback runs in this test.
        HomeActivity.mIsPlaying = false;
        socials.getChildAt(3).performClick();
        Intent send = nextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The expected text is token_message with its %APP_STORE_URL% placeholder replaced by the
        // store URL.
        assertEquals("Listen to the radio with the app: http://play.google.com/store/apps/details?id=com.evrorio.station",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
