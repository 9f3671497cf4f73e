/*
 * Returns the device brand, model and Android release string straight from the platform Build
 * fields, with no caching or formatting.
 */
package com.ixrivan.common;

import android.os.Build;

public class SystemUtils {

    //手机厂商
    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    //手机型号
    public static String getSystemModel() {
        return Build.MODEL;
    }

    //系统版本号
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }
}
