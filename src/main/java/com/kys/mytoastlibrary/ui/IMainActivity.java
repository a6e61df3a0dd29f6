/*
 * Declares the activity's side of the media library: progress bar and title control, category and
 * media selection, play/pause, and access to the shared MyApplication and MyPreferenceManager.
 */
package com.kys.mytoastlibrary.ui;

import android.support.v4.media.MediaMetadataCompat;

import com.kys.mytoastlibrary.MyApplication;
import com.kys.mytoastlibrary.utils.MyPreferenceManager;

/** What the media library asks of the activity that plays. */
public interface IMainActivity {

    void showPrgressBar();

    void hideProgressBar();

    void setActionBarTitle(String title);

    void onCategorySelected(String id);

    void playPause();

    MyApplication getMyApplicationInstance();

    void onMediaSelected(String playlistId, MediaMetadataCompat mediaItem, int queuePosition);

    MyPreferenceManager getMyPreferenceManager();
}
