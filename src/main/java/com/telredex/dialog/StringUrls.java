package com.telredex.dialog;

import android.app.Activity;

import com.gallery.passwordset.FragmentThree;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Addresses of the app's server. The base is read from the "telredex.server" property, so a run
 * can point it at another server.
 */
public class StringUrls {

    public static String server = System.getProperty("telredex.server", "https://www.sender.example/gallerylockbg/");
    public static String install_app_api = server + "install_app.php";

    public static String getReferralFriendUrl(String email, String androidId) {
        return server + "referral_friends.php?email=" + encode(email) + "&android_id=" + encode(androidId);
    }

    // The store link carries the user's e-mail as referrer, so a friend's install counts for them.
    public static String getUrlForShare(Activity activity) {
        return "Lock your apps with TelreDex: https://play.google.com/store/apps/details?id="
                + activity.getPackageName() + "&referrer=" + encode(FragmentThree.getPrefs("Email", activity));
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }
}
