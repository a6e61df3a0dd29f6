/*
 * Owns the client side of a media-browser connection to one service class. onStart builds and
 * connects a MediaBrowserCompat. When the connection callback fires, it builds a
 * MediaControllerCompat from the service's session token and forwards the controller's metadata
 * and playback changes to the one registered MediaBrowserHelperCallback. onStop tears this down in
 * reverse, so calls must pair as onStart, then onStop. subscribeToNewPlaylist works only while the
 * browser exists, and getTransportControls only while the controller does.
 */
package com.kys.mytoastlibrary.client;

import android.content.ComponentName;
import android.content.Context;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.Log;

import androidx.media.MediaBrowserServiceCompat;

import java.util.List;

/** Connects the activity to the media service and hands the controller's news to its callback. */
public class MediaBrowserHelper {

    private static final String TAG = "MediaBrowserHelper";

    private final Context mContext;
    private final Class<? extends MediaBrowserServiceCompat> mMediaBrowserServiceClass;
    private MediaBrowserCompat mMediaBrowser;
    private MediaControllerCompat mMediaController;
    private MediaBrowserHelperCallback mMediaBrowserHelperCallback;

    /**
     * Events are forwarded only while a helper callback is set, so events that arrive before
     * setMediaBrowserHelperCallback are dropped, not queued.
     */
    private final MediaControllerCompat.Callback mMediaControllerCallback = new MediaControllerCompat.Callback() {
        @Override
        public void onMetadataChanged(MediaMetadataCompat metadata) {
            if (mMediaBrowserHelperCallback != null)
                mMediaBrowserHelperCallback.onMetadataChanged(metadata);
        }

        @Override
        public void onPlaybackStateChanged(PlaybackStateCompat state) {
            if (mMediaBrowserHelperCallback != null)
                mMediaBrowserHelperCallback.onPlaybackStateChanged(state);
        }
    };

    /**
     * The children are only logged; the list itself is neither kept nor passed on.
     */
    private final MediaBrowserCompat.SubscriptionCallback mSubscriptionCallback = new MediaBrowserCompat.SubscriptionCallback() {
        @Override
        public void onChildrenLoaded(String parentId, List<MediaBrowserCompat.MediaItem> children) {
            Log.d(TAG, "onChildrenLoaded: " + parentId + " " + children.size());
        }
    };

    private final MediaBrowserCompat.ConnectionCallback mConnectionCallback = new MediaBrowserCompat.ConnectionCallback() {
        @Override
        public void onConnected() {
            // Runs after connect() succeeds. The session token exists only once the browser is
            // connected, which is why the controller is built here and not in onStart.
            mMediaController = new MediaControllerCompat(mContext, mMediaBrowser.getSessionToken());
            mMediaController.registerCallback(mMediaControllerCallback);
            // Replays the session's current metadata and state by hand, since the registered
            // callback fires only on later changes. Without this, a client connecting mid-playback
            // would show nothing until the next change.
            mMediaControllerCallback.onMetadataChanged(mMediaController.getMetadata());
            mMediaControllerCallback.onPlaybackStateChanged(mMediaController.getPlaybackState());
            if (mMediaBrowserHelperCallback != null)
                mMediaBrowserHelperCallback.onMediaControllerConnected(mMediaController);
        }
    };

    public MediaBrowserHelper(Context context, Class<? extends MediaBrowserServiceCompat> serviceClass) {
        mContext = context;
        mMediaBrowserServiceClass = serviceClass;
    }

    public void setMediaBrowserHelperCallback(MediaBrowserHelperCallback callback) {
        mMediaBrowserHelperCallback = callback;
    }

    /** Connects once; a start after a configuration change finds the browser still connected. */
    public void onStart(boolean wasConfigurationChange) {
        // A null browser means no connection has been made yet or onStop cleared it, so a fresh
        // browser is built after every onStop.
        if (mMediaBrowser == null) {
            mMediaBrowser = new MediaBrowserCompat(mContext,
                    new ComponentName(mContext, mMediaBrowserServiceClass), mConnectionCallback, null);
            mMediaBrowser.connect();
        }
        Log.d(TAG, "onStart: configuration change " + wasConfigurationChange);
    }

    public void onStop() {
        // Unregisters before dropping the controller, so the old controller stops calling back
        // into this helper.
        if (mMediaController != null) {
            mMediaController.unregisterCallback(mMediaControllerCallback);
            mMediaController = null;
        }
        if (mMediaBrowser != null && mMediaBrowser.isConnected()) {
            mMediaBrowser.disconnect();
        }
        // Cleared even when not connected, so the next onStart builds a new browser instead of
        // reusing a disconnected one.
        mMediaBrowser = null;
    }

    public void subscribeToNewPlaylist(String currentPlaylistId, String newPlaylistId) {
        // A null or empty current id means nothing is subscribed yet, so only the new subscription
        // is made; for example, an empty stored playlist id subscribes straight to newPlaylistId.
        // mMediaBrowser must be non-null here, that is, between onStart and onStop.
        if (currentPlaylistId != null && !currentPlaylistId.isEmpty()) {
            mMediaBrowser.unsubscribe(currentPlaylistId);
        }
        mMediaBrowser.subscribe(newPlaylistId, mSubscriptionCallback);
    }

    /** Throws until the service is connected; the callers catch it. */
    public MediaControllerCompat.TransportControls getTransportControls() {
        return mMediaController.getTransportControls();
    }
}
