/*
 * Fills a wallet screen from four CMS requests whose ids, 1001 to 1004, route each reply in
 * onDataBack: 1001 feeds the second list, 1002 the first list, 1003 a program bean for the left
 * and right tiles, and 1004 the background image. Each handler stores its reply in a field before
 * calling refreshEmptyStateViews. That method shows the error view and hides the wallet panel
 * until at least one of those four fields is non-null. Tile taps read the stored programs to pick
 * a route.
 */
package com.minofen.finance.common.ui;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.base.manager.Router;
import com.minofen.base.mvp.BaseActivity;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.FrescoUtils;
import com.minofen.base.utils.ToastUtil;
import com.minofen.base.views.recyclerview.VerticalRecyclerView;
import com.minofen.finance.R;
import com.minofen.finance.common.adapter.WalletAdapter;
import com.minofen.finance.common.request.CmsContentRequest;
import com.minofen.user.cms.CMSItem;
import com.minofen.user.cms.CMSProgram;
import com.minofen.user.cms.CMSProgramBean;

import java.util.ArrayList;
import java.util.List;

public class MyWalletActivity extends BaseActivity<CmsContentRequest> implements DataCallback {

    @BindView(R.id.package_left_layout)
    ViewGroup leftLayout;

    @BindView(R.id.package_right_layout)
    ViewGroup rightLayout;

    @BindView(R.id.package_left_img)
    SimpleDraweeView leftImg;

    @BindView(R.id.package_right_img)
    SimpleDraweeView rightImg;

    @BindView(R.id.package_left_txt)
    TextView leftTxt;

    @BindView(R.id.package_right_txt)
    TextView rightTxt;

    @BindView(R.id.package_left_desc)
    TextView leftDesc;

    @BindView(R.id.package_right_desc)
    TextView rightDesc;

    @BindView(R.id.package_second_lsit)
    VerticalRecyclerView secondList;

    @BindView(R.id.netErrorView)
    View mNoNetworkView;

    @BindView(R.id.package_first_lsit)
    VerticalRecyclerView firstList;

    @BindView(R.id.ll_rec_layout)
    ViewGroup recLayout;

    @BindView(R.id.rl_package_money)
    ViewGroup mPackageView;

    @BindView(R.id.package_bg_img)
    SimpleDraweeView bgImg;

    public static final String ACTION_URI = "zaapp://zai.wallet";

    /**
     * Adapter of firstList, fed by request 1002.
     */
    WalletAdapter adapter;

    /**
     * Adapter of secondList, fed by request 1001.
     */
    WalletAdapter adapterInsurance;

    /**
     * A null url leaves the view's current image; callers also skip empty strings.
     */
    private void loadImage(SimpleDraweeView draweeView, String url) {
        if(url != null) {
            FrescoUtils.setImage(draweeView, Uri.parse(url));
        }
    }

    private void handleBgImage(ArrayList<CMSItem> items) {
        // The field is set before the refresh so the arrived reply counts. An empty but non-null
        // list still shows the wallet panel, while the background image turns invisible.
        itemBg = items;
        refreshEmptyStateViews();
        if (items != null && items.size() > 0) {
            if (!TextUtils.isEmpty(items.get(0).getImgUrl())) {
                bgImg.setImageURI(Uri.parse(items.get(0).getImgUrl()));
            } else {
                bgImg.setVisibility(View.INVISIBLE);
            }
        } else {
            bgImg.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * itemsInsurance, itemBg, programBean and itemsLoan stay null until their replies arrive;
     * together they decide the error view in refreshEmptyStateViews.
     */
    ArrayList<CMSItem> itemsInsurance;

    ArrayList<CMSItem> itemBg;

    /**
     * Programs from the last 1003 reply that carried a program list, read by onClick to find each
     * tile's route.
     */
    List<CMSProgram> programs;

    CMSProgramBean programBean;



    /**
     * Only the first program is used: its first material fills the left tile and its second fills
     * the right tile. Both tiles are hidden first, so a program with one material shows only the
     * left tile. With no materials, recLayout stays invisible but keeps its space.
     */
    private void handlePrograms(List<CMSProgram> cmsPrograms) {
        refreshEmptyStateViews();
        if (cmsPrograms != null && cmsPrograms.size() > 0) {
            recLayout.setVisibility(View.INVISIBLE);
            leftLayout.setVisibility(View.GONE);
            rightLayout.setVisibility(View.GONE);
            if (null != cmsPrograms.get(0).getMaterialVOList() && cmsPrograms.get(0).getMaterialVOList().size() > 0) {
                leftLayout.setVisibility(View.VISIBLE);
                recLayout.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(cmsPrograms.get(0).getMaterialVOList().get(0).getImgUrl())) {
                    loadImage(leftImg, cmsPrograms.get(0).getMaterialVOList().get(0).getImgUrl());
                }
                if (!TextUtils.isEmpty(cmsPrograms.get(0).getMaterialVOList().get(0).getName())) {
                    leftTxt.setText(cmsPrograms.get(0).getMaterialVOList().get(0).getName());
                }

                // The description prefers balance, then cardCounts, and otherwise turns invisible.
                // If specialInfo is null, the description keeps its previous text and visibility.
                if (null != cmsPrograms.get(0).getMaterialVOList().get(0).getSpecialInfo()) {
                    if (!TextUtils.isEmpty(cmsPrograms.get(0).getMaterialVOList().get(0).getSpecialInfo().balance)) {
                        leftDesc.setVisibility(View.VISIBLE);
                        leftDesc.setText(cmsPrograms.get(0).getMaterialVOList().get(0).getSpecialInfo().balance);
                    } else if (!TextUtils.isEmpty(cmsPrograms.get(0).getMaterialVOList().get(0).getSpecialInfo().cardCounts)) {
                        leftDesc.setVisibility(View.VISIBLE);
                        leftDesc.setText(cmsPrograms.get(0).getMaterialVOList().get(0).getSpecialInfo().cardCounts);
                    } else {
                        leftDesc.setVisibility(View.INVISIBLE);
                    }
                }
            }

            if (null != cmsPrograms.get(0).getMaterialVOList() && cmsPrograms.get(0).getMaterialVOList().size() > 1) {
                rightLayout.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(cmsPrograms.get(0).getMaterialVOList().get(1).getImgUrl())) {
                    loadImage(rightImg, cmsPrograms.get(0).getMaterialVOList().get(1).getImgUrl());
                }
                if (!TextUtils.isEmpty(cmsPrograms.get(0).getMaterialVOList().get(1).getName())) {
                    rightTxt.setText(cmsPrograms.get(0).getMaterialVOList().get(1).getName());
                }
                if (null != cmsPrograms.get(0).getMaterialVOList().get(1).getSpecialInfo()) {
                    if (!TextUtils.isEmpty(cmsPrograms.get(0).getMaterialVOList().get(1).getSpecialInfo().balance)) {
                        rightDesc.setVisibility(View.VISIBLE);
                        rightDesc.setText(cmsPrograms.get(0).getMaterialVOList().get(1).getSpecialInfo().balance);
                    } else if (!TextUtils.isEmpty(cmsPrograms.get(0).getMaterialVOList().get(1).getSpecialInfo().cardCounts)) {
                        rightDesc.setVisibility(View.VISIBLE);
                        rightDesc.setText(cmsPrograms.get(0).getMaterialVOList().get(1).getSpecialInfo().cardCounts);
                    } else {
                        rightDesc.setVisibility(View.INVISIBLE);
                    }
                }
            }

        } else {
            // A null or empty program list keeps the tile row invisible.
            recLayout.setVisibility(View.INVISIBLE);
        }
    }

    private void handleFirstList(ArrayList<CMSItem> cmsItems) {
        // Stores the 1002 reply in itemsInsurance and shows it through adapter.
        itemsInsurance = cmsItems;
        refreshEmptyStateViews();
        adapter.setItems(cmsItems);
        adapter.notifyDataSetChanged();

    }

    private void handleSecondList(ArrayList<CMSItem> cmsItems) {
        // Stores the 1001 reply in itemsLoan and shows it through adapterInsurance.
        itemsLoan = cmsItems;
        refreshEmptyStateViews();
        adapterInsurance.setItems(cmsItems);
        adapterInsurance.notifyDataSetChanged();

    }

    ArrayList<CMSItem> itemsLoan;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_wallet;
    }

    @Override
    protected CmsContentRequest createPresenter() {
        return initActivity();
    }

    @Override
    protected void initView() {
        showTitle("钱包");
        adapter = new WalletAdapter(this);
        adapterInsurance = new WalletAdapter(this);

        firstList.setAdapter(adapter);
        secondList.setAdapter(adapterInsurance);
    }

    @Override
    protected void initData() {
        // Progress is shown once here and hidden by the first reply; each id passed below must
        // match a branch in onDataBack.
        showProgress();
        presenter.loadCmsByName(1001, "app_cprk", this);
        presenter.loadCmsByName(1002, "app_gjrk", this);
        presenter.loadCmsByName(1004, "app_wallet_new", this);

        ArrayList<String> programNames = new ArrayList<String>();
        programNames.add("app_tjrk");
        // Request 1003 takes a list of program names, here with a single name, and replies with a
        // CMSProgramBean.
        presenter.loadCmsByNames(1003, programNames, this);


    }


    /**
     * Routes a tile tap to the goToUrl of material 0 or 1 of the first program, using the same
     * bounds checks as handlePrograms. A missing program, a missing material or an empty url does
     * nothing.
     */
    @OnClick
    void onClick(View v) {
        int id = v.getId();
        if (id == R.id.package_left_layout) {
            if (programs != null && programs.size() > 0 && programs.get(0).getMaterialVOList() != null && programs.get(0).getMaterialVOList().size() > 0 && !TextUtils.isEmpty(programs.get(0).getMaterialVOList().get(0).getGoToUrl())) {
                Router router = new Router();
                router.navigate(this, programs.get(0).getMaterialVOList().get(0).getGoToUrl());
            }
        } else if (id == R.id.package_right_layout) {
            if (programs != null && programs.size() > 0 && programs.get(0).getMaterialVOList() != null && programs.get(0).getMaterialVOList().size() > 1 && !TextUtils.isEmpty(programs.get(0).getMaterialVOList().get(1).getGoToUrl())) {
                Router router = new Router();
                router.navigate(this, programs.get(0).getMaterialVOList().get(1).getGoToUrl());
            }
        }
    }

    @Override
    public void onDataBack(int type, Object data) {
        // Progress hides on the first reply, whatever its type.
        hideProgress();
        if (type == 1001) {
            // A null payload passes through as a null list, which leaves the matching field null
            // for refreshEmptyStateViews.
            ArrayList<CMSItem> cmsItems = (ArrayList<CMSItem>) data;
            handleSecondList(cmsItems);
        } else if (type == 1003) {
            // A null bean, or a bean without programs, is ignored, so programBean keeps its
            // earlier value.
            if (data != null) {
                CMSProgramBean programBean = (CMSProgramBean) data;
                if (null != programBean.getCmsProgram()) {
                    // programBean must be set before handlePrograms runs, because that method's
                    // refresh checks it.
                    this.programBean = programBean;
                    programs = programBean.getCmsProgram();
                    handlePrograms(programBean.getCmsProgram());
                }
            }
        } else if (1002 == type) {
            ArrayList<CMSItem> cmsItems = (ArrayList<CMSItem>) data;
            handleFirstList(cmsItems);
        } else if (1004 == type) {
            ArrayList<CMSItem> cmsItems = (ArrayList<CMSItem>) data;
            handleBgImage(cmsItems);
        }
    }

    @Override
    public void onNoData(int type, ResponseBase result) {
        // A failure changes no data field, so the refresh only re-applies the current empty or
        // filled state.
        ToastUtil.showToastIfNotEmpty(result.returnMsg);
        refreshEmptyStateViews();
    }


    private void refreshEmptyStateViews() {
        // Any one of the four replies carrying data is enough to swap the error view for the
        // wallet panel.
        if (this.itemsInsurance == null && this.itemBg == null && this.programBean == null && this.itemsLoan == null) {
            if (mNoNetworkView != null) {
                mNoNetworkView.setVisibility(View.VISIBLE);
            }
            if (mPackageView != null) {
                mPackageView.setVisibility(View.GONE);
            }
        } else {
            if (mNoNetworkView != null) {
                mNoNetworkView.setVisibility(View.GONE);
            }
            if (mPackageView != null) {
                mPackageView.setVisibility(View.VISIBLE);
            }
        }
    }

    protected CmsContentRequest initActivity() {
        return new CmsContentRequest();
    }
}
