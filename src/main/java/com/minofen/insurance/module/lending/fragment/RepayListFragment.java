/*
 * Lists the user's unsettled loans under a collapsing header that shows the current repay amount
 * and bill count. The list is requested from the module data service under the fragment's tag on
 * every onResume, and eventCallback hands a successful response to refreshUI, which fills the
 * header and gives the loan entries to RepayListAdapter. As the app bar collapses, an offset
 * listener fades the header line, tips and title with the scroll position. Each row shows one
 * loan's bills and a repay button whose state follows the loan's repayment status; its title opens
 * the transaction detail and its button opens RepaySelectActivity with the whole entry.
 */
package com.minofen.insurance.module.lending.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.StringUtils;
import com.minofen.appbasemodule.AppLog;
import com.google.gson.Gson;
import com.minofen.insurance.R;
import com.minofen.insurance.datatransaction.jsonbeans.RepayBean;
import com.minofen.insurance.module.fragment.FragmentBaseAll;
import com.minofen.insurance.module.lending.RepaySelectActivity;
import com.minofen.insurance.module.lending.TransactionDetailActivity;
import com.minofen.insurance.module.lending.adapter.BaseListAdapter;
import com.minofen.insurance.module.lending.adapter.ItemViewHolder;
import com.minofen.insurance.module.lending.customview.BillListView;

@LogPageName(name = "RepayListFragment")
public class RepayListFragment extends FragmentBaseAll implements
        View.OnClickListener {
    /**
     * Request tag and filter for eventCallback, equal to the simple class name.
     */
    private String tag = getClass().getSimpleName();

    private View rootView;
    // actionbar背景
    private AppBarLayout appBarLayout;
    private LinearLayout topLayout, bottomLayout;
    private Toolbar unusedToolbar, toolbar;
    private CollapsingToolbarLayout collapsingToolbarLayout;
    private LinearLayout unusedLayout, accountLayout;
    private TextView amountText;
    private TextView billNumberText;
    private TextView billTipsText;

    private View lineView;
    private ImageView statusIcon;
	private TextView titleText;

    private RecyclerView recyclerView;

    private RelativeLayout unusedRelativeLayout;
    private RelativeLayout netErrorLayout;

	/**
	 * Created in initRecycler during onCreateView, before onResume sends the first request that
	 * leads to refreshUI.
	 */
	private RepayListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The host's action bar is hidden because the layout supplies its own Toolbar with a back
        // arrow.
        showActionBar(false);
    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.fragment_repay_list, null);
		setUpRepayListViews();
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloads on every resume, so the header and list are fetched again when the user comes
		// back from a screen this fragment opened, such as a repayment.
		loadList();
	}

	private void setUpRepayListViews() {
		bindToolbarHeaderAndList();
	}

    private void bindToolbarHeaderAndList() {
        appBarLayout = (AppBarLayout) rootView
                .findViewById(R.id.appbar_layout);
		bottomLayout = (LinearLayout) rootView.findViewById(R.id.ll_bottom);
		topLayout = (LinearLayout) rootView.findViewById(R.id.ll_top);
        collapsingToolbarLayout = (CollapsingToolbarLayout) rootView
                .findViewById(R.id.collapsing_toolbar_layout);
        toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
		toolbar.setPadding(0,0,0,0);
		toolbar.setNavigationIcon(R.drawable.ease_back);
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The back arrow finishes the whole host activity rather than popping a fragment.
				getActivity().finish();
			}
		});
        appBarLayout
                .addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                    @Override
                    public void onOffsetChanged(AppBarLayout appBarLayout,
                                                int verticalOffset) {
                        int offset = appBarLayout.getTotalScrollRange();
                        // Alpha falls from 255 when expanded to near 0 when fully collapsed; e.g.
                        // with a scroll range of 300 and verticalOffset -150, -150*255 is -38250,
                        // divided by 300 truncates to -127, giving 255-127=128. Multiplying before
                        // dividing keeps integer truncation small.
                        int alpha = 255 - Math.abs(verticalOffset * 255 / offset);

                        // Small values snap to fully transparent; e.g. offset -295 of 300 gives
                        // 255-250=5, which becomes 0.
                        if(alpha < 10){
                            alpha =0;
						}
                        // All four views share the same alpha; the three texts stay white and the
                        // line keeps its RGB, only the transparency changes.
                        lineView.setBackgroundColor(Color.argb(alpha, 71, 235, 179));
                        billNumberText.setTextColor(Color.argb(alpha, 255, 255, 255));
                        billTipsText.setTextColor(Color.argb(alpha, 255, 255, 255));
						titleText.setTextColor(Color.argb(alpha, 255, 255, 255));

						AppLog.debug(tag + " toolbar:" + toolbar.getMeasuredHeight()
								+ " collapsing_toolbar_layout:" + collapsingToolbarLayout.getMeasuredHeight()
								+ " appBarLayout:" + appBarLayout.getMeasuredHeight()
								+ " ll_bottom:" + bottomLayout.getHeight()
								+ " verticalOffset:" + verticalOffset
								+ " offset:" + offset
								+ " alpha:" + alpha);
					}
                });

        // These fields are assigned after the offset listener is registered; the listener reads
        // them only when invoked, so it relies on no offset event arriving before these lines run.
        accountLayout = (LinearLayout) rootView.findViewById(R.id.ll_account);
        amountText = (TextView) rootView.findViewById(R.id.tv_amount);
        billNumberText = (TextView) rootView.findViewById(R.id.tv_bill_number);
        billTipsText = (TextView) rootView.findViewById(R.id.tv_bill_tips);
        lineView = rootView.findViewById(R.id.line_view);
		titleText = (TextView) rootView.findViewById(R.id.tv_title);

        // 需调用getStatusHeight来实现
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From Lollipop on, both header layouts get getStatusHeight() added to their top
            // margin; setMargins also sets their left, right and bottom margins to 0.
            CollapsingToolbarLayout.LayoutParams lp =
                    (CollapsingToolbarLayout.LayoutParams) accountLayout.getLayoutParams();
			lp.setMargins(0, lp.topMargin + getStatusHeight() , 0, 0);
            accountLayout.setLayoutParams(lp);

			CollapsingToolbarLayout.LayoutParams lp1 =
					(CollapsingToolbarLayout.LayoutParams) bottomLayout.getLayoutParams();
			lp1.setMargins(0, lp1.topMargin + getStatusHeight() , 0, 0);
			bottomLayout.setLayoutParams(lp1);
        }

        initRecycler();
    }

    /**
     * A null response changes nothing. The count text wraps totalRepayLoans, e.g. 3 gives
     * 共3笔未结清账单, and a null repay list keeps the adapter's current rows.
     */
    private void refreshUI(RepayBean.RepayListResponse response) {
		AppLog.debug("RepayListFragment refreshUI");
        if (response != null) {
            amountText.setText(response.getCurrentRepayAmount());
            billNumberText.setText("共" + response.getTotalRepayLoans() + "笔未结清账单");
            if (response.getRepayList() != null) {
                adapter.setData(response.getRepayList());
            }
        }
	}

    private void initRecycler() {
        recyclerView = (RecyclerView) rootView
                .findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager =
                new LinearLayoutManager(this.getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new RepayListAdapter(getContext());
        recyclerView.setAdapter(adapter);
    }

    /**
     * Progress is shown before the request; eventCallback hides it when the tagged result comes
     * back.
     */
    private void loadList() {
		showProgress(true);
		getModuleDataServiceMgr().requestRepayList(tag);
	}

    @Override
    public void onClick(View v) {
        // Only the view with id netErrorView triggers a reload; any other id does nothing.
        switch (v.getId()) {
            case R.id.netErrorView:
                loadList();
                break;
        }
    }

    /**
     * One row per RepayEntity, using item_borrow_lending.
     */
    public class RepayListAdapter extends
            BaseListAdapter<RepayBean.RepayEntity> {

        public RepayListAdapter(Context context) {
            super(context);
        }

        @Override
        public int getItemLayoutId() {
            return R.layout.item_borrow_lending;
        }

        @Override
        public void bindItem(ItemViewHolder holder, final int position) {
            RelativeLayout vTitle = holder.getView(R.id.rl_title);
            final Button btRepay = holder.getView(R.id.btn_repay);
            TextView tvCount = holder.getView(R.id.tv_borrow_number);
            TextView tvDate = holder.getView(R.id.tv_borrow_date);
            final BillListView billListView = holder.getView(R.id.bill_list_view);
            // Click handlers below fetch getData().get(position) again at click time, so they
            // act on whatever is at that index then.
            final RepayBean.RepayEntity entity = getData().get(position);
            // A null entry leaves the whole row as last bound and attaches no listeners.
            if (entity != null) {
                tvCount.setText("借款 " + entity.getLoanAmount());
                tvDate.setText(entity.getLoanDate() + " 借");
                billListView.setHasBackground(true);
                // A non-empty repayment status is passed to BillListView along with the bills so
                // the stages are drawn in that mode; otherwise only the bills are set.
                if (!StringUtils.isEmpty((CharSequence) entity
                        .getRepaymentStatus())) {
                    billListView.setStagesWithMode(entity.getBillList(), entity.getRepaymentStatus());
                } else {
                    billListView.setStages(entity.getBillList());
                }

                // 借款标题栏跳转 -> 订单详情页
                vTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RepayBean.RepayEntity entity = getData()
                                .get(position);
                        if (entity != null) {
                            Intent intent = new Intent(getContext(),
                                    TransactionDetailActivity.class);
                            // The detail screen receives only the order number, under the key
                            // KEY_PAY_ORDER_NO.
                            intent.putExtra("KEY_PAY_ORDER_NO",
                                    entity.getPayOrderNo());
                            startActivity(intent);
                        }
                    }
                });

                if (entity != null) {
                    // Status "0" disables the button and, when a repayment date exists, shows the
                    // expected date in hint grey; with no date the text and color are not set
                    // here. Status "1" and a null status both enable it as 去还款. Any other value
                    // leaves the button's state, text and color as they were.
                    if (entity.getRepaymentStatus() != null) {
                        String repayStatus = entity.getRepaymentStatus();
                        if ("0".equals(repayStatus)) {
                            btRepay.setEnabled(false);
                            String tobeRepaidDate = entity.getRepaymentDate();
                            if (!TextUtils.isEmpty(tobeRepaidDate)) {
                                btRepay.setText("预计于"
                                    + entity.getRepaymentDate() + "可进行还款");
                                btRepay.setTextColor(getActivity()
                                        .getResources().getColor(R.color.text_hint_gray));
                            }
                        } else if ("1".equals(repayStatus)) {
                            btRepay.setEnabled(true);
                            btRepay.setText("去还款");
                            btRepay.setTextColor(getActivity().getResources().getColor(
                                    R.color.repay_list_bt_repay));
                        }
                    } else {
                        btRepay.setEnabled(true);
                        btRepay.setText("去还款");
                        btRepay.setTextColor(getActivity().getResources().getColor(
                                R.color.repay_list_bt_repay));
                    }
                }

                btRepay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RepayBean.RepayEntity entity = getData()
                                .get(position);
                        if (entity != null) {
                            Intent intent = new Intent(getContext(),
                                    RepaySelectActivity.class);
                            // The whole entry goes into the extra under "repay_entity", so
                            // RepayEntity must be Serializable or Parcelable for this putExtra
                            // call to compile.
                            intent.putExtra("repay_entity", entity);
                            startActivity(intent);
                        }
                    }
                });
            }
        }
    }

    @Override
    public boolean eventCallback(int eventID, Object eventTag, int resultCode,
                                 String resultMsg, Object data) {


        // Events for other tags pass straight through to the base class.
        if (tag.equals(eventTag)) {
            AppLog.debug(tag + " eventID:" + eventID + "," + "eventTag:" + eventTag + ","
                    + "resultCode:" + resultCode + "," + "resultMsg:" + resultMsg);
            showProgress(false);
            // Code 0 is success; -2, -3 and every other nonzero code show resultMsg, and the list
            // keeps its current rows.
            if (resultCode == 0) {
                @SuppressWarnings("unchecked") RepayBean.RepayListResponse tData =
                        (RepayBean.RepayListResponse) data;
                Gson gsonInstance = new Gson();
                AppLog.debug(tag + " " + gsonInstance.toJson(tData));

                if (data != null) {
                    refreshUI(tData);
                }
            } else if (resultCode == -2 || resultCode == -3) {
                // 请求失败
                showResultInfo(resultMsg);
            } else {
                // 请求失败
                showResultInfo(resultMsg);
            }
        }
        // The event is forwarded to the base class whether or not the tag matched.
        return super.eventCallback(eventID, eventTag, resultCode, resultMsg, data);
    }
}
