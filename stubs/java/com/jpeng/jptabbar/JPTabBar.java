/*
 * Stand-in for JPTabBar (com.jpeng.jptabbar, not served here), written from the app's calls: a bottom bar with one
 * tab (icon above title) per @Titles entry of the host activity (the view's context), icons from its @NorIcons /
 * @SeleIcons fields, read by reflection. setContainer(ViewPager) switches pages on a tap and follows page changes;
 * the selected tab shows its selected icon and the selected text colour.
 */
package com.jpeng.jptabbar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.jpeng.jptabbar.anno.NorIcons;
import com.jpeng.jptabbar.anno.SeleIcons;
import com.jpeng.jptabbar.anno.Titles;

import java.lang.reflect.Field;

/**
 * Builds every tab in the constructor from the host activity's annotated arrays, and select()
 * repaints all tabs whenever a tab is tapped or the pager reports a new page.
 */
public class JPTabBar extends LinearLayout {
    private static final int NORMAL_COLOR = Color.parseColor("#757575");
    private static final int SELECT_COLOR = Color.parseColor("#FF8E01");

    private String[] mTitles;
    private int[] mNormalIcons;
    private int[] mSelectIcons;
    private ViewPager mPager;

    /**
     * XML attributes such as TabNormalColor and TabSelectColor, which JPTabBar reads from attrs,
     * are ignored here; the colours are fixed constants.
     */
    public JPTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        readAnnotations(context);
        for (int i = 0; i < mTitles.length; i++) {
            addView(createTab(context, i), new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        select(0);
    }

    /** Reads the annotated fields of the host activity. */
    private void readAnnotations(Context context) {
        for (Field field : context.getClass().getDeclaredFields()) {
            field.setAccessible(true);
            try {
                if (field.isAnnotationPresent(Titles.class)) {
                    mTitles = (String[]) field.get(context);
                } else if (field.isAnnotationPresent(NorIcons.class)) {
                    mNormalIcons = (int[]) field.get(context);
                } else if (field.isAnnotationPresent(SeleIcons.class)) {
                    mSelectIcons = (int[]) field.get(context);
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private View createTab(Context context, final int index) {
        LinearLayout tab = new LinearLayout(context);
        tab.setOrientation(VERTICAL);
        tab.setGravity(Gravity.CENTER);
        ImageView icon = new ImageView(context);
        int size = (int) (24 * context.getResources().getDisplayMetrics().density);
        tab.addView(icon, new LayoutParams(size, size));
        TextView title = new TextView(context);
        title.setText(mTitles[index]);
        title.setTextSize(12);
        tab.addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                select(index);
                mPager.setCurrentItem(index, false);
            }
        });
        return tab;
    }

    private void select(int selected) {
        for (int i = 0; i < getChildCount(); i++) {
            LinearLayout tab = (LinearLayout) getChildAt(i);
            boolean on = i == selected;
            ((ImageView) tab.getChildAt(0)).setImageResource((on ? mSelectIcons : mNormalIcons)[i]);
            ((TextView) tab.getChildAt(1)).setTextColor(on ? SELECT_COLOR : NORMAL_COLOR);
            tab.setSelected(on);
        }
    }

    public void setContainer(ViewPager pager) {
        mPager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
    }
}
