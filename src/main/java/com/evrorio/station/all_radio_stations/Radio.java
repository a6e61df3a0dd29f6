/*
 * Plain holder of a station's slug, id, name and attributes; only id and name are read back in the
 * shown code, as the upload path and message key and as the screen title.
 */
package com.evrorio.station.all_radio_stations;

/** The station handed as JSON (radioSelected) to the messaging and video screens. */
public class Radio {

    private String slug;
    private Integer id;
    private String name;
    private StationAttributes stationAttributes;

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStationAttributes(StationAttributes stationAttributes) {
        this.stationAttributes = stationAttributes;
    }
}
