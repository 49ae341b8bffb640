/*
 * Runs a finance landing screen made of a banner image, entry rows for credit products and a
 * two-column grid of recommended products. Each onResume sends three CMS requests, for banner,
 * recommendations and feature switches. Their answers arrive one by one in eventCallback, which
 * sends each block to the update method for its code, or shows a network error view that retries
 * on tap. Product taps, the grid's "more" footer and the scan action need a signed-in user.
 * Without one, they start the login screen with a request code, and onActivityResult finishes the
 * pending navigation from pendingUrl or h5Url.
 */
package com.minofen.insurance.module.mashanghuan.credit.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.DraweeView;
import com.minofen.appbasemodule.ImageManager;
import com.minofen.appbasemodule.AppPreferences;
import com.minofen.appbasemodule.storage.StorageUtils;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.appbasemodule.ui.ActionBarPanel.BasePanelAdapter;
import com.minofen.insurance.R;
import com.minofen.insurance.application.Constants;
import com.minofen.insurance.datacenter.UserData;
import com.minofen.insurance.datatransaction.jsonbeans.CMS;
import com.minofen.insurance.module.fragment.FragmentBaseAll;
import com.minofen.insurance.module.lending.CashLoanIntroActivity;
import com.minofen.insurance.module.mashanghua.MshScanCodeActivity;
import com.minofen.finance.msh.ui.credit.MaShangHuaIntroActivity;
import com.minofen.insurance.module.mashanghuan.credit.MaShangHuanIntroActivity;
import com.minofen.insurance.ui.activity.UserOtpLoginActivity;
import com.minofen.insurance.ui.custom.MyDraweeView;
import com.minofen.insurance.navigation.CmsItemNavigator;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CreditFinanceFragment extends FragmentBaseAll {

	/**
	 * Request codes, together with PRODUCT_LOGIN_REQUEST below, tell onActivityResult which action
	 * to resume after the login screen returns.
	 */
	private static final int SCAN_LOGIN_REQUEST = 2;
	private static final int H5_LOGIN_REQUEST = 4;
	/**
	 * These CMS block codes are sent as the first argument of getMainCMS and come back both as the
	 * callback's userdata and as cms.getCode().
	 */
	private static final String BANNER_CODE = "xyjr_banner";
	private static final String RECOMMEND_CODE = "msx_tuijian";

	@Bind(R.id.finance_banner)
	MyDraweeView financeBanner;

	@Bind(R.id.ll_just_repay)
	LinearLayout llJustRepay;
	@Bind(R.id.ll_msj)
	LinearLayout llMsj;
	private ProductAdapter productAdapter;

	private static final String SWITCH_CODE = "finswitch";

	@Bind(R.id.sc_finance)
	NestedScrollView scFinanceView;

	@Bind(R.id.ll_just_pay)
	LinearLayout llJustPay;

	/**
	 * Initial empty list handed to the adapter; later results reach the adapter through setItems,
	 * so this list itself stays empty.
	 */
	private List<CMS.CMSItem> items = new ArrayList<>();

	@Bind(R.id.msx_product)
	RecyclerView msxProduct;

	/**
	 * First banner entry, used as the banner's click target; while it is null, banner clicks do
	 * nothing.
	 */
	private CMS.CMSItem bannerItem;

	private BasePanelAdapter leftPanelAdapter;
	private BasePanelAdapter rightPanelAdapter;
	/**
	 * Built lazily on the first failed request and added next to the scroll view in the same
	 * parent.
	 */
	private View networkErrorView;
	private static final int PRODUCT_LOGIN_REQUEST = 3;
	/**
	 * Link of the last tapped product, kept across the login round trip so onActivityResult can
	 * open it.
	 */
	private String pendingUrl;
	/**
	 * Default page for the footer's "more" link; the footer click may replace it before it is
	 * opened.
	 */
	private String h5Url = "https://a-test.insurer.example/repair/repair#/msx";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.activity_credit_finance, container, false);
		// Binding must follow inflation and come before setupProductList, which reads the bound
		// fields.
		ButterKnife.bind(this, rootView);
		setupProductList();
		return rootView;
	}

	private void setupProductList() {
		// Content starts hidden and is revealed only as CMS answers arrive in eventCallback.
		scFinanceView.setVisibility(View.GONE);
		llMsj.setVisibility(View.GONE);
		llJustRepay.setVisibility(View.GONE);
		productAdapter = new ProductAdapter(getActivity(), items);

		final GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);

		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

		// Header and footer span the full row, products take one column each
		layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
			@Override
			public int getSpanSize(int position) {
				// With three products the adapter has five rows: positions 0 and 4 (header,
				// footer) span both columns, and positions 1 to 3 take one column each.
				return productAdapter.isHeaderPosition(position) || productAdapter.isFooterPosition(position)
						? layoutManager.getSpanCount()
						: 1;
			}
		});
		// Auto-measure lets the list size itself to its content inside the scroll view. Because
		// nested scrolling is off below, the outer NestedScrollView scrolls the whole page.
		layoutManager.setAutoMeasureEnabled(true);
		layoutManager.setSmoothScrollbarEnabled(true);
		msxProduct.setLayoutManager(layoutManager);
		msxProduct.setNestedScrollingEnabled(false);
		// Offsets in pixels: 15 left and right, 0 top, 30 bottom for product cells. The decoration
		// sets them to zero for the header and footer.
		msxProduct.addItemDecoration(new SpacingItemDecoration(15, 15, 0, 30));

		msxProduct.setAdapter(productAdapter);
		msxProduct.setFocusable(false);
		msxProduct.setVisibility(View.GONE);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	private void loadData() {
		// Called from onResume, so the data is fetched again each time the fragment returns to the
		// foreground.
		requestCmsData();
	}

	private void requestCmsData() {
		// The three requests are independent and may answer in any order. Only the banner and
		// recommendation answers hide the progress indicator again.
		showProgress(true);
		getModuleDataServiceMgr().getMainCMS(BANNER_CODE, "", "", "");
		getModuleDataServiceMgr().getMainCMS(RECOMMEND_CODE, "", "", "");
		getModuleDataServiceMgr().getMainCMS(SWITCH_CODE, "", "", "");
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Needs the activity, so it waits for onActivityCreated rather than onCreateView.
		initActionBar();
	}

	@Override
	public void onResume() {
		super.onResume();
		loadData();
	}

	private void initActionBar() {
		// The back icon goes on the left adapter and the scan icon on the right one; each panel
		// gets a null second argument.
		leftPanelAdapter = new BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);
		Drawable drawableBack = getResources().getDrawable(R.drawable.back_icon);
		leftPanelAdapter.addPanel(drawableBack, null);
		rightPanelAdapter = new BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.RIGHT);
		Drawable drawableScan = getResources().getDrawable(R.drawable.icon_scan_green);
		rightPanelAdapter.addPanel(drawableScan, null);
		setActionBarPanel(leftPanelAdapter, null, new BasePanelAdapter.onItemClickListener() {
			@Override
			public void onItemClick(ActionBarPanel.PanelSide panelType, BasePanelAdapter parent, View view,
					int position) {
				// A tap on the left side closes the host activity. A tap on the right side opens
				// the scanner, or asks for login first with SCAN_LOGIN_REQUEST.
				if (panelType == ActionBarPanel.PanelSide.LEFT) {
					getActivity().finish();
				} else if (panelType == ActionBarPanel.PanelSide.RIGHT) {
					if (getServiceDataMgr().isUserLogined()) {
						Intent intentScan = new Intent(getActivity(), MshScanCodeActivity.class);
						startActivity(intentScan);
					} else {
						startActivityForResult(new Intent(getContext(), UserOtpLoginActivity.class), SCAN_LOGIN_REQUEST);
					}
				}
			}
		});
		setActionBarTitle("金融信保");
	}

	@Override
	public boolean eventCallback(int eventId, Object userdata, int err, String msg, Object resultMap) {
		boolean isHandled = false;
		if (eventId == 3029 && (RECOMMEND_CODE.equals(userdata) || BANNER_CODE
				.equals(userdata) || SWITCH_CODE.equals(userdata))) {
			isHandled = true;
			// Progress is hidden here before the error check, so it is also cleared when the
			// request failed.
			if (userdata != null && userdata instanceof String) {
				String code = (String) userdata;
				if (RECOMMEND_CODE.equals(code) || BANNER_CODE.equals(code)) {
					showProgress(false);
				}
			}
			// Any successful answer, even an empty one, reveals the content and hides the error
			// view. The block is then chosen from cms.getCode(), not from userdata.
			if (err == 0) {
				scFinanceView.setVisibility(View.VISIBLE);
				if (networkErrorView != null) {
					networkErrorView.setVisibility(View.GONE);
				}

				// A successful answer that is not a CMS object changes nothing beyond visibility
				// but still counts as handled.
				if (resultMap instanceof CMS) {
					final CMS cms = (CMS) resultMap;
					if (cms != null) {
						if (BANNER_CODE.equals(cms.getCode())) {
							updateBanner(cms.getMaterialVOList());
						} else if (RECOMMEND_CODE.equals(cms.getCode())) {
							updateProducts(cms.getMaterialVOList());
						} else if (SWITCH_CODE.equals(cms.getCode())) {
							applySwitches(cms.getMaterialVOList());
						}
					}
				}
			} else {
				// Shows the server message and swaps the content for the retry view.
				showResultInfo(msg);
				showNetworkError();
			}
		} else {
			isHandled = super.eventCallback(eventId, userdata, err, msg, resultMap);
		}

		return isHandled;
	}

	/**
	 * Each item's extra info switches one entry row on or off; for the same row, later items
	 * override earlier ones, and unknown values are skipped. A null or empty list hides both rows.
	 * Only llMsj and llJustPay are changed here.
	 */
	private void applySwitches(List<CMS.CMSItem> materialVOList) {
		if (materialVOList != null && materialVOList.size() != 0) {
			for (final CMS.CMSItem item : materialVOList) {
				if ("mashangjin-on".equals(item.getExtroInfo())) {
					llMsj.setVisibility(View.VISIBLE);
				} else if ("mashangjin-off".equals(item.getExtroInfo())) {
					llMsj.setVisibility(View.GONE);
				} else if ("mashanghua-on".equals(item.getExtroInfo())) {
					llJustPay.setVisibility(View.VISIBLE);
				} else if ("mashanghua-off".equals(item.getExtroInfo())) {
					llJustPay.setVisibility(View.GONE);
				}
			}
		} else {
			llMsj.setVisibility(View.GONE);
			llJustPay.setVisibility(View.GONE);
		}
	}

	private void updateProducts(List<CMS.CMSItem> materialVOList) {
		// An empty result hides the grid but leaves the adapter's previous items in place.
		if (materialVOList == null || materialVOList.size() == 0) {
			msxProduct.setVisibility(View.GONE);
		} else {
			msxProduct.setVisibility(View.VISIBLE);
			productAdapter.setItems(materialVOList);
		}
	}

	private void updateBanner(List<CMS.CMSItem> materialVOList) {
		// Only the first entry is shown and remembered for clicks; a null or empty list shows the
		// default placeholder image instead.
		if (materialVOList != null && materialVOList.size() > 0) {
			bannerItem = materialVOList.get(0);
			if (bannerItem != null) {
				financeBanner.setImageURI((materialVOList.get(0)).getImgUrl());
			}
		} else {
			financeBanner.setImageResource(R.drawable.default_net_img);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// resultCode is not read; the login state alone decides whether to continue, so leaving
		// the login screen without signing in does nothing.
		final boolean userLogined = getServiceDataMgr().isUserLogined();
		if (requestCode == PRODUCT_LOGIN_REQUEST) {
			if (userLogined) {
				openProductPage(pendingUrl);
			}
		} else if (requestCode == SCAN_LOGIN_REQUEST) {
			if (userLogined) {
				startActivity(new Intent(getActivity(), MshScanCodeActivity.class));
			}
		} else if (requestCode == H5_LOGIN_REQUEST) {
			if (userLogined) {
				openProductPage(h5Url);
			}
		}
	}

	@OnClick({ R.id.finance_banner, R.id.ll_msj, R.id.ll_just_repay, R.id.ll_just_pay })
	public void onViewClicked(View v) {
		// The FINANCE_ENTRY preference is reset to an empty string before every click is handled,
		// including a banner click with no banner data.
		AppPreferences.instance.putString("FINANCE_ENTRY", "");
		switch (v.getId()) {
			case R.id.finance_banner:
				if (bannerItem != null) {
					// Opens the remembered banner entry through the CMS navigator, passing false
					// as the flag.
					CmsItemNavigator.with(getActivity()).from(this).open(bannerItem, false).start();
				}
				break;
			case R.id.ll_just_pay:
				startActivity(new Intent(getActivity(), MaShangHuaIntroActivity.class));
				break;
			case R.id.ll_msj:
				startActivity(new Intent(getActivity(), CashLoanIntroActivity.class));
				break;
			case R.id.ll_just_repay:
				startActivity(new Intent(getActivity(), MaShangHuanIntroActivity.class));
			default:
				break;
		}
	}

	void showNetworkError() {
		// The first call inflates the error view, hides the scroll view and adds the error view to
		// the scroll view's parent. Later calls only make the existing view visible again.
		if (networkErrorView != null) {
			networkErrorView.setVisibility(View.VISIBLE);
		} else {
			networkErrorView = LayoutInflater.from(getActivity()).inflate(R.layout.include_network_error, null);
			networkErrorView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					requestCmsData();
				}
			});
			if (scFinanceView != null) {
				scFinanceView.setVisibility(View.GONE);
				// Without a parent the view is kept in the field but never shown.
				if (scFinanceView.getParent() != null) {
					((ViewGroup) scFinanceView.getParent()).addView(networkErrorView);
				}
			}
		}
	}

	private void openH5Page(String url) {
		// Appends the user's account id to the url and opens it with the flag set to true. With no
		// user data or an empty account id, nothing opens.
		final UserData userData = getServiceDataMgr().getUserData();
		if (userData != null && !TextUtils.isEmpty(userData.getAccountID())) {
			CmsItemNavigator.with(getActivity()).from(this).open((Object) (url + userData.getAccountID()), true);
		}
	}

	private void openProductPage(String url) {
		// Same url building as openH5Page: nothing opens unless an account id is present.
		final UserData userData = getServiceDataMgr().getUserData();
		if (userData != null && !TextUtils.isEmpty(userData.getAccountID())) {
			CmsItemNavigator.with(getActivity()).from(this).open((Object) (url + userData.getAccountID()),
					true);
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Nulls the bound view fields so the fragment keeps no views after its view is gone.
		ButterKnife.unbind(this);
	}

	/**
	 * Position 0 is the header, positions 1 to n show the n products, and position n+1 is the
	 * footer. A null list gives only the header and the footer.
	 */
	public class ProductAdapter extends RecyclerView.Adapter {
		private static final int TYPE_HEADER = 0;
		private static final int TYPE_PRODUCT = 1;
		private static final int TYPE_FOOTER = 2;

		private final LayoutInflater inflater;
		private List<CMS.CMSItem> items;

		public ProductAdapter(Context context, List<CMS.CMSItem> items) {
			this.inflater = LayoutInflater.from(context);
			this.items = items;
		}

		/**
		 * Replaces the list reference and redraws every row.
		 */
		public void setItems(List<CMS.CMSItem> items) {
			this.items = items;
			notifyDataSetChanged();
		}

		public boolean isHeaderPosition(int position) {
			return position == 0;
		}

		public boolean isFooterPosition(int position) {
			// With 4 items the footer sits at position 5; with a null list it sits at position 1.
			return position == (items == null ? 1: items.size() + 1);
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			RecyclerView.ViewHolder holder;
			switch (viewType) {
				case TYPE_HEADER:
					// Inflating against the parent with attach set to false gives the header the
					// grid's layout params.
					holder = new HeaderViewHolder(inflater.inflate(R.layout.msx_header_layout, parent, false));
					break;
				case TYPE_FOOTER:
					holder = new FooterViewHolder(inflater.inflate(R.layout.msx_footer_layout, null));
					break;
				default:
					holder = new ProductViewHolder(inflater.inflate(R.layout.item_msx_product, parent, false));
					break;
			}
			return holder;
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			if (holder instanceof ProductViewHolder) {
				final ProductViewHolder productViewHolder = (ProductViewHolder) holder;
				// Subtracts one because the header takes position 0, so position 1 shows items[0].
				final CMS.CMSItem item = items.get(position - 1);
				if (item != null) {
					// Holders are recycled, so both texts are cleared before the optional price
					// parsing fills them.
					productViewHolder.productPrice.setText("");
					productViewHolder.productStages.setText("");
					if (!TextUtils.isEmpty(item.getPrice())) {
						// First number is the price, second one the number of instalments
						ArrayList<String> numbers = new ArrayList();
						// The pattern takes every integer or decimal in the text, so a price of
						// "¥99.5/12期" yields "99.5" and "12". The price line shows "99.5" and the
						// stages line shows "× 12期". With only one number, the stages text stays
						// empty.
						Pattern pattern = Pattern.compile("\\d+(\\.\\d+)?");
						Matcher matcher = pattern.matcher(item.getPrice());
						while (matcher.find()) {
							numbers.add(matcher.group());
						}

						if (numbers.size() > 0) {
							productViewHolder.productPrice.setText(numbers.get(0));
						}

						if (numbers.size() > 1) {
							productViewHolder.productStages.setText("× " + numbers.get(1) + "期");
						}
					}
					productViewHolder.productName.setText(item.getName());
					// The placeholder is set first so a recycled holder never shows the previous
					// product's image while the new one loads.
					productViewHolder.productImage.setImageResource(R.drawable.default_net_img);
					if (!TextUtils.isEmpty(item.getImgUrl())) {
						ImageManager.getInstance().display(item.getImgUrl(), productViewHolder.productImage);
					}
					// A new listener is attached on every bind so that it captures this position's
					// item.
					productViewHolder.productImage.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// The link is stored before the login check so onActivityResult can
							// open it if login succeeds.
							pendingUrl = item.getGoToUrl();
							if (!getServiceDataMgr().isUserLogined()) {
								startActivityForResult(new Intent(getContext(), UserOtpLoginActivity.class),
										PRODUCT_LOGIN_REQUEST);
							} else {
								openProductPage(pendingUrl);
							}
						}
					});

				}
			} else if (holder instanceof FooterViewHolder) {
				FooterViewHolder footerHolder = (FooterViewHolder) holder;
				footerHolder.moreView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The account id that openH5Page appends completes the last query
						// parameter of this link.
						final String LINK = "https://wx.repair-partner.example/h5/maintain/devicechoice/init?platformCode=YOUR_PLATFORM_CODE&thirdUserId=";
						// Test builds keep the test page (UAT page for the "prd" UAT flavor), other builds use the partner page
						if (StorageUtils.isTestEnvironment()) {
							// In a test build whose UAT flavor is not "prd", h5Url keeps its
							// current value.
							if ("prd".equals(Constants.FLAVOR_UAT)) {
								h5Url = "https://a-uat.insurer.example/repair/repair#/msx";
							}
						} else {
							h5Url = LINK;
						}
						// Without a signed-in user the page opens later from onActivityResult
						// under H5_LOGIN_REQUEST.
						if (!getServiceDataMgr().isUserLogined()) {
							startActivityForResult(new Intent(getContext(), UserOtpLoginActivity.class),
									H5_LOGIN_REQUEST);
						} else {
							openH5Page(h5Url);
						}
					}
				});
			}
		}

		@Override
		public int getItemCount() {
			// Adds two rows for the header and footer, so 4 items give 6 rows, and a null list
			// gives 2.
			return items == null ? 2 : items.size() + 2;
		}

		@Override
		public int getItemViewType(int position) {
			// With a null list every position after 0 is the footer; otherwise only position
			// items.size() + 1 is.
			return position == 0 ? TYPE_HEADER : ((items == null || (items != null && position == items.size() + 1))
					? TYPE_FOOTER
					: TYPE_PRODUCT);
		}
	}

	/**
	 * Holds the product cell's image, name, price and stages views, looked up once when the holder
	 * is created.
	 */
	class ProductViewHolder extends RecyclerView.ViewHolder {

		private final DraweeView productImage;
		private final TextView productName;
		private final TextView productStages;
		private final TextView productPrice;

		public ProductViewHolder(View itemView) {
			super(itemView);
			this.productImage = (DraweeView) itemView.findViewById(R.id.product_img);
			this.productName = (TextView) itemView.findViewById(R.id.product_name);
			this.productPrice = (TextView) itemView.findViewById(R.id.product_price);
			this.productStages = (TextView) itemView.findViewById(R.id.product_stages);
		}
	}

	class HeaderViewHolder extends RecyclerView.ViewHolder {
		public HeaderViewHolder(View itemView) {
			super(itemView);
		}
	}

	class FooterViewHolder extends RecyclerView.ViewHolder {

		/**
		 * Container in the footer layout that takes the "more" click.
		 */
		private final ViewGroup moreView;

		public FooterViewHolder(View itemView) {
			super(itemView);
			this.moreView = (ViewGroup) itemView.findViewById(R.id.msx_more);
		}
	}

	/**
	 * Puts the same fixed padding around every product cell and zeroes it for the first and last
	 * adapter positions, where the header and footer sit.
	 */
	public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

		private int left;
		private int right;
		private int top;
		private int bottom;

		public SpacingItemDecoration(int l, int r, int t, int b) {
			left = l;
			right = r;
			top = t;
			bottom = b;
		}

		@Override
		public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

			outRect.left = left;
			outRect.bottom = bottom;
			outRect.right = right;
			outRect.top = top;

			// No spacing around the header and the footer
			if (parent.getChildLayoutPosition(view) == 0
					|| parent.getChildLayoutPosition(view) == parent.getAdapter().getItemCount() - 1) {
				outRect.bottom = 0;
				outRect.left = 0;
				outRect.right = 0;
				outRect.top = 0;
			}

		}

	}
}
