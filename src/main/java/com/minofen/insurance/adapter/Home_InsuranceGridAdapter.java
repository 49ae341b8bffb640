/*
 * Shows CMSItem entries as grid cells, each with an icon and a name. onCreateViewHolder inflates
 * insurance_gird_item into a Holder, and onBindViewHolder reads the item at that position from
 * mData, loads its imgUrl into the icon and sets its name. Both methods return PatchProxy.proxy's
 * result instead of running their own body when it reports isSupported.
 */
package com.minofen.insurance.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

public class Home_InsuranceGridAdapter extends RecyclerViewBaseAdapter<CMSItem> {
  public static ChangeQuickRedirect changeQuickRedirect;

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect,
        false, 1860, new Class[]{ViewGroup.class, int.class}, RecyclerView.ViewHolder.class);
    if (result.isSupported) {
      return (RecyclerView.ViewHolder) result.result;
    }
    View view = mInflater.inflate(R.layout.insurance_gird_item, parent, false);
    return new Holder(view);
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 1861,
        new Class[]{RecyclerView.ViewHolder.class, int.class}, void.class).isSupported) {
      return;
    }
    // Entries in mData must be non-null, because imgUrl and name are read without a check.
    CMSItem cmsItem = mData.get(position);
    // The cast holds because onCreateViewHolder creates only Holder instances.
    Holder goodHolder = (Holder) holder;
    ImageLoader.display((SimpleDraweeView) goodHolder.imageView, (Object) cmsItem.imgUrl);
    goodHolder.textView.setText(cmsItem.name);
  }

  /**
   * Both fields are filled by ButterKnife.bind through
   * Home_InsuranceGridAdapter$Holder_ViewBinding.
   */
  class Holder extends RecyclerView.ViewHolder {
    @BindView(R.id.item_insurance_icon) BaseDraweeView imageView;
    @BindView(R.id.item_insurance_name) TextView textView;

    public Holder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }
  }

  protected Home_InsuranceGridAdapter() {
    super(null, null);
  }
}
