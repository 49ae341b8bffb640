/*
 * Shows the stored emergency contact read-only, with a button to edit it. showContact copies the
 * name and phone from PapaSettingState.PapaWarnValues into two text views. The button opens
 * PapaContactEditorActivity and finishes the current activity.
 */
package com.minofen.insurance.module.papa.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.minofen.insurance.R;
import com.minofen.insurance.module.fragment.FragmentBaseAll;
import com.minofen.insurance.module.papa.activity.PapaContactEditorActivity;
import com.minofen.insurance.module.papa.compnoent.PapaSettingState;

import com.minofen.insurance.delegate.ActionDelegate;

public class PapaContactFragment extends FragmentBaseAll {
    private ActionDelegate presenter;

    @Bind(R.id.tv1)
    TextView mName;
    @Bind(R.id.tv2)
    TextView mPhone;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_papa_contact, null);
        // Must precede showContact, which writes to mName and mPhone.
        ButterKnife.bind(this, view);
        showContact();
        return view;
    }

    private void showContact() {
        presenter = new ActionDelegate<>(this).init("紧急联系人");
        // Values are taken once at creation; the screen does not refresh if PapaWarnValues changes
        // later.
        mPhone.setText(PapaSettingState.PapaWarnValues.contactPhone);
        mName.setText(PapaSettingState.PapaWarnValues.contactName);
    }

    @OnClick({R.id.bottom_btn})
    void onClick(View view) {
        Intent intent = new Intent(getContext(), PapaContactEditorActivity.class);
        startActivity(intent);
        // Because this activity is closed, leaving the editor returns to whatever lies below it
        // rather than to this screen.
        getActivity().finish();
    }
}
