/*
 * Builds a question block for a product from a ProductQuestionList: a title, up to five question
 * rows, a link to the full list when there are more, and an optional HTML section. setData
 * rebuilds the block only when it is given a different list object. It does this through initView,
 * which clears all children, inflates the layout again and re-binds the views, so repeated
 * rebuilds do not stack copies. Tapping the more link starts ProductDetailQuestionActivity with
 * the whole question list.
 */
package com.minofen.policy.product.component;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.policy.R;
import com.minofen.policy.product.component.bean.ProductQuestionBean;
import com.minofen.policy.product.component.bean.ProductQuestionList;
import com.minofen.policy.product.ui.ProductDetailQuestionActivity;

import java.util.ArrayList;

public class ProductQuestionListComponent extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(R.id.component_title)
    TextView componentTitle;

    @BindView(R.id.content_view)
    LinearLayout contentLayout;

    @BindView(R.id.question_more_layout)
    LinearLayout questionMoreLayout;

    @BindView(R.id.question_more_text)
    TextView questionMoreText;

    @BindView(R.id.web_fragment)
    LinearLayout webFragment;

    /**
     * List last passed to setData; it is compared by reference, so an equal but new list object
     * still triggers a full rebuild.
     */
    ProductQuestionList data;

    public ProductQuestionListComponent(Context context) {
        this(context, null);
    }

    public ProductQuestionListComponent(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Nothing is inflated at construction; the layout appears only when setData first calls
        // initView.
        this.setOrientation(VERTICAL);
    }

    public void setData(ProductQuestionList data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 13644,
                new Class[]{ProductQuestionList.class}, void.class).isSupported) {
            return;
        }
        if (this.data != data) {
            this.data = data;
            initView();
        }
    }

    void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13645, new Class[0], void.class).isSupported) {
            return;
        }
        // Removing every child before inflating discards the previous layout and its rows, so the
        // views ButterKnife.bind then finds belong to the fresh copy.
        removeAllViews();
        inflate(getContext(), R.layout.product_detail_questions_layout, this);
        ButterKnife.bind(this);
        componentTitle.setText("常见问题");
        // Hidden by default, and shown below only when the list holds more than five questions.
        questionMoreLayout.setVisibility(GONE);
        final ArrayList<ProductQuestionBean> questions = data.getQuestions();
        if (null != questions) {
            // Only the first five questions are shown inline; the full list opens in its own screen
            if (questions.size() > 5) {
                questionMoreLayout.setVisibility(VISIBLE);
                questionMoreText.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 13646,
                                new Class[]{View.class}, void.class).isSupported) {
                            return;
                        }
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        Intent intent = new Intent(getContext(), ProductDetailQuestionActivity.class);
                        // The whole list, not just the five rows shown, is passed to the activity
                        // under KEY_QUESTION_LIST.
                        intent.putExtra("KEY_QUESTION_LIST", questions);
                        getContext().startActivity(intent);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }
            // Counts the rows added; the loop stops once index reaches 5, so a list of eight
            // questions shows rows 0 to 4 plus the more link.
            int index = 0;
            for (ProductQuestionBean questionBean : questions) {
                if (index >= 5) {
                    break;
                }
                ProductQuestionCell questionCell = new ProductQuestionCell(getContext(), questionBean);
                contentLayout.addView(questionCell);
                // Only the first row shows its top divider and starts open; every later row hides
                // the divider and starts folded. Since setExpand writes back, this also overwrites
                // the expand state stored in each bean.
                if (index == 0) {
                    questionCell.showTopLine();
                    questionCell.setExpand(true);
                } else {
                    questionCell.hideTopLine();
                    questionCell.setExpand(false);
                }
                ++index;
            }
        }

        // The list's title is treated as HTML content and, when it is non-empty, rendered in a
        // ProductWebViewComponent added to webFragment.
        String htmlContent = data.getTitle();
        if (!TextUtils.isEmpty(htmlContent)) {
            ProductWebViewComponent webViewComponent = new ProductWebViewComponent(getContext(), htmlContent);
            webFragment.addView(webViewComponent);
        }
    }
}
