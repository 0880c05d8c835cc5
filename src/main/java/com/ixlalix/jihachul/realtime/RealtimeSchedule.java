/*
 * Holds one response's results: a list of RealtimeData arrivals, a list of RealtimeData2 station
 * records and a RealtimeError. Each field stays null until set, and the getters return the stored
 * lists themselves, so changes made through them change this object.
 */
package com.ixlalix.jihachul.realtime;

import java.util.ArrayList;

public class RealtimeSchedule {
    private ArrayList<RealtimeData> resultList;
    private ArrayList<RealtimeData2> resultList2;
    private RealtimeError error;

    public ArrayList<RealtimeData> getResultList() {
        return resultList;
    }
    public void setResultList(ArrayList<RealtimeData> resultList) {
        this.resultList = resultList;
    }
    public ArrayList<RealtimeData2> getResultList2() {
        return resultList2;
    }
    public void setResultList2(ArrayList<RealtimeData2> resultList2) {
        this.resultList2 = resultList2;
    }

    public RealtimeError getError() { return error; }
    public void setError(RealtimeError error) { this.error = error; }
}
