/*
 * Shows recommended products in a swipeable pager with a circle page indicator inside a given
 * container. bindViews builds the adapter and links the pager to the indicator. setRecommendations
 * then supplies the items, and each page's button reports its product to the listener. setVisible
 * shows or hides the whole container.
 */
package com.minofen.finance.financailpro.viewcontroller.comp;

import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.minofen.base.mvp.mvc.ControllerActivity;
import com.minofen.base.mvp.mvc.ItemController;
import com.minofen.base.views.adapter.PagerArrayAdapter;
import com.minofen.base.views.pageIndicator.CirclePageIndicator;
import com.minofen.finance.R;
import com.minofen.finance.financailpro.data.FinanRecommendInfo;
import com.minofen.user.ui.form.SafeClickListener;

import java.util.ArrayList;

public class RecommendComp extends ItemController<RecommendComp.RecommendListener> {
	public interface RecommendListener{
		void onRecommendClick(FinanRecommendInfo info);
	}

	/**
	 * Holds the pager and indicator; bindViews looks them up here and setVisible toggles it.
	 */
	ViewGroup container;
	private RecommendAdapter adapter;
	public RecommendComp(ControllerActivity fragment, ViewGroup container, RecommendListener listener) {
		super(fragment, listener);
		this.container = container;
	}

	/**
	 * adapter is only created in bindViews, so this must be called after bindViews has run.
	 */
	public void setRecommendations(ArrayList<FinanRecommendInfo> recommendations) {
		adapter.setItems(recommendations);

	}
	public void setVisible(boolean visible){
		// GONE also frees the space the container took in the layout, unlike INVISIBLE.
		container.setVisibility(visible ? View.VISIBLE: View.GONE);
	}

	private class RecommendAdapter extends PagerArrayAdapter<FinanRecommendInfo>{
		@Override
		public View createPage(final int position) {
			// container only supplies layout parameters; the pager attaches the page itself.
			View view = LayoutInflater.from(fragment).inflate(R.layout.item_finan_recommend, container, false);
			TextView closePeriod = (TextView)view.findViewById(R.id.close_period);
			TextView name = (TextView)view.findViewById(R.id.name);
			TextView annualIncome = (TextView)view.findViewById(R.id.annual_income);
			// String concatenation turns closePeriod into text for setText.
			closePeriod.setText(items.get(position).closePeriod+"");
			name.setText(items.get(position).productName);
			annualIncome.setText(items.get(position).annualIncome);
			// The click reads items when it fires, so it reports whatever item sits at this
			// position at that moment.
			view.findViewById(R.id.btn).setOnClickListener(new SafeClickListener() {
				@Override
				public void handleClick(View v) {
					layer.onRecommendClick(items.get(position));
				}
			});
			return view;
		}
	}
	/**
	 * The view argument is not read; both lookups go through the container passed to the
	 * constructor.
	 */
	@Override public void bindViews(View view) {
		ViewPager pager = (ViewPager)container.findViewById(R.id.recommend_pager);
		CirclePageIndicator indicator = (CirclePageIndicator) container.findViewById(R.id.indicator);
		adapter = new RecommendAdapter();
		pager.setAdapter(adapter);
		indicator.setViewPager(pager);
	}
}
