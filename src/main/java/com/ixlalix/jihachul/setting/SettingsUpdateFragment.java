/*
 * Shows an update notice whose title and message come from a version record passed as a JSON
 * string, with a button that opens the update link. The JSON string and a one-letter language code
 * arrive through newInstance arguments, are written into saved state, and are reparsed into a
 * Version each time the view is created. The language code picks the locale key for the texts and
 * the suffix for the button label. onBackPressed lets a host remove the fragment directly.
 */
package com.ixlalix.jihachul.setting;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixlalix.jihachul.R;
import com.ixlalix.jihachul.api.scheme.Version;
import com.ixlalix.jihachul.util.JStringUtil;
import com.ixlalix.jihachul.util.StringUtil;
import com.ixlalix.jihachul.util.ViewRecycleManager;

public class SettingsUpdateFragment extends Fragment implements View.OnClickListener {

    /**
     * Raw JSON is kept so it can be saved and reparsed; mVersion is derived from it in
     * onViewCreated.
     */
    private String mVersionJsonString;
    private Version mVersion;
    private String mlang;

    public static SettingsUpdateFragment newInstance(String versionJsonString, String lang) {
        Bundle bundle = new Bundle();
        bundle.putString("versionJsonString", versionJsonString);
        bundle.putString("lang", lang);

        SettingsUpdateFragment fragment = new SettingsUpdateFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the layout's root parameters are not resolved against the
        // container.
        View view = inflater.inflate(R.layout.fragment_setting_update, null, false);

        return view;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putString("versionJsonString", mVersionJsonString);
        outState.putString("lang", mlang);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Saved state is read first and the arguments second, so whenever arguments exist their
        // values win.
        if (savedInstanceState != null) {
            mVersionJsonString = savedInstanceState.getString("versionJsonString");
            mlang = savedInstanceState.getString("lang");
        }
        if (getArguments() != null) {
            mVersionJsonString = getArguments().getString("versionJsonString");
            mlang = getArguments().getString("lang");
        }

        Gson gson = new Gson();
        // Parses the string into a Gson JsonObject and wraps it; onClick relies on this having
        // run.
        mVersion = new Version(gson.fromJson(mVersionJsonString, JsonObject.class));


        TextView title = view.findViewById(R.id.tv_subway_v2_setting_force_update_title);
        TextView message = view.findViewById(R.id.tv_subway_v2_setting_force_update_message);
        Button button = view.findViewById(R.id.btn_subway_v2_setting_update_force_update);


        // Maps the one-letter code to a locale key: "k" to "ko", "e" to "en", "j" to "ja"; any
        // other code leaves the layout's own texts in place.
        switch (mlang) {
            case "k":
                title.setText(mVersion.getTitle("ko"));
                message.setText(mVersion.getMessage("ko"));
                break;
            case "e":
                title.setText(mVersion.getTitle("en"));
                message.setText(mVersion.getMessage("en"));
                break;
            case "j":
                title.setText(mVersion.getTitle("ja"));
                message.setText(mVersion.getMessage("ja"));
                break;


        }

        // The label key uses the raw one-letter code, e.g. "Update_Title_e".
        button.setText(JStringUtil.getString("Update_Title_" + mlang));
        button.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_subway_v2_setting_update_force_update:
                Intent marketLaunch = new Intent(Intent.ACTION_VIEW);

                // Prefers the link from the version record; when that is not a valid string, it
                // falls back to the store details URI built from this app's own package name.
                if (StringUtil.isValidString(mVersion.getLinkPath())) {
                    marketLaunch.setData(Uri.parse(mVersion.getLinkPath()));
                } else {
                    marketLaunch.setData(Uri.parse("market://details?id=" + getActivity().getApplicationInfo().packageName));
                }
                startActivity(marketLaunch);
                break;
        }

    }

    @Override
    public void onDestroyView() {
        // Recycles the view tree while getView still returns it, before super tears the view down.
        ViewRecycleManager.recycleView(getView());
        super.onDestroyView();
    }

    /**
     * Removes this fragment from the manager that holds it; commitAllowingStateLoss lets the
     * removal go through even after the host's state has been saved.
     */
    public void onBackPressed() {
        FragmentManager fm = getFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.remove(this);
        ft.commitAllowingStateLoss();
    }

}
