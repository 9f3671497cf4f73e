/*
 * Checks the shared rules beneath the account screens against the test backend held by
 * AppTestBase. A UserPresenter's listener collects into a list, and reply waits for the first
 * entry. That shows how HttpClient turns a refused login, an expired token and an unreachable host
 * into HttpErrorModel objects. A second test checks that paramSign and MD5Pwd match hand-built MD5
 * strings and that putMap1 writes a null value as empty. It also checks that CacheUtils keeps a
 * separate store per directory and that compareVersion orders version strings by number.
 */
package com.ixrivan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import com.ixrivan.common.CacheUtils;
import com.ixrivan.common.HttpClient;
import com.ixrivan.common.MD5;
import com.ixrivan.common.ParamsUtils;
import com.ixrivan.common.StaticDataUtils;
import com.ixrivan.common.Utils;
import com.ixrivan.model.HttpErrorModel;
import com.ixrivan.presenter.UserPresenter;

import org.junit.Test;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;

/** Rules the account screens rest on: HttpClient's reply handling, request signing, password hash, cache, versions. */
public class CommonRulesTest extends AppTestBase {

    /**
     * Reference digest: the 16 MD5 bytes are read as a positive BigInteger and printed as 32
     * lowercase hex digits; the %032x width keeps leading zeros that BigInteger alone would drop.
     */
    private static String md5(String s) throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, d));
    }

    /**
     * Clearing first keeps an earlier reply from being taken for this one; it then blocks through
     * waitUntil until the listener adds something and returns only that first entry.
     */
    private static Object reply(Runnable request, List<Object> got) {
        got.clear();
        request.run();
        waitUntil("reply", () -> !got.isEmpty());
        return got.get(0);
    }

    @Test
    public void httpClientReplyHandling() {
        CacheUtils cache = CacheUtils.getInstance();
        // The client is pointed at the test backend: ip carries host and port, domain only the
        // host.
        cache.saveCache(StaticDataUtils.ip, "127.0.0.1:" + backend.getPort());
        cache.saveCache(StaticDataUtils.domain, "127.0.0.1");
        List<Object> got = new ArrayList<>();
        // got::add is the presenter's listener, so each reply or error object it reports is
        // appended to got.
        UserPresenter presenter = new UserPresenter(got::add);

        // "400": the server's message reaches the listener as HttpErrorModel.
        HttpErrorModel refused = (HttpErrorModel) reply(() -> presenter.appLogin(MOBILE, "wrong"), got);
        assertEquals("400", refused.getCode());
        assertEquals("账号或密码错误", refused.getMsg());

        // "401" during a token login reaches the listener (no logout) and resets the flag.
        cache.saveCache(StaticDataUtils.accessToken, "unknown-token");
        HttpErrorModel expired = (HttpErrorModel) reply(presenter::tokenLogin, got);
        assertEquals("401", expired.getCode());
        assertEquals("登录已过期，请重新登录", expired.getMsg());
        // The token-login flag is stored as the text false, and a null from nextStarted shows the
        // 401 launched no screen.
        assertEquals("false", cache.loadCache(StaticDataUtils.isTokenLogin));
        assertNull(nextStarted());

        // No answer at all (nothing listens on port 1): createError.
        cache.saveCache(StaticDataUtils.ip, "127.0.0.1:1");
        HttpErrorModel failed = (HttpErrorModel) reply(() -> presenter.appLogin(MOBILE, PASSWORD), got);
        // The failure is matched by message against a freshly made createError model, and its code
        // must read 500.
        assertEquals(HttpErrorModel.createError().getMsg(), failed.getMsg());
        assertEquals("500", failed.getCode());
    }

    @Test
    public void signPasswordCacheVersionAndForm() throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("b", "2");
        params.put("a", null);
        params.put("c", "3");
        // Expected sign: keys in descending order (c, b, a) joined as key=value with &, a null
        // value written as the text null, a key= part in front and BOUND_DEVICE at the end;
        // characters 5 to 24 of the MD5 hex make the 20-character sign.
        String expected = md5("key=YOUR_SIGN_KEY&c=3&b=2&a=null&" + BOUND_DEVICE).substring(5, 25);
        assertEquals(expected, HttpClient.paramSign(params));

        String pwd = MD5.MD5Pwd(MOBILE, PASSWORD);
        // MD5Pwd is expected to hash the password and then hash that hex digest with the mobile
        // number appended, so the same password gives a different result per number.
        assertEquals(md5("e10adc3949ba59abbe56e057f20f883e" + MOBILE), pwd); // md5("123456") is e10adc...
        assertNotEquals(pwd, MD5.MD5Pwd("13800000002", PASSWORD));
        assertNotEquals(pwd, MD5.MD5Pwd(MOBILE, "123457"));

        // A null value given to putMap1 must become an empty form value that keeps its name.
        FormBody form = ParamsUtils.putMap1(Collections.singletonMap("a", null));
        assertEquals("a", form.name(0));
        assertEquals("", form.value(0));

        // Two fresh directories: a cache initialised on the second must not see what was saved
        // under the first, and switching back must find it again.
        String kept = Files.createTempDirectory("cache-a").toString();
        String other = Files.createTempDirectory("cache-b").toString();
        CacheUtils cache = CacheUtils.getInstance();
        cache.init(CacheUtils.CacheMode.CACHE_MAX, kept);
        cache.saveCache(StaticDataUtils.schoolName, "阳光幼儿园");
        cache.init(CacheUtils.CacheMode.CACHE_MAX, other);
        assertNull(cache.loadCache(StaticDataUtils.schoolName));
        cache.init(CacheUtils.CacheMode.CACHE_MAX, kept);
        assertEquals("阳光幼儿园", cache.loadCache(StaticDataUtils.schoolName));

        // Parts compare as numbers, not text (10 beats 9), and a missing part counts as zero, so
        // 1.0 equals 1.0.0.
        assertEquals(1, Utils.compareVersion("1.0.10", "1.0.9"));
        assertEquals(1, Utils.compareVersion("2.0", "1.9.9"));
        assertEquals(0, Utils.compareVersion("1.0", "1.0.0"));
        assertEquals(-1, Utils.compareVersion("1.0.0", "1.0.1"));
    }
}
