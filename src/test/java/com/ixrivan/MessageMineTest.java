/*
 * Covers the messages and mine tabs of the home screen and the managed class screens, driving the
 * app against the test backend after loginHome. tab switches the main ViewPager and waits for the
 * chosen fragment's view. reseed rewrites the seed JSON and restarts the backend, so it runs
 * before loginHome. The message test checks module counts, paging by ten, marking a message read
 * and the refusal for an empty module. The mine test supplies a head picture through a faked
 * activity result, shows the backend keeps it across a token login, then logs out.
 */
package com.ixrivan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixrivan.activity.home.HomeActivity;
import com.ixrivan.activity.home.MessageFragment;
import com.ixrivan.activity.home.MineFragment;
import com.ixrivan.activity.login.LoginActivity;
import com.ixrivan.activity.manageclass.ManageClassDetailActivity;
import com.ixrivan.activity.manageclass.ManageClassListActivity;
import com.ixrivan.activity.notice.NoticeDetailActivity;
import com.ixrivan.backend.Backend;
import com.ixrivan.common.CacheUtils;
import com.ixrivan.common.StaticDataUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.Consumer;

import javax.imageio.ImageIO;

/** The messages tab, the mine tab (profile, head picture, logout), the managed classes. */
public class MessageMineTest extends AppTestBase {

    @Test
    public void messagesCountsPagesReadAndOpen() throws Exception {
        // 11 more notice messages (12 unread in all: two pages); the only system message gone (its list is empty)
        reseed(db -> {
            JsonArray messages = db.getAsJsonArray("messages");
            // Index 2 is the seed's system message; removing it leaves that module's list empty.
            messages.remove(2);
            for (int i = 1; i <= 11; i++) {
                // Each added message is an unread notice to staff:1 with relation_id 1, so every
                // one of them opens notice 1.
                messages.add(JsonParser.parseString("{\"id\":" + (900 + i) + ",\"to\":\"staff:1\",\"module\":\"notice\",\"title\":\"通知" + i
                        + "\",\"content\":\"c\",\"gmt_create\":\"2024-01-01 08:00\",\"is_read\":0,\"relation_id\":\"1\"}"));
            }
        });
        View v = tab(loginHome(), 2, MessageFragment.class);
        ViewGroup modules = v.findViewById(R.id.module_lv);
        RecyclerView list = v.findViewById(R.id.recycler_view);
        // Three module cells, and a first page of ten rows out of the twelve unread notices.
        waitUntil("first page", () -> modules.getChildCount() == 3 && list.getAdapter().getItemCount() == 10);
        assertEquals("通知公告(12) 班级圈(0) 系统消息(0)", cells(modules));
        shadowOf(Looper.getMainLooper()).idle();
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        // The last notice added heads the list, with its unread mark shown.
        assertEquals("通知11", text(row, R.id.message_title));
        assertEquals(View.VISIBLE, row.findViewById(R.id.unread_tv).getVisibility());

        row.performClick();
        // Opening a row starts NoticeDetailActivity with the message's relation_id as notice_id.
        Intent open = nextStarted();
        assertEquals(NoticeDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("1", open.getStringExtra("notice_id"));
        // Reading marks the message as read: the notice count falls from 12 to 11 and the first
        // row's unread mark is hidden.
        waitUntil("count and list after read", () -> {
            RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(0);
            return cells(modules).startsWith("通知公告(11)") && h != null && h.itemView.findViewById(R.id.unread_tv).getVisibility() != View.VISIBLE;
        });

        // Load more appends the two remaining notices: 10 + 2 = 12.
        dragUp(v.findViewById(R.id.refreshLayout), list);
        waitUntil("second page", () -> list.getAdapter().getItemCount() == 12);

        // an empty list is refused ("400") and the screen shows the backend's message
        modules.getChildAt(2).performClick();
        // The third cell is the system list, now empty, so the backend's refusal message shows as
        // a toast.
        waitUntil("empty module message", () -> "暂无数据".equals(lastToast()));
    }

    @Test
    public void mineShowsProfileChangesHeadPictureAndLogsOut() throws Exception {
        HomeActivity home = loginHome();
        View v = tab(home, 3, MineFragment.class);
        // The profile fills in asynchronously, so the name is awaited before the other fields are
        // read.
        waitUntil("profile", () -> text(v, R.id.user_name).equals("王丽"));
        assertEquals("13800000001 阳光幼儿园", text(v, R.id.user_mobile) + " " + text(v, R.id.school_name));

        v.findViewById(R.id.head_pic).performClick();
        // Tapping the head picture starts a photo-album pick for a result, with
        // REQUEST_CODE_CHOOSE_PHOTO_ALBUM as its request code.
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(StaticDataUtils.REQUEST_CODE_CHOOSE_PHOTO_ALBUM, pick.requestCode);
        File png = new File(home.getCacheDir(), "head.png");
        // An 8 by 8 RGB PNG in the cache directory is the picked image, handed back as the
        // result's data Uri.
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        waitUntil("head picture changed", () -> "头像修改成功".equals(lastToast()));
        // Appending "" turns a null cache value into the text null, so the assertion fails with a
        // message and not a NullPointerException.
        String url = CacheUtils.getInstance().loadCache(StaticDataUtils.userHeadPic) + "";
        assertTrue(url, url.startsWith(backend.baseUrl() + "/files/"));
        // Glide's request on the head ImageView shows what it loads; its model must be the
        // uploaded URL.
        String request = new DrawableImageViewTarget((ImageView) v.findViewById(R.id.head_pic)).getRequest().toString();
        assertTrue(request, request.contains("[model=" + url + ","));

        // the backend keeps it: a token login brings it back into the cache
        CacheUtils.getInstance().saveCache(StaticDataUtils.userHeadPic, "");
        // Drains the Intents started so far, so the wait below sees only the one from the token
        // login.
        while (nextStarted() != null) {
            // drops the picker's Intent
        }
        start(LoginActivity.class);
        waitUntil("token login", () -> nextStarted() != null);
        assertEquals(url, CacheUtils.getInstance().loadCache(StaticDataUtils.userHeadPic));

        v.findViewById(R.id.logout_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife's click debouncing re-enable clicks for later tests
        Intent next = nextStarted();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Logging out leaves an empty access token in the cache.
        assertEquals("", CacheUtils.getInstance().loadCache(StaticDataUtils.accessToken));
    }

    @Test
    public void managedClassesOpenClassDetail() {
        View v = tab(loginHome(), 3, MineFragment.class);
        v.findViewById(R.id.manage_class_lv).performClick();
        ManageClassListActivity classes = startNext(ManageClassListActivity.class);
        RecyclerView list = classes.findViewById(R.id.recycler_view);
        // The seed gives this login two managed classes.
        waitUntil("class list", () -> list.getAdapter().getItemCount() == 2);
        shadowOf(Looper.getMainLooper()).idle();
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("大一班", text(row, R.id.name));
        row.performClick();
        ManageClassDetailActivity detail = startNext(ManageClassDetailActivity.class);
        // The header counts are awaited first (3 students, 2 teachers); the first teacher and
        // student cells are read only after the looper has laid out the grids.
        waitUntil("class detail", () -> text(detail.getWindow().getDecorView(), R.id.stu_num).equals("班级学生(3)"));
        assertEquals("大一班 任课老师(2)", ((TextView) detail.findViewById(R.id.center_text)).getText() + " " + text(detail.getWindow().getDecorView(), R.id.tea_num));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("王丽", text(((ViewGroup) detail.findViewById(R.id.tea_grid_view)).getChildAt(0), R.id.name));
        assertEquals("张小明", text(((ViewGroup) detail.findViewById(R.id.stu_grid_view)).getChildAt(0), R.id.name));
    }

    /** Opens tab i of the home screen and returns the view of its fragment. */
    private static View tab(HomeActivity home, int i, Class<? extends Fragment> cls) {
        ((ViewPager) home.findViewById(R.id.view_pager)).setCurrentItem(i);
        // A one-element array lets the lambda hand back the view it finds.
        View[] v = new View[1];
        waitUntil("tab " + i, () -> {
            for (Fragment f : home.getSupportFragmentManager().getFragments()) {
                // Every fragment is scanned, because the chosen one has a view only once the pager
                // has created its page.
                if (cls.isInstance(f) && f.getView() != null) v[0] = f.getView();
            }
            return v[0] != null;
        });
        return v[0];
    }

    private static String cells(ViewGroup modules) {
        StringBuilder sb = new StringBuilder();
        // Joins the cell texts with single spaces, with no leading space.
        for (int i = 0; i < modules.getChildCount(); i++) sb.append(i == 0 ? "" : " ").append(((TextView) modules.getChildAt(i)).getText());
        return sb.toString();
    }

    /** Restarts the backend stand-in on a copy of the seed changed by edit. */
    private void reseed(Consumer<JsonObject> edit) throws Exception {
        // The seed path is relative to the working directory, as in the home tests.
        JsonObject db = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/backend/seed.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        edit.accept(db);
        File seed = File.createTempFile("seed", ".json");
        seed.deleteOnExit();
        Files.write(seed.toPath(), db.toString().getBytes(StandardCharsets.UTF_8));
        // Stopping first frees the old backend; Backend.start(0) takes a free port, so baseUrl
        // changes.
        backend.stop();
        // The seed property is set only around Backend.start and cleared in finally, so later
        // restarts fall back to the default seed.
        System.setProperty("backend.seed", seed.getPath());
        try {
            backend = Backend.start(0);
        } finally {
            System.clearProperty("backend.seed");
        }
        // The server-list URL must follow the restarted backend's port.
        System.setProperty("ixrivan.ipListUrl", backend.baseUrl() + "/data.html");
    }

    /** Scrolls the list to its end and drags the refresh layout up (load more). */
    private static void dragUp(View refresh, RecyclerView list) {
        // Load more only triggers at the end of the list, hence the scroll and the wait until it
        // can no longer scroll down.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitUntil("list at its end", () -> !list.canScrollVertically(1));
        long t = SystemClock.uptimeMillis();
        float[] ys = {400, 300, 200};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        // Down, move and up 10 ms apart at x 100, from y 400 to y 200: an upward drag of 200 px.
        for (int i = 0; i < 3; i++) refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, actions[i], 100, ys[i], 0));
    }

    private static String text(View root, int id) {
        // id must name a TextView under root, or the cast fails.
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
