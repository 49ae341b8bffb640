/*
 * Connects a ProductQuestionCell to its question and answer texts, top and bottom divider lines
 * and arrow image, found by id in a source view, and releases them in unbind. unbind may run only
 * once; a second call throws IllegalStateException.
 */
package com.minofen.policy.product.component;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.policy.R;

public class ProductQuestionCell_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ProductQuestionCell target;

    @UiThread
    public ProductQuestionCell_ViewBinding(ProductQuestionCell target, View source) {
        this.target = target;
        target.mQuestionText = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.question_text, "field 'mQuestionText'", TextView.class);
        target.mAnswerText = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.answer_text, "field 'mAnswerText'", TextView.class);
        // The divider lines are looked up as plain View with findRequiredView, so no class is
        // checked for them, while the other three are checked as TextView or ImageView.
        target.mTopLine = butterknife.internal.Utils.findRequiredView(source, R.id.top_line, "field 'mTopLine'");
        target.mBottomLine = butterknife.internal.Utils.findRequiredView(source, R.id.bottom_line, "field 'mBottomLine'");
        target.arrowImage = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.arrow, "field 'arrowImage'", ImageView.class);
    }

    @Override
    public void unbind() {
        ProductQuestionCell target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mQuestionText = null;
        target.mAnswerText = null;
        target.mTopLine = null;
        target.mBottomLine = null;
        target.arrowImage = null;
    }
}
