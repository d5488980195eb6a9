/*
 * Full-screen swipeable image viewer. onCreate reads an array of image URLs and a start index from
 * the launching Intent and passes the URLs to an inner PagerAdapter, which builds one zoomable
 * PhotoView per page and fills it through Glide. A "current/total" indicator follows the selected
 * page. The current page goes into the saved-state Bundle, and on recreation it replaces the
 * Intent index. The close image finishes the activity.
 */
package com.zalrevex.miwitracker.adapter;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.zalrevex.miwitracker.R;
import com.zalrevex.miwitracker.view.HackyViewPager;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;

public class ImagePagerActivity extends FragmentActivity {

    /**
     * Bundle key under which onSaveInstanceState stores the current page and onCreate reads it
     * back.
     */
    private static final String STATE_POSITION = "STATE_POSITION";
    /**
     * Intent extra keys that callers must use: an int start index, which defaults to 0, and a
     * String array of image URLs.
     */
    public static final String EXTRA_IMAGE_INDEX = "image_index";
    public static final String EXTRA_IMAGE_URLS = "image_urls";

    private HackyViewPager mPager;
    private int pagerPosition;
    private TextView indicator;
    private ImageView closeImage;
    private SharedPref globalVariablesp;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_detail_pager);

        globalVariablesp = SharedPref.getInstance(getApplicationContext());

        pagerPosition = getIntent().getIntExtra(EXTRA_IMAGE_INDEX, 0);
        String[] urls = getIntent().getStringArrayExtra(EXTRA_IMAGE_URLS);

        mPager = (HackyViewPager) findViewById(R.id.pager);
        ImagePagerAdapter mAdapter = new ImagePagerAdapter(urls);
        mPager.setAdapter(mAdapter);
        indicator = (TextView) findViewById(R.id.indicator);
        closeImage = (ImageView) findViewById(R.id.closeImage);
        // The indicator starts at "1/N", so 5 URLs give "1/5".
        indicator.setText("1/" + mPager.getAdapter().getCount());
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // position is zero-based, hence the +1: the third of 5 pages shows "3/5".
                indicator.setText((position + 1) + "/" + mPager.getAdapter().getCount());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // 更新下标
        if (savedInstanceState != null) {
            // A saved position takes priority over the Intent index, so recreation keeps the page
            // the user was on.
            pagerPosition = savedInstanceState.getInt(STATE_POSITION);
        }

        // This runs last, after the adapter is set and the page listener is registered, so the
        // pager has pages to move to and a page change made here can reach the indicator.
        mPager.setCurrentItem(pagerPosition);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_POSITION, mPager.getCurrentItem());
    }

    private class ImagePagerAdapter extends PagerAdapter {

        /**
         * The URL array can be null when the extra is absent; getCount then reports 0 and no page
         * is built.
         */
        public String[] fileList;

        public ImagePagerAdapter(String[] fileList) {
            this.fileList = fileList;
        }

        @Override
        public int getCount() {
            return fileList == null ? 0 : fileList.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A fresh PhotoView is made for each page and added to the container; it is also the
            // object returned, which isViewFromObject relies on.
            PhotoView photoView = new PhotoView(container.getContext());
            // Glide is bound to the application context rather than the activity; a failed load
            // shows the default head icon.
            Glide.with(getApplicationContext()).load(fileList[position]).error(R.mipmap.head_default_icon).into(photoView);
            container.addView(photoView);
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Detaches the same view that instantiateItem returned once the pager drops that page.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page object is the view itself, so an identity comparison pairs them.
            return view == object;
        }

    }

}
