// Stand-in for Google Play services' open-source licences screen: a plain activity that lists the
// libraries the app is built with and their licences, under the title set by setActivityTitle.
package com.google.android.gms.oss.licenses;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class OssLicensesMenuActivity extends AppCompatActivity {
    private static String activityTitle = "Open source licenses";

    private static final String[] LIBRARIES = {
            "AndroidX (AppCompat, Activity, Fragment, Core, RecyclerView, CardView, ViewPager, Lifecycle, ViewBinding, Annotation) - Apache License 2.0",
            "Gson - Apache License 2.0",
            "OkHttp and Logging Interceptor - Apache License 2.0",
            "Okio - Apache License 2.0",
            "Kotlin Standard Library - Apache License 2.0",
            "Guava - Apache License 2.0",
            "json-simple - Apache License 2.0",
            "AndroidSVG - Apache License 2.0",
            "Universal Image Loader - Apache License 2.0",
    };

    public static void setActivityTitle(String title) { activityTitle = title; }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(activityTitle);
        ListView list = new ListView(this);
        TextView header = new TextView(this);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        header.setPadding(pad, pad, pad, pad);
        header.setTextSize(20);
        header.setText(activityTitle);
        list.addHeaderView(header, null, false);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, LIBRARIES));
        setContentView(list);
    }
}
