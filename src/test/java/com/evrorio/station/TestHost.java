package com.evrorio.station;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;

import androidx.media.MediaBrowserServiceCompat;

import com.evrorio.station.activities.HomeActivity;
import com.evrorio.station.activities.SplashActivity;
import com.evrorio.station.network.model.appload.resp.Station;
import com.evrorio.station.preferences.PrefUtils;
import com.kys.mytoastlibrary.services.MediaService;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.ContentServer;

/** The host's part that the tests and the start share: starting the app and waiting on its threads. */
public class TestHost {

    /** The home screen that startApp opened last. */
    public static ActivityController<HomeActivity> homeController;

    /** Runs the content server stand-in on the app's base_url around each test. */
    public static class Server extends ExternalResource {
        private ContentServer server;

        @Override
        protected void before() throws IOException {
            server = ContentServer.start(8089);
        }

        @Override
        protected void after() {
            stop();
        }

        public void stop() {
            if (server != null)
                server.stop();
            server = null;
        }
    }

    /** Runs the main looper, its clock going faster than real time, until the condition holds (15 s at most). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end)
                fail("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static Intent nextStartedActivity() {
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return started[0];
    }

    /** Binds the media service when the app asks for it, as the system would. */
    public static MediaService bindMediaService() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE);
        MediaService service = Robolectric.buildService(MediaService.class, intent).create().get();
        IBinder binder = service.onBind(intent);
        ComponentName name = new ComponentName(app, MediaService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(intent).setComponent(name), name, binder);
        return service;
    }

    /**
     * Launches the app from its launcher activity and opens the home screen that it starts, with
     * the media service bound and the player knowing the stations' streams.
     */
    public static HomeActivity startApp() {
        MediaShadows.sessions.clear();
        MediaShadows.controllers.clear();
        bindMediaService();
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent home = nextStartedActivity();
        for (Station station : PrefUtils.getAppLoadDataFromSP(RuntimeEnvironment.getApplication()).getStations()) {
            for (String url : new String[]{station.getAttributes().getDataSaverMp3Url(), station.getAttributes().getOpenCountryMp3Url()})
                ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(-1, 10));
        }
        homeController = Robolectric.buildActivity(HomeActivity.class, home).setup();
        return homeController.get();
    }
}
