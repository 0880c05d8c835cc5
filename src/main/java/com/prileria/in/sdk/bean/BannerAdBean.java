/*
 * Holds one banner response: a code string, a numeric retcode, a count and the list of ad entries.
 */
package com.prileria.in.sdk.bean;

import java.util.List;

public class BannerAdBean {

    /**
     * ad_count is stored on its own, and nothing here keeps it equal to the size of ads.
     */
    private int ad_count;
    private List<CaulyAdBean> ads;
    private String code;
    private int retcode;

    public int getAd_count() {
        return ad_count;
    }

    public List<CaulyAdBean> getAds() {
        return ads;
    }

    public String getCode() {
        return code;
    }

    public int getRetcode() {
        return retcode;
    }

    public void setAd_count(int ad_count) {
        this.ad_count = ad_count;
    }

    public void setAds(List<CaulyAdBean> ads) {
        this.ads = ads;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setRetcode(int retcode) {
        this.retcode = retcode;
    }
}
