/*
 * Builds a screen from CMS content: a background image, up to two top cards and two item lists.
 * When the view is created, it first fills these sections from AppGlobals.dataCache under the
 * common_data group. Each onResume then sends three getMainCMS requests and one requestCmsProgram
 * request. eventCallback routes each CMS reply by its code to updateFirstList, updateSecondList or
 * updateBgImage, and the program reply to updateTopCards; successful replies are written back to
 * the cache. Clicks on the cards and list rows pass a goToUrl to CmsItemNavigator, and a network
 * error view replaces the content only when none of the four sections holds data.
 */
package com.minofen.insurance.module.fragment;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.minofen.appbasemodule.StringUtils;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.application.AppGlobals;
import com.minofen.insurance.datatransaction.CmsProgramResponse;
import com.minofen.insurance.datatransaction.jsonbeans.CMS;
import com.minofen.insurance.datatransaction.jsonbeans.CMS.CMSItem;
import com.minofen.insurance.ui.custom.MyDraweeView;
import com.minofen.policy.list.ui.detail.ZAListView;

import com.minofen.insurance.navigation.CmsItemNavigator;

import java.util.ArrayList;
import java.util.List;

public class PackageInfoFragment extends FragmentBaseAll implements OnClickListener,OnItemClickListener {

	/**
	 * Used as the entry name of the program request and as the event tag that identifies its
	 * reply; it is also passed as the "entry" parameter when a list row is opened.
	 */
	public static final String Entry = "money_package";
	/**
	 * Cache group under which the four section keys below are stored in AppGlobals.dataCache.
	 */
	private static final String commonDataKey = "common_data";
	private static final String packageTopKey = "package_top";
	private static final String packageFirstKey = "package_first";
	private static final String packageSecondKey = "package_second";
	private static final String packageBgKey = "package_bg";

	/**
	 * Replies with cprkCode feed the second list, gjrkCode the first list and walletNewCode the
	 * background; tjrkCode is sent only inside the program request.
	 */
	private static final String cprkCode = "app_cprk";
	private static final String gjrkCode = "app_gjrk";
	private static final String tjrkCode = "app_tjrk";
	private static final String walletNewCode = "app_wallet_new";

	private ViewGroup leftLayout, rightLayout;
	private ZAListView firstList, secondList;

	/**
	 * The card code reads only element 0 of this list.
	 */
	private List<CMS> topCmsList;
	private CMS firstCms, secondCms;
	private CMS bgCms;
	private PackageInfoAdapter adapter;
	private PackageInfoAdapter firstAdapter, secondAdapter;
	/**
	 * These two fields are never assigned in this class, so both adapters start with null items
	 * and zero rows.
	 */
	private List<CMSItem> firstItems;
	private List<CMSItem> secondItems;
	private MyDraweeView bgImage;
	private ActionBarPanel.BasePanelAdapter actionBarAdapter;

	/**
	 * Null until showErrorView first inflates it; bindViews resets it to null for each new view.
	 */
	private View errorView;
	private View footerView, headerView;
	private View dividerView;
	private View progressView;
	private ViewGroup contentLayout;
	private ViewGroup recLayout;
	private MyDraweeView leftImage;
	private TextView leftTitle;
	private TextView leftDesc;
	private MyDraweeView rightImage;
	private TextView rightTitle;
	private TextView rightDesc;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The layout is inflated without a parent, so the root's layout params from the XML are
		// not applied here.
		View view = inflater.inflate(R.layout.activity_package_layout, null);

		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Order matters: showCachedSections uses the adapters and views that bindViews creates, so
		// swapping these calls would throw a NullPointerException.
		bindViews(view);
		showCachedSections();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		applyDefaultActionBar();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, so returning to this screen refetches all four sections while any
		// cached content stays on screen.
		requestData();
	}

	private void applyDefaultActionBar() {
		actionBarAdapter = new ActionBarPanel.BasePanelAdapter(this.getActivity(), ActionBarPanel.PanelSide.LEFT);
		Drawable drawableB = this.getResources().getDrawable(R.drawable.back_icon);
		actionBarAdapter.addPanel(drawableB, null);

		setActionBarPanel(actionBarAdapter, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
			@Override
			public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter parent,
					View view, int position) {
				// Only the left side holds a button (the back icon), so a left click closes the
				// host activity.
				if (panelType == ActionBarPanel.PanelSide.LEFT) {
					// back
					getActivity().finish();
				}
			}
		});

		setActionBarTitle("钱包");
	}

	private void bindViews(View view) {
		contentLayout = (ViewGroup) view.findViewById(R.id.rl_package_money);
		errorView = null;
		// Content stays hidden until showContent runs.
		contentLayout.setVisibility(View.INVISIBLE);
		recLayout = (ViewGroup) view.findViewById(R.id.ll_rec_layout);
		bgImage = (MyDraweeView) view.findViewById(R.id.package_bg_img);

		leftImage = (MyDraweeView) view.findViewById(R.id.package_left_img);
		rightImage = (MyDraweeView) view.findViewById(R.id.package_right_img);
		leftTitle = (TextView) view.findViewById(R.id.package_left_txt);
		leftDesc = (TextView) view.findViewById(R.id.package_left_desc);
		rightTitle = (TextView) view.findViewById(R.id.package_right_txt);
		rightDesc = (TextView) view.findViewById(R.id.package_right_desc);
		// Placeholder shown until updateBgImage sets a remote URI or hides the image.
		bgImage.setImageResource(R.drawable.default_net_img);
		leftLayout = (ViewGroup) view.findViewById(R.id.package_left_layout);
		rightLayout = (ViewGroup) view.findViewById(R.id.package_right_layout);

		firstList = (ZAListView) view.findViewById(R.id.package_first_lsit);
		secondList = (ZAListView) view.findViewById(R.id.package_second_lsit);
		firstAdapter = new PackageInfoAdapter(getActivity());
		secondAdapter = new PackageInfoAdapter(getActivity());
		// Both lists start empty here; showCachedSections may replace the items right after.
		firstAdapter.setItems(firstItems);
		secondAdapter.setItems(secondItems);
		firstList.setAdapter(firstAdapter);
		secondList.setAdapter(secondAdapter);
		secondList = (ZAListView) view.findViewById(R.id.package_second_lsit);

		// The two cards are handled in onClick and the rows of both lists in onItemClick.
		rightLayout.setOnClickListener(this);
		leftLayout.setOnClickListener(this);
		firstList.setOnItemClickListener(this);
		secondList.setOnItemClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The left card opens the goToUrl of material 0 of the first program, and each null or
		// size check guards one step of that chain; with no program data the click does nothing.
		case R.id.package_left_layout:
			if (topCmsList != null) {
				if (topCmsList.size() > 0 && topCmsList.get(0).getMaterialVOList() != null) {
					if (topCmsList.get(0).getMaterialVOList().size() > 0
							&& !StringUtils.isEmpty(topCmsList.get(0).getMaterialVOList().get(0).getGoToUrl())) {
						CmsItemNavigator//
								.with(getActivity())//
								.from(this)//
								.open(topCmsList.get(0).getMaterialVOList().get(0).getGoToUrl(), false)//
								.start();
					}
				}

			}
			break;
		// The URL that the right card opens comes from material 1, so at least two materials are
		// required.
		case R.id.package_right_layout:
			if (topCmsList != null) {
				if (topCmsList.size() > 0 && topCmsList.get(0).getMaterialVOList() != null) {
					if (topCmsList.get(0).getMaterialVOList().size() > 1
							&& !StringUtils.isEmpty(topCmsList.get(0).getContentList().get(1).getGoToUrl())) {
						CmsItemNavigator//
								.with(getActivity())//
								.from(this)//
								.open(topCmsList.get(0).getMaterialVOList().get(1).getGoToUrl(), false)//
								.start();
					}
				}

			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Rows without a goToUrl are ignored; otherwise the URL opens with the entry parameter set
		// to Entry, which the card clicks do not add.
		CMSItem item = (CMSItem) parent.getItemAtPosition(position);
		if (item != null && !StringUtils.isEmpty(item.getGoToUrl())) {
			CmsItemNavigator//
					.with(PackageInfoFragment.this.getActivity())//
					.from(PackageInfoFragment.this)//
					.param("entry", Entry)//
					.open(item.getGoToUrl(), false)//
					.start();
		}

	}

	/**
	 * Shows each CMSItem's name in one row and toggles divider views by position: a top line only
	 * on row 0, and a padded bottom line on rows before the last.
	 */
	class PackageInfoAdapter extends BaseAdapter {
		private LayoutInflater inflater;

		private List<CMSItem> items;

		/**
		 * A field rather than a local; every getView call reassigns it from the row's tag.
		 */
		PackageInfoViewHolder holder = null;

		/**
		 * Keeps the caller's list reference; the caller must call notifyDataSetChanged afterwards
		 * for the list to redraw.
		 */
		public void setItems(List<CMSItem> lst) {
			items = lst;
		}

		PackageInfoAdapter(Activity context) {
			inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			// Null items count as zero rows, as before any data arrives.
			return items == null ? 0 : items.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns null when the list is null or empty; a position past the end still throws
			// from List.get.
			if (items != null && (items == null || items.size() != 0)) {
				return items.get(position);
			} else
				return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			getItemViewType(position);

			// Only a fresh row is inflated and tagged with a holder; a recycled row reuses the
			// views found the first time.
			if (convertView == null) {

				holder = new PackageInfoViewHolder();
				convertView = inflater.inflate(R.layout.item_money_pakage, null);
				holder.description = ((TextView) convertView.findViewById(R.id.tv_money_des));
				holder.matchBottomLine = convertView.findViewById(R.id.match_botm_line);
				holder.matchTopLine = convertView.findViewById(R.id.match_top_line);
				holder.padBottomLine = convertView.findViewById(R.id.pad_botm_line);
				convertView.setTag(holder);
			}
			holder = (PackageInfoViewHolder) convertView.getTag();
			// Visibility is set in both branches because rows are recycled: a reused first row
			// would otherwise keep its top line at another position.
			if (position == 0) {
				holder.matchTopLine.setVisibility(View.VISIBLE);
			} else {
				holder.matchTopLine.setVisibility(View.GONE);
			}
			// the last row shows the full-width bottom line instead of the padded one
			if (position == items.size() - 1) {

				holder.padBottomLine.setVisibility(View.GONE);
				holder.matchBottomLine.setVisibility(View.VISIBLE);
			} else {
				holder.matchBottomLine.setVisibility(View.GONE);
				holder.padBottomLine.setVisibility(View.VISIBLE);
			}
			// With an empty name the text is not touched, so a recycled row keeps what it showed
			// before.
			if (!StringUtils.isEmpty(items.get(position).getName())) {
				holder.description.setText(items.get(position).getName());
			}

			return convertView;
		}

		/**
		 * Holds the four child views of one row so that getView does not search the row on each
		 * bind.
		 */
		public class PackageInfoViewHolder {
			public View matchBottomLine;
			public View padBottomLine;
			public View matchTopLine;
			public TextView description;
		}
	}

	private void showCachedSections() {
		// Unchecked casts: the top key must hold a List<CMS> and the others a CMS, as the update
		// paths put them; a null value skips that section.
		topCmsList = (List<CMS>) AppGlobals.dataCache.get(commonDataKey, packageTopKey);
		firstCms = (CMS) AppGlobals.dataCache.get(commonDataKey, packageFirstKey);
		secondCms = (CMS) AppGlobals.dataCache.get(commonDataKey, packageSecondKey);
		bgCms = (CMS) AppGlobals.dataCache.get(commonDataKey, packageBgKey);
		// Only the background and top-card paths call showContent, so cached lists alone fill
		// their adapters but leave the content hidden.
		if (bgCms != null) {
			updateBgImage(bgCms);
		}
		if (topCmsList != null) {
			updateTopCards(topCmsList);
		}
		if (firstCms != null && firstCms.getMaterialVOList() != null) {
			firstAdapter.setItems(firstCms.getMaterialVOList());
			firstAdapter.notifyDataSetChanged();
		}
		if (secondCms != null && secondCms.getMaterialVOList() != null) {
			secondAdapter.setItems(secondCms.getMaterialVOList());
			secondAdapter.notifyDataSetChanged();
		}
	}

	private void requestData() {
		// The progress view is hidden again when a reply tagged with one of the three CMS codes or
		// with Entry arrives.
		showProgress(true);

		// eventCallback matches each of these replies by the code inside it, not by arrival order.
		getModuleDataServiceMgr().getMainCMS(cprkCode, "", "", "");
		getModuleDataServiceMgr().getMainCMS(gjrkCode, "", "", "");
		getModuleDataServiceMgr().getMainCMS(walletNewCode, "", "", "");
		ArrayList<String> para = new ArrayList<String>();
		para.add(tjrkCode);
		// Program request under Entry for the top cards, listing tjrkCode; eventCallback handles
		// the reply tagged with Entry.
		getModuleDataServiceMgr().requestCmsProgram(Entry, para, "", "", "1", "", "");
	}

	@Override
	public boolean eventCallback(int eventID, Object eventTag, int resultCode, String resultMsg, Object result) {
		// The tag only decides whether to drop the progress view, while the routing below uses the
		// code inside the returned CMS.
		if (3029 == eventID) {
			// 查询CMS节目结果回调
			if (eventTag != null && eventTag instanceof String) {
				String code = (String) eventTag;
				if (cprkCode.equals(code) || gjrkCode.equals(code) || walletNewCode.equals(code)) {
					showProgress(false);

				}
			}
			// A failing reply shows the error view only if no section has data, then shows the
			// message.
			if (resultCode == 0) {
				if (result instanceof CMS) {
					CMS cms = (CMS) result;
					if (cms != null) {
						// For example, a CMS whose code is app_cprk fills the second list and is
						// cached under package_second; a code that matches none of the three is
						// ignored.
						if (!StringUtils.isEmpty(cms.getCode()) && cms.getCode().equals(cprkCode)) {
							secondCms = cms;
							updateSecondList(secondCms);
						} else if (!StringUtils.isEmpty(cms.getCode()) && cms.getCode().equals(gjrkCode)) {
							firstCms = cms;
							updateFirstList(firstCms);
						} else if (!StringUtils.isEmpty(cms.getCode()) && cms.getCode().equals(walletNewCode)) {
							bgCms = cms;
							updateBgImage(cms);
						}
					}
				}
			} else {
				showErrorView();
				showResultInfo(resultMsg);
			}
		} else if (3028 == eventID) {
			if (eventTag != null && eventTag instanceof String) {
				String entry = (String) eventTag;
				if (Entry.equals(entry)) {
					showProgress(false);
					if (resultCode == 0) {
						CmsProgramResponse response = (CmsProgramResponse) result;
						if (response != null && response.getCmsProgram() != null) {
							topCmsList = response.getCmsProgram();
							AppGlobals.dataCache.put(commonDataKey, packageTopKey, response.getCmsProgram());
							updateTopCards(response.getCmsProgram());
						}
					} else {
						showResultInfo(resultMsg);
						showErrorView();
					}
				}
			}
		}
		// Returns the base class result, so the parent still receives every event.
		return super.eventCallback(eventID, eventTag, resultCode, resultMsg, result);
	}

	/**
	 * Shows the content even without an image; the CMS is cached only when material 0 has an image
	 * URL, so an empty reply leaves an earlier cached background in the cache.
	 */
	private void updateBgImage(CMS cms) {
		showContent();
		if (cms != null && cms.getMaterialVOList() != null && cms.getMaterialVOList().size() > 0) {
			if (!StringUtils.isEmpty(cms.getMaterialVOList().get(0).getImgUrl())) {
				bgImage.setVisibility(View.VISIBLE);
				bgImage.setImageURI(Uri.parse(cms.getMaterialVOList().get(0).getImgUrl()));
				AppGlobals.dataCache.put(commonDataKey, packageBgKey, cms);
			} else {
				bgImage.setVisibility(View.INVISIBLE);
			}
		} else {
			bgImage.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Both cards start hidden and recLayout invisible; content item 0 turns on the left card and
	 * recLayout, and item 1 turns on the right card. With one item only the left card shows, and
	 * empty fields leave the old image and text in place.
	 */
	private void updateTopCards(List<CMS> cmsList) {
		showContent();
		if (cmsList != null && cmsList.size() > 0) {
			recLayout.setVisibility(View.INVISIBLE);
			leftLayout.setVisibility(View.GONE);
			rightLayout.setVisibility(View.GONE);
			if (cmsList.get(0).getContentList() != null && cmsList.get(0).getContentList().size() > 0) {
				leftLayout.setVisibility(View.VISIBLE);
				recLayout.setVisibility(View.VISIBLE);
				if (!StringUtils.isEmpty(cmsList.get(0).getContentList().get(0).getImgUrl())) {
					leftImage.setImageURI(Uri.parse(cmsList.get(0).getContentList().get(0).getImgUrl()));
				}
				if (!StringUtils.isEmpty(cmsList.get(0).getContentList().get(0).getName())) {
					leftTitle.setText(cmsList.get(0).getContentList().get(0).getName());
				}
				// The description prefers the balance, then the card count, and is otherwise made
				// invisible; with no special info it keeps its previous state.
				if (cmsList.get(0).getContentList().get(0).getSpecialInfo() != null) {
					if (!StringUtils.isEmpty(
							cmsList.get(0).getContentList().get(0).getSpecialInfo().getBalance())) {
						leftDesc.setVisibility(View.VISIBLE);
						leftDesc.setText(
								cmsList.get(0).getContentList().get(0).getSpecialInfo().getBalance());
					} else if (!StringUtils.isEmpty(cmsList.get(0).getContentList().get(0).getSpecialInfo()
							.getCardCounts())) {
						leftDesc.setVisibility(View.VISIBLE);
						leftDesc.setText(
								cmsList.get(0).getContentList().get(0).getSpecialInfo().getCardCounts());
					} else {
						leftDesc.setVisibility(View.INVISIBLE);
					}
				}
			}
			// The right card needs a second content item; recLayout is already visible from the
			// left-card branch.
			if (cmsList.get(0).getContentList() != null && cmsList.get(0).getContentList().size() > 1) {
				rightLayout.setVisibility(View.VISIBLE);
				if (!StringUtils.isEmpty(cmsList.get(0).getContentList().get(1).getImgUrl())) {
					rightImage.setImageURI(Uri.parse(cmsList.get(0).getContentList().get(1).getImgUrl()));
				}
				if (!StringUtils.isEmpty(cmsList.get(0).getContentList().get(1).getName())) {
					rightTitle.setText(cmsList.get(0).getContentList().get(1).getName());
				}
				if (cmsList.get(0).getContentList().get(1).getSpecialInfo() != null) {
					if (!StringUtils.isEmpty(
							cmsList.get(0).getContentList().get(1).getSpecialInfo().getBalance())) {
						rightDesc.setVisibility(View.VISIBLE);
						rightDesc.setText(
								cmsList.get(0).getContentList().get(1).getSpecialInfo().getBalance());
					} else if (!StringUtils.isEmpty(cmsList.get(0).getContentList().get(1).getSpecialInfo()
							.getCardCounts())) {
						rightDesc.setVisibility(View.VISIBLE);
						rightDesc.setText(
								cmsList.get(0).getContentList().get(1).getSpecialInfo().getCardCounts());
					} else {
						rightDesc.setVisibility(View.INVISIBLE);
					}
				}
			}
		}else{
			// A null or empty program list hides the whole card row.
			recLayout.setVisibility(View.INVISIBLE);
		}

	}

	private void updateFirstList(CMS cms) {
		showContent();
		// Unlike the cached path, a null material list is passed through here and shows zero rows.
		firstAdapter.setItems(cms.getMaterialVOList());
		firstAdapter.notifyDataSetChanged();
		// Cached unconditionally, so the next view creation shows this list at once.
		AppGlobals.dataCache.put(commonDataKey, packageFirstKey, cms);
	}

	private void updateSecondList(CMS cms) {
		showContent();
		secondAdapter.setItems(cms.getMaterialVOList());
		secondAdapter.notifyDataSetChanged();
		AppGlobals.dataCache.put(commonDataKey, packageSecondKey, cms);
	}

	/**
	 * Hides the error view if one was inflated and reveals the content.
	 */
	private void showContent() {
		if (errorView != null) {
			errorView.setVisibility(View.GONE);
		}
		if (contentLayout != null) {
			contentLayout.setVisibility(View.VISIBLE);
		}

	}

	// the network error view is only shown when there is no cached data at all
	private void showErrorView() {
		// bgCms is set from the cache in showCachedSections and from a wallet_new reply.
		if (topCmsList == null && secondCms == null && firstCms == null && bgCms == null) {
			// An error view inflated earlier is made visible again.
			if (errorView != null) {
				errorView.setVisibility(View.VISIBLE);
			} else {
				// On the first failure the view is inflated and added to contentLayout's parent,
				// and contentLayout is set to GONE; tapping anywhere on it calls requestData
				// again.
				errorView = LayoutInflater.from(getActivity()).inflate(R.layout.include_network_error, null);
				errorView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						requestData();
					}
				});
				// If contentLayout has no parent, the error view is never attached and does not
				// appear.
				if (contentLayout != null) {
					contentLayout.setVisibility(View.GONE);
					if (contentLayout.getParent() != null) {
						((ViewGroup) contentLayout.getParent()).addView(errorView);
					}
				}
			}
		}
	}
}
