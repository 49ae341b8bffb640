/*
 * List holder for the family protection overview block; it hands all view work to a
 * FamilyProtectionPresenter. The constructor creates the presenter and passes it the item view
 * once. bind forwards each data object, and setContract links the list-level contract for
 * callbacks, returning the holder so calls can be chained.
 */
package com.minofen.insurance.minev3.family;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.insurance.minev3.data.MineFamilyProtectionDto;
import com.minofen.insurance.minev3.family.floor.FamilyProtectionPresenter;
import com.minofen.insurance.minev3.family.listener.FamilyListContract;
import com.minofen.insurance.minev3.floor.MineV3BaseHolder;

public class FamilyBaoZhangZongLanHolder extends MineV3BaseHolder<MineFamilyProtectionDto> {
    public static ChangeQuickRedirect changeQuickRedirect;
    FamilyProtectionPresenter protectionPresenter;

    /**
     * The presenter is created per holder and wired to itemView here, so later binds only push
     * data.
     */
    public FamilyBaoZhangZongLanHolder(Context context, int layoutRes, ViewGroup viewGroup) {
        super(context, layoutRes, viewGroup);
        this.protectionPresenter = new FamilyProtectionPresenter(context);
        protectionPresenter.onViewClick(itemView);
    }

    /**
     * sugTypeStatus and floorName are accepted but not passed on; only the protection data reaches
     * the presenter.
     */
    @Override
    public void bind(MineFamilyProtectionDto familyProtectionDto, int sugTypeStatus, String floorName) {
        if (PatchProxy.proxy(new Object[]{familyProtectionDto, Integer.valueOf(sugTypeStatus), floorName}, this, changeQuickRedirect, false, 6039, new Class[]{MineFamilyProtectionDto.class, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        protectionPresenter.bindProtection(familyProtectionDto);
    }

    /**
     * The null check guards the presenter field; the holder itself is returned for chaining after
     * construction.
     */
    public FamilyBaoZhangZongLanHolder setContract(FamilyListContract familyListPresenter) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{familyListPresenter}, this, changeQuickRedirect, false, 6040, new Class[]{FamilyListContract.class}, FamilyBaoZhangZongLanHolder.class);
        if (proxy.isSupported) {
            return (FamilyBaoZhangZongLanHolder) proxy.result;
        }

        if (protectionPresenter != null) {
            protectionPresenter.bindPresenter(familyListPresenter);
        }
        return this;
    }

    /**
     * Left empty because view setup happens in the presenter during construction.
     */
    @Override
    public void initView(View view) {
    }
}
