/*
 * Receives what MediaBrowserHelper forwards: metadata and playback-state changes from the
 * service's session, and the controller once the connection is made.
 */
package com.kys.mytoastlibrary.client;

import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;

public interface MediaBrowserHelperCallback {

    void onMetadataChanged(MediaMetadataCompat metadata);

    void onPlaybackStateChanged(PlaybackStateCompat state);

    void onMediaControllerConnected(MediaControllerCompat mediaController);
}
