package com.minofen.policy.passwordbox.viewcontroller;

import android.view.View;

import com.minofen.base.mvp.mvc.MvcActBase;
import com.minofen.base.mvp.mvc.MvcViewBase;
import com.minofen.policy.R;
import com.minofen.policy.passwordbox.datatype.PwdBoxContactBean;
import com.minofen.policy.passwordbox.viewcontroller.viewcomp.PwdBoxEditContactsView;
import com.minofen.user.contact.data.ContactInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The screen that picks the contacts a password is shared with: the contacts list
 * (PwdBoxEditContactsView), a cancel and a save button. The list's add entry, cancel and save go
 * to the layer; save hands on the contacts the list holds.
 */
public class PwdBoxContactViewController extends MvcViewBase<PwdBoxContactViewController.ContactActions> {
    PwdBoxEditContactsView contactsView;
    ArrayList<ContactInfo> contacts;

    public PwdBoxContactViewController(MvcActBase activity, ContactActions layer) {
        super(activity, layer);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_passwordbox_contact;
    }

    @Override
    public void bindButterKnife(View view) {
        contactsView = (PwdBoxEditContactsView) view.findViewById(R.id.contacts_view);
        contactsView.setmViewListener(new PwdBoxEditContactsView.ContactsViewListener() {
            @Override
            public void onContactsChanged(ArrayList<ContactInfo> contactInfos) {
                contacts = contactInfos;
            }

            @Override
            public void onAddContactClick() {
                if (layer != null) {
                    layer.onAddContact();
                }
            }
        });
        view.findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (layer != null) {
                    layer.onCancel();
                }
            }
        });
        view.findViewById(R.id.save_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (layer != null) {
                    layer.onSaveContacts(contacts != null ? contacts : new ArrayList<ContactInfo>());
                }
            }
        });
    }

    /** Lists the account's contacts; a response without contacts shows an empty list. */
    public void showContacts(PwdBoxContactBean bean) {
        contacts = bean != null && bean.result != null ? bean.result : new ArrayList<ContactInfo>();
        contactsView.setData(contacts);
    }

    public interface ContactActions {
        void onAddContact();

        void onEditContact(ContactInfo contactInfo);

        void onCancel();

        void onSaveContacts(List<ContactInfo> contacts);
    }
}
