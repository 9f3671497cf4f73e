/*
 * Main screen, made of a ViewPager of four fragments switched by a JPTabBar, plus the app-update
 * prompt, the push alias setup and the avatar upload flow. onCreate builds the pages, creates the
 * two presenters and asks for the version, and every result comes back through onLoadComplete,
 * which dispatches on the type of the loaded object. An album pick returned to onActivityResult is
 * uploaded, and a successful upload caches the file URL and passes it to changeHeadPic. A success
 * message shows a toast and reruns the mine page's resume logic. Back does not close the activity
 * but moves the task behind others.
 */
package com.ixrivan.activity.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.jaeger.library.StatusBarUtil;
import com.jpeng.jptabbar.JPTabBar;
import com.jpeng.jptabbar.anno.NorIcons;
import com.jpeng.jptabbar.anno.SeleIcons;
import com.jpeng.jptabbar.anno.Titles;
import com.ixrivan.R;
import com.ixrivan.activity.jpush.TagAliasOperatorHelper;
import com.ixrivan.common.CacheUtils;
import com.ixrivan.common.Contacts;
import com.ixrivan.common.DownloadUtils;
import com.ixrivan.common.LebaoweixiaoApplication;
import com.ixrivan.common.StaticDataUtils;
import com.ixrivan.common.Utils;
import com.ixrivan.model.HttpSuccessModel;
import com.ixrivan.model.UploadImgModel;
import com.ixrivan.model.VersionModel;
import com.ixrivan.presenter.CommonPresenter;
import com.ixrivan.presenter.ILoadPVListener;
import com.ixrivan.presenter.MinePresenter;
import com.zhihu.matisse.Matisse;

import java.util.List;

public class HomeActivity extends AppCompatActivity implements ILoadPVListener {
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.tabbar)
    JPTabBar mTabbar;
    private HomeFragment mHomeFragment;
    private CircleFragment mCircleFragment;
    private MessageFragment mMessageFragment;
    private MineFragment mMineFragment;
    private Context mContext = this;
    /**
     * Filled by initUI in tab order, and the pager adapter hands out these same instances, so
     * indexes 0 to 3 must match the titles and icons below.
     */
    private Fragment[] mFragments = new Fragment[ITEMPAGER];
    private static final int ITEMPAGER = 4;

    /**
     * Titles and both icon arrays are read by JPTabBar through these annotations and must keep the
     * same order as mFragments.
     */
    @Titles
    private static final String[] mTitles = {"校园", "班级圈", "消息", "我的"};

    @SeleIcons
    private static final int[] mSelectIcons = {
            R.mipmap.lbwx_home_on,
            R.mipmap.lbwx_circle_on,
            R.mipmap.lbwx_message_on,
            R.mipmap.lbwx_mine_on
    };
    @NorIcons
    private static final int[] mNormalIcon = {
            R.mipmap.lbwx_home_un,
            R.mipmap.lbwx_circle_un,
            R.mipmap.lbwx_message_un,
            R.mipmap.lbwx_mine_un
    };

    private CommonPresenter mPresenter;
    private NormalDialog dialog;
    private MinePresenter minePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        initUI();
        mPresenter = new CommonPresenter(this);
        minePresenter=new MinePresenter(this);
        // The answer to the version check arrives as a VersionModel in onLoadComplete.
        mPresenter.checkVersion();


        //以缓存的用户别名设置推送别名
        TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
        tagAliasBean.setAction(TagAliasOperatorHelper.ACTION_SET);
        Object userAlias = CacheUtils.getInstance().loadCache(StaticDataUtils.userAlias);
        // String concatenation turns the cached object into text; the null case is handled below.
        tagAliasBean.setAlias("" + userAlias);
        tagAliasBean.setAliasAction(true);

        // With no alias cached none is set, so such devices do not share the alias "null".
        if (userAlias != null) {
            TagAliasOperatorHelper.getInstance().handleAction(getApplicationContext(), 1, tagAliasBean);
        }
    }

    private void initUI() {
        // ButterKnife must bind first, because mViewPager and mTabbar are null until then.
        ButterKnife.bind(this);
        ViewPagerAdapter mPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());

        mViewPager.setAdapter(mPagerAdapter);
        // Links the tab bar to the pager so tab taps and page changes stay in step.
        mTabbar.setContainer(mViewPager);

        mHomeFragment = new HomeFragment();
        mCircleFragment = new CircleFragment();
        mMessageFragment = new MessageFragment();
        mMineFragment = new MineFragment();

        mFragments[0] = mHomeFragment;
        mFragments[1] = mCircleFragment;
        mFragments[2] = mMessageFragment;
        mFragments[3] = mMineFragment;

        /**
         * 设置状态栏的颜色
         */
        StatusBarUtil.setColor(this, Color.parseColor("#FFFFFF"), 0);
        Utils.setAndroidNativeLightStatusBar(this, true);

    }

    @Override
    public void onLoadComplete(Object data) {
        if(data instanceof VersionModel){
            try {
                // The dialog is built for every version response. It is shown only when
                // compareVersion returns 1 for the server version against the installed one, the
                // code is "200" and the download URL is not empty. Any exception, such as a
                // missing data block, is printed and no dialog appears.
                initDialog(((VersionModel)data).getData().getContent(),((VersionModel)data).getData().getIsUpdate(),((VersionModel)data).getData().getAppUrl());
                if (Utils.compareVersion(((VersionModel)data).getData().getVersion(), Utils.getVersionName(LebaoweixiaoApplication.applicationContext) + "") == 1) {
                    if ((((VersionModel)data).getCode().equals("200")&&!((VersionModel)data).getData().getAppUrl().equals(""))) {
                        dialog.show();
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else if(data instanceof HttpSuccessModel){
            Toast.makeText(mContext,((HttpSuccessModel)data).getMsg(), Toast.LENGTH_SHORT).show();
            // Calls onResume on the mine fragment directly so the mine page runs its resume logic
            // again after the change.
            mMineFragment.onResume();
        }else if(data instanceof UploadImgModel){
            UploadImgModel model = (UploadImgModel) data;
            if (model.getCode().equals("200")) {
                // On code "200" the new head-picture URL is cached first and then sent to
                // changeHeadPic; any other code only shows an upload-failed toast.
                CacheUtils.getInstance().saveCache(StaticDataUtils.userHeadPic, model.getData().getFile_url());
                minePresenter.changeHeadPic(model.getData().getFile_url());
            } else {
                Toast.makeText(mContext, "上传失败", Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Type 0 gives a two-button dialog with a "not now" option, while any other value leaves only
     * the update button, so the user cannot decline; touching outside never closes it.
     */
    private void initDialog(String msg, int type,String downloadurl) {
        dialog = new NormalDialog(HomeActivity.this);
        dialog.setCanceledOnTouchOutside(false);
        if (type == 0) {
            dialog.content(msg)//
                    .style(NormalDialog.STYLE_TWO)
                    .title("更新")
                    .btnText("暂不更新", "立即更新")
            ;
        } else {
            dialog.content(msg)//
                    .style(NormalDialog.STYLE_TWO)
                    .btnNum(1)
                    .title("更新")
                    .btnText("立即更新")
            ;
        }
        dialog.titleTextSize(23);
        dialog.setOnBtnClickL(new OnBtnClickL() {
                                  @Override
                                  public void onBtnClick() {
                                      new DownloadUtils(mContext, downloadurl,Contacts.appName+".apk");
                                      dialog.dismiss();
                                      updateDialog();
                                  }
                              });
        // This call passes separate listeners per button: the left one only dismisses, and the
        // right one starts the download into a file named Contacts.appName plus ".apk".
        dialog.setOnBtnClickL(new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                    }
                },

                //下载
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        new DownloadUtils(mContext, downloadurl, Contacts.appName + ".apk");
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Shows a dialog that touch, the back key and its own button cannot close, so it stays on
     * screen while the download runs.
     */
    public void updateDialog() {
        final NormalDialog downloadingDialog = new NormalDialog(this);
        downloadingDialog.setCanceledOnTouchOutside(false);
        downloadingDialog.setCancelable(false);
        downloadingDialog.content("正在下载最新版App，请更新后使用。")//
                .style(NormalDialog.STYLE_TWO)
                .btnNum(1)
                .title("更新")
                .btnText("下载中")
                .titleTextSize(23);
        downloadingDialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
            }
        });
        downloadingDialog.show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == StaticDataUtils.REQUEST_CODE_CHOOSE_PHOTO_ALBUM && resultCode == RESULT_OK) {
            List<String> mSelect = Matisse.obtainPathResult(data);
            // Only the first selected path is uploaded, and the upload result returns as an
            // UploadImgModel.
            String fillPath = mSelect.get(0);
            minePresenter.uploadImg(fillPath);
        }

    }


    /**
     * FragmentStatePagerAdapter may destroy and recreate pages, but getItem returns the fixed
     * instances from mFragments.
     */
    private class ViewPagerAdapter extends FragmentStatePagerAdapter {


        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            //往Fragment传参数
            Bundle bundle = new Bundle();
            // Each page gets a one-based position argument, set again every time the pager asks
            // for that page; the message tab at index 2 receives 3.
            bundle.putInt("position", position + 1);
            mFragments[position].setArguments(bundle);
            return mFragments[position];
        }


        @Override
        public int getCount() {
            return ITEMPAGER;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back sends the whole task to the background without finishing this activity, and
            // returning true stops the default handling.
            this.moveTaskToBack(false);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
