// Stand-in for the AdX ads SDK's constants: the banner size the app asks for.
package com.adxcorp.ads.common;

public class AdConstants {
    public enum BANNER_AD_SIZE {
        AD_SIZE_320x100(320, 100);

        public final int width, height;

        BANNER_AD_SIZE(int width, int height) { this.width = width; this.height = height; }
    }
}
