/*
 * Supplies the pages of an endlessly scrolling pager, one card per ongoing claim, showing the
 * insured-person label, the policy name and a status colored by its code. setClaims swaps in a new
 * list and notifies the pager, and getRealCount reports that list's size. getView fills a reused
 * or newly inflated card. Because getItemPosition answers POSITION_NONE, every notify makes the
 * pager rebuild its pages rather than keep stale ones. Tapping a card routes to that claim's
 * detail URL.
 */
package com.minofen.policy.claim.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.utils.DeviceUtils;
import com.minofen.base.views.infiniteViewPager.InfinitePagerAdapter;
import com.minofen.policy.R;
import com.minofen.policy.claim.data.ClaimListInfo;

import java.util.List;

public class ClaimOngoingPageAdapter extends InfinitePagerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    private List<ClaimListInfo> claims;
    private Context context;

    public ClaimOngoingPageAdapter(Context context) {
        this.context = context;
    }

    public void setClaims(List<ClaimListInfo> claims) {
        // When PatchProxy reports the call as supported, it has already handled it and the body is
        // skipped; the other guarded methods here follow the same pattern.
        if (PatchProxy.proxy(new Object[] { claims }, this, changeQuickRedirect, false, 9636, new Class[] { List.class }, Void.TYPE)
                .isSupported) {
            return;
        }
        this.claims = claims;
        this.notifyDataSetChanged();
    }

    @Override
    public int getRealCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[] {}, this, changeQuickRedirect, false, 9637, new Class[] {}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // A null list and an empty list both give 0, so the pager has no pages until setClaims
        // supplies claims.
        return claims == null || claims.size() == 0 ? 0 : claims.size();
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        PatchProxyResult result = PatchProxy.proxy(new Object[] { new Integer(position), view, viewGroup }, this, changeQuickRedirect, false, 9638, new Class[] { int.class, View.class, ViewGroup.class }, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // A layout is inflated only when no view is passed in, and everything below is reapplied
        // on each call, so a reused view shows only the current claim.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_claim_service_claim_ongoing, viewGroup, false);
        }
        View backgroundLayout = view.findViewById(R.id.background_ll);
        GradientDrawable bgDrawable = new GradientDrawable();
        bgDrawable.setColor(Color.parseColor("#F7F7F7"));
        bgDrawable.setCornerRadius(DeviceUtils.dpToPxDensity(context, 8.0F));
        backgroundLayout.setBackground(bgDrawable);
        final ClaimListInfo claimInfo = claims.get(position);
        TextView statusText = view.findViewById(R.id.claim_status);
        TextView titleText = view.findViewById(R.id.claim_title);
        TextView personText = view.findViewById(R.id.claim_person);
        personText.setText("出险人：" + claimInfo.claimantName);
        titleText.setText(claimInfo.policyName);
        titleText.requestLayout();
        // Starts from the Report color; the loop takes the first status whose code equals
        // statusCode, so a code matching no status keeps that default.
        int defaultColor = ClaimHolderFactory.ClaimStatus.Report.color;
        for (ClaimHolderFactory.ClaimStatus status : ClaimHolderFactory.ClaimStatus.values()) {
            if (claimInfo.statusCode == status.code) {
                defaultColor = status.color;
                break;
            }
        }
        statusText.setTextColor(defaultColor);
        statusText.setText(claimInfo.statusName);

        // The listener captures this claimInfo, so each bind replaces it with one that opens the
        // claim now shown.
        view.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 9639, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(view, this);
                new AppRouter().navigate(context, claimInfo.detailUrl);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        return view;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
