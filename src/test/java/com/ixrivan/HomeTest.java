/*
 * Drives the home tab after loginHome and checks what HomeFragment shows once its presenter chain
 * has loaded, down to the staff attendance that homeView waits for. It also checks which screens
 * the module tiles, the first advert and the ranking link open, and how the page dots follow the
 * module count. reseed rewrites the backend's seed JSON and restarts it, so a test that changes
 * data calls it before loginHome. garbledReplyGivesCreateError points the ip setting at other
 * pages to check that a reply of the wrong shape, or one that is not JSON, becomes createError.
 */
package com.ixrivan;

import static com.ixrivan.PublishTest.download;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixrivan.activity.DWebViewActivity;
import com.ixrivan.activity.attence.RankActivity;
import com.ixrivan.activity.camera.OnlineActivity;
import com.ixrivan.activity.home.HomeActivity;
import com.ixrivan.activity.home.HomeFragment;
import com.ixrivan.activity.home.WebViewActivity;
import com.ixrivan.activity.manageclass.ManageClassListActivity;
import com.ixrivan.backend.Backend;
import com.ixrivan.common.CacheUtils;
import com.ixrivan.common.Contacts;
import com.ixrivan.common.JsApi;
import com.ixrivan.common.StaticDataUtils;
import com.ixrivan.model.HttpErrorModel;
import com.ixrivan.presenter.HomePresenter;

import org.json.JSONObject;
import org.junit.Test;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.function.Consumer;

/** The home tab's dashboard, its modules and adverts, the staff ranking; the page-dot rule; a presenter's error path. */
public class HomeTest extends AppTestBase {

    @Test
    public void dashboardShowsTheHomePresenterChain() {
        View v = homeView(loginHome());
        Calendar c = Calendar.getInstance();
        assertEquals("阳光幼儿园", text(v, R.id.school_name));
        // The date label is year, month and day with no zero padding; Calendar.MONTH counts from
        // 0, hence the +1.
        assertEquals(c.get(Calendar.YEAR) + "年" + (c.get(Calendar.MONTH) + 1) + "月" + c.get(Calendar.DAY_OF_MONTH) + "日", text(v, R.id.date_month_year_tv));
        // 9 home modules (boBird left out): two pages, two dots
        assertEquals(2, ((ViewPager) v.findViewById(R.id.id_model_view_pager)).getAdapter().getCount());
        // dot_2 visible with dot_3 gone means a dot is shown only for each page that exists.
        assertEquals(View.VISIBLE, v.findViewById(R.id.dot_2).getVisibility());
        assertEquals(View.GONE, v.findViewById(R.id.dot_3).getVisibility());
        View banner = v.findViewById(R.id.home_banner);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // The banner's first child is a ViewPager, here with two advert pages.
        assertEquals(2, ((ViewPager) ((ViewGroup) banner).getChildAt(0)).getAdapter().getCount());
        // The five shortcut buttons must all be visible for this staff login.
        for (int id : new int[]{R.id.to_take_notice, R.id.to_add_mail, R.id.to_add_course, R.id.to_add_leave, R.id.to_card}) {
            assertEquals(View.VISIBLE, v.findViewById(id).getVisibility());
        }
        // The top three of the staff ranking, highest score first, each name followed by its score
        // label.
        assertEquals("李娜 活跃度60 王丽 活跃度50 张园长 活跃度15", text(v, R.id.rank_star_1_name) + " " + text(v, R.id.rank_star_1_value) + " "
                + text(v, R.id.rank_star_2_name) + " " + text(v, R.id.rank_star_2_value) + " " + text(v, R.id.rank_star_3_name) + " " + text(v, R.id.rank_star_3_value));
        // students today: 4 in of 6, 1 leave, 1 early, 1 late, 1 not signed; staff this month: 4 of 6 days, same split
        assertEquals("4 /6人 1 1 1 1", text(v, R.id.attendance_times) + " " + text(v, R.id.total_times) + " " + text(v, R.id.leave_num) + " "
                + text(v, R.id.early_num) + " " + text(v, R.id.late_num) + " " + text(v, R.id.no_sign_num));
        // Staff figures use the _s views and count days, where the student row counts people.
        assertEquals("4 /6天 1 1 1 1", text(v, R.id.attendance_times_s) + " " + text(v, R.id.total_times_s) + " " + text(v, R.id.leave_num_s) + " "
                + text(v, R.id.early_num_s) + " " + text(v, R.id.late_num_s) + " " + text(v, R.id.no_sign_num_s));
    }

    @Test
    public void moduleTilesAndAdvertOpenTheirScreens() throws Exception {
        View v = homeView(loginHome());
        ViewGroup pages = v.findViewById(R.id.id_model_view_pager);
        // tile finds the one view with this label and climbs to its clickable parent, so the click
        // runs the tile's own listener.
        tile(pages, "通知公告").performClick();
        DWebViewActivity web = startNext(DWebViewActivity.class);
        WebView webView = web.findViewById(R.id.webview);
        // The notice module opens its H5 page under the backend's base URL and is titled with the
        // module name.
        assertEquals(backend.baseUrl() + "/h5/notice", shadowOf(webView).getLastLoadedUrl());
        assertEquals("通知公告", ((TextView) web.findViewById(R.id.center_text)).getText().toString());
        // The page reaches app data through the JavascriptInterface registered as JsApi; each
        // getter returns a JSON string whose fields must match the logged-in session.
        JsApi bridge = (JsApi) shadowOf(webView).getJavascriptInterface("JsApi");
        assertEquals(CacheUtils.getInstance().loadCache(StaticDataUtils.accessToken), new JSONObject(bridge.getToken(null)).getString("token"));
        assertEquals("王丽", new JSONObject(bridge.getUser(null)).getString("name"));
        assertEquals("阳光幼儿园", new JSONObject(bridge.getSchool(null)).getString("name"));
        assertEquals("张小明", new JSONObject(bridge.getStudent(null)).getString("name"));
        assertEquals("大一班", new JSONObject(bridge.getStuClass(null)).getString("name"));
        // a file the page asks for is saved in the Movies folder, not installed
        String file = backend.baseUrl() + "/files/class-1.png";
        // lionDownload fetches the URL in the background; the toast naming the saved path marks
        // the end, and the file's bytes must equal a direct download of the same URL.
        bridge.lionDownload(file);
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "class-1.png");
        waitUntil("saved", () -> ("已保存到" + saved.getPath()).equals(lastToast()));
        assertArrayEquals(download(file), Files.readAllBytes(saved.toPath()));
        assertNull(nextStarted());
        // editNoticeBack sets the BACKPUBLISH result code and finishes the web page.
        bridge.editNoticeBack("");
        assertEquals(StaticDataUtils.BACKPUBLISH, shadowOf(web).getResultCode());
        assertTrue(web.isFinishing());

        // These two tiles start native screens instead of web pages.
        tile(pages, "视频看园").performClick();
        assertEquals(OnlineActivity.class.getName(), nextStarted().getComponent().getClassName());
        tile(pages, "班级管理").performClick();
        assertEquals(ManageClassListActivity.class.getName(), nextStarted().getComponent().getClassName());

        // the first advert (the banner pager's first page after its adapter is set)
        ((ViewGroup) ((ViewGroup) v.findViewById(R.id.home_banner)).getChildAt(0)).getChildAt(0).performClick();
        // The advert opens WebViewActivity titled with the advert's title and loading its H5 page
        // by advert id.
        WebViewActivity advert = startNext(WebViewActivity.class);
        assertEquals("春季招生开始啦", ((TextView) advert.findViewById(R.id.center_text)).getText().toString());
        assertEquals(backend.baseUrl() + "/h5/advert/1", shadowOf((WebView) advert.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void rankingOpensStaffRankPaged() throws Exception {
        // Eight staff (ids 11 to 18) with no devices or classes are added, for twelve in all as
        // the test expects: a first page of 10 and a second page of 2.
        reseed(db -> {
            JsonArray staff = db.getAsJsonArray("staff");
            for (int i = 11; i <= 18; i++) {
                staff.add(JsonParser.parseString("{\"id\":" + i + ",\"name\":\"员工" + i + "\",\"head_pic\":\"\",\"devices\":[],\"classIds\":[]}"));
            }
        });
        View v = homeView(loginHome());
        v.findViewById(R.id.to_star_detail).performClick();
        // The Intent the ranking link started is checked and then passed to start, so RankActivity
        // gets exactly the extras the home tab set.
        Intent next = nextStarted();
        assertEquals("staff", next.getStringExtra("categ"));
        RankActivity rank = start(RankActivity.class, next);
        RecyclerView list = rank.findViewById(R.id.recycler_view);
        waitUntil("first page", () -> list.getAdapter().getItemCount() == 10);
        // Idling the main looper lets the RecyclerView lay out its rows; before that
        // findViewHolderForAdapterPosition can return null.
        shadowOf(Looper.getMainLooper()).idle();
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("1 李娜 60分", text(row, R.id.rank_num) + " " + text(row, R.id.user_name) + " " + text(row, R.id.score));
        // Loading more appends the next page: 10 + 2 = 12 rows.
        dragUp(rank.findViewById(R.id.refreshLayout), list);
        waitUntil("second page", () -> list.getAdapter().getItemCount() == 12);
    }

    /** HomeFragment's page dots: 8 home modules (9 with boBird, which is left out) keep a single dot. */
    @Test
    public void eightModulesShowOneDot() throws Exception {
        reseed(db -> {
            JsonArray modules = db.getAsJsonArray("modules");
            // Every module whose module field is food is removed, going backwards so that a
            // removal does not shift indexes still to be visited; nine modules become eight.
            for (int i = modules.size() - 1; i >= 0; i--) {
                if (modules.get(i).getAsJsonObject().get("module").getAsString().equals("food")) modules.remove(i);
            }
        });
        View v = homeView(loginHome());
        // With eight modules a single page holds them all, so only dot_1 shows.
        assertEquals(1, ((ViewPager) v.findViewById(R.id.id_model_view_pager)).getAdapter().getCount());
        assertEquals(View.VISIBLE, v.findViewById(R.id.dot_1).getVisibility());
        assertEquals(View.GONE, v.findViewById(R.id.dot_2).getVisibility());
        assertEquals(View.GONE, v.findViewById(R.id.dot_3).getVisibility());
    }

    /** A school without modules: module/app answers an error (暂无模块数据), and the rest of the chain still loads. */
    @Test
    public void noModulesStillLoadsAdvertsRankingAndAttendance() throws Exception {
        reseed(db -> db.add("modules", new JsonArray()));
        View v = homeView(loginHome());
        // Each later step is checked to show that the module error did not stop the chain.
        assertEquals(2, ((ViewPager) ((ViewGroup) v.findViewById(R.id.home_banner)).getChildAt(0)).getAdapter().getCount());
        assertEquals("李娜", text(v, R.id.rank_star_1_name));
        assertEquals("4 /6人", text(v, R.id.attendance_times) + " " + text(v, R.id.total_times));
        assertEquals("4 /6天", text(v, R.id.attendance_times_s) + " " + text(v, R.id.total_times_s));
    }

    /** A reply that is JSON of another shape (the server list answered where module/app was asked), or no JSON, reaches the listener as createError. */
    @Test
    public void garbledReplyGivesCreateError() {
        // The trailing x= puts whatever path the client appends after ip into a query value, so
        // data.html answers with the server list instead of module/app.
        CacheUtils.getInstance().saveCache(StaticDataUtils.ip, "127.0.0.1:" + backend.getPort() + "/data.html?code=" + Contacts.loginCode + "&x=");
        List<Object> got = new ArrayList<>();
        new HomePresenter(got::add).getIndexModel();
        waitUntil("listener called", () -> !got.isEmpty());
        assertEquals(HttpErrorModel.createError().getMsg(), ((HttpErrorModel) got.get(0)).getMsg());
        assertEquals("500", ((HttpErrorModel) got.get(0)).getCode());

        // a body that is no JSON at all (an error page) reaches the listener as createError too
        got.clear();
        // The same approach aimed at a missing file under /files gives an error page that is not
        // JSON.
        CacheUtils.getInstance().saveCache(StaticDataUtils.ip, "127.0.0.1:" + backend.getPort() + "/files/none?x=");
        new HomePresenter(got::add).getIndexModel();
        waitUntil("listener called", () -> !got.isEmpty());
        assertEquals("500", ((HttpErrorModel) got.get(0)).getCode());
    }

    /** Restarts the backend stand-in on a copy of the seed changed by edit. */
    private void reseed(Consumer<JsonObject> edit) throws Exception {
        // The seed path is relative to the working directory, so the test must run from the
        // project root.
        JsonObject db = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/backend/seed.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        edit.accept(db);
        File seed = File.createTempFile("seed", ".json");
        seed.deleteOnExit();
        Files.write(seed.toPath(), db.toString().getBytes(StandardCharsets.UTF_8));
        // The old backend stops before the new one starts; port 0 takes a free port, so baseUrl
        // changes.
        backend.stop();
        // backend.seed is read while Backend.start runs and is cleared in finally, so a later
        // restart uses the default seed even if start throws.
        System.setProperty("backend.seed", seed.getPath());
        try {
            backend = Backend.start(0);
        } finally {
            System.clearProperty("backend.seed");
        }
        // The server-list URL must follow the new port, or the app would still ask the stopped
        // backend.
        System.setProperty("ixrivan.ipListUrl", backend.baseUrl() + "/data.html");
    }

    /** The home tab's view once the chain has reached its last step (staff attendance). */
    private static View homeView(HomeActivity home) {
        // A one-element array lets the lambda hand back the view it finds.
        View[] v = new View[1];
        waitUntil("home dashboard", () -> {
            for (Fragment f : home.getSupportFragmentManager().getFragments()) {
                if (f instanceof HomeFragment && f.getView() != null) v[0] = f.getView();
            }
            // The staff total reads /0天 until staff attendance arrives, so getting past it means
            // the dashboard has been filled in.
            return v[0] != null && !text(v[0], R.id.total_times_s).equals("/0天");
        });
        return v[0];
    }

    private static View tile(ViewGroup pages, String name) {
        List<View> found = new ArrayList<>();
        findText(pages, name, found);
        // Exactly one match is required; a label that is missing or repeated across pages fails
        // here, with the name as the message.
        assertEquals(name, 1, found.size());
        View t = found.get(0);
        while (!t.hasOnClickListeners()) t = (View) t.getParent();
        return t;
    }

    /**
     * Depth-first search that collects every TextView whose text equals s exactly.
     */
    private static void findText(View v, String s, List<View> out) {
        if (v instanceof TextView && s.equals(((TextView) v).getText().toString())) out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) findText(((ViewGroup) v).getChildAt(i), s, out);
        }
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
        // A down, a move and an up 10 ms apart at x 100, going from y 400 to y 200: an upward drag
        // of 200 px.
        for (int i = 0; i < 3; i++) refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, actions[i], 100, ys[i], 0));
    }

    private static String text(View root, int id) {
        // id must name a TextView under root, or the cast fails.
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
