/*
 * Shows one question-and-answer row whose answer is folded open or shut by tapping the question.
 * initView inflates the row layout into this LinearLayout and binds its views, so it must run
 * before setData or setExpand touch them; both constructors call it first. setExpand swaps the
 * arrow image, shows or hides the answer, and writes the state back into the bound
 * ProductQuestionBean, so the bean carries the fold state. setExpandable turns tapping on or off,
 * and hides the arrow when tapping is off.
 */
package com.minofen.policy.product.component;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.policy.R;
import com.minofen.policy.product.component.bean.ProductQuestionBean;

public class ProductQuestionCell extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(R.id.question_text)
    TextView mQuestionText;

    @BindView(R.id.answer_text)
    TextView mAnswerText;

    @BindView(R.id.top_line)
    View mTopLine;

    @BindView(R.id.bottom_line)
    View mBottomLine;

    @BindView(R.id.arrow)
    ImageView arrowImage;

    /**
     * Bean that setExpand mirrors its state into; while it is null, setExpand changes only the
     * views.
     */
    ProductQuestionBean questionBean;

    /**
     * Read by the click handler; when false, tapping the question leaves the answer as it is.
     */
    boolean expandable = true;

    public ProductQuestionCell(Context context) {
        super(context);
        initView();
    }

    public ProductQuestionCell(Context context, ProductQuestionBean data) {
        super(context);
        initView();
        setData(data);
    }

    void initView() {
        // When the patch proxy reports the call as handled, the method returns without running its
        // own body; the same check opens every method here.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13634, new Class[0], void.class).isSupported) {
            return;
        }
        // attachToRoot is true, so the layout's views become children of this cell and
        // ButterKnife.bind can find them.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_product_question_item, this, true);
        ButterKnife.bind(this);
        mQuestionText.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 13642,
                        new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // The toggle reads the bean's stored state and passes its opposite, so an open
                // answer (isExpand true) leads to setExpand(false).
                if (expandable) {
                    setExpand(!questionBean.isExpand());
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    public void setExpandable(boolean expandable) {
        if (PatchProxy.proxy(new Object[]{new Byte(expandable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 13635,
                new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        this.expandable = expandable;
        if (expandable) {
            arrowImage.setVisibility(VISIBLE);
        } else {
            arrowImage.setVisibility(GONE);
        }
    }

    public void setExpand(boolean expand) {
        if (PatchProxy.proxy(new Object[]{new Byte(expand ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 13636,
                new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        if (expand) {
            arrowImage.setImageResource(R.drawable.arrow_gray_w18_h12_up);
            mAnswerText.setVisibility(VISIBLE);
        } else {
            arrowImage.setImageResource(R.drawable.arrow_gray_w18_h12_down);
            mAnswerText.setVisibility(GONE);
        }
        if (questionBean != null) {
            questionBean.setExpand(expand);
        }
    }

    public void setData(ProductQuestionBean questionBean) {
        if (PatchProxy.proxy(new Object[]{questionBean}, this, changeQuickRedirect, false, 13637,
                new Class[]{ProductQuestionBean.class}, void.class).isSupported) {
            return;
        }
        this.questionBean = questionBean;
        // With a null bean the field is cleared, but the texts and fold keep what they showed for
        // the previous bean.
        if (this.questionBean != null) {
            mQuestionText.setText(this.questionBean.getQuestion());
            // The answer is parsed as HTML, so markup in it is rendered as styled text rather than
            // shown literally.
            mAnswerText.setText(Html.fromHtml(this.questionBean.getAnswer()));
            // Restores the open state the bean carries, instead of leaving the views as they were
            // for the previous bean.
            setExpand(questionBean.isExpand());
        }
    }

    public void showTopLine() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13638, new Class[0], void.class).isSupported) {
            return;
        }
        if (null != mTopLine) {
            mTopLine.setVisibility(View.VISIBLE);
        }
    }

    public void hideTopLine() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13639, new Class[0], void.class).isSupported) {
            return;
        }
        if (null != mTopLine) {
            mTopLine.setVisibility(View.GONE);
        }
    }
}
