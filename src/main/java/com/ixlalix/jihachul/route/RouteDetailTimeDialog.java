/*
 * Shows a list of schedule times so the user can pick one departure. The caller creates the dialog
 * through newInstance, which stores the city and language in the arguments. The caller then
 * supplies the list, the highlighted position and a listener before the view is built. Tapping a
 * row dismisses the dialog, stores the chosen Schedule_Data as the ListView's tag and calls the
 * listener with the ListView, so the listener reads the choice through getTag.
 */
package com.ixlalix.jihachul.route;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.ixlalix.jihachul.R;
import com.ixlalix.jihachul.information.Schedule_Data;
import com.ixlalix.jihachul.util.JStringUtil;

import java.util.ArrayList;

public class RouteDetailTimeDialog extends DialogFragment {
    private final String TAG = "RouteDetailTimeDialog";

    private String city_lang;
    private String lang;
    private ListView mListView;

    /**
     * Not saved in the arguments, so a fragment re-created by the system starts with this empty
     * list.
     */
    private ArrayList<Schedule_Data> scheduleDataArrayList = new ArrayList<>();

    /**
     * Position highlighted in yellow and scrolled to when the list opens.
     */
    private int mSelection;

    private View.OnClickListener mSelectedListener;

    public static RouteDetailTimeDialog newInstance(String city_lang, String lang) {
        Bundle args = new Bundle();
        args.putString("CITY_TEXT", city_lang);
        args.putString("LANG", lang);

        RouteDetailTimeDialog fragment = new RouteDetailTimeDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Must be called before the view is created, because onViewCreated builds the adapter from
     * these fields.
     */
    public void setCurrentInfo(ArrayList<Schedule_Data> scheduleData, int selection) {
        scheduleDataArrayList = scheduleData;
        mSelection = selection;
    }

    public void setOnSelectedListener(View.OnClickListener l) {
        mSelectedListener = l;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogNoBorder);
        // Without arguments, lang stays null; the adapter's lang.equals would then throw, and its
        // catch block would leave the row only partly bound.
        if (getArguments() != null) {
            city_lang = getArguments().getString("CITY_TEXT");
            lang = getArguments().getString("LANG");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_route_detail_time, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // dialog close allow
        getDialog().setCanceledOnTouchOutside(true);

        // Null only when setCurrentInfo was given null; the list is then left unbound.
        if (scheduleDataArrayList != null) {
            mListView = (ListView) view.findViewById(R.id.lv_subway_v2_route_detail_time_view_list);

            TimeAdapter timeAdapter = new TimeAdapter(getActivity(), R.layout.item_route_detail_time_dialog_list, scheduleDataArrayList);
            mListView.setAdapter(timeAdapter);
            mListView.setSelection(mSelection);
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // The dialog is dismissed before the tag is set and the listener called, so
                    // the listener must not depend on the dialog still showing.
                    dismissAllowingStateLoss();

                    Schedule_Data schedule = (Schedule_Data) mListView.getItemAtPosition(i);
                    mListView.setTag(schedule);

                    if (mSelectedListener != null)
                        mSelectedListener.onClick(mListView);
                }
            });
        }
    }

    // custom adapter
    private class TimeAdapter extends ArrayAdapter<Schedule_Data> {
        private Context context;
        private int resource;

        /**
         * Keeps the context and row layout so getView can inflate new rows.
         */
        public TimeAdapter(Context cont, int rsc, ArrayList<Schedule_Data> scheduleData) {
            super(cont, rsc, scheduleData);
            context = cont;
            resource = rsc;
        }

        /**
         * Reuses convertView when given. The time shows the first five characters of minutes, e.g.
         * "08:15:30" becomes "08:15". The selected position is drawn in 0xFFFFD400 and the other
         * rows in white.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = null;
            if (convertView == null) {
                view = LayoutInflater.from(context).inflate(resource, parent, false);
            } else {
                view = convertView;
            }

            try {
                TextView tv_time = (TextView) view.findViewById(R.id.tv_subway_v2_route_detail_time_picker);
                ImageView iv_rapid = (ImageView) view.findViewById(R.id.iv_subway_v2_route_detail_time_rapid_image);

                Schedule_Data data = getItem(position);
                tv_time.setVisibility(View.VISIBLE);
                tv_time.setText(data.getMinutes().substring(0, 5));

                if (position == mSelection) {
                    tv_time.setTextColor(0xFFFFD400);
                } else {
                    tv_time.setTextColor(0xFFFFFFFF);
                }

                // train image check
                if (JStringUtil.isRapidTrain(data.getStation_code())) {
                    // A trainCode containing "_s" selects the super-rapid badge. The language
                    // codes "e", "j", "c" and "t" pick their own drawables, and any other value
                    // falls back to the "_k" one.
                    if (data.getTrainCode().contains("_s")) {
                        // super rapid -----------
                        if (lang.equals("e")) {
                            iv_rapid.setBackgroundResource(R.drawable.subway_sub_superrapid_e);
                        } else if (lang.equals("j")) {
                            iv_rapid.setBackgroundResource(R.drawable.subway_sub_superrapid_j);
                        } else if (lang.equals("c")) {
                            iv_rapid.setBackgroundResource(R.drawable.subway_sub_superrapid_c);
                        }  else if (lang.equals("t")) {
                            iv_rapid.setBackgroundResource(R.drawable.subway_sub_superrapid_t);
                        } else {
                            iv_rapid.setBackgroundResource(R.drawable.subway_sub_superrapid_k);
                        }
                    } else {
                        // rapid -----------
                        if (lang.equals("e")) {
                            iv_rapid.setBackgroundResource(R.drawable.subway_sub_rapid_e);
                        } else if (lang.equals("j")) {
                            iv_rapid.setBackgroundResource(R.drawable.subway_sub_rapid_j);
                        } else if (lang.equals("c")) {
                            iv_rapid.setBackgroundResource(R.drawable.subway_sub_rapid_c);
                        } else if (lang.equals("t")) {
                            iv_rapid.setBackgroundResource(R.drawable.subway_sub_rapid_t);
                        } else {
                            iv_rapid.setBackgroundResource(R.drawable.subway_sub_rapid_k);
                        }
                    }
                    iv_rapid.setVisibility(View.VISIBLE);
                } else {
                    iv_rapid.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                // Any failure while binding is only printed, and the row is still returned as far
                // as it was filled.
                e.printStackTrace();
            }

            return view;
        }
    }
}
