/*
 * Controls a dismissible prompt that asks the user to complete real-name verification and shows
 * the points offered for doing so. The floor starts hidden. update fills in the points text and
 * shows the floor only while the account's realNameAuthStatus is "0" and the user has not closed
 * it. A click on the floor opens the verification route, and the close button hides it until reset
 * is called. Each call to update installs both click listeners again.
 */
package com.minofen.insurance.minev3.floor.delegate.realname;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.za.tracker.EventTracker;
import com.minofen.base.manager.Router;
import com.minofen.insurance.R;
import com.minofen.insurance.minev3.floor.delegate.FloorDelegate;
import com.minofen.user.data.AccountInfo;
import com.minofen.user.manager.UserManager;

public class RealNameDelegate extends FloorDelegate<String> {
    View closeView;
    TextView pointText;
    /**
     * Dismissal flag for this delegate instance. Once it is set, update keeps the floor hidden
     * until reset clears it.
     */
    boolean closed;
    public RealNameDelegate(Context context, View floorContentView) {
        super(context, floorContentView);
    }

    /**
     * Clears the dismissal and hides the floor, so the next update decides the visibility again.
     */
    public void reset() {
        closed = false;
        if (itemView != null) {
            itemView.setVisibility(View.GONE);
        }
    }

    @Override
    public void initView(View view) {
        pointText = (TextView) view.findViewById(R.id.point);
        closeView = view.findViewById(R.id.mine_realname_colose);
        view.setVisibility(View.GONE);
    }

    public void update(String data) {
        // A null points value keeps the text from the previous update.
        if (data != null) {
            pointText.setText("完善实名认证信息，获取"+data+"积分");
        }
        AccountInfo info = null;
        if (UserManager.getInstance().getUserData() != null) {
            info = UserManager.getInstance().getUserData().getAccountInfo();
        }
        // With no user data or account info, the visibility is left as it was. It is not forced to
        // hidden.
        if (info != null) {
            if ("0".equals(info.realNameAuthStatus) && !closed) {
                itemView.setVisibility(View.VISIBLE);
            } else {
                itemView.setVisibility(View.GONE);
            }
        }
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.getInstance().trackEvent("tag:My_IdentityVerification");
                EventTracker.getInstance().trackEvent("tag:grzx_smyd_djsmyd");
                Router router = new Router();
                router.navigate(context, "zaapp://zai.authOCR",new Bundle(),-1,null);
            }
        });
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemView.setVisibility(View.GONE);
                // Only this delegate's flag is set. Nothing stores the dismissal outside this
                // instance.
                closed = true;
            }
        });
    }

}
