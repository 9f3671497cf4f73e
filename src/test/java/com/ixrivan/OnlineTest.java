/*
 * Drives the camera viewing screen under Robolectric against the test backend: the camera list
 * with its open-time and detail sheets, pull-to-refresh and load-more, starting and stopping
 * playback, refusals for closed and offline cameras, the per-camera time limit, the periodic
 * paid-viewing check, and the presenter's paid-viewing calls. Each test opens the screen through
 * an ActivityController kept in a field, so the @After hook can take it through pause, stop and
 * destroy. Private fields of the activity are read by reflection to learn when the per-camera
 * online checks are done and which viewing log is open. mStatus 3 is treated as playing and 2 as
 * stopped.
 */
package com.ixrivan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixrivan.activity.camera.OnlineActivity;
import com.ixrivan.activity.camera.OpenTimeAdapter;
import com.ixrivan.common.CacheUtils;
import com.ixrivan.common.StaticDataUtils;
import com.ixrivan.model.LiveStateModel;
import com.ixrivan.model.MealListModel;
import com.ixrivan.model.OnlineListModel;
import com.ixrivan.model.PayH5Model;
import com.ixrivan.model.shargeStateModel;
import com.ixrivan.presenter.OnlinePresenter;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The camera list and playback, the paid-viewing calls; rules: closed/offline camera, time limit, unpaid stop. */
public class OnlineTest extends AppTestBase {
    /**
     * Kept so closeScreen can end the lifecycle. It stays null in a test that never opens the
     * screen.
     */
    private ActivityController<OnlineActivity> screen;
    /**
     * Collects every model the presenter hands back; call clears it before each request.
     */
    private final List<Object> got = new ArrayList<>();

    @After
    public void closeScreen() {
        if (screen != null) {
            screen.pause().stop().destroy(); // cancels the screen's Timer
        }
    }

    @Test
    public void cameraListSheetsRefreshAndPlay() {
        OnlineActivity a = open();
        assertEquals("共5个视频", text(a.findViewById(R.id.online_num)));
        assertEquals("在线", text(row(a, 0).findViewById(R.id.online_state)));

        row(a, 0).findViewById(R.id.look_time).performClick();
        RecyclerView week = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view);
        // Index 6 is the seventh day of the week sheet, and the first camera is open all day on
        // it.
        assertEquals("00:00-24:00", ((OpenTimeAdapter) week.getAdapter()).getData().get(6).getTimes().get(0));
        row(a, 0).findViewById(R.id.online_detail).performClick();
        assertEquals("大一班教室全景摄像头", text(ShadowDialog.getLatestDialog().findViewById(R.id.detail)));

        ((TextView) a.findViewById(R.id.online_num)).setText("");
        // A downward drag of 400 px pulls to refresh, and the list keeps the same 5 cameras.
        drag(a.findViewById(R.id.refreshLayout), 400);
        waitLoaded(a);
        assertEquals(5, ((RecyclerView) a.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        ((TextView) a.findViewById(R.id.online_num)).setText("");
        // Scrolls to the last row first, so the upward drag reaches the end of the list and asks
        // for more.
        row(a, 4);
        drag(a.findViewById(R.id.refreshLayout), -400); // load more: page 2 comes back empty
        waitLoaded(a);
        assertEquals(5, ((RecyclerView) a.findViewById(R.id.recycler_view)).getAdapter().getItemCount());

        row(a, 0).performClick();
        waitUntil("playing", () -> a.mStatus == 3);
        assertEquals("大一班教室-通道号:1", text(a.findViewById(R.id.cam_name)));
        assertEquals(View.VISIBLE, row(a, 0).findViewById(R.id.playing_tv).getVisibility());
        // Tapping the playing row again stops it: the status goes back to 2, the controls hide and
        // the playing badge goes away.
        row(a, 0).performClick();
        assertEquals(2, a.mStatus);
        assertEquals(View.GONE, a.findViewById(R.id.video_controll).getVisibility());
        assertTrue(row(a, 0).findViewById(R.id.playing_tv).getVisibility() != View.VISIBLE);
    }

    @Test
    public void closedOfflineMessagesAndTimeLimit() throws Exception {
        OnlineActivity a = open();
        // Row 2 is a closed camera and row 3 an offline one. Each refuses with a toast and the
        // status stays 2.
        row(a, 2).performClick();
        assertEquals("设备未开放", lastToast());
        row(a, 3).performClick();
        assertEquals("设备不在线", lastToast());
        assertEquals(2, a.mStatus);

        row(a, 4).performClick(); // a camera with a 3-second limit
        waitUntil("playing", () -> a.mStatus == 3);
        // logId starts empty and is filled once the backend logs the viewing. When the time limit
        // ends the viewing, the backend must record exactly one end for that id.
        waitUntil("viewing logged", () -> !field(a, "logId").equals(""));
        String logId = (String) field(a, "logId");
        waitUntil("time limit", () -> "休息一下稍后再看吧".equals(lastToast()) && a.mStatus == 2);
        waitForReplies();
        assertEquals(1, backend.liveLogEnds(logId));
    }

    @Test
    public void pageTwoShownOnceAfterLeaving() {
        // Adds 10 cameras to the 5 the backend starts with, making 15; the first page ends at row
        // 9.
        backend.addCameras(10); // 15 cameras: two pages
        OnlineActivity a = open();
        RecyclerView rv = a.findViewById(R.id.recycler_view);
        row(a, 9);
        drag(a.findViewById(R.id.refreshLayout), -400);
        // Waits for both pages and for the online checks of the new rows.
        waitUntil("page 2", () -> rv.getAdapter().getItemCount() == 15 && !checking(a));
        ((TextView) a.findViewById(R.id.online_num)).setText("");
        // Leaving and coming back reloads the list. The check below compares the row count with
        // the number of distinct camera ids, so no page can be shown twice.
        screen.pause().stop().restart().resume();
        waitLoaded(a);
        List<?> rows = ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
        assertEquals(rows.size(), rows.stream().map(r -> ((OnlineListModel.DataBean.OnlineList) r).getId()).distinct().count());
    }

    @Test
    public void unpaidCheckStopsViewing() {
        assertNotNull(login(MOBILE, PASSWORD));
        // as if the login reply set the paid-viewing check to every 2 seconds (seed: 60)
        CacheUtils.getInstance().saveCache(StaticDataUtils.checkLoginTimes, "2");
        // Built here instead of through open, because the cache value has to be set between the
        // login and the screen's creation.
        screen = Robolectric.buildActivity(OnlineActivity.class).setup();
        OnlineActivity a = screen.get();
        waitLoaded(a);
        row(a, 0).performClick();
        waitUntil("playing", () -> a.mStatus == 3);
        waitUntil("unpaid stop", () -> a.mStatus == 2);
        assertEquals(View.GONE, a.findViewById(R.id.error_tv).getVisibility()); // not the traffic check
        assertTrue(row(a, 0).findViewById(R.id.playing_tv).getVisibility() != View.VISIBLE);
    }

    @Test
    public void paidViewingCallsAnswerUnpaid() {
        assertNotNull(login(MOBILE, PASSWORD));
        OnlinePresenter p = new OnlinePresenter(got::add);
        // Each call returns the first model the listener got. The backend answers unpaid ("0") and
        // lists meal plans; the first plan's id feeds the pay call.
        assertEquals("0", call(shargeStateModel.class, p::shargeState).getData().getIsPay());
        assertEquals("0", call(LiveStateModel.class, p::getLiveState).getData().getIsPay());
        MealListModel meals = call(MealListModel.class, p::getLiveMealList);
        assertEquals("月卡", meals.getData().get(0).getName());
        String url = call(PayH5Model.class, () -> p.pay(meals.getData().get(0).getId(), "wxpay")).getData().getUrl();
        // The pay reply is the backend's H5 payment page for meal 1.
        assertEquals(backend.baseUrl() + "/h5/pay?id=1", url);
    }

    /**
     * Logs in before building the screen. setup runs create, start and resume, and the wait then
     * covers the first load.
     */
    private OnlineActivity open() {
        assertNotNull(login(MOBILE, PASSWORD));
        screen = Robolectric.buildActivity(OnlineActivity.class).setup();
        waitLoaded(screen.get());
        return screen.get();
    }

    /** Waits for the list and the end of the online check of each camera (the presenter serves one call at a time). */
    private static void waitLoaded(OnlineActivity a) {
        // The count label turning non-empty marks the list reply, and the flag being false marks
        // the per-camera checks as done.
        waitUntil("list checked", () -> text(a.findViewById(R.id.online_num)).length() > 0 && !checking(a));
    }

    private static boolean checking(OnlineActivity a) {
        return (Boolean) field(a, "isGetOnlineState");
    }

    private static Object field(OnlineActivity a, String name) {
        try {
            // getDeclaredField looks only at OnlineActivity itself, not its superclasses. A wrong
            // name becomes an AssertionError carrying the cause.
            java.lang.reflect.Field f = OnlineActivity.class.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(a);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static View row(OnlineActivity a, int pos) {
        RecyclerView rv = a.findViewById(R.id.recycler_view);
        // Scrolls first so a row past the visible ones gets bound, then polls by adapter position.
        rv.scrollToPosition(pos);
        waitUntil("row " + pos, () -> rv.findViewHolderForAdapterPosition(pos) != null);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    /**
     * Sends down, a move by dy and up within 100 ms to the view itself. A positive dy drags down
     * to refresh, and a negative one drags up to load more.
     */
    private static void drag(View v, float dy) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 50, 50 + dy, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 50, 50 + dy, 0));
    }

    /**
     * Clears earlier results, runs the request and waits for the first delivered model. If that
     * model has another type, the test fails and shows what arrived.
     */
    private <T> T call(Class<T> type, Runnable request) {
        got.clear();
        request.run();
        waitUntil(type.getSimpleName(), () -> !got.isEmpty());
        assertTrue("got " + got.get(0), type.isInstance(got.get(0)));
        return type.cast(got.get(0));
    }
}
