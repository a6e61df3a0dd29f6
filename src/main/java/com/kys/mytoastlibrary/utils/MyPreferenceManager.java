/*
 * Wraps one private SharedPreferences file, media_prefs, with a getter or saver per key. Each
 * saver calls apply, which updates memory at once and writes to disk in the background.
 */
package com.kys.mytoastlibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** The media library's stored state: the playlist and the last played media and artist. */
public class MyPreferenceManager {

    private static final String PLAYLIST_ID = "playlist_id";
    private static final String LAST_PLAYED_MEDIA = "last_played_media";
    private static final String LAST_PLAYED_ARTIST = "last_played_artist";
    private final SharedPreferences mPreferences;

    public MyPreferenceManager(Context context) {
        mPreferences = context.getSharedPreferences("media_prefs", Context.MODE_PRIVATE);
    }

    public String getPlaylistId() {
        // An empty string, not null, stands for a value never saved, here and in
        // getLastPlayedMedia.
        return mPreferences.getString(PLAYLIST_ID, "");
    }

    public void savePlaylistId(String playlistId) {
        // Because apply is asynchronous, a read right after a save sees the new value, but a crash
        // before the background write can lose it.
        mPreferences.edit().putString(PLAYLIST_ID, playlistId).apply();
    }

    public String getLastPlayedMedia() {
        return mPreferences.getString(LAST_PLAYED_MEDIA, "");
    }

    public void saveLastPlayedMedia(String mediaId) {
        mPreferences.edit().putString(LAST_PLAYED_MEDIA, mediaId).apply();
    }

    public void saveLastPlayedArtist(String artist) {
        mPreferences.edit().putString(LAST_PLAYED_ARTIST, artist).apply();
    }
}
