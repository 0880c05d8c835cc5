/*
 * Connects MoPub's custom native event to the Cauly SDK and produces one static native ad.
 * loadNativeAd checks for the app code and builds a CaulyStaticNativeAd, whose constructor sends
 * the request at once. When Cauly reports a chargeable ad, the first entry of its ad list is
 * copied into an AdItem and then onto the StaticNativeAd fields. The main image and the icon are
 * pre-cached, and only then is the ad reported as loaded. After that, prepare and clear attach and
 * detach the impression and click plumbing. recordImpression tells Cauly about the impression
 * using the stored ad id, and handleClick opens the destination URL.
 */
package com.mopub.nativeads;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.fsn.cauly.CaulyAdInfo;
import com.fsn.cauly.CaulyBrowserUtil;
import com.fsn.cauly.CaulyCustomAd;
import com.fsn.cauly.CaulyCustomAdListener;
import com.fsn.cauly.CaulyNativeAdInfoBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CaulyNative extends CustomEventNative {

    /**
     * This is the only server extra the adapter needs.
     */
    private static final String APP_CODE = "app_code";

    @Override
    protected void loadNativeAd(@NonNull final Context context,
                                @NonNull final CustomEventNativeListener customEventNativeListener,
                                @NonNull final Map<String, Object> localExtras,
                                @NonNull final Map<String, String> serverExtras) {
        // serverExtras: 설정에서 캐울리의 app_code를 넣어주세요
        if (extrasAreValid(serverExtras)) {
            // The new object is not stored here. It reaches MoPub only when its listener passes
            // CaulyStaticNativeAd.this to onNativeAdLoaded.
            final String appCode = serverExtras.get(APP_CODE);

            new CaulyStaticNativeAd(context,
                                    appCode,
                                    new ImpressionTracker(context),
                                    new NativeClickHandler(context),
                                    customEventNativeListener);
        } else {
            // A missing app_code ends the load before any Cauly object is created.
            customEventNativeListener.onNativeAdFailed(
                                                    NativeErrorCode.NATIVE_ADAPTER_CONFIGURATION_ERROR);
        }
    }

    /**
     * Only the key is checked, so an app_code mapped to null still passes.
     */
    private boolean extrasAreValid(final Map<String, String> serverExtras) {
        return serverExtras != null && serverExtras.containsKey(APP_CODE);
    }

    /**
     * A holder for one Cauly ad. Each field is copied from the ad map entry with the same name.
     */
    private class AdItem {
        public String id;
        public String title;
        public String subtitle;
        public String icon;
        public String image;
        public String linkUrl;
        public String image_l;
        public String image_r;
        public String image_content_type;
        public String description;
    }

    /**
     * Each value is cast to String. Absent keys simply leave the field null, but a value of
     * another type makes the cast throw, and the method then returns null. For example, a "title"
     * mapped to an Integer yields null, and the caller reports INVALID_RESPONSE.
     */
    private AdItem convertToAdItem(HashMap<String, Object> adInfo) {
        AdItem adItem;

        try {
            adItem = new AdItem();
            adItem.id = (String)adInfo.get("id");
            adItem.title = (String)adInfo.get("title");
            adItem.subtitle = (String)adInfo.get("subtitle");
            adItem.icon = (String)adInfo.get("icon");
            adItem.image = (String)adInfo.get("image");
            adItem.linkUrl = (String)adInfo.get("linkUrl");
            adItem.image_l = (String)adInfo.get("image_l");
            adItem.image_r = (String)adInfo.get("image_r");
            adItem.image_content_type = (String)adInfo.get("image_content_type");
            adItem.description = (String)adInfo.get("description");
        } catch (Exception e) {
            adItem = null;
        }

        return adItem;
    }

    /**
     * This is a non-static inner class, so its listener can call the outer instance's
     * convertToAdItem.
     */
    class CaulyStaticNativeAd extends StaticNativeAd {

        private final Context mContext;
        private final ImpressionTracker mImpressionTracker;
        private final NativeClickHandler mNativeClickHandler;
        private final CustomEventNativeListener mCustomEventNativeListener;
        private final CaulyCustomAd mCaulyAd;

        /**
         * Set only after a successful load. recordImpression checks it for null.
         */
        private String mAdId = null;

        /**
         * The constructor does all the loading work. It stores its collaborators, builds the
         * request info, registers the listener and calls requestAdData. So each construction
         * issues exactly one ad request.
         */
        public CaulyStaticNativeAd(final Context context,
                                   final String appCode,
                                   final ImpressionTracker impressionTracker,
                                   final NativeClickHandler nativeClickHandler,
                                   final CustomEventNativeListener customEventNativeListener) {
            mContext = context;
            mImpressionTracker = impressionTracker;
            mNativeClickHandler = nativeClickHandler;
            mCustomEventNativeListener = customEventNativeListener;

            // 광고 요청 정보
                final CaulyAdInfo adInfo = new CaulyNativeAdInfoBuilder(appCode)
                        .iconImageID(-1)
                        .mainImageID(-1)
                        .adRatio("720x480")
                        .build();

            // 광고 객체 생성
            mCaulyAd = new CaulyCustomAd(context);
            // 광고 요청 정보 설정
            mCaulyAd.setAdInfo(adInfo);
            // 광고 리스너 설정
            mCaulyAd.setCustomAdListener(new CaulyCustomAdListener(){

                /** 광고 정보 로드 완료 */
                public void onLoadedAd(boolean isChargeableAd) {
                    //**************************************************
                    //isChargeableAd - 과금 광고 여부
                    //**************************************************

                    if (isChargeableAd) {
                        // This branch runs only for chargeable ads. A non-chargeable result falls
                        // through to NETWORK_NO_FILL.
                        List<HashMap<String, Object>> adList = mCaulyAd.getAdsList();

                        // The request allows up to 15 ads, but only the first one in the list is
                        // used.
                        if (adList != null && adList.size() > 0) {
                            // Collects the URLs that must be cached before the ad is reported as
                            // loaded.
                            final List<String> imageUrls = new ArrayList<>();

                            // A null result means one of the ad's values was not a String.
                            final AdItem adItem = convertToAdItem(adList.get(0));
                            if (adItem == null) {
                                mCustomEventNativeListener.onNativeAdFailed(
                                                            NativeErrorCode.INVALID_RESPONSE);
                                return;
                            }

                            // The main image URL goes in first and the icon URL second. Both are
                            // set on the ad and also queued for pre-caching.
                            setMainImageUrl(adItem.image);
                            imageUrls.add(adItem.image);

                            setIconImageUrl(adItem.icon);
                            imageUrls.add(adItem.icon);

                            setTitle(adItem.title);
                            setText(adItem.description);
                            setClickDestinationUrl(adItem.linkUrl);
                            // Unlike the other fields, the call-to-action label is a fixed Korean
                            // string and does not come from the ad data.
                            setCallToAction("확인");

                            // Kept so that recordImpression can report this ad's impression to
                            // Cauly.
                            mAdId = adItem.id;
                            // The privacy icon's link is built by the SDK from the app code and
                            // this ad's id.
                            setPrivacyInformationIconClickThroughUrl(mCaulyAd.getOptoutUrl(appCode, adItem.id));

                            // Loading is reported only after every queued image is cached. A
                            // caching failure forwards its own NativeErrorCode unchanged.
                            NativeImageHelper.preCacheImages(mContext,
                                    imageUrls,
                                    new NativeImageHelper.ImageListener() {
                                        @Override
                                        public void onImagesCached() {
                                            mCustomEventNativeListener
                                                    .onNativeAdLoaded(
                                                            CaulyStaticNativeAd.this);
                                        }

                                        @Override
                                        public void onImagesFailedToCache(
                                                final NativeErrorCode errorCode) {
                                            mCustomEventNativeListener.onNativeAdFailed(errorCode);
                                        }
                                    });
                        } else {
                            // A null or empty ad list counts as an empty response, even though the
                            // ad was chargeable.
                            mCustomEventNativeListener.onNativeAdFailed(
                                                            NativeErrorCode.EMPTY_AD_RESPONSE);
                        }
                    } else {
                        // A non-chargeable ad is treated the same as having no fill.
                        mCustomEventNativeListener.onNativeAdFailed(NativeErrorCode.NETWORK_NO_FILL);
                    }
                }

                /** 광고정보 로드 실패 */
                public void onFailedAd(int errCode, String errMsg) {
                    //*********************
                    //광고 실패시 처리 작업
                    //*********************
                    mCustomEventNativeListener.onNativeAdFailed(NativeErrorCode.NETWORK_NO_FILL);
                }

                /** 광고 클릭 */
                public void onClikedAd() {
                }

                /** 광고 Show */
                public void onShowedAd() {
                }
            });
            // charging type 2, order type 1, max ad count 15
            mCaulyAd.requestAdData(2, 1, 15);
        }


        /**
         * Registers the view with the tracker and the click handler, which lead to
         * recordImpression and handleClick for this ad.
         */
        @Override
        public void prepare(@NonNull final View view) {
            mImpressionTracker.addView(view, this);
            mNativeClickHandler.setOnClickListener(view, this);
        }

        @Override
        public void clear(@NonNull final View view) {
            // Also removes any click listener set directly on the view, then undoes what prepare
            // registered.
            view.setOnClickListener(null);
            mImpressionTracker.removeView(view);
            mNativeClickHandler.clearOnClickListener(view);
        }

        @Override
        public void destroy() {
            // Releases the impression tracker, which can watch views for this ad.
            mImpressionTracker.destroy();
        }

        @Override
        public void recordImpression(@NonNull final View view) {
            // The Cauly impression report is skipped if no ad id was stored, but MoPub is still
            // notified below.
            if (mAdId != null) {
                mCaulyAd.sendImpressInform(mAdId);
            }

            notifyAdImpressed();
        }

        @Override
        public void handleClick(@NonNull final View view) {
            // Open the click destination in the browser
            CaulyBrowserUtil.openBrowser(mContext, getClickDestinationUrl());
            // MoPub is notified only after the browser has been asked to open the destination.
            notifyAdClicked();
        }
    }
}
