/*
 * Shows a four-page first-run guide in a ViewPager and, from the last page's button, records that
 * the guide was seen and opens the login screen. initData builds every page up front into
 * viewList, picking images by device language. The PagerAdapter then adds and removes those same
 * View objects as the pager asks. Pressing the button sets the "FirstApp" preference to false,
 * starts LoginActivity and finishes this activity.
 */
package com.zalrevex.miwitracker.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.allen.library.SuperButton;
import com.zalrevex.miwitracker.R;
import com.xiaochao.lcrapiddeveloplibrary.cache.SharedPref;
import com.xiaochao.lcrapiddeveloplibrary.router.Router;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends Activity {
    private SharedPref sp;
    /**
     * Filled once, in page order, by initData; adapter positions index straight into it.
     */
    private List<View> viewList = new ArrayList<>();
    private ViewPager viewPager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);

        sp = SharedPref.getInstance(getApplicationContext());
        viewPager = (ViewPager) findViewById(R.id.view_pager);

        initData();
    }

    public void initData() {
        // A language such as "zh" selects the c-prefixed images; "en" or any language string
        // without "zh" selects the e-prefixed ones.
        String language = getResources().getConfiguration().locale.getLanguage();
        View guidePage1 = View.inflate(this, R.layout.view_guidepage1, null);
        ImageView guideImage1 = (ImageView) guidePage1.findViewById(R.id.guide1);
        if(language.contains("zh")){
            guideImage1.setBackgroundResource(R.mipmap.cguide1);
        }else {
            guideImage1.setBackgroundResource(R.mipmap.eguide1);
        }
        viewList.add(guidePage1);

        View guidePage2 = View.inflate(this, R.layout.view_guidepage2, null);
        ImageView guideImage2 = (ImageView) guidePage2.findViewById(R.id.guide2);
        if(language.contains("zh")){
            guideImage2.setBackgroundResource(R.mipmap.cguide2);
        }else {
            guideImage2.setBackgroundResource(R.mipmap.eguide2);
        }
        viewList.add(guidePage2);

        View guidePage3 = View.inflate(this, R.layout.view_guidepage3, null);
        ImageView guideImage3 = (ImageView) guidePage3.findViewById(R.id.guide3);
        if(language.contains("zh")){
            guideImage3.setBackgroundResource(R.mipmap.cguide3);
        }else {
            guideImage3.setBackgroundResource(R.mipmap.eguide3);
        }
        viewList.add(guidePage3);

        View guidePage4 = View.inflate(this, R.layout.view_guidepage4, null);
        ImageView guideImage4 = (ImageView) guidePage4.findViewById(R.id.guide4);
        if(language.contains("zh")){
            guideImage4.setBackgroundResource(R.mipmap.cguide4);
        }else {
            guideImage4.setBackgroundResource(R.mipmap.eguide4);
        }
        viewList.add(guidePage4);
        // Only the fourth page has this button, so the guide can be left only from the last page.
        SuperButton experienceBtn = (SuperButton)guidePage4.findViewById(R.id.experience_btn);
        experienceBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is written before navigating, and finish removes the guide from the
                // back stack.
                sp.putBoolean("FirstApp", false);
                Router.newIntent(GuideActivity.this).to(LoginActivity.class).launch();
                finish();
            }
        });

        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // The list is created at declaration, so this returns its size, 4 after initData.
                if (viewList != null) {
                    return viewList.size();
                }
                return 0;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
                // Each page object is the View itself, as returned by instantiateItem, so identity
                // comparison is enough.
                return view == o;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // The view leaves the container but stays in viewList, so the same instance is
                // added again when the page comes back.
                container.removeView(viewList.get(position));
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // The stored view is added to the container and also returned as the page's key
                // for isViewFromObject.
                container.addView(viewList.get(position), 0);
                return viewList.get(position);
            }
        });
    }
}
