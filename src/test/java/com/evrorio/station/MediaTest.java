/*
 * Robolectric tests of the home screen's radio controls, each run against the local content server
 * that the Server rule starts on port 8089 before the test and stops after it. Each test launches
 * the app through TestHost.startApp and clicks real views. It then polls with waitFor, which keeps
 * advancing the main looper until the asynchronous player and network work reach the expected
 * state. That state is checked through static fields (Constants.playerState,
 * HomeActivity.mIsPlaying, AppConstants.isHuawei), the last played slug in MyPreferenceManager,
 * and the resource ids of drawables shown in ImageViews.
 */
package com.evrorio.station;

import static com.evrorio.station.TestHost.nextStartedActivity;
import static com.evrorio.station.TestHost.startApp;
import static com.evrorio.station.TestHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evrorio.station.activities.HomeActivity;
import com.evrorio.station.utils.AppConstants;
import com.evrorio.station.utils.Defaultss;
import com.kys.mytoastlibrary.MyApplication;
import com.kys.mytoastlibrary.songinfo.SongDisplayableInfo;
import com.kys.mytoastlibrary.utils.Constants;
import com.kys.mytoastlibrary.utils.MyPreferenceManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class MediaTest {

    @Rule
    public final TestHost.Server server = new TestHost.Server();

    /**
     * Gives the drawable resource id that the ImageView's current image was created from, read
     * through its Robolectric shadow, so buttons and logos can be compared with R.drawable ids.
     */
    private static int imageOf(HomeActivity home, int id) {
        return shadowOf(((ImageView) home.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static void waitForPlaying(String slug) {
        MyPreferenceManager prefs = new MyPreferenceManager(RuntimeEnvironment.getApplication());
        // Both conditions must hold together: the player being in STATE_PLAYING while still on the
        // previous station does not end a wait for a new slug.
        waitFor(() -> Constants.playerState == PlaybackStateCompat.STATE_PLAYING && prefs.getLastPlayedMedia().equals(slug));
    }

    @Test
    public void playStartsTheFirstStationAndStopStopsIt() {
        HomeActivity home = startApp();
        home.findViewById(R.id.playBtn).performClick();
        // The first click with nothing chosen yet starts the first station, so the wait names the
        // Khalijeeya slug.
        waitForPlaying(Defaultss.STATION_SLUG_KHALIJEEYA);
        waitFor(() -> imageOf(home, R.id.playBtn) == R.drawable.stop_button);

        // The same button now toggles playback off, and its image returns to play_button.
        home.findViewById(R.id.playBtn).performClick();
        waitFor(() -> Constants.playerState == PlaybackStateCompat.STATE_STOPPED && imageOf(home, R.id.playBtn) == R.drawable.play_button);
    }

    @Test
    public void shareWhilePlayingSendsTheAppsLink() {
        HomeActivity home = startApp();
        home.findViewById(R.id.playBtn).performClick();
        // Sharing is tried only after playback is running, as the test's name requires.
        waitFor(() -> HomeActivity.mIsPlaying);
        ((ViewGroup) home.findViewById(R.id.socialContainer)).getChildAt(3).performClick();
        // The click starts a chooser whose EXTRA_INTENT holds the actual send intent. That send
        // intent's EXTRA_TEXT carries the store link.
        Intent send = nextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Listen to the radio with the app: http://play.google.com/store/apps/details?id=com.evrorio.station",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void comingBackToHomeKeepsEachStationOnce() {
        startApp();
        // Takes the home screen through pause, stop, restart and resume. Afterwards the media list
        // must still hold 2 items, one per station, so the return to the screen must not add the
        // stations again.
        TestHost.homeController.pause().stop().restart().resume();
        assertEquals(2, MyApplication.getInstance().getMediaItems().size());
    }

    @Test
    public void swapPlaysTheOtherStationAndComesBack() {
        HomeActivity home = startApp();
        // Swapping from the default station plays the classic one. The selected and swap logos
        // then trade places, and the second click reverses both.
        home.findViewById(R.id.swapStation).performClick();
        waitForPlaying(Defaultss.STATION_SLUG_KHALIJEEYA_CLASSIC);
        waitFor(() -> imageOf(home, R.id.selectedStation) == R.drawable.classic_logo);
        assertEquals(R.drawable.alkhaleejiya_logo, imageOf(home, R.id.swapStation));

        home.findViewById(R.id.swapStation).performClick();
        waitForPlaying(Defaultss.STATION_SLUG_KHALIJEEYA);
        waitFor(() -> imageOf(home, R.id.selectedStation) == R.drawable.alkhaleejiya_logo);
        assertEquals(R.drawable.classic_logo, imageOf(home, R.id.swapStation));
    }

    @Test
    public void playWhenTheAddressIsNotAllowedOnlyShowsTheMessage() throws IOException {
        // The running server is stopped so that a new one can start with an allow-list that
        // excludes the loopback address the app calls from. The appload answer then carries
        // ipAllowed false.
        server.stop();
        System.setProperty("allowed", "192.0.2.1");
        try {
            server.before();
        } finally {
            // The property is cleared even if starting the server fails, so servers in later tests
            // use the default loopback list. The rule's after() still stops this server.
            System.clearProperty("allowed");
        }
        HomeActivity home = startApp();
        home.findViewById(R.id.playBtn).performClick();
        // Waits for any toast, then checks that it is the not-allowed message and that the player
        // neither buffers nor plays.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(home.getString(R.string.ip_not_allowed_message), ShadowToast.getTextOfLatestToast());
        assertNotEquals(PlaybackStateCompat.STATE_BUFFERING, Constants.playerState);
        assertNotEquals(PlaybackStateCompat.STATE_PLAYING, Constants.playerState);
    }

    @Test
    public void aHuaweiDeviceGetsTheOpenCountryStream() {
        ShadowBuild.setManufacturer("HUAWEI");
        // The application's onCreate runs again after the manufacturer changes, and the test then
        // expects AppConstants.isHuawei to be true before the stations are loaded.
        RuntimeEnvironment.getApplication().onCreate();
        startApp();
        assertEquals(true, AppConstants.isHuawei);
        // On that device the first media item must use the open-country stream URL, which carries
        // open=1.
        assertEquals("http://127.0.0.1:8089/stream/station-main?open=1",
                MyApplication.getInstance().getMediaItems().get(0).getString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI));
    }

    /**
     * Stays null until onSong receives the first SongDisplayableInfo that EventBus posts.
     */
    private SongDisplayableInfo song;

    @Subscribe
    public void onSong(SongDisplayableInfo info) {
        song = info;
    }

    @Test
    public void theSongFromTheStreamIsPostedWhilePlaying() {
        HomeActivity home = startApp();
        // Registers this test object so that onSong is called for SongDisplayableInfo events.
        EventBus.getDefault().register(this);
        home.findViewById(R.id.playBtn).performClick();
        waitFor(() -> song != null);
        // Title and artist come from the StreamTitle 'Artist - Title' metadata that the content
        // server puts in the stream.
        assertEquals("Desert Night", song.getSongTitle());
        assertEquals("Noor Band", song.getArtistName());
    }

    @Test
    public void playFromMediaIdPlaysTheNamedStation() {
        HomeActivity home = startApp();
        // Selecting item 1, the second station, must start the classic station.
        home.onMediaSelected(Constants.RADIO_PLAYLIST_ID, MyApplication.getInstance().getMediaItems().get(1), 1);
        waitForPlaying(Defaultss.STATION_SLUG_KHALIJEEYA_CLASSIC);
    }
}
