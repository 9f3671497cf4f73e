/*
 * Lets a user reset a password by phone number. The code button sends an SMS code through
 * UserPresenter and starts a one-second countdown on its own label; the confirm button checks the
 * four inputs and then asks the presenter for the reset. Results come back through onLoadComplete,
 * which shows a toast and closes the screen only on HttpSuccessModel. The shared Timer and
 * currentTime run the countdown, and getVcode uses the button's text itself as the lock that
 * decides whether a new code may be requested.
 */
package com.ixrivan.activity.login;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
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
import com.ixrivan.common.MD5;
import com.ixrivan.common.Utils;
import com.ixrivan.model.HttpErrorModel;
import com.ixrivan.model.HttpSuccessModel;
import com.ixrivan.model.SmsCodeModel;
import com.ixrivan.presenter.ILoadPVListener;
import com.ixrivan.presenter.UserPresenter;
import com.ixrivan.widget.ShadowDrawable;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.util.Timer;
import java.util.TimerTask;

public class ForgetPWDActivity extends AppCompatActivity implements ILoadPVListener{
    @BindView(R.id.center_text)TextView mCenterText;
    @BindView(R.id.input_account_lv)LinearLayout mInputAccountLv;
    @BindView(R.id.input_password_lv)LinearLayout mInputPasswordLv;
    @BindView(R.id.input_confirm_lv)LinearLayout mInputConfirmLv;
    @BindView(R.id.get_vcode_btn)TextView mGetVcodeBtn;
    @BindView(R.id.input_account_et)EditText mAccountEt;
    @BindView(R.id.input_vcode_et)EditText mVcodeEt;
    @BindView(R.id.input_pwd_et)EditText mPwdEt;
    @BindView(R.id.input_confirm_et)EditText mConfirmEt;
    private Context mContext = this;
    private ZLoadingDialog dialog;
    private UserPresenter mPresenter;
    /**
     * Holds the number last submitted in the confirm branch; getVcode reads its own local copy, so
     * requesting a code never changes this field.
     */
    private String tel = "";
    /**
     * Seconds left in the countdown on the code button; each tick lowers it by one, and a later
     * request in getVcode puts it back to 60.
     */
    private int currentTime = 60;
    /**
     * Created on the first code request and reused afterwards, so the single task field is
     * scheduled only once.
     */
    private Timer timer = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd);
        initUI();
        // The presenter is given this activity, which implements ILoadPVListener and handles
        // results in onLoadComplete.
        mPresenter = new UserPresenter(this);
    }

    private void initUI() {
        // Must run before any @BindView field is touched, since those fields are null until the
        // binding fills them.
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, Color.parseColor("#FFFFFF"), 0);
        Utils.setAndroidNativeLightStatusBar(this, true);
        mCenterText.setText("忘记密码");
        dialog = new ZLoadingDialog(mContext);
        dialog.setLoadingBuilder(Z_TYPE.DOUBLE_CIRCLE)//设置类型
                .setLoadingColor(Color.BLACK)//颜色
                .setCancelable(false)
                .setHintText("Loading...");
        // Gives the four input areas the same shadow style; the code field gets it on the EditText
        // itself rather than on a row layout.
        ShadowDrawable.setShadowDrawable(mInputAccountLv,Color.parseColor("#ffffff"),20,Color.parseColor("#25999999"),10,0,0);
        ShadowDrawable.setShadowDrawable(mVcodeEt,Color.parseColor("#ffffff"),20,Color.parseColor("#25999999"),10,0,0);
        ShadowDrawable.setShadowDrawable(mInputPasswordLv,Color.parseColor("#ffffff"),20,Color.parseColor("#25999999"),10,0,0);
        ShadowDrawable.setShadowDrawable(mInputConfirmLv,Color.parseColor("#ffffff"),20,Color.parseColor("#25999999"),10,0,0);

    }

    /**
     * One handler for the three bound views; the generated binding routes each click here, and the
     * view id picks the branch.
     */
    @OnClick({R.id.get_vcode_btn,R.id.confirm_btn,R.id.left_botton})
    void  click(View v){
        switch (v.getId()){
            case R.id.get_vcode_btn:
                getVcode();
                break;
            case R.id.confirm_btn:
                // The trimmed number must be exactly 11 characters, so a 10-digit entry is
                // refused; the empty check is already covered by the length test.
                tel = mAccountEt.getText().toString().trim();
                String vcode = mVcodeEt.getText().toString().trim();
                // Passwords are not trimmed, so spaces count, and the confirm copy must match
                // character for character.
                String pwd = mPwdEt.getText().toString();
                String confirm = mConfirmEt.getText().toString();
                if (tel.equals("") || tel.length()  != 11){
                    Toast.makeText(mContext,"请输入正确的手机号",Toast.LENGTH_SHORT).show();
                    return;
                }
                if (vcode.equals("")){
                    Toast.makeText(mContext,"请输入验证码",Toast.LENGTH_SHORT).show();
                    return;
                }
                if (pwd.equals("")){
                    Toast.makeText(mContext,"请输入新密码",Toast.LENGTH_SHORT).show();
                    return;
                }
                if (confirm.equals("")){
                    Toast.makeText(mContext,"请确认新密码",Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!confirm.equals(pwd)){
                    Toast.makeText(mContext,"两次密码不一致",Toast.LENGTH_SHORT).show();
                    return;
                }
                // Sends the number, the code and the result of MD5.MD5Pwd on the number and
                // password, so the raw password is not handed to the presenter.
                mPresenter.forgot(tel,vcode,MD5.MD5Pwd(tel,pwd));
                break;
            case R.id.left_botton:
                finish();
                break;
        }
    }

    @Override
    public void onLoadComplete(Object result) {
        // Each known result type gets a toast with its message; only HttpSuccessModel also closes
        // the screen, and any other type shows nothing.
        if (result instanceof HttpErrorModel){//错误信息
            Toast.makeText(mContext, ((HttpErrorModel) result).getMsg(), Toast.LENGTH_SHORT).show();
        } else if (result instanceof SmsCodeModel){
            Toast.makeText(mContext, ((SmsCodeModel) result).getMsg(), Toast.LENGTH_SHORT).show();
        }else if (result instanceof HttpSuccessModel){
            Toast.makeText(mContext, ((HttpSuccessModel) result).getMsg(), Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    private void getVcode() {
        // Only the idle label "获取验证码" allows a request; countdown text such as "42s" shows a
        // please-try-later toast and returns.
        if (mGetVcodeBtn.getText().toString().equals("获取验证码")){

        }else {
            Toast.makeText(mContext,"请稍后再试",Toast.LENGTH_SHORT).show();
            return;
        }
        // This local shadows the tel field.
        String tel = mAccountEt.getText().toString().trim();
        if (tel.equals("") || tel.length()  != 11){
            Toast.makeText(mContext,"请输入正确的手机号",Toast.LENGTH_SHORT).show();
            return;
        }
        // The countdown starts only after the number passes the check, so a rejected number leaves
        // the label idle.
        mPresenter.sendCode(tel);
        // The first request schedules the task to tick at once and then every 1000 ms; later
        // requests reuse the running timer and only refill currentTime.
        if (timer == null){
            timer = new Timer();
            timer.schedule(task, 0, 1000);
        }else {
            currentTime = 60;
        }
        // The label leaves "获取验证码" at once, so further taps before the next tick send no code.
        mGetVcodeBtn.setText(currentTime+"s");

    }
    @Override
    protected void onDestroy() {
        // The countdown stops with the screen; the timer is null when no code was requested.
        if (timer != null){
            timer.cancel();
        }
        super.onDestroy();
    }

    /**
     * The task only posts work to the UI thread, because views must not be changed from the
     * Timer's background thread.
     */
    TimerTask task = new TimerTask() {

        public void run() {

            // currentTime is counted down on the UI thread, which also resets it.
            runOnUiThread(new Runnable() {

                @Override
                public void run() {

                    // Starting at 60, the ticks show 59s, 58s and so on down to 1s, and at 0 the
                    // idle label returns; the timer keeps ticking, so each later tick rewrites the
                    // idle label until getVcode sets the count back to 60.
                    currentTime--;
                    mGetVcodeBtn.setText(currentTime+"s");
                    if (currentTime<=0){
                        mGetVcodeBtn.setText("获取验证码");
                    }

                }
            });
        }
    };
}
