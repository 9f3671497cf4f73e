package com.ixrivan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.flyco.dialog.widget.NormalDialog;
import com.ixrivan.activity.device.DeviceBandActivity;
import com.ixrivan.activity.home.HomeActivity;
import com.ixrivan.activity.login.ForgetPWDActivity;
import com.ixrivan.activity.login.LoginActivity;
import com.ixrivan.common.CacheUtils;
import com.ixrivan.common.HttpClient;
import com.ixrivan.common.LebaoweixiaoApplication;
import com.ixrivan.common.StaticDataUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Login by cached token, by password and by SMS, device binding, forgotten password, session end, version check. */
public class AccountTest extends AppTestBase {

    private static Object cache(String key) {
        return CacheUtils.getInstance().loadCache(key);
    }

    private static String pushAlias() {
        return LebaoweixiaoApplication.applicationContext.getSharedPreferences("jpush", Context.MODE_PRIVATE).getString("alias", null);
    }

    private static LoginActivity loginForm() {
        LoginActivity login = start(LoginActivity.class);
        waitUntil("login form", () -> login.findViewById(R.id.login_form).getVisibility() == View.VISIBLE);
        return login;
    }

    /** A password login the server refuses: its message shows and nothing opens. */
    private static void refused(String account, String password, String msg) {
        LoginActivity login = loginForm();
        type(login, R.id.input_account_et, account);
        type(login, R.id.input_pwd_et, password);
        click(login, R.id.login_btn);
        waitUntil(msg, () -> msg.equals(lastToast()));
        assertNull(nextStarted());
        assertFalse(login.isFinishing());
    }

    private static void assertOpens(Class<?> cls, Intent next) {
        assertNotNull("nothing opened", next);
        assertEquals(cls.getName(), next.getComponent().getClassName());
    }

    private static View withText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.getVisibility() == View.VISIBLE) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void cachedTokenLogsInByToken() {
        login(MOBILE, PASSWORD);
        String first = (String) cache(StaticDataUtils.accessToken);
        LoginActivity login = start(LoginActivity.class);
        Intent[] next = new Intent[1];
        waitUntil("token login", () -> (next[0] = nextStarted()) != null);
        assertOpens(HomeActivity.class, next[0]);
        assertEquals(View.GONE, login.findViewById(R.id.login_form).getVisibility());
        assertNotEquals(first, cache(StaticDataUtils.accessToken));
        assertEquals("false", cache(StaticDataUtils.isTokenLogin));
    }

    @Test
    public void passwordLogin() {
        LoginActivity login = loginForm();
        type(login, R.id.input_account_et, MOBILE);
        click(login, R.id.login_btn);
        assertEquals("请输入密码", lastToast());
        assertNull(nextStarted());
        refused(MOBILE, "654321", "账号或密码错误");
        assertNull(cache(StaticDataUtils.accessToken));

        assertOpens(HomeActivity.class, login(MOBILE, PASSWORD));
        assertEquals("13800000001", cache(StaticDataUtils.userMobile));
        assertEquals("王丽", cache(StaticDataUtils.userName));
        assertEquals("1", cache(StaticDataUtils.schoolId));
        assertEquals("阳光幼儿园", cache(StaticDataUtils.schoolName));
        assertEquals("1", cache(StaticDataUtils.classId));
        assertEquals("60", cache(StaticDataUtils.checkLoginTimes));
        assertEquals("staff_1", cache(StaticDataUtils.userAlias));
        assertEquals(32, ((String) cache(StaticDataUtils.accessToken)).length());
    }

    @Test
    public void smsLogin() {
        LoginActivity login = loginForm();
        click(login, R.id.switch_mode_tv);
        type(login, R.id.input_account_et, MOBILE);
        click(login, R.id.get_vcode_btn);
        waitUntil("code sent", () -> "验证码已发送".equals(lastToast()));
        type(login, R.id.input_vcode_et, backend.smsCode(MOBILE));
        click(login, R.id.login_btn);
        Intent[] next = new Intent[1];
        waitUntil("sms login", () -> (next[0] = nextStarted()) != null);
        assertOpens(HomeActivity.class, next[0]);
        assertEquals("王丽", cache(StaticDataUtils.userName));
    }

    @Test
    public void newDeviceIsBoundThenLogsInDirectly() {
        setDevice("device-new-77");
        Intent toBand = login(MOBILE, PASSWORD);
        assertOpens(DeviceBandActivity.class, toBand);
        DeviceBandActivity band = start(DeviceBandActivity.class, toBand);
        assertEquals(MOBILE, ((TextView) band.findViewById(R.id.mobile_et)).getText().toString());
        click(band, R.id.get_vcode_btn);
        waitUntil("code sent", () -> backend.smsCode(MOBILE) != null);
        type(band, R.id.vcode_et, backend.smsCode(MOBILE));
        click(band, R.id.submit);
        waitUntil("bound", band::isFinishing);
        assertOpens(HomeActivity.class, nextStarted());

        CacheUtils.getInstance().saveCache(StaticDataUtils.accessToken, "");
        assertOpens(HomeActivity.class, login(MOBILE, PASSWORD));
    }

    @Test
    public void forgotPasswordResetsIt() throws Exception {
        LoginActivity login = loginForm();
        click(login, R.id.forget_pwd_tv);
        Intent next = nextStarted();
        assertOpens(ForgetPWDActivity.class, next);
        ActivityController<ForgetPWDActivity> screen = Robolectric.buildActivity(ForgetPWDActivity.class, next).setup();
        ForgetPWDActivity forget = screen.get();
        TextView countdown = forget.findViewById(R.id.get_vcode_btn);
        type(forget, R.id.input_account_et, MOBILE);
        click(forget, R.id.get_vcode_btn);
        waitUntil("code sent", () -> backend.smsCode(MOBILE) != null);
        type(forget, R.id.input_vcode_et, backend.smsCode(MOBILE));
        type(forget, R.id.input_pwd_et, "abc789");
        type(forget, R.id.input_confirm_et, "abc789");
        click(forget, R.id.confirm_btn);
        waitUntil("reset", forget::isFinishing);
        assertEquals("密码重置成功", lastToast());
        // the finished screen's countdown stops with it
        screen.pause().stop().destroy();
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        String shown = countdown.getText().toString();
        Thread.sleep(1200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(shown, countdown.getText().toString());

        refused(MOBILE, PASSWORD, "账号或密码错误");
        assertOpens(HomeActivity.class, login(MOBILE, "abc789"));
    }

    @Test
    public void sessionEndsOnLogoutAndOn401() {
        HomeActivity home = loginHome();
        assertEquals("staff_1", pushAlias());
        ((ViewPager) home.findViewById(R.id.view_pager)).setCurrentItem(3);
        waitUntil("mine tab", () -> home.findViewById(R.id.logout_btn) != null);
        click(home, R.id.logout_btn);
        assertOpens(LoginActivity.class, nextStarted());
        assertNull(pushAlias());
        loginForm();

        // HomeActivity sets the alias again; its requests with an expired token get "401" and log out.
        login(MOBILE, PASSWORD);
        CacheUtils.getInstance().saveCache(StaticDataUtils.accessToken, "expired");
        start(HomeActivity.class);
        Intent[] next = new Intent[1];
        waitUntil("401 logout", () -> (next[0] = nextStarted()) != null);
        assertOpens(LoginActivity.class, next[0]);
        assertTrue((next[0].getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertNull(pushAlias());
        assertEquals("", cache(StaticDataUtils.userAlias));
    }

    @Test
    public void newerVersionDownloadsApk() throws Exception {
        loginHome();
        Dialog[] dialog = new Dialog[1];
        waitUntil("update dialog", () -> (dialog[0] = ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof NormalDialog && d.isShowing()).findFirst().orElse(null)) != null);
        View root = dialog[0].getWindow().getDecorView();
        assertNotNull(withText(root, "1. 新增视频看园时段显示\n2. 修复若干问题"));
        withText(root, "立即更新").performClick();
        Intent[] next = new Intent[1];
        waitUntil("install", () -> (next[0] = nextStarted()) != null);
        assertEquals(Intent.ACTION_VIEW, next[0].getAction());
        assertEquals("application/vnd.android.package-archive", next[0].getType());

        assertTrue(next[0].getData().toString().endsWith("/lbwx.apk"));
        Context app = LebaoweixiaoApplication.applicationContext;
        File dir = app.getExternalFilesDir(null) != null ? app.getExternalFilesDir(null) : app.getFilesDir();
        String apk = new String(Files.readAllBytes(new File(dir, "lbwx.apk").toPath()), StandardCharsets.ISO_8859_1);
        assertEquals("PK\u0003\u0004 stand-in package lbwx-1.0.1.apk version 1.0.1", apk);
        assertFalse(dialog[0].isShowing());
    }

    /** A server whose certificate the device doesn't trust is refused: its server list is not taken. */
    @Test
    public void untrustedServerIsRefused() throws Exception {
        useAppClient(false);
        HttpClient.getIpList();
        waitForReplies();
        assertNull(cache(StaticDataUtils.ip));
    }
}
