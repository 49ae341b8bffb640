/*
 * Shows each CMSItem as a row holding one picture. onCreateViewHolder inflates
 * cms_item_single_picture into a Holder, and onBindViewHolder loads the item's imgUrl into its
 * image. No other field of the item is used. Each method returns PatchProxy.proxy's result instead
 * of running its own body when it reports isSupported.
 */
package com.minofen.insurance.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.base.views.recyclerview.RecyclerViewBaseAdapter;
import com.minofen.insurance.R;
import com.minofen.user.cms.CMSItem;

public class Home_PolicyPackageAdapter extends RecyclerViewBaseAdapter<CMSItem> {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect,
        false, 1863, new Class[]{ViewGroup.class, int.class}, RecyclerView.ViewHolder.class);
    if (result.isSupported) {
      return (RecyclerView.ViewHolder) result.result;
    }
    // The layout is inflated against the parent, without attaching it.
    View view = mInflater.inflate(R.layout.cms_item_single_picture, parent, false);
    return new Holder(view);
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 1864,
        new Class[]{RecyclerView.ViewHolder.class, int.class}, void.class).isSupported) {
      return;
    }
    // Entries in mData must be non-null, because imgUrl is read without a check.
    CMSItem cmsItem = mData.get(position);
    // The cast relies on onCreateViewHolder creating only Holder instances.
    Holder h = (Holder) holder;
    ImageLoader.display((SimpleDraweeView) h.image, (Object) cmsItem.imgUrl);
  }

  /**
   * Its image field is set by ButterKnife.bind through
   * Home_PolicyPackageAdapter$Holder_ViewBinding.
   */
  class Holder extends RecyclerView.ViewHolder {
    @BindView(R.id.image) BaseDraweeView image;

    public Holder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }
  }

  protected Home_PolicyPackageAdapter() {
    super(null, null);
  }
}
