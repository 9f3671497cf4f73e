/*
 * Stand-in for ZoomPreviewPicture early 1.x (com.previewlibrary, not served here), written from the
 * app's calls: the full-screen picture preview that com.ixrivan.activity.ImageLookActivity extends.
 * Reads the extras GPreviewBuilder puts, pages through the pictures in a ViewPager of BasePhotoFragments
 * (each loads its picture through the registered IZoomMediaLoader) and shows "n/total" at the bottom.
 * Views are built in code.
 */
package com.previewlibrary;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.previewlibrary.enitity.ThumbViewInfo;
import com.previewlibrary.view.BasePhotoFragment;

import java.util.List;

/**
 * Reads the intent extras in onCreate, fills a ViewPager with one BasePhotoFragment per
 * ThumbViewInfo URL and keeps the n/total label in step through onPageSelected.
 */
public class GPreviewActivity extends AppCompatActivity {
    private static final int PAGER_ID = 0x00fe0001;   // fixed, so the pager's fragments come back after recreation

    private List<ThumbViewInfo> imgUrls;
    private TextView indicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imgUrls = getIntent().getParcelableArrayListExtra("imagePaths");
        int currentIndex = getIntent().getIntExtra("position", 0);
        final boolean isSingleFling = getIntent().getBooleanExtra("isSingleFling", false);

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ViewPager viewPager = new ViewPager(this);
        viewPager.setId(PAGER_ID);
        root.addView(viewPager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicator = new TextView(this);
        indicator.setTextColor(Color.WHITE);
        indicator.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = (int) (24 * getResources().getDisplayMetrics().density);
        root.addView(indicator, lp);
        setContentView(root);

        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(),
                FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Only each item's URL is used; the library also uses the ThumbViewInfo bounds to
                // zoom the picture in from its thumbnail and back again, a transition this stub
                // does not show.
                return BasePhotoFragment.newInstance(imgUrls.get(position).getUrl(), isSingleFling);
            }

            @Override
            public int getCount() {
                return imgUrls.size();
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
        viewPager.setCurrentItem(currentIndex, false);
        showIndicator(viewPager.getCurrentItem());
    }

    private void showIndicator(int position) {
        indicator.setText((position + 1) + "/" + imgUrls.size());
    }

    @Override
    protected void onDestroy() {
        ZoomMediaLoader.getInstance().getLoader().clearMemory(this);
        super.onDestroy();
    }
}
