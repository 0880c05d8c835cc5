package com.ixlalix.jihachul.util;

import android.view.View;

/**
 * Button backgrounds drawn from SVG raw resources.
 */
public class BackgroundUtil {

    /**
     * Sets a pressed/normal selector of the two SVGs, each rendered at pixel x pixel.
     */
    public static void setButtonBackground(View button, int normalRaw, int pressedRaw, int pixel) {
        button.setBackground(SVGUtil.setSelectorForClick(normalRaw, pressedRaw, pixel));
    }
}
