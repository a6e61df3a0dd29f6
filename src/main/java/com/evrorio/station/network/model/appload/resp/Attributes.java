/*
 * JSON model of a station's attributes in the app-load response, with getters only: two stream
 * URLs, a description, two logos and the colour strings. The Gson converter that ApiClient
 * installs matches JSON keys to field names, so renaming a field changes which key it reads, and a
 * missing key leaves the field null.
 */
package com.evrorio.station.network.model.appload.resp;

/** A station's streams, description, logos and colours. */
public class Attributes {

    /**
     * Two separate stream URLs; nothing in this class chooses between them.
     */
    private String dataSaverMp3Url;
    private String openCountryMp3Url;
    private String description;
    private String logoPng;
    private String logoRounded;
    /**
     * Colours stay as strings, exactly as the server sends them.
     */
    private String darkBgColor;
    private String lightBgColor;
    private String smallPlayerTxtColor;
    private String msgBgColorTop;
    private String msgBgColorBottom;
    private String msgDateTextColor;
    private String msgTxtIconColorTop;
    private String msgInputTextBarBgColor;
    private String msgInputTextBarColor;

    public String getDataSaverMp3Url() {
        return dataSaverMp3Url;
    }

    public String getOpenCountryMp3Url() {
        return openCountryMp3Url;
    }

    public String getDescription() {
        return description;
    }

    public String getLogoPng() {
        return logoPng;
    }

    public String getLogoRounded() {
        return logoRounded;
    }

    public String getDarkBgColor() {
        return darkBgColor;
    }

    public String getLightBgColor() {
        return lightBgColor;
    }

    public String getSmallPlayerTxtColor() {
        return smallPlayerTxtColor;
    }

    public String getMsgBgColorTop() {
        return msgBgColorTop;
    }

    public String getMsgBgColorBottom() {
        return msgBgColorBottom;
    }

    public String getMsgDateTextColor() {
        return msgDateTextColor;
    }

    public String getMsgTxtIconColorTop() {
        return msgTxtIconColorTop;
    }

    public String getMsgInputTextBarBgColor() {
        return msgInputTextBarBgColor;
    }

    public String getMsgInputTextBarColor() {
        return msgInputTextBarColor;
    }
}
