/*
 * Connects MoPub's custom banner event to the AdCrony SDK. loadBanner checks that the server
 * extras hold four keys, creates an AdCronyLib from them, attaches a listener and calls Show().
 * When an ad arrives, the listener inflates a layout, loads the ad image into it, adds an info
 * notice button and hands the view to MoPub. An SDK failure is reported as NO_FILL, and missing
 * keys are reported as ADAPTER_CONFIGURATION_ERROR. No state is kept between loads, so
 * onInvalidate has nothing to release.
 */
package com.mopub.mobileads;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.adxcorp.library.standard.korea.R;
import com.fsn.cauly.CaulyBrowserUtil;
import com.fsn.cauly.ImageCacheManager;
import com.zenrazo.adcronylib.AdCronyData;
import com.zenrazo.adcronylib.AdCronyLib;
import com.zenrazo.adcronylib.AdCronyListener;
import com.zenrazo.adcronylib.view.InfoNoticeButton;
import com.mopub.common.util.Dips;

import java.util.Map;

public class AdCronyBanner extends CustomEventBanner {

    /**
     * The server must send all four keys. Only the presence of each key is checked, so a key
     * mapped to null still passes validation.
     */
    private static final String APP_CODE    = "app_code";
    private static final String SLOT_ID     = "slot_id";
    private static final String BUNDLE_NAME = "bundle_name";
    private static final String ADUNIT_ID   = "adunit_id";

    @Override
    protected void loadBanner(Context context, final CustomEventBannerListener customEventBannerListener,
                              Map<String, Object> localExtras, Map<String, String> serverExtras) {
        // If any key is missing, no AdCronyLib is created and the else branch reports a
        // configuration error.
        if (extrasAreValid(serverExtras)) {
            String app_code    = serverExtras.get(APP_CODE);
            String slot_id     = serverExtras.get(SLOT_ID);
            String bundle_name = serverExtras.get(BUNDLE_NAME);
            String adunit_id   = serverExtras.get(ADUNIT_ID);

            // This final copy lets the anonymous listener and the click handler capture the
            // context.
            final Context context_ = context;
            // 6: ad type requested from AdCrony
            final AdCronyLib adCronyLib = new AdCronyLib(context, app_code, slot_id, 6, bundle_name, adunit_id );
            // The listener is attached before Show(), so the result callbacks are registered when
            // the request starts.
            adCronyLib.setAdListener(new AdCronyListener() {

                /**
                 *    해당 메소드는 AdCrony 서버로부터 광고를 성공적으로 수신할 경우 호출됩니다.
                 */
                @Override
                public void onRecv_AdCrony(AdCronyLib lib, int code, AdCronyData data) {
                    // Both values are final so the click handler can still use LINK after this
                    // callback returns.
                    final String IMG  = data.GetString("IMG");
                    final String LINK = data.GetString("LINK");

                    // The layout is inflated without a parent, and its root is the view passed to
                    // onBannerLoaded.
                    View bannerview = View.inflate(context_, R.layout.adcrony_banner_view,null);
                    RelativeLayout adCronyLayout = (RelativeLayout) bannerview.findViewById(R.id.adCronyLayout);
                    ImageView adImage = (ImageView) adCronyLayout.findViewById(R.id.image);
                    // The image is loaded through Cauly's shared image cache, keyed by the IMG
                    // URL.
                    ImageCacheManager.getInstance(context_).setImageBitmap(IMG, adImage);
                    adImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // MoPub is told about the click before the browser opens LINK.
                            customEventBannerListener.onBannerClicked();
                            CaulyBrowserUtil.openBrowser(context_, LINK);
                        }
                    });

                    // The 15 dp button size is converted to pixels for the device density. At a
                    // density of 2.0 this gives 30 px.
                    InfoNoticeButton btnAd = lib.getInfoNoticeButton(context_.getApplicationContext(), Dips.dipsToIntPixels(15, context_));
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    // The button is pinned to the right edge. It is added after the image, so it
                    // is drawn on top of it.
                    params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    btnAd.setLayoutParams(params);
                    adCronyLayout.addView(btnAd);

                    //Add the MoPubView to the View hierarchy
                    customEventBannerListener.onBannerLoaded(bannerview);
                }

                /**
                 *    해당 메소드는 AdCrony 광고 수신에 실패한 경우에 호출됩니다.
                 */
                @Override
                public void onFailed_AdCrony(AdCronyLib lib, int code, String message) {
                    // Every SDK failure becomes NO_FILL. The SDK's code and message are dropped.
                    customEventBannerListener.onBannerFailed(MoPubErrorCode.NO_FILL);
                }

                /**
                 *    Info Notice Button을 통한 광고 컨텐츠 추가 정보 보기가 활성화 되었을때, 호출됩니다.
                 */
                @Override
                public void onClick_LeftButton_AdCrony(AdCronyLib lib) {
                }

                /**
                 *    Info Notice Button을 통한 광고 컨텐츠 추가 정보 보기를 완료 하였을때, 호출됩니다.
                 */
                @Override
                public void onClick_RightButton_AdCrony(AdCronyLib lib) {
                }

                /**
                 *    해당 메소드는 AdCrony 광고가 닫힐 때 호출됩니다.
                 */
                @Override
                public void onClose_AdCrony(AdCronyLib lib) {
                }
            });
            // This starts the request. The result arrives only through the listener above.
            adCronyLib.Show();
        } else {
            customEventBannerListener
                    .onBannerFailed(MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);
        }
    }

    /**
     * AdCronyLib is held only in a local variable, so there is nothing here to release.
     */
    @Override
    protected void onInvalidate() {
    }

    /**
     * A null map returns false instead of throwing.
     */
    private boolean extrasAreValid(Map<String, String> serverExtras) {
        return (serverExtras != null
                && serverExtras.containsKey(APP_CODE)
                && serverExtras.containsKey(SLOT_ID)
                && serverExtras.containsKey(BUNDLE_NAME)
                && serverExtras.containsKey(ADUNIT_ID));
    }

}
