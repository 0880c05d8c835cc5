package com.ixlalix.jihachul.common;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.ixlalix.jihachul.R;
import com.ixlalix.jihachul.api.MalangAPI;
import com.ixlalix.jihachul.api.callback.RequestCallback;
import com.ixlalix.jihachul.dashboards.DashboardUtil;
import com.ixlalix.jihachul.databinding.DialogAlertChangeDialogBinding;
import com.ixlalix.jihachul.setting.SettingsUtil;
import com.ixlalix.jihachul.terms.AppTerms;
import com.ixlalix.jihachul.terms.AppTermsUtils;
import com.ixlalix.jihachul.util.JStringUtil;
import com.ixlalix.jihachul.util.UpdatePopupUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Notification settings. Each toggle shows its stored setting and saves a tap at once; the
 * marketing and night-push consents are kept by the terms server.
 */
public class AlertChangeDialog extends DialogFragment {
    private static final String CITY_TEXT = "CITY_TEXT";
    private static final String LANG = "LANG";

    private String lang;
    private DialogAlertChangeDialogBinding viewBinding;

    public static AlertChangeDialog newInstance(String city_lang, String lang) {
        Bundle args = new Bundle();
        args.putString(CITY_TEXT, city_lang);
        args.putString(LANG, lang);
        AlertChangeDialog fragment = new AlertChangeDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lang = getArguments().getString(LANG);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewBinding = DialogAlertChangeDialogBinding.inflate(inflater, container, false);
        return viewBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewBinding.titleText.setText(JStringUtil.getString("alert_setting_" + lang));
        viewBinding.pushmsgTitleTextView.setText(JStringUtil.getString("alert_push_msg_" + lang));
        viewBinding.updateNotiTitleTextView.setText(JStringUtil.getString("alert_update_noti_" + lang));
        viewBinding.bookmarkTitleTextView.setText(JStringUtil.getString("alert_bookmark_start_" + lang));
        viewBinding.marketingPushTitleTextView.setText(JStringUtil.getString("alert_marketing_push_" + lang));
        viewBinding.nightPushTitleTextView.setText(JStringUtil.getString("alert_night_push_" + lang));
        viewBinding.closeButton.setOnClickListener(v -> dismiss());

        setToggle(viewBinding.pushmsgButton, SettingsUtil.getInstance().getPushMessage());
        viewBinding.pushmsgButton.setOnClickListener(v -> {
            SettingsUtil.getInstance().setPushMessage(!v.isSelected());
            setToggle(viewBinding.pushmsgButton, SettingsUtil.getInstance().getPushMessage());
        });

        setToggle(viewBinding.updateNotiButton, UpdatePopupUtil.getUpdatePopupLater() != UpdatePopupUtil.DO_NOT);
        viewBinding.updateNotiButton.setOnClickListener(v -> {
            UpdatePopupUtil.setUpdatePopupLater(v.isSelected() ? UpdatePopupUtil.DO_NOT : UpdatePopupUtil.ALWAYS);
            setToggle(viewBinding.updateNotiButton, UpdatePopupUtil.getUpdatePopupLater() != UpdatePopupUtil.DO_NOT);
        });

        setToggle(viewBinding.bookmarkButton, DashboardUtil.getInstance().isDashboardStart());
        viewBinding.bookmarkButton.setOnClickListener(v -> {
            DashboardUtil.getInstance().setLaunchToDashboardStart(!v.isSelected());
            setToggle(viewBinding.bookmarkButton, DashboardUtil.getInstance().isDashboardStart());
        });

        final Context context = getActivity().getApplicationContext();
        setTermsToggles(new AppTerms(AppTermsUtils.getProperty(context, AppTermsUtils.KEY_CATEGORY_ANONYMOUS)));
        viewBinding.marketingPushButton.setOnClickListener(v ->
                sendTerms(context, !v.isSelected(), viewBinding.nightPushButton.isSelected()));
        viewBinding.nightPushButton.setOnClickListener(v ->
                sendTerms(context, viewBinding.marketingPushButton.isSelected(), !v.isSelected()));
    }

    private void setToggle(ImageButton button, boolean isOn) {
        button.setSelected(isOn);
        button.setImageResource(isOn ? R.drawable.subway_sub_icon_check : 0);
    }

    private void setTermsToggles(AppTerms terms) {
        setToggle(viewBinding.marketingPushButton, terms.isMarketing());
        setToggle(viewBinding.nightPushButton, terms.isNightPush());
    }

    /**
     * Posts both consents with the guest id the terms check uses. This screen is reached only past
     * the terms screen, so terms of use and privacy go as agreed and location as refused, as the
     * push consent dialog sends them. The toggles show the server's answer, or the stored state
     * again when the request fails.
     */
    private void sendTerms(Context context, boolean isMarketing, boolean isNightPush) {
        final AppTerms stored = new AppTerms(AppTermsUtils.getProperty(context, AppTermsUtils.KEY_CATEGORY_ANONYMOUS));
        setToggle(viewBinding.marketingPushButton, isMarketing);
        setToggle(viewBinding.nightPushButton, isNightPush);
        MalangAPI.setAppTermsInfo(context, AppTermsUtils.getTempUserId(context), true, true, false, isMarketing, isNightPush, new RequestCallback<AppTerms>() {
            @Override
            public void onResponse(AppTerms terms) {
                AppTermsUtils.setProperty(context, AppTermsUtils.KEY_CATEGORY_ANONYMOUS, terms.mJsonObject);
                if (terms.isMarketing() && !stored.isMarketing()) {
                    // The consent date is shown, as after the push consent dialog.
                    String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date(terms.createdMarketing()));
                    Toast.makeText(context, context.getString(R.string.app_marketing_push_dialog_complete_noti) + String.format(" (%s)", date), Toast.LENGTH_LONG).show();
                }
                if (viewBinding != null) setTermsToggles(terms);
            }

            @Override
            public void onException(int errorCode, Exception e) {
                if (viewBinding != null) setTermsToggles(stored);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewBinding = null;
    }
}
