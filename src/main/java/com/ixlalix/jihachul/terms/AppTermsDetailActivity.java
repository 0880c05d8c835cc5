/*
 * Shows one legal document full screen: the "titleResId" extra sets both the header text and the
 * page the web view loads. The back arrow goes through the normal back handling.
 */
package com.ixlalix.jihachul.terms;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.ixlalix.jihachul.R;
import com.ixlalix.jihachul.base.BaseActivity;

public class AppTermsDetailActivity extends BaseActivity {

    private WebView mWebview;
    private int mTitleResId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_app_terms_detail);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        // Without the extra, the title falls back to app_service_info, which matches no case in
        // loadUrl, so the web view stays empty.
        mTitleResId = getIntent().getIntExtra("titleResId", R.string.app_service_info);

        findViewById(R.id.arrowBackButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ((TextView) findViewById(R.id.titleTextView)).setText(mTitleResId);

        mWebview = findViewById(R.id.detailWebView);
        // A plain WebViewClient keeps followed links inside this view.
        mWebview.setWebViewClient(new WebViewClient());
        loadUrl();
    }

    private void loadUrl() {
        // The string resource id doubles as the page selector; callers pass app_terms_of_service
        // or app_privacy_policy.
        switch (mTitleResId) {
            case R.string.app_terms_of_service:
                mWebview.loadUrl("https://docs.google.com/document/d/e/2PACX-" +
                        "1vQAepy4DJgwuNNLnswLmLXBfat3cDExdeeuRsY2T3fMRdz4VvR8UwAOQ_gKWaMwYouVPBvjUDPJfY91/pub?embedded=true");
                break;
            case R.string.app_privacy_policy:
                mWebview.loadUrl("https://docs.google.com/document/d/" +
                        "e/2PACX-1vRRkOnVr6vqWbHzowkX5c9uh0raHyxRqW1EucnEvxoibjB52PxCs8mO67mJJkWqA7k4D5tPBIFCs5Eg/pub?embedded=true");
                break;
        }
    }

}
