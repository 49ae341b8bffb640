/*
 * Shows a four-column grid of car services taken from CMS data, cut to the first four until the
 * display-all view is tapped. At creation it reads the last CMS response back from SpHelper and
 * lays it out, so the section can appear before any network call; loadCmsData later fetches fresh
 * data, saves it and lays it out again. For a logged-in user, loadCarServices fetches per-car
 * service data, and the first result's count becomes the mark on the matching service item.
 * updateView decides whether the section is visible and how many items it shows, while the inner
 * adapter reads both the items and serviceInfo when binding.
 */
package com.minofen.insurance.homepage.car.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.utils.SpHelper;
import com.minofen.insurance.R;
import com.minofen.insurance.homepage.car.data.CarServiceInfo;
import com.minofen.user.cms.CmsNavigator;
import com.minofen.user.cms.CmsRequestService;
import com.minofen.user.cms.CmsResourceBean;
import com.minofen.user.manager.UserManager;

import java.util.ArrayList;
import java.util.List;

public class CarExclusiveServiceComponent extends CarBaseComponent {
    /**
     * Key used to save and read back the CMS response with SpHelper.
     */
    public static String CACHE_KEY = "KEY_CAR_EXCLUSIVE_DATA";
    @BindView(R.id.recycleview)
    RecyclerView recyclerView;
    @BindView(R.id.display_all)
    View displayAll;
    @BindView(R.id.service_expand)
    ImageView servicesExpand;
    ServiceListAdapter serviceAdapter;
    /**
     * Latest CMS response, from the cache at start-up or from loadCmsData; when it is null or has
     * no items the whole component is hidden.
     */
    CmsResourceBean cmsData;
    /**
     * Set by loadCarServices and read by the adapter to fill the mark on the service whose code is
     * wzcx.
     */
    CarServiceInfo serviceInfo;
    // Whether the full service list has been shown; shared by all instances
    public static boolean expanded = false;

    public CarExclusiveServiceComponent(Context context) {
        super(context);
    }

    public CarExclusiveServiceComponent(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CarExclusiveServiceComponent(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initViews() {
        displayAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Expanding only goes one way: once all items are shown the trigger is hidden and
                // the flag stays true.
                if (!expanded) {
                    serviceAdapter.setItems(cmsData.getData());
                    displayAll.setVisibility(View.GONE);
                    expanded = !expanded;
                }
            }
        });
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        recyclerView.setLayoutManager(gridLayoutManager);
        serviceAdapter = new ServiceListAdapter();
        recyclerView.setAdapter(serviceAdapter);
        // The adapter must already exist here, because updateView hands the cached items to it.
        cmsData = SpHelper.getObject(CACHE_KEY, CmsResourceBean.class);
        updateView();
    }

    private void updateView() {
        // Example: with 6 items and expanded false, the grid gets items 0 to 3 and displayAll is
        // shown; with 3 items all of them show and displayAll is hidden; with none the component
        // itself is GONE.
        if (cmsData == null || cmsData.getData() == null || cmsData.getData().size() <= 0) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            if (cmsData.getData().size() <= 4) {
                serviceAdapter.setItems(cmsData.getData());
                displayAll.setVisibility(View.GONE);
            } else {
                if (expanded) {
                    serviceAdapter.setItems(cmsData.getData());
                    displayAll.setVisibility(View.GONE);
                } else {
                    // subList gives a view onto the CMS list, not a copy.
                    serviceAdapter.setItems(cmsData.getData().subList(0, 4));
                    displayAll.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    public void loadCarServices(String id) {
        // The per-car lookup needs a login; when logged out, serviceInfo is left unchanged here.
        if (!UserManager.getInstance().isLogin()) {
            return;
        }
        ArrayList<String> list = new ArrayList<String>();
        list.add("app_wzcx");
        // The request sends the car id and the code list built above; a CarServiceInfo result is
        // stored in serviceInfo.
        request.fetchServiceInfo(id, list, new DataCallback() {
            @Override
            public void onDataBack(int requestId, Object obj) {
                if (obj != null && obj instanceof CarServiceInfo) {
                    serviceInfo = (CarServiceInfo) obj;
                    // The items have not changed, so a rebind is enough for the marks to pick up
                    // the new serviceInfo.
                    serviceAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onNoData(int requestId, ResponseBase obj) {
            }
        });
    }

    public void loadCmsData() {
        CmsRequestService requestService = new CmsRequestService();
        requestService.queryResourceBean(0, "appcar-service", new DataCallback() {
            @Override
            public void onDataBack(int requestId, Object data) {
                if (data != null && data instanceof CmsResourceBean) {
                    cmsData = (CmsResourceBean) data;
                    // Each successful response replaces the cached one, so the next creation
                    // starts from it.
                    SpHelper.putObject(CACHE_KEY, cmsData);
                    updateView();
                }
            }

            @Override
            public void onNoData(int requestId, ResponseBase baseBean) {
            }
        });
        // Drop service data left over from a previous login
        if (!UserManager.getInstance().isLogin()) {
            serviceInfo = null;
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.layout_car_exclusive_service;
    }

    class Holder extends RecyclerView.ViewHolder {
        public TextView descView;
        public SimpleDraweeView bgDrawee;
        public TextView markView;

        public Holder(@NonNull View itemView) {
            super(itemView);
            descView = itemView.findViewById(R.id.des);
            bgDrawee = itemView.findViewById(R.id.bg_drawee);
            markView = itemView.findViewById(R.id.mark);
        }
    }

    /**
     * Renders whatever list updateView or the display-all click gives it, either the full CMS list
     * or its first four items.
     */
    class ServiceListAdapter extends RecyclerView.Adapter {
        private List<CmsResourceBean.DataBean> items;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(getContext()).inflate(R.layout.item_exclusive_servcie, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
            if (viewHolder instanceof Holder) {
                Holder holder = (Holder) viewHolder;
                // items is non-null here, because getItemCount returns zero while it is null.
                final CmsResourceBean.DataBean item = items.get(position);
                if (item != null) {
                    ImageLoader.display(holder.bgDrawee, item.getImageUrl());
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CmsNavigator.getInstance().jumpResource(getContext(), item);
                        }
                    });
                }

                // The violation-query service shows the pending violation count as its mark
                if (item != null && "wzcx".equals(item.getServiceCode())) {
                    // The mark is hidden first and shown only if there is text for it: a positive
                    // illegalNum from the first service result comes first, then the item's own
                    // markText, otherwise it stays hidden. For example, illegalNum 3 shows "3",
                    // while illegalNum 0 falls back to markText.
                    holder.markView.setVisibility(View.GONE);
                    if (serviceInfo != null && serviceInfo.result != null && serviceInfo.result.size() > 0 && serviceInfo.result.get(0) != null) {
                        CarServiceInfo.CarServiceInfoBean carServiceInfoBean = serviceInfo.result.get(0);
                        if (carServiceInfoBean != null && carServiceInfoBean.carServiceDataDTO != null && carServiceInfoBean.carServiceDataDTO.illegalNum != null && carServiceInfoBean.carServiceDataDTO.illegalNum > 0) {
                            holder.markView.setText("" + carServiceInfoBean.carServiceDataDTO.illegalNum);
                            holder.markView.setVisibility(View.VISIBLE);
                        } else {
                            if (!TextUtils.isEmpty(item.getMarkText())) {
                                holder.markView.setText("" + item.getMarkText());
                                holder.markView.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        if (!TextUtils.isEmpty(item.getMarkText())) {
                            holder.markView.setText("" + item.getMarkText());
                            holder.markView.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    // Every other item, including a null one, has no mark, which also clears a
                    // mark left on a recycled holder.
                    holder.markView.setVisibility(View.GONE);
                }
                // A null item leaves the label empty through the base class helper.
                setTextOrEmpty(holder.descView, item != null ? item.getMaterialName() : null);
            }
        }

        /**
         * Replaces the reference and redraws every cell.
         */
        public void setItems(List<CmsResourceBean.DataBean> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            if (items == null) {
                return 0;
            }
            return items.size();
        }
    }

}
