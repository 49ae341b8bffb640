/*
 * Screen for entering an emergency contact that passes its work to a SetContactController. The
 * bound views are public, so code outside this class, such as the controller created with this
 * fragment, can reach them. The next button calls the controller's onNext.
 */
package com.minofen.insurance.module.papa.fragment;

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
import com.minofen.insurance.module.papa.compnoent.SetContactController;

public class PapaSetContactFragment extends FragmentBaseAll {
    @Bind(R.id.rightline)
    public View mRightLine;
    @Bind(R.id.rightcircle)
    public View mRightCircle;
    @Bind(R.id.righttext)
    public TextView mRightText;
    @Bind(R.id.next_btn)
    public View mNextBtn;
    @Bind(R.id.et_phoneno)
    public EditText mEditTextPhone;
    @Bind(R.id.et_name)
    public EditText mEditTextName;

    private SetContactController presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_papa_setcontact, null);
        // Binding runs before the controller is built, so the views are already set when the
        // controller receives this fragment.
        ButterKnife.bind(this, view);
        presenter = new SetContactController(this).init("设置紧急联系人");
        return view;
    }

    @OnClick({R.id.next_btn})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.next_btn:
                // onNext does the next-step handling; this fragment adds nothing before or after
                // it.
                presenter.onNext();
                break;

            default:
                break;
        }

    }


}
