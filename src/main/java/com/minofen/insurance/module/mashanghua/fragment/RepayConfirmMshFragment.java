/*
 * Shows the repayment confirmation screen with a two-column table of installment cells. initViews
 * fills the table through InstallmentAdapter with five plain Object items, each drawn from the
 * item_fenqi layout. onResume and taps on the error view call loadData. eventCallback hides the
 * progress for replies tagged with the class's simple name, then passes every event to the base
 * class.
 */
package com.minofen.insurance.module.mashanghua.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;

import com.minofen.insurance.R;
import com.minofen.insurance.module.fragment.FragmentBaseAll;
import com.minofen.insurance.module.lending.adapter.TableAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述： 还款确认界面
 */
public class RepayConfirmMshFragment extends FragmentBaseAll {
    private View rootView;
    private View netErrorView;
    /**
     * Compared with the event tag in eventCallback.
     */
    private String className = getClass().getSimpleName();
    private TableLayout tableLayout;
    private InstallmentAdapter installmentAdapter;


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        showBackIcon();
        setActionBarTitle("还款确认");
        getActivity().getIntent();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_repay_confirm_msh, container, false);
        initViews();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }

    private void initViews() {
        netErrorView = rootView.findViewById(R.id.netErrorView);
        netErrorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
        tableLayout = (TableLayout) rootView.findViewById(R.id.tableLayout);
        // The 2 is the column count handed to TableAdapter.
        installmentAdapter = new InstallmentAdapter(2, tableLayout, getContext());
        List<Object> list = new ArrayList<>();
        // These objects carry no data. createItemView checks only that an item is non-null, so all
        // five items produce identical item_fenqi views.
        list.add(new Object());
        list.add(new Object());
        list.add(new Object());
        list.add(new Object());
        list.add(new Object());
        installmentAdapter.setItems(list);
    }

    private void loadData() {

    }

    @Override
    public boolean eventCallback(int eventID, Object eventTag, int resultCode, String resultMsg, Object data) {
        // Progress is hidden only for className-tagged events. Every event is still passed to the
        // base class, and its result is returned.
        if (className.equals(eventTag)) {
            showProgress(false);
        }
        return super.eventCallback(eventID, eventTag, resultCode, resultMsg, data);
    }

    /**
     * Turns each table item into an inflated item_fenqi view, and a null item yields a null view.
     */
    public class InstallmentAdapter extends TableAdapter {

        public InstallmentAdapter(int columnNum, TableLayout tableLayout, Context context) {
            super(columnNum, tableLayout, context);
        }

        @Override
        public View createItemView(Context context, Object item, int position) {
            if (item != null) {
                return LayoutInflater.from(context).inflate(R.layout.item_fenqi, null);
            }
            return null;
        }

    }

}
