package com.minofen.policy.claim.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.manager.Router;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.mvp.PresenterBase;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.utils.StatisticsUtils;
import com.minofen.base.utils.UriUtils;
import com.minofen.base.views.infiniteViewPager.InfiniteViewPager;
import com.minofen.base.views.pageIndicator.SquarenessCirclePageIndicator;
import com.minofen.base.views.recyclerview.BaseRecyclerViewAdapter;
import com.minofen.base.views.recyclerview.BaseRecyclerViewHolder;
import com.minofen.base.views.recyclerview.ViewHolderCreator;
import com.minofen.policy.R;
import com.minofen.policy.claim.adapter.ClaimEntryAdapter;
import com.minofen.policy.claim.adapter.ClaimOngoingPageAdapter;
import com.minofen.policy.claim.api.ClaimListPresenter;
import com.minofen.policy.claim.data.ClaimEntrance;
import com.minofen.policy.claim.data.ClaimEntranceResponse;
import com.minofen.policy.claim.data.ClaimListInfo;
import com.minofen.policy.claim.data.ClaimListResponse;

import java.util.Arrays;
import java.util.List;

/**
 * 理赔服务首页: the claim entries (the apply entrance list, one row each), the claim menu grid (the
 * base entrance list, tuhu / tuiyun and the other claims), the user's claims in process as a pager,
 * and the link to the claim records. The claim summary, the tips, the claim content, the claim
 * case / class articles and the insurance recommendations have no request in the program and stay
 * hidden (gone in the layout).
 */
public class ClaimServiceHomePageActivity extends ActivityBase {
    @BindView(R.id.claim_catagory_recycle)
    RecyclerView claimCatagoryRecycle;
    @BindView(R.id.claim_third_recycle)
    RecyclerView claimMenuRecycle;
    @BindView(R.id.view_pager)
    InfiniteViewPager view_pager;
    @BindView(R.id.indicator)
    SquarenessCirclePageIndicator indicator;
    @BindView(R.id.claim_record_ll)
    View claim_record_ll;
    @BindView(R.id.layout_claim_summary_des)
    View layout_claim_summary_des;
    @BindView(R.id.anxinpei_summary_text)
    TextView anxinpei_summary_text;
    @BindView(R.id.drawee_tips_ll)
    View drawee_tips_ll;
    @BindView(R.id.drawee_tips)
    SimpleDraweeView drawee_tips;
    @BindView(R.id.close_button)
    View close_button;
    @BindView(R.id.claim_video_stub)
    LinearLayout claim_content_stub;
    @BindView(R.id.layout_claim_service_claim_case)
    View layout_claim_service_claim_case;
    @BindView(R.id.layout_claim_case_more)
    View layout_claim_case_more;
    @BindView(R.id.recycler_claim_case)
    RecyclerView recycler_claim_case;
    @BindView(R.id.layout_claim_service_claim_class)
    View layout_claim_service_claim_class;
    @BindView(R.id.layout_claim_class_more)
    View layout_claim_class_more;
    @BindView(R.id.recycler_claim_class)
    RecyclerView recycler_claim_class;
    @BindView(R.id.layout_claim_service_ins_rec)
    View layout_claim_service_ins_rec;
    @BindView(R.id.recycler_ins_rec)
    RecyclerView recycler_ins_rec;

    ClaimEntryAdapter categoryAdapter;
    BaseRecyclerViewAdapter menuAdapter;
    ClaimOngoingPageAdapter ongoingAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_claim_service_home_page;
    }

    @Override
    protected PresenterBase createPresenter() {
        return new ClaimListPresenter();
    }

    @Override
    protected void initViews() {
        showTitle("我要理赔");

        categoryAdapter = new ClaimEntryAdapter(this, null);
        claimCatagoryRecycle.setNestedScrollingEnabled(false);
        claimCatagoryRecycle.setLayoutManager(new LinearLayoutManager(this));
        claimCatagoryRecycle.setAdapter(categoryAdapter);

        menuAdapter = new BaseRecyclerViewAdapter(this);
        menuAdapter.registerHolder(ClaimEntrance.class, new ViewHolderCreator() {
            @Override
            public BaseRecyclerViewHolder<ClaimEntrance, View> get(ViewGroup parent) {
                View view = getLayoutInflater().inflate(R.layout.claim_menu_item, parent, false);
                return new BaseRecyclerViewHolder<ClaimEntrance, View>(ClaimServiceHomePageActivity.this, view) {
                    @Override
                    public void bind(int position, final ClaimEntrance entrance) {
                        ImageLoader.display((SimpleDraweeView) findViewCached(R.id.logo), (Object) entrance.imageUrl);
                        ((TextView) findViewCached(R.id.insurance)).setText(entrance.claimName);
                        itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                openMenuEntrance(entrance);
                            }
                        });
                    }
                };
            }
        });
        // three tiles a row, with the column lines of the claim application menu
        claimMenuRecycle.setNestedScrollingEnabled(false);
        claimMenuRecycle.addItemDecoration(new ClaimApplyListActivity.MenuItemDecoration(this));
        claimMenuRecycle.setLayoutManager(new GridLayoutManager(this, 3));
        claimMenuRecycle.setAdapter(menuAdapter);

        // the pager must hold its adapter before the indicator is bound to it
        ongoingAdapter = new ClaimOngoingPageAdapter(this);
        view_pager.setAdapter(ongoingAdapter);
        indicator.setViewPager(view_pager);

        claim_record_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AppRouter().navigate(ClaimServiceHomePageActivity.this, "zaapp://zai.claim");
            }
        });
        close_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawee_tips_ll.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void loadData() {
        ClaimListPresenter api = (ClaimListPresenter) presenter;
        api.loadClaimApplyEntrance(new DataCallback() {
            @Override
            public void onDataBack(int requestCode, Object data) {
                ClaimEntrance[] entrances = data instanceof ClaimEntranceResponse ? ((ClaimEntranceResponse) data).entranceList : null;
                claimCatagoryRecycle.setVisibility(entrances == null || entrances.length == 0 ? View.GONE : View.VISIBLE);
                categoryAdapter.setEntries(entrances);
                categoryAdapter.notifyDataSetChanged();
            }

            @Override
            public void onNoData(int requestCode, ResponseBase data) {
            }
        });
        api.loadClaimEntrance(new DataCallback() {
            @Override
            public void onDataBack(int requestCode, Object data) {
                ClaimEntrance[] entrances = data instanceof ClaimEntranceResponse ? ((ClaimEntranceResponse) data).entranceList : null;
                if (entrances == null || entrances.length == 0) {
                    claimMenuRecycle.setVisibility(View.GONE);
                } else {
                    claimMenuRecycle.setVisibility(View.VISIBLE);
                    menuAdapter.setItems(Arrays.asList(entrances));
                }
            }

            @Override
            public void onNoData(int requestCode, ResponseBase data) {
            }
        });
        // the claims in process of the common claim kind, the first page
        api.loadClaimList(1, 10, "common", new DataCallback() {
            @Override
            public void onDataBack(int requestCode, Object data) {
                List<ClaimListInfo> claims = null;
                if (data instanceof ClaimListResponse && ((ClaimListResponse) data).result != null) {
                    claims = ((ClaimListResponse) data).result.getClaimList();
                }
                int visibility = claims == null || claims.isEmpty() ? View.GONE : View.VISIBLE;
                view_pager.setVisibility(visibility);
                indicator.setVisibility(visibility);
                ongoingAdapter.setClaims(claims);
                view_pager.refresh();
                indicator.refresh();
            }

            @Override
            public void onNoData(int requestCode, ResponseBase data) {
            }
        });
    }

    /**
     * A menu tile: tuhu and tuiyun open their own claims once there are some and their procedure
     * page before; the others open their own address, or the normal claim without one.
     */
    void openMenuEntrance(ClaimEntrance entrance) {
        Router router = new Router();
        if ("tuhuClaim".equals(entrance.claimCode)) {
            StatisticsUtils.logActionFlag("native_", "lipei_shenqinglipeiyemian_tuhulipei_1");
            if (entrance.extraInfo != null) {
                Bundle bundle = new Bundle();
                bundle.putString("carLicence", entrance.extraInfo.carLicence);
                bundle.putString("orderNo", entrance.extraInfo.orderNo);
                router.navigate(context, UriUtils.stripQuery(entrance.goToUrl), bundle);
            } else if (entrance.claimNum > 0) {
                router.navigate(context, entrance.goToUrl);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("KEY_SHOW_BOTTOM_BUTTON", "show");
                router.navigate(context, "zaapp://zai.tiger.procedure", bundle);
            }
        } else if ("tuiyunClaim".equals(entrance.claimCode)) {
            StatisticsUtils.logActionFlag("native_", "lipei_shenqinglipeiyemian_tuiyunxianlipei_1");
            router.navigate(context, entrance.claimNum > 0 ? entrance.goToUrl : "zaapp://zai.tuiyun.procedure");
        } else {
            StatisticsUtils.logActionFlag("native_", "lipei_shenqinglipeiyemian_chexianlipei_1");
            router.navigate(context, TextUtils.isEmpty(entrance.goToUrl) ? "zaapp://zai.normal.claim" : entrance.goToUrl);
        }
    }
}
