// Stand-in for the AdX ads SDK's banner: no ad network here, so a loaded banner is a plain grey
// placeholder of the banner's size.
package com.adxcorp.ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.adxcorp.ads.common.AdConstants;

public class BannerAd extends View {

    public BannerAd(Activity activity, String adUnitId, AdConstants.BANNER_AD_SIZE size) {
        super(activity);
        float density = activity.getResources().getDisplayMetrics().density;
        setLayoutParams(new ViewGroup.LayoutParams((int) (size.width * density), (int) (size.height * density)));
    }

    public void loadAd() { setBackgroundColor(0xFFCCCCCC); }

    public void destroy() { setBackground(null); }
}
