/*
 * Shows a prompt to complete real-name verification, hidden by default, for accounts whose status
 * calls for it. fetchData starts two requests: one fills cmsInfo with point text, and the other
 * loads account info. When the account status is "0" or "2", the prompt is shown and the point
 * text is cached; otherwise the floor is hidden and notNeeded is set, which stops refresh from
 * re-showing it from the cache. The close button sets dismissed, which blocks showPointText until
 * reset clears it, and an account level above 1 hides the floor regardless.
 */
package com.minofen.insurance.minev3.floor.components.realname;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.za.tracking.StatsManager;
import com.minofen.base.manager.Router;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.CacheUtils;
import com.minofen.insurance.R;
import com.minofen.insurance.minev3.floor.components.MineComponent;
import com.minofen.user.data.AccountInfo;
import com.minofen.user.data.MineCmsServiceInfo;
import com.minofen.user.data.MineServiceBean;
import com.minofen.user.manager.AccountInfoRepository;
import com.minofen.user.manager.UserManager;

public class MineRealNameFloor extends MineComponent<String> {
    TextView pointView;
    View closeView;
    /**
     * Latest CMS response, read by the account callback to pick the point text.
     */
    MineCmsServiceInfo cmsInfo;
    /**
     * Set by the close button and cleared only by reset; while it is true, showPointText does
     * nothing.
     */
    boolean dismissed;
    /**
     * True after the account check finds no verification is needed, false after it finds one is;
     * it makes loadCachedPoint return early.
     */
    boolean notNeeded;

    public MineRealNameFloor(Context context, View root) {
        super(context, root);
    }

    @Override
    public void refresh() {
        loadCachedPoint();
    }

    @Override
    public void bindViews(final View itemView) {
        pointView = (TextView) itemView.findViewById(R.id.point);
        closeView = itemView.findViewById(R.id.mine_realname_colose);

        //default hide real name
        rootView.setVisibility(View.GONE);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatsManager.getInstance().uploadCustomEvent("tag:My_IdentityVerification");
                StatsManager.getInstance().uploadCustomEvent("tag:grzx_smyd_djsmyd");
                new Router().navigate(context, "zaapp://zai.realNameAuth?params={\"certiLevel\":\"6\"}");
            }
        });

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the bound view and sets dismissed, so cached refreshes cannot show it
                // again until reset runs.
                itemView.setVisibility(View.GONE);
                dismissed = true;
            }
        });
    }

    public void showPointText(String pointText) {
        if (dismissed) {
            return;
        }
        rootView.setVisibility(View.VISIBLE);
        // The argument only gates the label: any non-null value, including the cache's empty
        // default, sets the same fixed text, and the point value itself is not displayed.
        if (pointText != null) {
            pointView.setText("完善实名认证信息");
        }
        
        AccountInfo accountInfo = null;
        if (UserManager.getInstance().getUserData() != null) {
            accountInfo = UserManager.getInstance().getUserData().getAccountInfo();
        }

        // A level above 1 hides the floor and 1 or lower shows it, so "2" hides and "1" shows; a
        // missing account, an empty level or a non-numeric level that throws leaves the floor
        // visible from the step above.
        if (accountInfo != null && !TextUtils.isEmpty(accountInfo.level)) {
            try {
                int level = Integer.parseInt(accountInfo.level);
                if (level > 1) {
                    rootView.setVisibility(View.GONE);
                } else {
                    rootView.setVisibility(View.VISIBLE);
                }
            } catch (Exception ex) {
            }
        }

    }


    @Override
    public void reset() {
        // Clearing dismissed lets the prompt appear again after it has been closed.
        dismissed = false;
        if (rootView != null) {
            rootView.setVisibility(View.GONE);
        }
    }

    @Override
    public void fetchData() {
        provider.loadCmsService(0, "my_page_identify_point", "true",
                new DataCallback() {
                    @Override
                    public void onDataBack(int requestCode, Object data) {
                        cmsInfo = (MineCmsServiceInfo) data;
                    }

                    @Override
                    public void onNoData(int requestCode, ResponseBase responseBase) {

                    }
                });
        AccountInfoRepository.getInstance().fetchAccountInfo(0, new DataCallback() {
            @Override
            public void onDataBack(int requestCode, Object data) {
                AccountInfo accountInfo = (AccountInfo) data;
                // A null account or any other status goes to the else branch and hides the floor.
                if (accountInfo != null && ("0".equals(accountInfo.realNameAuthStatus) || "2".equals(accountInfo.realNameAuthStatus))) {
                    notNeeded = false;
                    String pointText = "99";
                    // cmsInfo is read as it stands when this callback runs; if the CMS reply has
                    // not arrived yet, the default "99" is used.
                    if (cmsInfo != null && cmsInfo.data != null && cmsInfo.data.size() > 0) {
                        MineServiceBean mineService = cmsInfo.data.get(0);
                        if (mineService != null) {
                            // A null point replaces the default, and showPointText then leaves the
                            // label unchanged.
                            pointText = mineService.point;
                        }
                    }
                    showPointText(pointText);
                    // Saved under the key that loadCachedPoint reads on refresh.
                    CacheUtils.putString("MINE_POINT_REAL_NEM", pointText);
                } else {
                    reset();
                    // reset runs before the flag is set, so the floor is hidden and later
                    // refreshes return early.
                    notNeeded = true;
                }
            }

            @Override
            public void onNoData(int requestCode, ResponseBase responseBase) {
            }
        });
    }

    public void loadCachedPoint() {
        if (notNeeded) {
            return;
        }
        // The empty default is non-null, so the prompt can show even when no point text was ever
        // cached.
        showPointText(CacheUtils.getString("MINE_POINT_REAL_NEM", ""));
    }
}
