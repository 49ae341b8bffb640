/*
 * Shows a list of CMS content items for the section named by the launching intent's "extraInfo"
 * extra: rows come first from the shared data cache and then from a getMainCMS request sent on
 * every resume. The reply arrives in eventCallback, which caches it under "network_life" plus
 * extraInfo, gives it to the adapter, and hides or shows the tappable error view. Each row starts
 * an icon download, and downloadCallback applies the bitmap only while the row still shows that
 * URL. Call order matters: onCreate reads the extras, onCreateView finds the views,
 * onActivityCreated builds the adapter, and onResume requests data.
 */
package com.minofen.insurance.module.fragment;

import android.app.Activity;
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
import com.minofen.insurance.application.AppGlobals;
import com.minofen.insurance.datatransaction.jsonbeans.CMS;

import com.minofen.insurance.navigation.CmsItemNavigator;

import java.util.List;

public class NetWorkLifeFragment extends FragmentBaseAll implements View.OnClickListener, ImageManager.ImageDownloadCallback {

	private ListView listView;
	private NetWorkLifeAdapter adapter;
	/**
	 * Cache hit read in onActivityCreated; null when nothing was cached for this section yet.
	 */
	private CMS cachedCms;
	ActionBarPanel.BasePanelAdapter actionBarAdapter;
	/**
	 * Last successful reply; eventCallback uses it to choose between a message and the full error
	 * view on failure.
	 */
	CMS lastCms;
	/**
	 * Never null after onCreate, because it is both part of the cache key and the receiver of
	 * equals() in eventCallback.
	 */
	private String extraInfo;
	private String title5;
	View errorView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_network_life, container, false);
		listView = (ListView) view.findViewById(R.id.network_life_list);
		errorView = view.findViewById(R.id.newWorkErrorView);
		errorView.setOnClickListener(this);
		applyDefaultActionBar();
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Title comes from the "name" extra read in onCreate and may be null when the extra is
		// absent.
		setActionBarTitle(title5);
		showProgress(true);
		// extraInfo is both the request key and the tag the reply carries, which is how
		// eventCallback recognises this fragment's response.
		getModuleDataServiceMgr().getMainCMS(extraInfo, "", "","");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		extraInfo = getActivity().getIntent().getStringExtra("extraInfo");
		title5 = getActivity().getIntent().getStringExtra("name");
		// A missing extra becomes "", so the cache key is just "network_life" and
		// extraInfo.equals(eventTag) cannot throw.
		if(extraInfo == null){
			extraInfo = "";
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// With an empty cache the adapter receives null and shows zero rows until the network
		// reply lands.
		cachedCms = (CMS)AppGlobals.dataCache.get("", "network_life"+extraInfo);
		adapter = new NetWorkLifeAdapter(getActivity());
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

	class NetWorkLifeAdapter extends BaseAdapter {
		List<CMS.CMSItem> items;
		private LayoutInflater inflater;

		NetWorkLifeAdapter(Activity context) {
			inflater = LayoutInflater.from(context);
		}

		/**
		 * Null data or a null content list is ignored, so the previous rows stay on screen instead
		 * of being cleared.
		 */
		public void setData(CMS newData) {
			if (newData != null && newData.getContentList() != null) {
				this.items = newData.getContentList();
			}
		}

		@Override
		public int getCount() {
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
		public View getView(int position, View view, ViewGroup parent) {
			if (view == null) {
				view = inflater.inflate(R.layout.item_network_life, null);
				holder = new NetWorkLifeViewHolder();
				holder.nameView = (TextView) view
						.findViewById(R.id.new_prd_name);
				holder.descView = (TextView) view
						.findViewById(R.id.new_prd_desc);
				holder.priceView = (TextView) view
						.findViewById(R.id.new_prd_price);
				holder.iconView = (ImageView) view
						.findViewById(R.id.new_prd_icon);
				holder.tagView = view.findViewById(R.id.up_qi_tag);
				holder.group =(LinearLayout)view.findViewById(R.id.item_network_life_group);
				view.setTag(holder);
			} else {
				holder = (NetWorkLifeViewHolder) view.getTag();
			}
			// Placeholder first, so a recycled row does not keep the previous item's bitmap while
			// the new download runs.
			holder.iconView.setImageResource(R.drawable.default_net_img);
			holder.nameView.setText(items.get(position).getName());
			String descString = items.get(position).getDesc();
			// Pipe-separated text is re-joined with the space_char resource around each bar, e.g.
			// "A|B" splits to [A, B], builds "A␣|␣B␣|␣", and is cut before the last bar to
			// "A␣|␣B␣".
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
			// Price type "1": money mark plus price, the tag view shown, and a small grey space
			// appended after the amount.
			if("1".equals(items.get(position).priceType)) {
				SpannableStringBuilder priceStrBuilder = new SpannableStringBuilder(getString(R.string.money_mark)+items.get(position).getPrice());
				// Only index 0, the first character of money_mark, is drawn at 12sp.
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
				// Strikethrough begins at index 2, so the first two characters of the appended
				// text are not struck.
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
			// Tapping a row opens the item through CmsItemNavigator; the listener reads items when
			// clicked, so it follows later setData calls.
			holder.group.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if(items != null) {
						CmsItemNavigator.with(getActivity()).open(items.get(position), false).start();
					}				
				}
			});
			if (items != null && position < items.size()) {
				// The URL is stored as the view's tag before downloading; downloadCallback
				// compares against it to drop replies for rows since rebound.
				holder.iconView.setTag(items.get(position).getImgUrl());
				startDownloadImage(items.get(position).getImgUrl(), holder.iconView,
						NetWorkLifeFragment.this);
				holder.nameView.setText(items.get(position).getName());
			}
			return view;
		}

		private NetWorkLifeViewHolder holder;

		public class NetWorkLifeViewHolder {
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
		// Only reply 3029 whose tag equals this section's extraInfo is handled; others go straight
		// to the superclass.
		if (eventID == 3029
				&& (extraInfo.equals(eventTag))) {
			showProgress(false);
			if (errorId == 0) {
				CMS cms = (CMS) object;
				if (cachedCms != null) {
					cachedCms.toString();
				}
				// A reply is applied only when its toString is non-empty; otherwise the list and
				// cache stay unchanged.
				if (!"".equals(cms.toString())) {
					AppGlobals.dataCache.put("", "network_life"+extraInfo, cms);
					lastCms = cms;
					errorView.setVisibility(View.GONE);
					adapter.setData(cms);
					adapter.notifyDataSetChanged();
				}
			} else {
					// On failure with earlier data on screen, only a message is shown; with none,
					// the error view invites a retry.
					if(lastCms != null && lastCms.getContentList() != null){
						 showResultInfo(errorInfo);
					}else {
					 errorView.setVisibility(View.VISIBLE);
					}

			}
		}
		// The superclass receives lastCms rather than the raw reply object.
		return super.eventCallback(eventID, eventTag, errorId, errorInfo,
				lastCms);
	}

	@Override
	public void onClick(View v) {
		// The error view acts as a retry button, repeating the same request as onResume.
		if(v.getId() == R.id.newWorkErrorView) {
			errorView.setVisibility(View.GONE);
			showProgress(true);
			getModuleDataServiceMgr().getMainCMS(extraInfo, "", "","");
		}
	}

	@Override
	public void downloadCallback(String imageUrl, boolean success, Bitmap image, Object extraData) {
		// Applies the bitmap only on success, when the view's tag still matches the URL, and while
		// the fragment is attached, since getResources needs an activity.
		if(success && extraData != null && imageUrl.equals(((ImageView)extraData).getTag()) && getActivity() != null) {
			final ImageView imageView = (ImageView) extraData;
			imageView.setImageDrawable(new BitmapDrawable(getResources(),image));
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		}
	}
}
