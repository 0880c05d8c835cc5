/*
 * Collects consent for the terms of service, the privacy policy, marketing and night push with
 * four checkboxes plus an agree-all box, and returns the choices to the caller as boolean extras.
 * Confirm stays disabled until both the service and privacy boxes are checked. Agree-all sets the
 * other four, and each of those recomputes agree-all while its listener is detached, so the two
 * directions don't feed back into each other. For the "anonymous" category the back arrow is
 * hidden and back closes the task's stack. Two embedded web views show the service and privacy
 * texts inline, and tapping their labels opens full-screen copies.
 */
package com.ixlalix.jihachul.terms;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.ixlalix.jihachul.R;
import com.ixlalix.jihachul.base.BaseActivity;

public class AppTermsActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {

    /**
     * Indexes into mCheckBox: slot 0 is agree-all and slots 1 to 4 are the individual items, so
     * INDEX_MAX is the array length.
     */
    private static final int INDEX_AGREE_ALL                = 0;
    private static final int INDEX_TERMS_SERVICE            = 1;
    private static final int INDEX_PRIVACY_AND_POLCY        = 2;
    private static final int INDEX_MAKETING_RECEIVE         = 3;
    private static final int INDEX_NIGH_PUSH_RECEIVE        = 4;
    private static final int INDEX_MAX                      = 5;

    /**
     * Extra key carrying the caller's category; the value "anonymous" changes the back behaviour.
     */
    public static final String INTENT_STRING_CATEGORY  = "INTENT_STRING_CATEGORY";

    private String mCategory = "common";

    private CheckBox[] mCheckBox = new CheckBox[INDEX_MAX];
    private AppTermsWebView mServiceWebView;
    private AppTermsWebView mPrivacyWebView;
    private TextView mConfirmTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_app_terms);
        // Edge-to-edge drawing puts content under the system bars, so the root view is padded by
        // their insets.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        mCategory = getIntent().getStringExtra(INTENT_STRING_CATEGORY);
        if(mCategory.equals("anonymous")) {
            findViewById(R.id.arrowBackButton).setVisibility(View.GONE);
        } else {
            findViewById(R.id.arrowBackButton).setVisibility(View.VISIBLE);
        }
        findViewById(R.id.arrowBackButton).setOnClickListener(this);
        findViewById(R.id.agreeAllTextView).setOnClickListener(this);
        TextView serviceTextView = findViewById(R.id.serviceTextView);
        serviceTextView.setPaintFlags(serviceTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        serviceTextView.setOnClickListener(this);
        TextView privacyTextView = findViewById(R.id.privacyTextView);
        privacyTextView.setPaintFlags(serviceTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        privacyTextView.setOnClickListener(this);

        mCheckBox[INDEX_AGREE_ALL] = findViewById(R.id.agreeAllCheckBox);
        mCheckBox[INDEX_TERMS_SERVICE] = findViewById(R.id.serviceCheckBox);
        mCheckBox[INDEX_PRIVACY_AND_POLCY] = findViewById(R.id.privacyCheckBox);
        mCheckBox[INDEX_MAKETING_RECEIVE] = findViewById(R.id.marketingCheckBox);
        mCheckBox[INDEX_NIGH_PUSH_RECEIVE] = findViewById(R.id.nighPushCheckBox);
        // Boxes are unchecked before any listener is attached, so this reset fires no callbacks.
        for(CheckBox checkBox:mCheckBox) {
            checkBox.setChecked(false);
            checkBox.setOnCheckedChangeListener(this);
        }

        mServiceWebView = findViewById(R.id.service_webview);
        // Text zoom is a percentage, so 65 shrinks the inline page text to about two thirds; a
        // plain WebViewClient keeps followed links inside the view.
        mServiceWebView.getSettings().setTextZoom(65);
        mServiceWebView.setWebViewClient(new WebViewClient());
        mServiceWebView.setBackgroundColor(Color.TRANSPARENT);
        mServiceWebView.loadUrl("https://docs.google.com/document/d/e/2PACX-" +
                "1vQAepy4DJgwuNNLnswLmLXBfat3cDExdeeuRsY2T3fMRdz4VvR8UwAOQ_gKWaMwYouVPBvjUDPJfY91/pub?embedded=true");

        mPrivacyWebView = findViewById(R.id.privacy_webview);
        mPrivacyWebView.getSettings().setTextZoom(65);
        mPrivacyWebView.setWebViewClient(new WebViewClient());
        mPrivacyWebView.setBackgroundColor(Color.TRANSPARENT);
        mPrivacyWebView.loadUrl("https://docs.google.com/document/d/" +
                "e/2PACX-1vRRkOnVr6vqWbHzowkX5c9uh0raHyxRqW1EucnEvxoibjB52PxCs8mO67mJJkWqA7k4D5tPBIFCs5Eg/pub?embedded=true");

        mConfirmTextView = findViewById(R.id.confirmTextView);
        // Starts disabled; only updateCheckBox enables it.
        mConfirmTextView.setEnabled(false);
        mConfirmTextView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.arrowBackButton:
                finish();
                break;
            case R.id.confirmTextView:
                onConfirmButton();
                break;
            case R.id.agreeAllTextView:
                // The label only checks agree-all and never unchecks it; the check then cascades
                // through onCheckedChanged.
                if(!mCheckBox[INDEX_AGREE_ALL].isChecked()) {
                    mCheckBox[INDEX_AGREE_ALL].setChecked(true);
                }
                break;
            case R.id.serviceTextView: {
                Intent intent = new Intent(this, AppTermsDetailActivity.class);
                intent.putExtra("titleResId", R.string.app_terms_of_service);
                startActivity(intent);
            }
            break;
            case R.id.privacyTextView: {
                Intent intent = new Intent(this, AppTermsDetailActivity.class);
                intent.putExtra("titleResId", R.string.app_privacy_policy);
                startActivity(intent);
            }
            break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            // Each item set here fires this method again for that item, which runs updateCheckBox;
            // while some items are still off, agree-all is briefly unchecked, and it is rechecked
            // once the fourth item is set.
            case R.id.agreeAllCheckBox:
                mCheckBox[INDEX_TERMS_SERVICE].setChecked(isChecked);
                mCheckBox[INDEX_PRIVACY_AND_POLCY].setChecked(isChecked);
                mCheckBox[INDEX_MAKETING_RECEIVE].setChecked(isChecked);
                mCheckBox[INDEX_NIGH_PUSH_RECEIVE].setChecked(isChecked);
                break;
            case R.id.serviceCheckBox:
            case R.id.privacyCheckBox:
            case R.id.marketingCheckBox:
            case R.id.nighPushCheckBox:
                updateCheckBox();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // In the "anonymous" flow, back finishes this activity and every activity below it in the
        // task with the same affinity, instead of returning to the caller.
        if(mCategory.equals("anonymous")) {
            finishAffinity();
        } else {
            super.onBackPressed();
        }
    }

    private void updateCheckBox() {
        // Detached so the setChecked calls below do not re-enter onCheckedChanged for agree-all
        // and overwrite the four items.
        mCheckBox[INDEX_AGREE_ALL].setOnCheckedChangeListener(null);

        // Agree-all turns off at the first unchecked item and turns on only when the loop reaches
        // the last item with every item checked. E.g. with service and privacy on and marketing
        // off, the loop stops at i=3 with agree-all off, while confirm is still enabled below.
        for(int i=INDEX_TERMS_SERVICE;i<INDEX_MAX;i++) {
            if(!mCheckBox[i].isChecked()) {
                mCheckBox[INDEX_AGREE_ALL].setChecked(false);
                break;
            } else if(i == INDEX_MAX-1) {
                mCheckBox[INDEX_AGREE_ALL].setChecked(true);
            }
        }

        // Only service and privacy are required; marketing and night push are optional.
        if(mCheckBox[INDEX_TERMS_SERVICE].isChecked() && mCheckBox[INDEX_PRIVACY_AND_POLCY].isChecked()) {
            mConfirmTextView.setEnabled(true);
        } else {
            mConfirmTextView.setEnabled(false);
        }

        // Re-attaching is posted to the view's message queue, so it runs after the current
        // callback chain has returned rather than inside it.
        mCheckBox[INDEX_AGREE_ALL].post(new Runnable() {
            @Override
            public void run() {
                mCheckBox[INDEX_AGREE_ALL].setOnCheckedChangeListener(AppTermsActivity.this);
            }
        });
    }

    private void onConfirmButton() {
        // Ignores clicks while a required item is unchecked.
        if(!mConfirmTextView.isEnabled()) {
            return;
        }

        Intent intent = new Intent();
        // The extra keys match the record keys that AppTerms reads.
        intent.putExtra("TOS", mCheckBox[INDEX_TERMS_SERVICE].isChecked());
        intent.putExtra("PRIVACY", mCheckBox[INDEX_PRIVACY_AND_POLCY].isChecked());
        intent.putExtra("MARKETING", mCheckBox[INDEX_MAKETING_RECEIVE].isChecked());
        intent.putExtra("NIGHT", mCheckBox[INDEX_NIGH_PUSH_RECEIVE].isChecked());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
