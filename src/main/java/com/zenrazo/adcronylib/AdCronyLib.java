/*
 * Entry point for callers: construct it with an app id, slot and ad type, register an
 * AdCronyListener, then call Show, Show_Phone or Show_Param. Show_Ad waits for an advertising id
 * by reposting itself every 100 ms, then builds the request URL and cookie and starts an
 * AdCronyHttpURL. When that thread posts back, Load_HttpImageView_Complete routes the parsed reply
 * to an AdCronyDialog (types 1–3), an AdCronyAdView (types 4–5) or the listener (types 6–8). The
 * package manager is static and shared by every instance. Frequency data persists through
 * AdCronyFreqMgr and PreferenceUtil.
 */
package com.zenrazo.adcronylib;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.RelativeLayout;

import com.zenrazo.adcronylib.util.PreferenceUtil;
import com.zenrazo.adcronylib.view.CreateInfoNotice;
import com.zenrazo.adcronylib.view.InfoNoticeButton;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class AdCronyLib {
    public static final int ADCRONY_TYPE_1 = 1;
    public static final int ADCRONY_TYPE_2 = 2;
    public static final int ADCRONY_TYPE_3 = 3;
    public static final int ADCRONY_TYPE_4 = 4;
    public static final int ADCRONY_TYPE_5 = 5;
    public static final int ADCRONY_TYPE_6 = 6;
    public static final int ADCRONY_TYPE_7 = 7;
    public static final int ADCRONY_TYPE_8 = 8;

    private static final String DEVICE_OS = "Android";
    private static final String DEVICE_OS_VERSION = android.os.Build.VERSION.RELEASE.replaceAll(" ", "");
    private static final String DEVICE_MODEL = android.os.Build.MODEL.replaceAll(" ", "");
    private static final String DEVICE_MAKE = android.os.Build.BRAND.replaceAll(" ", "");

    private static final String REQUEST_URL_REAL =  "http://adx.ad-server.example/adx/req";
    private static final String REQUEST_URL_TEST =  "http://adx.test-server.example/adx/req";
    private static final String REQUEST_URL_DEV  =  "http://10.11.3.23:10200/adx/req";

    private static final String SDK_BUILD_DATE = "20180130";

    private static final String TAG = AdCronyAdid.class.getSimpleName();

    /* Operator Name */
    static final String OPERATORNAME_SK     = "1";
    static final String OPERATORNAME_KT     = "2";
    static final String OPERATORNAME_LG     = "3";
    static final String OPERATORNAME_OTHERS = "4";

    /**
     * App ids in this static set get no carrier, OS or device fields in the request, across all
     * instances.
     */
    private static Set<String> osInfoBlock = new HashSet<String>();

    /**
     * Static, so only the first AdCronyLib creates it; later instances reuse it and its cached
     * parameter, even with a different context.
     */
    static AdCronyPackageManager m_pAdCronyPackageManager = null;
    /**
     * -1 and 0 select the real endpoint, 1 the dev endpoint and any other value the test endpoint;
     * as initialized, the real one is used.
     */
    private int m_urlIndex = -1;

    Context m_pContext = null;
    AdCronyDialog m_pAdCronyDialog = null;
    AdCronyAdView m_pAdCronyAdView = null;
    AdCronyAdid m_pAdCronyAdid = null;
    String m_szLinkURL = null;
    String m_szAppId = null;
    String m_szSlot = null;
    String m_szLeftButtonText = null;
    String m_szRightButtonText = null;
    String m_szDescriptionText = null;
    int m_iFail_Res_Id = -1;
    /**
     * Chooses which presenter Init creates and how replies are routed; types 6–8 get no presenter.
     */
    int m_iAdType = 1;

    String m_mediaBundle = null;
    String m_placement = null;

    /**
     * Incremented for each request; only the reply carrying the current value is handled.
     */
    int m_iHttpURL_Thread_Index = 0;

    AdCronyListener m_Listener = null;

    AdCronyHttpURL adcronyHttpURL = null;

    /**
     * Counts Show_Ad retries while the adid is missing; from 5 on, handleMessage substitutes a
     * placeholder.
     */
    private int mRetryCnt = 0;

    /**
     * Holds the library weakly so pending delayed retries do not keep a discarded AdCronyLib
     * alive; once it is collected, those messages are dropped.
     */
    static class ResultHandler extends Handler {
        private final WeakReference<AdCronyLib> mLibClass;

        ResultHandler(AdCronyLib lib) {
            mLibClass = new WeakReference<AdCronyLib>(lib);
        }

        @Override
        public void handleMessage(Message msg) {
            AdCronyLib lib = mLibClass.get();
            if(lib != null) {
                lib.handleMessage(msg);
            }
        }
    }

    /**
     * Built during construction, so it binds to the constructing thread's Looper and retries run
     * on that thread.
     */
    ResultHandler mHandler = new ResultHandler(this);

    public AdCronyLib(Activity activity, String appId, String szSlot, int iAdType) {
        Init(activity, appId, szSlot, iAdType, null, null);
    }

    public AdCronyLib(Activity activity, String appId, String szSlot, int iAdType, String mediaBundle,String placement) {
        Init(activity, appId, szSlot, iAdType, mediaBundle, placement);
    }

    public AdCronyLib(Context context, String appId, String szSlot, int iAdType) {
        Init(context, appId, szSlot, iAdType, null, null);
    }

    public AdCronyLib(Context context, String appId, String szSlot, int iAdType, String mediaBundle,String placement) {
        Init(context, appId, szSlot, iAdType, mediaBundle, placement);
    }

    /**
     * Validation runs before any field is set. A rejected placement (outside 4..10 chars) or
     * mediaBundle (under 5 chars) throws IllegalArgumentException from the constructor.
     */
    private void Init(Context context, String appId, String szSlot, int iAdType, String mediaBundle,String placement) {
        if(placement != null) {
            int placementLen = placement.length();
            if(placementLen < 4 || placementLen > 10) {
                throw new IllegalArgumentException("placement allow 4 ~ 10 lengths");
            }
        }

        if(mediaBundle != null) {
            if(mediaBundle.length() < 5) {
                throw new IllegalArgumentException("mediaBundle allow more then 5 lengths");
            }
        }

        try {
            m_pContext = context;
            m_szAppId = appId;
            m_szSlot = szSlot;
            m_iAdType = iAdType;

            m_mediaBundle = mediaBundle;
            m_placement = placement;

            if (m_pAdCronyPackageManager == null)
                m_pAdCronyPackageManager = new AdCronyPackageManager(this);

            Debug.d(TAG, "m_pAdCronyAdid ["+m_pAdCronyAdid+"]");
            if (m_pAdCronyAdid == null) {
                Debug.d(TAG, "m_pAdCronyAdid create AdCronyAdid");
                m_pAdCronyAdid = new AdCronyAdid(this);
            }

            // Types 6–8 create neither presenter, because their replies go straight to the
            // listener as AdCronyData.
            switch (m_iAdType) {
                case ADCRONY_TYPE_1:
                case ADCRONY_TYPE_2:
                case ADCRONY_TYPE_3:
                    m_pAdCronyDialog = new AdCronyDialog(this);
                    break;
                case ADCRONY_TYPE_4:
                case ADCRONY_TYPE_5:
                    m_pAdCronyAdView = new AdCronyAdView(this);
                    break;
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void Show() {
        Show_Ad("");
    }

    public void Show_Phone(String szPhoneNumber) {
        String szAddParam = "";
        // The number is URL-encoded before it is appended to the query.
        try {
            szAddParam += "&phone=" + URLEncoder.encode(szPhoneNumber, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            szAddParam += "&phone=" + szPhoneNumber;
        }
        Show_Ad(szAddParam);
    }

    public void Show_Param(String szParam) {
        String szAddParam = "";
        // Appended after "&" without encoding, so the caller must pass an already encoded
        // key=value pair.
        szAddParam += "&"+szParam;
        Show_Ad(szAddParam);
    }

    private void handleMessage(Message msg) {
        if (msg.what == 0) {
            // after several retries without an adid, continue with a placeholder adid
            if (mRetryCnt >= 5) {
                if (m_pAdCronyAdid != null) {
                    m_pAdCronyAdid.setAdid("none");
                }
            }
            // msg.obj carries the extra parameters of the deferred call, so the retry sends the
            // same request.
            String param = msg.obj.toString();
            Show_Ad(param);
        }
    }

    private void Show_Ad(String szAddParam) {
        String strAdid = null;
        try {
            strAdid = m_pAdCronyAdid.GetAdid();
            if (m_pAdCronyAdid == null || strAdid == null)
            {
                Debug.d(TAG, "adid not ready!");
                Message msg = new Message();
                msg.what = 0;
                msg.obj = szAddParam;
                mRetryCnt++;
                // Retries 100 ms later on mHandler's thread instead of blocking.
                mHandler.sendMessageDelayed(msg, 100);
                return;
            }
        } catch (Exception e) {
            Log.e(TAG, "thread sleep error : " + e.getMessage());
        }

        // Stale frequency entries are purged before GetFreqData is read for the cookie.
        AdCronyFreqMgr pAdCronyFreqMgr = new AdCronyFreqMgr(m_pContext);
        pAdCronyFreqMgr.Check_DeleteFreqData();

        String szPackageManager_AddParam = "";
        if (m_pAdCronyPackageManager != null)
            szPackageManager_AddParam = m_pAdCronyPackageManager.GetAddParam();

        String url;
        if (m_urlIndex == 0 || m_urlIndex == -1) {
            url = REQUEST_URL_REAL;
        } else if (m_urlIndex == 1) {
            url = REQUEST_URL_DEV;
        } else {
            url = REQUEST_URL_TEST;
        }

        StringBuilder stringBuilderUrl = new StringBuilder();
        stringBuilderUrl.append(url);

        stringBuilderUrl.append("?app=" + m_szAppId);
        // The package and extra parameters follow the slot value directly. For example, slot "S1"
        // with extra "&phone=123" yields "&slot=S1&phone=123", so they become separate query
        // parameters.
        stringBuilderUrl.append("&slot=" + (m_szSlot +szPackageManager_AddParam+szAddParam));
        stringBuilderUrl.append("&adid=" + strAdid);

        if (m_mediaBundle != null) {
            stringBuilderUrl.append("&bundle=" + m_mediaBundle);
        }

        if (m_placement != null) {
            stringBuilderUrl.append("&plcm=" + m_placement);
        }

        if (!osInfoBlock.contains(m_szAppId)) {
            stringBuilderUrl.append("&carrier=" + getOperatorName(m_pContext));
            stringBuilderUrl.append("&os=" + DEVICE_OS);
            stringBuilderUrl.append("&osv=" + DEVICE_OS_VERSION);
            stringBuilderUrl.append("&model=" + DEVICE_MODEL);
            stringBuilderUrl.append("&make=" + DEVICE_MAKE);
        }

        String szURL = stringBuilderUrl.toString();
        // Cookie is "V=" plus the build constant plus the frequency manager's data, followed by
        // "freq=" and this app's stored frequency.
        String szCookie = "V="+SDK_BUILD_DATE + pAdCronyFreqMgr.GetFreqData();

        String szFEQ = PreferenceUtil.instance(m_pContext).getFrequency(m_szAppId);

        szCookie = szCookie+String.format("freq=%s",szFEQ);
        Debug.d(TAG, String.format("PREF GET FEQ[%s]", szFEQ));
        Debug.d(TAG, String.format("PREF GET FEQ2[%s]", PreferenceUtil.instance(m_pContext).getFrequency(m_szAppId)));

        // Bumping the index before starting the thread makes any reply still in flight stale.
        m_iHttpURL_Thread_Index++;
        adcronyHttpURL = new AdCronyHttpURL(this, szURL, "", szCookie, m_iHttpURL_Thread_Index);
    }
    public void Load_HttpImageView_Complete(AdCronyHttpURL pAdCronyHttpURL, int iHttpURL_Thread_Index)
    {
        // Replies whose index no longer matches the latest request are ignored.
        if(iHttpURL_Thread_Index == m_iHttpURL_Thread_Index)
        {
            String szMSG = pAdCronyHttpURL.GetString("MSG");

            // For types other than 3, a MSG element means failure and its text becomes the error.
            // Type 3 passes MSG on to the dialog instead.
            if(m_iAdType != ADCRONY_TYPE_3 && szMSG != null)
            {
                Load_Failed(szMSG);
            }
            else
            {
                String szADID = pAdCronyHttpURL.GetString("ADID");
                String szENDDAY = pAdCronyHttpURL.GetString("ENDDAY");
                String szIMG_URL = pAdCronyHttpURL.GetString("IMG");
                int iFreqExp = pAdCronyHttpURL.GetInt("FREQEXP");
                String szAppVer = pAdCronyHttpURL.GetString("APPVER");
                m_szLinkURL = pAdCronyHttpURL.GetString("LINK");

                String szFEQ = pAdCronyHttpURL.GetString("FREQ");

                Debug.d(TAG, String.format("GET FREQ[%s]", szFEQ));

                // Only a non-empty FREQ replaces the stored value, so a reply without one keeps
                // the previous value for the next cookie.
                if(szFEQ != null && !"".equals(szFEQ)){
                    PreferenceUtil.instance(m_pContext).putFrequency(m_szAppId,szFEQ);
                }

                switch(m_iAdType)
                {
                    case ADCRONY_TYPE_1:
                    case ADCRONY_TYPE_2:
                    case ADCRONY_TYPE_3:
                        m_pAdCronyDialog.Show(szADID, szENDDAY, szIMG_URL, szMSG);
                        break;
                    case ADCRONY_TYPE_4:
                    case ADCRONY_TYPE_5:
                        m_pAdCronyAdView.Show(szADID, szENDDAY, szIMG_URL);
                        break;
                    case ADCRONY_TYPE_6:
                    case ADCRONY_TYPE_7:
                    case ADCRONY_TYPE_8:
                        AdCronyData pAdCronyData = new AdCronyData(pAdCronyHttpURL);
                        if(m_Listener != null)
                            m_Listener.onRecv_AdCrony(this, m_iAdType, pAdCronyData);
                        break;
                }

                // FREQEXP of 0 records nothing; GetInt also returns 0 when FREQEXP is missing or
                // not numeric.
                if(iFreqExp != 0)
                {
                    AdCronyFreqMgr pAdCronyFreqMgr = new AdCronyFreqMgr(m_pContext);
                    pAdCronyFreqMgr.AddFreqData(szADID, iFreqExp, szENDDAY);
                }

                if (m_pAdCronyPackageManager != null)
                    m_pAdCronyPackageManager.SetAppVer_Server(szAppVer);
            }
        }
    }

    /**
     * Only ad-view types 4 and 5 can be hidden; other types do nothing.
     */
    public void Hide()
    {
        switch(m_iAdType)
        {
            case ADCRONY_TYPE_4:
            case ADCRONY_TYPE_5:
                m_pAdCronyAdView.Hide();
                break;
        }
    }

    public RelativeLayout GetLayout()
    {
        return (m_pAdCronyAdView != null)?m_pAdCronyAdView.m_pLayout:null;
    }

    public void set_FailImage(int resid)
    {
        m_iFail_Res_Id = resid;
    }

    /**
     * Clears the link so an earlier ad's link is not kept after a failure.
     */
    public void Load_Failed(String szError)
    {
        m_szLinkURL = null;
        if(m_Listener != null)
            m_Listener.onFailed_AdCrony(this, m_iAdType, szError);
    }

    public void Click_Close()
    {
        if(m_Listener != null)
            m_Listener.onClose_AdCrony(this);
    }

    public void Click_ButtonLeft()
    {
        if(m_Listener != null)
            m_Listener.onClick_LeftButton_AdCrony(this);
    }

    public void Click_ButtonRight()
    {
        if(m_Listener != null)
            m_Listener.onClick_RightButton_AdCrony(this);
    }

    public void onConfigurationChanged()
    {
        if(m_pAdCronyDialog != null)
            m_pAdCronyDialog.onConfigurationChanged();
        if(m_pAdCronyAdView != null)
            m_pAdCronyAdView.onConfigurationChanged();
    }

    public void setAdListener(AdCronyListener listener)
    {
        m_Listener = listener;
    }

    public void setButtonText(String LeftButtonText, String RightButtonText)
    {
        m_szLeftButtonText = LeftButtonText;
        m_szRightButtonText = RightButtonText;
    }

    public void setDescriptionText(String DescriptionText)
    {
        m_szDescriptionText = DescriptionText;
    }

    /**
     * Lowercases the operator name, strips spaces and checks substrings in order, so the first
     * match wins. A name containing both "sk" and "lg" gives "1", and no match gives "4". A null
     * context or any exception gives "0".
     */
    private String getOperatorName(Context context ) {
        String result = "0";
        try{
            if(context != null) {
                TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
                String strOperatorName = tm.getNetworkOperatorName();
                strOperatorName = strOperatorName.toLowerCase(Locale.getDefault()).replaceAll(" ","");
                if(strOperatorName.indexOf("sk") > -1) {
                    result = OPERATORNAME_SK;
                } else if( strOperatorName.indexOf("olleh") > -1 || strOperatorName.indexOf("kt") > -1 ) {
                    result = OPERATORNAME_KT;
                } else if( strOperatorName.indexOf("lg") > -1 ) {
                    result = OPERATORNAME_LG;
                } else {
                    result = OPERATORNAME_OTHERS;
                }
                Debug.d(TAG,"teleponymanager get operator name : " + result);
            }
        } catch (Exception e) {
            result = "0";
            Log.e(TAG, "Get operator name fail! reason : " + e.getMessage());
        }
        return result;
    }

    public InfoNoticeButton getInfoNoticeButton(Context context, int wantHeight){
        // Uses the latest request object, which is null until the first Show_Ad starts a request.
        return CreateInfoNotice.getInfoNoticeButton(context,wantHeight,adcronyHttpURL);
    }
}
