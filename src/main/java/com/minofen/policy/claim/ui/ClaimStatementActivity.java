/*
 * Shows a claim statement passed in the launching intent as formatted HTML text, with a close
 * control that goes back. parseIntent stores the KEY_CLAIM_STATEMENT extra in statement, and
 * initViews renders it and wires the close click. The screen has no presenter and loads no data.
 */
package com.minofen.policy.claim.ui;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.policy.R;

public class ClaimStatementActivity extends ActivityBase {
    public static final String ACTION_URI = "zaapp://zai.claim.statement";
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Read from the intent in parseIntent and rendered as HTML in initViews.
     */
    private String statement;

    @BindView(R.id.close)
    TextView mClose;

    @BindView(R.id.tv_claim_statement)
    TextView mClaimStatement;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_claim_statement;
    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter is used; the statement text comes only from the intent.
        return null;
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10001, new Class[0], void.class).isSupported) {
            return;
        }

        // The statement is parsed as HTML, so markup in the extra is rendered, not shown as raw
        // tags.
        mClaimStatement.setText(Html.fromHtml(statement));
        mClose.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 10003,
                        new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // Closing acts like the back key and leaves this screen.
                ClaimStatementActivity.this.onBackPressed();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void parseIntent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10002, new Class[0], void.class).isSupported) {
            return;
        }

        super.parseIntent();

        // Only this extra is read; nothing else in the intent affects the screen.
        statement = intent.getStringExtra("KEY_CLAIM_STATEMENT");
    }

    @Override
    public void initData() {
        // Nothing to load; all content comes from parseIntent.
        return;
    }
}
