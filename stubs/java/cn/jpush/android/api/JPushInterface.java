/*
 * Stand-in for the JPush Android client (cn.jpush.android.api, >= 3.0.7 alias API; not served here),
 * written from the app's calls. No push service is reachable here: init only logs, and the alias calls
 * keep the device's alias in the SharedPreferences file "jpush" (key "alias"), where the real SDK would
 * register it with the push server.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {
    public static void init(Context context) {
        Log.i("JPush", "init " + context.getPackageName() + " (stand-in, no push service)");
    }

    public static void setAlias(Context context, int sequence, String alias) {
        context.getSharedPreferences("jpush", Context.MODE_PRIVATE).edit().putString("alias", alias).apply();
    }

    public static void deleteAlias(Context context, int sequence) {
        context.getSharedPreferences("jpush", Context.MODE_PRIVATE).edit().remove("alias").apply();
    }
}
