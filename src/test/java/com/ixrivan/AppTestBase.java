package com.ixrivan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.FileProvider;

import com.ixrivan.activity.home.HomeActivity;
import com.ixrivan.activity.login.LoginActivity;
import com.ixrivan.backend.Backend;
import com.ixrivan.common.HttpClient;
import com.ixrivan.common.LebaoweixiaoApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import okhttp3.OkHttpClient;
import okhttp3.tls.HandshakeCertificates;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Starts the backend stand-in for each test and drives the app's own screens against it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static final String MOBILE = "13800000001";
    protected static final String PASSWORD = "123456";
    protected static final String BOUND_DEVICE = "device-bound-01";
    protected Backend backend;

    @Before
    public void startBackend() throws Exception {
        // On a device the public folders and the app's external files lie under the external storage root.
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).getParentFile().toPath());
        // FileProvider keeps the roots it read in a static cache, which would still point at an earlier test's folders.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        backend = Backend.start(0);
        System.setProperty("ixrivan.ipListUrl", backend.baseUrl() + "/data.html");
        useAppClient(true);
        setDevice(BOUND_DEVICE);
    }

    /** A new client of the app's own (HttpClient.getClient), trusting the stand-in's certificate when asked, as a device trusts the real server's. */
    protected void useAppClient(boolean trustBackend) throws Exception {
        Field client = HttpClient.class.getDeclaredField("client");
        client.setAccessible(true);
        client.set(null, null);
        Method build = HttpClient.class.getDeclaredMethod("getClient");
        build.setAccessible(true);
        OkHttpClient app = (OkHttpClient) build.invoke(null);
        if (trustBackend) {
            HandshakeCertificates trust = new HandshakeCertificates.Builder().addTrustedCertificate(backend.certificate()).build();
            client.set(null, app.newBuilder().sslSocketFactory(trust.sslSocketFactory(), trust.trustManager()).build());
        }
    }

    @After
    public void stopBackend() throws Exception {
        // Replies still in flight would reach the next test's screens (a late 401 there logs out).
        waitForReplies();
        // ButterKnife re-enables clicks by a message on the main looper, which would be lost with this test's looper.
        shadowOf(Looper.getMainLooper()).idle();
        backend.stop();
    }

    /** The app's HTTP client (HttpClient.client), or null before it is made. */
    protected static OkHttpClient appClient() throws Exception {
        Field client = HttpClient.class.getDeclaredField("client");
        client.setAccessible(true);
        return (OkHttpClient) client.get(null);
    }

    /** Waits until the app has no request in flight. */
    protected static void waitForReplies() throws Exception {
        OkHttpClient http = appClient();
        if (http != null) {
            waitUntil("requests in flight", () -> http.dispatcher().runningCallsCount() == 0);
        }
    }

    protected static void setDevice(String id) {
        Settings.Secure.putString(LebaoweixiaoApplication.applicationContext.getContentResolver(), Settings.Secure.ANDROID_ID, id);
    }

    /** Runs the main looper until the condition holds (the app's replies arrive from OkHttp's threads). */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
        }
        fail("timed out waiting for " + what);
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        return controller.get();
    }

    protected static <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent(LebaoweixiaoApplication.applicationContext, cls));
    }

    /** The activity the app asked to start next, or null. */
    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    protected static void click(Activity a, int id) {
        View v = a.findViewById(id);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in with account and password through LoginActivity, as a user does; returns the Intent it starts. */
    protected Intent login(String account, String password) {
        LoginActivity login = start(LoginActivity.class);
        waitUntil("login form", () -> login.findViewById(R.id.login_form).getVisibility() == View.VISIBLE);
        type(login, R.id.input_account_et, account);
        type(login, R.id.input_pwd_et, password);
        click(login, R.id.login_btn);
        Intent[] next = new Intent[1];
        waitUntil("login reply", () -> (next[0] = nextStarted()) != null || login.isFinishing());
        return next[0];
    }

    /** Starts the activity the app asked for last, checking it is the expected screen. */
    protected static <T extends Activity> T startNext(Class<T> cls) {
        Intent next = nextStarted();
        assertNotNull("no activity started", next);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return start(cls, next);
    }

    /** Logs in as the seed staff member on a bound device and opens the home screen it leads to. */
    protected HomeActivity loginHome() {
        Intent next = login(MOBILE, PASSWORD);
        assertNotNull("login opened nothing", next);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        return start(HomeActivity.class, next);
    }
}
