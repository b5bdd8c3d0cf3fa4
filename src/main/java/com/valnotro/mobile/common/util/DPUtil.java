/*
 * Converts dp to whole pixels using the app's screen density.
 */
package com.valnotro.mobile.common.util;

import com.valnotro.mobile.common.application.AppContext;

public class DPUtil {

    public static int dip2px(float dpValue) {
        float scale = AppContext.getInstance().getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds the result: 3dp at density 1.5 gives 4.5, plus 0.5 is 5.0, which casts
        // to 5.
        return (int) (dpValue * scale + 0.5f);
    }
}
