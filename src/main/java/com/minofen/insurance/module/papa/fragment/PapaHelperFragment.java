/*
 * Shows a usage screen whose action button appears only while
 * PapaSettingState.PapaWarnValues.isConfigured is false. onCreateView binds the layout and sets
 * the container's visibility once. The button starts PapaSetContactActivity with a copy of the
 * host activity's intent, so the next screen receives the same extras.
 */
package com.minofen.insurance.module.papa.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.minofen.insurance.R;
import com.minofen.insurance.module.fragment.FragmentBaseAll;
import com.minofen.insurance.module.papa.activity.PapaSetContactActivity;
import com.minofen.insurance.module.papa.compnoent.PapaSettingState;

import com.minofen.insurance.delegate.ActionDelegate;

public class PapaHelperFragment extends FragmentBaseAll {
    private ActionDelegate presenter;

    @Bind(R.id.btn_container)
    View mBtnContainer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_papa_helper, null);
        presenter = new ActionDelegate<>(this).init("一键求助使用方法");
        // Binding must come before updateButtonVisibility, which uses mBtnContainer.
        ButterKnife.bind(this, view);

        // Checked only when the view is created; if isConfigured changes while the view exists,
        // the visibility stays as it was.
        updateButtonVisibility();

        return view;
    }

    private void updateButtonVisibility() {
        if (PapaSettingState.PapaWarnValues.isConfigured) {
            // GONE rather than INVISIBLE, so the hidden container takes no layout space.
            mBtnContainer.setVisibility(View.GONE);
        } else {
            mBtnContainer.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.btn})
    void onClick(View view) {
        switch (view.getId()) {

            case R.id.btn:
                // Copying the intent keeps its action, extras and flags; setClass then replaces
                // only the target component.
                Intent intent = new Intent(getActivity().getIntent());
                intent.setClass(getContext(), PapaSetContactActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }

    }

}
