/*
 * Fills a list of service cards from a CMS resource through the holder-creation and binding hooks
 * of its base class. initView reads the last stored reply and hides the component if that reply
 * has no items. fetchData requests the resource, stores the reply under the same key, passes the
 * new list to the base adapter, and shows or hides the component. Binding indexes the dataList
 * field by adapter position, and both loaders pass that same list to adapter.setItems, which keeps
 * the two aligned.
 */
package com.minofen.insurance.homepage.property.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.utils.JsonUtils;
import com.minofen.base.utils.LogUtils;
import com.minofen.base.utils.SpHelper;
import com.minofen.insurance.R;
import com.minofen.insurance.homepage.property.data.WealthServiceCmsDto;
import com.minofen.insurance.homepage.property.data.WealthServiceCmsInfo;
import com.minofen.user.cms.CmsRequestService;

import java.util.List;

public class WealthServiceComponent extends ServiceComponent {

  /**
   * Null until loadCache or a network reply assigns it; both also pass it to adapter.setItems.
   */
  List<WealthServiceCmsDto> dataList;

  /**
   * Read by loadCache and written by fetchData, so a new component starts from the last fetched
   * reply.
   */
  static String cacheKey = "KEY_WEALTH_SERVICE_INFO";

  public WealthServiceComponent(Context context) {
    super(context);
  }

  public WealthServiceComponent(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public WealthServiceComponent(
      Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  public void initView() {
    super.initView();
    loadCache();
  }

  private void loadCache() {
    WealthServiceCmsInfo info = SpHelper.getObject(cacheKey,
        WealthServiceCmsInfo.class);
    // Serializes the whole stored object into the debug log on each initView.
    LogUtils.debug("wealth == > " + "WealthServiceCmsInfo " + JsonUtils.toJson(info));
    // A missing object, a missing list and an empty list all hide the component, like the equity
    // pager.
    if (info != null && info.data != null && info.data.size() > 0) {
      dataList = info.data;
      adapter.setItems(dataList);
      adapter.notifyDataSetChanged();
    } else {
      setVisibility(GONE);
    }
  }

  @Override
  public void fetchData() {
    super.fetchData();
    CmsRequestService service = new CmsRequestService();
    service.queryResource(
        0,
        "shouye_caifu_fuwu",
        WealthServiceCmsInfo.class,
        new DataCallback() {
          @Override
          public void onDataBack(int i, Object o) {
            WealthServiceCmsInfo info = (WealthServiceCmsInfo) o;
            // Stored before the null check, so a null reply also replaces the stored value.
            SpHelper.putObject(cacheKey, info);
            if (info != null) {
              dataList = info.data;
              if (dataList == null || dataList.size() == 0) {
                setVisibility(GONE);
              } else {
                if (getVisibility()
                    != VISIBLE) {
                  setVisibility(VISIBLE);
                }
              }
              // Runs for an empty or null list as well, so the adapter always holds the same list
              // the bind method reads.
              adapter.setItems(dataList);
            }

            // For a null reply the adapter keeps its previous items and is only refreshed.
            adapter.notifyDataSetChanged();
          }

          // An empty result leaves the stored content and the current visibility untouched.
          @Override
          public void onNoData(int i, ResponseBase responseBase) {
          }
        });
  }

  @Override
  public ServiceComponent.VH onCreateServiceHolder(ViewGroup parent, int viewType) {
    // Every viewType gets the same item layout, and the holder is a WealthServiceHolder.
    return createHolder(parent, viewType);
  }

  public WealthServiceHolder createHolder(ViewGroup parent,
      int viewType) {
    return new WealthServiceHolder(LayoutInflater.from(context)
        .inflate(R.layout.wealth_service_item_layout,
            parent, false));
  }

  @Override
  public void onBindServiceHolder(final RecyclerView.ViewHolder holder,
      int position) {
    // A position past the end, or a null entry, leaves the holder showing whatever it was last
    // bound to.
    if (position >= dataList.size() ||
        dataList.get(position) == null) {
      return;
    }

    final WealthServiceCmsDto dto =
        dataList.get(position);

    if (dto == null) {
      return;
    }

    // Holders of any other type are left unbound.
    if (holder instanceof WealthServiceHolder) {
      WealthServiceHolder h = (WealthServiceHolder) holder;
      // An empty imageUrl skips loading and clears the image shown by a reused holder.
      if (!TextUtils.isEmpty(dto.imageUrl)) {
        ImageLoader.display(h.image, (Object) dto.imageUrl);
      } else {
        h.image.setImageURI((String) null);
      }
      setTextOrEmpty(h.titleView, dto.materialName);
      setTextOrEmpty(h.descView, dto.materialDesc);
      // The info line shows the entry's buttonText.
      setTextOrEmpty(h.infoView, dto.buttonText);
      // A new listener on each bind replaces the one from the holder's previous position, so a
      // reused holder opens its current entry.
      h.itemView.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View v) {
          openWealthService(context, dto);
        }
      });
    }
  }

  /**
   * Looks up the four child views once per inflated item, so binding does not search the view tree
   * again.
   */
  class WealthServiceHolder extends VH {

    SimpleDraweeView image;

    TextView titleView;
    TextView descView;
    TextView infoView;

    WealthServiceHolder(View root) {
      super(root);
      image = root.findViewById(R.id.bg_drawee);
      titleView = root.findViewById(R.id.title);
      descView = root.findViewById(R.id.des);
      infoView = root.findViewById(R.id.info);
    }
  }
}
