/*
 * Aggregates one configuration record: four nested beans (RMarketBean, IMarketBean, IABean and
 * MarketBean), a pid string, and int fields for repeat counts, limits, a start time, day, mins,
 * error and network, along with in and on. Accessors store and return references directly, so a
 * nested bean read from here is the same object any other holder sees, and changes to it show
 * through. Nested beans stay null until set, and ints default to 0.
 */
package com.prileria.in.sdk.bean;

public class GMBean {

    /**
     * Each nested bean may be null, so callers must check before reading its fields.
     */
    private RMarketBean r_market;
    private IMarketBean i_market;
    private IABean iAction;
    private MarketBean market;

    private String pid;
    private int in;
    private int on;
    /**
     * ac_repeat, ac_repeat_times and ac_repeat_time_limit are three independent ints; nothing here
     * relates or bounds them.
     */
    private int ac_repeat;

    private int ac_repeat_times;
    private int ac_repeat_time_limit;
    private int ac_start_time;
    private int day;
    private int mins;
    private int error;
    private int network;


    public int getAc_repeat() {
        return ac_repeat;
    }

    public int getAc_repeat_time_limit() {
        return ac_repeat_time_limit;
    }

    public int getAc_repeat_times() {
        return ac_repeat_times;
    }

    public int getAc_start_time() {
        return ac_start_time;
    }

    public int getDay() {
        return day;
    }

    public int getError() {
        return error;
    }

    public IMarketBean getI_market() {
        return i_market;
    }

    public int getIn() {
        return in;
    }

    public MarketBean getMarket() {
        return market;
    }

    public int getMins() {
        return mins;
    }

    public int getNetwork() {
        return network;
    }

    public int getOn() {
        return on;
    }

    public String getPid() {
        return pid;
    }

    public RMarketBean getR_market() {
        return r_market;
    }

    /**
     * getiAction and setiAction keep the lower-case i after get and set, matching the field name
     * iAction.
     */
    public IABean getiAction() {
        return iAction;
    }

    public void setAc_repeat(int ac_repeat) {
        this.ac_repeat = ac_repeat;
    }

    public void setAc_repeat_time_limit(int ac_repeat_time_limit) {
        this.ac_repeat_time_limit = ac_repeat_time_limit;
    }

    public void setAc_repeat_times(int ac_repeat_times) {
        this.ac_repeat_times = ac_repeat_times;
    }

    public void setAc_start_time(int ac_start_time) {
        this.ac_start_time = ac_start_time;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setError(int error) {
        this.error = error;
    }

    public void setI_market(IMarketBean i_market) {
        this.i_market = i_market;
    }

    public void setIn(int in) {
        this.in = in;
    }

    public void setMarket(MarketBean market) {
        this.market = market;
    }

    public void setMins(int mins) {
        this.mins = mins;
    }

    public void setNetwork(int network) {
        this.network = network;
    }

    public void setOn(int on) {
        this.on = on;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setR_market(RMarketBean r_market) {
        this.r_market = r_market;
    }

    public void setiAction(IABean iAction) {
        this.iAction = iAction;
    }
}
