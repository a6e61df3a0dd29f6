/*
 * Wrapper for the news list; items is null when the key is absent.
 */
package com.evrorio.station.network.model.contents.localnewskh;

import java.util.List;

/** The local news list. */
public class ResponseLocalNewsKh {

    private List<Item> items;

    public List<Item> getItems() {
        return items;
    }
}
