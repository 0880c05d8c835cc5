/*
 * Builds the settings screen: it receives a city key and language code as arguments, binds its
 * views once, and on every resume fills all labels from localized strings keyed by name plus "_"
 * plus the language. The app and data version rows switch between an up-to-date state and a
 * clickable download state, the first from a remote version lookup compared with the installed
 * versionCode, the second from a static update flag or the dev-server flag. Most taps are
 * forwarded to the hosting JihachulActivity; contact opens an email chooser and terms opens a list
 * screen. The ad-free row opens a dialog whose choice drives a Play Billing flow that consumes an
 * expired earlier purchase before buying again.
 */
package com.ixlalix.jihachul.setting;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.common.collect.ImmutableList;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.ixlalix.jihachul.JihachulActivity;
import com.ixlalix.jihachul.R;
import com.ixlalix.jihachul.api.MalangAPI;
import com.ixlalix.jihachul.api.callback.RequestCallback;
import com.ixlalix.jihachul.api.scheme.Version;
import com.ixlalix.jihachul.base.BaseActivity;
import com.ixlalix.jihachul.base.BaseFragment;
import com.ixlalix.jihachul.jihachul;
import com.ixlalix.jihachul.terms.AppTermsListActivity;
import com.ixlalix.jihachul.terms.AppTermsUtils;
import com.ixlalix.jihachul.util.DialogManager;
import com.ixlalix.jihachul.util.IdLog;
import com.ixlalix.jihachul.util.JStringUtil;
import com.ixlalix.jihachul.util.ToastUtil;
import com.ixlalix.jihachul.util.UpdatePopupUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 설정 화면.
 *
 */
public class SettingsFragment extends BaseFragment implements View.OnClickListener {

    private static final String TAG = "SettingsFragment";

    private static final int REQUEST_PERMISSION = 4885;
    /**
     * Request code matched in onActivityResult for the result of the third-party terms screen.
     */
    private static final int REQUEST_CODE_3RD_PART_TERMS = 7725;

    private TextView settingsTitleText; //Settings

    private TextView appVersionTitle; // 최신 버전 사용중
    private ImageView appVersionIcon; // 다운로드 아이콘
    private TextView appVersionContent; // 앱 버전

    private TextView dataVersionTitle; // 최신 데이터 사용중
    private ImageView dataVersionIcon;
    private TextView dataVersionContent; // 데이터 업데이트 날짜

    private TextView noticesInfo; // 수신 동의 설정
    private TextView localInfo; // 국가 및 언어 변경
    private TextView setGroupTextView2; // ETC
    private TextView rate; // 별점 및 리뷰 달기
    private TextView inappBilling; // 광고 제거 이용권 구매
    private TextView termsOfUse; // 이용약관
    private TextView contactUs; // 문의하기

    private String city_Text;
    private String lang;
    private String local;


    /**
     * Arguments go through a Bundle so they survive fragment recreation; Initialize reads them
     * back under the same CITY_TEXT and LANG keys.
     */
    public static SettingsFragment newInstance(String cityText, String lang) {

        Bundle bundle = new Bundle();
        bundle.putString("CITY_TEXT", cityText);
        bundle.putString("LANG", lang);

        SettingsFragment fragment = new SettingsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated with no parent and not attached; the fragment machinery adds the returned view
        // to the container.
        return inflater.inflate(R.layout.settings_layout, null, false);
    }

    @Override
    protected void Initialize(View parent) {

        // Expects the arguments set by newInstance; without them getArguments() returns null and
        // this line throws.
        city_Text = getArguments().getString("CITY_TEXT");
        lang = getArguments().getString("LANG");
        local = JStringUtil.getString(city_Text);

        settingsTitleText = (TextView) parent.findViewById(R.id.settingTitle);
        // Localized text is looked up by key plus underscore plus language, e.g. lang "en" turns
        // "settingTitle" into "settingTitle_en".
        settingsTitleText.setText(JStringUtil.getString("settingTitle" + "_" + lang));

        TextView appInfoTitle = (TextView) parent.findViewById(R.id.appInfoTextView);
        appInfoTitle.setText(JStringUtil.getString("app_information" + "_" + lang));

        appVersionTitle = (TextView) parent.findViewById(R.id.tv_setting_app_version_title);
        appVersionContent = (TextView) parent.findViewById(R.id.tv_setting_app_version_content);
        appVersionIcon = (ImageView) parent.findViewById(R.id.iv_setting_app_version_icon);

        dataVersionTitle = (TextView) parent.findViewById(R.id.tv_setting_db_version_title);
        dataVersionContent = (TextView) parent.findViewById(R.id.tv_setting_db_version_content);
        dataVersionIcon = (ImageView) parent.findViewById(R.id.iv_setting_db_version_icon);

        noticesInfo = (TextView) parent.findViewById(R.id.tv_setting_noticesinfo);
        localInfo = (TextView) parent.findViewById(R.id.tv_setting_localinfo);

        setGroupTextView2 = (TextView) parent.findViewById(R.id.setGroupTextView2);

        rate = (TextView) parent.findViewById(R.id.tv_setting_rate);
        inappBilling = (TextView) parent.findViewById(R.id.tv_setting_in_app_billing);
        termsOfUse = (TextView) parent.findViewById(R.id.tv_setting_terms_of_use);
        contactUs = (TextView) parent.findViewById(R.id.tv_setting_contact_us);

        // The base class Initialize is called only after every view field here has been assigned.
        super.Initialize(parent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Labels, listeners and both version rows are rebuilt on each resume, so returning from
        // another screen re-reads the static update flag and repeats the remote version check.
        updateSetViewInfo();
    }


    @Override
    public void onDestroyView() {
        // Any progress dialog still showing is closed before the view is torn down.
        DialogManager.closeAllProgressDialog();
        super.onDestroyView();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The app version views receive this listener only when the server reports a newer
            // version; the rate row always shares the same download handler.
            case R.id.iv_setting_app_version_icon:
            case R.id.tv_setting_app_version_title:
            case R.id.tv_setting_app_version_content:
            case R.id.tv_setting_rate:
                //최신 버전 사용중
                ((JihachulActivity) getActivity()).ClickToDownloadButtonInDashboard(null);
                break;

            // The data version views have this listener only in the update-available state set by
            // SettingUpdateButton.
            case R.id.iv_setting_db_version_icon:
            case R.id.tv_setting_db_version_content:
            case R.id.tv_setting_db_version_title:
                //최신 데이터 사용중
                ((JihachulActivity) getActivity()).ClickToUpdateDownload(null);
                break;

            case R.id.tv_setting_noticesinfo:
                ((JihachulActivity) getActivity()).ClickToAlertChangeButton(null);
                break;

            case R.id.tv_setting_localinfo:
                ((JihachulActivity) getActivity()).ClickToLanguageAndLocalChangeButton(null);
                break;

            case R.id.tv_setting_contact_us:
                sendEmailTo();
                break;

            case R.id.tv_setting_in_app_billing:
                showInAppBillingDialog();
                break;

            case R.id.tv_setting_terms_of_use:
                startActivity(new Intent(getActivity(), AppTermsListActivity.class));
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // Only forwards to the base class; no permission result is handled here.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void updateSetViewInfo() {
        settingsTitleText.setText(JStringUtil.getString("settingTitle" + "_" + lang));

        String version = "";
        try {
            // If the package lookup fails, version stays empty and the row reads just "Version ".
            PackageInfo pInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
            version = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }

        appVersionTitle.setText(JStringUtil.getString("setting_use_recent_version" + "_" + lang));
        appVersionContent.setText("Version " + version);
        // The data version row's state comes from the activity's static newUpdate flag, read on
        // each refresh.
        SettingUpdateButton(JihachulActivity.newUpdate);

        noticesInfo.setText(JStringUtil.getString("alert_setting" + "_" + lang));
        noticesInfo.setOnClickListener(this);

        localInfo.setText(JStringUtil.getString("language" + "_" + lang));
        localInfo.setOnClickListener(this);

        setGroupTextView2.setText(JStringUtil.getString("ETC" + "_" + lang));

        rate.setText(JStringUtil.getString("rate" + "_" + lang));
        rate.setOnClickListener(this);

        inappBilling.setText(JStringUtil.getString("ad_free_ticket_purchase" + "_" + lang));
        inappBilling.setOnClickListener(this);

        termsOfUse.setText(JStringUtil.getString("app_service_info" + "_" + lang));
        termsOfUse.setOnClickListener(this);

        contactUs.setText(JStringUtil.getString("feedback" + "_" + lang));
        contactUs.setOnClickListener(this);

        // Asynchronous check of the published version; until it answers, and whenever it fails,
        // the row keeps the up-to-date text set above.
        MalangAPI.getVersion("playstore", new RequestCallback<Version>() {

            @Override
            public void onResponse(Version model) {

                IdLog.e(TAG, model.toString());

                // versionCode stays 0 on any failure, including a missing activity, so any
                // positive server version then counts as newer.
                int versionCode = 0;
                try {
                    versionCode = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionCode;
                } catch (Exception e) {
                }

                // Example: server 120 against installed 118 switches the row to the download state
                // and makes its three views clickable; an equal or lower number leaves it
                // unchanged.
                if (model.getVersionNumber() > versionCode) {
                    appVersionTitle.setText(JStringUtil.getString("setting_not_use_recent_version_" + lang));
                    appVersionContent.setText("New Version " + model.getVersionString());
                    // Same listener object as the rest of the screen, so onClick routes these
                    // views to the download handler.
                    appVersionTitle.setOnClickListener(SettingsFragment.this);
                    appVersionContent.setOnClickListener(SettingsFragment.this);
                    appVersionIcon.setBackgroundResource(R.drawable.subway_setting_btn_download_normal);
                    appVersionIcon.setOnClickListener(SettingsFragment.this);
                }
            }

            @Override
            public void onException(int status, Exception exception) {

            }
        });

    }

    private void SettingUpdateButton(boolean newUpdate) {
        // city_Text must contain an underscore; the part before the first one, e.g. "abc" from
        // "abc_def", picks the update date, and with no underscore substring(0, -1) throws.
        String date = city_Text.substring(0, city_Text.indexOf("_"));
        // The first three elements are passed to the format string in order.
        int[] updateDate = UpdatePopupUtil.getLastUpdateDate(date);

        // The dev-server flag forces the update-available state whatever newUpdate says.
        if (newUpdate || jihachul.mIsDevServer) {
            dataVersionTitle.setText(JStringUtil.getString("setting_not_use_recent_date" + "_" + lang));
            dataVersionContent.setText(String.format(JStringUtil.getString("setting_new_version_" + lang),
                    updateDate[0], updateDate[1], updateDate[2]));

            dataVersionTitle.setOnClickListener(SettingsFragment.this);
            dataVersionContent.setOnClickListener(SettingsFragment.this);
            dataVersionIcon.setBackgroundResource(R.drawable.subway_setting_btn_download_normal);
            dataVersionIcon.setOnClickListener(SettingsFragment.this);
        } else {
            dataVersionTitle.setText(JStringUtil.getString("setting_use_recent_date" + "_" + lang));
            dataVersionContent.setText(String.format(JStringUtil.getString("setting_update_" + lang),
                    updateDate[0], updateDate[1], updateDate[2]));

            // Listeners are cleared explicitly because an earlier refresh may have set them in the
            // update state.
            dataVersionTitle.setOnClickListener(null);
            dataVersionContent.setOnClickListener(null);
            dataVersionIcon.setBackgroundResource(R.drawable.subway_setting_btn_download_dimm);
            dataVersionIcon.setOnClickListener(null);
        }
    }


    private void sendEmailTo() {

        String title = "지하철 문의";
        // The subject is percent-encoded for the mailto URI; ACTION_SENDTO with a mailto scheme
        // limits the chooser to apps that handle email.
        Uri mailto = Uri.parse("mailto:contact@support.example?subject=" + Uri.encode(title));
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(mailto);
        startActivity(Intent.createChooser(intent, "SEND"));

    }

    // 광고 제거 이용권 선택할 수 있는 다이얼로그 노출
    private void showInAppBillingDialog() {

        SettingsInAppBillingDialog dialog = SettingsInAppBillingDialog.newInstance(lang);
        dialog.setStyle(1, R.style.DialogNoBorder); // STYLE_NO_TITLE, transparency
        dialog.setInappBillingSelectListener(v -> {

            try {
                // Reuses the billing client owned by the hosting BaseActivity; a host of another
                // type makes the cast throw, which is caught at the end of this listener.
                BillingClient billingClient = ((BaseActivity) getActivity()).getBillingClient();
                List<QueryProductDetailsParams.Product> productList = new ArrayList<>();
                // Only the 30-day button id selects adfree_30; any other view reported by the
                // dialog selects adfree_3650.
                productList.add(QueryProductDetailsParams.Product.newBuilder().setProductId(
                        // 선택한 버튼에 따라서 인앱상품 ID 달리 지정
                        v.getId() == R.id.tv_subway_v2_adfree_item_30_days ?
                                "adfree_30"
                                : "adfree_3650")
                        .setProductType(BillingClient.ProductType.INAPP).build()); // subs 는 구독형

                QueryPurchasesParams queryPurchasesParams = QueryPurchasesParams.newBuilder()
                        .setProductType(BillingClient.ProductType.INAPP)
                        .build();

                // Owned one-time purchases are read first, whichever product was chosen, to decide
                // between a plain purchase and consume-then-repurchase.
                billingClient.queryPurchasesAsync(queryPurchasesParams, (billingResult, purchases) -> {

                    // 결과 처리와 구매 화면 실행은 UI 쓰레드에서 수행
                    getActivity().runOnUiThread(() -> {

                        Purchase thirtyDayItem = null; // 30 일 상품 구매 정보
                        Purchase lifeTimeItem = null; // lifetime 상품 구매 정보

                        try {
                            // Only each purchase's first product id is checked; if several
                            // purchases match the same id, the last one in the list wins.
                            for (int i = 0; i < purchases.size(); i++) {

                                Purchase p = purchases.get(i);
                                if ("adfree_30".equals(p.getProducts().get(0))) {
                                    thirtyDayItem = p; // 30 일 인앱상품
                                } else if ("adfree_3650".equals(p.getProducts().get(0))) {
                                    lifeTimeItem = p; //lifetime 상품
                                }
                            }

                            // With neither item owned, product details for the chosen item are
                            // fetched and the first returned entry starts the purchase; an empty
                            // details list throws inside the inner try and only prints a stack
                            // trace.
                            if (thirtyDayItem == null && lifeTimeItem == null) {

                                // 구매내역이 없는 경우 정상적으로 구매 수행
                                billingClient.queryProductDetailsAsync(
                                        QueryProductDetailsParams.newBuilder().setProductList(productList).build(), (billingResult1, productDetailsResult) -> {
                                            getActivity().runOnUiThread(() -> {
                                                try {
                                                    ImmutableList productDetailsParamsList = ImmutableList.of(
                                                            BillingFlowParams.ProductDetailsParams.newBuilder()
                                                                    .setProductDetails(productDetailsResult.getProductDetailsList().get(0))
                                                                    .build()
                                                    );

                                                    BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                            .setProductDetailsParamsList(productDetailsParamsList)
                                                            .build();

                                                    // launchBillingFlow opens the Play purchase screen;
                                                    // its outcome arrives through the client's purchase
                                                    // listener, not here.
                                                    billingClient.launchBillingFlow(getActivity(), billingFlowParams);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }

                                            });


                                        });
                            } else {

                                // 재구매 실행해야 하는 경우 => 만료기일 체크하고 process 를 다시 실행 (이 때, 기존 상품은 오너링된 상태이므로 consumeAsync 실행)
                                nextProcess:
                                {
                                    // When both items are owned, the 30-day purchase decides the
                                    // expiry and is the one consumed.
                                    ConsumeParams consumeParams
                                            = ConsumeParams.newBuilder()
                                            .setPurchaseToken(thirtyDayItem != null ? thirtyDayItem.getPurchaseToken() : lifeTimeItem.getPurchaseToken())
                                            .build();

                                    // Expiry is purchase time plus 30 days for adfree_30 and plus
                                    // 3650 days otherwise; e.g. a 30-day item bought on the 1st
                                    // expires on the 31st, so a tap on the 20th shows the toast
                                    // and a tap after the 31st goes on.
                                    Calendar current = Calendar.getInstance();
                                    Calendar expiredDate = Calendar.getInstance();
                                    if (thirtyDayItem != null) {
                                        long purchaseTime = thirtyDayItem.getPurchaseTime();
                                        expiredDate.setTimeInMillis(purchaseTime);
                                        expiredDate.add(Calendar.DATE, 30);
                                        IdLog.d(TAG, "[IAB_V3] 30일 상품 기간 만료일은 " + expiredDate);
                                    } else {
                                        long purchaseTime = lifeTimeItem.getPurchaseTime();
                                        expiredDate.setTimeInMillis(purchaseTime);
                                        expiredDate.add(Calendar.DATE, 3650);
                                        IdLog.d(TAG, "[IAB_V3] 무제한 상품 기간 만료일은 " + expiredDate);
                                    }

                                    // 만료되지 않았다면 구매 실패시키고 처리종료
                                    if (!current.after(expiredDate)) {
                                        ToastUtil.Show(JStringUtil.getString("you_have_already_purchased_ad_free_ticket_please_purchase_after_it_has_been_expried" + "_" + lang));
                                        // Leaving the labeled block skips the consume and the
                                        // repurchase entirely.
                                        break nextProcess;
                                    }

                                    // consume 을 실시하고 콜백을 받으면 새로운 구매 로직 처리
                                    billingClient.consumeAsync(consumeParams, (billingResult12, outToken) -> {
                                        // After the consume callback returns, the same details
                                        // query and billing launch as the plain path run for the
                                        // item chosen in the dialog, which may differ from the one
                                        // just consumed.
                                        QueryProductDetailsParams queryProductDetailsParams =
                                                QueryProductDetailsParams.newBuilder()
                                                        .setProductList(productList)
                                                        .build();

                                        billingClient.queryProductDetailsAsync(queryProductDetailsParams, (billingResult1, productDetailsResult) -> {
                                            getActivity().runOnUiThread(() -> {
                                                try {
                                                    ImmutableList productDetailsParamsList = ImmutableList.of(
                                                            BillingFlowParams.ProductDetailsParams.newBuilder()
                                                                    .setProductDetails(productDetailsResult.getProductDetailsList().get(0))
                                                                    .build()
                                                    );

                                                    BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                                            .setProductDetailsParamsList(productDetailsParamsList)
                                                            .build();

                                                    billingClient.launchBillingFlow(getActivity(), billingFlowParams);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            });
                                        });
                                    });
                                }
                            }
                        } catch (Exception e) {
                            // Exceptions on this UI-thread path, such as a purchase with an empty
                            // product list, are reported to Crashlytics rather than rethrown.
                            FirebaseCrashlytics.getInstance().recordException(e);
                        }
                    });
                });
            } catch (Exception e) {
                // Failures before the purchase query starts, such as the host cast, are only
                // printed.
                e.printStackTrace();
            }
        });

        dialog.show(getFragmentManager(), "SettingsInAppBillingDialog");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case REQUEST_CODE_3RD_PART_TERMS:
                // Only the third-party terms result is handled; other request codes do nothing
                // after the base class call.
                if (resultCode == Activity.RESULT_OK) {

                    // 서버에 사용자가 동의했음을 알림
                    MalangAPI.setThirdPartAppTermsInfo(getActivity(), AppTermsUtils.getTempUserId(getActivity()), new RequestCallback<Boolean>() {
                        @Override
                        public void onResponse(Boolean model) {

                        }

                        @Override
                        public void onException(int status, Exception exception) {

                        }
                    });

                } else {
                    // Any result other than RESULT_OK, including a cancel, shows the denial
                    // message.
                    Toast.makeText(getActivity(), R.string.app_third_part_app_terms_deny_msg, Toast.LENGTH_LONG).show();
                }
                break;
        }
    }
}
