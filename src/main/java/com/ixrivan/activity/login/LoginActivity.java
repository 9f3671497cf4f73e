/*
 * Runs the login screen. onCreate binds the views, clears the cached server ip and asks
 * CommonPresenter for the server list, then a Handler poll waits for the ip before choosing
 * between a token login and showing the form. Button taps check the input and call UserPresenter,
 * whose results arrive in onLoadComplete. A UserModel with code "200" is written to the cache and
 * opens the device-binding or home screen. The form stays hidden until the poll finds no token or
 * a token login fails, and isTokenLogin links those two paths.
 */
package com.ixrivan.activity.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.ixrivan.R;
import com.ixrivan.activity.device.DeviceBandActivity;
import com.ixrivan.activity.home.HomeActivity;
import com.ixrivan.common.CacheUtils;
import com.ixrivan.common.StaticDataUtils;
import com.ixrivan.common.Utils;
import com.ixrivan.model.HttpErrorModel;
import com.ixrivan.model.SmsCodeModel;
import com.ixrivan.model.UserModel;
import com.ixrivan.presenter.CommonPresenter;
import com.ixrivan.presenter.ILoadPVListener;
import com.ixrivan.presenter.UserPresenter;

/**
 * 登录 (launcher). Fetches the server list first; with a cached access token it logs in by token,
 * otherwise (or when the token login fails) it shows the password / SMS-code form.
 */
public class LoginActivity extends AppCompatActivity implements ILoadPVListener {
    @BindView(R.id.login_form)
    LinearLayout mLoginForm;
    @BindView(R.id.input_account_et)
    EditText mAccountEt;
    @BindView(R.id.input_pwd_et)
    EditText mPwdEt;
    @BindView(R.id.input_vcode_lv)
    LinearLayout mInputVcodeLv;
    @BindView(R.id.input_vcode_et)
    EditText mVcodeEt;
    @BindView(R.id.switch_mode_tv)
    TextView mSwitchModeTv;

    private Context mContext = this;
    private UserPresenter mPresenter;
    private CommonPresenter mCommonPresenter;
    /**
     * false: account + password; true: mobile + SMS code.
     */
    private boolean isCodeLogin = false;
    /**
     * True only while the automatic token login started by waitServer is pending; loginFailed
     * reads it to decide whether the hidden form must now be shown.
     */
    private boolean isTokenLogin = false;
    /**
     * Created while the activity is built on the main thread, so the posted poll runs on the UI
     * thread and may touch views.
     */
    private Handler mHandler = new Handler();
    /**
     * Counts runs of waitServer; 50 runs of 200 ms cap the wait.
     */
    private int waitTimes = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initUI();
        initApi();
    }

    private void initUI() {
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, Color.parseColor("#FFFFFF"), 0);
        Utils.setAndroidNativeLightStatusBar(this, true);
        // Hidden so the user cannot type while the start-up check may still log in by token.
        mLoginForm.setVisibility(View.GONE);
        // Called after binding because it sets hints and visibility on the bound views.
        showMode();
    }

    private void initApi() {
        mPresenter = new UserPresenter(this);
        mCommonPresenter = new CommonPresenter(this);
        // The server list is fetched anew on every start; requests wait until it has set the ip.
        CacheUtils.getInstance().saveCache(StaticDataUtils.ip, "");
        mCommonPresenter.getIpList();
        mHandler.postDelayed(waitServer, 200);
    }

    /**
     * Polls the cached ip every 200 ms (at most 10 s; after that the default host is used).
     */
    private Runnable waitServer = new Runnable() {
        @Override
        public void run() {
            // loadCache returns an Object that may be null; appending "" turns a missing key into
            // "null", so only the exact "" stored by initApi keeps the poll waiting.
            String ip = CacheUtils.getInstance().loadCache(StaticDataUtils.ip) + "";
            waitTimes++;
            // Example: if the list never answers, waitTimes reaches 50 after about 50 × 200 ms =
            // 10 s and the code falls through with the ip still empty.
            if (ip.equals("") && waitTimes < 50) {
                mHandler.postDelayed(waitServer, 200);
                return;
            }
            String token = CacheUtils.getInstance().loadCache(StaticDataUtils.accessToken) + "";
            // Both checks are needed because a token that was never saved reads as "null" after
            // the string conversion above.
            if (!token.equals("") && !token.equals("null")) {
                isTokenLogin = true;
                mPresenter.tokenLogin();
            } else {
                mLoginForm.setVisibility(View.VISIBLE);
            }
        }
    };

    private void showMode() {
        if (isCodeLogin) {
            mAccountEt.setHint("请输入手机号");
            mPwdEt.setVisibility(View.GONE);
            mInputVcodeLv.setVisibility(View.VISIBLE);
            mSwitchModeTv.setText("账号密码登录");
        } else {
            mAccountEt.setHint("请输入账号");
            mPwdEt.setVisibility(View.VISIBLE);
            mInputVcodeLv.setVisibility(View.GONE);
            mSwitchModeTv.setText("验证码登录");
        }
    }

    @OnClick({R.id.login_btn, R.id.get_vcode_btn, R.id.switch_mode_tv, R.id.forget_pwd_tv})
    void click(View v) {
        switch (v.getId()) {
            case R.id.login_btn:
                // The account is trimmed but the password below is not, so spaces in or around a
                // password are sent as typed.
                String account = mAccountEt.getText().toString().trim();
                if (isCodeLogin) {
                    String vcode = mVcodeEt.getText().toString().trim();
                    if (account.equals("")) {
                        Toast.makeText(mContext, "请输入手机号", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (vcode.equals("")) {
                        Toast.makeText(mContext, "请输入验证码", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    mPresenter.codeLogin(account, vcode);
                } else {
                    String pwd = mPwdEt.getText().toString();
                    if (account.equals("")) {
                        Toast.makeText(mContext, "请输入账号", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (pwd.equals("")) {
                        Toast.makeText(mContext, "请输入密码", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    mPresenter.appLogin(account, pwd);
                }
                break;
            case R.id.get_vcode_btn:
                String tel = mAccountEt.getText().toString().trim();
                // Only an entry of exactly 11 characters passes; the length test alone already
                // rejects the empty case.
                if (tel.equals("") || tel.length() != 11) {
                    Toast.makeText(mContext, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                mPresenter.sendCode(tel);
                break;
            case R.id.switch_mode_tv:
                // Only the form changes; text already typed is kept, and the code box is hidden
                // rather than cleared.
                isCodeLogin = !isCodeLogin;
                showMode();
                break;
            case R.id.forget_pwd_tv:
                startActivity(new Intent(mContext, ForgetPWDActivity.class));
                break;
        }
    }

    @Override
    public void onLoadComplete(Object result) {
        // Errors from any request land here; loginFailed only changes something when the failing
        // call was the token login.
        if (result instanceof HttpErrorModel) {
            Toast.makeText(mContext, ((HttpErrorModel) result).getMsg(), Toast.LENGTH_SHORT).show();
            loginFailed();
        } else if (result instanceof SmsCodeModel) {
            Toast.makeText(mContext, ((SmsCodeModel) result).getMsg(), Toast.LENGTH_SHORT).show();
        } else if (result instanceof UserModel) {
            UserModel userModel = (UserModel) result;
            // The code field decides success; a UserModel with any other code is treated like an
            // error.
            if ("200".equals(userModel.getCode())) {
                saveUser(userModel.getData());
                // Stored as "false" after every successful login handled here, whether by token or
                // through the form.
                CacheUtils.getInstance().saveCache(StaticDataUtils.isTokenLogin, "false");
                // An isBind of "0" sends the user to bind a device first, passing the mobile
                // number along.
                if ("0".equals(userModel.getData().getIsBind())) {
                    Intent intent = new Intent(mContext, DeviceBandActivity.class);
                    intent.putExtra("mobile", userModel.getData().getUser().getMobile());
                    startActivity(intent);
                } else {
                    startActivity(new Intent(mContext, HomeActivity.class));
                }
                // Closes the login screen so that Back does not return to it.
                finish();
            } else {
                Toast.makeText(mContext, userModel.getMsg(), Toast.LENGTH_SHORT).show();
                loginFailed();
            }
        }
    }

    /**
     * A failed token login falls back to the form.
     */
    private void loginFailed() {
        // Form logins already have the form visible, so only the token path needs to reveal it;
        // clearing the flag stops later form errors from repeating this.
        if (isTokenLogin) {
            isTokenLogin = false;
            mLoginForm.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Expects user, school, classes and student all to be present in the response; each value is
     * written under its own key, and a null value removes that key from the cache.
     */
    private void saveUser(UserModel.DataBean data) {
        save(StaticDataUtils.accessToken, data.getAccessToken());
        save(StaticDataUtils.userAlias, data.getAlias());
        save(StaticDataUtils.checkLoginTimes, data.getCheckLoginTimes());
        save(StaticDataUtils.userAccount, data.getUser().getAccount());
        save(StaticDataUtils.userName, data.getUser().getName());
        save(StaticDataUtils.userMobile, data.getUser().getMobile());
        save(StaticDataUtils.userHeadPic, data.getUser().getHead_pic());
        save(StaticDataUtils.schoolId, data.getSchool().getId());
        save(StaticDataUtils.schoolName, data.getSchool().getName());
        save(StaticDataUtils.schoolLogo, data.getSchool().getLogo());
        save(StaticDataUtils.schoolOemId, data.getSchool().getOem_id());
        save(StaticDataUtils.classId, data.getClasses().getId());
        save(StaticDataUtils.className, data.getClasses().getName());
        save(StaticDataUtils.currentStudentId, data.getStudent().getId());
        save(StaticDataUtils.currentStudentName, data.getStudent().getName());
        save(StaticDataUtils.currentStudentBirthday, data.getStudent().getBirthday());
        save(StaticDataUtils.currentStudentHeadPic, data.getStudent().getHead_pic());
    }

    private void save(String key, String value) {
        CacheUtils.getInstance().saveCache(key, value);
    }

    @Override
    protected void onDestroy() {
        // Removes a pending poll so it cannot touch views or start a login after the screen is
        // gone, then closes both presenters' requests.
        mHandler.removeCallbacks(waitServer);
        mPresenter.closeHttp();
        mCommonPresenter.closeHttp();
        super.onDestroy();
    }
}
