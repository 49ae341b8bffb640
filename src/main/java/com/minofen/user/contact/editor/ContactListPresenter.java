/*
 * Runs the contact list screen for ContactMainActivity. initPage, reached through setTitle,
 * installs an empty adapter and a hidden title button that starts ContactEditorActivity.
 * showContacts later keeps only the relation codes that ContactUtils.isFamilyRelation accepts and
 * shows them, or hides the list and button when nothing remains. Each row can be deleted through
 * the activity's ContactRequester, or tapped to open ContactDetailActivity with the contact's
 * fields as extras.
 */
package com.minofen.user.contact.editor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.base.mvp.ActivityHelper;
import com.minofen.user.R;
import com.minofen.user.contact.activity.ContactDetailActivity;
import com.minofen.user.contact.activity.ContactEditorActivity;
import com.minofen.user.contact.activity.ContactMainActivity;
import com.minofen.user.contact.api.ContactRequester;
import com.minofen.user.contact.data.ContactInfo;
import com.minofen.user.contact.data.ContactList;
import com.minofen.user.contact.views.SwipeView;

import java.util.ArrayList;

public class ContactListPresenter extends ActivityHelper {
    private View addButton;
    ContactMainActivity activity;
    private ContactAdapter adapter;

    private class ContactAdapter extends BaseAdapter {
        ArrayList<ContactInfo> contacts;

        public ContactAdapter(ArrayList<ContactInfo> list) {
            this.contacts = list;
        }

        @Override
        public int getCount() {
            // A null list counts as empty, so the adapter installed by initPage draws nothing.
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
            // Rows are recycled, so both listeners are set again on every call to capture the
            // contact now at this position.
            if (convertView == null)
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.item_contactmain_list, activity.list, false);
            final ContactInfo contact = contacts.get(position);
            convertView.findViewById(R.id.deleteview).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The loading indicator is shown before deleteContact is called with 3 and the
                    // contact's id.
                    activity.showLoading();
                    ((ContactRequester) activity.presenter).deleteContact(3, contact.contactsId, activity);
                }
            });
            convertView.findViewById(R.id.swipeview).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SwipeView swipeView = (SwipeView) v;
                    // A tap on a row that is swiped open does not navigate.
                    if (!swipeView.isOpened())
                        startActivity(ContactUtils.buildDetailIntent(context, ContactDetailActivity.class, contact));
                }
            });
            TextView name = (TextView) convertView.findViewById(R.id.name);
            ContactUtils.loadHeadPortrait(context, (SimpleDraweeView) convertView.findViewById(R.id.headView), contact);
            name.setText(contact.name);
            return convertView;
        }
    }

    public ContactListPresenter(ContactMainActivity activity) {
        super(activity);
        this.activity = activity;
    }

    /**
     * Filters wrapper.obj in place. The index steps back after each removal so the element that
     * shifted into position i is still checked; for codes [2, 9, 3], 9 is removed and 3 is tested
     * next.
     */
    public void showContacts(ContactList wrapper) {
        if (wrapper.obj != null) {
            for (int i = 0; i < wrapper.obj.size(); i++) {
                if (!ContactUtils.isFamilyRelation(wrapper.obj.get(i).relationship)) {
                    wrapper.obj.remove(i);
                    i--;
                }
            }
            // The add button is shown only together with a non-empty list.
            if (wrapper.obj.size() > 0) {
                activity.listContainer.setVisibility(View.VISIBLE);
                activity.list.setAdapter(new ContactAdapter(wrapper.obj));
                addButton.setVisibility(View.VISIBLE);
                return;
            }
        }
        activity.listContainer.setVisibility(View.GONE);
        addButton.setVisibility(View.GONE);
    }

    @Override
    protected boolean isReady() {
        startActivityClass(ContactEditorActivity.class);
        return true;
    }

    @Override
    public Object setTitle(String message) {
        // Every setTitle call goes through initPage, which builds the adapter and button. initPage
        // calls super.setTitle so it does not re-enter this override.
        return initPage(message);
    }

    public ContactListPresenter initPage(String title) {
        adapter = new ContactAdapter(null);
        activity.list.setAdapter(adapter);
        addButton = activity.addTitleText("\u6dfb\u52a0\u8054\u7cfb\u4eba", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isReady();
            }
        });
        addButton.setVisibility(View.GONE);
        return (ContactListPresenter) super.setTitle(title);
    }
}
