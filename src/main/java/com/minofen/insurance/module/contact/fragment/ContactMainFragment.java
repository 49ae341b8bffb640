/*
 * Contact list screen: it requests the account's contacts on every resume and shows a progress
 * indicator while waiting. Replies are turned into list contents through a ContactListPresenter.
 * Two reply tags are recognised: TAG_QUERYLIST fills the list, and a successful TAG_DELETE
 * triggers a fresh query. The error view also works as a retry button that repeats the same query.
 */
package com.minofen.insurance.module.contact.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.minofen.insurance.R;
import com.minofen.insurance.datatransaction.jsonbeans.Response;
import com.minofen.insurance.module.contact.activity.AddContactActivity;
import com.minofen.insurance.module.fragment.FragmentBaseAll;
import com.minofen.insurance.service.ServiceManager;

import com.minofen.insurance.module.contact.model.ContactListResponse;
import com.minofen.insurance.module.contact.presenter.ContactListPresenter;

public class ContactMainFragment extends FragmentBaseAll {
    /**
     * These tags are passed to ServiceManager and compared in eventCallback, so a reply is handled
     * only when it carries exactly one of these strings.
     */
    public static final String TAG_QUERYLIST = "queryUserContactsList";
    public static final String TAG_DELETE = "delete";
    @Bind(R.id.list) public ListView list;
    @Bind(R.id.listcontainer) public FrameLayout listContainer;
    @Bind(R.id.newWorkErrorView) public ViewGroup netErrorView;
    private ContactListPresenter presenter;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view  = inflater.inflate(R.layout.fragment_contactmain,null);
        ButterKnife.bind(this,view);
        // setTitle returns the presenter itself, which is why the chained result can be stored in
        // the field.
        presenter=new ContactListPresenter(this).setTitle("我的联系人");
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Querying in onResume rather than in onCreateView also reloads the list when the fragment
        // resumes after AddContactActivity closes.
        ServiceManager.getInstance().queryUserContacts(TAG_QUERYLIST, getAppServiceDataMgr().getUserData().getAccountID());
        showProgress(true);
    }

    @OnClick({R.id.btn,R.id.newWorkErrorView})
    void onClick(View view){
        switch (view.getId()){
            case R.id.btn:
                 startActivity(new Intent(this.getContext(), AddContactActivity.class));
                 break;
            case R.id.newWorkErrorView:
                ServiceManager.getInstance().queryUserContacts(ContactMainFragment.TAG_QUERYLIST, getAppServiceDataMgr().getUserData().getAccountID());
                showProgress(true);
                break;
        }
    }
    @Override
    public boolean eventCallback(int eventID, Object eventTag, int resultCode, String resultMsg, Object data) {
        // Both tag checks always run, and b records whether either reply was handled. An unknown
        // tag or a rejected reply returns false.
        boolean b = false;
        if (TAG_QUERYLIST.equals(eventTag)) {
            // data is cast to ContactListResponse only after handleListResponse, given that class
            // and the error view, has returned true.
            if (presenter.handleListResponse(resultCode, resultMsg, ContactListResponse.class, data,netErrorView)) {
                b = true;
                presenter.showContacts((ContactListResponse) data);
            }
        }
        if(TAG_DELETE.equals(eventTag)){
            if(presenter.handleResponse(resultCode,resultMsg,Response.class,data)){
                // After a successful delete, the list is fetched again from the service with the
                // same tag and account id that onResume uses, rather than being edited locally.
                showProgress(true);
                ServiceManager.getInstance().queryUserContacts(ContactMainFragment.TAG_QUERYLIST, getAppServiceDataMgr().getUserData().getAccountID());
                b = true;
            }
        }
        return b;
    }
}
