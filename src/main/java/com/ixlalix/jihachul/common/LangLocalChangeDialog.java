package com.ixlalix.jihachul.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.fragment.app.DialogFragment;

import com.ixlalix.jihachul.JihachulActivity;
import com.ixlalix.jihachul.dashboards.DashboardUtil;
import com.ixlalix.jihachul.databinding.DialogLangLocalBinding;
import com.ixlalix.jihachul.download.FileHasCheckModule;
import com.ixlalix.jihachul.util.JStringUtil;

/**
 * Picks the language, the city and the distance unit. Done saves the unit and applies the rest to
 * the main screen: on the intro screen it only changes the texts; with a map, a city whose data is
 * on the device is opened at once and any other city is downloaded first.
 */
public class LangLocalChangeDialog extends DialogFragment {
    private static final String CITY_TEXT = "CITY_TEXT";
    private static final String LANG = "LANG";
    private static final String MAP_DOWNLOADED = "MAP_DOWNLOADED";

    // In the order of the radio buttons below.
    private static final String[] LANGS = {"k", "e", "j", "c", "t"};
    private static final String[] CITIES = {"seoul", "busan", "daegu", "daejeon", "gwangju"};

    private String city_lang;
    private String lang;
    private boolean mapDownloaded;
    private DialogLangLocalBinding viewBinding;
    private RadioButton[] langButtons;
    private RadioButton[] cityButtons;

    public static LangLocalChangeDialog newInstance(String city_lang, String lang, boolean mapDownloaded) {
        Bundle args = new Bundle();
        args.putString(CITY_TEXT, city_lang);
        args.putString(LANG, lang);
        args.putBoolean(MAP_DOWNLOADED, mapDownloaded);
        LangLocalChangeDialog fragment = new LangLocalChangeDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        city_lang = getArguments().getString(CITY_TEXT);
        lang = getArguments().getString(LANG);
        mapDownloaded = getArguments().getBoolean(MAP_DOWNLOADED);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewBinding = DialogLangLocalBinding.inflate(inflater, container, false);
        return viewBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        langButtons = new RadioButton[]{viewBinding.languageKorean, viewBinding.languageEnglish,
                viewBinding.languageJapanese, viewBinding.languageChina, viewBinding.languageTaiwan};
        cityButtons = new RadioButton[]{viewBinding.localSeoul, viewBinding.localBusan,
                viewBinding.localDaegu, viewBinding.localDaejeon, viewBinding.localGwangju};

        String city = city_lang.substring(0, city_lang.indexOf("_"));
        viewBinding.titleText.setText(JStringUtil.getString("language_" + lang));
        for (int i = 0; i < LANGS.length; i++) {
            langButtons[i].setText(JStringUtil.getString(LANGS[i]));
            langButtons[i].setChecked(LANGS[i].equals(lang));
        }
        for (int i = 0; i < CITIES.length; i++) {
            cityButtons[i].setText(JStringUtil.getString(CITIES[i] + "_" + lang));
            cityButtons[i].setChecked(CITIES[i].equals(city));
        }

        viewBinding.selectMeter.setText(JStringUtil.getString("meter_" + lang));
        viewBinding.selectMile.setText(JStringUtil.getString("mile_" + lang));
        boolean isMile = "mile".equals(DashboardUtil.getInstance().getDistanceUnit());
        viewBinding.selectMile.setChecked(isMile);
        viewBinding.selectMeter.setChecked(!isMile);

        viewBinding.doneButton.setText(JStringUtil.getString("ok_" + lang));
        viewBinding.closeButton.setOnClickListener(v -> dismiss());
        viewBinding.doneButton.setOnClickListener(v -> onDone(city));
    }

    private void onDone(String city) {
        String newLang = checked(langButtons, LANGS, lang);
        String newCity = checked(cityButtons, CITIES, city);
        String newCityLang = newCity + "_" + newLang;
        // The same names the intro screen's meterText looks up: "meter_" / "mile_" + lang.
        DashboardUtil.getInstance().setDistaceUnit(viewBinding.selectMile.isChecked() ? "mile" : "meter");

        JihachulActivity activity = (JihachulActivity) getActivity();
        dismiss();
        if (activity == null) {
            return;
        }

        if (!mapDownloaded) {
            // Intro screen: the start button downloads whatever city_lang holds.
            activity.city_lang = newCityLang;
            activity.lang = newLang;
            activity.setIntroTexts();
        } else if (!newCityLang.equals(city_lang)) {
            if (new FileHasCheckModule().hasDataHasDrive(newCityLang, activity)) {
                // Saves the point under the new city and restarts the main screen.
                activity.city_lang = newCityLang;
                activity.lang = newLang;
                activity.HideUpdateDownloadProgressAndRefresh();
            } else {
                // The download dialog switches city_lang to these when it finishes.
                activity.selectCity = newCity;
                activity.selectLang = newLang;
                activity.setClickUpdateButton(newCity);
            }
        }
    }

    /**
     * The value of the checked button, or current when none is checked.
     */
    private static String checked(RadioButton[] buttons, String[] values, String current) {
        for (int i = 0; i < buttons.length; i++) {
            if (buttons[i].isChecked()) {
                return values[i];
            }
        }
        return current;
    }
}
