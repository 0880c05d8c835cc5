/*
 * Shows a dialog with the arrival time at a station and the time left until then, and lets the
 * user share the arrival time through a LinkClient custom template. newInstance packs the inputs
 * into the fragment arguments, and onCreate reads them back into fields. onViewCreated then turns
 * endTimeSec into hour and minute text and wires the close and share taps. Every visible string
 * comes from a JStringUtil key suffixed with the language code, so the same lang value drives both
 * the text and the template choice.
 */
package com.ixlalix.jihachul.route;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixlalix.jihachul.R;
import com.ixlalix.jihachul.databinding.RouteShareDialogBinding;
import com.ixlalix.jihachul.util.JStringUtil;
import com.ixlalix.jihachul.util.ToastUtil;
import com.kakao.sdk.link.LinkClient;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class RouteShareDialog extends DialogFragment {
    private final String TAG = "RouteShareDialog";

    //별도의 UI 업데이트 없는 그냥 다이얼로그 형태
    private int endTimeSec;
    private String stationName;
    private String city_lang;
    private String lang;
    private String eventTag;
    private RouteShareDialogBinding viewBindig;

    public RouteShareDialog() {
    }

    /**
     * Returns null when the current time, in seconds since midnight, has already reached
     * endTimeSec, so callers must check for null before showing the dialog.
     */
    public static RouteShareDialog newInstance(String CITY_TEXT, String LANG, String stationName, int endTimeSec, String eventTag) {
        Bundle args = new Bundle();
        args.putString("CITY_TEXT", CITY_TEXT);
        args.putString("LANG", LANG);
        args.putString("stationName", stationName);
        args.putInt("endTimeSec", endTimeSec);
        args.putString("eventTag", eventTag);

        Calendar calendar = Calendar.getInstance();
        // Only hours and minutes count and seconds are dropped, so at 08:30:59 nowtimeSec is
        // 30600, and an endTimeSec of 30600 already returns null.
        int nowtimeSec = calendar.get(Calendar.HOUR_OF_DAY) * 3600 + calendar.get(Calendar.MINUTE) * 60;
        if(nowtimeSec >= endTimeSec)
            return null;
        RouteShareDialog fragment = new RouteShareDialog();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run here, before the dialog is built, for the no-title style to take
        // effect.
        setStyle(STYLE_NO_TITLE, R.style.DialogNoBorder);

        // Without arguments the fields keep their defaults: null strings and an endTimeSec of 0.
        if (getArguments() != null) {
            city_lang = getArguments().getString("CITY_TEXT");
            lang = getArguments().getString("LANG");
            stationName = getArguments().getString("stationName");
            endTimeSec = getArguments().getInt("endTimeSec");
            eventTag = getArguments().getString("eventTag");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewBindig = RouteShareDialogBinding.inflate(inflater, container, false);
        return viewBindig.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getDialog().setCanceledOnTouchOutside(true);

        // For an endTimeSec of 30600, arrival_hour is 30600/3600 = 8 and arrival_minute is 510 %
        // 60 = 30.
        final int arrival_hour = (int) (endTimeSec/60/60);
        int arrival_minute = (int) ((endTimeSec/60)%60);

        Calendar calendar = Calendar.getInstance();
        final int nowtimeSec = calendar.get(Calendar.HOUR_OF_DAY) * 3600 + calendar.get(Calendar.MINUTE) * 60;

        // The remaining time is recomputed from the clock at view creation rather than taken from
        // newInstance. At 08:00 (28800) with an endTimeSec of 30600, the difference of 1800 gives
        // 0 hours and 30 minutes.
        final int remain_hour = (int) ((endTimeSec-nowtimeSec) /60/60);
        final int remain_minute = (int) (((endTimeSec-nowtimeSec) /60)%60);

        // The time string goes through Html.fromHtml, so the localized format may contain markup;
        // its two placeholders receive the hour, then the minute.
        viewBindig.timeTextview.setText(Html.fromHtml(String.format(JStringUtil.getString("arrive_at_"+lang), arrival_hour, arrival_minute)));
        viewBindig.contentTextview.setText(String.format(JStringUtil.getString("estimated_travel_time_"+lang), stationName, remain_hour, remain_minute));
        viewBindig.shareTextview.setText(JStringUtil.getString("share_arrival_time_"+lang));

        // dismissAllowingStateLoss lets the dialog close even after the host's state has been
        // saved.
        viewBindig.closeImageview.setOnClickListener(v -> dismissAllowingStateLoss());

        viewBindig.shareTextview.setOnClickListener(v -> {
            // The template id starts at the k value and is swapped for e, j, c or t; any other
            // lang keeps the default.
            long KakaoAppTemplateId = 49871;//k
            if("e".equals(lang))KakaoAppTemplateId = 49874;//e
            else if("j".equals(lang))KakaoAppTemplateId = 49875;//j
            else if("c".equals(lang))KakaoAppTemplateId = 49876;//c
            else if("t".equals(lang))KakaoAppTemplateId = 49877;//t

            Map<String, String> templateArgs = new HashMap<>();
            templateArgs.put("hour", String.valueOf(arrival_hour));
            templateArgs.put("minute", String.valueOf(arrival_minute));
            templateArgs.put("station", stationName);

            // On error a localized toast is shown and the dialog stays open. On success the
            // returned intent is started, then the dialog is dismissed. The callback returns null
            // to satisfy the Unit-returning function type it implements.
            LinkClient.getInstance().customTemplate(getActivity(), KakaoAppTemplateId, templateArgs, (linkResult, error) -> {
                if (error != null) {
                    ToastUtil.Show(JStringUtil.getString("kakao_app_exception_" + lang));
                } else {
                    startActivity(linkResult.getIntent());
                    dismissAllowingStateLoss();
                }
                return null;
            });

            // The analytics event is logged on each tap, whether or not the link call succeeds.
            FirebaseAnalytics.getInstance(getActivity()).logEvent(eventTag, null);
        });
    }
}
