/*
 * Holds three scalar ints and seven arrays, three of int and four of String. Getters return the
 * stored arrays and setters keep the caller's arrays, so edits made on either side show through.
 */
package com.prileria.in.sdk.bean;

public class IABean {

    /**
     * i_on, i_times and i_time_limit default to 0 when never set.
     */
    private int i_on;
    private int i_times;
    private int i_time_limit;

    /**
     * Nothing checks that the arrays are non-null or have equal lengths; each stays null until its
     * setter runs.
     */
    private int[] i_home;
    private int[] i_switch;
    private int[] i_timeout;

    private String[] i_pack;
    private String[] i_scheme;
    private String[] i_url;
    private String[] i_title;

    public int[] getI_home() {
        return i_home;
    }

    public int getI_on() {
        return i_on;
    }

    public String[] getI_pack() {
        return i_pack;
    }

    public String[] getI_scheme() {
        return i_scheme;
    }

    public int[] getI_switch() {
        return i_switch;
    }

    public int getI_time_limit() {
        return i_time_limit;
    }

    public int[] getI_timeout() {
        return i_timeout;
    }

    public int getI_times() {
        return i_times;
    }

    public String[] getI_title() {
        return i_title;
    }

    public String[] getI_url() {
        return i_url;
    }

    /**
     * Stores the reference as given; no copy is made.
     */
    public void setI_home(int[] i_home) {
        this.i_home = i_home;
    }

    public void setI_on(int i_on) {
        this.i_on = i_on;
    }

    public void setI_pack(String[] i_pack) {
        this.i_pack = i_pack;
    }

    public void setI_scheme(String[] i_scheme) {
        this.i_scheme = i_scheme;
    }

    public void setI_switch(int[] i_switch) {
        this.i_switch = i_switch;
    }

    public void setI_time_limit(int i_time_limit) {
        this.i_time_limit = i_time_limit;
    }

    public void setI_timeout(int[] i_timeout) {
        this.i_timeout = i_timeout;
    }

    public void setI_times(int i_times) {
        this.i_times = i_times;
    }

    public void setI_title(String[] i_title) {
        this.i_title = i_title;
    }

    public void setI_url(String[] i_url) {
        this.i_url = i_url;
    }
}
