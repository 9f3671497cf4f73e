/*
 * Holds two static helpers: one opens the system share chooser with a plain-text message, and the
 * other asks WeChat to open a page of a mini program.
 */
package com.ixrivan.common;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class CommonShareUtil {

    //系统分享：标题 + 内容 + 链接
    public static void showShare(Context context, String url, String title, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        // Example: title "A", text "B" and url "C" become one message of three lines, A, B and C.
        intent.putExtra(Intent.EXTRA_TEXT, title + "\n" + text + "\n" + url);
        context.startActivity(Intent.createChooser(intent, title));
    }

    //跳转到微信小程序的指定页面
    public static void toXCX(Context context, String module) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID";
        // module is passed as the page path inside the mini program, and the release build of that
        // mini program is opened.
        req.path = module;
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        api.sendReq(req);
    }
}
