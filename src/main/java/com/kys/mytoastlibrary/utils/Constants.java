package com.kys.mytoastlibrary.utils;

import android.support.v4.media.session.PlaybackStateCompat;

public class Constants {

    /** The player's last PlaybackStateCompat state, kept by the media service. */
    public static int playerState = PlaybackStateCompat.STATE_NONE;
    public static final String RADIO_PLAYLIST_ID = "radio_playlist";
}
