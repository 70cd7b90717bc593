/*
 * Stand-in for the phone makers' push services (Xiaomi, vivo, Huawei, OPPO, Honor): their SDKs
 * come from the makers' own repositories and need the maker's system service on the phone, neither
 * of which can be had here. It issues the push token such a service would: one per brand, device
 * and installation of the app (the installation id is kept in the app's preferences, so the token
 * stays the same across starts and changes on a new install).
 */
package vendorpush;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

public class VendorPushService {

    public static String getToken(Context context, String brand) {
        SharedPreferences sp = context.getSharedPreferences("vendor_push", Context.MODE_PRIVATE);
        String installation = sp.getString("installation", null);
        if (installation == null) {
            installation = UUID.randomUUID().toString();
            sp.edit().putString("installation", installation).apply();
        }
        String device = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID)
                + "|" + Build.MANUFACTURER + "|" + Build.MODEL;
        // Unlike the makers' services, whose tokens are issued by their servers, this stub derives
        // the token locally from a hash and returns it at once, with no network call.
        return brand + "-" + sha256(brand + "|" + device + "|" + context.getPackageName() + "|" + installation);
    }

    private static String sha256(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
