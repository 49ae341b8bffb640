/*
 * Shows a real-name verification prompt on the mine page only while the user's account level is
 * below a threshold and the prompt has not been closed. The threshold is the CertificationCmsCache
 * level for the tips page, or "3" when that is empty. bindViews compares it with the account
 * cached in UserManager, and fetchData compares it again with freshly fetched real-name info.
 * Tapping the prompt opens the verification route with parameters built by the cache; the close
 * icon hides it and sets identityDone until reset clears it.
 */
package com.minofen.insurance.minev3.floor.components.identity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.minofen.base.AppLogger;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.insurance.R;
import com.minofen.insurance.minev3.floor.components.MineComponent;
import com.minofen.user.cms.CmsRequestService;
import com.minofen.user.certification.cms.CertificationCmsCache;
import com.minofen.user.data.AccountInfo;
import com.minofen.user.data.MineCmsServiceInfo;
import com.minofen.user.manager.AccountInfoRepository;
import com.minofen.user.manager.UserManager;

public class MineIdentityFloorComponent extends MineComponent<String> {


    private TextView titleText;

    /**
     * True once the close icon is tapped; while set, neither level check shows the prompt.
     */
    private boolean identityDone = false;

    public MineIdentityFloorComponent(Context context, View view) {
        super(context, view);
    }

    @Override
    public void bindViews(View view) {
        titleText = view.findViewById(R.id.point);
        View imageView = view.findViewById(R.id.mine_realname_colose);
        // rootView starts hidden; only the level check below or the callback in fetchData can make
        // it visible.
        rootView.setVisibility(View.GONE);
        view.setOnClickListener(v -> onIdentityClick(v));
        imageView.setOnClickListener(v -> onCloseClick(view, v));

        // CMS text for the tips page, when present, replaces the title from the layout.
        if (!TextUtils.isEmpty(CertificationCmsCache.getInstance().getText(CertificationCmsCache.tipsPage))) {
            titleText.setText(CertificationCmsCache.getInstance().getText(CertificationCmsCache.tipsPage));
        }

        if (UserManager.getInstance().getUserData() != null && UserManager.getInstance().getUserData().accountInfo != null) {
            AccountInfo accountInfo = UserManager.getInstance().getUserData().accountInfo;
            // Fallback threshold used when the CMS gives no level for the tips page.
            String realnameLevel = "3";
            if (!TextUtils.isEmpty(CertificationCmsCache.getInstance().getRealnameLevel(CertificationCmsCache.tipsPage))) {
                realnameLevel = CertificationCmsCache.getInstance().getRealnameLevel(CertificationCmsCache.tipsPage);
            }
            // An empty account level leaves the visibility as it was.
            if (!TextUtils.isEmpty(accountInfo.level)) {
                // Both levels are parsed as integers and compared by number: account level "2"
                // against threshold "3" shows the prompt, while "3" or higher hides it.
                if (Integer.parseInt(accountInfo.level) >= Integer.parseInt(realnameLevel)) {
                    view.setVisibility(View.GONE);
                } else {
                    if (!identityDone) {
                        view.setVisibility(View.VISIBLE);
                    } else {
                        view.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    private void onIdentityClick(View imageView) {
        AppLogger.getInstance().logTrace("tag:My_IdentityVerification");
        AppLogger.getInstance().logTrace("tag:grzx_smyd_djsmyd");
        // The tips page, level "3" and an empty string go to buildAuthParams, and the result is
        // added as the params query value of the real-name route.
        String authParams = CertificationCmsCache.getInstance().buildAuthParams(CertificationCmsCache.tipsPage, "3", "");
        new AppRouter().navigate(context, "zaapp://zai.realNameAuth?params=" + authParams);
    }

    /**
     * Hides the card and sets the flag so later level checks keep it hidden until reset.
     */
    private void onCloseClick(View view, View imageView) {
        view.setVisibility(View.GONE);
        identityDone = true;
    }

    @Override
    public void refresh() {
        //没什么变化 刷新什么?
        loadCachedData();
    }

    @Override
    public void reset() {
        // Clearing the flag lets the next level check show the prompt again.
        identityDone = false;
        if (rootView != null) {
            rootView.setVisibility(View.GONE);
        }
    }

    @Override
    public void fetchData() {
        if (!TextUtils.isEmpty(CertificationCmsCache.getInstance().getText(CertificationCmsCache.tipsPage))) {
            titleText.setText(CertificationCmsCache.getInstance().getText(CertificationCmsCache.tipsPage));
        }
        new CmsRequestService().queryResource(0, "my_page_identify_point", MineCmsServiceInfo.class, new DataCallback() {
            @Override
            public void onDataBack(int requestCode, Object responseObject) {
            }

            @Override
            public void onNoData(int requestCode, ResponseBase responseBase) {

            }
        });
        // Repeats the bindViews check against server data and updates rootView; a null reply or an
        // empty level leaves the visibility unchanged.
        AccountInfoRepository.getInstance().fetchRealNameInfo(0, new DataCallback() {
            @Override
            public void onDataBack(int requestCode, Object responseObject) {
                AccountInfo info = (AccountInfo) responseObject;

                if (info != null) {
                    String realnameLevel = "3";
                    if (!TextUtils.isEmpty(CertificationCmsCache.getInstance().getRealnameLevel(CertificationCmsCache.tipsPage))) {
                        realnameLevel = CertificationCmsCache.getInstance().getRealnameLevel(CertificationCmsCache.tipsPage);
                    }
                    if (!TextUtils.isEmpty(info.level)) {
                        if (Integer.parseInt(info.level) >= Integer.parseInt(realnameLevel)) {
                            // Same rule as in bindViews: at or above the threshold the prompt
                            // stays hidden even if it was never closed.
                            rootView.setVisibility(View.GONE);
                        } else {
                            if (!identityDone) {
                                rootView.setVisibility(View.VISIBLE);
                            } else {
                                rootView.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }

            @Override
            public void onNoData(int requestCode, ResponseBase responseBase) {

            }
        });
    }

    public void loadCachedData() {
    }

}
