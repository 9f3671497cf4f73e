/*
 * Stand-in for EZOpenSDK old 4.x (com.videogo, not served here), written from the app's calls: a player
 * for one camera channel that simulates the live stream. startRealPlay posts what=102 (playing) to the
 * player's Handler once an access token (EZOpenSDK.setAccessToken) and a surface holder are set, else
 * what=103 (failed) with arg1 = 110002 (no access token) or 400002 (no surface). While playing,
 * getStreamFlow grows in real time at (256 << video level) kbit/s, i.e. 256, 512, 1024, 2048 kbit/s for
 * levels 0-3 (level 1 when none was set); it is a running total of bytes kept across stops.
 */
package com.videogo.openapi;

import android.os.Handler;
import android.view.SurfaceHolder;

import com.videogo.exception.BaseException;
import com.videogo.widget.CustomRect;

public class EZPlayer {
    private final EZOpenSDK sdk;
    private final String deviceSerial;
    private final int cameraNo;
    private SurfaceHolder surfaceHolder;
    private Handler handler;
    private long playStartNanos = -1;     // -1 while stopped
    private double bytesPerMs;
    private long flow;                    // bytes of finished plays
    private boolean sound;
    private boolean regionEnabled;
    private CustomRect originalRect, currentRect;

    EZPlayer(EZOpenSDK sdk, String deviceSerial, int cameraNo) {
        this.sdk = sdk;
        this.deviceSerial = deviceSerial;
        this.cameraNo = cameraNo;
    }

    public boolean setSurfaceHold(SurfaceHolder holder) {
        surfaceHolder = holder;
        return true;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public synchronized boolean startRealPlay() {
        String token = sdk.getAccessToken();
        int error = token == null || token.isEmpty() ? 110002 : surfaceHolder == null ? 400002 : 0;
        if (error == 0 && playStartNanos < 0) {
            bytesPerMs = (256 << sdk.getVideoLevel(deviceSerial, cameraNo)) * 1024 / 8 / 1000.0;
            playStartNanos = System.nanoTime();
        }
        handler.obtainMessage(error == 0 ? 102 : 103, error, 0).sendToTarget();
        return error == 0;
    }

    public synchronized boolean stopRealPlay() {
        if (playStartNanos >= 0) {
            flow = getStreamFlow();
            playStartNanos = -1;
        }
        return true;
    }

    public synchronized long getStreamFlow() {
        if (playStartNanos < 0) {
            return flow;
        }
        return flow + (long) ((System.nanoTime() - playStartNanos) / 1_000_000 * bytesPerMs);
    }

    public boolean openSound() {
        sound = true;
        return true;
    }

    public boolean closeSound() {
        sound = false;
        return true;
    }

    public boolean setDisplayRegion(boolean enable, CustomRect original, CustomRect current) throws BaseException {
        if (enable && (original == null || current == null)) {
            throw new BaseException("display region needs both rects", 400002);
        }
        regionEnabled = enable;
        originalRect = original;
        currentRect = current;
        return true;
    }
}
