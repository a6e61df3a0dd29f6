/*
 * Runs one network read off the main thread. doInBackground fetches a single metadata block from
 * the stream and returns a two-item list, and onPostExecute publishes it back on the main thread.
 * Any failure during the read gives null, and a null result publishes nothing, so neither the
 * EventBus nor the listener hears of it.
 */
package com.kys.mytoastlibrary.songinfo;

import android.os.AsyncTask;
import android.util.Log;

import org.greenrobot.eventbus.EventBus;

import java.io.DataInputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the song now playing from a stream's ICY metadata (StreamTitle='Artist - Title';), posts it
 * as a SongDisplayableInfo on the default EventBus and hands title and artist to the listener.
 */
public class SongMetadataAsync extends AsyncTask<Void, Void, ArrayList<String>> {

    private static final String TAG = "SongMetadataAsync";
    /**
     * The reluctant .*? stops at the first "';", so a block that holds more fields after
     * StreamTitle still yields only the title text.
     */
    private static final Pattern STREAM_TITLE = Pattern.compile("StreamTitle='(.*?)';");

    public interface OnMessageListener {
        void messageCallback(ArrayList<String> message);
    }

    private final String mUrl;
    private final OnMessageListener mListener;

    public SongMetadataAsync(String url, OnMessageListener listener) {
        mUrl = url;
        mListener = listener;
    }

    @Override
    protected ArrayList<String> doInBackground(Void... voids) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(mUrl).openConnection();
            // Asks the server to interleave metadata with the audio; without this request the
            // server sends no icy-metaint header.
            connection.setRequestProperty("Icy-MetaData", "1");
            // The number of audio bytes between metadata blocks. A missing header makes parseInt
            // throw, and the catch turns that into null.
            int metaInt = Integer.parseInt(connection.getHeaderField("icy-metaint"));
            DataInputStream in = new DataInputStream(connection.getInputStream());
            in.skipBytes(metaInt);
            // The first byte after the audio gives the block length in 16-byte units, so a byte of
            // 3 means 48 bytes. A byte of 0 gives an empty block that matches nothing, so the
            // result is null.
            byte[] metadata = new byte[in.readUnsignedByte() * 16];
            in.readFully(metadata);
            Matcher matcher = STREAM_TITLE.matcher(new String(metadata, StandardCharsets.UTF_8));
            if (!matcher.find()) {
                return null;
            }
            String streamTitle = matcher.group(1);
            // Splits at the first " - ": "Band - Song" gives dash 4, so the title is substring(7)
            // = "Song" and the artist is "Band". With no dash, the whole text is the title and the
            // artist is empty.
            int dash = streamTitle.indexOf(" - ");
            ArrayList<String> song = new ArrayList<>();
            song.add(dash < 0 ? streamTitle : streamTitle.substring(dash + 3));
            song.add(dash < 0 ? "" : streamTitle.substring(0, dash));
            return song;
        } catch (Exception e) {
            Log.e(TAG, "no song info from " + mUrl + ": " + e);
            return null;
        } finally {
            if (connection != null)
                connection.disconnect();
        }
    }

    /** message holds the title, then the artist. */
    @Override
    protected void onPostExecute(ArrayList<String> message) {
        if (message == null) {
            return;
        }
        // Posts before calling the listener. message.get(1) always exists, since doInBackground
        // adds two items.
        EventBus.getDefault().post(new SongDisplayableInfo(message.get(0), message.get(1)));
        mListener.messageCallback(message);
    }
}
