package com.evrorio.station.network.model.appload.resp;

/** An ad slot of a station: its DFP code and the image and link shown when it fails. */
public class Ad {

    private String slug;
    private String androidDfpCode;
    private String fallbackImage;
    private String fallbackUrl;

    public String getSlug() {
        return slug;
    }

    public String getAndroidDfpCode() {
        return androidDfpCode;
    }

    public String getFallbackImage() {
        return fallbackImage;
    }

    public String getFallbackUrl() {
        return fallbackUrl;
    }
}
