/*
 * Stand-in for EZOpenSDK old 4.x (com.videogo, not served here), written from the app's calls. The real
 * SDK talks to EZVIZ cameras; none is reachable here, so this keeps the app key, the access token and
 * the video level chosen per camera, and makes EZPlayers that simulate a live stream (see EZPlayer).
 */
package com.videogo.openapi;

import android.app.Application;
import android.util.Log;

import com.videogo.exception.BaseException;

import java.util.HashMap;
import java.util.Map;

public class EZOpenSDK {
    static final String TAG = "EZOpenSDK";
    static boolean showLog;
    private static boolean p2p;
    private static String appKey;
    private static EZOpenSDK instance;

    private String accessToken;
    private final Map<String, Integer> videoLevels = new HashMap<>();

    public static void showSDKLog(boolean show) {
        showLog = show;
    }

    public static void enableP2P(boolean enable) {
        p2p = enable;
    }

    public static boolean initLib(Application application, String key) {
        appKey = key;
        if (showLog) {
            Log.i(TAG, "initLib " + application.getPackageName() + " appKey=" + key + " p2p=" + p2p);
        }
        return key != null && !key.isEmpty();
    }

    public static synchronized EZOpenSDK getInstance() {
        if (instance == null) {
            instance = new EZOpenSDK();
        }
        return instance;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    String getAccessToken() {
        return accessToken;
    }

    public boolean setVideoLevel(String deviceSerial, int cameraNo, int videoLevel) throws BaseException {
        if (deviceSerial == null || deviceSerial.isEmpty()) {
            throw new BaseException("device serial is empty", 120002);
        }
        synchronized (videoLevels) {
            videoLevels.put(deviceSerial + "/" + cameraNo, videoLevel);
        }
        return true;
    }

    int getVideoLevel(String deviceSerial, int cameraNo) {
        synchronized (videoLevels) {
            Integer level = videoLevels.get(deviceSerial + "/" + cameraNo);
            return level == null ? 1 : level;
        }
    }

    public EZPlayer createPlayer(String deviceSerial, int cameraNo) {
        return new EZPlayer(this, deviceSerial, cameraNo);
    }
}
