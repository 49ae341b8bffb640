package com.minofen.insurance.module.contact.presenter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.appbasemodule.ui.BaseActivity;
import com.minofen.insurance.R;
import com.minofen.insurance.delegate.ActionDelegate;
import com.minofen.insurance.module.contact.activity.ContactEditorActivity;
import com.minofen.insurance.module.contact.fragment.ContactMainFragment;
import com.minofen.insurance.module.contact.model.ContactListResponse;
import com.minofen.insurance.service.ServiceManager;
import com.minofen.user.contact.data.ContactInfo;
import com.minofen.user.contact.presenter.ContactFormHelper;

import java.util.ArrayList;

/**
 * The contact list screen's helper: its title, the checks of its answers (a failed list answer
 * shows the network error view), and the list: a row opens the contact's detail, its delete
 * button deletes the contact.
 */
public class ContactListPresenter extends ActionDelegate<ContactListPresenter> {

    private final ContactMainFragment fragment;
    private final ContactAdapter adapter = new ContactAdapter();

    public ContactListPresenter(ContactMainFragment fragment) {
        super(fragment);
        this.fragment = fragment;
    }

    public ContactListPresenter setTitle(String title) {
        fragment.list.setAdapter(adapter);
        return init(title);
    }

    /**
     * An answer of the given type with result code 0 is good: the error view goes; a failed one
     * shows its message and the error view.
     */
    public boolean handleListResponse(int resultCode, String resultMsg, Class<?> type, Object data, View errorView) {
        boolean good = handleResponse(resultCode, resultMsg, type, data);
        errorView.setVisibility(good ? View.GONE : View.VISIBLE);
        return good;
    }

    /**
     * Ends the request's progress; an answer of the given type with result code 0 is good, any
     * other shows its message.
     */
    public boolean handleResponse(int resultCode, String resultMsg, Class<?> type, Object data) {
        ((BaseActivity) mContext).showProgress(fragment, false, false);
        return handleResponse(resultCode, resultMsg) && type.isInstance(data);
    }

    /**
     * The answered contacts; without any the list's container is hidden.
     */
    public void showContacts(ContactListResponse response) {
        adapter.contacts = response.obj;
        adapter.notifyDataSetChanged();
        boolean any = response.obj != null && !response.obj.isEmpty();
        fragment.listContainer.setVisibility(any ? View.VISIBLE : View.GONE);
    }

    private class ContactAdapter extends BaseAdapter {
        ArrayList<ContactInfo> contacts;

        @Override
        public int getCount() {
            return contacts == null ? 0 : contacts.size();
        }

        @Override
        public Object getItem(int position) {
            return contacts.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_contactmain_list, parent, false);
            }
            final ContactInfo contact = contacts.get(position);
            ((TextView) convertView.findViewById(R.id.name)).setText(contact.name);
            ((SimpleDraweeView) convertView.findViewById(R.id.headView)).setImageURI(contact.headPortrait);
            convertView.findViewById(R.id.swipeview).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fragment.startActivity(ContactFormHelper.createIntent(mContext, ContactEditorActivity.class, contact));
                }
            });
            convertView.findViewById(R.id.deleteview).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((BaseActivity) mContext).showProgress(fragment, true, false);
                    ServiceManager.getInstance().deleteContact(ContactMainFragment.TAG_DELETE, contact.contactsId);
                }
            });
            return convertView;
        }
    }
}
