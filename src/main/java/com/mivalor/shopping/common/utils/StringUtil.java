package com.mivalor.shopping.common.utils;

import com.google.gson.Gson;

import java.util.Map;

/**
 * String checks and the request body.
 */
public class StringUtil {

    public static boolean isNotNull(String str) {
        // A string of only whitespace counts as empty.
        return str != null && str.trim().length() > 0;
    }

    /**
     * Mainland mobile number: 11 digits starting with 1[3-9].
     */
    public static boolean checkPhone(String phone) {
        // The whole string must match, so a leading +86 or a 12 prefix fails.
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    /**
     * The request parameters as the JSON object string posted as the request body.
     */
    public static String getSign(Map<String, Object> params) {
        // Gson's defaults leave out entries whose value is null.
        return new Gson().toJson(params);
    }
}
