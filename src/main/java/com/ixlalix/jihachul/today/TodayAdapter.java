/*
 * Backs the today screen's RecyclerView: each TodayItem in the shared list picks a row type,
 * onCreateViewHolder inflates a matching layout and holder, and onBindViewHolder hands off to a
 * bind method for that type. Row content is not kept in the items but in adapter fields (weather
 * values, news list, banner view). The set...Information methods replace those fields and call
 * notifyDataSetChanged, so every visible row is rebound from the latest data. Tapping a fortune
 * icon or a headline starts an ACTION_VIEW intent from the stored Context. The holders are inner
 * classes, so LuckViewHolder can use the adapter's Context to look up view IDs by name.
 */
package com.ixlalix.jihachul.today;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixlalix.jihachul.R;
import com.ixlalix.jihachul.api.scheme.News;
import com.ixlalix.jihachul.util.JStringUtil;
import com.ixlalix.jihachul.util.PreferenceUtil;
import com.mopub.mobileads.MoPubView;

import java.util.ArrayList;
import java.util.List;

public class TodayAdapter extends RecyclerView.Adapter {

    private Context _context;
    /**
     * This is the same list object the caller keeps (TodayFragment passes its mTodayItems), so the
     * caller's changes show up once it calls notifyDataSetChanged; there is one row per entry.
     */
    private ArrayList<TodayItem> _objects;
    /**
     * 날씨 -----------------------------
     */
    private String city_text;
    /**
     * Index into the weatherIcons array in onBindWeatherViewHolder, valid from 0 to 6; any other
     * value throws there and the row is hidden.
     */
    private int resourceId;
    /**
     * Whole degrees, shown as they are with a C unit, or converted to Fahrenheit when the
     * preference asks for it.
     */
    private int temperature;

    /**
     * 뉴스 ------------------------------
     */
    private List<News> _newslist;

    /**
     * 배너 광고 뷰 -----------------------------------
     */
    private MoPubView mMoPubView;

    /**
     * 리스너 -----------------------------------
     */
    private View.OnClickListener _listener;

    /**
     * Today Adapter Construct Method.
     *
     * @param context   Context
     * @param lang      language code
     * @param languages list of TodayItem
     */
    public TodayAdapter(Context context, String lang, ArrayList<TodayItem> languages) {
        // Starts empty so the news bind loop has zero rows to fill until setNewsInformation
        // supplies a list.
        _newslist = new ArrayList<>();
        _context = context;
        _lang = lang;
        _objects = languages;
    }

    @Override
    public int getItemCount() {
        return _objects.size();
    }

    @Override
    public int getItemViewType(int position) {
        // onCreateViewHolder and onBindViewHolder switch on this value, so both rely on the same
        // TodayItem constants.
        return _objects.get(position).getViewType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        switch (viewType) {
            case TodayItem.TYPE_WEATHER:
                return new WeatherViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.subway_v2_today_weather_view, parent, false), viewType);
            case TodayItem.TYPE_LUCK:
                return new LuckViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.subway_v2_today_luck_view, parent, false), viewType);
            case TodayItem.TYPE_NEWS:
                return new NewsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.subway_v2_today_news_view, parent, false), viewType);
            case TodayItem.TYPE_AD_BANNER:
                return new AdBannerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.subway_v2_today_ad_view, parent, false), viewType);
            default:
                break;

        }
        // Any view type without a case above falls back to the weather layout, held by a
        // DummyViewHolder.
        return new DummyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.subway_v2_today_weather_view, parent, false), viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TodayItem item = _objects.get(position);

        // Switches on the type the holder was created with, so each cast below matches the class
        // onCreateViewHolder returned; the default cast relies on the DummyViewHolder fallback
        // there.
        switch (holder.getItemViewType()) {
            case TodayItem.TYPE_WEATHER:
                onBindWeatherViewHolder((WeatherViewHolder) holder, item, position);
                break;
            case TodayItem.TYPE_LUCK:
                onBindLuckViewHolder((LuckViewHolder) holder, item, position);
                break;
            case TodayItem.TYPE_NEWS:
                onBindNewsViewHolder((NewsViewHolder) holder, item, position);
                break;
            case TodayItem.TYPE_AD_BANNER:
                onBindAdBannerViewHolder((AdBannerViewHolder) holder, item, position);
                break;
            default:
                onBindDummyViewHolder((DummyViewHolder) holder, item, position);
                break;
        }
    }

    /**
     * Nothing to bind: the fallback row keeps the layout as it was inflated.
     */
    private void onBindDummyViewHolder(DummyViewHolder holder, TodayItem item, int position) {

    }

    private void onBindWeatherViewHolder(WeatherViewHolder holder, TodayItem item, int position) {
        // Order matters: resourceId picks an icon by position, 0 sunny through 6 windy.
        int[] weatherIcons = {R.drawable.icon_weather_sunny,
                R.drawable.icon_weather_bright,
                R.drawable.icon_weather_cloud,
                R.drawable.icon_weather_rain,
                R.drawable.icon_weather_snow,
                R.drawable.icon_weather_fog,
                R.drawable.icon_weather_windy};

        // With no city yet (null or empty, as before setWeatherInformation has run), the row is
        // hidden instead of showing empty fields.
        if (TextUtils.isEmpty(city_text) == true) {
            holder.itemView.setVisibility(View.GONE);
        } else {
            // Any exception while filling the row, such as an out-of-range resourceId, also hides
            // the row.
            try {
                holder.weatherImageView.setImageResource(weatherIcons[resourceId]);

                // Fahrenheit is used only when the stored preference equals "1"; a missing value
                // defaults to "0", which means Celsius.
                boolean tonghwa = PreferenceUtil.getProperty(_context, "KEY_DISPLAY_WEATHER_IN_F", "0").equals("1");
                // Integer arithmetic truncates: 21 gives 21*9/5 = 37, plus 32 = 69, where the
                // exact value is 69.8.
                int tempValue = tonghwa ? temperature * 9 / 5 + 32 : temperature;
                String tempUnit = tonghwa ? "F" : "C";
                holder.temperatureTextView.setText(String.format("%d\u00B0%s", tempValue, tempUnit));
                holder.locationTextView.setText(JStringUtil.getString(city_text));

                // Set VISIBLE explicitly because a recycled holder may have been hidden by an
                // earlier bind.
                holder.itemView.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();

                holder.itemView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Language code set once in the constructor and used as the suffix of the string keys looked
     * up through JStringUtil.
     */
    private String _lang;

    private void onBindLuckViewHolder(final LuckViewHolder holder, TodayItem item, int position) {
        try {
            // The title comes from JStringUtil under a key made of today_luck_ followed by the
            // language code.
            holder.luckTextView.setText(JStringUtil.getString("today_luck_" + this._lang));

            // A listener is set on each of the twelve icons on every bind; if an entry is null,
            // the exception stops the loop and the catch leaves the later icons without listeners.
            for (int i = 0; i < holder.luckIamgeViews.length; i++) {
                holder.luckIamgeViews[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Each icon's tag, read as a String, becomes the search term in the query
                        // URL; a tag that is not a String throws ClassCastException on tap.
                        String luck_Key = (String) view.getTag();
                        String url = "https://m.search.zum.com/search.zum?method=uni&option=accu&query=" + luck_Key + "&qm=g_fortune.malang&rc=fortune";
                        // ACTION_VIEW leaves the choice of app for the URL to the system.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        _context.startActivity(intent);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onBindNewsViewHolder(NewsViewHolder holder, TodayItem item, int position) {
        // Fills at most six headlines. With four news items, only text views 0 to 3 get text, tag
        // and listener, and the rest are left as they are.
        int n = Math.min(holder.newsTextView.length, _newslist.size());
        for (int i = 0; i < n; ++i) {
            final TextView newsTv = holder.newsTextView[i];
            newsTv.setText(_newslist.get(i).getTitle());
            // The link is kept in the view's tag so the listener can read it back on tap without
            // capturing the loop index.
            newsTv.setTag(_newslist.get(i).getLink());
            newsTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String url = (String) view.getTag();
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    _context.startActivity(intent);
                }
            });
        }

        holder.newsTitleTextView.setText(JStringUtil.getString("news_" + this._lang));
    }

    private void onBindAdBannerViewHolder(AdBannerViewHolder holder, TodayItem item, int position) {
        // A View can have only one parent, so the banner is added only to an empty container.
        // Rebinding the same holder therefore does not add it twice, and nothing is added until
        // setAdBannerInformation supplies a non-null view.
        if (holder.adContainer.getChildCount() == 0
                && mMoPubView != null) {
            holder.adContainer.addView(mMoPubView);
        }
    }

    /**
     * Stores one weather snapshot and rebinds every row; passing a non-empty city is what makes
     * the weather row visible.
     */
    public void setWeatherInformation(String city_Text, int tempervalue, int resId) {
        this.city_text = city_Text;
        this.temperature = tempervalue;
        this.resourceId = resId;
        this.notifyDataSetChanged();
    }

    /**
     * Replaces the list reference rather than copying it, then rebinds; the news row shows at most
     * the first six entries.
     */
    public void setNewsInformation(List<News> list) {
        _newslist = list;
        this.notifyDataSetChanged();
    }

    /**
     * Only stores the view; onBindAdBannerViewHolder places it into a row for a TYPE_AD_BANNER
     * item.
     */
    public void setAdBannerInformation(MoPubView mMoPubView) {
        this.mMoPubView = mMoPubView;
        this.notifyDataSetChanged();
    }

    public void setEventClickListener(View.OnClickListener ln) {
        _listener = ln;
    }

    public final class AdBannerViewHolder extends RecyclerView.ViewHolder {

        public final FrameLayout adContainer;

        public AdBannerViewHolder(View itemView, int viewType) {
            super(itemView);

            adContainer = (FrameLayout) itemView.findViewById(R.id.ad_container);
        }
    }

    public final class NewsViewHolder extends RecyclerView.ViewHolder {

        public final TextView newsTitleTextView;
        public final TextView[] newsTextView;

        public NewsViewHolder(View itemView, int viewType) {
            super(itemView);

            newsTitleTextView = (TextView) itemView.findViewById(R.id.newsTitleTextView);
            // Six slots, filled from newsTextView1 to newsTextView6 in order; this length caps the
            // number of headlines shown.
            newsTextView = new TextView[6];
            newsTextView[0] = (TextView) itemView.findViewById(R.id.newsTextView1);
            newsTextView[1] = (TextView) itemView.findViewById(R.id.newsTextView2);
            newsTextView[2] = (TextView) itemView.findViewById(R.id.newsTextView3);
            newsTextView[3] = (TextView) itemView.findViewById(R.id.newsTextView4);
            newsTextView[4] = (TextView) itemView.findViewById(R.id.newsTextView5);
            newsTextView[5] = (TextView) itemView.findViewById(R.id.newsTextView6);
        }
    }

    public final class LuckViewHolder extends RecyclerView.ViewHolder {

        public final TextView luckTextView;
        public final ImageView[] luckIamgeViews;

        public LuckViewHolder(View itemView, int viewType) {
            super(itemView);

            luckTextView = (TextView) itemView.findViewById(R.id.today_luck_title_textview);
            // Twelve icons whose IDs, luck_item_0 to luck_item_11, are looked up by name through
            // getIdentifier on the adapter's Context rather than through R.id constants.
            luckIamgeViews = new ImageView[12];
            for (int i = 0; i < luckIamgeViews.length; i++) {
                String id = "luck_item_" + i;
                int resId = _context.getResources().getIdentifier(id,
                        "id", _context.getPackageName());
                luckIamgeViews[i] = (ImageView) itemView.findViewById(resId);
            }
        }
    }

    public final class WeatherViewHolder extends RecyclerView.ViewHolder {

        public final ImageView weatherImageView;
        public final TextView temperatureTextView;
        public final TextView locationTextView;

        public WeatherViewHolder(View itemView, int viewType) {
            super(itemView);

            weatherImageView = (ImageView) itemView.findViewById(R.id.weatherImageView);
            temperatureTextView = (TextView) itemView.findViewById(R.id.temperatureTextView);
            locationTextView = (TextView) itemView.findViewById(R.id.locationTextView);
        }
    }

    /**
     * Holder for any view type without its own case; it keeps no view references.
     */
    public final class DummyViewHolder extends RecyclerView.ViewHolder {

        public DummyViewHolder(View itemView, int viewType) {
            super(itemView);
        }
    }
}
