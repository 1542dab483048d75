package com.nightonke.boommenu;

import android.content.res.Resources;

/**
 * Stand-in for the BoomMenu library's Util (not served): only the dp to pixel conversion the menu
 * screen calls.
 */
public class Util {

    /**
     * Converts dp to whole pixels with the system display density.
     */
    public static int dp2px(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
