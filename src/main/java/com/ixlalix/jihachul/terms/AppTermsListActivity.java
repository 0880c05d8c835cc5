/*
 * Menu screen linking to the terms of service, the privacy policy and the open source license
 * list. The terms and privacy entries open AppTermsDetailActivity, choosing the document through
 * the "titleResId" extra, and the license entry opens the OSS licenses library's menu screen.
 */
package com.ixlalix.jihachul.terms;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.EdgeToEdge;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.gms.oss.licenses.OssLicensesMenuActivity;
import com.ixlalix.jihachul.R;
import com.ixlalix.jihachul.base.BaseActivity;

public class AppTermsListActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_app_terms_list);
        // Padding by the system bar insets keeps content clear of the bars once edge-to-edge
        // drawing is on.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        findViewById(R.id.arrowBackButton).setOnClickListener(this);
        findViewById(R.id.tosTextView).setOnClickListener(this);
        findViewById(R.id.privacyTextView).setOnClickListener(this);
        findViewById(R.id.oslTextView).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.arrowBackButton:
                onBackPressed();
                break;
            case R.id.tosTextView: {
                Intent intent = new Intent(this, AppTermsDetailActivity.class);
                // The resource id sets the detail screen's header and also picks its page.
                intent.putExtra("titleResId", R.string.app_terms_of_service);
                startActivity(intent);
            } break;
            case R.id.privacyTextView: {
                Intent intent = new Intent(this, AppTermsDetailActivity.class);
                intent.putExtra("titleResId", R.string.app_privacy_policy);
                startActivity(intent);
            }  break;
            case R.id.oslTextView: {
                // The title is set statically before the launch, so it applies to the screen about
                // to start.
                OssLicensesMenuActivity.setActivityTitle(getString(R.string.app_open_source_lisence));
                startActivity(new Intent(this, OssLicensesMenuActivity.class));
            }  break;
        }
    }
}
