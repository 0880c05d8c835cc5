/*
 * Holds one station record. Its string fields cover names, ids, line ids, the address and contact
 * numbers, with one getter and setter each and a toString that lists every field. No field is
 * parsed, validated or defaulted, so a new record has every field null and later keeps exactly
 * what its setters were given.
 */
package com.ixlalix.jihachul.realtime;

public class RealtimeData2 {
    //API 서버에서 받아오는 역 데이터 정보
    private String operPblinstt; // 관리 기관
    private String statnId; //역ID
    private String statnTid;
    /**
     * Kept as text even though it is a count, so "2" must go through Integer.parseInt before any
     * arithmetic. An empty value would make that call throw.
     */
    private String trnsitCo; //환승노선 수
    private String statnFnm;
    /**
     * Stored separately from subwayList, and this class never checks that the two agree.
     */
    private String subwayId; //지하철 노선 ID
    private String adres;//역 주소
    private String statnFid;
    private String statnNmEng;//역명(영문)
    private String subwayNm;// 지하철 노선명
    /**
     * Phone, fax and postal codes stay strings, which keeps leading zeros that a numeric type
     * would drop.
     */
    private String telNo;//관할지하철공사 역 전화번호
    private String fxNum;//역 팩스번호
    private String y;
    private String statnNm;//역명
    private String x;
    private String subwayList;// 지하철 호선 ID
    private String statnTnm;
    private String zipNo;//역 우편번호

    @Override
    public String toString() {
        // Concatenation prints a null field as null instead of throwing, so a partly filled record
        // can still be logged.
        return "RealtimeData2 [operPblinstt=" + operPblinstt + ", statnId=" + statnId + ", statnTid=" + statnTid
                + ", trnsitCo=" + trnsitCo + ", statnFnm=" + statnFnm + ", subwayId=" + subwayId + ", adres=" + adres
                + ", statnFid=" + statnFid + ", statnNmEng=" + statnNmEng + ", subwayNm=" + subwayNm + ", telNo="
                + telNo + ", fxNum=" + fxNum + ", y=" + y + ", statnNm=" + statnNm + ", x=" + x + ", subwayList="
                + subwayList + ", statnTnm=" + statnTnm + ", zipNo=" + zipNo + "]";
    }

    public String getOperPblinstt() {
        return operPblinstt;
    }

    public void setOperPblinstt(String operPblinstt) {
        this.operPblinstt = operPblinstt;
    }

    public String getStatnId() {
        return statnId;
    }

    /**
     * No check is made here, so an empty or null id is stored as given.
     */
    public void setStatnId(String statnId) {
        this.statnId = statnId;
    }

    public String getStatnTid() {
        return statnTid;
    }

    public void setStatnTid(String statnTid) {
        this.statnTid = statnTid;
    }

    public String getTrnsitCo() {
        return trnsitCo;
    }

    public void setTrnsitCo(String trnsitCo) {
        this.trnsitCo = trnsitCo;
    }

    public String getStatnFnm() {
        return statnFnm;
    }

    public void setStatnFnm(String statnFnm) {
        this.statnFnm = statnFnm;
    }

    public String getSubwayId() {
        return subwayId;
    }

    public void setSubwayId(String subwayId) {
        this.subwayId = subwayId;
    }

    public String getAdres() {
        return adres;
    }

    public void setAdres(String adres) {
        this.adres = adres;
    }

    public String getStatnFid() {
        return statnFid;
    }

    public void setStatnFid(String statnFid) {
        this.statnFid = statnFid;
    }

    public String getStatnNmEng() {
        return statnNmEng;
    }

    public void setStatnNmEng(String statnNmEng) {
        this.statnNmEng = statnNmEng;
    }

    public String getSubwayNm() {
        return subwayNm;
    }

    public void setSubwayNm(String subwayNm) {
        this.subwayNm = subwayNm;
    }

    public String getTelNo() {
        return telNo;
    }

    public void setTelNo(String telNo) {
        this.telNo = telNo;
    }

    public String getFxNum() {
        return fxNum;
    }

    public void setFxNum(String fxNum) {
        this.fxNum = fxNum;
    }

    /**
     * Returns the raw stored string; neither this getter nor getX does any number conversion.
     */
    public String getY() {
        return y;
    }

    public void setY(String y) {
        this.y = y;
    }

    public String getStatnNm() {
        return statnNm;
    }

    public void setStatnNm(String statnNm) {
        this.statnNm = statnNm;
    }

    public String getX() {
        return x;
    }

    public void setX(String x) {
        this.x = x;
    }

    public String getSubwayList() {
        return subwayList;
    }

    /**
     * Like the other setters, this replaces the previous value outright.
     */
    public void setSubwayList(String subwayList) {
        this.subwayList = subwayList;
    }

    public String getStatnTnm() {
        return statnTnm;
    }

    public void setStatnTnm(String statnTnm) {
        this.statnTnm = statnTnm;
    }

    public String getZipNo() {
        return zipNo;
    }

    public void setZipNo(String zipNo) {
        this.zipNo = zipNo;
    }

}
