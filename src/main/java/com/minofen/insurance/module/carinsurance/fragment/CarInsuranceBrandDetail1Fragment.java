/*
 * Shows the car series of one brand. onCreateView binds the list. loadBrandSeries then builds a
 * header holder and hands it, with the brand name from the host intent, to a BrandSeriesHelper. It
 * then issues the "state_1" request for that brand and shows progress. eventCallback routes
 * replies by their String tag to the helper's loadSeries as stage 1 or 2, hiding the progress each
 * time.
 */
package com.minofen.insurance.module.carinsurance.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.minofen.insurance.R;
import com.minofen.insurance.module.carinsurance.compnonent.BrandSeriesHelper;
import com.minofen.insurance.module.fragment.FragmentBaseAll;
import com.minofen.insurance.service.ServiceManager;

public class CarInsuranceBrandDetail1Fragment extends FragmentBaseAll {

    @Bind(R.id.list) public ListView list;

    private HeadViewHolder headHolder;

    private BrandSeriesHelper seriesHelper;

    public String brandName;

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_carinsurance_brand_detail1, null);
        butterknife.ButterKnife.bind(this, view);

        this.loadBrandSeries();

        return view;
    }

    private void loadBrandSeries() {
        // The header must exist before BrandSeriesHelper is built, because the helper's
        // constructor receives it.
        this.headHolder = HeadViewHolder.create(R.layout.item_carinsurance_brand_detail1_head, this.getContext());

        this.brandName = getActivity().getIntent().getStringExtra("brandName");
        seriesHelper = new BrandSeriesHelper(this, headHolder).setup("品牌车系", this.brandName);

        // Only the brand name is filled among the request's arguments; the reply comes back as the
        // "state_1" event.
        ServiceManager.getInstance().request("state_1", "", "", "", "", this.brandName, "", "");
        showProgress(true);
    }

    @Override public boolean eventCallback(int eventID, Object eventTag, int resultCode, String resultMsg, Object rsp) {
        // Non-String tags and unknown tags fall through to false; the two handled tags return
        // true.
        if(eventTag instanceof String){
            switch ((String) eventTag){
                case "state_1":
                    showProgress(false);
                    // A non-zero resultCode shows resultMsg instead of loading stage 1, whereas
                    // the "state_2" case loads without checking resultCode.
                    if(resultCode == 0){
                        seriesHelper.loadSeries(rsp, 1);
                    }else{
                        showResultMessage(resultMsg, false);
                    }
                    return true;
                case "state_2":
                    showProgress(false);
                    seriesHelper.loadSeries(rsp, 2);
                    return true;
            }
        }
        return false;
    }

    public static class HeadViewHolder {
        @Bind(R.id.title_text) public TextView titleText;
        @Bind(R.id.search_img) public ImageView searchImg;
        @Bind(R.id.search_edit) public EditText searchEdit;
        public View root;

        /**
         * Inflates the layout with no parent and binds the holder's fields to it; root keeps the
         * inflated view.
         */
        static HeadViewHolder create(int layoutId, Context context) {
            return new HeadViewHolder(layoutId, context);
        }

        HeadViewHolder(int layoutId, Context context){
            this.root = LayoutInflater.from(context).inflate(layoutId, null);
            butterknife.ButterKnife.bind(this, this.root);
        }
    }
}
