/*
 * Shows one guarantee plan in a dialog pinned to the bottom of the screen, with a one-item list, a
 * price label, a customer-service entry and a confirm button. The constructor inflates the layout
 * and runs initViews before it sets the content view and sizes the window. The shared
 * ProductGuarenteeModal drives each part: its current group supplies the price, its current code
 * map builds the confirm URL, and its summary picks the service link. When the plan row reports a
 * liability change, the outer listener is told first and the price is then read again from the
 * same modal.
 */
package com.minofen.policy.product.component;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.minofen.base.manager.Router;
import com.minofen.base.utils.DensityUtils2;
import com.minofen.base.views.recyclerview.BaseRecyclerViewAdapter;
import com.minofen.base.views.recyclerview.BaseRecyclerViewHolder;
import com.minofen.base.views.recyclerview.ViewHolderCreator;
import com.minofen.policy.R;
import com.minofen.policy.product.ProductUrls;
import com.minofen.policy.product.component.bean.ProductGuarenteeModal;
import com.minofen.policy.product.component.bean.ProductGuaranteeGroup;
import com.minofen.policy.product.data.ProductGoodInfoBean;
import com.minofen.user.cms.CMSItem;
import com.minofen.user.manager.CustomerServiceManager;

import java.util.ArrayList;
import java.util.List;

public class ProductGuaranteeDialog extends Dialog {

  /**
   * Shared by the list row, the price refresh and both click handlers; when null, refreshPrice
   * returns early and neither button navigates.
   */
  ProductGuarenteeModal guaranteeModal;

  /**
   * Picks the confirm destination: true opens the order-filling page, false the health-notify
   * page.
   */
  boolean isOrderFilling;

  /**
   * Outer callback passed on from the plan row; may be null, which is checked before each call.
   */
  ProductLiabilityListComponent.OnLiabilityChangeListener listener;

  /**
   * Assigned in initViews before the first refreshPrice call; refreshPrice still checks it for
   * null.
   */
  TextView priceText;

  public ProductGuaranteeDialog(@NonNull Context context, ProductGuarenteeModal modal,
      boolean makeInsure, ProductLiabilityListComponent.OnLiabilityChangeListener listener) {
    super(context);
    this.guaranteeModal = modal;
    isOrderFilling = makeInsure;
    this.listener = listener;

    // Inflated with no parent, so the window attributes set below decide the dialog's width and
    // height.
    View contentView = getLayoutInflater().inflate(R.layout.product_guarentee_dialog_layout, null);
    contentView.findViewById(R.id.close_btn).setOnClickListener(new android.view.View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dismiss();
      }
    });
    initViews(contentView);
    Window window = getWindow();
    window.setGravity(Gravity.BOTTOM);
    setContentView(contentView);
    setCancelable(true);
    setCanceledOnTouchOutside(true);
    window.setWindowAnimations(R.style.slide_in_out_from_bottom);
    // A fully transparent background removes the default dialog frame, so only the layout's own
    // background shows.
    window.setBackgroundDrawable(new ColorDrawable(0x0));
    // Zero decor padding together with MATCH_PARENT width lets the content reach both screen edges
    // along the bottom.
    window.getDecorView().setPadding(0, 0, 0, 0);
    WindowManager.LayoutParams lp = window.getAttributes();
    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
    window.setAttributes(lp);
  }

  @Override
  public void show() {
    super.show();
  }

  /**
   * Shows the current group's startingPrice; if the modal, group, code map or label is missing,
   * the earlier text stays unchanged.
   */
  void refreshPrice() {
    if (guaranteeModal == null) {
      return;
    }
    ProductGuaranteeGroup group = guaranteeModal.getCurrentGroup();
    if (group == null) {
      return;
    }
    ProductGoodInfoBean.ProductCodeMapBean codeMap = group.findCodeMap();
    if (codeMap != null && priceText != null) {
      priceText.setText(codeMap.startingPrice);
    }
  }

  void initViews(View contentView) {
    RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.recycler_view);
    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext()) {
      @Override
      public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int count = state.getItemCount();
        if (count > 0) {
          int realWidth = 0;
          int realHeight = 0;
          for (int i = 0; i < count; i++) {
            View view = recycler.getViewForPosition(i);
            if (view != null) {
              view.measure(widthSpec, heightSpec);
              int measuredWidth = View.MeasureSpec.getSize(widthSpec);
              int measuredHeight = view.getMeasuredHeight();
              realWidth = realWidth <= measuredWidth ? measuredWidth : realWidth;
              realHeight += measuredHeight;
            }
          }
          int maxHeight = DensityUtils2.dip2px(getContext(), 355);
          realHeight = realHeight <= maxHeight ? realHeight : maxHeight;
          setMeasuredDimension(realWidth, realHeight);
        } else {
          // With no items, the default measurement is used.
          super.onMeasure(recycler, state, widthSpec, heightSpec);
        }
      }
    };
    layoutManager.setAutoMeasureEnabled(false);
    recyclerView.setHasFixedSize(false);
    recyclerView.setLayoutManager(layoutManager);

    priceText = (TextView) contentView.findViewById(R.id.price_text);
    // Called only after priceText is found, so the dialog opens with the current price.
    refreshPrice();

    //客服
    contentView.findViewById(R.id.service_layout).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Nothing happens without a summary; otherwise the summary looks up a CMS item, and the
        // generic service URL is used when no item matches.
        if (guaranteeModal != null && !TextUtils.isEmpty(guaranteeModal.getSummary())) {
          CMSItem cmsItem = CustomerServiceManager.getInstance().getMobileItem(guaranteeModal.getSummary());
          if (cmsItem != null) {
            String url = cmsItem.goToUrl;
            new Router().navigate(getContext(), url);
          } else {
            new Router().navigate(getContext(), ProductUrls.getServiceUrl());
          }
        }
      }
    });

    //确定投保
    Button confirmButton = (Button) contentView.findViewById(R.id.pay_btn);
    confirmButton.setText("确认投保");
    confirmButton.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        if (guaranteeModal != null) {
          ProductGoodInfoBean.ProductCodeMapBean codeMap = guaranteeModal.getCurrentCodeMap();
          // Example: with isOrderFilling true, goodsCode G1, campaignId C2 and packageId P3, the
          // URL is the base URL plus
          // "dm/order/orderFilling?goodsCode=G1&campaignDefId=C2&packageDefId=P3".
          StringBuffer buffer = new StringBuffer().append(ProductUrls.getBaseUrl());
          if (isOrderFilling) {
            buffer.append("dm/order/orderFilling?");
          } else {
            buffer.append("dm/order/HealthNotify?");
          }

          buffer.append("goodsCode=").append(codeMap.goodsCode)
              .append("&campaignDefId=").append(codeMap.campaignId)
              .append("&packageDefId=").append(codeMap.packageId);

          new Router().navigate(getContext(), buffer.toString());
          // Dismissed after navigating, so the dialog is closed rather than left over the new
          // page.
          dismiss();
        }

      }
    });

    recyclerView.setLayoutManager(layoutManager);

    BaseRecyclerViewAdapter adapter = new BaseRecyclerViewAdapter(getContext());
    // Rows are matched by item class, so the single modal entry added below is drawn by this
    // holder.
    adapter.registerHolder(ProductGuarenteeModal.class, new ViewHolderCreator() {
      @Override
      public BaseRecyclerViewHolder get(ViewGroup parent) {
        ProductGuarenteePlanComponent component = new ProductGuarenteePlanComponent(getContext());
        // The liability list is hidden in this compact row.
        component.setLiabilityListVisiable(false);
        component.setListener(new ProductLiabilityListComponent.OnLiabilityChangeListener() {
          @Override
          public void onLiabilityChanged() {
            if (listener != null) {
              listener.onLiabilityChanged();
            }
            // Runs after the outer listener, so the label shows the price of the changed
            // selection.
            refreshPrice();
          }
        });
        return new BaseRecyclerViewHolder<ProductGuarenteeModal, ProductGuarenteePlanComponent>(getContext(),
            component) {
          @Override
          public void onBindView(int position, ProductGuarenteePlanComponent item,
              ProductGuarenteeModal model) {
            item.setData(model);
          }
        };
      }
    });

    // The list holds one entry, the modal itself.
    List data = new ArrayList();
    data.add(guaranteeModal);

    adapter.setItems(data);
    recyclerView.setAdapter(adapter);

  }
}
