/*
 * Manages the contact list screen. It keeps only contacts whose relationship passes the family
 * check, shows them in the activity's list through an inner adapter, and sets up the title's
 * add-contact button. initView must run before showList, because showList sets that button's
 * visibility. Each row's delete view calls deleteContact on the activity's presenter, and tapping
 * a closed swipe row opens that contact's detail screen. The add button goes through isReady to
 * open the editor.
 */
package com.minofen.user.contact.presenter;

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
import com.minofen.user.contact.api.ContactApi;
import com.minofen.user.contact.data.ContactInfo;
import com.minofen.user.contact.data.ContactList;
import com.minofen.user.contact.views.SwipeView;

import java.util.ArrayList;

/**
 * 联系人管理
 */

public class ContactMainPresenter extends ActivityHelper {
    ContactMainActivity activity;

    public ContactMainPresenter(ContactMainActivity activity) {
        super(activity);
        this.activity = activity;
    }

    private ContactListAdapter adapter;

    public void showList(ContactList list) {
        int visible = View.VISIBLE;
        if (list.obj != null) {
            // Removes non-family contacts from the passed list in place; i-- re-checks the index
            // the next item shifted into, so [family, other, other] ends as [family].
            for (int i = 0; i < list.obj.size(); i++) {
                if (!ContactFormHelper.isFamilyRelation(list.obj.get(i).relationship)) {
                    list.obj.remove(i);
                    i--;
                }
            }
            if (list.obj.size() > 0) {
                activity.listContainer.setVisibility(View.VISIBLE);
                activity.list.setAdapter(new ContactListAdapter(list.obj));
            } else {
                activity.listContainer.setVisibility(View.GONE);
                visible = View.GONE;
            }
        } else {
            visible = View.GONE;
            activity.listContainer.setVisibility(View.GONE);
        }
        // The add button is shown only when at least one family contact remains, and hidden when
        // obj is null or empty.
        addButton.setVisibility(visible);
    }

    private class ContactListAdapter extends BaseAdapter {

        public ContactListAdapter(ArrayList<ContactInfo> objs) {
            this.contacts = objs;
        }

        @Override
        public int getCount() {
            return null == contacts ? 0 : contacts.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        ArrayList<ContactInfo> contacts;


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View ret;
            // Reuses a recycled row when one is given; inflating with attachToRoot false lets the
            // list attach the row itself.
            if (null == convertView) {
                ret = LayoutInflater.from(context).inflate(R.layout.item_contactmain_list, activity.list,
                        false);
            } else {
                ret = convertView;
            }

            final ContactInfo contactInfo = contacts.get(position);
            // Listeners are set again on every bind because a recycled row would otherwise keep
            // the previous contact captured.
            ret.findViewById(R.id.deleteview).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.showLoading();
                    ((ContactApi) activity.presenter).deleteContact(3, contactInfo.contactsId, activity);
                }
            });

            ret.findViewById(R.id.swipeview).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on a swiped-open row does not navigate, so only a closed row opens the
                    // detail screen.
                    if (!((SwipeView) v).isOpened()) {
                        startActivity(ContactFormHelper.createIntent(context, ContactDetailActivity.class, contactInfo));
                    }
                }
            });

            TextView tvName = (TextView) ret.findViewById(R.id.name);
            ContactFormHelper.loadHeadPortrait(context, (SimpleDraweeView) ret.findViewById(R.id.headView), contactInfo);
            tvName.setText(contactInfo.name);
            return ret;
        }
    }

    /**
     * Serves as the add button's click action: it opens the editor and always returns true.
     */
    @Override
    protected boolean isReady() {
        startActivityClass(ContactEditorActivity.class);
        return true;
    }

    private View addButton;

    @Override
    public Object setTitle(String title) {
        return initView(title);
    }

    public ContactMainPresenter initView(String title) {
        adapter = new ContactListAdapter(null);
        activity.list.setAdapter(adapter);
        addButton = activity.addTitleText("添加联系人", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isReady();
            }
        });
        addButton.setVisibility(View.GONE);
        // Calls the superclass setTitle rather than this class's, since the override delegates
        // here and would recurse.
        return (ContactMainPresenter) super.setTitle(title);
    }
}
