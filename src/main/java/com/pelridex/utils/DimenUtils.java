package com.pelridex.utils;

import android.content.Context;

public class DimenUtils {

    /**
     * Density independent pixels to pixels on this screen.
     */
    public static int convertDpToPixel(int dp, Context context) {
        // The cast truncates: 3 dp at density 1.5 gives 4, not 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }
}
