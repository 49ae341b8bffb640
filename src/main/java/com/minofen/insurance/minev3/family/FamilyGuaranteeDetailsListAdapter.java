/*
 * Displays a family's guarantee details as a list of category rows followed by one footer row,
 * whose click is reported through DetailClickListener. setPolicyResults supplies the categories.
 * getItemCount and getItemViewType then place the footer at the index equal to the list size, and
 * onCreateViewHolder picks a layout from that type. Each category row builds a nested
 * ListInfoAdapter for its policyList. The showPremium flag, fixed at construction, chooses premium
 * or sum-insured values in both the outer and nested rows and gates the group tag.
 */
package com.minofen.insurance.minev3.family;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.base.views.recyclerview.VerticalRecyclerView;
import com.minofen.insurance.R;
import com.minofen.insurance.minev3.family.moudle.FamilyPolicyResultInfoDto;
import com.minofen.insurance.minev3.family.moudle.FamilyPoliyInfoDto;

import java.util.ArrayList;

public class FamilyGuaranteeDetailsListAdapter extends RecyclerView.Adapter {

    /**
     * Passed to each PatchProxy.proxy call in this class; when the proxy reports a call as
     * supported, its result replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Chosen once in the constructor: true shows premiums and allows the group tag, false shows
     * sums insured and always hides that tag.
     */
    private boolean showPremium;
    /**
     * View type of the single trailing row. It must differ from contentViewType (0), because
     * onCreateViewHolder treats every type other than contentViewType as the footer.
     */
    private int footerViewType = 1;
    /**
     * Category rows in display order, kept by reference. Null means no rows at all, not even the
     * footer.
     */
    private ArrayList<FamilyPolicyResultInfoDto> policyResults;
    private int contentViewType;
    private Context context;
    /**
     * May be null; a footer click then does nothing.
     */
    private DetailClickListener listener;

    public interface DetailClickListener {
        public void onDetailClick();
    }

    public FamilyGuaranteeDetailsListAdapter(Context context, boolean showPremium, DetailClickListener listener) {
        this.context = context;
        this.showPremium = showPremium;
        this.listener = listener;
        this.contentViewType = 0;
    }

    /**
     * Replaces all rows at once and redraws the whole list; passing null empties it.
     */
    public void setPolicyResults(ArrayList<FamilyPolicyResultInfoDto> policyResults) {
        if (PatchProxy.proxy(new Object[]{policyResults}, this, changeQuickRedirect, false, 6053, new Class[]{ArrayList.class}, Void.TYPE).isSupported)
            return;
        this.policyResults = policyResults;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 6054, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (result.isSupported)
            return (RecyclerView.ViewHolder) result.result;

        // Any other view type, in practice footerViewType, inflates the footer layout.
        if (viewType == contentViewType) {
            return new VH(LayoutInflater.from(context).inflate(R.layout.baozhang_mingxi_item, parent, false));
        } else {
            return new DetaulVh(LayoutInflater.from(context).inflate(R.layout.item_goto_detail_item, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 6055, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported)
            return;

        // Any exception thrown while binding a row is caught and dropped, so the row keeps
        // whatever was set before the throw.
        try {
            if (holder instanceof VH) {
                VH vh = (VH) holder;
                // Here the position is below policyResults.size(), because getItemViewType returns
                // the footer type only at that size index. A null entry leaves the row unbound.
                FamilyPolicyResultInfoDto dto = policyResults.get(position);
                if (dto == null) {
                    return;
                }
                // Both branches fill the same views. They differ only in the amount shown:
                // totalPremium versus totalSumInsured.
                if (showPremium) {
                    setTextOrEmpty(vh.titleView, dto.categoryName);
                    setTextOrEmpty(vh.eduView, dto.totalPremium);

                    // Joins the non-empty insured names with " . ", so ["A", "", null, "B"] yields
                    // "A . B". When insurants is null, the insured view is not touched.
                    if (dto.insurants != null) {
                        String users = "";
                        for (String user : dto.insurants) {
                            if (TextUtils.isEmpty(user))
                                continue;
                            // users is still empty only before the first kept name, so the
                            // separator goes between names and never in front of the first.
                            if ("".equals(users))
                                users += user;
                            else
                                users += " . " + user;
                        }
                        setTextOrEmpty(vh.insuredView, users);
                    }
                    if (dto.policyList != null) {
                        // A fresh nested adapter is created on every bind and set on the row's
                        // RecyclerView, replacing the one from any earlier bind.
                        ListInfoAdapter adapter = new ListInfoAdapter();
                        vh.contentRecyclerView.setAdapter(adapter);
                        adapter.setPolicies(dto.policyList);
                    }
                } else {
                    setTextOrEmpty(vh.titleView, dto.categoryName);
                    setTextOrEmpty(vh.eduView, dto.totalSumInsured);
                    if (dto.insurants != null) {
                        String users = "";
                        for (String user : dto.insurants) {
                            if (TextUtils.isEmpty(user))
                                continue;
                            if ("".equals(users))
                                users += user;
                            else
                                users += " . " + user;
                        }
                        setTextOrEmpty(vh.insuredView, users);
                    }
                    if (dto.policyList != null) {
                        ListInfoAdapter adapter = new ListInfoAdapter();
                        // Here the policies are set before the adapter is attached, the reverse of
                        // the premium branch. Both orders end with the data shown, because
                        // setPolicies notifies the adapter.
                        adapter.setPolicies(dto.policyList);
                        vh.contentRecyclerView.setAdapter(adapter);
                    }
                }

                // The group tag shows only when hasGroup is exactly "Y" and premiums are shown.
                // Otherwise it is set to GONE, so a reused row does not keep it.
                if ("Y".equals(dto.hasGroup) && showPremium)
                    vh.tuanTagView.setVisibility(View.VISIBLE);
                else
                    vh.tuanTagView.setVisibility(View.GONE);

            } else if (holder instanceof DetaulVh) {
                DetaulVh vh = (DetaulVh) holder;
                // A new listener is set on each bind, replacing the previous one on the reused
                // footer view.
                vh.detailView.setOnClickListener(new View.OnClickListener() {

                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {

                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 6059, new Class[]{View.class}, Void.TYPE).isSupported)
                            return;

                        // The callback runs between the instrumentation enter and exit calls;
                        // enter must come first and exit last.
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        if (listener != null) {
                            listener.onDetailClick();
                        }
                        NBSActionInstrumentation.onClickEventExit();
                    }

                });
            }
        } catch (Exception ex) {
        }

    }

    /**
     * Adds one for the footer. Three categories give four rows: positions 0 to 2 are categories
     * and 3 is the footer.
     */
    @Override
    public int getItemCount() {

        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6056, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }

        if (policyResults == null)
            return 0;
        return policyResults.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 6057, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }

        // Only the index equal to the list size is the footer; every earlier index is a category
        // row.
        if (position == policyResults.size())
            return footerViewType;
        else
            return contentViewType;
    }

    /**
     * Holds the views of one category row; the ids are looked up once, when the holder is created.
     */
    class VH extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView eduView;
        public TextView tuanTagView;
        public RecyclerView contentRecyclerView;
        public TextView insuredView;

        public VH(View itemView) {
            super(itemView);

            titleView = (TextView) itemView.findViewById(R.id.title);
            eduView = (TextView) itemView.findViewById(R.id.edu);
            tuanTagView = (TextView) itemView.findViewById(R.id.is_tuan);
            // The view with this id must be a VerticalRecyclerView, or the cast throws when the
            // row is created.
            contentRecyclerView = (VerticalRecyclerView) itemView.findViewById(R.id.content_recyclerView);
            insuredView = (TextView) itemView.findViewById(R.id.beibaoren_txt);
        }
    }

    /**
     * Footer holder. Only its detail view gets a click listener.
     */
    class DetaulVh extends RecyclerView.ViewHolder {
        public View detailView;

        public DetaulVh(View itemView) {
            super(itemView);
            detailView = itemView.findViewById(R.id.chakan_xingqing);
        }
    }

    /**
     * Lists the policies of one category. As an inner class it reads the outer context for
     * inflating and the outer showPremium for choosing values. It inflates the same row layout for
     * every viewType.
     */
    class ListInfoAdapter extends RecyclerView.Adapter {

        public static ChangeQuickRedirect changeQuickRedirect;

        ArrayList<FamilyPoliyInfoDto> policies;

        /**
         * Stores the list by reference and redraws; null gives zero rows.
         */
        public void setPolicies(ArrayList<FamilyPoliyInfoDto> policies) {
            if (PatchProxy.proxy(new Object[]{policies}, this, changeQuickRedirect, false, 6060, new Class[]{ArrayList.class}, Void.TYPE).isSupported)
                return;
            this.policies = policies;
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 6061, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
            if (result.isSupported) {
                return (RecyclerView.ViewHolder) result.result;
            }

            return new ListVh(LayoutInflater.from(context).inflate(R.layout.baozhang_mingxi_baodan_info_layout, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 6062, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported)
                return;

            try {
                if (holder instanceof ListVh) {
                    ListVh subVh = (ListVh) holder;
                    FamilyPoliyInfoDto dto = policies.get(position);
                    // The tag is hidden first on every bind so a reused row does not keep an
                    // earlier tag. It becomes visible again only when a tag letter is found.
                    subVh.tagView.setVisibility(View.GONE);
                    if (dto != null) {
                        // Only the first tag entry is used, cut to its first character, so a
                        // tagShow of "Ab" shows "A". A null or empty first entry leaves the tag
                        // hidden even if later entries have text.
                        if (dto.tagShows != null && dto.tagShows.size() > 0) {
                            String text = "";
                            if (dto.tagShows.get(0) != null && !TextUtils.isEmpty(dto.tagShows.get(0).tagShow)) {
                                text = dto.tagShows.get(0).tagShow;
                                if (text.length() > 0)
                                    text = text.substring(0, 1);
                            }
                            if (!TextUtils.isEmpty(text)) {
                                setTextOrEmpty(subVh.tagView, text);
                                subVh.tagView.setVisibility(View.VISIBLE);
                            }
                        }

                        setTextOrEmpty(subVh.nameView, dto.policyName);
                        // Same choice as in the outer rows: premium when showPremium is true, sum
                        // insured otherwise.
                        if (showPremium) {
                            setTextOrEmpty(subVh.valueView, dto.premium);
                        } else {
                            setTextOrEmpty(subVh.valueView, dto.sumInsured);
                        }
                    }
                }
            } catch (Exception ex) {
            }
        }

        @Override
        public int getItemCount() {

            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6063, new Class[0], Integer.TYPE);
            if (result.isSupported) {
                return (Integer) result.result;
            }

            if (policies == null)
                return 0;
            return policies.size();
        }
    }

    class ListVh extends RecyclerView.ViewHolder {
        TextView tagView;
        TextView nameView;
        TextView valueView;

        public ListVh(View itemView) {
            super(itemView);
            tagView = (TextView) itemView.findViewById(R.id.tuan_tag);
            nameView = (TextView) itemView.findViewById(R.id.name);
            valueView = (TextView) itemView.findViewById(R.id.value);
        }
    }


    /**
     * Sets an empty string for null or empty text instead of leaving an older value on a reused
     * row. A null view is ignored.
     */
    private void setTextOrEmpty(TextView v, String text) {

        if (PatchProxy.proxy(new Object[]{v, text}, this, changeQuickRedirect, false, 6058, new Class[]{TextView.class, String.class}, Void.TYPE).isSupported)
            return;

        if (v == null)
            return;
        if (TextUtils.isEmpty(text))
            v.setText("");
        else
            v.setText(text);
    }
}
