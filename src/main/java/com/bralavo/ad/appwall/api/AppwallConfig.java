/*
 * Holds eleven int settings that the field comments describe as app wall appearance options, and
 * passes them between Android components as a Parcelable. writeToParcel emits the fields in one
 * fixed order, and CREATOR reads them back in that same order into a new instance, mostly through
 * the setters. Fields that are never set keep Java's default of 0 and are written and restored as
 * 0.
 */
package com.bralavo.ad.appwall.api;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The fields are package-private, so code in this package can assign them directly, as
 * createFromParcel does for tabSelectedColor.
 */
public class AppwallConfig implements Parcelable {

    /**
     * title color
     */
    int titleColor;

    /**
     * title text
     */
    int titleText;

    /**
     * left icon res
     */
    int backRes;

    /**
     * button color
     */
    int downloadColor;

    /**
     * title background color
     */
    int titleBackgroundColor;

    /**
     * Tab background
     */
    int tabBackgroundColor;

    /**
     * Tab selected text color
     */
    int tabSelectedColor;

    /**
     * Tab text color
     */
    int tabTextColor;

    /**
     * tab normal text color
     */
    int tabTextColorNormal;

    /**
     * tab underline color
     */
    int underLineColor;

    /**
     * wall layout orientation
     */
    int orientation;

    /**
     * The accessor names carry an m prefix while the fields do not. Each pair reads or overwrites
     * one field with no validation, so any int is accepted, including 0 or a negative value.
     */
    public int getmTitleBackgroundColor() {
        return titleBackgroundColor;
    }

    public void setmTitleBackgroundColor(int mTitleBackgroundColor) {
        this.titleBackgroundColor = mTitleBackgroundColor;
    }

    public int getmTabBackgroundColor() {
        return tabBackgroundColor;
    }

    public void setmTabBackgroundColor(int mTabBackgroundColor) {
        this.tabBackgroundColor = mTabBackgroundColor;
    }

    public int getmTabTextColor() {
        return tabTextColor;
    }

    public void setmTabTextColor(int mTabTextColor) {
        this.tabTextColor = mTabTextColor;
    }

    public int getmTitleColor() {
        return titleColor;
    }

    public void setmTitleColor(int mTitleColor) {
        this.titleColor = mTitleColor;
    }

    public int getmBackRes() {
        return backRes;
    }

    public void setmBackRes(int mBackRes) {
        this.backRes = mBackRes;
    }

    public int getmDownloadColor() {
        return downloadColor;
    }

    public void setmDownloadColor(int mDownloadColor) {
        this.downloadColor = mDownloadColor;
    }

    /**
     * Returns 0 because the parcel holds only primitive ints and no file descriptors, so no
     * CONTENTS_FILE_DESCRIPTOR flag is reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * Writes the eleven ints in declaration order and ignores flags. Any reordered, added or
     * dropped write must be matched in createFromParcel, or every later value shifts. For example,
     * dropping titleText would make the value written for backRes be read by setmTitleText.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(titleColor);
        dest.writeInt(titleText);
        dest.writeInt(backRes);
        dest.writeInt(downloadColor);
        dest.writeInt(titleBackgroundColor);
        dest.writeInt(tabBackgroundColor);
        dest.writeInt(tabSelectedColor);
        dest.writeInt(tabTextColor);
        dest.writeInt(tabTextColorNormal);
        dest.writeInt(underLineColor);
        dest.writeInt(orientation);
    }

    public static final Creator<AppwallConfig> CREATOR = new Creator<AppwallConfig>() {

        @Override
        public AppwallConfig createFromParcel(Parcel source) {
            // Starts from a default instance with every field at 0, then fills each field from the
            // next int in the parcel.
            AppwallConfig appwallConfig = new AppwallConfig();
            appwallConfig.setmTitleColor(source.readInt());
            appwallConfig.setmTitleText(source.readInt());
            appwallConfig.setmBackRes(source.readInt());
            appwallConfig.setmDownloadColor(source.readInt());
            appwallConfig.setmTitleBackgroundColor(source.readInt());
            appwallConfig.setmTabBackgroundColor(source.readInt());
            // tabSelectedColor has no setter, so it is assigned directly. This read must stay
            // seventh to match writeToParcel.
            appwallConfig.tabSelectedColor = source.readInt();
            appwallConfig.setmTabTextColor(source.readInt());
            appwallConfig.setmTabTextColorNormal(source.readInt());
            appwallConfig.setmUnderLineColor(source.readInt());
            appwallConfig.setmOrientation(source.readInt());
            return appwallConfig;
        }


        @Override
        public AppwallConfig[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
            return new AppwallConfig[size];
        }
    };

    /**
     * titleText is an int like the other settings, so it holds a number, not a string.
     */
    public int getmTitleText() {
        return titleText;
    }

    public void setmTitleText(int mTitleText) {
        this.titleText = mTitleText;
    }

    public int getmTabTextColorNormal() {
        return tabTextColorNormal;
    }

    public void setmTabTextColorNormal(int mTabTextColorNormal) {
        this.tabTextColorNormal = mTabTextColorNormal;
    }

    public int getmUnderLineColor() {
        return underLineColor;
    }

    public void setmUnderLineColor(int mUnderLineColor) {
        this.underLineColor = mUnderLineColor;
    }

    public int getmOrientation() {
        return orientation;
    }

    /**
     * No range is checked here, so any int is stored and later parcelled unchanged.
     */
    public void setmOrientation(int mOrientation) {
        this.orientation = mOrientation;
    }
}
