/*
 * Shows a list of contacts with share checkmarks inside a LinearLayout. The list collapses to five
 * rows under a mask until the show-all view is tapped, and it ends in a footer row with add and
 * tongzhi buttons. setData takes a new list, records which IDs arrived shared or unshared, carries
 * over share flags from the previous list for matching IDs, and pushes the list to the adapter and
 * to ContactsViewListener. Tapping a row toggles its share flag, capped at eight shared contacts,
 * and getContactsIds and getCompareStatusCountArry read the resulting flags back. init, run by all
 * three constructors, inflates the views that setData and the adapter rely on.
 */
package com.minofen.policy.passwordbox.viewcontroller.viewcomp;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.base.AppLogger;
import com.minofen.base.utils.StringUtils;
import com.minofen.base.utils.ToastUtils;
import com.minofen.base.views.recyclerview.BaseRecyclerAdapter;
import com.minofen.base.views.recyclerview.BaseViewHolder;
import com.minofen.base.views.recyclerview.VerticalRecyclerView;
import com.minofen.policy.R;
import com.minofen.user.contact.activity.ContactEditor4CheckActivity;
import com.minofen.user.contact.check.ContactUtils;
import com.minofen.user.contact.data.ContactInfo;

import java.util.ArrayList;

public class PwdBoxEditContactsView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    TextView showAllView;
    View maskView;

    VerticalRecyclerView recyclerView;

    Context  context;
    ContactsViewListener  viewListener;
    /**
     * Latest list passed to setData, also handed to the adapter; getContactsIds,
     * getCompareStatusCountArry and getAddContacts read it.
     */
    ArrayList<ContactInfo> contacts;
    /**
     * IDs, as strings, of the contacts flagged "Y" when they arrived in setData; this is the
     * baseline getCompareStatusCountArry compares against.
     */
    ArrayList<String> shareContactIds;
    /**
     * IDs of the contacts that arrived not flagged "Y"; rebuilt on each setData alongside
     * shareContactIds.
     */
    ArrayList<String> nonShareContactIds;
    ContactsAdapter adapter;
    /**
     * Set to true by the show-all click and never reset here, so the list stays expanded for the
     * lifetime of this view.
     */
    boolean showAll =false;

    public PwdBoxEditContactsView(Context context) {
        super(context);
        init(context);
    }

    public PwdBoxEditContactsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PwdBoxEditContactsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    public void setmViewListener(ContactsViewListener viewListener) {
        this.viewListener = viewListener;
    }

    public void setData(ArrayList<ContactInfo> contacts2) {
        if (PatchProxy.proxy(new Object[]{contacts2}, this, changeQuickRedirect, false, 13509, new Class[]{ArrayList.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null list is ignored, leaving the previous contacts and baselines in place.
        if (null == contacts2) {
            return;
        }


        //记录是否之前共享，和是否之前非共享过
        {
            // The lists are reused and cleared so that the baselines describe only the incoming
            // list.
            if (null != shareContactIds) {
                shareContactIds.clear();
            }else {
                shareContactIds = new ArrayList<>();
            }

            if (null != nonShareContactIds) {
                nonShareContactIds.clear();
            }else {
                nonShareContactIds = new ArrayList<>();
            }

            for (int i = 0; i < contacts2.size(); i++) {
                ContactInfo contactInfo = contacts2.get(i);
                // Any value other than exactly "Y", including null, counts as not shared.
                if ("Y".equals(contactInfo.isShare)) {
                    shareContactIds.add("" + contactInfo.contactsId);

                } else {
                    nonShareContactIds.add("" + contactInfo.contactsId);
                }
            }
        }

        // Runs after the baselines are recorded, so a flag toggled on the old list survives while
        // the baseline still reflects the incoming data. Example: old contact 7 was toggled to "Y"
        // and the new list has 7 as "N"; 7 goes into nonShareContactIds but ends as "Y", so it
        // counts as an addition. Contacts with a null ID are never matched.
        if (contacts != null && contacts2 != null) {
            for (int i = 0; i < contacts.size(); i++) {
                for (int j = 0; j < contacts2.size(); j++) {
                    if (contacts.get(i).contactsId != null && contacts2.get(j).contactsId != null && contacts.get(i).contactsId.equals(contacts2.get(j).contactsId)) {
                        contacts2.get(j).isShare = contacts.get(i).isShare;
                    }
                }
            }
        }

        contacts = contacts2;
        if (viewListener != null) {
            viewListener.onContactsChanged(contacts);
        }

        // With more than five contacts and the list not yet expanded, the mask covers the list;
        // with five or fewer, or after show-all, it is hidden.
        if (contacts != null && contacts.size() > 5 && !showAll) {
            maskView.setVisibility(View.VISIBLE);
        }else {
            maskView.setVisibility(View.GONE);
        }

        if (adapter != null) {
            adapter.setItems(contacts);
        }
    }


    public String getContactsIds() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 13510, new Class[]{}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String  ids = "";
        // Returns the empty string when there is no list or no shared contact. Otherwise it
        // returns the shared IDs joined by commas in list order; for example, IDs 3 (Y), 5 (N) and
        // 9 (Y) give "3,9".
        if (contacts == null || contacts.size() == 0) {
            return ids;
        }

        for (ContactInfo contactInfo: contacts) {
            if ("Y".equals(contactInfo.isShare)) {
                if (ids.equals("")) {
                    ids+=contactInfo.contactsId;
                }else {
                    ids+=","+contactInfo.contactsId;
                }
            }
        }

        return ids;
    }


    public   int[] getCompareStatusCountArry() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 13511, new Class[]{}, int[].class);
        if (result.isSupported) {
            return (int[]) result.result;
        }

        // Before any setData there is no baseline, so both counts are zero.
        if (contacts == null || shareContactIds == null) {
            return new int[]{0, 0};
        }

        int deleteCount = 0;
        int addCount = 0;
        for (int i = 0; i < contacts.size(); i++ ) {
            ContactInfo contactInfo = contacts.get(i);

            // A contact shared now but absent from the baseline counts as added. One not shared
            // now but present in the baseline counts as deleted. Contacts unchanged in either
            // direction add nothing.
            if ("Y".equals(contactInfo.isShare)) {
                if (!shareContactIds.contains(contactInfo.contactsId)) {
                    addCount++;
                }

            } else {
                if (shareContactIds.contains(contactInfo.contactsId)) {
                    deleteCount++;
                }
            }
        }

        // Deletions come first, then additions.
        return new int[]{deleteCount, addCount};
    }

    /**
     * Returns the contacts field itself, so callers see and can change the view's list; it is null
     * before the first setData.
     */
    public ArrayList getAddContacts () {
        return contacts;
    }

    private void init(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 13512, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        this.context = context;
        adapter = new ContactsAdapter(context);

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with this as the root attaches the layout's views as children of this
        // LinearLayout.
        View view = inflater.inflate(R.layout.layout_pw_edit_contacts, this);
        recyclerView = view.findViewById(R.id.listview);
        showAllView = view.findViewById(R.id.show_all);
        maskView = view.findViewById(R.id.zhezhao_layout);
        // Keeps the list from taking part in nested scrolling with an enclosing scroll parent.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
        // contacts is still null at this point; setData supplies the real list later.
        adapter.setItems(contacts);

        showAllView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 13515, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Expanding is one-way: the mask goes away and notifyDataSetChanged makes
                // getItemCount drop the five-row cap.
                showAll = true;
                maskView.setVisibility(View.GONE);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }


    public void setVisable(boolean b) {
    }

    /**
     * Adapter over ContactInfo rows followed by one footer row; it reads the enclosing view's
     * showAll and viewListener.
     */
    class ContactsAdapter extends BaseRecyclerAdapter<ContactInfo, BaseViewHolder>{
        LayoutInflater inflater;
        public ContactsAdapter(Context context) {
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public int getItemCount() {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 13516, new Class[]{}, Integer.TYPE);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            // When collapsed with more than five items, the count is five contacts plus the
            // footer, e.g. 8 contacts give 6 rows. Otherwise it is the base count plus one footer
            // row.
            return items != null && items.size() > 5 && !showAll ? 6 : super.getItemCount() + 1;
        }

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 13517, new Class[]{ViewGroup.class, Integer.TYPE}, BaseViewHolder.class);
            if (result.isSupported) {
                return (BaseViewHolder) result.result;
            }
            // Type 1 inflates a contact row (VH); type 0, used only for the footer, inflates the
            // bottom row (EndVH).
            return viewType == 1 ? new VH(inflater.inflate(R.layout.item_pw_edit_contacts_common, parent, false)) : new EndVH(inflater.inflate(R.layout.item_edit_contacts_bottom, parent, false));
        }

        @Override
        public int getItemViewType(int position) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 13518, new Class[]{Integer.TYPE}, Integer.TYPE);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            // Only the last position is the footer, so in collapsed mode position 5 is the footer
            // even when more contacts exist.
            return position == getItemCount() -1 ? 0 : 1;
        }

        @Override
        public void bindItem(BaseViewHolder holder, int position) {
            if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 13519, new Class[]{BaseViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }

            // Footer row: add opens the contact editor through addContact, and tongzhi hands off
            // to viewListener.onAddContactClick.
            if (holder instanceof EndVH) {
                EndVH endVH = (EndVH)holder;
                endVH.add.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 13520, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        addContact();
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });

                endVH.tongzhi.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 13521, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        if (viewListener != null) {
                            viewListener.onAddContactClick();
                        }
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });

            }else if (holder instanceof VH) {
                // Positions before the footer map directly to list indices, so collapsed mode
                // shows only indices 0 to 4.
                ContactInfo contactInfo = items.get(position);

                // Captured by the row's click listener below, so it reflects the phone number at
                // bind time.
                boolean hasPhone = !StringUtils.isBlank(contactInfo.mobilePhone);
                VH vh = (VH) holder;
                vh.itemView.setOnClickListener(null);
                vh.name.setText(contactInfo.name);
                vh.editImg.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 13522, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        editContact(contactInfo);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
                // A blank number shows a prompt to enter one instead.
                vh.phone.setText(hasPhone ? contactInfo.mobilePhone : "请填写手机号");
                {
                    vh.itemView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 13523, new Class[]{View.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            NBSActionInstrumentation.onClickEventEnter(v, this);
                            // A contact without a phone number cannot be toggled. Every early
                            // return still calls onClickEventExit to pair with the enter call
                            // above.
                            if (!hasPhone) {
                                ToastUtils.showToastWithFallback("请填写该联系人的手机号");
                                NBSActionInstrumentation.onClickEventExit();
                                return;
                            }
                            // The cap applies only when selecting. The loop counts shared contacts
                            // across all items, not just the visible ones, and refuses once it
                            // reaches eight, so taps cannot share more than eight. Deselecting
                            // skips the check.
                            if ("N".equals(contactInfo.isShare)) {
                                int count = 0;

                                for (Object item : items) {
                                    ContactInfo info = (ContactInfo) item;
                                    if ("Y".equals(info.isShare)) {
                                        count++;
                                    }
                                    if (count >= 8) {
                                        ToastUtils.showToastWithFallback("  最多仅可选择8名联系人 ");
                                        NBSActionInstrumentation.onClickEventExit();
                                        return;

                                    }
                                }
                            }
                            ((VH)holder).gouTag.setSelected(!((VH)holder).gouTag.isSelected());
                            contactInfo.isShare =  ((VH)holder).gouTag.isSelected() ? "Y" : "N";
                            if (viewListener != null) {
                                viewListener.onContactsChanged(items);
                            }
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    });

                    // Syncs the checkmark with the stored flag on every bind, because holders are
                    // recycled between rows.
                    vh.gouTag.setSelected("Y".equals(contactInfo.isShare));
                }
            }
        }

        /**
         * Contact row holder; its annotated fields match those that
         * PwdBoxEditContactsView$ContactsAdapter$VH_ViewBinding fills by ID.
         */
        class VH extends BaseViewHolder {
            @BindView(R.id.gou_tag)
            ImageView gouTag;
            @BindView(R.id.share_tag)
            TextView  shareTag;
            @BindView(R.id.name)
            TextView  name;
            @BindView(R.id.phone)
            TextView  phone;
            @BindView(R.id.edit_img)
            ImageView editImg;

            public VH(View view) {
                super(view);
            }
        }

        /**
         * Footer row holder; its add and tongzhi fields match those that
         * PwdBoxEditContactsView$ContactsAdapter$EndVH_ViewBinding fills.
         */
        class EndVH extends BaseViewHolder {
            @BindView(R.id.add)
            View add;
            @BindView(R.id.tongzhi)
            View tongzhi;
            public EndVH(View view) {
                super(view);
            }
        }
    }

    public void editContact(ContactInfo contact) {
        if (PatchProxy.proxy(new Object[]{contact}, this, changeQuickRedirect, false, 13513, new Class[]{ContactInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // Mode 1 opens ContactEditor4CheckActivity on an existing contact through the detail
        // intent; addContact uses mode 0 with no contact.
        Intent intent =  ContactUtils.createDetailIntent(context, ContactEditor4CheckActivity.class, contact);
        intent.putExtra("mode", 1);
        context.startActivity(intent);
    }


    public void addContact() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 13514, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // Logs a trace event before opening the editor in mode 0 for a new contact.
        AppLogger.getInstance().logTrace("eventid:mima_share_add");
        Intent  intent = new Intent(context, ContactEditor4CheckActivity.class);
        intent.putExtra("mode", 0);
        context.startActivity(intent);
    }

    /**
     * onContactsChanged fires with the current list after each setData and after each row toggle;
     * onAddContactClick fires from the footer's tongzhi view.
     */
    public interface ContactsViewListener {
        public void onContactsChanged(ArrayList<ContactInfo> contactInfos);
        public void onAddContactClick();
    }
}
