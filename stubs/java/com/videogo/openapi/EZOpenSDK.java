/*
 * Stand-in for EZOpenSDK old 4.x (com.videogo, not served here), written from the app's calls. The real
 * SDK talks to EZVIZ cameras; none is reachable here, so this keeps the access token and the video
 * level chosen per camera, and makes EZPlayers that simulate a live stream (see EZPlayer).
 */
package com.videogo.openapi;

import android.app.Application;

import com.videogo.exception.BaseException;

import java.util.HashMap;
import java.util.Map;

public class EZOpenSDK {
    private static EZOpenSDK instance;

    private String accessToken;
    private final Map<String, Integer> videoLevels = new HashMap<>();

    /** The app turns the SDK log off; the stand-in writes none. */
    public static void showSDKLog(boolean show) {
    }

    /** The app turns P2P off; the stand-in has no P2P transport. */
    public static void enableP2P(boolean enable) {
    }

    public static boolean initLib(Application application, String key) {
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
