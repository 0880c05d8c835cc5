/*
 * Shows a bottom-anchored dialog offering two ad-free ticket options, with the title and option
 * labels looked up by language-suffixed string keys. A caller builds it through newInstance,
 * registers a listener with setInappBillingSelectListener, and that listener receives the tapped
 * option view before the dialog closes. The language code travels through the fragment arguments
 * and is read back in onCreate before the views are filled in.
 */
package com.ixlalix.jihachul.setting;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixlalix.jihachul.R;
import com.ixlalix.jihachul.base.BaseDialogFragment;
import com.ixlalix.jihachul.util.JStringUtil;

public class SettingsInAppBillingDialog extends BaseDialogFragment implements View.OnClickListener {

    private final String TAG = getClass().getSimpleName();
    private String lang;
    private View.OnClickListener mOnClickListener;

    /**
     * 인스턴스 생성 및 인자 설정
     * @return 광고 제거 선택 다이얼로그 인스턴스
     */
    public static SettingsInAppBillingDialog newInstance(String lang){
        Bundle args = new Bundle();
        args.putString("LANG", lang);
        args.putInt("ANIMATION", R.style.DialogAnimationInBottom);
        args.putInt("GRAVITY", Gravity.BOTTOM);

        SettingsInAppBillingDialog fragment =  new SettingsInAppBillingDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //getArguments로 값을 가져옴
        if(getArguments() != null){
            lang = getArguments().getString("LANG");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_setting_inapp_billing,container);
    }

    @Override
    protected void Initialize(View view) {
        getView().findViewById(R.id.tv_subway_v2_adfree_item_30_days).setOnClickListener(this);
        getView().findViewById(R.id.tv_subway_v2_adfree_item_unlimited).setOnClickListener(this);

        TextView titleText = view.findViewById(R.id.titleText);
        TextView mSubway_v2_adfree_item_30_days = view.findViewById(R.id.tv_subway_v2_adfree_item_30_days);
        TextView mSubway_v2_adfree_item_unlimited = view.findViewById(R.id.tv_subway_v2_adfree_item_unlimited);

        // Each key gets the language code appended, e.g. lang "k" reads
        // "ad_free_ticket_purchase_k".
        titleText.setText(JStringUtil.getString("ad_free_ticket_purchase_" + lang));
        mSubway_v2_adfree_item_30_days.setText(JStringUtil.getString("ad_free_ticket_30_days_" + lang));
        mSubway_v2_adfree_item_unlimited.setText(JStringUtil.getString("ad_free_ticket_unlimited_" + lang));

        // Labels and click listeners are set before the base initialization runs.
        super.Initialize(view);
    }

    @Override
    public void onClick(View v) {
        // Both option views forward their own view to the same listener, so the listener tells
        // them apart by id; with no listener set, a tap only closes the dialog.
        switch (v.getId()){
            case R.id.tv_subway_v2_adfree_item_30_days:
            case R.id.tv_subway_v2_adfree_item_unlimited:
                if (mOnClickListener != null) mOnClickListener.onClick(v);
                break;
        }

        // Dismissal follows every click, whether or not a listener was registered.
        if(getDialog()!=null) {
            getDialog().dismiss();
        }

    }

    /**
     * Stores the callback for option taps; onClick reads it at tap time, so it must be set before
     * the user can tap.
     */
    public void setInappBillingSelectListener(View.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }
}
