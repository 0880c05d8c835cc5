/*
 * Shows one station's details on three swipeable pages (timetable, station information, exit
 * information), under a top panel holding the title, a bookmark toggle, up to five line-mark
 * buttons and a close button. onCreate reads the city, language and station name from the intent.
 * It loads every same-named station from the city's .zdb store, drops rapid-train and ITX entries,
 * and picks the entry whose code matches the passed station code. mCurrentJihachulData and
 * stationIndex are shared state that both setTopPanelLayout and the pager adapter read, so they
 * must be set before either runs. Tapping another line mark swaps the current entry and rebuilds
 * all pages on the same tab, while close and back both go through the review-popup path.
 */
package com.ixlalix.jihachul.information;

import android.app.AlertDialog;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixlalix.jihachul.JihachulData;
import com.ixlalix.jihachul.R;
import com.ixlalix.jihachul.base.BaseActivity;
import com.ixlalix.jihachul.bookmark.FavorateDataBase;
import com.ixlalix.jihachul.common.ZModeDataBase_Store;
import com.ixlalix.jihachul.dashboards.DashboardStationsStore;
import com.ixlalix.jihachul.util.AppUtil;
import com.ixlalix.jihachul.util.JLineMarks;
import com.ixlalix.jihachul.util.JStringUtil;
import com.ixlalix.jihachul.util.StringUtil;
import com.ixlalix.jihachul.util.ViewRecycleManager;

import it.neokree.materialtabs.MaterialTab;
import it.neokree.materialtabs.MaterialTabHost;
import it.neokree.materialtabs.MaterialTabListener;

import java.util.ArrayList;

public class JihachulInfomationActivity extends BaseActivity implements View.OnClickListener, MaterialTabListener {

    private final String TAG = JihachulInfomationActivity.class.getSimpleName();
    private String city_lang;
    private String lang;
    private String stationName;
    private LinearLayout mTopPanelLayout;
    private MaterialTabHost mMaterialTabHost;
    private ViewPager mViewPager;

    public static final int MENU_TIME_TABLE = 0;
    public static final int MENU_MAX = 3;
    /**
     * Index of the page opened first, taken from the "menuIndex" extra and defaulting to the
     * timetable page; the MENU_ constants match the adapter's page order.
     */
    private int MENU_TYPE = MENU_TIME_TABLE;
    public static final int MENU_STATION_INFORMATION = 1;
    public static final int MENU_STATION_EXIT_INFORMATION = 2;

    private TextView mStationNameTextView;
    private ImageView mBookmarkButton;
    private FavorateDataBase mFavorateDataBase;
    private JihachulData mCurrentJihachulData;
    /**
     * Index into jihachulList, and also into mLineMarkButton, because button i always shows list
     * entry i.
     */
    private int stationIndex = 0;
    private ArrayList<JihachulData> jihachulList = new ArrayList<JihachulData>();
    /**
     * One button per line entry; for entries past the fifth, the button access in
     * setTopPanelLayout throws and the per-entry catch skips them.
     */
    private Button[] mLineMarkButton = new Button[5];
    private Button mCloseButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);

        // The screen_type resource string decides rotation: tablets follow the user's setting, and
        // everything else is held in portrait with sensor flipping.
        if (getString(R.string.screen_type).equals("tablet")) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }
        setContentView(R.layout.activity_information);

        // Edge-to-edge drawing lets content run under the system bars, so the root view is padded
        // by their insets to keep controls reachable.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        Bundle extras = getIntent().getExtras();
        try {
            if(extras != null) {
                city_lang = extras.getString("CITY_TEXT");
                lang = extras.getString("LANG");
                stationName = extras.getString("Station name");
                MENU_TYPE = extras.getInt("menuIndex", MENU_TIME_TABLE);
            }

            // Missing extras leave all three values null, so this check also covers extras ==
            // null; every later lookup and page needs all three values.
            if(city_lang == null || lang == null || stationName == null) {
                finish();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            finish();
            return;
        }

        jihachulList.clear();
        ZModeDataBase_Store zModeDataBase_store = new ZModeDataBase_Store(this, city_lang + ".zdb");
        ArrayList<JihachulData> list = zModeDataBase_store.getStationListLikeName(stationName);

        for(int i = 0; i < list.size(); i++) {
            JihachulData data = list.get(i);
            // Rapid-train codes and codes starting with "ITX" are left out, so they get neither a
            // line-mark button nor pages.
            if(JStringUtil.isRapidTrain(data.getCode())|| data.getCode().startsWith("ITX")) {
                continue;
            }
            jihachulList.add(data);
        }

        // The caller's station is looked up by its code in this list. Without a match the first
        // matching line is used.
        for(int i = 0; i < jihachulList.size(); i++) {
            // extras is non-null here because the check above would already have finished the
            // activity; if several entries share the code, the last match wins.
            if(jihachulList.get(i).getCode().equals(extras.getString("Station code"))) stationIndex = i;
        }
        try {
            mCurrentJihachulData = jihachulList.get(stationIndex);
        } catch (Exception e) {
            // stationIndex is 0 or an index found in the list, so the lookup fails only when
            // filtering left nothing, and then the screen closes.
            if(jihachulList.isEmpty()) {
                finish();
                return;
            }
            stationIndex = 0;
            mCurrentJihachulData = jihachulList.get(stationIndex);
        }

        // Needs mCurrentJihachulData for the title, colour and bookmark state, so it runs after
        // the station has been chosen.
        setTopPanelLayout();

        mViewPager = (ViewPager) findViewById(R.id.viewpager);
        mViewPager.setAdapter(new InfoViewPagerAdapter(getSupportFragmentManager()));
        // The pager and tab host stay in step in both directions: a swipe selects the tab here,
        // and a tab tap moves the pager in onTabSelected.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mMaterialTabHost.setSelectedNavigationItem(position);
            }
        });
        mMaterialTabHost = (MaterialTabHost)findViewById(R.id.materialTabHost);
        mMaterialTabHost.addTab(mMaterialTabHost.newTab().setText(JStringUtil.getString("Time_" + lang)).setTabListener(this));
        mMaterialTabHost.addTab(mMaterialTabHost.newTab().setText(JStringUtil.getString("stationInformation_" + lang)).setTabListener(this));
        mMaterialTabHost.addTab(mMaterialTabHost.newTab().setText(JStringUtil.getString("Around_" + lang)).setTabListener(this));
        // Posted to the view's queue so the jump to MENU_TYPE runs after onCreate returns, with no
        // page animation.
        mViewPager.post(new Runnable() {
            @Override
            public void run() {
                mViewPager.setCurrentItem(MENU_TYPE, false);
            }
        });
    }

    @Override
    public void onTabReselected(MaterialTab tab) {}

    @Override
    public void onTabSelected(MaterialTab tab) {
        mViewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(MaterialTab tab) {}

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Errors from recycling the panel's parent hierarchy are only logged, so super.onDestroy
     * always runs.
     */
    @Override
    public void onDestroy() {
        try {
            if(mTopPanelLayout != null) {
                ViewRecycleManager.recycleView((View)mTopPanelLayout.getParent());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Builds its three fragments once in the constructor from mCurrentJihachulData, so changing
     * the current line needs a new adapter. The exit page receives only the station name, so it is
     * the same for every line.
     */
    private class InfoViewPagerAdapter extends FragmentPagerAdapter{
        private ArrayList<Fragment> fragments;
        private Fragment currentFragment;
        public InfoViewPagerAdapter(FragmentManager fm) {
            super(fm);
            fragments = new ArrayList<Fragment>();
            fragments.clear();
            fragments.add(StationTimeInfoFragment.newInstance(city_lang, lang, stationName, mCurrentJihachulData.getCode(), mCurrentJihachulData.getLine()));
            fragments.add(StationInfoFragment.newInstance(city_lang, lang, stationName, mCurrentJihachulData.getCode()));
            fragments.add(StationExitInfoFragment.newInstance(city_lang, lang, stationName));
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        /**
         * Records the fragment now shown; getCurrentFragment returns null until the pager first
         * calls this.
         */
        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            if (getCurrentFragment() != object) {
                currentFragment = ((Fragment) object);
            }
            super.setPrimaryItem(container, position, object);
        }

        /**
         * Removes each fragment with commitNow so that they are gone at once. FragmentPagerAdapter
         * looks up existing fragments by container id and position, and it would reattach these
         * old ones instead of asking a new adapter for fresh instances.
         */
        public void clearAll() {
            for(int i = 0; i < fragments.size(); i++) {
                getSupportFragmentManager().beginTransaction().remove(fragments.get(i)).commitNow();
            }
            fragments.clear();
        }
        public Fragment getCurrentFragment() {
            return currentFragment;
        }
    }

    /**
     * The view argument is unused, since onBackPressed passes null. When AppUtil returns no
     * dialog, the activity finishes at once with no transition; otherwise it finishes when the
     * dialog is dismissed.
     */
    private void onClickCloseButton(View view){
        AlertDialog dialog = AppUtil.showReviewPopup(this, this.lang);
        if(dialog == null) {
            finish();
            overridePendingTransition(0, 0);
        }
        else{
            dialog.setOnDismissListener(dialog1 -> {
                finish();
                overridePendingTransition(0, 0);
            });
        }
    }

    /**
     * For lang "k" the title is the name plus " (subName)" when a sub-name exists, so name "A"
     * with sub "B" gives "A (B)". For other languages it is the localized name, then the base name
     * with the real station code in parentheses; an invalid code is overwritten on the data object
     * with the "None_" text.
     */
    private void setTopPanelLayout() {
        mTopPanelLayout = (LinearLayout)findViewById(R.id.top_pannel_view);
        mTopPanelLayout.setBackgroundColor(JLineMarks.getLineColorResource(city_lang, mCurrentJihachulData));
        mStationNameTextView = (TextView)findViewById(R.id.stationTitleText);
        String stationNameStr = mCurrentJihachulData.getName();
        String subName = mCurrentJihachulData.getSubName();
        if(lang.equals("k")) {
            if(subName.length() > 0) {
                subName = " (" + subName + ")";
            }
        } else {
            stationNameStr = mCurrentJihachulData.getName(lang);
            if(!StringUtil.isValidString(mCurrentJihachulData.getReal_code())) {
                mCurrentJihachulData.setReal_code(JStringUtil.getString("None_" + lang));
            }
            subName = mCurrentJihachulData.getName() + " (" + JStringUtil.getString("realStationCode_" + lang) + " : " + mCurrentJihachulData.getReal_code() + ")";
        }
        mStationNameTextView.setText(stationNameStr + subName);
        mStationNameTextView.setSelected(true);

        // Created once and then reused by the bookmark and line-mark handlers.
        if(mFavorateDataBase == null) {
            mFavorateDataBase = new FavorateDataBase(this, "favorate.db");
        }

        LinearLayout mBookMarkLayout = (LinearLayout)findViewById(R.id.ll_subway_v2_top_panel_bookmark_parent);
        mBookMarkLayout.setOnClickListener(this);
        mBookmarkButton = (ImageView)findViewById(R.id.iv_subway_v2_top_panel_bookmark);
        mBookmarkButton.setSelected(mFavorateDataBase.hasStationFavorite(mCurrentJihachulData.getCode(), city_lang));

        mLineMarkButton[0] = (Button) findViewById(R.id.btn_subway_v2_station_mark_1);
        mLineMarkButton[1] = (Button) findViewById(R.id.btn_subway_v2_station_mark_2);
        mLineMarkButton[2] = (Button) findViewById(R.id.btn_subway_v2_station_mark_3);
        mLineMarkButton[3] = (Button) findViewById(R.id.btn_subway_v2_station_mark_4);
        mLineMarkButton[4] = (Button) findViewById(R.id.btn_subway_v2_station_mark_5);

        // All five marks are hidden and unselected first, so only one mark per list entry ends up
        // visible.
        mLineMarkButton[0].setSelected(false);
        mLineMarkButton[0].setVisibility(View.GONE);
        mLineMarkButton[1].setSelected(false);
        mLineMarkButton[1].setVisibility(View.GONE);
        mLineMarkButton[2].setSelected(false);
        mLineMarkButton[2].setVisibility(View.GONE);
        mLineMarkButton[3].setSelected(false);
        mLineMarkButton[3].setVisibility(View.GONE);
        mLineMarkButton[4].setSelected(false);
        mLineMarkButton[4].setVisibility(View.GONE);

        mLineMarkButton[stationIndex].setSelected(true);
        for(int i = 0 ; i < jihachulList.size() ; i++) {
            try {
                JihachulData data = jihachulList.get(i);
                mLineMarkButton[i].setBackgroundResource(JLineMarks.getLineMarkResource( city_lang, data));
                mLineMarkButton[i].setVisibility(View.VISIBLE);
                mLineMarkButton[i].setTag(String.valueOf(i));
                mLineMarkButton[i].setOnClickListener(this);
            } catch(Exception e) {
                e.printStackTrace();
            }
        }

        mCloseButton = (Button)findViewById(R.id.btn_subway_v2_close);
        mCloseButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Routes by view id, so the five line-mark buttons share one handler and the bookmark
        // reacts to taps on its parent layout.
        switch (v.getId()) {
            case R.id.ll_subway_v2_top_panel_bookmark_parent:
                onClickBookmarkButon(mBookmarkButton);
                break;
            case R.id.btn_subway_v2_station_mark_1:
            case R.id.btn_subway_v2_station_mark_2:
            case R.id.btn_subway_v2_station_mark_3:
            case R.id.btn_subway_v2_station_mark_4:
            case R.id.btn_subway_v2_station_mark_5:
                onClickLinemarkButton(v);
                break;
            case R.id.btn_subway_v2_close:
                onClickCloseButton(v);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back takes the same close path, so a review popup may appear instead of the screen
        // closing at once.
        onClickCloseButton(null);
    }

    /**
     * The icon's selected state mirrors whether the station is a favorite. Removing it deletes
     * from both the favorites DB and the dashboard store, while adding writes only to the
     * favorites DB.
     */
    private void onClickBookmarkButon(View v) {
        if(v.isSelected()){
            DashboardStationsStore dashboardStationsStore = new DashboardStationsStore(this, city_lang);
            mFavorateDataBase.deleteFavoStoreStation(mCurrentJihachulData.getCode(), city_lang);
            dashboardStationsStore.removeData(mCurrentJihachulData.getCode());
            v.setSelected(false);
        }
        else{
            mFavorateDataBase.putFavorateInThisStation(mCurrentJihachulData, city_lang);
            v.setSelected(true);
        }
    }

    /**
     * Tapping the already selected mark does nothing. Otherwise button i selects jihachulList
     * entry i, and the title, bookmark state and panel colour are refreshed the same way as in
     * setTopPanelLayout.
     */
    private void onClickLinemarkButton(View v) {
        if(v.isSelected()) return;
        for(int i = 0 ; i < mLineMarkButton.length ; i++) {
            if(v.equals(mLineMarkButton[i])) {
                mLineMarkButton[i].setSelected(true);
                mCurrentJihachulData = jihachulList.get(i);
                String stationNameStr = mCurrentJihachulData.getName();
                String subName = mCurrentJihachulData.getSubName();
                if(lang.equals("k")) {
                    if(subName.length() > 0) {
                        subName = "(" + subName + ")";
                    }
                } else {
                    stationNameStr = mCurrentJihachulData.getName(lang);
                    if(!StringUtil.isValidString(mCurrentJihachulData.getReal_code())) {
                        mCurrentJihachulData.setReal_code(JStringUtil.getString("None_" + lang));
                    }
                    subName = mCurrentJihachulData.getName() + "(" + JStringUtil.getString("realStationCode_" + lang) + " : " + mCurrentJihachulData.getReal_code() + ")";
                }
                mStationNameTextView.setText(stationNameStr + subName);
                mBookmarkButton.setSelected(mFavorateDataBase.hasStationFavorite(mCurrentJihachulData.getCode(), city_lang));
                mTopPanelLayout.setBackgroundColor(JLineMarks.getLineColorResource(city_lang, mCurrentJihachulData));
            } else {
                mLineMarkButton[i].setSelected(false);
            }
        }
        // Rebuild the pages for the newly selected line, keeping the current tab
        int index = mViewPager.getCurrentItem();
        ((InfoViewPagerAdapter)mViewPager.getAdapter()).clearAll();
        // The old fragments were built with the previous line's code, so a fresh adapter is
        // needed; jumping without animation keeps the user on the same tab.
        mViewPager.setAdapter(new InfoViewPagerAdapter(getSupportFragmentManager()));
        mViewPager.setCurrentItem(index, false);
    }
}
