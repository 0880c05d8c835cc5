/*
 * Holds two String arrays, pack and url, stored and returned by reference without copying.
 */
package com.prileria.in.sdk.bean;

public class MarketBean {

    private String[] pack;
    private String[] url;

    public String[] getPack() {
        return pack;
    }

    public String[] getUrl() {
        return url;
    }

    public void setPack(String[] pack) {
        this.pack = pack;
    }

    public void setUrl(String[] url) {
        this.url = url;
    }
}
