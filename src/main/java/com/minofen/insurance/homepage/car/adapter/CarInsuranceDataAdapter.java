/*
 * Shows up to four car insurance service tiles, each tied to one fixed service code, and opens the
 * matching service when a tile is tapped. A CarOwnerResult supplies the service list that becomes
 * dataList; it comes from setResult, or from the cache when that result is unusable. bindData
 * walks the list and fills the tile for each known code. On a tap, onClick turns the tile's view
 * id back into its code, and onServiceClick records an event and looks the code up in the same
 * dataList. openServiceUrl then chooses between the service address and the login page.
 */
package com.minofen.insurance.homepage.car.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.za.tracker.EventTracker;
import com.minofen.base.manager.UrlRouter;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.CacheUtils;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.utils.StringUtils;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.insurance.R;
import com.minofen.insurance.homepage.car.presenter.CarHomepagePresenter;
import com.minofen.insurance.homepage.car.data.CarHomeCacheKeys;
import com.minofen.insurance.homepage.car.data.CarInsuranceServiceInfo;
import com.minofen.insurance.homepage.car.data.CarOwnerResult;
import com.minofen.insurance.homepage.health.adapter.BaseDataAdapter;
import com.minofen.user.manager.UserManager;

public class CarInsuranceDataAdapter extends BaseDataAdapter<CarInsuranceServiceInfo, CarHomepagePresenter> {

    @BindView(R.id.layout1)
    View layout1;

    @BindView(R.id.layout2)
    View layout2;

    @BindView(R.id.layout3)
    View layout3;

    @BindView(R.id.layout4)
    View layout4;

    @BindView(R.id.tv_title1)
    TextView tv_title1;

    @BindView(R.id.tv_title2)
    TextView tv_title2;

    @BindView(R.id.tv_title3)
    TextView tv_title3;

    @BindView(R.id.tv_title4)
    TextView tv_title4;

    @BindView(R.id.img_tag1)
    BaseDraweeView img_tag1;

    @BindView(R.id.img_tag2)
    BaseDraweeView img_tag2;

    @BindView(R.id.img_tag3)
    BaseDraweeView img_tag3;

    @BindView(R.id.img_tag4)
    BaseDraweeView img_tag4;

    @BindView(R.id.img1)
    BaseDraweeView img1;

    @BindView(R.id.img2)
    BaseDraweeView img2;

    @BindView(R.id.img3)
    BaseDraweeView img3;

    @BindView(R.id.img4)
    BaseDraweeView img4;

    @BindView(R.id.tv_count_3)
    TextView tv_count_3;

    @BindView(R.id.tv_count_4)
    TextView tv_count_4;

    /**
     * Last result accepted by setResult or loaded from the cache. dataList is set from its
     * insuranceList at the same time.
     */
    CarOwnerResult result;

    public CarInsuranceDataAdapter(Context context, View items, CarHomepagePresenter presenter) {
        super(context, items, presenter);
    }

    @Override
    protected void initViews() {}

    @Override
    public void onNoData(int requestId, ResponseBase baseModel) {

    }

    public void setResult(CarOwnerResult result) {
        // A null result, or one with no service list, falls back to the cache. If the cache has
        // nothing usable, the current data stays.
        if (result == null || result.insuranceList == null) {
            loadFromCache();
            return;
        }
        this.result = result;
        // An empty but non-null list is accepted here and hides all four tiles. The cache path
        // differs: it ignores an empty list.
        dataList = result.insuranceList;
        bindData();
    }

    @Override
    protected void bindData() {
        // serviceCode must be non-null, since switching on a null String throws. Unknown codes are
        // ignored, and a repeated code overwrites its slot with the later entry. All slots are
        // hidden first, so a slot whose code a later list drops is no longer shown.
        layout1.setVisibility(View.GONE);
        layout2.setVisibility(View.GONE);
        layout3.setVisibility(View.GONE);
        layout4.setVisibility(View.GONE);
        for (CarInsuranceServiceInfo info : dataList) {
            if (info == null) continue;
            // Tile mapping: service_zxlp fills tile 1, service_bdzx tile 2, service_fwdd tile 3
            // and service_yhkq tile 4. onClick uses the same pairs in reverse.
            switch (info.serviceCode) {
                case "service_fwdd":
                    layout3.setVisibility(View.VISIBLE);
                    tv_title3.setText(info.serviceName);
                    ImageLoader.display((SimpleDraweeView) img3, (Object) info.serviceIcon);
                    // A web image corner icon wins over the amount badge
                    if (!StringUtils.isBlank(info.serviceCornerIcon) && info.serviceCornerIcon.startsWith("http")) {
                        img_tag3.setVisibility(View.VISIBLE);
                        tv_count_3.setVisibility(View.GONE);
                        ImageLoader.display((SimpleDraweeView) img_tag3, (Object) info.serviceCornerIcon);
                    } else {
                        // A corner value that is set but is not a web address is never displayed,
                        // and the amount decides alone. Example: amount "3" shows "3", while a
                        // blank amount shows no badge.
                        img_tag3.setVisibility(View.GONE);
                        if (StringUtils.isBlank(info.amount)) {
                            tv_count_3.setVisibility(View.GONE);
                        } else {
                            tv_count_3.setVisibility(View.VISIBLE);
                            tv_count_3.setText(info.amount);
                        }
                    }
                    break;
                case "service_bdzx":
                    layout2.setVisibility(View.VISIBLE);
                    tv_title2.setText(info.serviceName);
                    ImageLoader.display((SimpleDraweeView) img2, (Object) info.serviceIcon);
                    if (StringUtils.isBlank(info.serviceCornerIcon)) {
                        // INVISIBLE keeps the space the tag takes in the layout, unlike GONE. Tile
                        // 1 below does the same.
                        img_tag2.setVisibility(View.INVISIBLE);
                    } else {
                        img_tag2.setVisibility(View.VISIBLE);
                        ImageLoader.display((SimpleDraweeView) img_tag2, (Object) info.serviceCornerIcon);
                    }
                    break;
                case "service_yhkq":
                    layout4.setVisibility(View.VISIBLE);
                    tv_title4.setText(info.serviceName);
                    ImageLoader.display((SimpleDraweeView) img4, (Object) info.serviceIcon);
                    // Tile 4 shows its corner icon only when sceneFlag is exactly "002" and an
                    // icon is set. Any other flag falls back to the amount badge, even when an
                    // icon is present.
                    if ("002".equals(info.sceneFlag) && !StringUtils.isBlank(info.serviceCornerIcon)) {
                        img_tag4.setVisibility(View.VISIBLE);
                        tv_count_4.setVisibility(View.GONE);
                        ImageLoader.display((SimpleDraweeView) img_tag4, (Object) info.serviceCornerIcon);
                    } else {
                        img_tag4.setVisibility(View.GONE);
                        if (StringUtils.isBlank(info.amount)) {
                            tv_count_4.setVisibility(View.GONE);
                        } else {
                            tv_count_4.setVisibility(View.VISIBLE);
                            tv_count_4.setText(info.amount);
                        }
                    }
                    break;
                case "service_zxlp":
                    layout1.setVisibility(View.VISIBLE);
                    tv_title1.setText(info.serviceName);
                    ImageLoader.display((SimpleDraweeView) img1, (Object) info.serviceIcon);
                    if (StringUtils.isBlank(info.serviceCornerIcon)) {
                        img_tag1.setVisibility(View.INVISIBLE);
                    } else {
                        img_tag1.setVisibility(View.VISIBLE);
                        ImageLoader.display((SimpleDraweeView) img_tag1, (Object) info.serviceCornerIcon);
                    }
                    break;

            }
        }
    }

    @Override
    protected void bindListeners() {
        layout1.setOnClickListener(this);
        layout2.setOnClickListener(this);
        layout3.setOnClickListener(this);
        layout4.setOnClickListener(this);
    }

    @Override
    public void onDataBack(int requestId, Object result) {

    }

    /**
     * Reads a whole CarOwnerResult from the cache under the car owner key. A missing entry, a null
     * list or an empty list each return without touching the current tiles.
     */
    void loadFromCache() {
        CarOwnerResult client = CacheUtils.getObject(CarHomeCacheKeys.carOwnerKey(), CarOwnerResult.class);

        if (client == null || client.insuranceList == null || client.insuranceList.size() == 0) {
            return;
        }
        this.result = client;
        dataList = client.insuranceList;
        bindData();
    }

    /**
     * The event is tracked before the lookup, so a code with no entry in dataList is still counted
     * but opens nothing. Only the first entry with a matching code is opened.
     */
    void onServiceClick(String serviceCode) {
        switch (serviceCode) {
            case "service_zxlp":
                EventTracker.getInstance().trackEvent("Car_LiPei");
                break;
            case "service_bdzx":
                EventTracker.getInstance().trackEvent("Car_PolicyCenter");
                break;
            case "service_fwdd":
                EventTracker.getInstance().trackEvent("App_Qiche-Fwdd");
                break;
            case "service_yhkq":
                EventTracker.getInstance().trackEvent("Car_YouHuiQuan");
                break;
        }
        for (CarInsuranceServiceInfo info : dataList) {
            // The comparison calls equals on the clicked code, so entries with a null code are
            // simply skipped.
            if (info != null && serviceCode.equals(info.serviceCode)) {
                openServiceUrl(info.serviceUrl, info.isNeedLogin);
                break;
            }
        }
    }

    // Services that need a login send logged-out users to the login page instead
    void openServiceUrl(String url, String isNeedLogin) {
        // Only the exact string "1" asks for login; null or any other value opens the URL
        // directly. A logged-in user always goes to the URL.
        if ("1".equals(isNeedLogin) && !UserManager.getInstance().isLoggedIn()) {
            new UrlRouter().open(context, "zaapp://zai.otplogin");
            return;
        }
        new UrlRouter().open(context, url);
    }

    @Override
    public void onClick(View v) {
        // The default branch returns, so onServiceClick only ever receives one of the four known
        // codes and never this empty starting value.
        String serviceCode = "";
        switch (v.getId()) {
            case R.id.layout1:
                serviceCode = "service_zxlp";
                break;
            case R.id.layout2:
                serviceCode = "service_bdzx";
                break;
            case R.id.layout3:
                serviceCode = "service_fwdd";
                break;
            case R.id.layout4:
                serviceCode = "service_yhkq";
                break;
            default:
                return;
        }
        onServiceClick(serviceCode);
    }
}
