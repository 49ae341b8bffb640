/*
 * Brand selection screen. onCreateView binds the list and builds a header holder with a title, two
 * grids and a search field. It gives the holder to a BrandListHelper initialised with a title
 * string. loadBrands then has the helper wire up the grids and the search box. Unlike the two
 * detail fragments, this one sends no request and does not override eventCallback.
 */
package com.minofen.insurance.module.carinsurance.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.minofen.insurance.R;
import com.minofen.insurance.module.carinsurance.compnonent.BrandListHelper;
import com.minofen.insurance.module.fragment.FragmentBaseAll;

public class CarInsuranceBrandFragment extends FragmentBaseAll {

    @Bind(R.id.list) public ListView list;

    public HeadViewHolder headViewHolder;

    private BrandListHelper brandHelper;

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_carinsurance_brand, null);
        ButterKnife.bind(this, view);

        // The holder is created before BrandListHelper because the helper's constructor receives
        // it.
        this.headViewHolder = HeadViewHolder.create(R.layout.item_carinsurance_brand_head, this.getContext());
        brandHelper = new BrandListHelper(this, this.headViewHolder).init("品牌车系");

        this.loadBrands();

        return view;
    }

    private void loadBrands() {
        // Grids are bound before search, and both calls run only after init has configured the
        // helper.
        brandHelper.bindGrids();
        brandHelper.bindSearch();
    }

    public static class HeadViewHolder {
        @Bind(R.id.title_text) public TextView titleText;
        @Bind(R.id.latter_grid) public GridView latterGrid;
        @Bind(R.id.brand_grid) public GridView brandGrid;
        @Bind(R.id.search_img) public ImageView searchImg;
        @Bind(R.id.search_edit) public EditText searchEdit;

        public View root;

         static HeadViewHolder create(int layoutId, Context context) {
            return new HeadViewHolder(layoutId, context);
        }

        /**
         * Inflates with no parent and binds the five header views; root keeps that inflated view.
         */
        HeadViewHolder(int layoutId, Context context){
            this.root = LayoutInflater.from(context).inflate(layoutId, null);
            ButterKnife.bind(this, this.root);
        }
    }
}
