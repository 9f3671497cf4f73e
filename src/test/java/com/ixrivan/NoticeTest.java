/*
 * Drives the notice screens end to end under Robolectric against the test backend: publishing with
 * a template, the web editor, a reader range and a preview; the publish form's refusals; the range
 * picker; the detail screen's confirm, like, comment, reply, share and delete; the follow-up
 * charts and tabs; and the notice list in the home messages tab. Helpers find RecyclerView rows by
 * layout position, read TextViews by id, search view trees by text, send taps through the
 * activity's touch dispatch, and hand a finished child screen's result back to its parent.
 * Robolectric records started activities rather than running them, so each test starts the child
 * itself, drives it, then calls answer so the parent gets the result. Steps inside one test share
 * backend state, so later assertions depend on earlier ones, such as the comment count going 2, 3,
 * 4 and back to 3.
 */
package com.ixrivan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixrivan.activity.DWebViewActivity;
import com.ixrivan.activity.home.HomeActivity;
import com.ixrivan.activity.home.MessageFragment;
import com.ixrivan.activity.notice.NoticeDetailActivity;
import com.ixrivan.activity.notice.NoticeFollowActivity;
import com.ixrivan.activity.notice.NoticeModelSelectActivity;
import com.ixrivan.activity.notice.NoticePraiseListActivity;
import com.ixrivan.activity.notice.NoticePreviewActivity;
import com.ixrivan.activity.notice.NoticePublishActivity;
import com.ixrivan.activity.notice.NoticeRangeActivity;
import com.ixrivan.common.CacheUtils;
import com.ixrivan.common.JsApi;
import com.ixrivan.common.LebaoweixiaoApplication;
import com.ixrivan.common.ParseJsonUtils;
import com.ixrivan.common.StaticDataUtils;
import com.ixrivan.model.NoticeChartsModel;
import com.ixrivan.model.ParkNoticeListModel;
import com.ixrivan.presenter.NoticePresenter;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;


import okhttp3.FormBody;
import okhttp3.Request;

/** Publishing a notice, its detail, its follow-up, the notice list. */
public class NoticeTest extends AppTestBase {

    /**
     * Returns the row's view only while a ViewHolder is bound at that layout position. Rows that
     * are off screen or not yet laid out give null instead of throwing, so callers can poll for a
     * row or check that it has scrolled away.
     */
    private static View row(RecyclerView rv, int layoutPosition) {
        RecyclerView.ViewHolder h = rv.findViewHolderForLayoutPosition(layoutPosition);
        return h == null ? null : h.itemView;
    }

    /**
     * Polls until the row is bound, then looks it up again, because the polled lambda only returns
     * a boolean.
     */
    private static View rowWhenShown(RecyclerView rv, int layoutPosition) {
        waitUntil("row " + layoutPosition, () -> row(rv, layoutPosition) != null);
        return row(rv, layoutPosition);
    }

    /**
     * Searches from the decor view, so it returns the first view in the whole window with that id,
     * including views inside list rows.
     */
    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /**
     * The cast is unchecked, so the id must name a TextView or a subclass such as EditText.
     */
    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first search that returns the first TextView, in child order, whose text equals the
     * string exactly, or null if there is none. The loop condition also tests for a ViewGroup, so
     * leaf views skip the loop. The comment-delete step uses it to find the dialog's confirm
     * button by its label.
     */
    private static View withText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Focuses the view, as a tap on it does (Robolectric keeps the activity's current focus apart). */
    private static void focus(Activity a, View v) {
        v.requestFocus();
        shadowOf(a).setCurrentFocus(v);
    }

    /** A finger's tap on the view, through the activity's own touch dispatch. */
    private static void touch(Activity a, View v) {
        // Waits until the view is shown, measured and has no layout pending, so the position read
        // next is final; a zero width would put the tap at the view's left edge.
        waitUntil("laid out", () -> v.isShown() && v.getWidth() > 0 && !v.isLayoutRequested());
        int[] at = new int[2];
        // Window coordinates are used because Activity.dispatchTouchEvent hands the event to the
        // decor view, whose origin is the window's.
        v.getLocationInWindow(at);
        // Taps the centre of the view: a view at (10, 200) sized 300 by 48 is tapped at (160,
        // 224).
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Down and up share one timestamp and are sent back to back, so the pair reads as a tap
        // and not a long press.
        a.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        a.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
        // Runs the main-looper work the tap posted, such as the click a View posts on ACTION_UP,
        // before the test asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Hands the finished child's result to the screen that started it for a result. */
    private static void answer(Activity parent, Activity child) {
        // The child must already have called finish; only then are its result code and intent
        // final.
        assertTrue(child.isFinishing());
        // Takes the parent's next recorded start-for-result and delivers the child's result with
        // that request's code. Answers must therefore come in the same order as the starts.
        shadowOf(parent).receiveResult(shadowOf(parent).getNextStartedActivityForResult().intent,
                shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** The backend's notice list (type "1": mine, "0": all) through the app's presenter. */
    private static List<ParkNoticeListModel.DataBean> notices(String type) {
        // A one-slot array lets the listener lambda store the value the presenter hands back.
        Object[] got = new Object[1];
        // Asks for page 1 only. The cast below expects the first value the listener gets to be a
        // ParkNoticeListModel; any other model throws ClassCastException.
        new NoticePresenter(o -> got[0] = o).getNoticeList(type, 1);
        waitUntil("notice list", () -> got[0] != null);
        return ((ParkNoticeListModel) got[0]).getData();
    }

    /** What the editor page's form does: saves the draft for this token. */
    private void editorSaves(String token, String title, String content) throws Exception {
        // Posts the form with the app's own HTTP client, so the draft the publish screen reloads
        // afterwards comes from the backend. Closing the response releases its body.
        appClient().newCall(new Request.Builder().url(backend.baseUrl() + "/h5/v1/notice/save")
                .post(new FormBody.Builder().add("token", token).add("title", title).add("content", content).build()).build()).execute().close();
    }

    /**
     * Opens the template picker, taps the first cell of the grid in its first row, returns the
     * picker's result and waits until the form's title equals the given template title. It returns
     * the same screen so calls can be chained.
     */
    private static NoticePublishActivity withTemplate(NoticePublishActivity pub, String title) {
        click(pub, R.id.select_model_btn);
        NoticeModelSelectActivity sel = startNext(NoticeModelSelectActivity.class);
        // The grid lives inside row 0 of the picker's list, so that row must be bound first, and
        // then the grid's own cells.
        GridView grid = rowWhenShown(sel.findViewById(R.id.recycler_view), 0).findViewById(R.id.grid_view);
        waitUntil("template cells", () -> grid.getChildCount() > 0);
        grid.getChildAt(0).performClick();
        answer(pub, sel);
        waitUntil("template in the form", () -> title.equals(text(pub, R.id.title_et)));
        return pub;
    }

    /**
     * Walks the whole publish path in order: the home shortcut, a template, the web editor, the
     * preview, the range, the confirm flag and submit. It then reads the sent notice back from the
     * user's own list.
     */
    @Test
    public void publishNoticeWithTemplateEditorRangeAndPreview() throws Exception {
        HomeActivity home = loginHome();
        waitUntil("home shortcuts", () -> home.findViewById(R.id.to_take_notice) != null);
        click(home, R.id.to_take_notice);
        NoticePublishActivity pub = withTemplate(startNext(NoticePublishActivity.class), "开学通知");

        click(pub, R.id.content_lv);
        DWebViewActivity editor = startNext(DWebViewActivity.class);
        WebView page = editor.findViewById(R.id.webview);
        // The editor URL carries the access token as a query parameter. The next assertion ties it
        // to the cached login token, so the save below is made for the logged-in user.
        String token = Uri.parse(shadowOf(page).getLastLoadedUrl()).getQueryParameter("token");
        assertEquals(CacheUtils.getInstance().loadCache(StaticDataUtils.accessToken), token);
        String body = "<p>下周一开学，请准时入园。</p>";
        // The save also changes the title, so the check below proves the form reloads the draft
        // and does not keep the template's title.
        editorSaves(token, "开学通知（新）", body);
        ((JsApi) shadowOf(page).getJavascriptInterface("JsApi")).editNoticeBack("");
        // The JS callback finishes the editor with BACKPUBLISH, and answer then delivers that code
        // to the publish screen.
        assertEquals(StaticDataUtils.BACKPUBLISH, shadowOf(editor).getResultCode());
        answer(pub, editor);
        // The content is shown in a WebView, so the test compares the data it last loaded with a
        // base URL, not a text field.
        WebView content = pub.findViewById(R.id.content_et);
        waitUntil("edited draft", () -> "开学通知（新）".equals(text(pub, R.id.title_et))
                && body.equals(shadowOf(content).getLastLoadDataWithBaseURL().data));

        click(pub, R.id.to_see_btn);
        NoticePreviewActivity preview = startNext(NoticePreviewActivity.class);
        assertEquals("开学通知（新）", text(preview, R.id.title));
        assertEquals(body, shadowOf((WebView) preview.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data);
        // The template's background reaches the preview as an intent extra. Only the path suffix
        // is checked, because the host is the test backend's.
        assertTrue(preview.getIntent().getStringExtra("notice_bg").endsWith("/files/tpl-bg-1.png"));

        click(pub, R.id.to_choose_range);
        NoticeRangeActivity range = startNext(NoticeRangeActivity.class);
        // Tapping the first group's header selects every member of that group.
        rowWhenShown(range.findViewById(R.id.recycler_view), 0).findViewById(R.id.tap_lv).performClick();
        click(range, R.id.submit_btn);
        answer(pub, range);
        // The scope label joins the group name with selected over total members, here all 4 of 4.
        assertEquals("家长(4/4)", text(pub, R.id.scope_txt));
        // Sets the confirmation requirement, which shows up below as if_confirm "1" on the sent
        // notice.
        click(pub, R.id.is_confirm);
        click(pub, R.id.submit_btn);
        waitUntil("sent", pub::isFinishing);
        assertEquals("发布成功", lastToast());
        // Type "1" lists the user's own notices, and the one just sent is expected first.
        ParkNoticeListModel.DataBean sent = notices("1").get(0);
        assertEquals("开学通知（新）", sent.getTitle());
        assertEquals("1", sent.getIf_confirm());
    }

    /** Missing title (blank counts), content or range, or content the server refuses: a message, the screen stays, nothing is published. */
    @Test
    public void publishRefusesMissingTitleContentOrRange() throws Exception {
        login(MOBILE, PASSWORD);
        NoticePublishActivity pub = start(NoticePublishActivity.class);
        // Submit checks title, then content, then range, so each fix reveals the next message in
        // turn.
        click(pub, R.id.submit_btn);
        assertEquals("请输入标题", lastToast());
        type(pub, R.id.title_et, "标题");
        click(pub, R.id.submit_btn);
        assertEquals("请输入内容", lastToast());
        withTemplate(pub, "开学通知");
        // A title of one space counts as blank, so the title check runs again after the template
        // has filled the form.
        type(pub, R.id.title_et, " ");
        click(pub, R.id.submit_btn);
        assertEquals("请输入标题", lastToast());
        type(pub, R.id.title_et, "开学通知");
        click(pub, R.id.submit_btn);
        assertEquals("请选择发布范围", lastToast());
        // After the range refusal the form is still open.
        assertFalse(pub.isFinishing());

        // content left blank in the editor: the server refuses the notice, the message shows, the draft stays
        click(pub, R.id.to_choose_range);
        NoticeRangeActivity range = startNext(NoticeRangeActivity.class);
        rowWhenShown(range.findViewById(R.id.recycler_view), 0).findViewById(R.id.tap_lv).performClick();
        click(range, R.id.submit_btn);
        answer(pub, range);
        click(pub, R.id.content_lv);
        DWebViewActivity editor = startNext(DWebViewActivity.class);
        WebView page = editor.findViewById(R.id.webview);
        // Saves content of one space under a new title. The form's own checks pass, so the refusal
        // comes from the server.
        editorSaves(Uri.parse(shadowOf(page).getLastLoadedUrl()).getQueryParameter("token"), "运动会", " ");
        ((JsApi) shadowOf(page).getJavascriptInterface("JsApi")).editNoticeBack("");
        answer(pub, editor);
        waitUntil("blank draft", () -> "运动会".equals(text(pub, R.id.title_et)));
        click(pub, R.id.submit_btn);
        // After the refusal toast, waiting for the remaining replies and idling the main looper
        // lets late reply handling run, so the checks below see the final state.
        waitUntil("refused", () -> "请输入通知内容".equals(lastToast()));
        waitForReplies();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("运动会", text(pub, R.id.title_et));
        assertFalse(pub.isFinishing());
        // The all-notices list still holds the two notices the backend starts with, so nothing was
        // published.
        assertEquals(2, notices("0").size());
    }

    /** The range screen: nothing chosen -> a message; a group opened selects all, one unticked drops out; another group replaces it. */
    @Test
    public void rangeSelectionBuildsTheReaders() throws Exception {
        login(MOBILE, PASSWORD);
        NoticeRangeActivity range = start(NoticeRangeActivity.class);
        RecyclerView groups = range.findViewById(R.id.recycler_view);
        // The group list is bound before submit is tapped, so the empty-selection message is not
        // racing the load.
        rowWhenShown(groups, 0);
        click(range, R.id.submit_btn);
        assertEquals("请选择发布范围", lastToast());
        assertFalse(range.isFinishing());

        // Opening group 1 selects both of its members (2/2). Opening group 0 then replaces that
        // choice: group 1 drops to 0/2 and all 4 of group 0 are selected.
        row(groups, 1).findViewById(R.id.tap_lv).performClick();
        assertEquals("(2/2)", text(row(groups, 1), R.id.des_tv));
        row(groups, 0).findViewById(R.id.tap_lv).performClick();
        assertEquals("(0/2)", text(row(groups, 1), R.id.des_tv));
        assertEquals("(4/4)", text(row(groups, 0), R.id.des_tv));
        RecyclerView members = row(groups, 0).findViewById(R.id.recycler_view);
        // Unticking the first member of the open group drops it, leaving 3 of 4.
        rowWhenShown(members, 0).findViewById(R.id.tap_lv).performClick();
        assertEquals("(3/4)", text(row(groups, 0), R.id.des_tv));

        click(range, R.id.submit_btn);
        assertEquals(StaticDataUtils.BACKPUBLISH, shadowOf(range).getResultCode());
        Intent result = shadowOf(range).getResultIntent();
        assertEquals("家长(3/4)", result.getStringExtra("scopeTxt"));
        // rangData is a JSON string whose list holds id and identity_type entries. With the first
        // member dropped, the rest appear in order.
        JSONArray list = new JSONObject(result.getStringExtra("rangData")).getJSONArray("list");
        assertEquals(3, list.length());
        for (int i = 0; i < 3; i++) {
            // For i from 0 to 2 the expected ids are 2, 3 and 4, each a parent.
            assertEquals(i + 2, list.getJSONObject(i).getInt("id"));
            assertEquals("parent", list.getJSONObject(i).getString("identity_type"));
        }
    }

    /** A short window (split screen): the open group is out of sight when another group is opened. */
    @Test
    @Config(qualifiers = "w320dp-h180dp")
    public void rangeOpensAGroupWhileTheOpenOneIsOutOfSight() {
        login(MOBILE, PASSWORD);
        NoticeRangeActivity range = start(NoticeRangeActivity.class);
        RecyclerView groups = range.findViewById(R.id.recycler_view);
        rowWhenShown(groups, 0);
        // In a 180dp-high window, scrolling to the fourth group leaves the first groups unbound.
        groups.scrollToPosition(3);
        rowWhenShown(groups, 3).findViewById(R.id.tap_lv).performClick();
        // Opening group 3 sends the list back to the top and unbinds row 3. Group 0 is then opened
        // while the open group has no bound view.
        waitUntil("back at the top", () -> row(groups, 3) == null);
        row(groups, 0).findViewById(R.id.tap_lv).performClick();
        // Group 0 still ends up with all 4 members selected.
        assertEquals("(4/4)", text(row(groups, 0), R.id.des_tv));
        click(range, R.id.submit_btn);
        assertEquals("家长(4/4)", shadowOf(range).getResultIntent().getStringExtra("scopeTxt"));
    }

    /**
     * Runs one notice's detail screen through a sequence on shared backend state: confirm, like
     * and unlike, comment, reply, delete a comment, the likers list, share, reload, then deleting
     * the notice and opening it again.
     */
    @Test
    public void noticeDetailConfirmLikeCommentReplyLikersShareDelete() {
        login(MOBILE, PASSWORD);
        // The detail screen takes notice_id as a String extra.
        NoticeDetailActivity d = start(NoticeDetailActivity.class,
                new Intent(LebaoweixiaoApplication.applicationContext, NoticeDetailActivity.class).putExtra("notice_id", "1"));
        RecyclerView list = d.findViewById(R.id.recycler_view);
        View header = rowWhenShown(list, 0);
        waitUntil("detail", () -> "春季运动会通知".equals(text(header, R.id.title)));
        assertEquals("2", text(header, R.id.praise_num));
        assertEquals("2", text(header, R.id.comment_num));

        assertEquals(View.VISIBLE, d.findViewById(R.id.confrim_tv).getVisibility());
        click(d, R.id.confrim_tv);
        // Confirming shows the confirmed mark in the header, and the comment input row shows in
        // the bottom bar.
        waitUntil("confirmed", () -> header.findViewById(R.id.confirm_logo).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, d.findViewById(R.id.replace_rl).getVisibility());

        click(d, R.id.praise_btn);
        // The bottom bar and the header count move together: 2 to 3 on like, back to 2 on unlike.
        waitUntil("liked", () -> "3".equals(text(d, R.id.bottom_praise_num)));
        assertEquals("3", text(header, R.id.praise_num));
        click(d, R.id.praise_btn);
        waitUntil("unliked", () -> "2".equals(text(d, R.id.bottom_praise_num)));

        View input = d.findViewById(R.id.replace_et);
        // With the input focused, a tap on a plain header view must clear its focus and leave the
        // send button hidden.
        focus(d, input);
        touch(d, header.findViewById(R.id.title));
        assertFalse("a tap outside the input drops its focus", input.hasFocus());
        assertEquals(View.GONE, d.findViewById(R.id.add_comment_btn).getVisibility());
        focus(d, input);
        type(d, R.id.replace_et, "收到");
        // The send button is tapped through touch dispatch while the input is still focused; the
        // comment count goes from 2 to 3.
        touch(d, d.findViewById(R.id.add_comment_btn));
        waitUntil("commented", () -> "3".equals(text(header, R.id.comment_num)));
        // Row 1 is the first comment, after the header at row 0. Replying to it raises the count
        // to 4, and the reply shows as the second entry of that comment's nested list.
        rowWhenShown(list, 1).findViewById(R.id.comment_reply_btn).performClick();
        type(d, R.id.replace_et, "好的");
        click(d, R.id.add_comment_btn);
        waitUntil("replied", () -> "4".equals(text(header, R.id.comment_num)));
        RecyclerView replies = rowWhenShown(list, 1).findViewById(R.id.reply_comment_recycler_view);
        waitUntil("reply under the comment", () -> row(replies, 1) != null && "好的".equals(text(row(replies, 1), R.id.content)));

        // The user's own comment is at position 2. A long press opens a dialog, its confirm button
        // is found by label, and deleting drops the count back to 3.
        View mine = rowWhenShown(list, 2);
        assertEquals("收到", text(mine, R.id.content));
        mine.findViewById(R.id.content).performLongClick();
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        waitUntil("comment deleted", () -> "3".equals(text(header, R.id.comment_num)));

        header.findViewById(R.id.praise_view_lv).performClick();
        NoticePraiseListActivity likers = startNext(NoticePraiseListActivity.class);
        RecyclerView people = likers.findViewById(R.id.recycler_view);
        // Both likers are bound before the names are checked, in the order the backend gives.
        waitUntil("likers", () -> row(people, 1) != null);
        assertEquals("李娜", text(row(people, 0), R.id.user_name));
        assertEquals("张伟", text(row(people, 1), R.id.user_name));

        // Share starts a chooser that wraps an intent whose text ends with the backend's public
        // page for notice 1.
        click(d, R.id.share_btn);
        Intent share = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        String shared = ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(shared, shared.endsWith(backend.baseUrl() + "/h5/notice/1"));

        // A new screen built from the same intent reloads from the backend. The counts reflect the
        // deleted comment and the unlike, and the confirmation persists, so the confirm bar stays
        // hidden.
        NoticeDetailActivity again = start(NoticeDetailActivity.class, d.getIntent());
        View reloaded = rowWhenShown(again.findViewById(R.id.recycler_view), 0);
        waitUntil("reloaded", () -> "3".equals(text(reloaded, R.id.comment_num)) && "2".equals(text(reloaded, R.id.praise_num)));
        assertEquals(View.GONE, again.findViewById(R.id.confrim_tv).getVisibility());
        assertEquals(View.VISIBLE, reloaded.findViewById(R.id.confirm_logo).getVisibility());

        // The more menu's dialog shows delete here. After deleting, the all-notices list holds one
        // notice, id "2".
        click(d, R.id.more_btn);
        View delete = ShadowDialog.getLatestDialog().findViewById(R.id.delete_btn);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        waitUntil("notice deleted", () -> notices("0").size() == 1);
        assertEquals("2", notices("0").get(0).getId());

        // opened again from a list shown before the delete: no detail, and a tap outside the input still does not crash
        NoticeDetailActivity gone = start(NoticeDetailActivity.class, d.getIntent());
        // Opening deleted notice 1 shows the not-found toast. The focus and tap steps then check
        // that an outside tap still clears focus when no detail has loaded.
        waitUntil("no detail", () -> "通知不存在".equals(lastToast()));
        focus(gone, gone.findViewById(R.id.replace_et));
        touch(gone, gone.findViewById(R.id.center_text));
        assertFalse(gone.findViewById(R.id.replace_et).hasFocus());
    }

    /**
     * Opens the follow-up screen for notice 1, checks its confirm and read charts and switches
     * through its four tabs.
     */
    @Test
    public void noticeFollowShowsChartsAndLists() {
        login(MOBILE, PASSWORD);
        NoticeFollowActivity f = start(NoticeFollowActivity.class,
                new Intent(LebaoweixiaoApplication.applicationContext, NoticeFollowActivity.class).putExtra("notice_id", 1));
        RecyclerView list = f.findViewById(R.id.recycler_view);
        View header = rowWhenShown(list, 0);
        // 25% is 1 of 4 recipients confirmed, and 75% is 3 of 4 read.
        waitUntil("charts", () -> "25%".equals(text(header, R.id.confrim_pro)));
        assertEquals("75%", text(header, R.id.read_pro));
        assertEquals("已确认1人      未确认3", text(header, R.id.confirm_info));
        // Each pair holds a header view's id name and the summary the first list row should show
        // on that tab. The counts match the charts: 3 unconfirmed, 1 confirmed, 1 unread, 3 read.
        String[][] tabs = {{"no_confirm", "(3人未确认)"}, {"has_confirm", "(1人已确认)"}, {"no_read", "(1人未读)"}, {"has_read", "(3人已读)"}};
        waitUntil("unconfirmed", () -> row(list, 1) != null && tabs[0][1].equals(text(row(list, 1), R.id.des_tv)));
        for (String[] tab : tabs) {
            // getIdentifier turns the id name into its R.id value, so the table can hold plain
            // strings.
            header.findViewById(f.getResources().getIdentifier(tab[0], "id", f.getPackageName())).performClick();
            waitUntil(tab[0], () -> row(list, 1) != null && tab[1].equals(text(row(list, 1), R.id.des_tv)));
            assertEquals("大一班", text(row(list, 1), R.id.type_name));
        }
        // the stats of a notice with no recipients
        f.onLoadComplete(ParseJsonUtils.getBean("{\"data\":{\"confirm\":{\"allNum\":0,\"alreadyNum\":0,\"unNum\":0},"
                + "\"read\":{\"allNum\":0,\"alreadyNum\":0,\"unNum\":0}}}", NoticeChartsModel.class));
        // With every count at 0 the read percentage shows 0%.
        assertEquals("0%", text(header, R.id.read_pro));
        waitUntil("unread tab", () -> row(list, 1) != null && "(1人未读)".equals(text(row(list, 1), R.id.des_tv)));
        header.findViewById(R.id.to_detail).performClick();
        // to_detail opens the detail screen with the int id turned into the String extra "1".
        assertEquals("1", startNext(NoticeDetailActivity.class).getIntent().getStringExtra("notice_id"));
    }

    /** A row opened on one tab, then a tab with fewer rows: another row still opens. */
    @Test
    public void noticeFollowOpensARowAfterTheListShrinks() {
        login(MOBILE, PASSWORD);
        Object[] got = new Object[1];
        NoticePresenter p = new NoticePresenter(o -> got[0] = o);
        // Publishes a notice straight through the presenter. Its range holds parents 1 and 5 and a
        // staff entry with id 1.
        p.add("家长会通知", "<p>周五开家长会。</p>", "{\"categ\":\"class\",\"list\":[{\"id\":1,\"identity_type\":\"parent\"},"
                + "{\"id\":5,\"identity_type\":\"parent\"},{\"id\":1,\"identity_type\":\"staff\"}]}", "", "0");
        waitUntil("published", () -> got[0] != null);
        String id = notices("1").get(0).getId();
        // Clears the slot so the next wait sees only the detail reply. Fetching the detail is what
        // the wait label calls read by me.
        got[0] = null;
        p.getNoticeDetail(id);
        waitUntil("read by me", () -> got[0] != null);
        NoticeFollowActivity f = start(NoticeFollowActivity.class, new Intent(LebaoweixiaoApplication.applicationContext,
                NoticeFollowActivity.class).putExtra("notice_id", Integer.parseInt(id)));
        RecyclerView list = f.findViewById(R.id.recycler_view);
        View header = rowWhenShown(list, 0);
        // On the unread tab, row 2 is a second group. Opening it and then switching to the read
        // tab, which has only one group row, leaves the opened index past the end of the new list.
        waitUntil("unread groups", () -> row(list, 2) != null && "中一班".equals(text(row(list, 2), R.id.type_name)));
        row(list, 2).performClick();
        header.findViewById(R.id.has_read).performClick();
        waitUntil("read group", () -> row(list, 2) == null && row(list, 1) != null && "教职工".equals(text(row(list, 1), R.id.type_name)));
        // Opening row 1 after the list shrank must still show that row's nested member list.
        row(list, 1).performClick();
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.recycler_view).getVisibility());
    }

    /**
     * The home messages tab lists notices from others and the user's own. Only the user's own
     * notices show the follow button, and each row opens its matching screen.
     */
    @Test
    public void noticeListInMessagesTabLeadsToDetailAndFollowUp() {
        HomeActivity home = loginHome();
        ((ViewPager) home.findViewById(R.id.view_pager)).setCurrentItem(2);
        waitUntil("messages tab", () -> home.findViewById(R.id.notice_tab) != null);
        click(home, R.id.notice_tab);
        RecyclerView list = null;
        // The list belongs to the MessageFragment among the home screen's fragments; if more than
        // one matches, the last one wins.
        for (androidx.fragment.app.Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof MessageFragment) {
                list = f.getView().findViewById(R.id.recycler_view);
            }
        }
        View other = rowWhenShown(list, 0);
        View own = rowWhenShown(list, 1);
        assertEquals("教职工例会通知", text(other, R.id.notice_title));
        // On another person's notice the follow button is INVISIBLE.
        assertEquals(View.INVISIBLE, other.findViewById(R.id.follow_btn).getVisibility());
        assertEquals("春季运动会通知", text(own, R.id.notice_title));
        assertTrue(text(own, R.id.notice_user_time).startsWith("王丽"));

        other.performClick();
        NoticeDetailActivity detail = startNext(NoticeDetailActivity.class);
        assertEquals("2", detail.getIntent().getStringExtra("notice_id"));
        own.findViewById(R.id.follow_btn).performClick();
        NoticeFollowActivity follow = startNext(NoticeFollowActivity.class);
        // The follow button passes the notice id to the follow-up screen as an int, here 1, and
        // the wait below checks that its charts load.
        assertEquals(1, follow.getIntent().getIntExtra("notice_id", -1));
        View header = rowWhenShown(follow.findViewById(R.id.recycler_view), 0);
        waitUntil("follow-up charts", () -> "75%".equals(text(header, R.id.read_pro)));
    }
}
