/*
 * Wraps one family member's content panel by inflating the panel layout into this LinearLayout and
 * handing its child views to a FamilyMemberFloorViewModel. Callers construct the view, which looks
 * up every child and creates the view model, then call one of the bind overloads and optionally
 * setData. Both bind overloads forward the member to the view model and set the same visibility
 * for the content block and the report label. The view model receives this instance and reads the
 * public view fields directly.
 */
package com.minofen.insurance.minev3.floor.delegate.family;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.insurance.R;
import com.minofen.insurance.minev3.data.MineFloorDataDto;
import com.minofen.insurance.minev3.floor.viewmodle.FamilyMemberFloorViewModel;
import com.minofen.policy.newfamily.data.SingleFamilyMemberInfo;

public class MineFamilyContentView extends LinearLayout {

    public TextView familyDesc;
    public View productView;

    public View secondServiceView;
    public View firstServiceView;
    public SimpleDraweeView firstServiceBg;
    public TextView firstServiceDes;

    public TextView firstServiceInfo;
    public SimpleDraweeView secondServiceBg;
    public TextView secondServiceInfo;
    public TextView secondServiceDes;
    public FamilyMemberFloorViewModel viewModel;

    Context context;

    public View contentLayout;
    public TextView checkReport;

    public MineFamilyContentView(Context context) {
        super(context);
        init(context);
    }


    private void init(Context context) {
        this.context = context;
        // Passing this as the parent attaches the inflated layout to this view, so the returned
        // view is this container and the lookups in bindViews search inside it.
        View view = LayoutInflater.from(context).inflate(R.layout.mine_family_floor_fragment, this);

        bindViews(view,context);
    }


    /**
     * Used when the whole floor payload is available; the view model receives it through
     * bindMember. The overload below passes no floor data.
     */
    public MineFamilyContentView bind(SingleFamilyMemberInfo member, int position, MineFloorDataDto floorData, boolean reload) {
        viewModel.bindMember(member, position, floorData, reload);
        // When reload is false, the content and the report label are both GONE and take no space.
        // When reload is true, the content shows and the label is INVISIBLE, so it keeps its space
        // in the layout but cannot be seen.
        if (!reload) {
            contentLayout.setVisibility(GONE);
            checkReport.setVisibility(GONE);
        } else {
            contentLayout.setVisibility(VISIBLE);
            checkReport.setVisibility(INVISIBLE);
        }
        return this;
    }

    public MineFamilyContentView bind(SingleFamilyMemberInfo member, int position,  boolean reload) {
        // Routes through updateMember rather than bindMember. MineFamilyDelegate calls this
        // overload, with a null member and position 0, to build its empty-list placeholder.
        viewModel.updateMember(member, position, reload);
        if (!reload) {
            contentLayout.setVisibility(GONE);
            checkReport.setVisibility(GONE);
        } else {
            contentLayout.setVisibility(VISIBLE);
            checkReport.setVisibility(INVISIBLE);
        }
        return this;
    }

    public void bindViews(View view, Context context) {
        contentLayout = view.findViewById(R.id.content_layout);
        familyDesc = (TextView) view.findViewById(R.id.family_des);
        productView = view.findViewById(R.id.product);

        secondServiceView = view.findViewById(R.id.mine_family_service_sec);
        firstServiceView = view.findViewById(R.id.mine_family_service_fir);

        firstServiceBg = (SimpleDraweeView) view.findViewById(R.id.service_fir_bg_drawee);
        firstServiceDes = (TextView) view.findViewById(R.id.service_fir_des);

        firstServiceInfo = (TextView) view.findViewById(R.id.service_fir_info);
        secondServiceBg = (SimpleDraweeView) view.findViewById(R.id.service_sec_bg_drawee);
        secondServiceInfo = (TextView) view.findViewById(R.id.service_sec_info);
        secondServiceDes = (TextView) view.findViewById(R.id.service_sec_des);
        checkReport = (TextView) view.findViewById(R.id.check_report);
        // The view model is created only after every field above has been looked up, so it can
        // read them. Until init has run, viewModel is null, and bind and setData depend on it.
        viewModel = new FamilyMemberFloorViewModel(this, context);

    }

    /**
     * MineFamilyDelegate calls this only for the content view at tab position 0.
     */
    public void setData(MineFloorDataDto data) {
        viewModel.bindRiskReport(data);
    }


}
