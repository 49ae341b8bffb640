/*
 * Shows the "new recommendation" CMS list for the fixed request key "app_list_newrecommend",
 * filling it from the shared cache and refreshing it with a getMainCMS call on each resume.
 * eventCallback accepts the matching reply, stores it under AppGlobals.cmsCacheKeyPrefix plus the
 * key, and rebinds the adapter; failures show either a message or a tappable retry view. Rows load
 * their icons through startDownloadImage, and downloadCallback applies the result only to a row
 * whose tag still holds that URL. Tapping a row turns the item's goto URL into an intent and
 * starts it when one is produced.
 */
package com.minofen.insurance.module.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.minofen.appbasemodule.ImageManager;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.navigation.CmsItemNavigator;
import com.minofen.insurance.application.AppGlobals;
import com.minofen.insurance.datatransaction.jsonbeans.CMS;

import java.util.List;

public class NewRecommendactionFragment extends FragmentBaseAll implements View.OnClickListener, ImageManager.ImageDownloadCallback {

	private ListView listView;
	private NewRecommendationAdapter adapter;
	/**
	 * Cached list found in onActivityCreated; null before the first successful load.
	 */
	private CMS cachedCms;
	ActionBarPanel.BasePanelAdapter actionBarAdapter;
	/**
	 * Most recent accepted reply, checked on failure to decide how loudly to report the error.
	 */
	CMS lastCms;
	View errorView;
	/**
	 * Fixed key used for the request, for matching the reply tag, and as the suffix of the cache
	 * key.
	 */
	private String requestKey = "app_list_newrecommend";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_new_recommendation, container, false);
		listView = (ListView) view.findViewById(R.id.new_recmmendation_list);
		errorView = view.findViewById(R.id.newWorkErrorView);
		errorView.setOnClickListener(this);
		applyDefaultActionBar();
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		showProgress(true);
		// Runs on every resume, so returning to the screen always refreshes the list.
		getModuleDataServiceMgr().getMainCMS(requestKey, "", "","");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The key must match the one eventCallback writes, or cached rows never reappear on the
		// next open.
		cachedCms = (CMS)AppGlobals.dataCache.get("", AppGlobals.cmsCacheKeyPrefix+requestKey);
		adapter = new NewRecommendationAdapter(getActivity());
		adapter.setData(cachedCms);
		listView.setAdapter(adapter);
	}

	private void applyDefaultActionBar() {
		actionBarAdapter = new ActionBarPanel.BasePanelAdapter(getActivity(),
				ActionBarPanel.PanelSide.LEFT);
		Drawable leftIcon = getResources().getDrawable(R.drawable.back_icon);
		actionBarAdapter.addPanel(leftIcon, null);

		setActionBarPanel(actionBarAdapter, null,
				new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
					@Override
					public void onItemClick(ActionBarPanel.PanelSide panelType,
							ActionBarPanel.BasePanelAdapter parent, View view, int position) {
						if(panelType == ActionBarPanel.PanelSide.LEFT) {
							getActivity().finish();
						}
					}
				});
	}

	class NewRecommendationAdapter extends BaseAdapter {
		List<CMS.CMSItem> items;
		private LayoutInflater inflater;


		NewRecommendationAdapter(Activity context) {
			inflater = LayoutInflater.from(context);
		}

		/**
		 * Null input is skipped, so the list keeps whatever it last showed.
		 */
		public void setData(CMS newData) {
			if (newData != null && newData.getContentList() != null) {
				this.items = newData.getContentList();
			}
		}

		@Override
		public int getCount() {
			// A null list reports zero rows, which is what an empty cache produces.
			return items == null ? 0 : items.size();
		}

		@Override
		public Object getItem(int position) {
			return (items != null && items.size() == 0) ? null : items
					.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View view, ViewGroup parent) {
			if (view == null) {
				view = inflater.inflate(R.layout.item_new_recommendation, null);
				holder = new NewRecommendationViewHolder();
				holder.nameView = (TextView) view
						.findViewById(R.id.new_prd_name);
				holder.descView = (TextView) view
						.findViewById(R.id.new_prd_desc);
				holder.priceView = (TextView) view
						.findViewById(R.id.new_prd_price);
				holder.iconView = (ImageView) view
						.findViewById(R.id.new_prd_icon);
				holder.tagView = view.findViewById(R.id.up_qi_tag);
				holder.group =(LinearLayout)view.findViewById(R.id.item_new_reconmmend_group);
				view.setTag(holder);
			} else {
				holder = (NewRecommendationViewHolder) view.getTag();
			}
			// Reset to the placeholder because convertView may still carry another item's
			// downloaded image.
			holder.iconView.setImageResource(R.drawable.default_net_img);
			holder.nameView.setText(items.get(position).getName());
			String descString = items.get(position).getDesc();
			// Each "|" gets space_char on both sides: "X|Y|Z" becomes "X␣|␣Y␣|␣Z␣" after trimming
			// at the last bar.
			if(descString != null && descString.contains("|")) {
				String [] strings = descString.split("\\|");
				String newString = "";
				if(strings != null) {
					for(int i = 0, len=strings.length; i < len; i++) {
						newString = newString + strings[i] + getString(R.string.space_char) + "|" + getString(R.string.space_char);
					}
					descString = newString.substring(0, newString.lastIndexOf('|'));
				}
			}
			holder.descView.setText(descString);
			// Type "1" shows the tag view and a money-marked price whose first character is sized
			// 12sp.
			if("1".equals(items.get(position).priceType)) {
				SpannableStringBuilder priceStrBuilder = new SpannableStringBuilder(getString(R.string.money_mark)+items.get(position).getPrice());
				priceStrBuilder.setSpan(new AbsoluteSizeSpan(12, true), 0, 1,
					    0);
				SpannableString quiString = new SpannableString(" ");
				quiString.setSpan(new AbsoluteSizeSpan(12, true), 0, 1,
					    0);
				quiString.setSpan(new ForegroundColorSpan(0xff909090),
					    0, 1,
					    0);
				priceStrBuilder.append(quiString);
				holder.priceView.setText(priceStrBuilder);
				holder.tagView.setVisibility(View.VISIBLE);
			} else if("3".equals(items.get(position).priceType)) {
				SpannableStringBuilder priceStrBuilder = new SpannableStringBuilder(items.get(position).getPrice());
				SpannableString quiString = new SpannableString(getString(R.string.space_char) +
						getString(R.string.money_mark)+items.get(position).originalPrice);
				quiString.setSpan(new AbsoluteSizeSpan(12, true), 0, quiString.length(),
					    0);
				quiString.setSpan(new ForegroundColorSpan(0xff909090),
					    0, quiString.length(),
					    0);
				// Strikethrough covers from index 2 to the end, leaving the first two characters
				// unstruck.
				quiString.setSpan(new StrikethroughSpan(),
						2, quiString.length(),
					    0);
				priceStrBuilder.append(quiString);
				holder.priceView.setText(priceStrBuilder);
				holder.tagView.setVisibility(View.GONE);
			} else {
				holder.priceView.setText(items.get(position).getPrice());
				holder.tagView.setVisibility(View.GONE);
			}
			holder.group.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// intentFor may return null for a URL it cannot handle, in which case the tap
					// does nothing.
					String url = items.get(position).getGoToUrl();
					Intent intent = CmsItemNavigator.intentFor(url);
					if (intent != null) {
						startActivity(intent);
					}				}
			});
			if (items != null && position < items.size()) {
				// Tagging with the URL lets downloadCallback ignore a late image for a recycled
				// row.
				holder.iconView.setTag(items.get(position).getImgUrl());
				startDownloadImage(items.get(position).getImgUrl(), holder.iconView,
						NewRecommendactionFragment.this);
				holder.nameView.setText(items.get(position).getName());
			}
			return view;
		}

		private NewRecommendationViewHolder holder;

		public class NewRecommendationViewHolder {
			public LinearLayout group;
			public TextView nameView;
			public TextView descView;
			public TextView priceView;
			public ImageView iconView;
			public View tagView;
		}
	}

	@Override
	public boolean eventCallback(int eventID, Object eventTag, int errorId,
			String errorInfo, Object object) {
		// Reply 3029 is handled only when its tag equals requestKey.
		if (eventID == 3029
				&& (requestKey.equals(eventTag))) {
			showProgress(false);
			if (errorId == 0) {
				CMS cms = (CMS) object;
				if (cachedCms != null) {
					cachedCms.toString();
				}
				// Only a reply whose toString is non-empty replaces the cache entry and the shown
				// rows.
				if (!"".equals(cms.toString())) {
					AppGlobals.dataCache.put("", AppGlobals.cmsCacheKeyPrefix+requestKey, cms);
					lastCms = cms;
					errorView.setVisibility(View.GONE);
					adapter.setData(cms);
					adapter.notifyDataSetChanged();
				}
			} else {
					// Earlier content keeps the list visible with a message; without it the retry
					// view is shown.
					if(lastCms != null && lastCms.getContentList() != null){
						 showResultInfo(errorInfo);
					}else {
					 errorView.setVisibility(View.VISIBLE);
					}

			}
		}
		// lastCms, not the incoming object, is handed on to the superclass.
		return super.eventCallback(eventID, eventTag, errorId, errorInfo,
				lastCms);
	}

	@Override
	public void onClick(View v) {
		// Tapping the error view hides it and reissues the same request.
		if(v.getId() == R.id.newWorkErrorView) {
			errorView.setVisibility(View.GONE);
			showProgress(true);
			getModuleDataServiceMgr().getMainCMS(requestKey, "", "","");
		}
	}

	@Override
	public void downloadCallback(String imageUrl, boolean success, Bitmap image, Object extraData) {
		// The bitmap is set only on success, with a matching tag, and while attached to an
		// activity for getResources.
		if(success && extraData != null && imageUrl.equals(((ImageView)extraData).getTag()) && getActivity() != null) {
			final ImageView imageView = (ImageView) extraData;
			imageView.setImageDrawable(new BitmapDrawable(getResources(),image));
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		}
	}
}
