/*
 * Binds AddCertFragment's three views from its inflated layout. Each required id is found, cast,
 * and stored in the matching public field, and clicks on the certificate-type view go through a
 * debouncing listener to onViewClicked. unbind clears the three fields again.
 */
package com.minofen.insurance.module.contact.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.minofen.insurance.R;

public class AddCertFragment$$ViewBinder<T extends AddCertFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails, naming the quoted description, if the id is absent; castView
        // does the same if the view has the wrong type.
        view = finder.findRequiredView(source, R.id.ed_name, "field 'etName'");
        target.etName = (EditText) finder.castView(view, R.id.ed_name, "field 'etName'");
        view = finder.findRequiredView(source, R.id.et_certtype, "field 'etCerttype' and method 'onViewClicked'");
        target.etCerttype = (TextView) finder.castView(view, R.id.et_certtype, "field 'etCerttype'");
        // The debouncing listener drops rapid repeat clicks before calling the fragment's handler
        // with the clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.et_certnum, "field 'etCertnum'");
        target.etCertnum = (EditText) finder.castView(view, R.id.et_certnum, "field 'etCertnum'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields stops the fragment from holding views after they are torn down.
        target.etName = null;
        target.etCerttype = null;
        target.etCertnum = null;
    }
}
