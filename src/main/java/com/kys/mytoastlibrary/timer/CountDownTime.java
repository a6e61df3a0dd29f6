package com.kys.mytoastlibrary.timer;

/** Seconds left of a countdown, posted on the default EventBus. */
public class CountDownTime {

    private final int time;

    public CountDownTime(int time) {
        this.time = time;
    }
}
