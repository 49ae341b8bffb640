/*
 * Lists family policies as selectable rows and keeps track of which ones are picked for sharing.
 * Selection lives in four collections: policyIds and policyNos for regular policies, and
 * customPolicyIds plus customPolicyNoById for custom ones. Each bind reads them to draw the check
 * icon. refreshPolicies replaces the data and preselects policies whose shareStatus is "2", a row
 * click toggles one policy, and restoreSelection and clearSelection select all or none. After a
 * refresh or a click the hosting SharePolicyActivity is told the selected count, and
 * getSelectedParams turns the collections into a request map.
 */
package com.minofen.policy.newfamily.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.base.utils.StringUtils;
import com.minofen.base.utils.DateTimeUtils;
import com.minofen.base.views.recyclerview.BaseViewHolder;
import com.minofen.base.views.recyclerview.RecyclerViewBaseAdapter;
import com.minofen.policy.R;
import com.minofen.policy.newfamily.data.FamilyPolicyInsurant;
import com.minofen.policy.newfamily.data.NewFamilyPolicyInfo;
import com.minofen.policy.newfamily.ui.SharePolicyActivity;
import com.minofen.user.pay.DrawableUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SharePolicyListAdapter extends RecyclerViewBaseAdapter<NewFamilyPolicyInfo> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Custom policy numbers keyed by id. The LinkedHashMap keeps insertion order, which becomes
     * the order of customPolicyNoList in getSelectedParams. Putting an id again overwrites its
     * number instead of adding a second entry.
     */
    protected HashMap<Long, String> customPolicyNoById = new LinkedHashMap<Long, String>();

    /**
     * Numbers of selected regular policies, added alongside policyIds. Removal is by value, so
     * when two policies share a number only the first match is removed.
     */
    protected List<String> policyNos = new ArrayList<>();

    /**
     * Ids of selected custom policies. isSelected checks only this list for policies flagged
     * customPolicy.
     */
    protected List<Long> customPolicyIds = new ArrayList<>();

    /**
     * Ids of selected regular policies. Its size plus the size of customPolicyIds is the count
     * sent to the host screen.
     */
    protected List<Long> policyIds = new ArrayList<>();

    public SharePolicyListAdapter(Context mContext, List<NewFamilyPolicyInfo> mData) {
        super(mContext, mData);
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this,
                changeQuickRedirect, false, 12632, new Class[]{ViewGroup.class, int.class},
                RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        View view = mInflater.inflate(R.layout.share_policy_list_item, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 12633,
                new Class[]{RecyclerView.ViewHolder.class, int.class}, void.class).isSupported) {
            return;
        }

        if (mData == null) {
            return;
        }

        // Skips any position past the last index, e.g. position 3 when only 3 items exist.
        if (mData.size() == 0 || position > mData.size() - 1) {
            return;
        }
        // The cast holds because onCreateViewHolder only creates VH instances.
        final VH viewHolder = (VH) holder;
        NewFamilyPolicyInfo policyInfo = mData.get(position);
        viewHolder.tv_policy_title.setText(policyInfo.policyName);

        String insuredPersonsNamesStr = "";
        // Insured names are joined with single spaces, e.g. insurants A and B give "A B". With no
        // insurants the text stays empty.
        if (policyInfo.policyInsurants != null && policyInfo.policyInsurants.size() != 0) {
            for (FamilyPolicyInsurant insuredPerson : policyInfo.policyInsurants) {
                if (StringUtils.isBlank(insuredPersonsNamesStr)) {
                    insuredPersonsNamesStr = insuredPerson.userName;
                } else {
                    insuredPersonsNamesStr += " " + insuredPerson.userName;
                }
            }
        }
        viewHolder.tv_insured_person_name.setText(insuredPersonsNamesStr);

        try {
            // Dates are shown when at least one is present, and a missing one is left blank. A
            // non-numeric value makes Long.parseLong throw, and the catch below clears and logs it.
            if (!TextUtils.isEmpty(policyInfo.effectiveDate) || !TextUtils.isEmpty(policyInfo.expiryDate)) {
                viewHolder.timetips.setVisibility(View.VISIBLE);

                String
                        effectiveDateStr = TextUtils.isEmpty(policyInfo.effectiveDate) ? "" :
                        DateTimeUtils.normalizeDate(
                                DateTimeUtils.formatDateTime(Long.parseLong(policyInfo.effectiveDate)));
                String
                        expiryDateStr = TextUtils.isEmpty(policyInfo.expiryDate) ? "" :
                        DateTimeUtils.normalizeDate(
                                DateTimeUtils.formatDateTime(Long.parseLong(policyInfo.expiryDate)));

                // The two dates are joined by 至, so a missing date leaves only its half blank,
                // e.g. no expiry date gives text ending in 至.
                viewHolder.tv_insure_date.setText(effectiveDateStr + "至" + expiryDateStr);
            } else {
                viewHolder.tv_insure_date.setText("");
                viewHolder.timetips.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // A parse failure clears only the date text. The tips view keeps the visibility set
            // above.
            viewHolder.tv_insure_date.setText("");
            e.printStackTrace();
        }

        // The selection collections decide the shown state; the tag "1"/"0" mirrors it
        if (isSelected(policyInfo)) {
            viewHolder.img_select.setTag("1");
            viewHolder.img_select.setImageDrawable(DrawableUtils.loadDrawable(mContext, R.drawable.green_selected_icon));
        } else {
            viewHolder.img_select.setTag("0");
            viewHolder.img_select.setImageDrawable(DrawableUtils.loadDrawable(mContext, R.drawable.icon_unselected));
        }

        // Rows are recycled, so the listener is replaced on every bind to capture this row's
        // policy and holder. The click reads isSelected rather than the icon tag.
        viewHolder.layout_content.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12638,
                        new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);

                // The selection collections decide the toggle, so a click flips the stored
                // selection of this policy.
                if (!isSelected(policyInfo)) {
                    viewHolder.img_select.setTag("1");
                    viewHolder.img_select
                            .setImageDrawable(DrawableUtils.loadDrawable(mContext, R.drawable.green_selected_icon));

                    // When selecting, a custom policy stores its number, or an empty string when
                    // it has none, so customPolicyNoList holds one entry per custom id. A regular
                    // policy appends its id and its number, even a null number.
                    if (policyInfo.customPolicy) {
                        if (!TextUtils.isEmpty(policyInfo.policyNo)) {
                            customPolicyNoById.put(policyInfo.policyId, policyInfo.policyNo);
                        } else {
                            customPolicyNoById.put(policyInfo.policyId, "");
                        }
                        customPolicyIds.add(policyInfo.policyId);
                    } else {
                        policyIds.add(policyInfo.policyId);
                        policyNos.add(policyInfo.policyNo);
                    }
                } else {
                    viewHolder.img_select.setTag("0");
                    viewHolder.img_select
                            .setImageDrawable(DrawableUtils.loadDrawable(mContext, R.drawable.icon_unselected));

                    if (policyInfo.customPolicy) {
                        // Deselecting removes the first equal id from the list for the policy's
                        // kind, then removes its number from the map or from policyNos.
                        customPolicyIds.remove(policyInfo.policyId);
                    } else {
                        policyIds.remove(policyInfo.policyId);
                    }
                    if (policyInfo.customPolicy) {
                        customPolicyNoById.remove(policyInfo.policyId);
                    } else {
                        policyNos.remove(policyInfo.policyNo);
                    }
                    // The share-all icon is updated only on deselect. Selecting never calls it.
                    if (mContext instanceof SharePolicyActivity) {
                        ((SharePolicyActivity) mContext).updateShareAllIcon("1");
                    }
                }
                // Both branches then report the selected total, e.g. 2 regular plus 1 custom gives
                // 3.
                if (mContext instanceof SharePolicyActivity) {
                    ((SharePolicyActivity) mContext).updateConfirmButton(policyIds.size() + customPolicyIds.size());
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        if (policyInfo.customPolicy) {
            viewHolder.isCustomTag.setVisibility(View.VISIBLE);
        } else {
            viewHolder.isCustomTag.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces the rows and rebuilds the selection from the new data. Each policy with shareStatus
     * "2" starts selected and every other policy starts unselected, so earlier clicks are
     * discarded.
     */
    public void refreshPolicies(List<NewFamilyPolicyInfo> members) {
        if (PatchProxy.proxy(new Object[]{members}, this, changeQuickRedirect, false, 12634, new Class[]{List.class},
                void.class).isSupported) {
            return;
        }
        // mData is replaced before the empty check. A null or empty list still becomes the data,
        // and the selection collections are emptied and the view refreshed.
        mData = members;
        if (mData == null || mData.size() == 0) {
            clearSelection();
            if (mContext instanceof SharePolicyActivity) {
                ((SharePolicyActivity) mContext).updateConfirmButton(0);
            }
            notifyDataSetChanged();
            return;
        }
        // Null collections are recreated and the others emptied, so the loop below starts from no
        // selection.
        if (policyIds == null) {
            policyIds = new ArrayList<>();
        } else {
            policyIds.clear();
        }

        if (policyNos == null) {
            policyNos = new ArrayList<>();
        } else {
            policyNos.clear();
        }

        if (customPolicyIds == null) {
            customPolicyIds = new ArrayList<>();
        } else {
            customPolicyIds.clear();
        }

        if (customPolicyNoById == null) {
            // A recreated map is a plain HashMap, so custom numbers then no longer follow
            // insertion order.
            customPolicyNoById = new HashMap<>();
        } else {
            customPolicyNoById.clear();
        }

        for (NewFamilyPolicyInfo policyInfo : mData) {
            // Only status "2" preselects, e.g. three policies with statuses "2", "1", "2" leave
            // two selected.
            if ("2".equals(policyInfo.shareStatus)) {
                if (policyInfo.customPolicy) {
                    if (!TextUtils.isEmpty(policyInfo.policyNo)) {
                        customPolicyNoById.put(policyInfo.policyId, policyInfo.policyNo);
                    } else {
                        customPolicyNoById.put(policyInfo.policyId, "");
                    }
                    customPolicyIds.add(policyInfo.policyId);
                } else {
                    policyNos.add(policyInfo.policyNo);
                    policyIds.add(policyInfo.policyId);
                }
            }
        }
        // Reports the preselected total to the host before the rows are redrawn.
        if (mContext instanceof SharePolicyActivity) {
            ((SharePolicyActivity) mContext).updateConfirmButton(policyIds.size() + customPolicyIds.size());
        }
        notifyDataSetChanged();
    }

    /**
     * Checks the id only against the list for the policy's kind, e.g. a custom policy with id 7 is
     * unselected even if 7 is in policyIds. A null list counts as unselected.
     */
    private boolean isSelected(NewFamilyPolicyInfo policyInfo) {
        if (policyInfo.customPolicy) {
            return customPolicyIds != null && customPolicyIds.contains(policyInfo.policyId);
        }
        return policyIds != null && policyIds.contains(policyInfo.policyId);
    }

    // Selects every policy in the list
    public void restoreSelection() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12635, new Class[0],
                void.class).isSupported) {
            return;
        }
        // Returns without change when any list is null or there are no rows.
        if (policyIds == null || policyNos == null || customPolicyIds == null) {
            return;
        }

        if (mData == null || mData.size() == 0) {
            return;
        }

        // Rebuilds from empty so no id appears twice, then adds every row by kind. It neither
        // redraws rows nor reports the count, so rows show the new state only on their next bind.
        policyNos.clear();
        policyIds.clear();
        customPolicyIds.clear();
        customPolicyNoById.clear();
        for (NewFamilyPolicyInfo policyInfo : mData) {
            if (policyInfo.customPolicy) {
                if (!TextUtils.isEmpty(policyInfo.policyNo)) {
                    customPolicyNoById.put(policyInfo.policyId, policyInfo.policyNo);
                } else {
                    customPolicyNoById.put(policyInfo.policyId, "");
                }
                customPolicyIds.add(policyInfo.policyId);
            } else {
                policyNos.add(policyInfo.policyNo);
                policyIds.add(policyInfo.policyId);
            }
        }
    }

    /**
     * Empties every selection collection, leaving the rows and the host untouched until the next
     * bind or report. refreshPolicies uses it for an empty list.
     */
    public void clearSelection() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12636, new Class[0],
                void.class).isSupported) {
            return;
        }
        if (policyIds == null || policyNos == null || customPolicyIds == null) {
            return;
        }
        policyNos.clear();
        policyIds.clear();
        customPolicyIds.clear();
        customPolicyNoById.clear();
    }

    /**
     * Builds the share request from the current selection, or returns null when neither id list
     * has entries.
     */
    public HashMap getSelectedParams() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12637,
                new Class[0], HashMap.class);
        if (result.isSupported) {
            return (HashMap) result.result;
        }
        HashMap params = null;
        if (policyIds != null && policyIds.size() != 0) {
            params = new HashMap();
            // The adapter's own lists are put into the map rather than copies, so later selection
            // changes show up in a map the caller still holds.
            params.put("policyIdList", policyIds);
        }

        if (customPolicyIds != null && customPolicyIds.size() > 0) {
            if (params == null) {
                params = new HashMap();
            }
            params.put("customPolicyIdList", customPolicyIds);
        }
        if (params != null) {
            // Custom numbers come from the map's values in its iteration order, one per selected
            // custom id.
            List<String> customPolicyNoList = new ArrayList<>();
            Iterator iterator = customPolicyNoById.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<Long, String> entry = (Map.Entry<Long, String>) iterator.next();
                customPolicyNoList.add(entry.getValue());
            }
            params.put("customPolicyNoList", customPolicyNoList);
        }
        // policyNoList is added whenever either id list is non-empty, possibly as an empty list.
        // E.g. regular id 10 with number P1 plus custom id 20 without a number gives policyIdList
        // [10], customPolicyIdList [20], customPolicyNoList [""] and policyNoList [P1].
        if (params != null) {
            params.put("policyNoList", policyNos);
        }
        return params;
    }

    /**
     * Row holder whose view fields are filled by the matching ViewBinding. img_select is public,
     * while the rest are package-visible.
     */
    public class VH extends BaseViewHolder {

        @BindView(R.id.img_select)
        public ImageView img_select;

        @BindView(R.id.tv_policy_title)
        TextView tv_policy_title;

        @BindView(R.id.tv_insured_person_name)
        TextView tv_insured_person_name;

        @BindView(R.id.tv_insure_date)
        TextView tv_insure_date;

        @BindView(R.id.layout_content)
        View layout_content;

        @BindView(R.id.tv_insure_date_tips)
        TextView timetips;

        @BindView(R.id.is_custom_tag)
        TextView isCustomTag;

        VH(View itemView) {
            super(itemView);
        }
    }
}
