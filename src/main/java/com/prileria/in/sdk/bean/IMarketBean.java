/*
 * Holds one group of settings: six scalar ints plus three int arrays and two String arrays. Its
 * open_type, wait_time, noti_time, pack and url match the names of IMBean's single-valued fields,
 * but here each is an array. Getters hand out the stored arrays, not copies.
 */
package com.prileria.in.sdk.bean;

public class IMarketBean {

    /**
     * on, repeat_times and repeat_time_limit also appear under the same names in RMarketBean.
     */
    private int on;
    private int repeat_times;
    private int repeat_time_limit;
    private int market_type;
    private int time_limit_on;
    private int wifi_time_out;

    /**
     * The arrays stay null until set, and nothing checks that their lengths agree.
     */
    private int[] open_type;
    private int[] wait_time;
    private int[] noti_time;

    private String[] pack;
    private String[] url;

    public int getRepeat_time_limit() {
        return repeat_time_limit;
    }

    public int getRepeat_times() {
        return repeat_times;
    }

    public int getMarket_type() {
        return market_type;
    }

    public int getOn() {
        return on;
    }

    public int getTime_limit_on() {
        return time_limit_on;
    }

    public int getWifi_time_out() {
        return wifi_time_out;
    }

    public int[] getNoti_time() {
        return noti_time;
    }

    public int[] getOpen_type() {
        return open_type;
    }

    public int[] getWait_time() {
        return wait_time;
    }

    public String[] getPack() {
        return pack;
    }

    public String[] getUrl() {
        return url;
    }

    public void setRepeat_time_limit(int repeat_time_limit) {
        this.repeat_time_limit = repeat_time_limit;
    }

    public void setRepeat_times(int repeat_times) {
        this.repeat_times = repeat_times;
    }

    public void setMarket_type(int market_type) {
        this.market_type = market_type;
    }

    public void setOn(int on) {
        this.on = on;
    }

    public void setTime_limit_on(int time_limit_on) {
        this.time_limit_on = time_limit_on;
    }

    public void setWifi_time_out(int wifi_time_out) {
        this.wifi_time_out = wifi_time_out;
    }

    public void setNoti_time(int[] noti_time) {
        this.noti_time = noti_time;
    }

    public void setOpen_type(int[] open_type) {
        this.open_type = open_type;
    }

    /**
     * The array is kept by reference, so later edits by the caller show up here.
     */
    public void setWait_time(int[] wait_time) {
        this.wait_time = wait_time;
    }

    public void setPack(String[] pack) {
        this.pack = pack;
    }

    public void setUrl(String[] url) {
        this.url = url;
    }
}
