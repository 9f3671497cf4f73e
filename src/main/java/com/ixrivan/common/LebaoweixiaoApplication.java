/*
 * Sets up process-wide state when the app starts. It publishes itself through a static context and
 * getInstance, initializes the image preview loader, the push and camera SDKs, and opens the
 * CacheUtils store that JsApi and outLogin read. The static accessors return null, or an SDK that
 * has not been initialized, until onCreate has run. GetNetworkType classifies the active
 * connection for callers, and outLogin removes the push alias and restarts the app at the login
 * screen.
 */
package com.ixrivan.common;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.ixrivan.activity.jpush.TagAliasOperatorHelper;
import com.ixrivan.activity.login.LoginActivity;
import com.previewlibrary.ZoomMediaLoader;
import com.videogo.openapi.EZOpenSDK;

public class LebaoweixiaoApplication extends Application {
    /**
     * Assigned in onCreate and holds the Application itself, so it outlives any Activity; it is
     * null before onCreate.
     */
    public static Context applicationContext;
    private static LebaoweixiaoApplication instance;

    /**
     * Returns "WIFI", a "2G", "3G" or "4G" label, the raw subtype name, or an empty string when
     * there is no connected active network or the network is neither Wi-Fi nor mobile. For
     * example, subtype NETWORK_TYPE_HSPA gives "3G" and NETWORK_TYPE_LTE gives "4G".
     */
    public String GetNetworkType() {
        String strNetworkType = "";

        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                strNetworkType = "WIFI";
            } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                String _strSubTypeName = networkInfo.getSubtypeName();

                Log.e("cocos2d-x", "Network getSubtypeName : " + _strSubTypeName);

                int networkType = networkInfo.getSubtype();
                switch (networkType) {
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        strNetworkType = "2G";
                        break;
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                        strNetworkType = "3G";
                        break;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        strNetworkType = "4G";
                        break;
                    // Subtypes not listed above fall back to their name: "WCDMA", "TD-SCDMA" or
                    // "CDMA2000" in any letter case give "3G", and any other name is returned
                    // unchanged.
                    default:
                        // 中国移动 联通 电信 三种3G制式
                        if (_strSubTypeName.equalsIgnoreCase("TD-SCDMA") || _strSubTypeName.equalsIgnoreCase("WCDMA") || _strSubTypeName.equalsIgnoreCase("CDMA2000")) {
                            strNetworkType = "3G";
                        } else {
                            strNetworkType = _strSubTypeName;
                        }
                        break;
                }

                Log.e("cocos2d-x", "Network getSubtype : " + networkType);
            }
        }

        Log.e("cocos2d-x", "Network Type : " + strNetworkType);

        return strNetworkType;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Both statics are assigned before any initializer runs, so getInstance and
        // applicationContext are non-null for the rest of the process.
        applicationContext = this;
        instance = this;
        //控件加载图片
        ZoomMediaLoader.getInstance().init(new ImageLoader());
        //极光推送
        JPushInterface.init(this);
        Utils.closeAndroidPDialog();
        //萤石云SDK
        EZOpenSDK.showSDKLog(false);
        EZOpenSDK.enableP2P(false);
        // getOpenSDK returns this SDK's instance, which becomes usable only after initLib has run
        // here.
        EZOpenSDK.initLib(this, "YOUR_EZVIZ_APP_KEY");
        //init缓存
        CacheUtils.getInstance().init(CacheUtils.CacheMode.CACHE_MAX, Utils.getMemeoryPath("Android/data/cacheDataT/" + Contacts.appName));

    }

    /**
     * Returns the instance stored by onCreate, or null if called earlier.
     */
    public static LebaoweixiaoApplication getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }


    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    //极光推送别名
    public void outLogin() {
        // Builds a delete request for the alias read from the cache and sends it through
        // TagAliasOperatorHelper with sequence 1. The alias must be read before the cache entry is
        // cleared below, otherwise the request would carry the cleared value.
        TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
        tagAliasBean.setAction(TagAliasOperatorHelper.ACTION_DELETE);
        tagAliasBean.setAlias("" + CacheUtils.getInstance().loadCache(StaticDataUtils.userAlias));
        tagAliasBean.setAliasAction(true);
        TagAliasOperatorHelper.getInstance().handleAction(getApplicationContext(), 1, tagAliasBean);

        CacheUtils.getInstance().saveCache(StaticDataUtils.userAlias, "");

        Intent it = new Intent(LebaoweixiaoApplication.this, LoginActivity.class);
        // NEW_TASK is required because the activity is started from the Application context, not
        // from an Activity. CLEAR_TASK removes every existing activity, so Back cannot return to
        // screens opened before logout.
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(it);
    }

    /**
     * Returns the SDK singleton, which is meaningful only after onCreate has called initLib.
     */
    public static EZOpenSDK getOpenSDK() {
        return EZOpenSDK.getInstance();
    }

}
