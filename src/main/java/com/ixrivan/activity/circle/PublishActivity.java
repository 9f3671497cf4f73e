/*
 * Lets the user write a post, choose a publish range and a label, attach either JPEG pictures (at
 * most 50) or one video, and then upload the media and publish the post. Picked media arrive
 * through onActivityResult and go into selectedPhotos. In picture mode that list keeps an empty
 * placeholder as its last entry, which the grid shows as its add cell; resType records whether the
 * list holds pictures ("0") or a single video path ("1"). Publishing starts one upload through
 * CirclePresenter, and every server reply comes back through onLoadComplete. That method chains
 * the next picture upload until all are done, then calls addGroup with the collected file URLs.
 * The class list requested from ManageClassPresenter also arrives there and preselects every class
 * as the range.
 */
package com.ixrivan.activity.circle;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.jaeger.library.StatusBarUtil;
import com.ixrivan.R;
import com.ixrivan.activity.ImageLookActivity;
import com.ixrivan.common.CacheUtils;
import com.ixrivan.common.GlideLoadEngine;
import com.ixrivan.common.ImageUtils;
import com.ixrivan.common.StaticDataUtils;
import com.ixrivan.common.Utils;
import com.ixrivan.model.HttpErrorModel;
import com.ixrivan.model.HttpSuccessModel;
import com.ixrivan.model.ManageClassListModel;
import com.ixrivan.model.UploadImgModel;
import com.ixrivan.presenter.CirclePresenter;
import com.ixrivan.presenter.ILoadPVListener;
import com.ixrivan.presenter.ManageClassPresenter;
import com.previewlibrary.GPreviewBuilder;
import com.previewlibrary.enitity.ThumbViewInfo;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;

/**
 * Acts as the load listener for both presenters, so each HTTP result (errors, success, class list,
 * upload replies) is routed through onLoadComplete. It also acts as the grid adapter's callback
 * for cell taps and deletions.
 */
public class PublishActivity extends AppCompatActivity implements ILoadPVListener, SelectPicAdapter.OperCallBack {

    @BindView(R.id.center_text)
    TextView mCenterText;
    @BindView(R.id.select_pic_grid_view)
    GridView mSelectPicGridView;
    @BindView(R.id.select_class_name)
    TextView mSelectClassName;
    @BindView(R.id.select_label_name)
    TextView mSelectLabelName;
    @BindView(R.id.id_content_tv)
    EditText mContentTv;
    @BindView(R.id.progress_bg)
    RelativeLayout mProgressBg;
    @BindView(R.id.progress_text)
    TextView mProgressText;
    @BindView(R.id.video_rl)
    RelativeLayout mVideoRl;
    @BindView(R.id.video_view)
    ImageView mVideoView;

    Dialog bottomDialog;
    TextView takePhoto;
    TextView selectPhoto;
    TextView takeVideo;
    TextView selectVideo;
    TextView cancelBtn;

    private Context mContext = this;
    private SelectPicAdapter mAdapter;
    /**
     * Paths shown in the grid: picture paths followed by an empty placeholder in picture mode, or
     * just the video path in video mode. Upload indexes are read straight from this list.
     */
    private List<String> selectedPhotos = new ArrayList<>();
    /**
     * File URLs returned by finished uploads, in upload order; they become the JSON array passed
     * to addGroup.
     */
    private List<String> objectKey = new ArrayList<>();
    private CirclePresenter mPresenter;
    /**
     * Ids of the classes the post goes to; filled with every class on load, then replaced by the
     * range screen's result.
     */
    private List<String> class_ids = new ArrayList<>();
    private ManageClassPresenter manageClassPresenter;
    private String content = "";
    /**
     * "0" means selectedPhotos holds pictures, "1" means it holds one video; the publish and
     * upload-reply branches both switch on it.
     */
    private String resType = "0";
    private String labelId = "";
    private String class_name;
    private String labelName = "";
    /**
     * Number of pictures to upload and how many have finished; onLoadComplete compares them to
     * know when to publish.
     */
    private int updateSumNum = 0;
    private int currentNum = 0;
    private NormalDialog dialog;
    /**
     * Target file of the current camera recording, kept across recreation so the TAKEVIDEO result
     * can read its path.
     */
    private File takeMovieFile = null;

    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_publish);

        // The screen may be recreated while the camera app records; the file it records to
        // comes back from the saved state.
        if (savedInstanceState != null) {
            takeMovieFile = (File) savedInstanceState.getSerializable("takeMovieFile");
        }

        initUI();
        initApi();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving the recording file is what lets onCreate restore it if the screen is destroyed
        // while the camera app is in front.
        outState.putSerializable("takeMovieFile", takeMovieFile);
    }

    private void initUI() {
        ButterKnife.bind(this);

        StatusBarUtil.setColor(this, Color.parseColor("#FFFFFF"), 0);
        Utils.setAndroidNativeLightStatusBar(this, true);

        mCenterText.setText("发布圈子");

        // Seeds the list with the placeholder so the grid starts with just the add cell.
        selectedPhotos.add("");
        mAdapter = new SelectPicAdapter(mContext, selectedPhotos, this);
        mSelectPicGridView.setAdapter(mAdapter);
    }

    private void initApi() {
        mPresenter = new CirclePresenter(this);

        manageClassPresenter = new ManageClassPresenter(this);
        // The result is delivered asynchronously to onLoadComplete as a ManageClassListModel.
        manageClassPresenter.getList();
    }

    @OnClick({R.id.left_botton, R.id.to_choose_label, R.id.to_choose_range, R.id.video_delete_btn, R.id.publish_btn, R.id.select_video})
    void click(View view) {
        switch (view.getId()) {
            case R.id.left_botton:
                finish();
                break;

            case R.id.to_choose_label:
                Intent toChooseLabel = new Intent(mContext, SelectLabelActivity.class);
                toChooseLabel.putExtra("labelId", labelId);
                // The current labelId is passed along so the label screen can show it; the choice
                // returns with result code BACKPUBLISH.
                startActivityForResult(toChooseLabel, StaticDataUtils.TOCHOOSELABEL);
                break;

            case R.id.to_choose_range:
                Intent toChooseRange = new Intent(mContext, ChooseRangeActivity.class);
                startActivityForResult(toChooseRange, StaticDataUtils.TOCHOOSERANGE);
                break;

            case R.id.video_delete_btn:
                mSelectPicGridView.setVisibility(View.VISIBLE);
                mVideoRl.setVisibility(View.GONE);

                // Restores picture mode's list shape of a lone placeholder, so the grid offers the
                // add cell again.
                selectedPhotos.clear();
                selectedPhotos.add("");

                mAdapter.setList(selectedPhotos);
                break;

            case R.id.publish_btn:
                content = mContentTv.getText().toString();

                if (content.equals("")) {
                    Toast.makeText(mContext, "发布内容不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The range is normally non-empty once the class list has loaded, because every
                // class is preselected then.
                if (class_ids.size() == 0) {
                    Toast.makeText(mContext, "请选择发布范围", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Image mode keeps an empty "add" placeholder as the last entry, so it is not
                // counted and the pictures before it are uploaded one at a time. With three
                // pictures the list has four entries and updateSumNum becomes 3. Only the first
                // upload starts here; onLoadComplete starts each following one. The placeholder
                // stays and the count starts at 0 again, so after a failed upload or publish
                // pressing publish again sends the same pictures.
                if (resType.equals("0") && selectedPhotos.size() > 1) {
                    objectKey.clear();
                    currentNum = 0;
                    updateSumNum = selectedPhotos.size() - 1;

                    ImageUtils.compress(selectedPhotos.get(0), 720, 1280, 90);
                    mPresenter.uploadImg(selectedPhotos.get(0), false);

                    mProgressBg.setVisibility(View.VISIBLE);
                    mProgressText.setText("上传图片总数:" + updateSumNum + "\n当前已完成:0个");
                } else if (resType.equals("1")) {
                    objectKey.clear();
                    updateSumNum = selectedPhotos.size();

                    mPresenter.uploadImg(selectedPhotos.get(0), true);
                    mProgressBg.setVisibility(View.VISIBLE);
                    mProgressText.setText("上传视频中...");
                } else {
                    // Reached with no pictures: either only the placeholder is present or resType
                    // is "0" with no other entries. The post is published with an empty image
                    // array.
                    mPresenter.addGroup("[]", content, labelId, class_ids, resType, class_name);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Network calls are shut down before the activity goes, so late replies do not reach a
        // destroyed screen.
        mPresenter.closeHttp();
        super.onDestroy();
    }

    private void show() {
        // A new bottom sheet is built on every call; the field views are looked up again and
        // dialogOnClick rebinds their listeners, so it must run after those lookups.
        bottomDialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.bottom_dialog_publish, null);
        bottomDialog.setContentView(contentView);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        // Forces the sheet's content to the full screen width.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);

        takePhoto = contentView.findViewById(R.id.take_photo);
        selectPhoto = contentView.findViewById(R.id.select_photo);
        takeVideo = contentView.findViewById(R.id.take_video);
        selectVideo = contentView.findViewById(R.id.select_video);
        cancelBtn = contentView.findViewById(R.id.cancel_btn);

        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();

        dialogOnClick();
    }

    private void dialogOnClick() {
        takePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.cancel();
            }
        });
        selectPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Remaining picture slots out of 50, with the placeholder left out of the count.
                // With 3 pictures the list has 4 entries, so sum = 50 − 3 = 47; at 50 pictures sum
                // is 0 and the picker is not opened.
                int sum = 50 - (selectedPhotos.size() - 1);

                if (sum == 0) {
                    Toast.makeText(mContext, "当前选择图片已达到最大数量", Toast.LENGTH_SHORT).show();
                    return;
                }

                Matisse.from(PublishActivity.this)
                        .choose(MimeType.ofImage(), false) // 选择 mime 的类型
                        .capture(true) //开启相机功能
                        .captureStrategy(
                                new CaptureStrategy(true, "com.ltwxt"))//拍照的图片路径地址，需要FileProvider
                        .theme(R.style.Matisse_Dracula)//主题 暗色主题
                        .countable(true) // true:选中后显示数字;false:选中后显示对号
                        .maxSelectable(sum) // 可选的最大数
                        .addFilter(new Filter() {//添加过滤器
                            @Override
                            protected Set<MimeType> constraintTypes() {
                                return new HashSet<MimeType>() {{
                                    add(MimeType.JPEG);
                                }};
                            }

                            @Override
                            public IncapableCause filter(Context context, Item item) {
                                try (InputStream inputStream = getContentResolver().openInputStream(item.getContentUri())) {
                                    BitmapFactory.Options options = new BitmapFactory.Options();
                                    options.inJustDecodeBounds = true;
                                    BitmapFactory.decodeStream(inputStream, null, options);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                return null;
                            }
                        })
                        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)//图像方向。 方向是纵向
                        .thumbnailScale(0.87f) // 缩略图的比例
                        .imageEngine(new GlideLoadEngine()) // 使用的图片加载引擎
                        .forResult(StaticDataUtils.REQUEST_CODE_CHOOSE_PHOTO_ALBUM);
                bottomDialog.cancel();
            }
        });

        takeVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With pictures already in the list, the user is asked to confirm before
                // recording. The pictures are only dropped in onActivityResult when a video
                // actually comes back.
                if (selectedPhotos.size() > 1) {
                    initDialog(0);
                    dialog.show();
                } else {
                    takeVideoAction();
                }
            }
        });

        selectVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedPhotos.size() > 1) {
                    initDialog(1);
                    dialog.show();
                } else {
                    // Opens the system picker for videos from shared storage; the chosen URI
                    // returns under REQUEST_VIDEO_CODE.
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent, StaticDataUtils.REQUEST_VIDEO_CODE);
                    bottomDialog.cancel();
                }
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.cancel();
            }
        });
    }

    private File createMediaFile() throws IOException {
        // Recordings are placed in the shared public Movies directory.
        File mediaStorage = new File(
                Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_MOVIES), "");

        // Create the storage directory if it does not exist
        if (!mediaStorage.exists()) {
            // Returns null when the directory can neither be found nor created.
            if (!mediaStorage.mkdirs()) {
                return null;
            }
        }

        // Create a media file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String mImageName = "VID_" + timeStamp;

        // The name has the form VID_yyyyMMdd_HHmmss.mp4, so two recordings started within the same
        // second get the same path.
        return new File(mediaStorage + File.separator + mImageName + ".mp4");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Range and label screens report back with the custom result code BACKPUBLISH rather than
        // RESULT_OK; other codes, such as back without choosing, leave the current selection
        // unchanged.
        if (resultCode == StaticDataUtils.BACKPUBLISH && requestCode == StaticDataUtils.TOCHOOSERANGE) {
            // Replaces the preselected ids wholesale with the range screen's choice.
            class_ids = data.getStringArrayListExtra("classIdList");
            class_name = data.getStringExtra("class_name");

            mSelectClassName.setText(class_name);
        } else if (resultCode == StaticDataUtils.BACKPUBLISH && requestCode == StaticDataUtils.TOCHOOSELABEL) {
            labelId = data.getStringExtra("label_id");
            labelName = data.getStringExtra("label_name");

            mSelectLabelName.setText(labelName);
        } else if (requestCode == StaticDataUtils.REQUEST_CODE_CHOOSE_PHOTO_ALBUM && resultCode == RESULT_OK) {
            resType = "0";

            // The placeholder is taken off before appending and put back after, so it stays the
            // last entry. With 2 pictures, [a, b, ""] becomes [a, b, c, d, ""] after picking c and
            // d.
            selectedPhotos.remove(selectedPhotos.size() - 1);

            List<String> selectedPhotosTemp = Matisse.obtainPathResult(data);
            selectedPhotos.addAll(selectedPhotosTemp);
            selectedPhotos.add("");

            mAdapter.setList(selectedPhotos);
        } else if (requestCode == StaticDataUtils.REQUEST_VIDEO_CODE && resultCode == RESULT_OK) {
            resType = "1";

            // Any pictures are dropped here, so the list holds only the one video path.
            selectedPhotos.clear();

            Uri videoUri = data.getData();

            // Turns the content URI into a file path, because the upload and the thumbnail code
            // both take a path string.
            String videoPath = Utils.getRealPathFromUri(mContext, videoUri);

            selectedPhotos.add(videoPath);

            mSelectPicGridView.setVisibility(View.GONE);
            mVideoRl.setVisibility(View.VISIBLE);

            initVideo(selectedPhotos.get(0));
        } else if (requestCode == StaticDataUtils.TAKEVIDEO && resultCode == RESULT_OK) {

            resType = "1";

            selectedPhotos.clear();

            // takeMovieFile was set in takeVideoAction before the camera started (and kept in the
            // saved state if the screen was recreated since); the recording is written to that
            // file through EXTRA_OUTPUT.
            selectedPhotos.add(takeMovieFile.getPath());

            mSelectPicGridView.setVisibility(View.GONE);
            mVideoRl.setVisibility(View.VISIBLE);

            initVideo(selectedPhotos.get(0));
        }
    }

    private void initVideo(final String path) {
        // Extracting a video frame can be slow, so it runs off the main thread. The bitmap is then
        // posted back with runOnUiThread, since views may only be changed on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final Bitmap bitmap = Utils.getVideoPic(path, MediaStore.Images.Thumbnails.MINI_KIND);

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mVideoView.setImageBitmap(bitmap);
                        }
                    });
                } catch (Exception e) {
                    // On failure the stack trace is printed and the preview keeps its previous
                    // image.
                    e.printStackTrace();
                }
            }
        }).start();

        mVideoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    public void onLoadComplete(final Object object) {
        // Any HTTP error hides the progress overlay so the user can press publish again.
        if (object instanceof HttpErrorModel) {
            Toast.makeText(mContext, ((HttpErrorModel) object).getMsg(), Toast.LENGTH_SHORT).show();

            mProgressBg.setVisibility(View.GONE);
        } else if (object instanceof HttpSuccessModel) {
            Toast.makeText(mContext, ((HttpSuccessModel) object).getMsg(), Toast.LENGTH_SHORT).show();

            // Stores a flag in the cache that the post was published, then closes this screen.
            CacheUtils.getInstance().saveCache(StaticDataUtils.isPublishCircle, "true");

            finish();
        } else if (object instanceof ManageClassListModel) {
            ManageClassListModel manageClassListModel = (ManageClassListModel) object;

            List<ManageClassListModel.DataBean> dataBeanList = manageClassListModel.getData();

            // Ids are appended without clearing, so every class in the list is selected. With 4
            // classes the label reads "(4/4)".
            for (int i = 0; i < dataBeanList.size(); i++) {
                class_ids.add(dataBeanList.get(i).getId() + "");
            }

            class_name = "部分班级(" + dataBeanList.size() + "/" + dataBeanList.size() + ")";

            mSelectClassName.setText(class_name);
        } else if (object instanceof UploadImgModel) {
            final UploadImgModel uploadImgModel = (UploadImgModel) object;

            // Only code "200" counts as a finished upload; any other code stops the chain and
            // hides the overlay.
            if (uploadImgModel.getCode().equals("200")) {
                objectKey.add(uploadImgModel.getData().getFile_url());

                if (resType.equals("0")) {
                    // currentNum now equals both the count of finished pictures and the index of
                    // the next picture. With 3 pictures, after the first reply currentNum is 1 and
                    // index 1 uploads next; after the third reply it is 3, equals updateSumNum,
                    // and the post is published.
                    currentNum = currentNum + 1;

                    mProgressText.setText("上传图片总数:" + updateSumNum + "\n当前已完成:" + currentNum + "个");

                    if (currentNum == updateSumNum) {
                        // The URLs are in the same order as the pictures because each upload
                        // starts only after the previous one has replied.
                        JSONArray jsonArray = new JSONArray();

                        for (int i = 0; i < objectKey.size(); i++) {
                            jsonArray.put(objectKey.get(i));
                        }

                        String imgs = jsonArray.toString();

                        mPresenter.addGroup(imgs, content, labelId, class_ids, resType, class_name);
                    } else {
                        // Each picture is compressed in place to 720×1280 at quality 90 just
                        // before it is sent, the same as the first one.
                        ImageUtils.compress(selectedPhotos.get(currentNum), 720, 1280, 90);
                        mPresenter.uploadImg(selectedPhotos.get(currentNum), false);
                    }
                } else if (resType.equals("1")) {
                    // A video is a single upload, so its one URL is published straight away as a
                    // one-element array.
                    JSONArray jsonArray = new JSONArray();

                    for (int i = 0; i < objectKey.size(); i++) {
                        jsonArray.put(objectKey.get(i));
                    }

                    String imgs = jsonArray.toString();

                    mPresenter.addGroup(imgs, content, labelId, class_ids, resType, class_name);

                }

            } else {
                // This failure branch posts its toast and overlay change to the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(mContext, uploadImgModel.getMsg(), Toast.LENGTH_SHORT).show();

                        mProgressBg.setVisibility(View.GONE);
                    }
                });
            }
        }
    }

    @Override
    public void onClick(int position) {
        // The last grid cell is the placeholder, so tapping it opens the media sheet; any other
        // cell opens the full-screen preview at that index.
        if (position == selectedPhotos.size() - 1) {
            show();
        } else {
            showPicView(selectedPhotos, position);
        }
    }

    @Override
    public void deletePic(int position) {
        // When the list has a single entry, nothing is removed; an empty entry is appended.
        // Otherwise the entry at the given position is removed and the grid refreshed.
        if (selectedPhotos.size() == 1) {
            selectedPhotos.add("");
            mAdapter.setList(selectedPhotos);
        } else {
            selectedPhotos.remove(position);
            mAdapter.setList(selectedPhotos);
        }
    }

    private void showPicView(List<String> list, int position) {
        ArrayList<ThumbViewInfo> showPicList = new ArrayList<>();
        showPicList.clear();

        // the last entry is the "add picture" placeholder, so it is left out
        for (int i = 0; i < list.size() - 1; i++) {
            Rect rect = new Rect();
            // Bounds are left as an empty Rect, so the preview opens without a position taken from
            // the grid cell.
            ThumbViewInfo info = new ThumbViewInfo(list.get(i));
            info.setBounds(rect);

            showPicList.add(info);
        }

        // The index is passed unchanged; it matches because the placeholder was left out only at
        // the end.
        GPreviewBuilder.from(this)
                .to(ImageLookActivity.class)
                .setData(showPicList)
                .setCurrentIndex(position)
                .setSingleFling(true)
                .setType(GPreviewBuilder.IndicatorType.Number)
                .start();
    }

    private void takeVideoAction() {
        Uri videoUri = null;

        Intent takeVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);

        try {
            takeMovieFile = createMediaFile();

            // The camera app writes through a content URI from the FileProvider registered under
            // "com.ltwxt", not through a plain file path.
            videoUri = FileProvider.getUriForFile(mContext, "com.ltwxt", takeMovieFile);
        } catch (IOException e) {
            // Error occurred while creating the File
            e.printStackTrace();
        }

        // With EXTRA_OUTPUT set, the recording is written to takeMovieFile, which is why the
        // TAKEVIDEO result reads that path instead of the returned intent.
        takeVideoIntent.putExtra(MediaStore.EXTRA_OUTPUT, videoUri);

        // 录制视频的质量：0 最低质量，1 最高质量
        takeVideoIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);

        // 限制录制时间，参数表示：秒
        takeVideoIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 30);

        startActivityForResult(takeVideoIntent, StaticDataUtils.TAKEVIDEO);
        bottomDialog.cancel();
    }

    private void initDialog(final int type) {
        // A new dialog is built each time, replacing the field. type 0 means record with the
        // camera; any other value means pick an existing video.
        dialog = new NormalDialog(this);

        dialog.content("当前存在选中图片，是否清空图片后继续录像")
                .style(NormalDialog.STYLE_TWO)
                .title("录像")
                .btnText("取消", "确定");

        dialog.titleTextSize(23);

        dialog.setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                    }
                },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        // Confirming only starts recording or picking; the current pictures are
                        // cleared later in onActivityResult, and only when a video is returned.
                        if (type == 0) {
                            takeVideoAction();
                        } else {
                            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                            startActivityForResult(intent, StaticDataUtils.REQUEST_VIDEO_CODE);

                            bottomDialog.cancel();
                        }

                        dialog.dismiss();
                    }
                });
    }
}
