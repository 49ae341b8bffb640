/*
 * Lets the user pick a model year for a chosen brand and family. onCreateView binds the views and
 * builds the header holder. loadModelYears then sets up a ModelYearHelper, reads brand name, brand
 * code and family code from the host intent, and sends the "initTag" request. Replies are routed
 * by tag to applyYears, with true for the "initTag" reply and false for "tag". The choose1 and
 * choose2 buttons switch the helper's tab.
 */
package com.minofen.insurance.module.carinsurance.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.minofen.insurance.R;
import com.minofen.insurance.module.carinsurance.compnonent.ModelYearHelper;
import com.minofen.insurance.module.fragment.FragmentBaseAll;
import com.minofen.insurance.service.ServiceManager;
import com.minofen.insurance.ui.view.PullUpLoadMoreListView;

public class CarInsuranceBrandDetail2Fragment extends FragmentBaseAll {

    @Bind(R.id.list) public PullUpLoadMoreListView list;
    @Bind(R.id.choice_cover) public ViewGroup choiceCover;
    @Bind(R.id.choice_list) public ListView choiceList;

    private ModelYearHelper modelYearHelper;

    public String brandName;
    public String brandCode;
    public String familyCode;

    private HeadViewHolder headHolder;

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_carinsurance_brand_detail2, null);
        ButterKnife.bind(this, view);

        // Built before loadModelYears because the ModelYearHelper constructor takes it.
        this.headHolder = HeadViewHolder.create(R.layout.item_carinsurance_brand_detail2_head, this.getContext());

        this.loadModelYears();

        return view;
    }

    private void loadModelYears() {
        Intent intent = this.getActivity().getIntent();
        // The title argument reads brandName straight from the intent, because the brandName field
        // is only assigned below.
        this.modelYearHelper = new ModelYearHelper(this, headHolder).setup("选择年款", intent.getStringExtra("brandName"));

        this.brandName = intent.getStringExtra("brandName");
        this.brandCode = intent.getStringExtra("brandCode");
        this.familyCode = intent.getStringExtra("familyCode");

        // Carries the brand code, family code and name plus the fixed strings "1" and "50"; the
        // reply arrives in eventCallback tagged "initTag".
        ServiceManager.getInstance().request("initTag", brandCode, "", familyCode, "", this.brandName, "1", "50");

        // the cover consumes all touches so the views beneath it don't react
        this.choiceCover.setOnTouchListener(new View.OnTouchListener() {
            @Override public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        // Progress stays visible until eventCallback receives an "initTag" or "tag" reply.
        showProgress(true);
    }

    @Override public boolean eventCallback(int eventID, Object eventTag, int resultCode, String resultMsg, Object rsp) {
        // Both tags hide progress and pass rsp to applyYears without checking resultCode; any
        // other tag returns false.
        if(eventTag instanceof String){
            switch ((String) eventTag){
                case "initTag":
                    this.showProgress(false);
                    this.modelYearHelper.applyYears(rsp, true);
                    return true;
                case "tag":
                    this.showProgress(false);
                    this.modelYearHelper.applyYears(rsp, false);
                    return true;
            }
        }
        return false;
    }

    @OnClick({R.id.choose1, R.id.choose2})
    void onClick(View view) {
        // Clicks arrive through the debouncing listeners the view binder attaches to choose1 and
        // choose2.
        switch (view.getId()){
            case R.id.choose1:
                this.modelYearHelper.selectTab(1);
                break;
            case R.id.choose2:
                this.modelYearHelper.selectTab(2);
                break;
        }
    }

    public static class HeadViewHolder {
        @Bind(R.id.title_text) public TextView titleText;

        public View root;

        static HeadViewHolder create(int layoutId, Context context) {
            return new HeadViewHolder(layoutId, context);
        }

        /**
         * Inflates the header layout with no parent and binds titleText from it; root keeps the
         * inflated view and is public.
         */
        HeadViewHolder(int layoutId, Context context){
            this.root = LayoutInflater.from(context).inflate(layoutId, null);
            butterknife.ButterKnife.bind(this, this.root);
        }
    }
}
