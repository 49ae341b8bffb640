/*
 * Drives the contact list screen of ContactMainActivity. showMessageAndReset must run before
 * showContacts, because it creates the hidden add-contact title button that showContacts later
 * shows or hides. showContacts drops contacts whose relationship code fails
 * ContactUtils.isDependentRelation and binds the rest to a ContactAdapter. Each row either opens
 * ContactDetailActivity with the contact's fields or asks the activity's presenter to delete that
 * contact. Tapping the add button goes through isHandled to ContactEditorActivity.
 */
package com.minofen.user.contact.check;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.base.mvp.ViewHelper;
import com.minofen.user.R;
import com.minofen.user.contact.activity.ContactDetailActivity;
import com.minofen.user.contact.activity.ContactEditorActivity;
import com.minofen.user.contact.activity.ContactMainActivity;
import com.minofen.user.contact.api.ContactRequester;
import com.minofen.user.contact.data.ContactInfo;
import com.minofen.user.contact.data.ContactList;
import com.minofen.user.contact.views.SwipeView;

import java.util.ArrayList;

public class ContactPresenter extends ViewHelper {
    private ContactAdapter adapter;
    private View addContactButton;

    public ContactPresenter(ContactMainActivity activity) {
        super(activity);
        this.mainActivity = activity;
    }

    ContactMainActivity mainActivity;

    @Override
    public ContactPresenter showMessageAndReset(String msg) {
        // An adapter with null contacts reports a count of 0, so this clears any rows left from an
        // earlier load.
        adapter = new ContactAdapter(null);
        mainActivity.list.setAdapter(adapter);
        addContactButton = mainActivity.addTitleText("添加联系人", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isHandled();
            }
        });
        // Stays hidden until showContacts finds at least one contact to show.
        addContactButton.setVisibility(View.GONE);

        return (ContactPresenter) super.showMessageAndReset(msg);
    }

    public void showContacts(ContactList list) {
        // A null list.obj falls through to the hidden state below, the same as a list that
        // filtering has emptied.
        if (list.obj != null) {
            for (int i = 0; i < list.obj.size(); i++) {
                int relationship = list.obj.get(i).relationship;
                if (!ContactUtils.isDependentRelation(relationship)) {
                    // Removes in place from list.obj. The i-- keeps the index on the element that
                    // shifted into slot i, so relationship codes [2, 9, 9, 3] lose both 9 entries
                    // and leave [2, 3].
                    list.obj.remove(i);
                    i--;
                }
            }
            if (list.obj.size() > 0) {
                mainActivity.listContainer.setVisibility(View.VISIBLE);
                mainActivity.list.setAdapter(new ContactAdapter(list.obj));
                addContactButton.setVisibility(View.VISIBLE);
                return;
            }
        }

        mainActivity.listContainer.setVisibility(View.GONE);
        addContactButton.setVisibility(View.GONE);
    }

    @Override
    public boolean isHandled() {
        openActivity(ContactEditorActivity.class);
        return true;
    }


    private class ContactAdapter extends BaseAdapter {
        ArrayList<ContactInfo> contacts;

        public ContactAdapter(ArrayList<ContactInfo> contacts) {
            this.contacts = contacts;
        }

        @Override
        public int getCount() {
            // contacts is null for the placeholder adapter set in showMessageAndReset.
            return contacts == null ? 0 : contacts.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are reused, so the listeners and views below are rebound on every call and a
            // recycled row never keeps an older contact.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_contactmain_list, mainActivity.list, false);
            }

            // Declared final so the click listeners below act on this row's contact.
            final ContactInfo contact = contacts.get(position);
            convertView.findViewById(R.id.deleteview).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The loading indicator is shown first. This cast fails unless
                    // mainActivity.presenter is a ContactRequester.
                    mainActivity.showLoading();
                    ((ContactRequester) mainActivity.presenter).deleteContact(3, contact.contactsId, mainActivity);
                }
            });

            convertView.findViewById(R.id.swipeview).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SwipeView sv = (SwipeView) v;
                    // A tap on a row that is swiped open does not open the detail screen.
                    if(!sv.isOpened()){
                        startActivity(ContactUtils.createDetailIntent(context, ContactDetailActivity.class, contact));
                    }
                }
            });
            TextView name = (TextView) convertView.findViewById(R.id.name);

            SimpleDraweeView headView = (SimpleDraweeView) convertView.findViewById(R.id.headView);

            // Falls back to a relation icon when the contact has no portrait URL.
            ContactUtils.loadHeadPortrait(context,headView, contact);

            name.setText(contact.name);
            return convertView;
        }
    }
}
