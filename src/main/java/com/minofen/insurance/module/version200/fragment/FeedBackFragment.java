/*
 * Has no layout of its own: it makes sure the user is logged in, gets chat credentials and welcome
 * texts, then opens LoginActivity for the chat and finishes its own activity. When the user is
 * logged out it first opens UserOtpLoginActivity for a result, and on return it continues only if
 * login succeeded. getHuanxinInfo requests credentials when either cached value for the user's
 * phone is empty; otherwise it goes straight to the welcome request. The credential reply caches
 * the values per phone and then asks for the welcome texts. The welcome reply, or on failure the
 * cached welcome texts, is passed with the cached credentials to gotoChatWithWelcome.
 */
package com.minofen.insurance.module.version200.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.easemob.helpdeskdemo.ui.LoginActivity;
import com.minofen.appbasemodule.Utils;
import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.application.ZaDataCache;
import com.minofen.insurance.datatransaction.jsonbeans.Question;
import com.minofen.insurance.ui.activity.CarHomeActivity;
import com.minofen.insurance.ui.activity.UserOtpLoginActivity;

@LogPageName(name = "FeedBackFragment")
public class FeedBackFragment extends FragmentBaseVersion200 {


    static int LOGIN_REQUEST = 1;
    ActionBarPanel.BasePanelAdapter left_panel;
    ActionBarPanel.BasePanelAdapter right_panel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Returning null gives the fragment no view; while it runs, the screen shows only the
        // action bar and the progress dialog.
        return null;
    }

    private void initActionBarPanel()
    {
        left_panel = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);
        Drawable moreDraw = getResources().getDrawable(R.drawable.back_icon);
        left_panel.addPanel(moreDraw, null);
        right_panel = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.RIGHT);
        right_panel.addPanel(null,"违章信息");

        setActionBarPanel(left_panel, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
            @Override
            public void onItemClick(ActionBarPanel.PanelSide type, ActionBarPanel.BasePanelAdapter parent, View view, int position) {
                if(type == ActionBarPanel.PanelSide.LEFT)
                {
                    getActivity().finish();
                }
                else if(type == ActionBarPanel.PanelSide.RIGHT)
                {
                    Intent intent = new Intent(getContext(),CarHomeActivity.class);
                    startLoginTransferActivity(intent);
                }
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initActionBarPanel();

        // Both paths lead to getHuanxinInfo, which needs a logged-in user because it reads the
        // phone number.
        if(!getServiceDataMgr().isUserLogined())
        {
            Intent intent = new Intent(getContext(), UserOtpLoginActivity.class);
            startActivityForResult(intent,LOGIN_REQUEST);
        }
        else
        {
            getHuanxinInfo();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public boolean eventCallback(int eventID, Object eventTag, int resultCode, String resultMsg, Object data) {
        // Both replies arrive as event 3028 with the API method name as tag. This first branch is
        // not marked handled and still goes on to the base class.
        if("getHuanxinInfo".equals(eventTag) && eventID == 3028)
        {
            if(resultCode == 0)
            {
                Question.HuanXinInfo huanXinInfo = (Question.HuanXinInfo)data;
                String phone = getServiceDataMgr().getUserData().getPhoneNumber();
                // Credentials are cached per phone number, so a later visit can skip this request.
                ZaDataCache.instance.saveCacheData(phone,ZaDataCache.HX_USER,huanXinInfo.userName);
                ZaDataCache.instance.saveCacheData(phone,ZaDataCache.HX_PWD,huanXinInfo.password);
                getModuleDataServiceMgr().getHuanXinWelcome();
            }
            else
            {
                // On failure the chain stops here with the message shown, and no chat is opened.
                showProgress(false);
                showResultInfo(resultMsg);
            }
        }
        else if("getHuanXinWelcome".equals(eventTag) && eventID == 3028)
        {
            showProgress(false);
            String Welcome = "";
            String RobotWelcome = "";
            if(resultCode == 0)
            {
                Question.HuanXinWelcome huanXinWelcome = (Question.HuanXinWelcome)data;
                if(huanXinWelcome != null && huanXinWelcome.welcome != null) {
                    Welcome = huanXinWelcome.welcome;
                    // Welcome texts are stored under a key not tied to the user, so the fallback
                    // below can read them for anyone.
                    ZaDataCache.instance.saveCacheData("",ZaDataCache.HX_WELCOME,huanXinWelcome.welcome);
                }
                if(huanXinWelcome != null && huanXinWelcome.robotWelcome != null) {
                    RobotWelcome = huanXinWelcome.robotWelcome;
                    ZaDataCache.instance.saveCacheData("",ZaDataCache.HX_ROBOT_WELCOME,huanXinWelcome.robotWelcome);
                }
            }
            else
            {
                // Fall back to the last cached welcome texts
                Welcome = (String)ZaDataCache.instance.getCacheData("",ZaDataCache.HX_WELCOME);
                RobotWelcome = (String)ZaDataCache.instance.getCacheData("",ZaDataCache.HX_ROBOT_WELCOME);
                if(Welcome == null) Welcome = "";
                if(RobotWelcome == null) RobotWelcome = "";
            }
            // Credentials are read back from the cache, so both the fetched path and the
            // skipped-request path use the same values.
            String phone = getServiceDataMgr().getUserData().getPhoneNumber();
            gotoChatWithWelcome((String) ZaDataCache.instance.getCacheData(phone,ZaDataCache.HX_USER),(String)ZaDataCache.instance.getCacheData(phone,ZaDataCache.HX_PWD),Welcome,RobotWelcome);
            // Returning true keeps this reply from the base class.
            return true;
        }
        return super.eventCallback(eventID, eventTag, resultCode, resultMsg, data);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode == LOGIN_REQUEST)
        {
            // Login state is checked instead of resultCode; if the user is still logged out, the
            // screen closes.
            if(getServiceDataMgr().isUserLogined())
            {
                getHuanxinInfo();
            }
            else
            {
                getActivity().finish();
            }
        }
    }

    void getHuanxinInfo()
    {
        String phone = getServiceDataMgr().getUserData().getPhoneNumber();
        String hx_user = (String) ZaDataCache.instance.getCacheData(phone,ZaDataCache.HX_USER);
        String hx_pwd = (String) ZaDataCache.instance.getCacheData(phone,ZaDataCache.HX_PWD);
        // If either value is empty, a fresh credential request is sent; if both are present, it
        // skips straight to the welcome texts.
        if(Utils.isEmpty(hx_user) || Utils.isEmpty(hx_pwd))
        {
            showProgress(true);
            getModuleDataServiceMgr().getHuanxinInfo();
        }
        else
        {
            showProgress(true);
            getModuleDataServiceMgr().getHuanXinWelcome();
        }
    }

    void gotoChatWithWelcome(String hx_user,String hx_pwd,String welcome,String robotWelcome)
    {
        Intent intent = new Intent(getContext(), LoginActivity.class);
        intent.putExtra(LoginActivity.KEY_USER,hx_user);
        intent.putExtra(LoginActivity.KEY_PWD,hx_pwd);
        String headPicUrl = "";
        if(getServiceDataMgr().isUserLogined())
        {
            headPicUrl = getServiceDataMgr().getUserData().getHeadPicUrl();
        }
        // Without a usable picture URL, the extra carries a drawable resource id written as a
        // decimal string.
        if(headPicUrl == null || headPicUrl.trim().equals(""))
            headPicUrl = "" + R.drawable.yan_jiazhao2;
        intent.putExtra(LoginActivity.KEY_HEAD_PIC,headPicUrl);
        intent.putExtra(LoginActivity.KEY_WELCOME,welcome);
        intent.putExtra(LoginActivity.KEY_ROBOT_WELCOME,robotWelcome);
        intent.putExtra("message_to",2);
        startActivity(intent);
        // Finishing means that going back from the chat does not return to this empty screen.
        getActivity().finish();
    }

    @Override
    protected void showProgress(boolean flag) {
        // Shows or hides the dialog through the host activity, passing this fragment and true.
        activityBase.showProgressDialog(this,flag,true);
    }
}
