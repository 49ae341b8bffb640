/*
 * Binds product rows into a RecyclerView, and each row's look and actions depend on the unlocked
 * flag passed with the list to setData. onCreateViewHolder inflates a ProductViewHolder through
 * createProductHolder, and onBindItem casts each holder and hands it to bindProduct. When
 * unlocked, tapping the use area routes to the product URL. The give area then opens a share built
 * from the product's share info, and once the share is done it shows progress and reports the
 * shared link through the activity's presenter. When locked, the use area is dimmed and has no
 * click action, and the give area is hidden.
 */
package com.minofen.insurance.adapter.findv3;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.base.manager.Router;
import com.minofen.insurance.R;
import com.minofen.insurance.data.findv3.FindRightsResponse;
import com.minofen.insurance.provider.FindRightsProvider;
import com.minofen.insurance.ui.activity.findv3.FindRightsActivity;
import com.minofen.policy.safe.ui.adapter.ContextRecyclerAdapter;
import com.minofen.user.webview.jsbridge.bean.LocalShareData;

import java.util.ArrayList;

public class FindInsuranceAdapter extends ContextRecyclerAdapter {
  /**
   * Only setData writes this flag, and bindProduct reads it for every row, so all rows show the
   * same locked or unlocked state.
   */
  private boolean unlocked;
  /**
   * Kept as the concrete activity type so the share callback can call showProgress and reach its
   * presenter.
   */
  private FindRightsActivity activity;

  public FindInsuranceAdapter(FindRightsActivity context) {
    super(context);
    activity = context;
  }

  public ProductViewHolder createProductHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(mContext).inflate(R.layout.item_find_insurance, parent, false);
    return new ProductViewHolder(view);
  }

  @Override protected void onBindItem(RecyclerView.ViewHolder holder, int position) {
    bindProduct((ProductViewHolder) holder, position);
  }

  protected void bindProduct(ProductViewHolder holder, int position) {
    // Final so that the click listeners created below capture this row's product.
    final FindRightsResponse.FindProductInfo product = this.mData.get(position);
    holder.desc.setText(product.productDesc);
    holder.name.setText(product.productTitle);
    holder.priceNow.setText(product.salePrice);
    // Shows a label, the raw price, then a unit suffix; a price of 199 appears between the label
    // and the unit.
    holder.originPrice.setText("原价：" + product.price + "元");
    holder.image.setImageURI(product.productImg);

    // Built on every bind, but attached only in the unlocked branch.
    View.OnClickListener listener = new View.OnClickListener() {
      @Override public void onClick(View view) {
        Router router = new Router();
        router.navigate(mContext, product.productUrl);
      }
    };

    // Both branches set the listener, background, alpha, text and give visibility, so a holder
    // recycled from a row in the other state shows nothing stale.
    if (unlocked) {
      holder.useContainer.setOnClickListener(listener);
      holder.useContainer.setAlpha(1);
      holder.useContainer
          .setBackground(mContext.getResources().getDrawable(R.drawable.shape_find_storke));
      holder.button.setText("使用");
      holder.giveContainer.setVisibility(View.VISIBLE);

      // The give count is written when share info exists and cleared otherwise.
      if (product.shareInfo != null) {
        // A leftCount of 3 shows as "(3次)".
        holder.giveTimes.setText("(" + product.shareInfo.leftCount + "次)");
      } else {
        holder.giveTimes.setText("");
      }

      holder.giveContainer.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View view) {
          final LocalShareData data = new LocalShareData();
          // Checked at tap time, so a missing share info or a count below 1 makes the tap do
          // nothing.
          if (product.shareInfo == null || product.shareInfo.leftCount < 1) {
            return;
          }
          data.imageUrl = product.shareInfo.imgUrl;
          data.title = product.shareInfo.title;
          data.desc = product.shareInfo.desc;
          data.url = product.shareInfo.href;
          data.type = "1";
          ShareHelper.shareLocalData(activity, data, new ShareHelper.ShareDoneCallback() {
            @Override public void onDone() {
              // Runs only after the share helper reports done; the presenter cast throws
              // ClassCastException if the activity's presenter is not a FindRightsProvider.
              activity.showProgress();
              ((FindRightsProvider) activity.presenter).reportInviteUrl(0, product.shareInfo.href, activity);
            }
          });
        }
      });
    } else {
      // Clears any listener a recycled holder kept from an unlocked bind.
      holder.useContainer.setOnClickListener(null);
      holder.useContainer
          .setBackground(mContext.getResources().getDrawable(R.drawable.shape_find_storke_fill));
      holder.useContainer.setAlpha(0.5f);
      holder.button.setText("升级后解锁");
      holder.giveContainer.setVisibility(View.GONE);
    }
  }

  /**
   * The list goes to the base class first, then the flag is stored for later binds to read.
   */
  public void setData(ArrayList<FindRightsResponse.FindProductInfo> data, boolean unlocked) {
    super.setData(data);
    this.unlocked = unlocked;
  }

  /**
   * Every viewType gets a product holder.
   */
  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createProductHolder(parent, viewType);
  }

  /**
   * Looks up its child views once, when the holder is created, so binding only sets their content.
   */
  class ProductViewHolder extends RecyclerView.ViewHolder {
    private final SimpleDraweeView image;
    private final TextView name;
    private final TextView priceNow;
    private final TextView originPrice;
    private final TextView desc;
    private final TextView button;
    private final View giveContainer;
    private final View useContainer;
    private final TextView giveTimes;

    public ProductViewHolder(View itemView) {
      super(itemView);
      image = (SimpleDraweeView) itemView.findViewById(R.id.img);
      name = (TextView) itemView.findViewById(R.id.name);
      priceNow = (TextView) itemView.findViewById(R.id.price_now);
      originPrice = (TextView) itemView.findViewById(R.id.origin_price);
      desc = (TextView) itemView.findViewById(R.id.desc);
      button = (TextView) itemView.findViewById(R.id.btn);
      giveContainer = itemView.findViewById(R.id.give_contaienr);
      useContainer = itemView.findViewById(R.id.use_container);
      giveTimes = (TextView) itemView.findViewById(R.id.tv_give_times);
    }
  }
}
