/*
 * Drives the borrow-time and repayment-method rows and the interest figure on the borrowing
 * screen. BorrowMoneyActivity receives both rows' clicks and passes calculation results to
 * onResponse. It also switches the rows with showCaluateState while a calculation runs.
 */
package com.minofen.finance.msj.component;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.minofen.base.mvp.BaseActivity;
import com.minofen.base.network.ResponseBase;
import com.minofen.finance.R;
import com.minofen.finance.msj.data.RepayPlanCaluateInfo;
import com.minofen.finance.msj.ui.borrow.BorrowMoneyActivity;

public class BorrowMoneyAccountDelegate extends BaseDelegate {

    @BindView(R.id.borrow_time_text)
    TextView mBorrowTime;
    @BindView(R.id.borrow_time_layout)
    View mBorrowTimeLayout;
    @BindView(R.id.borrow_money_howto_still_layout)
    View mHowToRepayLayout;
    @BindView(R.id.howto_still_text)
    TextView mHowStill;

    @BindView(R.id.load_img_text)
    LoadingImgMultTextView mLoadImgText;

    @BindView(R.id.borrow_time_gotoimage)
    ImageView mBorrowTimeImag;

    @BindView(R.id.howto_still_gotoimage)
    ImageView mHowStillImage;

    /**
     * The bound fields are used right after super returns, so the base constructor must have bound
     * them. presenter must be a BorrowMoneyActivity or the cast fails. The interest shows "--"
     * until the first result arrives.
     */
    public BorrowMoneyAccountDelegate(BaseActivity presenter, View layout) {
        super(presenter, layout);
        BorrowMoneyActivity mActivity = (BorrowMoneyActivity) presenter;
        mBorrowTimeLayout.setOnClickListener(mActivity);
        mHowToRepayLayout.setOnClickListener(mActivity);
        mLoadImgText.setImageDrable(R.drawable.mine_anim_loading);
        mLoadImgText.showText();
        mLoadImgText.setTextView("--");
    }

    /**
     * 利息
     */
    @Override
    public void onResponse(ResponseBase data) {
        // A null result or a null grossInterest leaves the current text in place.
        RepayPlanCaluateInfo interest = (RepayPlanCaluateInfo) data;
        if (interest != null) {
            if (interest.grossInterest != null) {
                mLoadImgText.setTextView(interest.grossInterest);
                mLoadImgText.showText();
            }
        }
    }

    public void showCaluateState(BorrowMoneyActivity.CaluateSate state) {
        // LOADING disables both rows and hides their arrows so nothing changes mid-calculation,
        // and SUCCESS enables both. FAIL shows the arrows again and keeps the time row usable but
        // leaves the repayment-method row disabled.
        switch (state) {
            case LOADING:
                mLoadImgText.showLoading();
                mBorrowTimeLayout.setEnabled(false);
                mHowToRepayLayout.setEnabled(false);
                mBorrowTimeImag.setVisibility(View.INVISIBLE);
                mHowStillImage.setVisibility(View.INVISIBLE);
                break;
            case SUCCESS:
                mLoadImgText.showText();
                mBorrowTimeLayout.setEnabled(true);
                mHowToRepayLayout.setEnabled(true);
                mBorrowTimeImag.setVisibility(View.VISIBLE);
                mHowStillImage.setVisibility(View.VISIBLE);
                break;
            case FAIL:
                mLoadImgText.showText();
                mBorrowTimeLayout.setEnabled(true);
                mHowToRepayLayout.setEnabled(false);
                mBorrowTimeImag.setVisibility(View.VISIBLE);
                mHowStillImage.setVisibility(View.VISIBLE);
                break;
        }
    }

    public void setBorrowTime(String string) {
        // Concatenating with "" makes a null argument show as "null".
        mBorrowTime.setText("" + string);
    }
}
