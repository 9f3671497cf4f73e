/*
 * Stand-in for FlycoDialog (com.flyco.dialog, not served here), written from the app's calls:
 * the listener of one dialog button.
 */
package com.flyco.dialog.listener;

public interface OnBtnClickL {
    void onBtnClick();
}
