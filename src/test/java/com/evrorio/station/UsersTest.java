/*
 * Robolectric tests of the features that need a logged-in user: the profile, station messaging and
 * video upload. They also cover the login screen itself. logIn skips that screen by adding a users
 * document to Firestore and saving the login with the new document id. await polls a Task through
 * waitFor until it completes. Results are checked through started intents, toasts, PrefUtils,
 * Firestore queries and the files the content server writes into a temporary uploads folder.
 */
package com.evrorio.station;

import static com.evrorio.station.TestHost.nextStartedActivity;
import static com.evrorio.station.TestHost.startApp;
import static com.evrorio.station.TestHost.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evrorio.station.activities.CameraActivity;
import com.evrorio.station.activities.HomeActivity;
import com.evrorio.station.activities.LoginActivity;
import com.evrorio.station.activities.MessagingActivity;
import com.evrorio.station.activities.ProfileActivity;
import com.evrorio.station.preferences.PrefUtils;
import com.evrorio.station.utils.AppConstants;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class UsersTest {

    @Rule
    public final TestHost.Server server = new TestHost.Server();
    /**
     * Holds the uploads folder and the recorded clip, and is deleted after each test.
     */
    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * waitFor turns the looper until the task completes. getResult then returns its value, or
     * throws if the task failed.
     */
    private static <T> T await(Task<T> task) {
        waitFor(task::isComplete);
        return task.getResult();
    }

    /**
     * The saved document id must name an existing document, because the app later updates that
     * document, and an update of a missing one fails with NOT_FOUND. Returns that id.
     */
    private String logIn(String name, String phone) {
        Map<String, Object> user = new HashMap<>();
        user.put("fullName", name);
        user.put("phone", phone);
        String documentId = await(FirebaseFirestore.getInstance().collection("users").add(user)).getId();
        PrefUtils.saveUserLogin(app, true, name, phone, documentId);
        return documentId;
    }

    @Test
    public void loggedOutTheProfileMessageAndVideoButtonsOpenLogin() {
        HomeActivity home = startApp();
        int[] buttons = {R.id.openProfileBtn, R.id.btnSendText, R.id.btnSendVideo};
        // The buttons are tried in order, and each must open LoginActivity and set
        // LOGIN_INITIATED_FROM to its position plus one. For example, btnSendVideo at i = 2 must
        // give 3.
        for (int i = 0; i < 3; i++) {
            home.findViewById(buttons[i]).performClick();
            assertEquals(LoginActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
            assertEquals(i + 1, AppConstants.LOGIN_INITIATED_FROM);
        }
    }

    @Test
    public void loginRefusesAnEmptyFieldAndAFullOneLogsIn() {
        HomeActivity home = startApp();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.loginName)).setText("Mona Saleh");
        // With only the name filled, the click gives the required-fields toast and the user stays
        // logged out.
        login.findViewById(R.id.loginButton).performClick();
        assertEquals(app.getString(R.string.login_fields_required), ShadowToast.getTextOfLatestToast());
        assertFalse(PrefUtils.getIsUserLogin(app));

        ((EditText) login.findViewById(R.id.loginPhone)).setText("+10000000001");
        login.findViewById(R.id.loginButton).performClick();
        // With both fields set, login finishes the activity once it has stored the phone and a
        // non-empty document id.
        waitFor(login::isFinishing);
        assertEquals("+10000000001", PrefUtils.getUserPhone(app));
        assertFalse(PrefUtils.getUserDocumentIdFromSP(app).isEmpty());

        // The home screen is paused and resumed before the profile button is clicked again. This
        // time the button must open ProfileActivity instead of login.
        TestHost.homeController.pause().resume();
        home.findViewById(R.id.openProfileBtn).performClick();
        assertEquals(ProfileActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aLoggedInStartUpdatesTheUsersDocument() {
        logIn("Omar Haddad", "+10000000002");
        startApp();
        // Finds the user by phone. get(0) needs at least one match, which exists only if starting
        // the app updated that user's document with stationSlug.
        QuerySnapshot users = await(FirebaseFirestore.getInstance().collection("users").whereEqualTo("phone", "+10000000002").get());
        assertEquals("station-main", users.getDocuments().get(0).getString("stationSlug"));
    }

    @Test
    public void profileShowsTheUser() {
        logIn("Lina Nasser", "+10000000003");
        // ProfileActivity is built directly, without starting the app, and shows the saved name
        // and phone.
        Activity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        assertEquals("Lina Nasser", ((TextView) profile.findViewById(R.id.profileName)).getText().toString());
        assertEquals("+10000000003", ((TextView) profile.findViewById(R.id.profilePhone)).getText().toString());
    }

    @Test
    public void aMessageIsSentAndListedOldestFirst() {
        logIn("Sami Aziz", "+10000000004");
        startApp().findViewById(R.id.btnSendText).performClick();
        MessagingActivity messaging = Robolectric.buildActivity(MessagingActivity.class, nextStartedActivity()).setup().get();
        assertEquals("Main Station", ((TextView) messaging.findViewById(R.id.messagingStation)).getText().toString());
        ListView list = messaging.findViewById(R.id.messagesList);
        EditText input = messaging.findViewById(R.id.messageInput);
        // Sends once with empty input before the loop. The final count of 2 shows that this empty
        // send added nothing.
        messaging.findViewById(R.id.sendMessage).performClick();
        for (String text : new String[]{"Good morning", "Please play the new song"}) {
            input.setText(text);
            messaging.findViewById(R.id.sendMessage).performClick();
            // Waits until the last list item equals the text just sent. After both sends, item 0
            // must be the first message, which checks the oldest-first order.
            waitFor(() -> list.getAdapter().getCount() > 0 && list.getAdapter().getItem(list.getAdapter().getCount() - 1).equals(text));
        }
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Good morning", list.getAdapter().getItem(0));
    }

    @Test
    public void aRecordedVideoReachesTheServersStoreAndACancelledOneCloses() throws Exception {
        logIn("Huda Karim", "+10000000005");
        startApp().findViewById(R.id.btnSendVideo).performClick();
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, nextStartedActivity()).setup().get();
        // The camera activity starts the video-capture intent for a result as soon as it is set
        // up.
        Intent capture = shadowOf(camera).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, capture.getAction());

        File uploads = folder.newFolder("uploads");
        // The content server reads this property on each upload request, so setting it after the
        // server started still redirects uploads into the temporary folder.
        System.setProperty("uploads", uploads.getPath());
        File recording = folder.newFile("clip.mp4");
        byte[] video = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'};
        Files.write(recording.toPath(), video);
        // Returns RESULT_OK with a file URI to the recorded bytes. The stored upload must then
        // equal those bytes exactly.
        shadowOf(camera).receiveResult(capture, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(recording)));
        waitFor(camera::isFinishing);
        assertEquals(app.getString(R.string.video_sent), ShadowToast.getTextOfLatestToast());
        File[] stored = uploads.listFiles();
        assertEquals(1, stored.length);
        // The server names each file after the last path segment of /upload/{id} plus a dash, so
        // the prefix 10- shows the app posted to /upload/10.
        assertTrue(stored[0].getName().startsWith("10-"));
        assertArrayEquals(video, Files.readAllBytes(stored[0].toPath()));

        HomeActivity home = TestHost.homeController.get();
        home.findViewById(R.id.btnSendVideo).performClick();
        CameraActivity cancelled = Robolectric.buildActivity(CameraActivity.class, nextStartedActivity()).setup().get();
        // A cancelled capture with no data must finish the camera screen at once and leave the
        // uploads folder with its single earlier file.
        shadowOf(cancelled).receiveResult(shadowOf(cancelled).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertTrue(cancelled.isFinishing());
        assertEquals(1, uploads.listFiles().length);
    }
}
