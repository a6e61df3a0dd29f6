package com.evrorio.station.old;

/** Held by PostSliderAdapter; it has no members of its own. */
public class Posts {
}
