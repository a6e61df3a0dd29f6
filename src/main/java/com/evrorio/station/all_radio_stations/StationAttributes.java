/*
 * Holds one station's colour strings and rounded-logo reference, with setters only. The fields
 * mirror the colour and logo fields of the app-load Attributes under the same names, without the
 * stream URLs, the description and the PNG logo.
 */
package com.evrorio.station.all_radio_stations;

/** The station's colours and rounded logo, carried with a Radio. */
public class StationAttributes {

    /**
     * Colours are kept as plain strings exactly as given; nothing here parses or checks them.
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
    /**
     * Of the two logo fields in Attributes, only the rounded one is carried here.
     */
    private String logoRounded;

    /**
     * Each setter only assigns the value; none of them validates or transforms it.
     */
    public void setDarkBgColor(String darkBgColor) {
        this.darkBgColor = darkBgColor;
    }

    public void setLightBgColor(String lightBgColor) {
        this.lightBgColor = lightBgColor;
    }

    public void setSmallPlayerTxtColor(String smallPlayerTxtColor) {
        this.smallPlayerTxtColor = smallPlayerTxtColor;
    }

    public void setMsgBgColorTop(String msgBgColorTop) {
        this.msgBgColorTop = msgBgColorTop;
    }

    public void setMsgBgColorBottom(String msgBgColorBottom) {
        this.msgBgColorBottom = msgBgColorBottom;
    }

    public void setMsgDateTextColor(String msgDateTextColor) {
        this.msgDateTextColor = msgDateTextColor;
    }

    public void setMsgTxtIconColorTop(String msgTxtIconColorTop) {
        this.msgTxtIconColorTop = msgTxtIconColorTop;
    }

    public void setMsgInputTextBarBgColor(String msgInputTextBarBgColor) {
        this.msgInputTextBarBgColor = msgInputTextBarBgColor;
    }

    public void setMsgInputTextBarColor(String msgInputTextBarColor) {
        this.msgInputTextBarColor = msgInputTextBarColor;
    }

    public void setLogoRounded(String logoRounded) {
        this.logoRounded = logoRounded;
    }
}
