/*
 * Starts the login screen and waits until its form is visible. It then checks that the server
 * address came from the fetched list, and renders the window into a PNG under target/screens.
 */
package com.ixrivan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.ixrivan.activity.login.LoginActivity;
import com.ixrivan.common.CacheUtils;
import com.ixrivan.common.StaticDataUtils;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/** The app starts from its launcher, fetches the server list and shows the login screen (README's start). */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest extends AppTestBase {

    @Test
    public void startShowsLoginWithServerFromList() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        waitUntil("login form", () -> login.findViewById(R.id.login_form).getVisibility() == View.VISIBLE);
        // The cached address is the local backend's host and port, which shows the server list was
        // fetched from the URL the base class set.
        assertEquals("127.0.0.1:" + backend.getPort(), CacheUtils.getInstance().loadCache(StaticDataUtils.ip));

        View root = login.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; under native graphics mode the draw
        // call fills it with real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screens/login.png").getAbsoluteFile();
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A non-empty file shows that compress wrote the image.
        assertTrue(png.length() > 0);
        System.out.println("Login screen saved to " + png);
    }
}
