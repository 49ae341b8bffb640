/*
 * Runs a three-page first-run guide. onCreate records a flag in AppConfig and hides the action
 * bar. onViewCreated builds one page per index from the parallel arrays ids, txtTop and txtBottom,
 * serves them through MyPageAdapter and links the page indicator. The last page's button and the
 * skip view both close this activity and open ZAMainActivity with a slide animation, and onDestroy
 * detaches the images from their views.
 */
package com.minofen.insurance.module.version200.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minofen.appbasemodule.AppConfig;
import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.base.views.pageIndicator.PageIndicator;
import com.minofen.insurance.R;
import com.minofen.insurance.ui.activity.ZAMainActivity;
import com.minofen.base.utils.ScreenUtils;

@LogPageName(name = "AppFristStartFragment")
public class AppFristStartFragment extends FragmentBaseVersion200 {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The flag is written as soon as the guide is created, before the user reaches the last
        // page, so leaving early still records it.
        AppConfig.instance.putBoolean("app_frist_app", true);


        showActionBar(false);
    }

	private ViewPager viewPager;

	/**
	 * count sizes views and paddingBottom and bounds every loop, so ids, txtTop and txtBottom need
	 * at least count entries or indexing throws ArrayIndexOutOfBoundsException.
	 */
	private int count = 3;
	private  View [] views = new View[count];
	private PageIndicator pageIndicator;
    private int[] ids = {
            R.drawable.tu1,
            R.drawable.tu2,
			R.drawable.tu3};
    private final String[] txtTop={
            "生活中的风险",
            "保持良好的生活习惯",
            "习惯好一点"};
    private final String[] txtBottom={
            "多源于长期的不良习惯",
            "免费赢取保障",
            "保障多一些"};

    private int[] paddingBottom = new int[count];

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.app_frist_start_fragment, null);
    }
    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // All three margins are 0 dp, so no image gets a bottom margin; per-page spacing would be
        // set here.
        paddingBottom[0] = ScreenUtils.dpToPx(getActivity() , 0.0f);
        paddingBottom[1] = ScreenUtils.dpToPx(getActivity() , 0.0f);
        paddingBottom[2] = ScreenUtils.dpToPx(getActivity() , 0.0f);

        viewPager = (ViewPager)view.findViewById(R.id.app_frist_strat_viewpager);
        pageIndicator = (PageIndicator) view.findViewById(R.id.pagerIndicator);

        for (int i = 0; i < count; i++) {
            // The cast below requires guide_img's layout params in the item layout to be
            // RelativeLayout.LayoutParams, or a ClassCastException is thrown.
            views[i] = LayoutInflater.from(getActivity()).inflate(R.layout.app_frist_start_fragment_item , null);
            ((ImageView)views[i].findViewById(R.id.guide_img)).setImageResource(ids[i]);

            // set bottom margin
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)views[i].findViewById(R.id.guide_img).getLayoutParams();
            lp.bottomMargin=paddingBottom[i];

            ((TextView)views[i].findViewById(R.id.guide_textTop)).setText(txtTop[i]);
            ((TextView)views[i].findViewById(R.id.guide_textBottom)).setText(txtBottom[i]);
            // Only the final page gets the enter button.
            if(i == count - 1) {
                views[i].findViewById(R.id.btn).setVisibility(View.VISIBLE);
                views[i].findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent();
                        i.setClass(getActivity(), ZAMainActivity.class);
                        // The activity is finished before the new one starts, so back does not
                        // return to the guide; overridePendingTransition must follow startActivity
                        // for the slide to apply.
                        getActivity().finish();
                        AppFristStartFragment.this.startActivity(i);
                        getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                    }
                });
            }
        }
        viewPager.setAdapter(new MyPageAdapter());
        pageIndicator.setViewPager(viewPager);

        // The skip view leaves the guide the same way as the final button, from any page.
        view.findViewById(R.id.guide_skin).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent i = new Intent();
                i.setClass(getActivity(), ZAMainActivity.class);
                getActivity().finish();
                AppFristStartFragment.this.startActivity(i);

                getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each image drawable is cast to BitmapDrawable, so a non-bitmap drawable here would
        // throw. The image is only detached from its view; recycle is not called.
        for (int i = 0; i < count; i++) {
            Drawable drawable = ((ImageView)views[i].findViewById(R.id.guide_img)).getDrawable();
            if (drawable != null) {
                BitmapDrawable bd = (BitmapDrawable) drawable;
                if (bd != null) {
                    Bitmap bitmap = bd.getBitmap();
                    if (bitmap != null && !bitmap.isRecycled()) {
                        ((ImageView) views[i].findViewById(R.id.guide_img)).setImageDrawable(null);
                    }
                }
            }
        }
        // This only asks the runtime to collect; it does not force it.
        System.gc();
    }

    /**
     * Pages are the views built in onViewCreated, and nothing is inflated here. Because
     * instantiateItem returns the view itself, isViewFromObject can compare by identity.
     */
    private class MyPageAdapter extends PagerAdapter {
		   @Override
	        public boolean isViewFromObject(View view, Object object) {
	            return view == object;
	        }

	        @Override
	        public int getCount() {
	            return views.length;
	        }
	        @Override
	        public Object instantiateItem(ViewGroup container, int position) {
	            container.addView(views[position]);
	            return views[position];
	        }
	        @Override
	        public void destroyItem(ViewGroup container, int position, Object object) {
	            // The view is removed from the pager but kept in the array, so instantiateItem can
	            // add it back later.
	            container.removeView(views[position]);
	        }
	    }
}
