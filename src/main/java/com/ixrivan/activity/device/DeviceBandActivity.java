/*
 * Verifies a device binding by SMS code. The phone number comes from the "mobile" intent extra. A
 * button asks UserPresenter to send a code and starts a 60-second countdown on its own label.
 * Submit passes the typed code to mPresenter.deivceBand. Every presenter reply returns through
 * onLoadComplete, which tells replies apart by model type. getVcode and the timer task share
 * currentTime and one Timer, and onDestroy cancels the timer and closes the presenter's requests.
 */
package com.ixrivan.activity.device;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.ixrivan.R;
import com.ixrivan.activity.home.HomeActivity;
import com.ixrivan.common.Utils;
import com.ixrivan.model.HttpErrorModel;
import com.ixrivan.model.HttpSuccessModel;
import com.ixrivan.model.SmsCodeModel;
import com.ixrivan.presenter.ILoadPVListener;
import com.ixrivan.presenter.UserPresenter;

import java.util.Timer;
import java.util.TimerTask;

/**
 * @class describe：设备绑定
 */
public class DeviceBandActivity extends AppCompatActivity implements ILoadPVListener {
    private Context mContext = this;

    @BindView(R.id.center_text)
    TextView mCenterText;
    @BindView(R.id.mobile_et)
    TextView mMobileEt;//手机号
    @BindView(R.id.vcode_et)
    EditText mVcodeEt;//验证码
    @BindView(R.id.get_vcode_btn)
    TextView mGetVcodeBtn;//获取验证码
    private UserPresenter mPresenter;
    /**
     * Read from the intent in initUI and sent with each code request. getStringExtra gives null
     * when the extra is absent.
     */
    private String mobile = "";
    /**
     * Seconds left on the countdown. Each tick takes one off, and getVcode puts it back to 60 when
     * the timer already exists.
     */
    private int    currentTime=60;
    /**
     * Created on the first code request and kept for the life of the screen, because the single
     * TimerTask below can be scheduled only once.
     */
    private Timer timer=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_band);
        initUI();
        initApi();
    }


    private void initUI() {
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, Color.parseColor("#FFFFFF"), 0);
        Utils.setAndroidNativeLightStatusBar(this,true);
        mCenterText.setText("设备绑定验证");
        mobile = getIntent().getStringExtra("mobile");
        mMobileEt.setText(mobile);
    }

    private void initApi() {
        mPresenter = new UserPresenter(this);
    }

    @OnClick({R.id.left_botton, R.id.submit,R.id.get_vcode_btn})
    void click(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.left_botton://返回
                finish();
                break;
            case R.id.submit://提交
                //进入主页面
                String vcode = mVcodeEt.getText().toString().trim();
                // The code is trimmed first, so input of only spaces counts as empty and shows a
                // toast instead of sending a request.
                if (vcode.equals("")) {
                    Toast.makeText(mContext, "请输入验证码", Toast.LENGTH_SHORT).show();
                } else {
                    mPresenter.deivceBand(vcode);
                }


                break;
            case R.id.get_vcode_btn://获取验证
                getVcode();
                break;
        }

    }

    @Override
    public void onLoadComplete(Object o) {
        // An error shows its message. A success moves on to HomeActivity only with code "200", and
        // an SMS reply shows its message only with code "200". Any other code is dropped without
        // feedback.
        if (o instanceof HttpErrorModel) {
            Toast.makeText(mContext, ((HttpErrorModel) o).getMsg(), Toast.LENGTH_SHORT).show();
        }else if(o instanceof HttpSuccessModel){
            if(((HttpSuccessModel) o).getCode().equals("200")){
                Intent intent = new Intent(DeviceBandActivity.this, HomeActivity.class);
                startActivity(intent);
                finish();
            }

        }else if(o instanceof SmsCodeModel){
            SmsCodeModel model= (SmsCodeModel) o;
            if(model.getCode().equals("200")){
                Toast.makeText(mContext, model.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }

    }

    //发送验证码
    private void getVcode(){
        // The label acts as the lock. Only the idle text lets a request through, and during the
        // countdown it holds a seconds count, so taps just toast.
        if(mGetVcodeBtn.getText().toString().equals("获取验证码")){
            //发送验证码接口
            mPresenter.sendCode(mobile);
            // A later request keeps the running timer and only resets currentTime. The first
            // schedule has no delay, and the tick it posts runs after this method, so the label
            // goes from 60s to 59s at once.
            if(timer==null){
                timer=new Timer();
                timer.schedule(task, 0, 1000);
            }else{
                currentTime=60;
            }
            // The label leaves "获取验证码" at once, so further taps before the next tick send no code.
            mGetVcodeBtn.setText(currentTime+"s后重新获取");
        }else{
            Toast.makeText(mContext,"请稍后再试",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Runs on the Timer's background thread. currentTime, like the views, is changed only inside
     * runOnUiThread, on the UI thread that also resets it.
     */
    TimerTask task = new TimerTask(){
        public void run() {

            runOnUiThread(new Runnable() {
                public void run() {
                    currentTime--;
                    mGetVcodeBtn.setText(currentTime+"s后重新获取");
                    mGetVcodeBtn.setBackgroundResource(R.drawable.lbwx_f3f3f3);
                    mGetVcodeBtn.setTextColor(Color.parseColor("#969696"));
                    // The timer keeps ticking after zero, so currentTime goes negative. Each such
                    // tick writes the gray style and then restores the idle label and orange style
                    // in the same pass, which leaves the button ready.
                    if(currentTime<=0){
                        mGetVcodeBtn.setText("获取验证码");
                        mGetVcodeBtn.setBackgroundResource(R.drawable.lbwx_ff8e02);
                        mGetVcodeBtn.setTextColor(Color.parseColor("#FFFFFF"));
                    }
                }

            });
        }
    };

    @Override
    protected void onDestroy() {
        // Stops further ticks from posting label updates to this closed screen. The timer is null
        // when no code was ever requested.
        if(timer!=null){
            timer.cancel();
        }
        mPresenter.closeHttp();
        super.onDestroy();
    }
}
