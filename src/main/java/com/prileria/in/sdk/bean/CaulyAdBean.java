/*
 * Holds the fields of one ad entry: text and image strings, a link, shape and type strings, and
 * int fields for market, wifi, retcode, banner size and close. Every accessor reads or writes one
 * field directly, with no checks or conversion. Unset strings stay null and unset ints stay 0, so
 * a reader cannot tell an absent int from a zero one.
 */
package com.prileria.in.sdk.bean;

public class CaulyAdBean {

    private String ad_shape;
    private String title;
    private String subtitle;
    private String img;
    private String shape_info;
    private String link;
    private String code;
    private String ad_type;
    private String inform;

    /**
     * sub_ad_shape is a string independent of ad_shape; no accessor derives one from the other.
     */
    private String sub_ad_shape;
    /**
     * market, wifi and retcode are ints, unlike code and ad_type, which are strings; a 0 here may
     * mean the value was never set.
     */
    private int market;
    private int wifi;
    private int retcode;

    /**
     * banner_size and close also default to 0 when never set.
     */
    private int banner_size;
    private int close;

    public int getBanner_size() {
        return banner_size;
    }

    public void setBanner_size(int banner_size) {
        this.banner_size = banner_size;
    }

    public int getClose() {
        return close;
    }

    public void setClose(int close) {
        this.close = close;
    }

    public String getInform() {
        return inform;
    }

    public void setInform(String inform) {
        this.inform = inform;
    }

    public String getAd_shape() {
        return ad_shape;
    }

    public String getAd_type() {
        return ad_type;
    }

    public String getCode() {
        return code;
    }

    public String getImg() {
        return img;
    }

    public String getLink() {
        return link;
    }

    public int getMarket() {
        return market;
    }

    public int getRetcode() {
        return retcode;
    }

    public String getShape_info() {
        return shape_info;
    }

    public String getSub_ad_shape() {
        return sub_ad_shape;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public int getWifi() {
        return wifi;
    }

    public void setAd_shape(String ad_shape) {
        this.ad_shape = ad_shape;
    }

    public void setAd_type(String ad_type) {
        this.ad_type = ad_type;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setMarket(int market) {
        this.market = market;
    }

    public void setRetcode(int retcode) {
        this.retcode = retcode;
    }

    public void setShape_info(String shape_info) {
        this.shape_info = shape_info;
    }

    public void setSub_ad_shape(String sub_ad_shape) {
        this.sub_ad_shape = sub_ad_shape;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWifi(int wifi) {
        this.wifi = wifi;
    }
}
