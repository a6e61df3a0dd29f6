/*
 * Keeps the process's Application object in a static field once onCreate runs, and owns the one
 * list of station metadata. setMediaItems replaces that list's contents in place, so the reference
 * that getMediaItems returns never changes and shows later replacements.
 */
package com.kys.mytoastlibrary;

import android.app.Application;
import android.support.v4.media.MediaMetadataCompat;

import java.util.ArrayList;
import java.util.List;

/** The application of the media library: holds the stations that the media service plays. */
public class MyApplication extends Application {

    private static MyApplication instance;
    private final List<MediaMetadataCompat> mediaItems = new ArrayList<>();

    public static MyApplication getInstance() {
        // Null until onCreate has run.
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public void setMediaItems(List<MediaMetadataCompat> items) {
        mediaItems.clear();
        mediaItems.addAll(items);
    }

    public List<MediaMetadataCompat> getMediaItems() {
        return mediaItems;
    }
}
