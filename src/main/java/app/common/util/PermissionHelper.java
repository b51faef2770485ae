package app.common.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/** Number helpers of the signal code. */
public class PermissionHelper {

    /** The value rounded half up to this many decimals. */
    public static double round(int decimals, double value) {
        return BigDecimal.valueOf(value).setScale(decimals, RoundingMode.HALF_UP).doubleValue();
    }
}
