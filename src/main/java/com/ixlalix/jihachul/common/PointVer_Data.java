/*
 * Holds three float values and one string as a mutable bean that Android can pass through a
 * Parcel. The framework rebuilds it through CREATOR or the Parcel constructor, and writeToParcel
 * and that constructor must stay a matched pair.
 */
package com.ixlalix.jihachul.common;

import android.os.Parcel;
import android.os.Parcelable;

public class PointVer_Data implements Parcelable {
    private float contentx;
    private float contenty;
    private float zoomscale;
    private String citytext;

    public PointVer_Data() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them: three floats, then the
     * string. Reordering either side alone scrambles the values.
     */
    public PointVer_Data(Parcel in) {
        setContentx(in.readFloat());
        setContenty(in.readFloat());
        setZoomscale(in.readFloat());
        setCitytext(in.readString());
    }

    @Override
    public String toString() {
        return "PointVer_Data [contentx=" + getContentx()
                + ", contenty=" + getContenty()
                + ", zoomscale=" + getZoomscale()
                + ", citytext=" + getCitytext() + "]";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(getContentx());
        dest.writeFloat(getContenty());
        dest.writeFloat(getZoomscale());
        dest.writeString(getCitytext());
    }

    /**
     * Raw-typed creator the framework uses to rebuild instances. newArray returns an array of the
     * requested size whose slots are all null.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public PointVer_Data createFromParcel(Parcel in) {
            return new PointVer_Data(in);
        }

        @Override
        public PointVer_Data[] newArray(int size) {
            return new PointVer_Data[size];
        }
    };

    public String getCitytext() {
        return citytext;
    }

    public void setCitytext(String citytext) {
        this.citytext = citytext;
    }

    public float getContentx() {
        return contentx;
    }

    public void setContentx(float contentx) {
        this.contentx = contentx;
    }

    public float getContenty() {
        return contenty;
    }

    public void setContenty(float contenty) {
        this.contenty = contenty;
    }

    public float getZoomscale() {
        return zoomscale;
    }

    public void setZoomscale(float zoomscale) {
        this.zoomscale = zoomscale;
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
