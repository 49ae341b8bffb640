/*
 * Shows up to two clause titles from a list of key/value entries, and when one is tapped opens a
 * confirm dialog with that clause's key as its title and its value as its body. The component
 * starts hidden in initViews, and only setClauses makes it visible. The dialog is built on each
 * tap by showClauseDialog, using the context kept by the base class.
 */
package com.minofen.policy.detail.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.minofen.base.views.dialog.ConfirmDialog;
import com.minofen.policy.R;
import com.minofen.policy.detail.data.NewPolicyCommonKVDto;

import java.util.ArrayList;

public class NewPolicyDetailClauseComponent extends PolicyDetailBaseComp<ArrayList<NewPolicyCommonKVDto>> {

    public NewPolicyDetailClauseComponent(Context context) {
        super(context);
    }

    public NewPolicyDetailClauseComponent(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NewPolicyDetailClauseComponent(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * tv1 shows the key of the first clause and tv2 the key of the second; the binding class fills
     * both during the base class's init.
     */
    @BindView(R.id.law_issue)
    TextView tv1;

    @BindView(R.id.argument)
    TextView tv2;

    @Override
    public int getLayoutId() {
        return R.layout.layout_new_policydetail_caluse;
    }

    @Override
    void initViews() {
        // Kept hidden until setClauses receives at least one clause.
        setVisibility(View.GONE);
    }

    @Override
    public ComponentCode getCode() {
        return ComponentCode.CLAUSE;
    }

    /**
     * Only the first two entries are read, so with three clauses the third is never shown.
     */
    public void setClauses(ArrayList<NewPolicyCommonKVDto> clauses) {
        // A null or empty list hides the component and returns early.
        if(clauses == null || clauses.size() == 0) {
            setVisibility(View.GONE);
            return;
        } else {
            setVisibility(View.VISIBLE);
        }

        // A null first entry leaves tv1 with whatever text and click listener it had before.
        if(clauses.size() > 0 && clauses.get(0) != null) {
            showText(tv1, clauses.get(0).key);
            tv1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener reads from the passed list at tap time, so the dialog reflects
                    // the list's contents then, not when this method ran.
                    showClauseDialog(clauses.get(0));
                }
            });
        }

        if(clauses.size() > 1 && clauses.get(1) != null) {
            showText(tv2, clauses.get(1).key);
            tv2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showClauseDialog(clauses.get(1));
                }
            });
        } else {
            // With no usable second clause, tv2 is emptied and made unclickable so that an entry
            // from an earlier call does not linger; its visibility is not changed.
            tv2.setText(null);
            tv2.setOnClickListener(null);
        }
    }

    /**
     * The listener fills each part of the dialog when the dialog asks for it; a null item leaves
     * the title and content unset.
     */
    void showClauseDialog(NewPolicyCommonKVDto item){
        ConfirmDialog dialog = new ConfirmDialog();
        ConfirmDialog.ConfirmDialogListener listener = new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void bindTitle(TextView textview) {
                if(item != null) {
                    showText(textview, item.key);
                }
            }

            @Override
            public void bindContent(TextView content) {
                if(item != null) {
                    showText(content, item.value);
                }
            }

            @Override
            public void bindConfirm(TextView confirm) {
                // The confirm button gets a fixed label and, like the cancel button, only
                // dismisses the dialog.
                confirm.setText("我知道了");
                confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }

            @Override
            public void bindCancel(TextView cancel) {
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }

            // The divider is left as the dialog lays it out.
            @Override
            public void bindHorizontalDivider(View horizontalDivider) {

            }
        };

        dialog.show(context, listener);
    }
}
