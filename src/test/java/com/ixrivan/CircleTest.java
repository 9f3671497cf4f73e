/*
 * Drives the circle tab of the home screen and the screens it opens against the test backend,
 * checking what lists, counters and toasts show and what the backend keeps afterwards. Each test
 * logs in through the base class, takes the feed list from feed, and reaches rows through at and
 * row, which scroll a position into view and wait for its holder. The backend's record of a post
 * is read back through detail, which calls the app's CirclePresenter directly. reseed restarts the
 * backend on edited seed data and is called before login in the one test that uses it.
 */
package com.ixrivan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixrivan.activity.DWebViewActivity;
import com.ixrivan.activity.ImageLookActivity;
import com.ixrivan.activity.circle.CircleDetailActivity;
import com.ixrivan.activity.circle.CircleLabelListActivity;
import com.ixrivan.activity.circle.CirclePraiseListActivity;
import com.ixrivan.activity.home.CircleFragment;
import com.ixrivan.activity.home.HomeActivity;
import com.ixrivan.backend.Backend;
import com.ixrivan.model.CircleDetailModel;
import com.ixrivan.model.CircleListModel;
import com.ixrivan.model.HttpErrorModel;
import com.ixrivan.presenter.CirclePresenter;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

/** The circle feed and its paging rule, likes, deleting a post, the detail, label lists, pictures/share/synced posts. */
public class CircleTest extends AppTestBase {

    /** The circle tab's list once its first page has arrived. */
    static RecyclerView feed(HomeActivity home) {
        // The one-slot array lets the lambda hand the list out; the fragment scan repeats on every
        // wait round because the fragment's view may only appear after some looper passes, and the
        // wait ends only once the first page has filled the adapter.
        RecyclerView[] rv = new RecyclerView[1];
        waitUntil("circle feed", () -> {
            for (Fragment f : home.getSupportFragmentManager().getFragments()) {
                if (f instanceof CircleFragment && f.getView() != null) rv[0] = f.getView().findViewById(R.id.recycler_view);
            }
            return rv[0] != null && !data(rv[0]).isEmpty();
        });
        return rv[0];
    }

    @SuppressWarnings("unchecked")
    static <T> List<T> data(RecyclerView rv) {
        // The cast assumes a BaseQuickAdapter; the element type is the caller's choice, so a wrong
        // T fails only where an element is used.
        return ((BaseQuickAdapter<T, ?>) rv.getAdapter()).getData();
    }

    static String content(RecyclerView rv, int i) {
        // Only for lists of feed posts, since each element is cast to CircleListModel.DataBean.
        return ((CircleListModel.DataBean) data(rv).get(i)).getContent();
    }

    /** The row at adapter position p, scrolled into view. */
    static View at(RecyclerView rv, int p) {
        // Scrolling alone may not bind a holder at once, so the wait runs the looper until one
        // exists for p.
        rv.scrollToPosition(p);
        waitUntil("row " + p, () -> rv.findViewHolderForAdapterPosition(p) != null);
        return rv.findViewHolderForAdapterPosition(p).itemView;
    }

    /** The row of data index i below a header. */
    static View row(RecyclerView rv, int i) {
        // Adapter position 0 is the header holding the label grid, so data index i sits at
        // position i + 1; data index 6 is adapter row 7.
        return at(rv, i + 1);
    }

    static void toEnd(RecyclerView rv) {
        // Brings the last adapter position, the load-more row while paging is on, into view; the
        // tests then wait for the next page.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
    }

    /** Scrolls to the end and back up row by row, as a finger does, so the top rows are bound again (up-fetch). */
    static void pullDown(RecyclerView rv) {
        // Each position from last to first is shown in turn so the top rows bind again; the wait
        // also passes once the adapter has shrunk below at, because a refresh from 13 items back
        // to 12 removes positions the loop has not reached yet.
        for (int p = rv.getAdapter().getItemCount() - 1; p >= 0; p--) {
            int at = p;
            rv.scrollToPosition(at);
            waitUntil("row " + at, () -> rv.findViewHolderForAdapterPosition(at) != null || at >= rv.getAdapter().getItemCount());
        }
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        // Searching from the decor view finds the id anywhere in the activity's window.
        return text(a.getWindow().getDecorView(), id);
    }

    /** The backend's view of one post, through the app's presenter. */
    static Object detail(String id) {
        // The presenter's callback stores whatever comes back, so the result is either a
        // CircleDetailModel or an HttpErrorModel, as the delete test shows; without a reply the
        // wait fails after its 15 second limit.
        Object[] got = new Object[1];
        new CirclePresenter(o -> got[0] = o).GroupDetail(id);
        waitUntil("detail " + id, () -> got[0] != null);
        return got[0];
    }

    @Test
    public void feedShowsLabelsPagesAndRefreshes() {
        RecyclerView rv = feed(loginHome());
        GridView labels = rv.getRootView().findViewById(R.id.label_grid_view);
        // The header grid has three label cells and the first page ten posts.
        assertEquals(3, labels.getCount());
        assertEquals("户外活动", text(labels.getChildAt(0), R.id.label_name));
        assertEquals(10, data(rv).size());
        assertTrue(content(rv, 0).startsWith("【园所动态】"));

        // The second page brings two posts, making 12; being shorter than a full page it ends
        // load-more, so the adapter counts header plus 12 rows, 13, with no load-more row.
        toEnd(rv);
        waitUntil("page 2", () -> data(rv).size() == 12);
        assertEquals("今天大一班的小朋友在操场上玩老鹰捉小鸡。", content(rv, 11));
        assertEquals("a short page ends load-more", 13, rv.getAdapter().getItemCount());

        pullDown(rv);
        waitUntil("pulled back to page 1", () -> data(rv).size() == 10);
        // After the refresh back to page one, 12 is header plus 10 rows plus the load-more row
        // shown again.
        assertEquals("load-more is on again", 12, rv.getAdapter().getItemCount());
    }

    @Test
    public void feedPagingEndsOnEmptyPageAndErrorShowsEmptyView() throws Exception {
        // Dropping two posts leaves exactly ten, so page one is full and page two comes back
        // empty, which the backend answers with a 404.
        reseed(this, db -> {
            JsonArray posts = db.getAsJsonArray("posts");
            posts.remove(0);
            posts.remove(0);
        });
        RecyclerView rv = feed(loginHome());
        assertEquals(10, data(rv).size());
        toEnd(rv);
        // 11 is header plus 10 rows: the empty page removed only the load-more row and kept the
        // loaded posts.
        waitUntil("load-more ended by the empty page 2 (404)", () -> rv.getAdapter().getItemCount() == 11);
        assertEquals("404 keeps the list", 10, data(rv).size());

        // With the backend stopped the refresh fails, the data is cleared, and the single
        // remaining item is the header, which shows the labels loaded earlier and the empty text.
        backend.stop();
        pullDown(rv);
        waitUntil("empty view", () -> data(rv).isEmpty() && rv.getAdapter().getItemCount() == 1);
        View header = rv.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(3, ((GridView) header.findViewById(R.id.label_grid_view)).getCount());
        assertTrue(withText(header, "暂无数据") != null);
    }

    @Test
    public void likeInFeedUnlikeInDetailAndWhoLiked() {
        RecyclerView rv = feed(loginHome());
        row(rv, 0).findViewById(R.id.like_lv).performClick();
        // The wait reads the model's praise flag, which the like reply sets on the loaded data.
        waitUntil("liked", () -> ((CircleListModel.DataBean) data(rv).get(0)).getPraise().getFlag());
        assertEquals("王丽  等1人都说赞", text(row(rv, 0), R.id.like_person_tv));

        row(rv, 0).findViewById(R.id.comment_lv).performClick();
        CircleDetailActivity d = startNext(CircleDetailActivity.class);
        // The detail screen loads the post from the backend, so a count of 1 shows the feed's like
        // was stored.
        waitUntil("detail from the backend", () -> text(d, R.id.praise_num).equals("1人觉得很赞"));
        assertEquals("1", text(d, R.id.bottom_praise_num));
        click(d, R.id.praise_view_lv);
        CirclePraiseListActivity who = startNext(CirclePraiseListActivity.class);
        RecyclerView whoList = who.findViewById(R.id.recycler_view);
        waitUntil("who liked", () -> data(whoList).size() == 1);
        assertEquals("王丽", text(at(whoList, 0), R.id.user_name));

        click(d, R.id.praise_btn);
        waitUntil("unliked", () -> text(d, R.id.bottom_praise_num).equals("0"));
        assertEquals("取消成功", lastToast());
        assertEquals(View.GONE, d.findViewById(R.id.praise_view_lv).getVisibility());
        // Reading the post back through the presenter proves the unlike reached the backend: flag
        // false and sum 0.
        CircleDetailModel.DataBean.PraiseBean kept = ((CircleDetailModel) detail("12")).getData().getPraise();
        assertFalse(kept.getFlag());
        assertEquals(0, kept.getSum());

        // deleted from another device meanwhile: a like in the feed is refused and the feed stays
        Object[] gone = new Object[1];
        // Post 12 is deleted through the presenter, not the feed, so the feed still shows the row;
        // the wait stops on either the toast or a size change, so a wrongly removed row fails the
        // assertions below instead of timing out.
        new CirclePresenter(o -> gone[0] = o).DeleteGroup("12");
        waitUntil("deleted elsewhere", () -> gone[0] != null);
        row(rv, 0).findViewById(R.id.like_lv).performClick();
        waitUntil("refused", () -> "动态不存在".equals(lastToast()) || data(rv).size() != 10);
        assertEquals(10, data(rv).size());
        assertEquals("动态不存在", lastToast());
    }

    @Test
    public void deleteOwnPostFromBottomSheet() {
        RecyclerView rv = feed(loginHome());
        // Only the signed-in user's post at data index 0 shows the more button; index 1 belongs to
        // someone else.
        assertEquals("others' posts offer no sheet", View.INVISIBLE, row(rv, 1).findViewById(R.id.more_btn).getVisibility());
        row(rv, 0).findViewById(R.id.more_btn).performClick();
        // The bottom sheet is the most recent dialog; its delete removes post 12 from the list and
        // from the backend.
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_btn).performClick();
        waitUntil("row removed", () -> data(rv).size() == 9);
        assertEquals("删除成功", lastToast());
        assertTrue(content(rv, 0).startsWith("园里的樱花开了"));
        // After deletion the backend answers the detail request with an error model instead of a
        // post.
        assertEquals("动态不存在", ((HttpErrorModel) detail("12")).getMsg());
    }

    @Test
    public void detailShowsPostAndCommentsRepliesDeletes() {
        RecyclerView rv = feed(loginHome());
        // Data index 6 is the birthday post, whose detail starts with one comment.
        row(rv, 6).performClick();
        CircleDetailActivity d = startNext(CircleDetailActivity.class);
        RecyclerView comments = d.findViewById(R.id.recycler_view);
        TextView sum = d.findViewById(R.id.comment_num);
        waitUntil("detail", () -> data(comments).size() == 1);
        assertEquals("王丽", text(d, R.id.user_name));
        assertEquals("#生日会#为三月的小寿星们过集体生日。", text(d, R.id.content));
        assertEquals(View.VISIBLE, d.findViewById(R.id.pic_one).getVisibility());
        assertEquals("1条评论", sum.getText().toString());
        assertEquals("生日快乐！", text(row(comments, 0), R.id.content));

        // With no reply target chosen, the comment is added as a second top-level row and the
        // count becomes 2.
        type(d, R.id.replace_et, "谢谢大家");
        click(d, R.id.add_comment_btn);
        waitUntil("commented", () -> sum.getText().toString().equals("2条评论"));
        assertEquals("谢谢大家", text(row(comments, 1), R.id.content));

        // Choosing reply on the first comment makes the next send a child of it, so the top-level
        // rows stay at 2 while the total becomes 3.
        row(comments, 0).findViewById(R.id.comment_reply_btn).performClick();
        type(d, R.id.replace_et, "谢谢");
        click(d, R.id.add_comment_btn);
        waitUntil("replied", () -> sum.getText().toString().equals("3条评论"));
        CircleDetailModel.DataBean.CommentBean.CommentList top = (CircleDetailModel.DataBean.CommentBean.CommentList) data(comments).get(0);
        assertEquals("谢谢", top.getChilds().get(0).getContent());
        assertEquals("李娜", top.getChilds().get(0).getReplyUser().getName());

        // a cancelled delete of a comment leaves nothing behind: a confirmed delete of a reply then removes the reply
        row(comments, 1).findViewById(R.id.content).performLongClick();
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "取消").performClick();
        RecyclerView replies = row(comments, 0).findViewById(R.id.reply_comment_recycler_view);
        replies.getChildAt(0).findViewById(R.id.content).performLongClick();
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        waitUntil("reply deleted", () -> sum.getText().toString().equals("2条评论"));
        assertEquals(2, data(comments).size());
        assertTrue(((CircleDetailModel.DataBean.CommentBean.CommentList) data(comments).get(0)).getChilds().isEmpty());

        // Deleting the added top-level comment returns the count to 1, and the backend's record of
        // post 6 must agree.
        row(comments, 1).findViewById(R.id.content).performLongClick();
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        waitUntil("comment deleted", () -> sum.getText().toString().equals("1条评论"));
        assertEquals(1, data(comments).size());
        CircleDetailModel.DataBean.CommentBean kept = ((CircleDetailModel) detail("6")).getData().getComment();
        assertEquals(1, kept.getSum());
        assertEquals("生日快乐！", kept.getList().get(0).getContent());
    }

    @Test
    public void labelListFromCellAndFromPostLabel() {
        RecyclerView rv = feed(loginHome());
        GridView labels = rv.getRootView().findViewById(R.id.label_grid_view);
        // Clicking the first grid cell opens the label list with the label's name on screen; every
        // listed post must carry label id 1.
        labels.getChildAt(0).performClick();
        CircleLabelListActivity byCell = startNext(CircleLabelListActivity.class);
        RecyclerView list = byCell.findViewById(R.id.recycler_view);
        waitUntil("label posts", () -> data(list).size() == 4);
        assertEquals("户外活动", text(byCell, R.id.center_text));
        assertEquals("共4条动态", text(byCell, R.id.label_num));
        for (Object p : data(list)) assertEquals("1", ((CircleListModel.DataBean) p).getLabel_id());

        // Six characters cover the label with both # marks.
        assertEquals("#户外活动#", text(at(list, 1), R.id.content).substring(0, 6));
        TextView text = row(rv, 6).findViewById(R.id.content);
        assertEquals("#生日会#为三月的小寿星们过集体生日。", text.getText().toString());
        Spanned spanned = (Spanned) text.getText();
        // The span found over the first character covers the leading label, and its end equals
        // that label's length, so only the label text is clickable.
        ClickableSpan label = spanned.getSpans(0, 1, ClickableSpan.class)[0];
        assertEquals("#生日会#".length(), spanned.getSpanEnd(label));
        label.onClick(text);
        Intent byPost = nextStarted();
        // A label opened from a post passes no name, so that screen must take its title from the
        // label info the server returns.
        assertFalse(byPost.hasExtra("name"));
        CircleLabelListActivity l = start(CircleLabelListActivity.class, byPost);
        waitUntil("title from labelInfo", () -> text(l, R.id.center_text).equals("生日会"));
        waitUntil("label posts", () -> data(l.findViewById(R.id.recycler_view)).size() == 1);
    }

    @Test
    public void picturesFullScreenShareAndSyncedPost() {
        RecyclerView rv = feed(loginHome());
        ((ViewGroup) row(rv, 1).findViewById(R.id.nine_grid_lv)).getChildAt(2).performClick();
        Intent look = nextStarted();
        assertEquals(ImageLookActivity.class.getName(), look.getComponent().getClassName());
        assertEquals(3, look.getParcelableArrayListExtra("imagePaths").size());
        assertEquals(2, look.getIntExtra("position", -1));
        start(ImageLookActivity.class, look);

        // Sharing wraps an ACTION_SEND in a chooser whose text ends with the backend's h5 link for
        // post 12.
        row(rv, 0).findViewById(R.id.share_lv).performClick();
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(backend.baseUrl() + "/h5/circle/12"));

        // Tapping data row 0 itself opens the web view at an advert link rather than the detail
        // screen.
        row(rv, 0).performClick();
        Intent h5 = nextStarted();
        assertEquals(DWebViewActivity.class.getName(), h5.getComponent().getClassName());
        assertEquals(backend.baseUrl() + "/h5/advert/2", h5.getStringExtra("url"));
        start(DWebViewActivity.class, h5);
    }

    /**
     * Depth-first search for the first TextView whose text matches exactly; unlike AccountTest's
     * version it ignores visibility, so a hidden match can be returned.
     */
    static View withText(View v, String s) {
        if (v instanceof TextView && s.equals(((TextView) v).getText().toString())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), s);
            if (found != null) return found;
        }
        return null;
    }

    /** Restarts the backend stand-in of test t on a copy of the seed changed by edit. */
    static void reseed(AppTestBase t, java.util.function.Consumer<JsonObject> edit) throws Exception {
        // The seed path is relative to the working directory, so the tests must run from the
        // module root; the edit changes only the parsed copy, never the file.
        JsonObject db = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/backend/seed.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        edit.accept(db);
        File seed = File.createTempFile("seed", ".json");
        // The edited copy goes to a temporary file removed when the JVM exits.
        seed.deleteOnExit();
        Files.write(seed.toPath(), db.toString().getBytes(StandardCharsets.UTF_8));
        t.backend.stop();
        // The property is set only around Backend.start and cleared in finally, so it does not
        // outlive that start even if it throws.
        System.setProperty("backend.seed", seed.getPath());
        try {
            t.backend = Backend.start(0);
        } finally {
            System.clearProperty("backend.seed");
        }
        // Port 0 lets the new backend take any free port, so the server-list URL the app fetches
        // is pointed at it again.
        System.setProperty("ixrivan.ipListUrl", t.backend.baseUrl() + "/data.html");
    }
}
