/*
 * Shows the result screen for a credit application that did not receive a credit line: a message
 * with a highlighted number of days before reapplying, a back-home button and a banner carousel
 * loaded from CMS. onAttach reads orderNo, recreditDays and entry from the host activity's intent
 * extras. initViews, run from onCreateView, builds the message and an empty BannerAdapter.
 * onActivityCreated sets the title, registers this fragment as the activity's back-press delegate
 * and requests the banner content, which eventCallback later feeds into the adapter. The button
 * and a system back both leave according to entry: the package info screen for money_package,
 * otherwise the main activity.
 */
package com.minofen.insurance.module.lending.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.minofen.appbasemodule.StringUtils;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.base.views.infiniteViewPager.InfinitePagerAdapter;
import com.minofen.base.views.infiniteViewPager.InfiniteViewPager;
import com.minofen.base.views.pageIndicator.CirclePageIndicator;
import com.minofen.insurance.R;
import com.minofen.insurance.datatransaction.jsonbeans.CMS;
import com.minofen.insurance.module.fragment.FragmentBaseAll;
import com.minofen.insurance.module.lending.CreditApplyResultActivity;
import com.minofen.insurance.ui.activity.PackageInfoActivity;
import com.minofen.insurance.ui.activity.ZAActivityBase;
import com.minofen.insurance.ui.activity.ZAMainActivity;
import com.minofen.insurance.ui.custom.MyDraweeView;

import com.minofen.insurance.navigation.CmsItemNavigator;

import java.util.List;

/**
 * Implements OnBackPressDelegate so the host activity routes back presses into
 * onBackPressedInActivity.
 */
public class CreditApplyCheckResultFragment extends FragmentBaseAll implements View.OnClickListener,
                                                                       ZAActivityBase.OnBackPressDelegate {
    private View                    resultDetailGroup;
    private TextView                resultText;
    private Button                  backHomeButton;
    private String                  orderNo;
    private String                  recreditDays;
    private SpannableString         highlightText;
    private MyDraweeView            bannerView;
    private String                  entry;
    private InfiniteViewPager       adPager;
    private CirclePageIndicator     indicator;
    private BannerAdapter           bannerAdapter;
    /**
     * Part code sent with the CMS request and compared with the returned CMS code, so only this
     * banner's content fills the pager.
     */
    public static final String      PART_BANNER  = "msj_failbanner";
    private ActionBarPanel.BasePanelAdapter actionBarPanel;
    public static final int REQUEST_CODE         = 10008;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Extras are read in onAttach, before onCreateView, because initViews needs recreditDays
        // to build the message. Missing keys give null, and each value is cast to String.
        if (getActivity().getIntent() != null) {
            if (getActivity().getIntent().getExtras() != null) {
                orderNo = (String) getActivity().getIntent().getExtras().get("orderNo");
                recreditDays = (String) getActivity().getIntent().getExtras().get("recreditDays");
                entry = (String) getActivity().getIntent().getExtras().get("entry");
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_credit_apply_result, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        resultDetailGroup = view.findViewById(R.id.result_detail_group);
        resultText = (TextView) view.findViewById(R.id.tv_credit_result);
        backHomeButton = (Button) resultDetailGroup.findViewById(R.id.btn_back_home);
        backHomeButton.setOnClickListener(this);
        adPager = (InfiniteViewPager) view.findViewById(R.id.cash_home_ad_container);
        indicator = (CirclePageIndicator) view.findViewById(R.id.bannerCcirclePageIndicator);

        // The message is assembled from fixed text, the day count in red, and a trailing fixed
        // text. An empty or null recreditDays falls back to 30, while for example "15" shows 15 in
        // red.
        SpannableStringBuilder sb = new SpannableStringBuilder("你暂时未获得马上金授信额度\n可以在");
        if (StringUtils.isEmpty((CharSequence) recreditDays)) {
            highlightText = new SpannableString("30");
        } else {
            highlightText = new SpannableString(recreditDays);
        }

        highlightText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_red)), 0,
                highlightText.length(), 0);

        sb.append(highlightText).append("天之后尝试再次申请");
        resultText.setText(sb);

        bannerAdapter = new BannerAdapter();
        adPager.setAdapter(bannerAdapter);

        // The pager and the indicator start invisible and become visible only when eventCallback
        // receives banner items.
        indicator.setViewPager(adPager);
        indicator.setVisibility(View.INVISIBLE);
        adPager.setVisibility(View.INVISIBLE);
    }

    private void applyDefaultActionBar() {
        actionBarPanel = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);
        Drawable drawable = getResources().getDrawable(R.drawable.back_icon);
        actionBarPanel.addPanel(drawable, null);

        setActionBarPanel(null, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {

            @Override
            public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter parent,
                                    View view, int position) {
            }
        });
        setActionBarTitle("结果详情");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        applyDefaultActionBar();
        ((CreditApplyResultActivity) getActivity()).setBackPressDelegate((ZAActivityBase.OnBackPressDelegate) this);
        // Requests the banner CMS with the part code and empty remaining arguments; progress stays
        // visible until eventCallback runs.
        getModuleDataServiceMgr().getMainCMS(PART_BANNER, "", "", "");
        showProgress(true);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public boolean eventCallback(final int eventID, final Object eventTag, final int resultCode, final String resultMsg,
                                 final Object result) {
        // Progress is hidden for every event that reaches this fragment, not only the banner
        // response.
        showProgress(false);

        // Only event 3029 is handled. On success, a CMS result carrying the banner code updates
        // the pager; on failure, resultMsg is shown through showResultInfo.
        if (eventID == 3029) {
            if (resultCode == 0) {
                if (result instanceof CMS) {
                    final CMS cms = (CMS) result;
                    if (cms != null && PART_BANNER.equals(cms.getCode())) {
                        // An empty or missing content list keeps the pager hidden. With items, the
                        // indicator appears only for two or more: one banner hides the dots, three
                        // keep them visible.
                        if (cms.getContentList() == null || (cms.getContentList() != null && cms.getContentList().size() == 0)) {
                            adPager.setVisibility(View.INVISIBLE);
                        } else if (cms.getContentList() != null && cms.getContentList().size() > 0) {
                            adPager.setVisibility(View.VISIBLE);
                            if (cms.getContentList().size() == 1)
                                indicator.setVisibility(View.INVISIBLE);
                            else
                                indicator.setVisibility(View.VISIBLE);

                            // setItems swaps the list and calls notifyDataSetChanged before the
                            // pager's refresh is called.
                            bannerAdapter.setItems(cms.getContentList());
                            adPager.refresh();
                        }
                    }
                }
            } else {
                showResultInfo(resultMsg);
            }
        }

        return super.eventCallback(eventID, eventTag, resultCode, resultMsg, result);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_back_home) {

            // money_package returns to PackageInfoActivity with CLEAR_TOP and SINGLE_TOP, so an
            // existing instance is brought forward with the activities above it cleared. Both
            // other branches open the main activity, and each branch finishes this activity.
            if ("from_app_home".equals(entry)) {
                Intent intent = new Intent(getActivity(), ZAMainActivity.class);
                startActivity(intent);
                getActivity().finish();
            } else if ("money_package".equals(entry)) {
                Intent intent = new Intent(getActivity(), PackageInfoActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                getActivity().finish();
            } else {
                Intent intent = new Intent(getActivity(), ZAMainActivity.class);
                startActivity(intent);
                getActivity().finish();
            }

        }
    }

    /**
     * Supplies one image page per CMS item to the infinite pager; getRealCount reports the real
     * item count, which is 0 until setItems is called.
     */
    class BannerAdapter extends InfinitePagerAdapter {

        private List<CMS.CMSItem> items;

        @Override
        public int getRealCount() {
            return items != null ? items.size() : 0;
        }

        public void setItems(List<CMS.CMSItem> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager treat every existing page as removed on
            // notifyDataSetChanged, so pages are rebuilt from the new items instead of keeping old
            // images.
            return PagerAdapter.POSITION_NONE;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup container) {
            // A new view is built for every page and convertView is ignored; the default image
            // stays until a URL or a buffered image replaces it.
            MyDraweeView photo = new MyDraweeView(container.getContext());
            photo.setLayoutParams(new ViewPager.LayoutParams());
            photo.setScaleType(ImageView.ScaleType.FIT_XY);
            photo.setImageResource(R.drawable.default_net_img);

            // position is used directly as an index into items, so it must lie between 0 and
            // getRealCount minus 1.
            final CMS.CMSItem item = items.get(position);

            if (!TextUtils.isEmpty(item.getImgUrl())) {
                // URLs containing the buffer_img:: marker show the item's local bufferImageID
                // resource instead of loading a URI.
                if (item.getImgUrl().contains("buffer_img::")) {
                    photo.setImageResource(item.bufferImageID);
                } else {
                    photo.setImageURI(Uri.parse(item.getImgUrl()));
                }
                // Only items with an image URL get a click handler, which hands the item to
                // CmsItemNavigator with this fragment as origin. Items without a URL keep the
                // default image and do nothing when tapped.
                photo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CmsItemNavigator.with(getActivity()).from(CreditApplyCheckResultFragment.this)
                                .open(item, false).start();
                    }
                });
            }

            return photo;
        }

    }

    /**
     * Uses the same entry-based routing as the back-home button, so a system back always starts
     * another activity and finishes this one.
     */
    @Override
    protected void onBackPressed() {
        if ("from_app_home".equals(entry)) {
            Intent intent = new Intent(getActivity(), ZAMainActivity.class);
            startActivity(intent);
            getActivity().finish();
        } else if ("money_package".equals(entry)) {
            Intent intent = new Intent(getActivity(), PackageInfoActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            getActivity().finish();
        } else {
            Intent intent = new Intent(getActivity(), ZAMainActivity.class);
            startActivity(intent);
            getActivity().finish();
        }
    }

    @Override
    public boolean onBackPressedInActivity() {
        onBackPressed();
        return true;
    }
}
