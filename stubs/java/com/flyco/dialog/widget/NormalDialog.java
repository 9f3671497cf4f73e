/*
 * Stand-in for FlycoDialog's NormalDialog (com.flyco.dialog, not served here), written from the app's
 * calls. Flyco semantics: title "温馨提示", two buttons "取消"/"确定" (middle "继续") by default;
 * btnText/setOnBtnClickL with one value set the middle button, with two the left and right;
 * btnNum(1) shows only the middle button; a button without a listener dismisses the dialog.
 * STYLE_ONE: title on the left with a line under it; STYLE_TWO: title and content centred.
 * Views are built in code.
 */
package com.flyco.dialog.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.dialog.listener.OnBtnClickL;

public class NormalDialog extends Dialog {
    public static final int STYLE_ONE = 0;
    public static final int STYLE_TWO = 1;

    private String title = "温馨提示";
    private String content = "";
    private int style = STYLE_ONE;
    private int btnNum = 2;
    private float titleTextSize = 22;
    private final String[] btnTexts = {"取消", "确定", "继续"};         // left, right, middle
    private final OnBtnClickL[] listeners = new OnBtnClickL[3];

    private final TextView titleView;
    private final View titleLine;
    private final TextView contentView;
    private final TextView[] buttons = new TextView[3];
    private final View leftDivider;
    private final View rightDivider;

    public NormalDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(5));
        root.setBackground(bg);

        titleView = new TextView(context);
        titleView.setTextColor(Color.parseColor("#61AEDC"));
        titleView.setPadding(dp(15), dp(15), dp(15), dp(5));
        root.addView(titleView);
        titleLine = new View(context);
        titleLine.setBackgroundColor(Color.parseColor("#61AEDC"));
        root.addView(titleLine, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(1)));
        contentView = new TextView(context);
        contentView.setTextColor(Color.parseColor("#383838"));
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        contentView.setPadding(dp(15), dp(10), dp(15), dp(20));
        root.addView(contentView);
        View line = new View(context);
        line.setBackgroundColor(Color.parseColor("#DCDCDC"));
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(45)));
        buttons[0] = button(bar, 0);
        leftDivider = divider(bar);
        buttons[2] = button(bar, 2);
        rightDivider = divider(bar);
        buttons[1] = button(bar, 1);
        setContentView(root);
    }

    public NormalDialog title(String title) {
        this.title = title;
        return this;
    }

    public NormalDialog content(String content) {
        this.content = content;
        return this;
    }

    public NormalDialog style(int style) {
        this.style = style;
        return this;
    }

    public NormalDialog btnNum(int btnNum) {
        this.btnNum = btnNum;
        return this;
    }

    public NormalDialog titleTextSize(float titleTextSize) {
        this.titleTextSize = titleTextSize;
        return this;
    }

    public NormalDialog btnText(String... texts) {
        if (texts.length == 1) {
            btnTexts[2] = texts[0];
        } else {
            for (int i = 0; i < texts.length && i < 3; i++) {
                btnTexts[i] = texts[i];
            }
        }
        return this;
    }

    public void setOnBtnClickL(OnBtnClickL... l) {
        if (l.length == 1) {
            listeners[2] = l[0];
        } else {
            for (int i = 0; i < l.length && i < 3; i++) {
                listeners[i] = l[i];
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout((int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.88f),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        titleView.setText(title);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleTextSize);
        titleView.setGravity(style == STYLE_TWO ? Gravity.CENTER : Gravity.CENTER_VERTICAL | Gravity.START);
        titleLine.setVisibility(style == STYLE_TWO ? View.GONE : View.VISIBLE);
        contentView.setText(content);
        contentView.setGravity(style == STYLE_TWO ? Gravity.CENTER : Gravity.CENTER_VERTICAL | Gravity.START);
        for (int i = 0; i < 3; i++) {
            buttons[i].setText(btnTexts[i]);
        }
        boolean sides = btnNum != 1;
        boolean middle = btnNum != 2;
        buttons[0].setVisibility(sides ? View.VISIBLE : View.GONE);
        buttons[1].setVisibility(sides ? View.VISIBLE : View.GONE);
        buttons[2].setVisibility(middle ? View.VISIBLE : View.GONE);
        leftDivider.setVisibility(sides && middle ? View.VISIBLE : View.GONE);
        rightDivider.setVisibility(sides ? View.VISIBLE : View.GONE);
    }

    private TextView button(LinearLayout bar, final int slot) {
        TextView b = new TextView(getContext());
        b.setGravity(Gravity.CENTER);
        b.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        b.setTextColor(Color.parseColor("#8A000000"));
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listeners[slot] != null) {
                    listeners[slot].onBtnClick();
                } else {
                    dismiss();
                }
            }
        });
        bar.addView(b, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        return b;
    }

    private View divider(LinearLayout bar) {
        View d = new View(getContext());
        d.setBackgroundColor(Color.parseColor("#DCDCDC"));
        bar.addView(d, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
        return d;
    }

    private int dp(int dp) {
        return (int) (dp * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }
}
