/*
 * Shows a popup anchored to a view, where the user picks reasons for dismissing an item and then
 * submits them. The constructor copies the reasons and builds a two-column grid. The grid's
 * adapter reports each selection change, which refreshes the title and button text. showAt
 * compares the space above and below the anchor with the estimated content height, picks a
 * direction, places the window there and plays the entry animation for that direction. Submitting
 * passes the current selection to the listener and closes the dialog.
 */
package com.minofen.insurance.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.minofen.base.utils.LogUtils;
import com.minofen.insurance.R;
import com.minofen.insurance.adapter.DelLabelAdapter;
import com.minofen.insurance.homepage.zixun.data.ZXDelLabelEntity;
import com.minofen.policy.tiger.view.GridSpacingItemDecoration;
import com.minofen.user.advert.ScreenUtils;

import java.util.ArrayList;

public class DeleteReasonDialog extends Dialog implements View.OnClickListener {
    //顶部区域控件
    private View rootView = null;
    private View arrowTop;
    private View arrowBottom;
    private TextView titleView;
    private TextView submitButton;
    private RecyclerView reasonList;

    //事件监听
    private OnReasonSubmitListener listener = null;

    /**
     * Private copy of the reasons passed in. The adapter shows it, and its size sets the row count
     * used when estimating the popup height.
     */
    private ArrayList<ZXDelLabelEntity> allReasons = new ArrayList<>();
    /**
     * Replaced with the adapter's selection on each change, so it stays empty until the user picks
     * something. Submitting with no pick passes an empty list.
     */
    private ArrayList<ZXDelLabelEntity> selectedReasons = new ArrayList<>();

    private DelLabelAdapter reasonAdapter;
    private Context context;

    /**
     * showAt sets this before it positions the window, and playArrowAnimation reads it afterwards,
     * so it must be assigned before the animation runs.
     */
    public int direction = 2;//1-弹框在上,2-弹框在下

    public interface OnReasonSubmitListener {
        void onSubmit(ArrayList<ZXDelLabelEntity> entityArrayList);
    }

    public DeleteReasonDialog(Context context, ArrayList<ZXDelLabelEntity> reasons, OnReasonSubmitListener submitListener) {
        super(context);
        this.context = context;
        if (allReasons == null)
            allReasons = new ArrayList<>();
        else
            allReasons.clear();
        // A null reasons argument leaves the list empty, so the grid has no rows instead of
        // failing.
        if (reasons != null) {
            allReasons.addAll(reasons);
        }
        this.listener = submitListener;

        // Views are built in the constructor, so the adapter and the text views already exist when
        // showAt or a selection change uses them.
        initViews();
    }


    private void initViews() {
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        // A transparent window background means only the layout's own drawing, such as the arrows,
        // is visible around the content.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.pop_delete_article_reason_layout);
        rootView = findViewById(R.id.pop_root);

        arrowTop = findViewById(R.id.pop_arrow_top);
        arrowBottom = findViewById(R.id.pop_arrow_bottom);
        titleView = (TextView) findViewById(R.id.pop_desc_title_tv);
        submitButton = (TextView) findViewById(R.id.pop_submit_btn);
        reasonList = (RecyclerView) findViewById(R.id.pop_reason_rv);
        submitButton.setOnClickListener(this);

        // The adapter receives allReasons itself, so the grid shows the same list that
        // calculateListHeight counts.
        reasonAdapter = new DelLabelAdapter(context, allReasons);
        reasonList.setLayoutManager(new GridLayoutManager(context, 2));
        // The spacing given to the decoration is the same pop_rv_gap_space dimension that
        // calculateListHeight adds per row. This keeps the estimated height close to the drawn
        // height.
        reasonList.addItemDecoration(new GridSpacingItemDecoration(2, (int) context.getResources().getDimension(R.dimen.pop_rv_gap_space), false));
        reasonList.setAdapter(reasonAdapter);
        reasonAdapter.setSelectionListener(new DelLabelAdapter.SelectionListener() {
            @Override
            public void onSelectionChanged() {
                DeleteReasonDialog.this.onSelectionChanged();
            }
        });
    }

    private void onSelectionChanged() {
        // Takes the adapter's current selection as a whole rather than tracking single toggles, so
        // the count shown always matches the adapter.
        selectedReasons = reasonAdapter.getSelectedEntities();

        updateTexts();
    }

    /**
     * 计算出当前内容总高度
     */
    private int calculateHeight() {
        // 箭头高度 * 2 + 顶部标题区域高度 + 列表高度 + 弹框预留间距
        return (int) context.getResources().getDimension(R.dimen.pop_arrow_height) * 2 + (int) context.getResources().getDimension(R.dimen.pop_top_height) + calculateListHeight()
                + ScreenUtils.dip2px(context, 7.0F) + ScreenUtils.dip2px(context, 5.0F) * 2;
    }

    /**
     * 计算列表的高度
     */
    private int calculateListHeight() {
        // 行数 * (每行高度 + 行间距)，每行2个item
        return ((allReasons.size() / 2 + allReasons.size() % 2) * ((int) context.getResources().getDimension(R.dimen.pop_list_item_height) + (int) context.getResources().getDimension(R.dimen.pop_rv_gap_space)));
    }

    /**
     * With no selection it shows the default prompt and the "not interested" label. Otherwise it
     * shows the count and switches the button to "confirm". For example, three picks give "已选 3
     * 个理由".
     */
    private void updateTexts() {
        if (selectedReasons == null || selectedReasons.isEmpty()) {
            titleView.setText("可选理由，精准屏蔽");
            submitButton.setText("不感兴趣");
        } else {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            SpannableString countString = new SpannableString(String.valueOf(selectedReasons.size()));
            // The span runs from 0 to the length of the count text, so only the digits are
            // coloured app green. The surrounding words are appended outside it.
            countString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.app_green)), 0, countString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append("已选 ").append(countString).append(" 个理由");
            titleView.setText(spannableStringBuilder);
            submitButton.setText("确定");
        }
    }

    /**
     * Loads the upward or downward entry animation to match direction, and clears it from rootView
     * once it ends. A direction other than 1 or 2 starts no animation.
     */
    private void playArrowAnimation() {
        Animation anim;
        switch (direction) {
            case 1: {
                anim = AnimationUtils.loadAnimation(context, R.anim.pop_del_up_show_anim);
                rootView.startAnimation(anim);
                anim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        rootView.clearAnimation();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                break;
            }
            case 2: {
                anim = AnimationUtils.loadAnimation(context, R.anim.pop_del_below_show_anim);
                rootView.startAnimation(anim);
                anim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        rootView.clearAnimation();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                break;
            }
        }
    }

    /**
     * Worked example: the usable height is 1800, the anchor top is 1200 and its height is 100, so
     * bottom is 500. If the content needs 700, that exceeds 500 and 1200 > 500, so direction is 1
     * and y becomes 1200 - 700 = 500. If the content needs 400, it fits, so direction is 2 and y
     * becomes 1300.
     */
    public void showAt(View anchor) {
        try {
            int[] aLocation = new int[2];
            ScreenUtils.getViewLocation(context, anchor, aLocation);
            // The usable height leaves out the status bar before measuring the space below the
            // anchor.
            int screenHeight = ScreenUtils.getScreenHeight(context) - ScreenUtils.getStatusBarHeight(context);
            int y = aLocation[1];
            int bottom = screenHeight - aLocation[1] - anchor.getMeasuredHeight();
            if (calculateHeight() > bottom) {
                // When the content does not fit below, the popup goes on whichever side has more
                // room. A tie keeps it below.
                direction = y > bottom ? 1 : 2;
            } else {
                direction = 2;
            }

            getWindow().getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // With TOP and RIGHT gravity, lp.x and lp.y are offsets from the top-right corner. The
            // full width with x = 0 therefore spans the screen.
            getWindow().setGravity(Gravity.RIGHT | Gravity.TOP);
            getWindow().setWindowAnimations(R.style.pop_fake_anim_style);

            //根据弹框方向计算纵坐标
            int x = 0;
            switch (direction) {
                case 1:
                    // display on the top
                    x = 0;
                    // Above the anchor, the popup's top is moved up by the full estimated height
                    // so that its bottom meets the anchor's top.
                    y = aLocation[1] - calculateHeight();
                    break;
                case 2:
                    // display on the bottom
                    x = 0;
                    y = aLocation[1] + anchor.getMeasuredHeight();
                    break;
            }
            lp.x = x;
            lp.y = y;
            getWindow().setAttributes(lp);
            show();
            // Runs after show() so that rootView is attached when its animation starts.
            playArrowAnimation();
        } catch (Exception e) {
            LogUtils.error("show pop error: " + e.toString());
        }
    }


    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void hide() {
        super.hide();
    }

    @Override
    public void onClick(View view) {
        // Only the submit button registers this listener.
        switch (view.getId()) {
            case R.id.pop_submit_btn:
                //提交
                if (listener != null) {
                    // Hands over the selection from the most recent adapter change, or the empty
                    // initial list.
                    listener.onSubmit(selectedReasons);
                }
                dismiss();
                break;
        }
    }

    @Override
    public void onWindowAttributesChanged(WindowManager.LayoutParams params) {
        super.onWindowAttributesChanged(params);
    }
}
