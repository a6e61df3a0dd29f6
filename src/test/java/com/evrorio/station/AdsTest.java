/*
 * Checks the home leaderboard's fallback path against the local test server. The ad slot stays
 * hidden, the fallback image shows and opens its offer link, and a pause and resume leaves one
 * view in the slot. A post page then carries the MPU banner.
 */
package com.evrorio.station;

import static com.evrorio.station.TestHost.nextStartedActivity;
import static com.evrorio.station.TestHost.startApp;
import static com.evrorio.station.TestHost.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evrorio.station.activities.HomeActivity;
import com.google.android.gms.ads.AdView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Runs in a JVM of its own (see the pom): the ads SDK keeps threads that outlive one test. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Rule
    public final TestHost.Server server = new TestHost.Server();

    @Test
    public void leaderboardFallsBackToItsImageAndOpensItsUrl() {
        HomeActivity home = startApp();
        ImageView fallback = home.findViewById(R.id.ivFallbackLeaderboard);
        // Waits because the fallback image loads asynchronously; the drawable check makes sure it
        // has loaded and is not just visible.
        waitFor(() -> fallback.getVisibility() == View.VISIBLE && fallback.getDrawable() != null);
        assertEquals(View.GONE, home.findViewById(R.id.homeLeaderboardAds).getVisibility());
        fallback.performClick();
        assertEquals("http://127.0.0.1:8089/offers/leaderboard", nextStartedActivity().getDataString());
        TestHost.homeController.pause().resume();
        // Exactly one child after the resume shows that resuming does not stack a second view into
        // the slot.
        assertEquals(1, ((ViewGroup) home.findViewById(R.id.homeLeaderboardAds)).getChildCount());

        ViewGroup adHolder = ContentTest.openPostById("101").findViewById(R.id.adHolder);
        // The post's ad view is the holder's first child; only its unit id is checked, not any ad
        // content.
        assertEquals("/1000/main_mpu", ((AdView) adHolder.getChildAt(0)).getAdUnitId());
    }

}
