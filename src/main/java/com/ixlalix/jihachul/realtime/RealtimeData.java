/*
 * Holds one realtime arrival record as plain string fields, with a getter and setter for each
 * field and a toString that prints every field. Nothing is parsed or checked here. Values such as
 * arrival seconds, direction flags and arrival codes stay text, and each caller converts them.
 */
package com.ixlalix.jihachul.realtime;

public class RealtimeData {
    /**
     * Every field starts as null and stays null until its setter runs, so readers must allow for
     * missing values.
     */
    private String trainLineNm; // 열차 방면
    private String statnList;
    private String arvlMsg3; // 열차 도착위치 정보(ex)전역 진입)
    private String curstatnsn; //열차위치
    /**
     * Held as text, so Integer.parseInt on it throws NumberFormatException when the value is null,
     * empty or not a number.
     */
    private String bArvlDt; //종합 열차 도착예정시간(초)
    /**
     * Compare it as a string, for example "0".equals(getUpdnLine()), because the field never holds
     * an int.
     */
    private String updnLine; // 열차 운행 상행 하행, 내외선 구분 0 = 상행 내선 1 = 하행 외선    
    private String statnSn; // 역ID
    private String bTrainKind; //종합 열차종류 ITX 새마을, KTX, ITX 청춘 등..

    private String bStatnNm; // 종합 열차도착 정보 출력 역이름

    /**
     * The seconds arrive as text, so "90" must be parsed first; then 90 / 60 gives 1 minute and 90
     * % 60 gives 30 seconds.
     */
    private String delayTime; //급행이 아닌 일반열차의 지연시간 (초 단위)

    private String trainLine; // 열차 종류 (ex)KTX, ITX 청춘 ...)
    private String subwayList; // 지하철 노선Id 호선
    /**
     * The coordinates are strings as well, so gpsX and gpsY must both be parsed, for example with
     * Double.parseDouble, before any position math.
     */
    private String gpsX; //열차의 GPS X좌표
    private String bTrainNo; // 열차 번호
    private String bStatnSn; // 종합 열차도착 정보 출력 역ID
    /**
     * Slicing the six characters in pairs, "162255" gives substring(0,2) "16", substring(2,4) "22"
     * and substring(4,6) "55". A value shorter than six characters would make those substring
     * calls throw.
     */
    private String bArvlTm; // 종합 열차 도착예정시간 hhmmss(ex)162255 시 분 초    
    private String subwayHeading; //열차 종착지 (KTX의 경우 열차의 현재 위치)
    private String statnId;
    private String bStatnId; // 종합 열차도착 출력 역ID
    private String gpsY; // 열차의 GPS Y좌표

    private String cStatnNm; //열차도착 정보 출력 역이름

    /**
     * This count is also kept as text and must be parsed before it is compared with another
     * number.
     */
    private String trnsitCo; //환승노선 수 (*상태까지의 열차 중 최소 환승 기준)    
    private String subwayId;

    private String arvlMsg2; //열차도착정보 2 (ex) 새마을(무궁화)-7134 등..)    
    private String acdntCn; //열차 종행지 방향(내선, 외선)
    /**
     * The code is a string, so a check must read like "1".equals(getArvlCd()). Any value outside
     * the listed codes is stored and returned unchanged.
     */
    private String arvlCd; // 열차 도착코드 (0:진입, 1:도착, 2:출발, 3:전역출발, 4:전역진입, 5:전역도착, 99:운행중)
    private String statnNm; //열차도착정보 출력 역이름
    private String trainCd; // 급행 여부
    private String arvlMsg; // 열차도착정보 1 (ex)전역 진입)

    @Override
    public String toString() {
        // Builds the text by plain concatenation, so a null field prints as the word null instead
        // of throwing.
        return "RealtimeData [trainLineNm=" + trainLineNm + ", statnList=" + statnList + ", arvlMsg3=" + arvlMsg3
                + ", curstatnsn=" + curstatnsn + ", bArvlDt=" + bArvlDt + ", updnLine=" + updnLine + ", statnSn="
                + statnSn + ", bTrainKind=" + bTrainKind + ", bStatnNm=" + bStatnNm + ", delayTime=" + delayTime
                + ", trainLine=" + trainLine + ", subwayList=" + subwayList + ", gpsX=" + gpsX + ", bTrainNo="
                + bTrainNo + ", bStatnSn=" + bStatnSn + ", bArvlTm=" + bArvlTm + ", subwayHeading=" + subwayHeading
                + ", statnId=" + statnId + ", bStatnId=" + bStatnId + ", gpsY=" + gpsY + ", cStatnNm=" + cStatnNm
                + ", trnsitCo=" + trnsitCo + ", subwayId=" + subwayId + ", arvlMsg2=" + arvlMsg2 + ", acdntCn="
                + acdntCn + ", arvlCd=" + arvlCd + ", statnNm=" + statnNm + ", trainCd=" + trainCd + ", arvlMsg="
                + arvlMsg + "]";
    }

    public String getTrainLineNm() {
        return trainLineNm;
    }
    public void setTrainLineNm(String trainLineNm) {
        this.trainLineNm = trainLineNm;
    }
    public String getStatnList() {
        return statnList;
    }
    public void setStatnList(String statnList) {
        this.statnList = statnList;
    }
    public String getArvlMsg3() {
        return arvlMsg3;
    }
    public void setArvlMsg3(String arvlMsg3) {
        this.arvlMsg3 = arvlMsg3;
    }
    public String getCurstatnsn() {
        return curstatnsn;
    }
    public void setCurstatnsn(String curstatnsn) {
        this.curstatnsn = curstatnsn;
    }
    /**
     * The accessor keeps the field's lowercase b after get, as the other b- and c-prefixed
     * accessors do, so callers must use that exact spelling.
     */
    public String getbArvlDt() {
        return bArvlDt;
    }
    public void setbArvlDt(String bArvlDt) {
        this.bArvlDt = bArvlDt;
    }
    public String getUpdnLine() {
        return updnLine;
    }
    public void setUpdnLine(String updnLine) {
        this.updnLine = updnLine;
    }
    public String getStatnSn() {
        return statnSn;
    }
    public void setStatnSn(String statnSn) {
        this.statnSn = statnSn;
    }
    public String getbTrainKind() {
        return bTrainKind;
    }
    public void setbTrainKind(String bTrainKind) {
        this.bTrainKind = bTrainKind;
    }
    public String getbStatnNm() {
        return bStatnNm;
    }
    public void setbStatnNm(String bStatnNm) {
        this.bStatnNm = bStatnNm;
    }
    /**
     * Returns the stored text untouched; no default is supplied when the field was never set.
     */
    public String getDelayTime() {
        return delayTime;
    }
    public void setDelayTime(String delayTime) {
        this.delayTime = delayTime;
    }
    public String getTrainLine() {
        return trainLine;
    }
    public void setTrainLine(String trainLine) {
        this.trainLine = trainLine;
    }

    public String getSubwayList() {
        return subwayList;
    }
    public void setSubwayList(String subwayList) {
        this.subwayList = subwayList;
    }
    public String getGpsX() {
        return gpsX;
    }
    public void setGpsX(String gpsX) {
        this.gpsX = gpsX;
    }
    public String getbTrainNo() {
        return bTrainNo;
    }
    public void setbTrainNo(String bTrainNo) {
        this.bTrainNo = bTrainNo;
    }
    public String getbStatnSn() {
        return bStatnSn;
    }
    public void setbStatnSn(String bStatnSn) {
        this.bStatnSn = bStatnSn;
    }
    public String getbArvlTm() {
        return bArvlTm;
    }
    public void setbArvlTm(String bArvlTm) {
        this.bArvlTm = bArvlTm;
    }
    public String getSubwayHeading() {
        return subwayHeading;
    }
    public void setSubwayHeading(String subwayHeading) {
        this.subwayHeading = subwayHeading;
    }
    public String getStatnId() {
        return statnId;
    }
    public void setStatnId(String statnId) {
        this.statnId = statnId;
    }
    public String getbStatnId() {
        return bStatnId;
    }
    public void setbStatnId(String bStatnId) {
        this.bStatnId = bStatnId;
    }
    public String getGpsY() {
        return gpsY;
    }
    public void setGpsY(String gpsY) {
        this.gpsY = gpsY;
    }
    public String getcStatnNm() {
        return cStatnNm;
    }
    public void setcStatnNm(String cStatnNm) {
        this.cStatnNm = cStatnNm;
    }
    public String getTrnsitCo() {
        return trnsitCo;
    }
    public void setTrnsitCo(String trnsitCo) {
        this.trnsitCo = trnsitCo;
    }
    public String getSubwayId() {
        return subwayId;
    }
    public void setSubwayId(String subwayId) {
        this.subwayId = subwayId;
    }
    public String getArvlMsg2() {
        return arvlMsg2;
    }
    public void setArvlMsg2(String arvlMsg2) {
        this.arvlMsg2 = arvlMsg2;
    }
    public String getAcdntCn() {
        return acdntCn;
    }
    public void setAcdntCn(String acdntCn) {
        this.acdntCn = acdntCn;
    }
    /**
     * Returns the raw code text, which may be null if no value was ever set.
     */
    public String getArvlCd() {
        return arvlCd;
    }
    public void setArvlCd(String arvlCd) {
        this.arvlCd = arvlCd;
    }
    public String getStatnNm() {
        return statnNm;
    }
    public void setStatnNm(String statnNm) {
        this.statnNm = statnNm;
    }
    public String getTrainCd() {
        return trainCd;
    }
    public void setTrainCd(String trainCd) {
        this.trainCd = trainCd;
    }
    public String getArvlMsg() {
        return arvlMsg;
    }
    /**
     * Setters accept any value, including null or empty strings, and overwrite whatever was stored
     * before.
     */
    public void setArvlMsg(String arvlMsg) {
        this.arvlMsg = arvlMsg;
    }

}
