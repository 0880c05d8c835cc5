/*
 * Callbacks through which AdCronyLib reports received ad data, failures, closing and left or right
 * button clicks to the host app.
 */
package com.zenrazo.adcronylib;

public interface AdCronyListener
{
    public void onRecv_AdCrony(final AdCronyLib pAdCronyLib, int iAdType, AdCronyData pAdCronyData);
    public void onFailed_AdCrony(final AdCronyLib pAdCronyLib, int iAdType, String szError);
    public void onClose_AdCrony(final AdCronyLib pAdCronyLib);
    public void onClick_LeftButton_AdCrony(final AdCronyLib pAdCronyLib);
    public void onClick_RightButton_AdCrony(final AdCronyLib pAdCronyLib);
}
