/*
 * Stand-in for FlycoDialog's NormalDialog (com.flyco.dialog, not served here), written from the app's
 * calls. Flyco semantics: two buttons "取消"/"确定" by default;
 * btnText/setOnBtnClickL with one value set the middle button, with two the left and right;
 * btnNum(1) shows only the middle button; a button without a listener dismisses the dialog.
 * STYLE_TWO (the style every caller asks for): title and content centred.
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

/**
 * Builds the whole view tree once in the constructor and keeps the left, right and middle buttons
 * in fixed slots 0, 1 and 2, each of which sends its clicks to the listener in the same slot.
 */
public class NormalDialog extends Dialog {
    public static final int STYLE_TWO = 1;

    private final OnBtnClickL[] listeners = new OnBtnClickL[3];   // left, right, middle
    private final TextView titleView;
    private final TextView contentView;
    private final TextView[] buttons = new TextView[3];
    private final View divider;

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
        buttons[0] = button(bar, 0, "取消");
        divider = new View(context);
        divider.setBackgroundColor(Color.parseColor("#DCDCDC"));
        bar.addView(divider, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
        buttons[1] = button(bar, 1, "确定");
        buttons[2] = button(bar, 2, null);
        btnNum(2);
        setContentView(root);
    }

    public NormalDialog title(String title) {
        titleView.setText(title);
        return this;
    }

    public NormalDialog content(String content) {
        contentView.setText(content);
        return this;
    }

    /** STYLE_TWO: title and content centred. */
    public NormalDialog style(int style) {
        titleView.setGravity(Gravity.CENTER);
        contentView.setGravity(Gravity.CENTER);
        return this;
    }

    /**
     * btnNum(3) shows only the two side buttons here, while Flyco shows all three; Flyco also
     * rejects values outside 1 to 3, which here give the two-button bar.
     */
    public NormalDialog btnNum(int btnNum) {
        int sides = btnNum == 1 ? View.GONE : View.VISIBLE;
        buttons[0].setVisibility(sides);
        divider.setVisibility(sides);
        buttons[1].setVisibility(sides);
        buttons[2].setVisibility(btnNum == 1 ? View.VISIBLE : View.GONE);
        return this;
    }

    public NormalDialog titleTextSize(float titleTextSize) {
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleTextSize);
        return this;
    }

    /**
     * A third value is ignored and an empty call throws ArrayIndexOutOfBoundsException here; Flyco
     * sets the middle button from a third value and rejects other counts with an
     * IllegalStateException. setOnBtnClickL below differs from Flyco in the same way.
     */
    public NormalDialog btnText(String... texts) {
        if (texts.length == 1) {
            buttons[2].setText(texts[0]);
        } else {
            buttons[0].setText(texts[0]);
            buttons[1].setText(texts[1]);
        }
        return this;
    }

    public void setOnBtnClickL(OnBtnClickL... l) {
        if (l.length == 1) {
            listeners[2] = l[0];
        } else {
            listeners[0] = l[0];
            listeners[1] = l[1];
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout((int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.88f),
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private TextView button(LinearLayout bar, final int slot, String text) {
        TextView b = new TextView(getContext());
        b.setText(text);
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

    private int dp(int dp) {
        return (int) (dp * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }
}
