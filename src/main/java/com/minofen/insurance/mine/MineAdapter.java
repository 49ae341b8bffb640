/*
 * Drives the profile-tab list by mapping each item in the shared list to a view type. Reminder and
 * family items are mapped by their class, and CMS service entries by an exact match on
 * resourceCode. onCreateViewHolder builds a wrapper object for that type and returns only the
 * wrapper's inner ViewHolder. onBindViewHolder recomputes the type, then casts both holder and
 * item back to bind them. Counts pushed through updateServiceCount are kept one per menuType and
 * passed to the navi and service cards on each of their binds.
 */
package com.minofen.insurance.mine;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.minofen.insurance.R;
import com.minofen.insurance.data.MineTabServiceCountDTO;
import com.minofen.insurance.mine.data.MyRemindBusinessInfo;
import com.minofen.policy.newfamily.data.FamilyGroupInfo;
import com.minofen.user.data.MineCmsServiceInfo;

import java.util.ArrayList;
import java.util.List;

public class MineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    /**
     * Held by reference, not copied, so callers that change this list must notify the adapter
     * themselves.
     */
    List<Object> items;
    /**
     * Holds only MineTabServiceCountDTO objects, with at most one per non-empty menuType, because
     * updateServiceCount is the only place that adds to it.
     */
    List<Object> serviceCounts;

    /**
     * View-type codes returned by getItemViewType and switched on when creating and binding;
     * typeUnknown (-1) gets a blank placeholder row.
     */
    int typeUnknown = -1;
    int typeNavi = 0;
    int typeBusiness = 1;
    int typeFamily = 2;
    int typeGift = 3;
    int typeFinance = 4;
    int typeService = 5;
    int typeTools = 6;

    public MineAdapter(Context context, List<Object> items) {
        this.context = context;
        this.items = items;
        this.serviceCounts = new ArrayList<Object>();
    }

    /**
     * Exact string match on resourceCode, e.g. "my_page_widget" gives typeTools (6); a null or
     * unlisted code stays typeUnknown.
     */
    private int resolveViewType(MineCmsServiceInfo serviceInfo, int position) {
        int type = typeUnknown;

        if ("my_page_navi".equals(serviceInfo.resourceCode)) {
            type = typeNavi;
        } else if ("my_page_finance".equals(serviceInfo.resourceCode)) {
            type = typeFinance;
        } else if ("my_page_service".equals(serviceInfo.resourceCode)) {
            type = typeService;
        } else if ("my_page_widget".equals(serviceInfo.resourceCode)) {
            type = typeTools;
        } else if ("my_NewGift_Banner".equals(serviceInfo.resourceCode)) {
            type = typeGift;
        }

        return type;

    }

    /**
     * Replaces the stored count with the same non-empty menuType, or appends. E.g. with [A("x"),
     * B("y")] and a new C("y"), B is removed and the list becomes [A, C]. A count with an empty
     * menuType never matches, so it is always appended, and a null argument is ignored.
     */
    public void updateServiceCount(MineTabServiceCountDTO serviceCount) {
        if (serviceCount != null) {

            for (int i = 0; i < serviceCounts.size(); i++) {
                Object object = serviceCounts.get(i);
                if (object instanceof MineTabServiceCountDTO) {

                    MineTabServiceCountDTO oldDTO = (MineTabServiceCountDTO) object;

                    if (TextUtils.isEmpty(serviceCount.menuType) == false
                            && oldDTO != null
                            && TextUtils.isEmpty(oldDTO.menuType) == false) {

                        if (serviceCount.menuType.equals(oldDTO.menuType)) {
                            serviceCounts.remove(i);
                            // Stopping at the first match means the index shift caused by remove()
                            // never affects the loop.
                            break;
                        }
                    }
                }
            }

            serviceCounts.add(serviceCount);
            // Rebinds every row, since any navi or service card may read the counts.
            notifyDataSetChanged();
        }
    }


    @Override
    public int getItemCount() {
        // A null item list simply shows as an empty list.
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {

        // Class checks run first, so reminders and family groups get fixed types; only
        // MineCmsServiceInfo is split further, and any other object is typeUnknown.
        int type = typeUnknown;

        if (items.get(position) instanceof MyRemindBusinessInfo) {
            return typeBusiness;
        }

        if (items.get(position) instanceof FamilyGroupInfo) {
            return typeFamily;
        }

        if (items.get(position) instanceof MineCmsServiceInfo) {
            type = resolveViewType((MineCmsServiceInfo) items.get(position), position);
        }

        return type;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The type is recomputed from the item rather than read from the holder, so the casts
        // below hold only while item and holder still agree.
        int type = getItemViewType(position);
        // A failed cast or any exception from a bind is caught and discarded, so that row keeps
        // whatever it displayed before.
        try {
            if (type == typeService) {
                MineServiceCard.ServiceCardViewHolder serviceCardViewHolder = (MineServiceCard.ServiceCardViewHolder) holder;
                // Service and navi cards also receive the shared count list so they can show
                // per-menu counts.
                serviceCardViewHolder.bindService((MineCmsServiceInfo) items.get(position), serviceCounts);
            } else if (type == typeBusiness) {
                MineBusinessHolder.BusinessViewHolder holder2 = (MineBusinessHolder.BusinessViewHolder) holder;
                holder2.bind((MyRemindBusinessInfo) items.get(position));
            } else if (type == typeTools) {
                MineToolsHolder.ToolsContainerHolder holder3 = (MineToolsHolder.ToolsContainerHolder) holder;
                holder3.bindData((MineCmsServiceInfo) items.get(position));
            } else if (type == typeNavi) {
                MineCmsGridHolder.GridContainerHolder gridholder = (MineCmsGridHolder.GridContainerHolder) holder;
                gridholder.bindData((MineCmsServiceInfo) items.get(position), serviceCounts);
            } else if (type == typeFinance) {
                MineFinanceHolder.FinanceViewHolder financeViewHolder = (MineFinanceHolder.FinanceViewHolder) holder;
                financeViewHolder.bind((MineCmsServiceInfo) items.get(position));
            } else if (type == typeGift) {
                MineBannerHolder.BannerContainerHolder bannerContainerHolder = (MineBannerHolder.BannerContainerHolder) holder;
                bannerContainerHolder.bindData((MineCmsServiceInfo) items.get(position));
            } else if (type == typeFamily) {
                MineFamilyCard.FamilyViewHolder familyViewHolder = (MineFamilyCard.FamilyViewHolder) holder;
                familyViewHolder.bindGroup((FamilyGroupInfo) items.get(position));
            }
        } catch (Exception e) {

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Each branch builds a wrapper that inflates the given layout into parent; the
        // RecyclerView keeps only the wrapper's holder.
        RecyclerView.ViewHolder holder = null;
        try {

            if (viewType == typeNavi) {
                MineCmsGridHolder gridHolder = new MineCmsGridHolder(context, parent, R.layout.mine_tab_service_holder);
                holder = gridHolder.holder;
            } else if (viewType == typeFamily) {
                MineFamilyCard mineFamilyCard = new MineFamilyCard(context, parent, R.layout.mine_new_family_layout);
                holder = mineFamilyCard.holder;
            } else if (viewType == typeBusiness) {
                MineBusinessHolder mineBusiness = new MineBusinessHolder(context, parent, R.layout.mine_bussiness_layout);
                holder = mineBusiness.holder;
            } else if (viewType == typeFinance) {
                MineFinanceHolder mineFinanceHolder = new MineFinanceHolder(context, parent, R.layout.mine_finance_layout);
                holder = mineFinanceHolder.holder;
            } else if (viewType == typeService) {
                MineServiceCard mineServiceCard = new MineServiceCard(context, parent, R.layout.mine_service_view_holder);
                holder = mineServiceCard.holder;
            } else if (viewType == typeTools) {
                MineToolsHolder mineToolsHolder = new MineToolsHolder(context, parent, R.layout.mine_tools_view_holder);
                holder = mineToolsHolder.holder;
            } else if (viewType == typeGift) {
                MineBannerHolder mineBannerHolder = new MineBannerHolder(context, parent, R.layout.layout_xinshou_libao);
                holder = mineBannerHolder.holder;
            }
        } catch (Exception ec) {
            throw ec;
        }

        // Any unmatched type gets a bare empty View, so a non-null holder is always returned;
        // onBindViewHolder then matches no branch and binds nothing.
        if (holder == null) {
            holder = new RecyclerView.ViewHolder(new View(parent.getContext())) {
            };
        }

        return holder;
    }
}
