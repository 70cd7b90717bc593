/*
 * Each public check compares one maker name, ignoring case, against both the device's manufacturer
 * and brand fields. A device matches if either field equals the name exactly.
 */
package com.mivalor.shopping.utils;

import android.os.Build;

/**
 * Phone maker, from Build.MANUFACTURER or Build.BRAND, for choosing the offline push channel.
 */
public class BrandUtil {

    public static boolean isBrandXiaoMi() {
        return isBrand("xiaomi");
    }

    public static boolean isBrandVivo() {
        return isBrand("vivo");
    }

    public static boolean isBrandHuawei() {
        return isBrand("huawei");
    }

    public static boolean isBrandOppo() {
        return isBrand("oppo");
    }

    public static boolean isBrandHonor() {
        return isBrand("honor");
    }

    private static boolean isBrand(String brand) {
        // Exact matches only, so a longer field value that merely contains the name is not a
        // match; equalsIgnoreCase returns false when a field is null.
        return brand.equalsIgnoreCase(Build.MANUFACTURER) || brand.equalsIgnoreCase(Build.BRAND);
    }
}
