/*
 * Robolectric tests that drive the class-circle publish flow from the home screen's circle tab and
 * check the feed once the post has landed. The helpers share one home controller: openPublish or a
 * test sets it, and feedAfterPublish later pauses and resumes it to read the reloaded list. Child
 * screens (labels, range) and outside apps (gallery, camera) are answered by handing a result back
 * through the Robolectric shadow, so each child must have finished first. Media uploads are
 * checked by downloading the post's resource URLs and comparing sizes or bytes.
 */
package com.ixrivan;

import static com.ixrivan.CircleTest.at;
import static com.ixrivan.CircleTest.data;
import static com.ixrivan.CircleTest.feed;
import static com.ixrivan.CircleTest.row;
import static com.ixrivan.CircleTest.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.ixrivan.activity.circle.ChooseRangeActivity;
import com.ixrivan.activity.circle.PublishActivity;
import com.ixrivan.activity.circle.SelectLabelActivity;
import com.ixrivan.activity.home.HomeActivity;
import com.ixrivan.model.CircleDetailModel;
import com.ixrivan.model.CircleListModel;
import com.ixrivan.presenter.CirclePresenter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import okhttp3.Request;
import okhttp3.Response;

/** Publishing pictures or a video with a label and a range; the feed reloads after a publish; a recorded video. */
public class PublishTest extends AppTestBase {
    /**
     * The home screen's controller, kept between opening the publish screen and reading the feed
     * afterwards; feedAfterPublish needs it set.
     */
    private ActivityController<HomeActivity> home;

    /** Opens the publish screen from the circle tab's button. */
    private PublishActivity openPublish() {
        home = Robolectric.buildActivity(HomeActivity.class, login(MOBILE, PASSWORD)).setup();
        feed(home.get()).getRootView().findViewById(R.id.to_publish_btn).performClick();
        return startNext(PublishActivity.class);
    }

    /** Back on the circle tab after the publish screen closed: the feed reloads, the new post on top. */
    private RecyclerView feedAfterPublish(PublishActivity pub, String content) {
        // The publish screen finishes only after a successful publish, so this wait also covers
        // the upload.
        waitUntil("published", pub::isFinishing);
        assertEquals("发布成功", lastToast());
        // Brings the home screen back through onPause/onResume, the step after which the feed is
        // expected to reload with the new post on top.
        home.pause().resume();
        RecyclerView rv = feed(home.get());
        // Polls until row 0 carries the published text, so an older first page still on screen
        // does not pass.
        waitUntil("reloaded feed", () -> content.equals(((CircleListModel.DataBean) data(rv).get(0)).getContent()));
        return rv;
    }

    /** Taps the "add" tile, then a choice of the bottom sheet. */
    private static void addTile(PublishActivity pub, int choice) {
        GridView grid = pub.findViewById(R.id.select_pic_grid_view);
        // The grid's last tile is the "add" tile, so all tiles must be laid out as children before
        // getChildAt can reach it.
        waitUntil("tiles", () -> grid.getChildCount() == grid.getCount());
        grid.getChildAt(grid.getCount() - 1).performClick();
        // The choice view is looked up in the most recent dialog, the bottom sheet the tile just
        // opened.
        ShadowDialog.getLatestDialog().findViewById(choice).performClick();
    }

    /** Hands the finished child's result back to the publish screen. */
    private static void answer(Activity parent, Activity child) {
        assertTrue(child.isFinishing());
        // receiveResult matches the request the parent started, so this takes the next queued
        // started-for-result intent; calling it twice for one child would take the wrong one.
        shadowOf(parent).receiveResult(shadowOf(parent).getNextStartedActivityForResult().intent,
                shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** The Intent the screen started for a result (a chooser's inner one must do action). */
    private static Intent request(Activity a, String action) {
        Intent started = shadowOf(a).getNextStartedActivityForResult().intent;
        // A gallery request may be wrapped in a chooser; its inner intent is checked, but the
        // outer one is returned because that is the intent the result must answer.
        Intent i = Intent.ACTION_CHOOSER.equals(started.getAction()) ? started.getParcelableExtra(Intent.EXTRA_INTENT) : started;
        assertEquals(action, i.getAction());
        return started;
    }

    /**
     * Fetches an uploaded resource through the app's HTTP client; the response is closed by
     * try-with-resources after reading the whole body.
     */
    static byte[] download(String url) throws Exception {
        try (Response r = appClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return r.body().bytes();
        }
    }

    @Test
    public void publishPicturesUploadedInOrderWithLabelAndRange() throws Exception {
        PublishActivity pub = openPublish();
        // "2/2" is the default range before anything is chosen, so the screen has loaded its
        // classes.
        waitUntil("default range: all my classes", () -> text(pub, R.id.select_class_name).equals("部分班级(2/2)"));

        click(pub, R.id.to_choose_label);
        SelectLabelActivity label = startNext(SelectLabelActivity.class);
        RecyclerView labels = label.findViewById(R.id.recycler_view);
        // The label list starts with one entry; after the add it holds two, and removing row 0
        // leaves only the new label.
        waitUntil("labels", () -> data(labels).size() == 1);
        type(label, R.id.label_et, "春游");
        click(label, R.id.add_btn);
        waitUntil("label added", () -> data(labels).size() == 2);
        at(labels, 0).findViewById(R.id.delete_btn).performClick();
        waitUntil("label removed", () -> data(labels).size() == 1);
        assertEquals("春游", text(at(labels, 0), R.id.label_name));
        // Tapping a label row picks it and finishes the label screen, which answer then relays.
        at(labels, 0).performClick();
        answer(pub, label);
        assertEquals("春游", text(pub, R.id.select_label_name));

        click(pub, R.id.to_choose_range);
        ChooseRangeActivity range = startNext(ChooseRangeActivity.class);
        RecyclerView classes = range.findViewById(R.id.recycler_view);
        // The range list holds three classes; a single tap on row 0 changes the selection, and
        // confirming gives "2/3".
        waitUntil("classes", () -> classes.getAdapter() != null && data(classes).size() == 3);
        at(classes, 0).performClick();
        click(range, R.id.confirm_tv);
        answer(pub, range);
        assertEquals("部分班级(2/3)", text(pub, R.id.select_class_name));

        addTile(pub, R.id.select_photo);
        Intent pick = request(pub, Intent.ACTION_GET_CONTENT);
        // Three pictures of different sizes: one wider than the upload limit and two small ones
        // that are sent unscaled.
        int[][] sizes = {{1600, 800}, {30, 60}, {50, 20}};
        ClipData clip = null;
        for (int i = 0; i < sizes.length; i++) {
            File f = new File(pub.getCacheDir(), "pick" + i + ".jpg");
            ImageIO.write(new BufferedImage(sizes[i][0], sizes[i][1], BufferedImage.TYPE_INT_RGB), "jpg", f);
            ClipData.Item item = new ClipData.Item(Uri.fromFile(f));
            // The first item creates the ClipData and later ones are appended, the multiple-pick
            // shape with no single data Uri.
            if (clip == null) clip = new ClipData("pictures", new String[]{"image/jpeg"}, item);
            else clip.addItem(item);
        }
        Intent picked = new Intent();
        picked.setClipData(clip);
        shadowOf(pub).receiveResult(pick, Activity.RESULT_OK, picked);
        // Three picked pictures plus the add tile give four grid entries.
        assertEquals(4, ((GridView) pub.findViewById(R.id.select_pic_grid_view)).getCount());

        // blank text passes the screen's check; the server refuses it once the pictures are up, then publish again
        type(pub, R.id.id_content_tv, "   ");
        click(pub, R.id.publish_btn);
        waitUntil("refused", () -> "请输入内容".equals(lastToast()));
        // After the refusal the progress view is hidden again and all four tiles remain, so a
        // second publish can retry.
        assertEquals(View.GONE, pub.findViewById(R.id.progress_bg).getVisibility());
        assertEquals(4, ((GridView) pub.findViewById(R.id.select_pic_grid_view)).getCount());
        type(pub, R.id.id_content_tv, "春游照片");
        click(pub, R.id.publish_btn);
        // The progress view shows at once, before the upload finishes.
        assertEquals(View.VISIBLE, pub.findViewById(R.id.progress_bg).getVisibility());
        RecyclerView rv = feedAfterPublish(pub, "春游照片");
        CircleListModel.DataBean post = (CircleListModel.DataBean) data(rv).get(0);
        // The feed wraps the label name in '#' signs.
        assertEquals("#春游#", post.getLabel_name());
        assertEquals("部分班级(2/3)", post.getScope_txt());
        List<CircleDetailModel.DataBean.ResBean> res = post.getRes();
        assertEquals(3, res.size());
        // Worked example: 1600x800 scaled to fit 720 wide gives a factor of 0.45, so 800 becomes
        // 360; 30x60 and 50x20 already fit and are not enlarged.
        int[][] uploaded = {{720, 360}, {30, 60}, {50, 20}}; // the first one compressed to fit 720x1280
        for (int i = 0; i < 3; i++) {
            byte[] jpeg = download(res.get(i).getRes());
            BufferedImage b = ImageIO.read(new ByteArrayInputStream(jpeg));
            assertArrayEquals("picture " + i, uploaded[i], new int[]{b.getWidth(), b.getHeight()});
        }
    }

    @Test
    public void shortFeedLoadsMoreAfterAPublish() throws Exception {
        // Drops the first three seeded posts so the feed's first page is short.
        CircleTest.reseed(this, db -> {
            for (int i = 0; i < 3; i++) db.getAsJsonArray("posts").remove(0);
        });
        PublishActivity pub = openPublish();
        // Nine rows, fewer than a full page of ten, so the list starts with load-more switched
        // off.
        assertEquals("a short first page: load-more off", 9, data(feed(home.get())).size());
        Object[] added = new Object[1];
        // Posting through a separate presenter puts a post on the server that the open feed has
        // not loaded.
        new CirclePresenter(o -> added[0] = o).addGroup("[]", "同事的动态", "", Arrays.asList("1"), "0", "大一班"); // meanwhile a colleague posts
        waitUntil("colleague's post", () -> added[0] != null);
        waitUntil("default range", () -> text(pub, R.id.select_class_name).equals("部分班级(2/2)"));
        type(pub, R.id.id_content_tv, "短列表后发布");
        click(pub, R.id.publish_btn);
        RecyclerView rv = feedAfterPublish(pub, "短列表后发布");
        // Nine old posts plus two new ones make eleven; the reload shows a full first page of ten.
        assertEquals(10, data(rv).size());
        CircleTest.toEnd(rv);
        // The eleventh post arrives only if the reload switched load-more back on.
        waitUntil("page 2", () -> data(rv).size() == 11);
    }

    @Test
    public void recordingComesBackToARecreatedScreen() throws Exception {
        home = Robolectric.buildActivity(HomeActivity.class, login(MOBILE, PASSWORD)).setup();
        feed(home.get()).getRootView().findViewById(R.id.to_publish_btn).performClick();
        // The publish screen is built from the started intent by hand so that its controller can
        // recreate it later.
        ActivityController<PublishActivity> screen = Robolectric.buildActivity(PublishActivity.class, nextStarted()).setup();
        addTile(screen.get(), R.id.take_video);
        Intent record = request(screen.get(), MediaStore.ACTION_VIDEO_CAPTURE);
        Uri output = record.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        byte[] clip = "clip after recreation".getBytes(StandardCharsets.UTF_8);
        // Writes the clip where the camera would, a file in the Movies folder named by the output
        // Uri's last segment.
        Files.write(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), output.getLastPathSegment()).toPath(), clip);
        // The screen is recreated while the capture is still outstanding, so it must keep the
        // output Uri across recreation.
        PublishActivity pub = screen.recreate().get(); // while the camera app records
        waitUntil("default range", () -> text(pub, R.id.select_class_name).equals("部分班级(2/2)"));
        // A null result intent: the recording can only be found through the output Uri the screen
        // kept.
        shadowOf(pub).receiveResult(record, Activity.RESULT_OK, null);
        type(pub, R.id.id_content_tv, "重建后的视频");
        click(pub, R.id.publish_btn);
        RecyclerView rv = feedAfterPublish(pub, "重建后的视频");
        // The first resource of the new post must be byte for byte the clip written above.
        assertArrayEquals(clip, download(((CircleListModel.DataBean) data(rv).get(0)).getRes().get(0).getRes()));
    }

    @Test
    public void publishChecksThenVideoPickedOrRecordedAndPlayed() throws Exception {
        // Gives the first staff member no classes, so the default range is empty.
        CircleTest.reseed(this, db -> db.getAsJsonArray("staff").get(0).getAsJsonObject().add("classIds", new JsonArray()));
        PublishActivity pub = openPublish();
        waitUntil("no class of mine", () -> text(pub, R.id.select_class_name).equals("部分班级(0/0)"));
        // The checks run in order: empty content is refused first, then an empty range.
        click(pub, R.id.publish_btn);
        assertEquals("发布内容不能为空", lastToast());
        type(pub, R.id.id_content_tv, "运动会视频");
        click(pub, R.id.publish_btn);
        assertEquals("请选择发布范围", lastToast());

        click(pub, R.id.to_choose_range);
        ChooseRangeActivity range = startNext(ChooseRangeActivity.class);
        waitUntil("classes", () -> ((RecyclerView) range.findViewById(R.id.recycler_view)).getAdapter() != null);
        // Confirming without tapping a row selects all three classes.
        click(range, R.id.confirm_tv);
        answer(pub, range);
        assertEquals("部分班级(3/3)", text(pub, R.id.select_class_name));

        addTile(pub, R.id.select_video);
        // Picking a video uses ACTION_PICK, unlike pictures, which use ACTION_GET_CONTENT.
        Intent pick = request(pub, Intent.ACTION_PICK);
        File picked = new File(pub.getCacheDir(), "picked.mp4");
        Files.write(picked.toPath(), new byte[]{1, 2, 3});
        shadowOf(pub).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        assertEquals(View.VISIBLE, pub.findViewById(R.id.video_rl).getVisibility());
        // A chosen video replaces the picture grid; deleting it hides the video block again.
        assertEquals(View.GONE, pub.findViewById(R.id.select_pic_grid_view).getVisibility());
        click(pub, R.id.video_delete_btn);
        assertEquals(View.GONE, pub.findViewById(R.id.video_rl).getVisibility());

        addTile(pub, R.id.take_video);
        Intent record = request(pub, MediaStore.ACTION_VIDEO_CAPTURE);
        byte[] clip = "recorded clip".getBytes(StandardCharsets.UTF_8);
        Uri output = record.getParcelableExtra(MediaStore.EXTRA_OUTPUT); // the camera writes there: a file of the Movies folder
        Files.write(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), output.getLastPathSegment()).toPath(), clip);
        // Again a null result intent, so the recorded file is found through the output Uri.
        shadowOf(pub).receiveResult(record, Activity.RESULT_OK, null);
        assertEquals(View.VISIBLE, pub.findViewById(R.id.video_rl).getVisibility());
        click(pub, R.id.publish_btn);

        RecyclerView rv = feedAfterPublish(pub, "运动会视频");
        CircleDetailModel.DataBean.ResBean video = ((CircleListModel.DataBean) data(rv).get(0)).getRes().get(0);
        // Type 1 marks the resource as a video.
        assertEquals(1, video.getType());
        assertArrayEquals(clip, download(video.getRes()));
        Object[] page2 = new Object[1];
        new CirclePresenter(o -> page2[0] = o).getGroupList(2, "");
        waitUntil("page 2", () -> page2[0] != null);
        // Reading page 2 directly checks the post count with a single post added for the whole
        // flow.
        assertEquals("one post added in all", 3, ((CircleListModel) page2[0]).getData().size());

        row(rv, 0).findViewById(R.id.vedio_view).performClick();
        Intent play = nextStarted();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals(Uri.parse(video.getRes()), play.getData());
        assertEquals("video/*", play.getType());
    }
}
