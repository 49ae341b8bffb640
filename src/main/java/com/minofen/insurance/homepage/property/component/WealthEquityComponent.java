/*
 * Shows a looping pager of cards built from a CMS resource list, with a page indicator bound to
 * it. initView wires the pager, adapter and indicator, then fills them from the locally stored
 * copy of the last reply, hiding the whole component when that copy has no items. fetchData
 * requests the resource, stores the reply under the same key, and sets the visibility of the
 * component and the indicator from the list size. The adapter reads the shared dataList field on
 * every call, so new content reaches the pages by replacing that field and calling
 * notifyDataSetChanged.
 */
package com.minofen.insurance.homepage.property.component;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.utils.ScreenUtils;
import com.minofen.base.utils.SpHelper;
import com.minofen.base.views.infiniteViewPager.InfinitePagerAdapter;
import com.minofen.base.views.infiniteViewPager.InfiniteViewPager;
import com.minofen.insurance.R;
import com.minofen.insurance.homepage.property.data.WealthEnquityCmsDto;
import com.minofen.insurance.homepage.property.data.WealthEnquityCmsInfo;
import com.minofen.user.cms.CmsRequestService;

import java.util.List;

public class WealthEquityComponent extends PropertyBaseComponent {

  InfiniteViewPager viewPager;
  FamilyPropertyPageindicator indicator;
  EquityPagerAdapter adapter;

  /**
   * Shared by the cache load, the network callback and the adapter; it stays null until one of the
   * first two assigns it, and getRealCount then reports zero pages.
   */
  List<WealthEnquityCmsDto> dataList;

  /**
   * Read in initView and written in fetchData, so a newly created component starts from the last
   * fetched reply.
   */
  static String cacheKey = "KEY_EQUITY_INFO";

  public WealthEquityComponent(Context context) {
    super(context);
  }

  public WealthEquityComponent(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public WealthEquityComponent(
      Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  public void initView() {
    super.initView();
    View root =
        LayoutInflater.from(context).inflate(R.layout.wealth_zhuansu_quanyi_layout, this);
    viewPager = root.findViewById(R.id.zhuanshu_viewpager);
    indicator = root.findViewById(R.id.zhuanshu_indicator);

    adapter = new EquityPagerAdapter();
    viewPager.setAdapter(adapter);

    indicator.setViewPager(viewPager);
    indicator.setColors("#FA5549", "#E6E6E6");

    WealthEnquityCmsInfo info = SpHelper.getObject(cacheKey, WealthEnquityCmsInfo.class);
    // A missing object, a missing list and an empty list all hide the component; only a list with
    // at least one entry is shown.
    if (info != null && info.data != null && info.data.size() > 0) {
      dataList = info.data;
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
        "shouye_caifu_quanyi",
        WealthEnquityCmsInfo.class,
        new DataCallback() {
          @Override
          public void onDataBack(int i, Object o) {
            WealthEnquityCmsInfo info = (WealthEnquityCmsInfo) o;
            // The reply is stored before the null check, so a null reply also replaces the stored
            // value.
            SpHelper.putObject(cacheKey, info);
            if (info != null) {
              dataList = info.data;
              if (dataList == null || dataList.size() == 0) {
                setVisibility(GONE);
              } else {
                // One card hides the indicator; two or more show it again, which undoes a hide
                // left by an earlier one-item reply.
                if (dataList.size() == 1) {
                  indicator.setVisibility(GONE);
                } else if (indicator.getVisibility()
                    != VISIBLE) {
                  indicator.setVisibility(VISIBLE);
                }

                // A component hidden in initView for lack of stored data becomes visible here once
                // a non-empty list arrives.
                if (getVisibility()
                    != VISIBLE) {
                  setVisibility(VISIBLE);
                }
              }
            }

            // Also runs for a null reply; dataList then keeps its earlier value, so the pages are
            // rebuilt with the same entries.
            adapter.notifyDataSetChanged();
          }

          // An empty result leaves the content and visibility set by initView or an earlier reply.
          @Override
          public void onNoData(int i, ResponseBase responseBase) {
          }
        });
  }

  /**
   * Each page is inflated fresh and convertView is not reused; position is used directly as an
   * index into dataList.
   */
  class EquityPagerAdapter extends InfinitePagerAdapter {
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      View root =
          LayoutInflater.from(context)
              .inflate(
                  R.layout.wealth_zhuansu_quanyi_item_layout, parent, false);

      final WealthEnquityCmsDto dto =
          dataList.get(position);

      // A null entry yields the bare inflated layout with its default texts and no click handler.
      if (dto == null) {
        return root;
      }

      SimpleDraweeView image = root.findViewById(R.id.bg_drawee);
      TextView titleView = root.findViewById(R.id.title);
      TextView descView = root.findViewById(R.id.des);
      TextView buttonView = root.findViewById(R.id.button);
      setTextOrEmpty(titleView, dto.materialName);
      setTextOrEmpty(descView, dto.materialDesc);
      if (!TextUtils.isEmpty(dto.imageUrl)) {
        ImageLoader.display(image, (Object) dto.imageUrl);
      }

      setTextOrEmpty(buttonView, dto.buttonText);

      // buttonColor must be a string Color.parseColor accepts, such as "#FA5549"; anything else
      // throws IllegalArgumentException, which is caught, and the button keeps its layout
      // background. With a 20dp radius, a button up to 40dp tall gets fully rounded ends.
      if (!TextUtils.isEmpty(dto.buttonColor)) {
        try {
          GradientDrawable gradientDrawable = new GradientDrawable();

          gradientDrawable.setColor(Color.parseColor(dto.buttonColor));
          gradientDrawable.setCornerRadius(ScreenUtils.dpToPx(context, 20.0F));

          buttonView.setBackground(gradientDrawable);
        } catch (Exception e) {
          // ignore
        }
      }

      // The listener captures the final dto, so a click opens the entry the page was built from.
      root.setOnClickListener(
          new OnClickListener() {
            @Override
            public void onClick(View view) {
              openWealthEnquity(context, dto);
            }
          });

      return root;
    }

    @Override
    public int getRealCount() {
      if (dataList == null) {
        return 0;
      } else {
        return dataList.size();
      }
    }

    @Override
    public int getItemPosition(Object object) {
      // POSITION_NONE tells the pager that no existing page keeps its place, so after
      // notifyDataSetChanged every page is rebuilt from the current dataList.
      return POSITION_NONE;
    }
  }
}
