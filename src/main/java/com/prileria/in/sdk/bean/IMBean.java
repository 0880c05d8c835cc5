/*
 * Holds one serializable record: mark, url and pack strings, three int settings and a long finish
 * value, each read and written directly by its accessor.
 */
package com.prileria.in.sdk.bean;

import java.io.Serializable;

public class IMBean implements Serializable{

    /**
     * A fixed serialVersionUID keeps earlier serialized instances readable after compatible edits;
     * changing it makes them fail to deserialize.
     */
    private static final long serialVersionUID = -3529854007503739839L;

    private String mark;
    private int open_type;
    private int wait_time;
    private int noti_time;
    private String url;
    /**
     * finish is a long, so it can hold values beyond the int range used by the other numeric
     * fields.
     */
    private long finish;
    private String pack;

    public long getFinish() {
        return finish;
    }

    public String getMark() {
        return mark;
    }

    public int getNoti_time() {
        return noti_time;
    }

    public int getOpen_type() {
        return open_type;
    }

    public String getPack() {
        return pack;
    }

    public String getUrl() {
        return url;
    }

    public int getWait_time() {
        return wait_time;
    }

    public void setFinish(long finish) {
        this.finish = finish;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public void setNoti_time(int noti_time) {
        this.noti_time = noti_time;
    }

    public void setOpen_type(int open_type) {
        this.open_type = open_type;
    }

    public void setPack(String pack) {
        this.pack = pack;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWait_time(int wait_time) {
        this.wait_time = wait_time;
    }
}
