/*
 * Shows the signed-in user's name, mobile, school and round head picture, all read from CacheUtils
 * and re-read on every resume, and turns taps into actions: picking a new head picture with
 * Matisse, opening the managed-class list, or logging out. Because the picker is started from the
 * activity, this fragment never sees the picked image itself.
 */
package com.ixrivan.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.jaeger.library.StatusBarUtil;
import com.ixrivan.R;
import com.ixrivan.activity.manageclass.ManageClassListActivity;
import com.ixrivan.common.CacheUtils;
import com.ixrivan.common.GlideLoadEngine;
import com.ixrivan.common.LebaoweixiaoApplication;
import com.ixrivan.common.StaticDataUtils;
import com.ixrivan.common.Utils;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

/**
 * 我的: profile from the cache, head picture change (picked here, uploaded by HomeActivity),
 * managed classes, logout.
 */
public class MineFragment extends Fragment {
    @BindView(R.id.head_pic)
    ImageView mHeadPic;
    @BindView(R.id.user_name)
    TextView mUserName;
    @BindView(R.id.user_mobile)
    TextView mUserMobile;
    @BindView(R.id.school_name)
    TextView mSchoolName;

    private HomeActivity mActivity;
    private View mView;

    @Override
    public void onAttach(Activity activity) {
        // The cast ties this fragment to HomeActivity; any other host makes onAttach throw.
        mActivity = (HomeActivity) activity;
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_mine, container, false);
        ButterKnife.bind(this, mView);
        return mView;
    }

    /**
     * Also called directly by HomeActivity after the head picture changed: re-reads the cache.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Each value is joined with an empty string so whatever object the cache returns becomes a
        // String; reading here in onResume picks up changes made while another screen was on top.
        mUserName.setText(CacheUtils.getInstance().loadCache(StaticDataUtils.userName) + "");
        mUserMobile.setText(CacheUtils.getInstance().loadCache(StaticDataUtils.userMobile) + "");
        mSchoolName.setText(CacheUtils.getInstance().loadCache(StaticDataUtils.schoolName) + "");
        // CircleCrop draws the head picture as a circle.
        Glide.with(mActivity)
                .load(CacheUtils.getInstance().loadCache(StaticDataUtils.userHeadPic) + "")
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(mHeadPic);
    }

    /**
     * As on the message tab, sets a white status bar and light-bar mode when this page becomes
     * visible, printing and ignoring any exception.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            try {
                StatusBarUtil.setColor(mActivity, Color.parseColor("#FFFFFF"), 0);
                Utils.setAndroidNativeLightStatusBar(mActivity, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @OnClick({R.id.head_pic, R.id.manage_class_lv, R.id.logout_btn})
    void click(View view) {
        switch (view.getId()) {
            case R.id.head_pic://更换头像, the result goes to HomeActivity.onActivityResult
                // Matisse is started with getActivity() rather than the fragment, which is why the
                // result lands in the activity; only one image can be picked, and thumbnails load
                // through GlideLoadEngine.
                Matisse.from(getActivity())
                        .choose(MimeType.ofImage(), false)
                        .maxSelectable(1)
                        .imageEngine(new GlideLoadEngine())
                        .forResult(StaticDataUtils.REQUEST_CODE_CHOOSE_PHOTO_ALBUM);
                break;
            case R.id.manage_class_lv://管理的班级
                startActivity(new Intent(mActivity, ManageClassListActivity.class));
                break;
            case R.id.logout_btn://退出登录; the token is dropped so the login screen shows its form
                // The emptied token is saved before outLogin is called.
                CacheUtils.getInstance().saveCache(StaticDataUtils.accessToken, "");
                LebaoweixiaoApplication.getInstance().outLogin();
                break;
        }
    }
}
