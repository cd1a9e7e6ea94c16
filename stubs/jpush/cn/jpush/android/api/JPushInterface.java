// Stand-in for the JPush SDK's JPushInterface: only the installation's registration id.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class JPushInterface {

    /**
     * A random id made on the first call and kept in the "jpush" preferences, so every call
     * returns the same one.
     */
    public static String getRegistrationID(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("jpush", Context.MODE_PRIVATE);
        String id = preferences.getString("registrationId", null);
        // The SDK's id is issued when registering with JPush, not made locally.
        if (id == null) {
            id = UUID.randomUUID().toString();
            preferences.edit().putString("registrationId", id).apply();
        }
        return id;
    }
}
