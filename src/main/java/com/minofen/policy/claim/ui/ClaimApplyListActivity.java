/*
 * Builds the claim-application screen, which has a three-column grid of claim shortcuts, a search
 * bar, two dropdown filters (policy type and insured relationship) and a container that holds one
 * claimable-policy list for each filter pair. loadData first fills the relationship set and the
 * menu grid from per-account caches, then replaces them with network results and writes the fresh
 * responses back to the cache. A dropdown choice updates an index field, the label text and the
 * policyType/relationship pair. switchListView then creates or reuses the matching list view,
 * hides every other cached list and hands the shown list's RecyclerView to the pinned-header
 * scroll view. The relationships collected here feed only the second dropdown.
 */
package com.minofen.policy.claim.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.base.manager.Router;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.mvp.PresenterBase;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.CacheUtils;
import com.minofen.base.utils.DensityUtils2;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.utils.StatisticsUtils;
import com.minofen.base.utils.UriUtils;
import com.minofen.base.views.pinned.PinnedHeaderRefreshWrapper;
import com.minofen.base.views.pinned.PinnedHeaderScrollView;
import com.minofen.base.views.pinned.ScrollableHelper;
import com.minofen.base.views.recyclerview.BaseRecyclerViewAdapter;
import com.minofen.base.views.recyclerview.BaseRecyclerViewHolder;
import com.minofen.base.views.recyclerview.ViewHolderCreator;
import com.minofen.base.views.refreshLayout.MyPullDownRefreshLayout;
import com.minofen.policy.R;
import com.minofen.policy.claim.api.ClaimListPresenter;
import com.minofen.policy.claim.data.ClaimEntrance;
import com.minofen.policy.claim.data.ClaimEntranceResponse;
import com.minofen.policy.claim.view.PolicyClaimableListView;
import com.minofen.policy.helper.FamilyRelationShip;
import com.minofen.policy.helper.FamilyRelationShipComparator;
import com.minofen.policy.helper.PolicyType;
import com.minofen.policy.newfamily.api.FamilyPolicyApi;
import com.minofen.policy.newfamily.data.MyFamilyResponse;
import com.minofen.policy.newfamily.data.SingleFamilyMemberInfo;
import com.minofen.user.cms.CMSItem;
import com.minofen.user.cms.CmsNavigator;
import com.minofen.user.data.UserData;
import com.minofen.user.manager.CustomerServiceManager;
import com.minofen.user.manager.UserManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * 申请理赔入口
 */
public class ClaimApplyListActivity extends ActivityBase {

    public static final String ACTION_URI = "zaapp://zai.claimapplication";

    /**
     * Bound by ClaimApplyListActivity_ViewBinding, so each id must exist in the layout with the
     * declared view type.
     */
    @BindView(R.id.refresher)
    PinnedHeaderRefreshWrapper refreshWrapper;

    @BindView(R.id.wrapper_scrollView)
    PinnedHeaderScrollView wrapperScrollView;

    @BindView(R.id.search_layout)
    LinearLayout searchLayout;

    @BindView(R.id.claim_menu_recycle)
    RecyclerView claimMenuRecycle;

    @BindView(R.id.container)
    FrameLayout containerLayout;

    @BindView(R.id.claim_select_layout)
    LinearLayout selectLayout;

    /**
     * Labels that show the current dropdown choices; their trailing arrows are switched by
     * setFilterArrow.
     */
    @BindView(R.id.tv_policy_type)
    TextView policyText;
    @BindView(R.id.tv_policy_person)
    TextView relationText;
    @BindView(R.id.policy_type_layout)
    RelativeLayout policyTypeLayout;
    @BindView(R.id.policy_person_layout)
    RelativeLayout relationTypeLayout;

    /**
     * Adapter for the claim menu grid; loadClaimMenuCache and requestClaimMenu supply its items.
     */
    BaseRecyclerViewAdapter menuAdapter;

    /**
     * Relationship options for the second dropdown, ordered by FamilyRelationShipComparator, which
     * also drops entries it treats as equal. updateRelationships fills it, and it stays empty
     * until family data arrives from the cache or the network.
     */
    final TreeSet<FamilyRelationShip> relationShips = new TreeSet<>(new FamilyRelationShipComparator());
    /**
     * Two-level cache of list views, keyed by policy type and then relationship. Each view is
     * added to containerLayout once and is afterwards only shown or hidden, never removed.
     */
    final HashMap<PolicyType, HashMap<FamilyRelationShip, PolicyClaimableListView>> listViewCache
            = new HashMap<PolicyType, HashMap<FamilyRelationShip, PolicyClaimableListView>>();

    /**
     * The list view now visible; pull-to-refresh clears its loading state.
     */
    PolicyClaimableListView listView;
    /**
     * Position of the current choice in each dropdown's label list, passed to showDropdown to
     * highlight that row. These indices are kept apart from the policyType and relationship
     * values.
     */
    int policyIndex = 0;
    int relationIndex = 0;
    /**
     * Starting filter of all policy types for the whole family, applied by the switchListView call
     * at the end of initData.
     */
    PolicyType policyType = PolicyType.ALL;
    FamilyRelationShip relationship = FamilyRelationShip.Family;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_claim_apply_list;
    }

    @Override
    protected PresenterBase createPresenter() {
        // requestClaimMenu casts presenter to ClaimListPresenter, so any override of initialize
        // must return that type.
        return initialize();
    }

    @Override
    protected void initData() {

        showTitle("申请理赔");

        // The title-bar icon appears only when the customer-service manager has an item under this
        // key with a non-empty image URL.
        CMSItem banner = CustomerServiceManager.getInstance().getAppItem("ServiceClaim");
        if (banner != null) {
            showCmsBanner(banner);
        }

        // Opens the generic claim route, the same one used for menu entries that have no URL.
        searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router router = new Router();
                router.navigate(context, "zaapp://zai.normal.claim");
            }
        });

        // Pull-to-refresh reloads nothing here: it ends the refresh animation at once and clears
        // the loading state of the visible list.
        refreshWrapper.setDataRequestListener(new MyPullDownRefreshLayout.PullDownListener() {
            @Override
            public void onRefresh() {
                refreshWrapper.finishRefresh();
                if (listView != null) {
                    listView.hideLoading();
                }
            }

            @Override
            public void onCancelRefresh() {
            }
        });

        /**
         * 设置菜单栏目
         */
        menuAdapter = new BaseRecyclerViewAdapter(this);
        // Each ClaimEntrance cell shows its image and name, and a tap routes it by claimCode.
        menuAdapter.registerHolder(ClaimEntrance.class, new ViewHolderCreator() {
            @Override
            public BaseRecyclerViewHolder<ClaimEntrance, View> get(ViewGroup parent) {

                View view = getLayoutInflater().inflate(R.layout.claim_menu_item, parent, false);
                return new BaseRecyclerViewHolder<ClaimEntrance, View>(ClaimApplyListActivity.this, view) {
                    @Override
                    public void bind(int position, final ClaimEntrance entrance) {
                        TextView name = (TextView) findViewCached(R.id.insurance);
                        SimpleDraweeView icon = (SimpleDraweeView) findViewCached(R.id.logo);

                        ImageLoader.display(icon, (Object) entrance.imageUrl);
                        name.setText(entrance.claimName);
                        itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Router router = new Router();
                                // For tuhuClaim with extraInfo, this opens goToUrl without its
                                // query string and passes the licence and order number in a
                                // bundle. Without extraInfo but with a positive claimNum it opens
                                // goToUrl unchanged. Otherwise it opens the procedure page with
                                // KEY_SHOW_BOTTOM_BUTTON set.
                                if ("tuhuClaim".equals(entrance.claimCode)) {
                                    StatisticsUtils.logActionFlag("native_", "lipei_shenqinglipeiyemian_tuhulipei_1");
                                    Bundle bundle = null;
                                    if (null != entrance.extraInfo) {
                                        bundle = new Bundle();
                                        bundle.putString("carLicence", entrance.extraInfo.carLicence);
                                        bundle.putString("orderNo", entrance.extraInfo.orderNo);

                                        router.navigate(ClaimApplyListActivity.this.context, UriUtils.stripQuery(entrance.goToUrl), bundle);
                                    } else if ((null == entrance.extraInfo && entrance.claimNum > 0)) {
                                        router.navigate(ClaimApplyListActivity.this.context, entrance.goToUrl);
                                    } else {
                                        bundle = new Bundle();
                                        bundle.putString("KEY_SHOW_BOTTOM_BUTTON", "show");
                                        router.navigate(ClaimApplyListActivity.this.context, "zaapp://zai.tiger.procedure", bundle);
                                    }

                                } else if ("tuiyunClaim".equals(entrance.claimCode)) {
                                    // For tuiyunClaim, a positive claimNum opens goToUrl, and zero
                                    // or below opens the procedure page.
                                    StatisticsUtils.logActionFlag("native_", "lipei_shenqinglipeiyemian_tuiyunxianlipei_1");
                                    if (entrance.claimNum > 0) {
                                        router.navigate(ClaimApplyListActivity.this.context, entrance.goToUrl);
                                    } else {
                                        router.navigate(ClaimApplyListActivity.this.context, "zaapp://zai.tuiyun.procedure");
                                    }
                                } else{
                                    // Any other code falls back to the generic claim route when
                                    // goToUrl is null or empty.
                                    StatisticsUtils.logActionFlag("native_", "lipei_shenqinglipeiyemian_chexianlipei_1");
                                    if(TextUtils.isEmpty(entrance.goToUrl)){
                                        router.navigate(ClaimApplyListActivity.this.context, "zaapp://zai.normal.claim");
                                    }else{
                                        router.navigate(ClaimApplyListActivity.this.context, entrance.goToUrl);
                                    }
                                }
                            }
                        });
                    }
                };
            }
        });
        // The grid takes no part in nested scrolling, which leaves scrolling to the enclosing
        // scroll view.
        claimMenuRecycle.setNestedScrollingEnabled(false);
        // Draws a 1px vertical line at the right edge of each cell.
        claimMenuRecycle.addItemDecoration(new MenuItemDecoration(this));
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        claimMenuRecycle.setLayoutManager(manager);
        claimMenuRecycle.setAdapter(menuAdapter);

        policyTypeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only two policy types are offered, and label i corresponds to
                // policyTypes.get(i), so both lists must keep the same order.
                ArrayList<PolicyType> policyTypes = new ArrayList<PolicyType>();
                policyTypes.add(PolicyType.ALL);
                policyTypes.add(PolicyType.HEALTH);

                final List<String> labels = PolicyType.from(policyTypes);
                // The arrow points up while the dropdown is open, and the dismiss listener resets
                // it.
                setFilterArrow(policyText, true);
                showDropdown(selectLayout, policyIndex, labels, new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                setFilterArrow(policyText, false);
                            }
                        }, new OnItemSelectedListener() {
                            @Override
                            public void onSelect(int current, int selectedIndex) {
                                // Picking the row that is already selected only closes the popup;
                                // nothing is switched.
                                if (selectedIndex != current) {
                                    policyIndex = selectedIndex;
                                    policyText.setText(labels.get(selectedIndex));
                                    selectPolicy(policyTypes.get(selectedIndex));
                                }
                            }
                        }
                );
            }
        });

        relationTypeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Snapshot of relationShips in comparator order; dropdown row i is mapped to
                // items.get(i).
                ArrayList<FamilyRelationShip> items = new ArrayList<FamilyRelationShip>(relationShips);
                final List<String> labels = FamilyRelationShip.from(items);
                // The first label is swapped for the "全部被保人" text, and positions in labels are
                // then used as indices into items.
                if (null != labels && labels.size() > 0) {
                    labels.remove(0);
                }
                labels.add(0, "全部被保人");
                setFilterArrow(relationText, true);
                showDropdown(selectLayout, relationIndex, labels, new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                setFilterArrow(relationText, false);
                            }
                        }, new OnItemSelectedListener() {
                            @Override
                            public void onSelect(int current, int selectedIndex) {
                                if (selectedIndex != current) {
                                    relationIndex = selectedIndex;
                                    relationText.setText(labels.get(selectedIndex));

                                    // The chosen position indexes the snapshot taken when the
                                    // dropdown opened, not the live set.
                                    FamilyRelationShip relationShip = items.get(selectedIndex);
                                    selectRelationship(relationShip);
                                }
                            }
                        }
                );
            }
        });

        //默认显示
        switchListView(policyType, relationship);
    }

    @Override
    protected void loadData() {
        // Cached family and menu data are applied synchronously here, and the two requests
        // overwrite them when their callbacks arrive.
        createContentView();
        requestFamilyList();
        loadClaimMenuCache();
        requestClaimMenu();
    }


    protected ClaimListPresenter initialize() {
        return new ClaimListPresenter();
    }

    /**
     * Restores relationShips from the family response that requestFamilyList cached under
     * "NEW_MY_FAMILY_RELATION_LIST" plus the account id. With no user, no cache or an empty member
     * list, the set is left unchanged.
     */
    void createContentView() {
        UserData user = UserManager.getInstance().getUserData();
        if (null == user) {
            return;
        }
        MyFamilyResponse response = CacheUtils.getObject("NEW_MY_FAMILY_RELATION_LIST" + user.getAccountId(), MyFamilyResponse.class);
        if (null != response && null != response.obj) {
            List<SingleFamilyMemberInfo> family = response.obj.userContactsList;
            if (null == family || family.size() == 0) {
                return;
            }
            updateRelationships(family);
        }
    }

    void requestFamilyList() {
        FamilyPolicyApi api = new FamilyPolicyApi();
        // On success, an empty member list returns early and leaves both the cache and the current
        // relationships as they were.
        api.queryMyFamilyDetail(14, new DataCallback() {
            @Override
            public void onDataBack(int requestCode, Object result) {
                final MyFamilyResponse response = (MyFamilyResponse) result;

                List<SingleFamilyMemberInfo> family = response.obj.userContactsList;
                if (null == family || family.size() == 0) {
                    return;
                }


                // The response is cached per account so createContentView can restore it later;
                // with no logged-in user it is still applied but not cached.
                UserData user = UserManager.getInstance().getUserData();
                if (null != user) {
                    CacheUtils.putObject("NEW_MY_FAMILY_RELATION_LIST" + user.getAccountId(), response);
                }

                updateRelationships(family);
            }

            @Override
            public void onNoData(int requestCode, ResponseBase responseBase) {

            }
        });
    }

    /**
     * Rebuilds the set from scratch: it always includes Family and then adds each member's
     * relationship as mapped by FamilyRelationShip.from. Members whose value maps to null are
     * skipped, and the TreeSet collapses duplicates. A null or empty list keeps the old contents.
     */
    void updateRelationships(List<SingleFamilyMemberInfo> family) {
        if (null != family && family.size() > 0) {
            relationShips.clear();
            relationShips.add(FamilyRelationShip.Family);
            for (SingleFamilyMemberInfo info : family) {
                FamilyRelationShip relation = FamilyRelationShip.from(info.relationship);
                if (null != relation) {
                    relationShips.add(relation);
                }
            }
        }
    }

    /**
     * Shows the up arrow while a dropdown is open (pull true) and the down arrow otherwise, both
     * at intrinsic size with 5dp of padding from the text.
     */
    private void setFilterArrow(TextView view, boolean pull) {
        Drawable nav_down = getResources().getDrawable(R.drawable.my_claim_filter_arrow_down);
        nav_down.setBounds(0, 0, nav_down.getMinimumWidth(), nav_down.getMinimumHeight());

        Drawable nav_up = getResources().getDrawable(R.drawable.my_claim_filter_arrow_up);
        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());

        int dp = 5;
        int Drawablepadding = DensityUtils2.dpToPx(this, dp);

        if (pull) {
            view.setCompoundDrawablesWithIntrinsicBounds(null, null, nav_up, null);
        } else {
            view.setCompoundDrawablesWithIntrinsicBounds(null, null, nav_down, null);
        }
        view.setCompoundDrawablePadding(Drawablepadding);
    }

    /**
     * Adds a clickable image to the title bar only when the item has an image URL, and a click
     * opens the item through CmsNavigator.
     */
    private void showCmsBanner(CMSItem item) {
        if (null == item) {
            return;
        }
        if (!TextUtils.isEmpty(item.getImgUrl())) {
            getTitlebar().addMenuImage(item.getImgUrl(), 35, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CmsNavigator.getInstance().jump(ClaimApplyListActivity.this, item);
                }
            });
        }
    }

    /**
     * On API 24 and above the popup is placed by hand: its height is the screen height minus the
     * anchor's bottom edge and yOff, and it is shown starting at that edge. For example, a screen
     * height of 1920, an anchor top of 300, an anchor height of 100 and a yOff of 0 give a 1520px
     * popup drawn from y 400. Older versions use showAsDropDown.
     */
    private void showPopupWindow(PopupWindow window, View anchorView, int xOff, int yOff) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            int[] location = new int[2];
            anchorView.getLocationOnScreen(location);
            Display size = ((WindowManager) window.getContentView().getContext()
                    .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            int height = size.getHeight();
            window.setHeight(height - location[1] - anchorView.getHeight() - yOff);
            window.showAtLocation(anchorView, Gravity.NO_GRAVITY, xOff, location[1] + anchorView.getHeight() + yOff);
        } else {
            window.showAsDropDown(anchorView, xOff, yOff);
        }
    }

    /**
     * Applies the per-account menu cache written by requestClaimMenu. An empty entrance array
     * hides the grid, while a missing cache or a null array leaves the grid as laid out.
     */
    private void loadClaimMenuCache() {
        UserData user = UserManager.getInstance().getUserData();
        if (null == user) {
            return;
        }
        ClaimEntranceResponse result = CacheUtils.getObject(user.getAccountId(), CACHE_KEY, ClaimEntranceResponse.class);
        if (null != result && null != result.entranceList) {
            List<ClaimEntrance> items = Arrays.asList(result.entranceList);
            if (items == null || items.size() == 0) {
                claimMenuRecycle.setVisibility(View.GONE);
            } else {
                claimMenuRecycle.setVisibility(View.VISIBLE);
                menuAdapter.setItems(items);
            }
        }
    }

    /**
     * Uses the same display rules as loadClaimMenuCache, then stores the response for the account
     * whenever the result is non-null, even an empty list, so the cached copy hides the grid too
     * on later loads.
     */
    void requestClaimMenu() {
        ((ClaimListPresenter) presenter).loadClaimEntrance(new DataCallback() {
            @Override
            public void onDataBack(int requestCode, Object result) {
                if (result != null) {
                    ClaimEntranceResponse response = (ClaimEntranceResponse) result;
                    if (null != response && null != response.entranceList) {
                        List<ClaimEntrance> items = Arrays.asList(response.entranceList);
                        if (items == null || items.size() == 0) {
                            claimMenuRecycle.setVisibility(View.GONE);
                        } else {
                            claimMenuRecycle.setVisibility(View.VISIBLE);
                            menuAdapter.setItems(items);
                        }
                    }
                    UserData user = UserManager.getInstance().getUserData();
                    if (null != user) {
                        CacheUtils.putObject(user.getAccountId(), CACHE_KEY, response);
                    }
                }
            }

            @Override
            public void onNoData(int requestCode, ResponseBase responseBase) {

            }
        });
    }

    /**
     * Callback from showDropdown: current is the index highlighted when the popup opened, and
     * selected is the tapped row.
     */
    interface OnItemSelectedListener {
        void onSelect(int current, int selected);
    }

    public static class MenuItemDecoration extends RecyclerView.ItemDecoration {
        private GradientDrawable divider;
        private Context context;

        public MenuItemDecoration(Context context) {
            this.context = context;
            divider = new GradientDrawable();
            divider.setShape(GradientDrawable.RECTANGLE);
            divider.setColor(0xFFDADADA);
        }

        @Override
        public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
            final int top = parent.getPaddingTop();
            final int bottom = parent.getHeight() - parent.getPaddingBottom();

            final int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                int l = child.getRight();
                int t = top;
                int r = l + 1;
                int b = bottom;

                divider.setBounds(l, t, r, b);
                divider.draw(c);
            }
        }
    }

    /**
     * Opens a focusable, match-parent popup below location that lists items and highlights
     * selectedIndex. A tap outside the rows dismisses it, and a tap on a row dismisses it and
     * reports (selectedIndex, position) to listener. dismissListener runs on both paths.
     */
    void showDropdown(View location, final int selectedIndex, final List<String> items, final PopupWindow.OnDismissListener dismissListener,
                      final OnItemSelectedListener listener) {

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View popup = inflater.inflate(R.layout.my_claim_popup_content, null, false);
        final RecyclerView recyclerView = (RecyclerView) popup.findViewById(R.id.recycle_view);

        popup.setClickable(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        final PopupWindow popupWindow = new PopupWindow(popup,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // More than five entries cap the list at 250dp so that it scrolls.
        if (items != null && items.size() > 5) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils2.dpToPx(this, 250));
            recyclerView.setLayoutParams(params);
        }

        popupWindow.setFocusable(true);
        // A semi-transparent black background dims the screen under the list.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x50000000));
        showPopupWindow(popupWindow, location, 0, 0);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (null != dismissListener) {
                    dismissListener.onDismiss();
                }
            }
        });

        // Taps that no row consumes reach the popup root and close the popup.
        popup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        BaseRecyclerViewAdapter adapter = new BaseRecyclerViewAdapter<String>(this, items);
        adapter.registerHolder(String.class, new ViewHolderCreator() {
            @Override
            public BaseRecyclerViewHolder<String, View> get(ViewGroup parent) {
                View view = getLayoutInflater().inflate(R.layout.popup_my_claim_list_dropdown, parent, false);

                return new BaseRecyclerViewHolder<String, View>(ClaimApplyListActivity.this, view) {
                    @Override
                    public void bind(final int position, String item) {
                        TextView text = (TextView) findViewCached(R.id.item_text);
                        View divider = findViewCached(R.id.top_divider);

                        text.setText(item);
                        // The current row is drawn green (#12c287) and the others grey (#909090).
                        text.setTextColor(Color.parseColor(position == selectedIndex ? "#12c287" : "#909090"));
                        LinearLayout.LayoutParams params = null;
                        // Each row has a 1px top divider, full width on the first row and inset
                        // 15dp on both sides for the rest.
                        if (position == 0) {
                            params = new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT, 1);
                        } else {
                            params = new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT, 1);
                            params.setMargins(DensityUtils2.dpToPx(ClaimApplyListActivity.this,15), 0, DensityUtils2.dpToPx(ClaimApplyListActivity.this,15), 0);
                        }
                        divider.setLayoutParams(params);
                        text.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Without a listener, rows do nothing, not even close the popup.
                                if (null != listener) {
                                    if (null != popupWindow) {
                                        popupWindow.dismiss();
                                    }
                                    // Dismiss runs before onSelect, so the arrow is reset before
                                    // the caller updates the label and the list.
                                    listener.onSelect(selectedIndex, position);
                                }
                            }
                        });
                    }
                };
            }
        });

        recyclerView.setAdapter(adapter);
    }

    /**
     * Switches only when the relationship differs from the current one, keeping the current policy
     * type.
     */
    void selectRelationship(FamilyRelationShip relationship) {
        if (relationship != this.relationship) {
            switchListView(this.policyType, relationship);
        }
    }

    /**
     * Switches only when the policy type differs from the current one, keeping the current
     * relationship.
     */
    void selectPolicy(PolicyType policyType) {
        if (policyType != this.policyType) {
            switchListView(policyType, this.relationship);
        }
    }

    /**
     * Stores the pair, then finds or creates its list view; a new view gets its filter through
     * updateFilter and is added to containerLayout at full width and wrap-content height. Every
     * cached view is set GONE except the one for this exact pair. For example, after visiting
     * (ALL, Family) and (HEALTH, Family), choosing HEALTH leaves only the second visible. Earlier
     * views are never rebuilt, so they keep their contents.
     */
    void switchListView(PolicyType policyType, FamilyRelationShip relationship) {
        this.policyType = policyType;
        this.relationship = relationship;

        HashMap<FamilyRelationShip, PolicyClaimableListView> children = listViewCache.get(policyType);
        if (children == null) {
            children = new HashMap<FamilyRelationShip, PolicyClaimableListView>();
            listViewCache.put(policyType, children);
        }

        PolicyClaimableListView listView = children.get(relationship);
        if (listView == null) {
            listView = new PolicyClaimableListView(this);
            listView.updateFilter(policyType, relationship);
            children.put(relationship, listView);
            containerLayout.addView(listView, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        }
        this.listView = listView;

        for (Map.Entry<PolicyType, HashMap<FamilyRelationShip, PolicyClaimableListView>> listEntry : listViewCache.entrySet()) {
            PolicyType cachedPolicyType = listEntry.getKey();
            for (Map.Entry<FamilyRelationShip, PolicyClaimableListView> childEntry : listEntry.getValue().entrySet()) {
                FamilyRelationShip cachedRelationShip = childEntry.getKey();
                PolicyClaimableListView child = childEntry.getValue();

                int selected = (policyType == cachedPolicyType && relationship == cachedRelationShip) ? View.VISIBLE : View.GONE;
                child.setVisibility(selected);
            }
        }
        // Must be updated on every switch, because the previous scrollable container belongs to a
        // list that is now hidden.
        final RecyclerView recyclerView = listView.getRecyclerView();
        wrapperScrollView.setCurrentScrollableContainer(new ScrollableHelper.ScrollableContainer() {
            @Override
            public View getScrollableView() {
                return recyclerView;
            }
        });
    }

    private static final String TAG = ClaimApplyListActivity.class.getSimpleName();
    /**
     * Evaluates to "ClaimApplyListActivityCLAIM_MENU"; CacheUtils also receives the account id, so
     * each account has its own menu cache.
     */
    private static final String CACHE_KEY = TAG + "CLAIM_MENU";

}
