// Stand-in for the Kakao SDK's LinkClient: no KakaoTalk here, so a custom-template message becomes a
// plain ACTION_SEND text intent carrying the template's values, handed back on the main thread.
package com.kakao.sdk.link;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.kakao.sdk.link.model.LinkResult;

import java.util.Map;
import java.util.TreeMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public class LinkClient {
    private static final LinkClient INSTANCE = new LinkClient();

    public static LinkClient getInstance() { return INSTANCE; }

    public void customTemplate(Context context, long templateId, Map<String, String> templateArgs,
                               Function2<? super LinkResult, ? super Throwable, Unit> callback) {
        StringBuilder text = new StringBuilder();
        if (templateArgs != null) {
            for (Map.Entry<String, String> e : new TreeMap<>(templateArgs).entrySet()) {
                text.append(e.getKey()).append(": ").append(e.getValue()).append('\n');
            }
        }
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, text.toString().trim());
        new Handler(Looper.getMainLooper()).post(() -> callback.invoke(new LinkResult(intent), null));
    }
}
