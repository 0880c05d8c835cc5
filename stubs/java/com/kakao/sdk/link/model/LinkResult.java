// Stand-in for the Kakao SDK's link result: the intent that shares the message.
package com.kakao.sdk.link.model;

import android.content.Intent;

public class LinkResult {
    private final Intent intent;

    public LinkResult(Intent intent) { this.intent = intent; }

    public Intent getIntent() { return intent; }
}
