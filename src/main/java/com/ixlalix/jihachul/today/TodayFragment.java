/*
 * Hosts the today screen. newInstance packs a city name and a language code into the arguments,
 * and onViewCreated reads them back, builds a TodayAdapter over the fragment's own mTodayItems
 * list and then fills that list with weather, fortune and news rows. Filling the list starts a
 * weather and a news request, and their callbacks push results into the adapter, which rebinds
 * every row. The adapter has to exist before initTodayItems runs, since the notify call and the
 * callbacks only reach it when mTodayAdapter is set. onDestroyView detaches and destroys the
 * banner view if one is held.
 */
package com.ixlalix.jihachul.today;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlalix.jihachul.R;
import com.ixlalix.jihachul.api.MalangAPI;
import com.ixlalix.jihachul.api.callback.RequestCallback;
import com.ixlalix.jihachul.api.scheme.News;
import com.ixlalix.jihachul.fragment.JFragment;
import com.ixlalix.jihachul.util.JStringUtil;
import com.ixlalix.jihachul.util.WeatherManager;
import com.mopub.common.util.Views;
import com.mopub.mobileads.MoPubView;

import java.util.ArrayList;
import java.util.List;

public class TodayFragment extends JFragment implements View.OnClickListener {

    private TodayAdapter mTodayAdapter;
    private ArrayList<TodayItem> mTodayItems = new ArrayList<>();

    private RecyclerView mTodayRecyclerView;
    private LinearLayoutManager mLinearLayoutManager;
    private MoPubView mMoPubView;

    private String city_Text;
    private String lang;
    private static final int REQUEST_CODE_REQUEST_PERMISSION_LIST = 1005;

    public static TodayFragment newInstance(String cityName, String lang) {

        // Fragments are meant to be created through this method so that onViewCreated finds both
        // argument keys.
        Bundle args = new Bundle();
        args.putString("CITY_TEXT", cityName);
        args.putString("LANG", lang);

        TodayFragment fragment = new TodayFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public TodayFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.subway_v2_today_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        city_Text = getArguments().getString("CITY_TEXT");
        lang = getArguments().getString("LANG");

        TextView tt = (TextView) view.findViewById(R.id.todayTitle);
        tt.setText(JStringUtil.getString("today_" + lang));

        // The adapter keeps a reference to mTodayItems, not a copy, so initTodayItems can refill
        // this list and notify it.
        mTodayAdapter = new TodayAdapter(getActivity(), lang, mTodayItems);
        mTodayAdapter.setEventClickListener(this);

        mTodayRecyclerView = (RecyclerView) view.findViewById(R.id.alarmTodayRecyclerView);
        mLinearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);

        mTodayRecyclerView.setLayoutManager(mLinearLayoutManager);
        mTodayRecyclerView.setAdapter(mTodayAdapter);
        initTodayItems();
    }

    @Override
    public void onDestroyView() {
        if (mMoPubView != null) {
            // Detaches the view from its parent before destroying it, then drops the reference so
            // that a second call skips this block.
            Views.removeFromParent(mMoPubView);
            mMoPubView.destroy();
            mMoPubView = null;
        }
        super.onDestroyView();
    }

    private void requestDataInfo() {
        requestWeather();
        requestNews();
    }

    private void initTodayItems() {
        // Clearing first keeps a repeated call from duplicating rows; the order of the adds sets
        // the row order: weather, fortune, news.
        mTodayItems.clear();
        mTodayItems.add(new TodayItem(TodayItem.TYPE_WEATHER));
        mTodayItems.add(new TodayItem(TodayItem.TYPE_LUCK));
        mTodayItems.add(new TodayItem(TodayItem.TYPE_NEWS));

        if (mTodayAdapter != null) {
            mTodayAdapter.notifyDataSetChanged();
        }

        requestDataInfo();
    }

    private void requestWeather() {
        // On success the adapter gets the city, temperature and icon index. onFailure does
        // nothing, so on a first load the weather row stays hidden because its city is still
        // unset.
        WeatherManager.getWeatherByCity(getActivity(), city_Text,
                new WeatherManager.OnWeatherListener() {
                    @Override
                    public void onSuccess(String city, int temperature, int resId) {
                        try {
                            if (mTodayAdapter != null) {
                                mTodayAdapter.setWeatherInformation(city, temperature, resId);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure() {

                    }
                });
    }

    /**
     * Requests the news list for the current language.
     */
    private void requestNews() {

        // Maps the one-letter language code to a two-letter code; any other code keeps the default
        // kr.
        String para = "kr";
        if (lang.equals("k")) {
            para = "kr";
        } else if (lang.equals("j")) {
            para = "jp";
        } else if (lang.equals("e")) {
            para = "en";
        }


        // On a response, the list object is handed to the adapter as it is. onException does
        // nothing, so the news row keeps its earlier entries, which means none on a first load.
        MalangAPI.getNews(new RequestCallback<ArrayList<News>>() {

            @Override
            public void onResponse(ArrayList<News> response) {
                try {
                    if (mTodayAdapter != null) {
                        mTodayAdapter.setNewsInformation(response);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onException(int requestId, Exception e) {

            }
        });
    }

    @Override
    public void onClick(View view) {

    }
}
