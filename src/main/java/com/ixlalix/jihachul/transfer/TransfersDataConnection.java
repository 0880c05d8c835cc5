package com.ixlalix.jihachul.transfer;

import com.ixlalix.jihachul.common.OriginDatabaseStore;
import com.ixlalix.jihachul.jihachul;
import com.ixlalix.jihachul.util.IdLog;
import com.ixlalix.jihachul.util.ThreadPoolManager;
import com.ixlalix.jihachul.util.UiThreadManager;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 환승 시간 통계: 도시 DB(<city>.db)의 ranks 표에서 prev → next 환승에 사용자들이 고른 시간(분)과 비율을
 * 비율 높은 순으로 3개까지 읽어, 메인 쓰레드에서 {"top3": [{"distance", "percentage"}, ...]} 로 돌려준다.
 * 자료가 없거나 읽지 못하면 빈 top3 를 돌려준다 (null 은 없다). type 은 "distance"(환승 시간)뿐이다.
 */
public class TransfersDataConnection {
    private static final String TAG = "TransfersDataConnection";

    public interface onCallback {
        void Result(Map<String, Object> result);
    }

    public static void get(final onCallback callback, final String type, final String city, final String prevStationCode, final String nextStationCode) {
        ThreadPoolManager.run(new Runnable() {
            @Override
            public void run() {
                JSONArray top3 = new JSONArray();
                try {
                    OriginDatabaseStore store = new OriginDatabaseStore(jihachul.getContext(), city + ".db");
                    for (Map<String, Object> rank : store.getTransferTimeRanks(prevStationCode, nextStationCode)) {
                        if (top3.size() == 3) break;
                        JSONObject item = new JSONObject();
                        item.put("distance", rank.get("distance"));
                        item.put("percentage", rank.get("percentage"));
                        top3.add(item);
                    }
                } catch (Exception e) {
                    IdLog.e(TAG, type + " ranks " + city + " " + prevStationCode + " > " + nextStationCode, e);
                }
                final Map<String, Object> result = new HashMap<>();
                result.put("top3", top3);
                UiThreadManager.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.Result(result);
                    }
                });
            }
        });
    }
}
