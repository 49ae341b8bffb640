/*
 * A fragment for adding certificate details. It inflates its layout and binds the name,
 * certificate-type and certificate-number views. It then creates a helper that sets the title, and
 * passes taps on the certificate-type view to that helper for selection.
 */
package com.minofen.insurance.module.contact.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.minofen.insurance.R;
import com.minofen.insurance.module.fragment.FragmentBaseAll;

import com.minofen.insurance.module.contact.helper.AddCertHelper;

public class AddCertFragment extends FragmentBaseAll {


    @Bind(R.id.ed_name)
    public EditText etName;
    @Bind(R.id.et_certtype)
    public TextView etCerttype;
    @Bind(R.id.et_certnum)
    public EditText etCertnum;
    private AddCertHelper titleHelper;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without a parent, so the root's layout params come from the caller that
        // attaches the view.
        View view = inflater.inflate(R.layout.fragment_addcert, null);
        ButterKnife.bind(this, view);

        // The helper is created after binding, so the bound fields are already set when it is
        // built.
        titleHelper = new AddCertHelper(this).setTitle("添加证件信息");
        return view;
    }


    @OnClick(R.id.et_certtype)
    public void onViewClicked(View view) {
        // The cast holds because the binding attaches this handler only to the et_certtype view,
        // which is a TextView.
        titleHelper.selectCertType((TextView) view);
    }
}
