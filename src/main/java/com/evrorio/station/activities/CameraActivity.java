/*
 * Records a video through the system capture intent and uploads its bytes to the content server
 * for one station, then closes the screen. onCreate sends the capture request. onActivityResult
 * reads the returned content URI fully into memory, wraps it as a video/mp4 body and enqueues the
 * upload. Once an upload has been tried, its result or failure ends in a toast and finish().
 */
package com.evrorio.station.activities;

import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.evrorio.station.R;
import com.evrorio.station.all_radio_stations.Radio;
import com.evrorio.station.network.ApiClient;
import com.evrorio.station.utils.ARNLog;
import com.evrorio.station.utils.JsonUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Asks the device's camera app for a video and sends the recording to the station named in
 * radioSelected. A cancelled recording just closes the screen.
 */
public class CameraActivity extends AppCompatActivity {

    private static final String TAG = "CameraActivity";
    private static final int REQUEST_VIDEO_CAPTURE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on a fresh start: after recreation, such as a rotation, the capture request is
        // already outstanding, and sending it again would open a second camera.
        if (savedInstanceState == null)
            startActivityForResult(new Intent(MediaStore.ACTION_VIDEO_CAPTURE), REQUEST_VIDEO_CAPTURE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Another request code, a cancelled capture or a result with no URI closes the screen
        // without a toast.
        if (requestCode != REQUEST_VIDEO_CAPTURE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            finish();
            return;
        }
        // The station arrives as JSON in the launching intent; its id becomes the path segment of
        // the upload.
        Radio radio = JsonUtil.fromJson(getIntent().getStringExtra("radioSelected"), Radio.class);
        try (InputStream in = getContentResolver().openInputStream(data.getData())) {
            ByteArrayOutputStream video = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Copies in 8192-byte chunks until read returns -1 at end of stream; for example, a
            // 20000-byte video takes reads of 8192, 8192 and 3616.
            for (int n; (n = in.read(buffer)) > 0; )
                video.write(buffer, 0, n);
            RequestBody body = RequestBody.create(MediaType.parse("video/mp4"), video.toByteArray());
            // ApiClient delivers callbacks on the main thread, so the toast and finish() here need
            // no thread switch.
            ApiClient.enqueue(ApiClient.getApiService().uploadVideo(String.valueOf(radio.getId()), body), response -> {
                Toast.makeText(getApplicationContext(), R.string.video_sent, Toast.LENGTH_LONG).show();
                finish();
            }, this::onUploadFailure);
        } catch (IOException e) {
            // A read error takes the same path as a failed upload, so the user sees the same
            // not-sent toast.
            onUploadFailure(e.getMessage());
        }
    }

    /**
     * Shared failure path for HTTP errors, network failures and read errors: it logs the reason,
     * tells the user and closes.
     */
    private void onUploadFailure(String message) {
        ARNLog.e(TAG, "video not sent: " + message);
        Toast.makeText(getApplicationContext(), R.string.video_not_sent, Toast.LENGTH_LONG).show();
        finish();
    }
}
