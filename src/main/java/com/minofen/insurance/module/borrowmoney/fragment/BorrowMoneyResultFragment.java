/*
 * Shows the outcome of a cash loan order. onAttach reads the order number from the host activity's
 * intent, onViewCreated sends the result request, and eventCallback receives the reply under event
 * 3049, stores the CashLoanResult and styles the screen by the order status string "1", "5" or
 * "8". Status "5" also requests a CMS banner, which arrives under event 3029 and is downloaded
 * into the success image. The meaning of the two buttons depends on the stored status, and
 * onKeyDown reports the back key as handled.
 */
package com.minofen.insurance.module.borrowmoney.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.minofen.appbasemodule.ImageManager;
import com.minofen.appbasemodule.StringUtils;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.application.AppGlobals;
import com.minofen.insurance.datatransaction.jsonbeans.CMS;
import com.minofen.insurance.datatransaction.jsonbeans.CashLoanResult;
import com.minofen.insurance.module.borrowmoney.CasLoanActivity;
import com.minofen.insurance.module.fragment.FragmentBaseAll;
import com.minofen.insurance.module.lending.TransactionDetailActivity;

import com.za.tracker.EventTracker;

import com.minofen.insurance.navigation.CmsItemNavigator;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 借款-结果界面
 */
public class BorrowMoneyResultFragment extends FragmentBaseAll implements View.OnClickListener,
		ImageManager.ImageDownloadCallback {
	/**
	 * Cache group key under which showBanner stores the received CMS data.
	 */
	private static final String commonDataKey = "common_data";
	private Button finishButton;
	private Button transactionDetailButton;
	private TextView resultSubtitleText;
	private TextView resultDetailText;
	private ImageView resultImage;
	/**
	 * Latest result from the 3049 reply; updateStatusViews reads its payment date for status "5".
	 */
	private CashLoanResult cashLoanResult;
	/**
	 * Container of the result views; stays hidden until a result with a non-null order status
	 * arrives.
	 */
	private View resultLayout;
	/**
	 * Status copied from the result; while it is null both button handlers do nothing.
	 */
	protected String orderStatus;
	/**
	 * Made visible only for status "5", where it also shows the downloaded banner and opens its
	 * link on tap.
	 */
	private ImageView successImage;
	/**
	 * Order number from the intent extra "orderNo"; stays null when the extras or the key are
	 * missing, and is sent as-is.
	 */
	protected String orderNo;
	private CMS cms;
	/**
	 * CMS code requested for status "5"; a 3029 reply carrying any other code is ignored.
	 */
	private String bannerCmsCode = "cash_banner";

	/**
	 * Must run before onViewCreated, since the request sent there uses orderNo; the null checks
	 * leave it unset when no bundle or key exists.
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		if (activity.getIntent().getExtras() != null) {
			if (activity.getIntent().getExtras().get("orderNo") != null) {
				orderNo = (String) activity.getIntent().getExtras()
						.get("orderNo");
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.activity_borrow_money_result, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		resultDetailText = (TextView) view
				.findViewById(R.id.borrow_money_result_detail);
		resultSubtitleText = (TextView) view
				.findViewById(R.id.borrow_money_result_detail_subtitle);
		finishButton = (Button) view.findViewById(R.id.borrow_money_finish);
		transactionDetailButton = (Button) view
				.findViewById(R.id.borrow_money_transaction_detail);
		resultLayout = view.findViewById(R.id.result_layout);
		// Hidden here and only shown by showCashLoanResult once a status is known.
		resultLayout.setVisibility(View.GONE);
		transactionDetailButton.setOnClickListener(this);
		finishButton.setOnClickListener(this);
		successImage = (ImageView) view.findViewById(R.id.successImage);
		resultImage = (ImageView) view
				.findViewById(R.id.borrow_money_result_image);
		// 根据订单详情的结果对界面进行调整
		requestCashLoanResult();
	}

	/**
	 * Turns the progress indicator on; eventCallback turns it off when the 3049 reply tagged
	 * "cashLoanResult" arrives, on success or failure.
	 */
	protected void requestCashLoanResult() {
		showProgress(true);
		getModuleDataServiceMgr().requestCashLoanResult(orderNo);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// Adds a back icon to the left action-bar panel, and any tap on it finishes the host
		// activity.
		super.onActivityCreated(savedInstanceState);
		(new ActionBarPanel.BasePanelAdapter(this.getActivity(), ActionBarPanel.PanelSide.LEFT))
                .addPanel(this.getResources().getDrawable(R.drawable.back_icon),
                        null);
        setActionBarPanel(null, null,
                new ActionBarPanel.BasePanelAdapter.onItemClickListener() {

                    @Override
                    public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter parent,
                            View view, int position) {
                    	BorrowMoneyResultFragment.this.getActivity().finish();
                    }
                });
	}

	/**
	 * Does nothing when the result or its status is null, so the layout stays hidden.
	 */
	private void showCashLoanResult() {
		if (cashLoanResult != null) {
			if (cashLoanResult.getOrderStatus() != null) {
				resultLayout.setVisibility(View.VISIBLE);
				orderStatus = cashLoanResult.getOrderStatus();
				updateStatusViews(orderStatus);
			}

		}

	}

	/**
	 * Picks image, texts and button labels per status: "1" and "5" share the same two button
	 * labels, while "8" relabels them with tryborrow_again and goto_home. Any other status leaves
	 * the views as inflated.
	 */
	private void updateStatusViews(String orderStatus2) {
		if (orderStatus2 != null) {
			if ("1".equals(orderStatus2)) {
				resultImage.setImageDrawable(getActivity().getResources()
						.getDrawable(R.drawable.repay_ing));
				resultDetailText.setText(getActivity().getString(
						R.string.borrow_money_ing));
				resultSubtitleText.setVisibility(View.VISIBLE);
				resultSubtitleText.setText(getActivity().getString(
						R.string.borrowing_state_text));
				transactionDetailButton.setText(getActivity().getString(
						R.string.review_trasaciton_detial));
				finishButton.setText(getActivity().getString(
						R.string.user_info_update_finish));
				resultImage.setVisibility(View.VISIBLE);
				successImage.setVisibility(View.GONE);

			} else if (orderStatus2.equals("5")) {
				// Requests the banner; its reply comes back later as event 3029 and reaches
				// successImage through showBanner.
				getModuleDataServiceMgr().getMainCMS(bannerCmsCode, "", "", "");
				resultImage.setImageDrawable(getActivity().getResources()
						.getDrawable(R.drawable.borrow_money_success));
				resultDetailText.setText(getActivity().getString(
						R.string.borrow_money_success));
				// The subtitle is only replaced when a payment date exists; otherwise it keeps its
				// layout text.
				if (cashLoanResult.getPaySuccDate() != null) {

					String dateText = "";
					String format = "yyyy-MM-dd HH:mm";
					Date date;
					SimpleDateFormat sdf = new SimpleDateFormat(format);
					// Reparses year-month-day hour:minute into month and day with 月 and 日 markers;
					// on a parse failure dateText stays empty and the subtitle shows only the
					// prefix string.
					try {
						date = sdf.parse(cashLoanResult.getPaySuccDate());
						sdf = new SimpleDateFormat("M月d日 HH:mm");
						dateText = sdf.format(date);
					} catch (ParseException e) {
						e.printStackTrace();
					}
					resultSubtitleText.setText(getActivity().getString(
							R.string.will_obtain_money)
							+ dateText);
				}

				transactionDetailButton.setText(getActivity().getString(
						R.string.review_trasaciton_detial));
				finishButton.setText(getActivity().getString(
						R.string.user_info_update_finish));
				resultImage.setVisibility(View.VISIBLE);
				successImage.setVisibility(View.VISIBLE);

			} else if (orderStatus2.equals("8")) {
				resultImage.setImageDrawable(getActivity().getResources()
						.getDrawable(R.drawable.borrow_money_fail));
				resultDetailText.setText(getActivity().getString(
						R.string.borrow_fail));
				resultSubtitleText.setText(getActivity().getString(
						R.string.please_try_again));
				finishButton.setText(getActivity().getString(
						R.string.tryborrow_again));
				transactionDetailButton.setText(getActivity().getString(
						R.string.goto_home));

				resultImage.setVisibility(View.VISIBLE);
				successImage.setVisibility(View.GONE);
			}

		}
	}

	/**
	 * Transaction-detail button: for "1" or "5" it opens TransactionDetailActivity and keeps this
	 * screen; for "8" it opens CasLoanActivity and finishes this one.
	 */
	protected void switchJumpFistBtn() {
		if (orderStatus != null) {
			if (orderStatus.equals("5") || "1".equals(orderStatus)) {
				Intent intent = new Intent(getActivity(),
						TransactionDetailActivity.class);
				startActivity(intent);
			} else if (orderStatus.equals("8")) {
				Intent borrowActivity = new Intent();
				borrowActivity.setClass(getActivity(), CasLoanActivity.class);
				getActivity().startActivity(borrowActivity);
				getActivity().finish();
			}
		}
	}

	/**
	 * Finish button: for "1" or "5" it opens CasLoanActivity and finishes; for "8" it records the
	 * tracking tag and finishes without opening anything.
	 */
	protected void switchJumpSecBtn() {
		if (orderStatus != null) {
			if (orderStatus.equals("5") || "1".equals(orderStatus)) {
				startActivity(new Intent(getActivity(), CasLoanActivity.class));
				getActivity().finish();
			} else if (orderStatus.equals("8")) {
				EventTracker.getInstance().trackTag(
						"tag:xjd_jiekuan_again");
				getActivity().finish();
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.borrow_money_finish) {
			switchJumpSecBtn();
		} else if (v.getId() == R.id.borrow_money_transaction_detail) {
			switchJumpFistBtn();

		}
	}

	/**
	 * Returns true for 3049 only when the tag is a String[] whose first entry is "cashLoanResult",
	 * and always for 3029; other events go to the base class. A zero-length String[] tag makes
	 * commandFlag[0] throw.
	 */
	@Override
	public boolean eventCallback(int eventID, Object eventTag, int result,
			String resultMsg, Object data) {
		boolean ret = false;
		if (eventID == 3049 && eventTag instanceof String[]) {
			String[] commandFlag = (String[]) eventTag;
			String cmd = commandFlag[0];
			if ("cashLoanResult".equals(cmd)) {
				showProgress(false);
				// On success a null payload leaves the screen unchanged; on failure the message is
				// shown and the result layout stays hidden.
				if (result == 0) {
					cashLoanResult = (CashLoanResult) data;
					if (cashLoanResult != null) {
						showCashLoanResult();
					}

				} else {
					showResultInfo(resultMsg);

				}
				ret = true;
			}
		} else if (eventID == 3029) {
			// A failed 3029 reply is dropped silently; a successful one with null data or code
			// shows resultMsg; a CMS with another code is skipped but still counts as handled.
			if (result == 0) {
				CMS cmsData = (CMS) data;
				if (cmsData != null && cmsData.getCode() != null ) {
					if (cmsData.getCode().equals(bannerCmsCode)) {
						showBanner(cmsData);
					}

				} else {
					showResultInfo(resultMsg);
				}
			}
			ret = true;
		} else {
			ret = super.eventCallback(eventID, eventTag, result, resultMsg,
					data);
		}

		return ret;
	}

	/**
	 * Caches the CMS even when it has no items, then uses only the first content item: its image
	 * is downloaded into successImage with this fragment as callback, and a tap opens its goToUrl
	 * through CmsItemNavigator when that is non-empty.
	 */
	private void showBanner(CMS cms) {
		AppGlobals.dataCache.put(commonDataKey, AppGlobals.cmsCacheKey, cms);
		if (cms != null && cms.getContentList() != null && !cms.getContentList().isEmpty()
				&& cms.getContentList().get(0)!=null) {
			final CMS.CMSItem item=cms.getContentList().get(0);
			if (item!=null && item.getImgUrl() != null) {
				startDownloadImage(item.getImgUrl(), successImage,
						BorrowMoneyResultFragment.this);
			}
			successImage.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if (item != null && !StringUtils.isEmpty((CharSequence) item.getGoToUrl())) {
						CmsItemNavigator.with(getActivity()).from(BorrowMoneyResultFragment.this)
								.open((Object) item.getGoToUrl(), false).start();
					}
				}
			});
		}

	}

	/**
	 * The data argument is the ImageView given to startDownloadImage; the bitmap is applied,
	 * center-cropped, only on success with both view and bitmap non-null.
	 */
	@Override
	public void downloadCallback(String url, boolean isSucc, Bitmap b,
			Object data) {
		if (isSucc) {
			if (data != null) {
				ImageView view = (ImageView) data;
				if (b != null) {
					BitmapDrawable d = new BitmapDrawable(getResources(),
							b);
					
					view.setImageDrawable(d);
					view.setScaleType(ImageView.ScaleType.CENTER_CROP);
				}

			}
		}

	}

	/**
	 * Returns true for the back key and false for any other key, so back presses reaching here are
	 * reported as handled.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK){
			return true;
		}
		return false;
	}
}
