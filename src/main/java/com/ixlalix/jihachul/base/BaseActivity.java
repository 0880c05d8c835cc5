/*
 * Base activity that holds a BillingClient obtained from the application object and exposes it,
 * along with the application's FirebaseRemoteConfig, to subclasses. It passes itself to the
 * application when asking for the client, and as a PurchasesUpdatedListener its update callback
 * only writes a debug log.
 */
package com.ixlalix.jihachul.base;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.ixlalix.jihachul.jihachul;

import java.util.List;

public class BaseActivity extends AppCompatActivity implements PurchasesUpdatedListener {
  private BillingClient mBillingClient;


  public static final String ID_ADFREE_30 = "adfree_30";
  public static final String ID_ADFREE_3650 = "adfree_3650";

  private static int retryCount_ = 0;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    mBillingClient = ((jihachul)getApplication()).getBillingClient(this);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // The client is fetched again on every resume, not only in onCreate, so the field holds
    // whatever client the application returns for this activity at that point.
    mBillingClient = ((jihachul)getApplication()).getBillingClient(this);
  }

  @Override
  protected void onStart() {
    super.onStart();
  }

  @Override
  protected void onStop() {
    super.onStop();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data){
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
    Log.d("BaseActivity", "[IAB_V3] onPurchasesUpdated");
  }

  public FirebaseRemoteConfig getFirebaseRemoteConfig(){
    return ((jihachul)getApplication()).getRemoteConfig();
  }


  /**
   * This is null until onCreate has run.
   */
  public BillingClient getBillingClient(){
    return mBillingClient;
  }
}
