/*
 * Keeps the borrow amount in an EditText and a MySeekBar in step, clamps it to the limits and asks
 * BorrowMoneyActivity to recalculate the repayment plan. Typing is debounced: each edit cancels
 * the pending commit, and commitRunnable runs a second after the text settles to validate with
 * toasts and call startCalculate. Seek bar moves apply the value without toasts, and
 * suppressTextWatch stops commits from being scheduled during a drag. Releasing the bar triggers
 * the recalculation.
 */
package com.minofen.finance.msj.component;

import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.minofen.base.mvp.BaseActivity;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.StringUtil;
import com.minofen.base.utils.ToastUtil;
import com.minofen.finance.R;
import com.minofen.finance.msj.ui.borrow.BorrowMoneyActivity;

import java.math.BigDecimal;

public class BorrowMoneyChangeCountDelegate extends BaseDelegate implements MySeekBar.OnStateChangeListener {
    @BindView(R.id.edit_borrow_money_count)
    EditText mBorrowEdit;
    @BindView(R.id.borrow_seekbar)
    MySeekBar mySeekBar;
    @BindView(R.id.limit_text)
    TextView mLimitText;
    /**
     * Default upper bound until setLimit replaces it; minAmount stays fixed at 1000.
     */
    private int maxAmount = 10000;
    private int minAmount = 1000;
    private Runnable commitRunnable;
    BorrowMoneyActivity activity;

    /**
     * Bound to the Looper of the constructing thread, so the delegate must be built on a thread
     * with a Looper, normally the main thread, where commitRunnable then runs.
     */
    private Handler handler = new Handler();

    /**
     * True while the seek bar is being dragged, so text written from progress changes schedules no
     * commit.
     */
    private boolean suppressTextWatch = false;

    public BorrowMoneyChangeCountDelegate(BaseActivity presenter, View layout) {
        super(presenter, layout);
        activity = (BorrowMoneyActivity) this.presenter;
        commitRunnable = new Runnable() {
            @Override
            public void run() {
                String value = mBorrowEdit.getText().toString();
                commitAmount(value);
            }
        };
        mBorrowEdit.addTextChangedListener(textWatcher);
        mySeekBar.setOnStateChangeListener(this);

        // Starts a calculation at once with whatever the edit box holds.
        notifyActivity();
    }

    /**
     * 应用借款金额
     * 1.控制借款金额合法性（校验成功更新ui）
     * 2.输入校验失败更新ui
     */
    private void applyAmount(String value, boolean showToast) {
        // Every branch writes both the seek bar and the edit box. A value that is not a multiple
        // of 100 is rounded down: with limit 12345, an input of 20000 becomes 12300, and 1550
        // becomes 1500. An empty value or one below 1000 becomes minAmount. Toasts appear only
        // when showToast is set and the activity is not finishing.
        if (TextUtils.isEmpty(value)) {
            if (!presenter.isFinishing() && showToast) {
                ToastUtil.showToast(R.string.borrow_money_less);
            }
            mySeekBar.setProgress(minAmount);
            setEditAmount(minAmount);

        } else {
            int intValue = StringUtil.parseIntOr(value, 0);
            if (intValue > maxAmount) {
                if (!presenter.isFinishing() && showToast) {
                    ToastUtil.showToast(R.string.borrow_money_limit);
                }
                if (maxAmount % 100 == 0) {
                    mySeekBar.setProgress(maxAmount);
                    setEditAmount(maxAmount);

                } else {
                    mySeekBar.setProgress(maxAmount / 100 * 100);
                    setEditAmount(maxAmount / 100 * 100);
                }
            } else if (intValue < minAmount) {
                if (!presenter.isFinishing() && showToast) {
                    ToastUtil.showToast(R.string.borrow_money_less);
                }
                mySeekBar.setProgress(minAmount);
                setEditAmount(minAmount);

            } else if (intValue % 100 == 0) {
                setEditAmount(intValue);
                mySeekBar.setProgress(intValue);
            } else {
                if (!presenter.isFinishing() && showToast) {
                    ToastUtil.showToast(R.string.borrow_money_must_thound);
                }
                mySeekBar.setProgress(intValue / 100 * 100);
                setEditAmount(intValue / 100 * 100);
            }
        }
    }

    private void commitAmount(String value) {
        // Validation runs before notifyActivity so the calculation sees the corrected text. If the
        // correction changes the text, the watcher may schedule one more commit, which then finds
        // a valid value and writes identical text, so no further commit follows.
        applyAmount(value, true);
        notifyActivity();
    }

    /**
     * 滚动条松开后通知activity重新计算
     */
    private void syncInput(int value) {
        try {
            if (String.valueOf(value).equals(mBorrowEdit.getText())) {
                return;
            }
        } catch (Exception e) {
        }
        notifyActivity();
    }

    /**
     * 通知activity更新计算还款计划
     */
    private void notifyActivity() {
        BorrowMoneyActivity mActivity = (BorrowMoneyActivity) presenter;
        // Passes the edit text as it stands, which includes any correction made before this call.
        mActivity.startCalculate(mBorrowEdit.getText().toString());
    }

    /**
     * 设置edit值
     */
    private void setEditAmount(int value) {
        mBorrowEdit.setText(String.valueOf(value));
        // Moving the cursor to the end makes further typing append after the value set here.
        mBorrowEdit.setSelection(
                mBorrowEdit.getText().toString().length());
    }

    @Override
    public void onResponse(ResponseBase data) {
        //ignore
    }

    /**
     * 设置最大额度
     */
    public void setLimit(String limit) {
        if (!TextUtils.isEmpty(limit)) {
            mLimitText.setText("" + limit);
            // BigDecimal accepts decimal strings and intValue drops the fraction, so "8000.50"
            // gives a limit of 8000 while the label shows the string unchanged.
            int value = new BigDecimal(limit).intValue();
            mySeekBar.setBorrowLimit(value);
            maxAmount = value;
        }
    }

    /**
     * seekbar 滚动回调
     */
    @Override
    public void onProgressChanged(int progress) {
        BorrowMoneyActivity mActivity = (BorrowMoneyActivity) presenter;
        // Hides the soft keyboard, then applies the progress without toasts; any exception from
        // applying it is swallowed.
        mActivity.dismisSoft(mySeekBar);
        try {
            applyAmount(String.valueOf(progress), false);
        } catch (Exception e) {
        }
    }

    @Override
    public void onDragStateChanged(boolean isDragging) {
        this.suppressTextWatch = isDragging;
    }

    private TextWatcher textWatcher = new TextWatcher() {
        // Text before the latest change, compared in afterTextChanged so that writing identical
        // text schedules nothing.
        String previousText;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int
                after) {
            previousText = s.toString();
        }

        @Override
        public void onTextChanged(CharSequence sequence, int start, int before, int count) {
            if (commitRunnable != null) {
                // Cancelling here restarts the delay on every change: typing 1, 15 and 150 in
                // quick succession leaves one commit, a second after the last key.
                handler.removeCallbacks(commitRunnable);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (presenter != null) {
                if (!suppressTextWatch) {
                    // No commit is scheduled while isKeyboardShown reports true.
                    boolean isUpdating = activity.isKeyboardShown();
                    if (!isUpdating) {
                        if (!previousText.equals(s.toString())) {
                            handler.postDelayed(commitRunnable, 1000);
                        }

                    }

                }
            }
        }
    };

    public void commitEdit() {
        // Commits the current text immediately instead of waiting for the delay.
        commitAmount(mBorrowEdit.getText().toString());
    }

    @Override
    public void onProgressReleased(int progress) {
        // Release is the point where the activity is asked to recalculate; progress changes during
        // the drag only update the fields.
        syncInput(progress);
    }

    public String getAmount() {
        return mBorrowEdit.getText().toString();
    }
}
