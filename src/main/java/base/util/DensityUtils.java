package base.util;

import android.content.Context;

public final class DensityUtils {
    /**
     * Density-independent pixels to whole pixels, rounded.
     */
    public static int dp2px(Context context, int dp) {
        // Adding 0.5 before the cast rounds half up for positive values: 10 dp at density 1.5
        // gives 15.5, then 15.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
