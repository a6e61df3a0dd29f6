/*
 * Serves the station list to media-browser clients and plays one station at a time through a
 * MediaPlayer, driven by commands arriving at its MediaSessionCompat. A play call picks an item by
 * index from MyApplication's shared list, replaces any current player and publishes buffering. It
 * then prepares asynchronously, publishes playing and broadcasts the new media id and position to
 * this app's package. mQueueIndex is the state shared between commands, since play and skip both
 * start from it. Playback state is set only through setState, which also copies it into
 * Constants.playerState.
 */
package com.kys.mytoastlibrary.services;

import android.content.Intent;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.Log;

import androidx.media.MediaBrowserServiceCompat;

import com.kys.mytoastlibrary.MyApplication;
import com.kys.mytoastlibrary.R;
import com.kys.mytoastlibrary.utils.Constants;
import com.kys.mytoastlibrary.utils.MyPreferenceManager;

import java.util.ArrayList;
import java.util.List;

/** Plays the stations of MyApplication's media items, one at a time, through its media session. */
public class MediaService extends MediaBrowserServiceCompat {

    private static final String TAG = "MediaService";

    private MediaSessionCompat mSession;
    private MediaPlayer mPlayer;
    private MyPreferenceManager mMyPrefManager;
    /**
     * Index of the current item in the media list; play stores it already wrapped into range.
     */
    private int mQueueIndex = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        mMyPrefManager = new MyPreferenceManager(this);
        mSession = new MediaSessionCompat(this, TAG);
        mSession.setCallback(new MediaSessionCallback());
        setSessionToken(mSession.getSessionToken());
    }

    @Override
    public void onDestroy() {
        releasePlayer();
        mSession.release();
        super.onDestroy();
    }

    @Override
    public BrowserRoot onGetRoot(String clientPackageName, int clientUid, Bundle rootHints) {
        // Every client gets the same root, whatever its package or uid.
        return new BrowserRoot(Constants.RADIO_PLAYLIST_ID, null);
    }

    @Override
    public void onLoadChildren(String parentId, Result<List<MediaBrowserCompat.MediaItem>> result) {
        List<MediaBrowserCompat.MediaItem> items = new ArrayList<>();
        // parentId is not checked: any parent lists all current media items, each flagged playable
        // so clients may send play commands for it.
        for (MediaMetadataCompat metadata : MyApplication.getInstance().getMediaItems()) {
            items.add(new MediaBrowserCompat.MediaItem(metadata.getDescription(), MediaBrowserCompat.MediaItem.FLAG_PLAYABLE));
        }
        result.sendResult(items);
    }

    private void play(int index) {
        List<MediaMetadataCompat> items = MyApplication.getInstance().getMediaItems();
        // With no items there is nothing to play, and the state and mQueueIndex stay as they were.
        if (items.isEmpty()) {
            return;
        }
        // Wraps the index, so skipping past the last item returns to the first: with 3 items and
        // mQueueIndex 2, onSkipToNext calls play(3), and 3 % 3 gives 0.
        mQueueIndex = index % items.size();
        MediaMetadataCompat item = items.get(mQueueIndex);
        String mediaId = item.getDescription().getMediaId();
        // Releases the old player first so only one stream plays. After this mPlayer is null, so
        // the buffering state below carries position 0.
        releasePlayer();
        setState(PlaybackStateCompat.STATE_BUFFERING);
        mSession.setActive(true);
        mSession.setMetadata(item);
        // Saved before preparing, so the id is kept even when the stream then fails to start.
        mMyPrefManager.saveLastPlayedMedia(mediaId);
        try {
            mPlayer = new MediaPlayer();
            mPlayer.setAudioAttributes(new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build());
            mPlayer.setDataSource(item.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI));
            // Runs once prepareAsync finishes. Only then may the player start, and only then can
            // the playing state carry a real position.
            mPlayer.setOnPreparedListener(player -> {
                player.start();
                setState(PlaybackStateCompat.STATE_PLAYING);
                // setPackage keeps both broadcasts inside this app's package.
                sendBroadcast(new Intent(getString(R.string.broadcast_update_ui)).setPackage(getPackageName())
                        .putExtra(getString(R.string.broadcast_new_media_id), mediaId));
                sendBroadcast(new Intent(getString(R.string.broadcast_seekbar_update)).setPackage(getPackageName())
                        .putExtra("SEEK_BAR_PROGRESS", (long) player.getCurrentPosition())
                        .putExtra("SEEK_BAR_MAX", (long) player.getDuration()));
            });
            // Returning true marks the error as handled, so MediaPlayer does not go on to call a
            // completion listener; the session ends up STOPPED.
            mPlayer.setOnErrorListener((player, what, extra) -> {
                stop();
                return true;
            });
            mPlayer.prepareAsync();
        } catch (Exception e) {
            Log.e(TAG, "cannot play " + mediaId + ": " + e);
            // A bad or null URI fails here, in setDataSource, and leaves the session STOPPED with
            // no player.
            stop();
        }
    }

    private void stop() {
        releasePlayer();
        setState(PlaybackStateCompat.STATE_STOPPED);
    }

    private void releasePlayer() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }

    private void setState(int state) {
        Constants.playerState = state;
        // Position is read only while playing with a live player; every other state reports 0.
        long position = mPlayer != null && state == PlaybackStateCompat.STATE_PLAYING ? mPlayer.getCurrentPosition() : 0;
        // Advertises the same four actions in every state, so clients always see play, stop, skip
        // and play-from-id as available.
        mSession.setPlaybackState(new PlaybackStateCompat.Builder()
                .setActions(PlaybackStateCompat.ACTION_PLAY | PlaybackStateCompat.ACTION_STOP
                        | PlaybackStateCompat.ACTION_SKIP_TO_NEXT | PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID)
                .setState(state, position, 1f)
                .build());
    }

    private class MediaSessionCallback extends MediaSessionCompat.Callback {

        @Override
        public void onPlay() {
            play(mQueueIndex);
        }

        @Override
        public void onStop() {
            stop();
        }

        @Override
        public void onSkipToNext() {
            play(mQueueIndex + 1);
        }

        /** MEDIA_QUEUE_POSITION is the item's place among the media items. */
        @Override
        public void onPlayFromMediaId(String mediaId, Bundle extras) {
            // The mediaId argument is ignored and only the position picks the item. A Bundle
            // without the key gives 0, the first item.
            play(extras.getInt("MEDIA_QUEUE_POSITION"));
        }
    }
}
