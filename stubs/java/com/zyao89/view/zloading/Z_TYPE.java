/*
 * Stand-in for ZLoading (com.zyao89.view.zloading, not served here), written from the app's calls:
 * the animation kind of a ZLoadingDialog (the stand-in draws every kind as a spinning ring).
 */
package com.zyao89.view.zloading;

public enum Z_TYPE {
    DOUBLE_CIRCLE
}
