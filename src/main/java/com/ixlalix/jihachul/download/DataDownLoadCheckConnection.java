/*
 * Fetches an update description as JSON over HTTP and hands it, parsed into a map, to the
 * registered UpdateCheckCallback. The listener must be set through setOnCallbackListener before
 * requestUpdateCheck runs.
 */
package com.ixlalix.jihachul.download;

import android.util.Log;

import com.ixlalix.jihachul.api.callback.RequestCallback;
import com.ixlalix.jihachul.api.util.OkHttpRequest;
import com.ixlalix.jihachul.util.IdLog;
import com.ixlalix.jihachul.util.JSONUtil;
import com.ixlalix.jihachul.util.StringUtil;

import java.util.Map;

import okhttp3.Request;

public class DataDownLoadCheckConnection {
    private final String TAG = "CheckConnection";
    DataDownLoadCheckConnection.UpdateCheckCallback myCallBack;
    public void setOnCallbackListener(DataDownLoadCheckConnection.UpdateCheckCallback callback) {
        myCallBack = callback;
    }

    public interface UpdateCheckCallback {
        void onUpdateList(Map<String, Object> updateList);
    }

    public void requestUpdateCheck(String...value){
        try{
            String url = "http://api.transit-service.example/api/update/android/103.json";
            // Calling with no arguments throws on value[0], which the outer catch logs, so no
            // request goes out. When the first argument is "dalTest", the test path replaces the
            // default URL.
            if(StringUtil.isValidString(value[0]) && "dalTest".equals(value[0])){
                url = "http://api.transit-service.example/test/update/android/103.json";
                IdLog.d(TAG, "http://api.transit-service.example/test/update/android/103.json");
            }
            OkHttpRequest.get(new Request.Builder().get().url(url).build(), new RequestCallback<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        Log.e(TAG, "[!!!!] requestUpdateCheck "+response );
                        Map<String, Object> responseData = JSONUtil.jsonStringToMap(response);
                        // Parse errors and a missing listener end in the catch below with a
                        // printed stack trace. onException does nothing, so the listener hears
                        // only about successful parses.
                        myCallBack.onUpdateList(responseData);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onException(int requestCode, Exception e) {

                }
            });
        }catch(Exception e){
            Log.e(TAG, "update error", e);
        }
    }
}
