/*
 * Holds a pair of strings, pack and url, with plain getters and setters.
 */
package com.prileria.in.sdk.bean;

public class CKBean {

    private String pack;
    private String url;

    public String getPack() {
        return pack;
    }

    public String getUrl() {
        return url;
    }

    public void setPack(String pack) {
        this.pack = pack;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
