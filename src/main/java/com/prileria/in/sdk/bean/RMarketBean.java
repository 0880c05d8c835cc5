/*
 * Holds ints on, repeat_times and repeat_time_limit plus pack and url String arrays. These share
 * names with fields of IMarketBean, but this class has none of its market type, timeout or
 * per-entry array settings.
 */
package com.prileria.in.sdk.bean;

public class RMarketBean {

    private int on;
    private int repeat_times;
    private int repeat_time_limit;

    /**
     * Both arrays default to null and are kept by reference.
     */
    private String[] pack;
    private String[] url;

    public int getOn() {
        return on;
    }

    public String[] getPack() {
        return pack;
    }

    public int getRepeat_time_limit() {
        return repeat_time_limit;
    }

    public int getRepeat_times() {
        return repeat_times;
    }

    public String[] getUrl() {
        return url;
    }

    public void setOn(int on) {
        this.on = on;
    }

    public void setPack(String[] pack) {
        this.pack = pack;
    }

    public void setRepeat_time_limit(int repeat_time_limit) {
        this.repeat_time_limit = repeat_time_limit;
    }

    public void setRepeat_times(int repeat_times) {
        this.repeat_times = repeat_times;
    }

    public void setUrl(String[] url) {
        this.url = url;
    }
}
