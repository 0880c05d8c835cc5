/*
 * Holds one entry of single-valued fields. title, home, scheme, pack and url share names with
 * IABean's arrays, but here each is one value. Accessors read and write their fields directly.
 */
package com.prileria.in.sdk.bean;

public class IAPBean {

    private String title;
    private int home;
    private String scheme;
    /**
     * convertTimeout is an int while convertedTime is a String, and no accessor converts between
     * them.
     */
    private int convertTimeout;
    private String pack;
    private String convertedTime;
    private String url;
    /**
     * popUrl and url are independent strings; setting one leaves the other unchanged.
     */
    private String popUrl;

    public int getConvertTimeout() {
        return convertTimeout;
    }

    public String getConvertedTime() {
        return convertedTime;
    }

    public String getTitle() {
        return title;
    }

    public int getHome() {
        return home;
    }

    public String getScheme() {
        return scheme;
    }

    public String getPack() {
        return pack;
    }

    public String getUrl() {
        return url;
    }

    public String getPopUrl() {
        return popUrl;
    }

    public void setConvertTimeout(int convertTimeout) {
        this.convertTimeout = convertTimeout;
    }

    public void setConvertedTime(String convertedTime) {
        this.convertedTime = convertedTime;
    }

    public void setHome(int home) {
        this.home = home;
    }

    public void setPack(String pack) {
        this.pack = pack;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPopUrl(String popUrl) {
        this.popUrl = popUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
