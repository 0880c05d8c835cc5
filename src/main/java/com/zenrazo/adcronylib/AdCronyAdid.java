/*
 * Fetches the device advertising ID from Google Play services on a background thread that the
 * constructor starts, and keeps it in a volatile field that other threads read. GetAdid returns
 * null until the lookup ends, and stays null if it fails, because each caught error only logs and
 * returns; setAdid stores a value directly.
 */
package com.zenrazo.adcronylib;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

public class AdCronyAdid extends Thread{

    protected static final String TAG = AdCronyAdid.class.getSimpleName();

    Context m_pContext = null;
    volatile String m_szAdId = null;

    public AdCronyAdid(AdCronyLib pAdCronyLib) {
        Debug.d(TAG, "AdCronyAdid initialize!");
        m_pContext = pAdCronyLib.m_pContext;
        // The field is null in every new object, so the constructor always starts the thread.
        if(m_szAdId == null) {
            this.start();
        }
    }

    @Override
    public void run() {
        Debug.d(TAG,"AdCronyAdid start!");
        // Checked again so that a value stored through setAdid before the thread runs skips the
        // lookup.
        if(m_szAdId == null) {
            AdvertisingIdClient.Info adInfo = null;
            try {
                adInfo = AdvertisingIdClient.getAdvertisingIdInfo(m_pContext);
                // The field is volatile, so a GetAdid call on another thread sees the value once
                // it has been written.
                m_szAdId = adInfo.getId();

            } catch (IllegalStateException e) {
                Log.e(TAG,String.format("AdCronyAdid error : %s",e.getMessage()));
                e.printStackTrace();
                return;
            } catch (GooglePlayServicesRepairableException e) {
                Log.e(TAG,String.format("AdCronyAdid GooglePlayServicesRepairableException error : %s",e.getMessage()));
                e.printStackTrace();
                return;
            } catch (IOException e) {
                Log.e(TAG,String.format("AdCronyAdid IOException error : %s",e.getMessage()));
                e.printStackTrace();
                return;
            } catch (GooglePlayServicesNotAvailableException e) {
                Log.e(TAG,String.format("AdCronyAdid GooglePlayServicesNotAvailableException error : %s",e.getMessage()));
                e.printStackTrace();
                return;
            } catch (NullPointerException e) {
                Log.e(TAG,String.format("AdCronyAdid NullPointerException error : %s",e.getMessage()));
                e.printStackTrace();
                return;
            }

            Debug.d("Adid",m_szAdId);
        }
    }

    public String GetAdid() {
        Debug.d(TAG,"result adid : " + m_szAdId);
        return m_szAdId;
    }

    public void setAdid(String adid) {
        m_szAdId = adid;
    }
}
