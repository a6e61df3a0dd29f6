package com.kys.mytoastlibrary.songinfo;

/** The song now playing, as read from the stream; posted on the default EventBus. */
public class SongDisplayableInfo {

    private final String songTitle;
    private final String artistName;

    public SongDisplayableInfo(String songTitle, String artistName) {
        this.songTitle = songTitle;
        this.artistName = artistName;
    }

    public String getSongTitle() {
        return songTitle;
    }

    public String getArtistName() {
        return artistName;
    }
}
