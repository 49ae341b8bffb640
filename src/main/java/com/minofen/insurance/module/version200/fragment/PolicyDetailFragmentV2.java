/*
 * Shows one insurance policy's detail as a list of label/value rows, with a footer holding an
 * embedded web page, a terms link, a service dial button and renew/claim buttons. The policy id,
 * number and type come from the hosting activity's intent in onActivityCreated. A cached copy
 * keyed by phone number and policy id is drawn at once, and each onResume asks the data service
 * for a fresh copy. The reply arrives in eventCallback, which caches it and calls updateViews to
 * push it into the adapter and the footer. One onClick handles the footer buttons, the retry view,
 * the claim confirmation dialog and tappable rows, telling them apart by view id or by a
 * PropertyViewHolder tag.
 */
package com.minofen.insurance.module.version200.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.minofen.appbasemodule.Utils;
import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.appbasemodule.ui.fragment.ZADialogFragment;
import com.minofen.insurance.R;
import com.minofen.insurance.application.Constants;
import com.minofen.insurance.application.ZaDataCache;
import com.minofen.insurance.datatransaction.jsonbeans.PolicyV2;
import com.minofen.insurance.ui.activity.PolicyLiabilityActivity;
import com.minofen.insurance.ui.activity.PolicyPropertyActivity;
import com.minofen.insurance.ui.activity.PolicyRightActivity;
import com.minofen.insurance.ui.activity.ReportCaseSuccessActivity;
import com.minofen.insurance.ui.activity.TKActivity;

import java.util.ArrayList;

@LogPageName(name = "PolicyDetailFragmentV2")
public class PolicyDetailFragmentV2 extends FragmentBaseVersion200 implements View.OnClickListener {

    /**
     * Intent extra keys read in onActivityCreated; the type value also decides the action bar
     * title and whether the service button shows.
     */
    public static String KEY_POLICY_TYPE = "KEY_POLICY_TYPE";
    public static String KEY_POLICY_ID = "KEY_POLICY_ID";
    public static String KEY_POLICY_NO = "KEY_POLICY_NO";

    ListView detailList;
    View errorView;
    View footerView;
    WebView webView;
    TextView renewText, claimText;
    View renewButton, claimButton;
    TextView tkButton, serviceButton;

    PolicyPropertyAdapter adapter;
    PolicyV2 policy;
    /**
     * Phone number from the user data, used with the policy id as the cache key both when reading
     * and when saving the policy.
     */
    String phoneNumber;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_policy_detailv2, container, false);
        detailList = (ListView) view.findViewById(R.id.detailListView);
        errorView = view.findViewById(R.id.newWorkErrorView);
        errorView.setOnClickListener(this);

        // The footer is inflated against the list so its layout params suit a ListView footer; it
        // stays hidden until updateViews has a policy to show.
        footerView = inflater.inflate(R.layout.fragment_policy_detailv2_footer, detailList, false);
        footerView.setVisibility(View.GONE);
        webView = (WebView) footerView.findViewById(R.id.webView);
        tkButton = (TextView) footerView.findViewById(R.id.tkBt);
        tkButton.setText(Html.fromHtml(getResources().getString(R.string.tip_tk)));
        serviceButton = (TextView) footerView.findViewById(R.id.servcieBt);
        serviceButton.setText(Html.fromHtml(getResources().getString(R.string.tip_service_number)));

        serviceButton.setOnClickListener(this);
        tkButton.setOnClickListener(this);

        // Remark pages load with JavaScript enabled and bypass the WebView cache, so each load
        // fetches the page again.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Each link loads inside this same WebView; returning true tells WebView the load
                // was handled here.
                view.loadUrl(url);

                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Shown again at each page start, so a view hidden by an earlier failed load
                // reappears when a new load begins.
                webView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description,
                                        String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);

                // A failed load hides only the web view and leaves the rest of the footer visible.
                webView.setVisibility(View.GONE);

            }
        });

        renewButton = footerView.findViewById(R.id.renewBt);
        claimButton = footerView.findViewById(R.id.claimBt);
        renewText = (TextView) footerView.findViewById(R.id.renewTxt);
        claimText = (TextView) footerView.findViewById(R.id.claimTxt);
        renewButton.setOnClickListener(this);
        claimButton.setOnClickListener(this);

        // The footer is added before setAdapter, an order that older ListView versions need for
        // footers to appear.
        detailList.addFooterView(footerView);

        adapter = new PolicyPropertyAdapter();
        detailList.setAdapter(adapter);

        return view;
    }

    /**
     * Filled from the intent in onActivityCreated and used by the detail requests, the cache key
     * and the claim report.
     */
    String policyId, policyType, policyNo;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);

        final ActionBarPanel.BasePanelAdapter adapter = new ActionBarPanel.BasePanelAdapter(
                getActivity(), ActionBarPanel.PanelSide.LEFT);
        adapter.addPanel(getResources().getDrawable(R.drawable.back_icon), null);
        setActionBarPanel(adapter, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {

            @Override
            public void onItemClick(ActionBarPanel.PanelSide panelType,
                                    ActionBarPanel.BasePanelAdapter adapter, View view, int position) {
                getActivity().finish();
            }
        });

        policyType = getActivity().getIntent().getStringExtra(KEY_POLICY_TYPE);
        policyId = getActivity().getIntent().getStringExtra(KEY_POLICY_ID);
        policyNo = getActivity().getIntent().getStringExtra(KEY_POLICY_NO);

        setActionBarTitle(R.string.policy_detail);
        // Type "3" replaces the standard title with its own text.
        if ("3".equals(policyType)) {
            setActionBarTitle("凭证详情");
        }

        phoneNumber = getServiceDataMgr().getUserData().getPhoneNumber();
        // A copy saved on an earlier visit lets the page render before the network reply; null
        // when nothing was saved under this phone number and policy id.
        policy = (PolicyV2) ZaDataCache.instance.getCacheData(phoneNumber, ZaDataCache.POLICY_DETAIL_PREFIX + policyId);

        if (policy != null) {
            updateViews();
        }
        // Progress shows even when cached data was drawn; the detail reply in eventCallback hides
        // it.
        showProgress(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after onActivityCreated, so the three intent values are already set; the request
        // repeats on every resume, refreshing the page after returning from a child screen.
        getModuleDataServiceMgr().getPolicyDetailV2(policyId, policyNo, policyType);
    }

    // Loads the page through a synchronous XMLHttpRequest and writes its response into the document
    private void loadHtmlFromUrl(String url) {
        // The URL is spliced into the script text, and the synchronous request writes the body
        // into the document only on status 200; a thrown send is swallowed, leaving an empty page.
        String script = "  var httpRequest = new XMLHttpRequest();\n" +
                "httpRequest.open('GET', '" + url + "', false);\n" +
                "try { httpRequest.send(null); } catch (err) { }\n" +
                " if (httpRequest.status == 200){ document.write(httpRequest.responseText);\n" +
                "document.close();}\n";

        String html = "<html><head>" +
                "<script>" + script + "</script>" +
                "</head><body/></html>";

        // Using the URL as the base lets relative links in the written page resolve against it.
        webView.loadDataWithBaseURL(url, html, "text/html", "UTF-8", url);
    }

    /**
     * With no policy it only hides the footer; otherwise it rebinds the list and shows or hides
     * each footer part from a policy field.
     */
    void updateViews() {
        if (policy != null) {
            adapter.policy = policy;
            adapter.notifyDataSetChanged();

            footerView.setVisibility(View.VISIBLE);
            if (!Utils.isEmpty(policy.remark)) {
                webView.setVisibility(View.VISIBLE);
                // remark holds the URL loaded into the footer's web view; an empty value hides the
                // view instead.
                webView.loadUrl(policy.remark);
            } else {
                webView.setVisibility(View.GONE);
            }

            if (policy.clause == null || policy.clause.isEmpty()) {
                tkButton.setVisibility(View.GONE);
            } else {
                tkButton.setVisibility(View.VISIBLE);
            }

            // Types "4" and "3" hide the service dial button.
            if (("4".equals(policyType) || "3".equals(policyType))) {
                serviceButton.setVisibility(View.GONE);
            } else {
                serviceButton.setVisibility(View.VISIBLE);
            }

            // claimStatus "1" shows the in-progress label and disables the button so taps are
            // ignored; any other value restores the normal clickable style.
            if ("1".equals(policy.claimStatus)) {
                claimText.setText("理赔中");
                claimText.setTextColor(Color.WHITE);
                claimButton.setBackgroundResource(R.drawable.bg_claiming);
                claimButton.setEnabled(false);
            } else {
                claimButton.setEnabled(true);
                claimText.setText("我要理赔");
                claimText.setTextColor(getResources().getColor(R.color.insurance_color));
                claimButton.setBackgroundResource(R.drawable.bg_claim);
            }

            // Visibility is decided apart from claimStatus, so a disabled in-progress button still
            // shows when claimButtonStatus is "1".
            if ("1".equals(policy.claimButtonStatus)) {
                claimButton.setVisibility(View.VISIBLE);
            } else {
                claimButton.setVisibility(View.GONE);
            }

            if ("1".equals(policy.renewalButtonStatus)) {
                renewButton.setVisibility(View.VISIBLE);
            } else {
                renewButton.setVisibility(View.GONE);
            }
        } else {
            footerView.setVisibility(View.GONE);
        }
    }

    /**
     * Per-row view cache stored as the row's tag; its property field lets onClick find what a
     * tapped row stands for.
     */
    static class PropertyViewHolder {
        TextView labelView;
        TextView valueView;
        ImageView arrowView;
        PolicyV2.PolicyProperty property;
    }

    class PolicyPropertyAdapter extends BaseAdapter {

        /**
         * Set by updateViews before notifyDataSetChanged; stays null until the first policy
         * arrives.
         */
        PolicyV2 policy;

        @Override
        public int getCount() {
            // Zero rows while the policy or its properties are null, so the list asks for no rows
            // before data arrives.
            return policy == null || policy.properties == null ? 0 : policy.properties.size();
        }

        @Override
        public Object getItem(int position) {
            return policy.properties.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            PolicyV2.PolicyProperty property = policy.properties.get(position);
            PropertyViewHolder holder;
            // Rows are recycled: a new row gets a holder stored as its tag, and a reused row takes
            // its holder back from the tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_property_type1, parent, false);
                holder = new PropertyViewHolder();
                holder.labelView = (TextView) convertView.findViewById(R.id.labelTxt);
                holder.valueView = (TextView) convertView.findViewById(R.id.valTxt);
                holder.arrowView = (ImageView) convertView.findViewById(R.id.arrowImgView);
                convertView.setTag(holder);
            } else {
                holder = (PropertyViewHolder) convertView.getTag();
            }

            if (property != null) {
                convertView.setVisibility(View.VISIBLE);
                // Only expandable rows get the click listener; other rows clear it, because a
                // recycled row may still carry one from an earlier expandable property.
                if (PolicyV2.PolicyProperty.PROPERTYTYPE_EXPAND.equals(property.propertyType)) {
                    convertView.setOnClickListener(PolicyDetailFragmentV2.this);
                } else {
                    convertView.setOnClickListener(null);
                }
                // Rebound on each call, so a recycled row points at its current property when
                // tapped.
                holder.property = property;

                holder.labelView.setText(property.name);
                holder.valueView.setText(property.value);

                // fontColor "1" picks the first opaque ARGB color; any other value, null included,
                // picks the second.
                if ("1".equals(property.fontColor)) {
                    holder.valueView.setTextColor(0xFF12C286);
                } else {
                    holder.valueView.setTextColor(0xFF636363);
                }

                if (!PolicyV2.PolicyProperty.PROPERTYTYPE_EXPAND.equals(property.propertyType)) {
                    holder.arrowView.setVisibility(View.INVISIBLE);
                } else {
                    holder.arrowView.setVisibility(View.VISIBLE);
                }
            } else {
                // A null entry in the properties list hides its row.
                convertView.setVisibility(View.GONE);
            }

            return convertView;
        }
    }

    @Override
    public boolean eventCallback(int eventID, Object eventTag, int resultCode, String resultMsg,
                                 Object data) {

        // Event 3028 with the tag "getPolicyDetailV2" carries the detail reply; other tags under
        // that id go straight to the base class.
        if (eventID == 3028) {
            if ("getPolicyDetailV2".equals(eventTag)) {
                showProgress(false);
                if (resultCode == 0) {
                    errorView.setVisibility(View.GONE);
                    if (data != null) {
                        policy = (PolicyV2) data;
                        // A successful reply replaces the cache entry so the next visit can draw
                        // it at once; a success with null data keeps the policy already shown.
                        ZaDataCache.instance.saveCacheData(phoneNumber, ZaDataCache.POLICY_DETAIL_PREFIX + policyId, policy);
                        updateViews();
                    }
                } else {
                    // The retry view appears only when nothing is on screen; with a cached or
                    // earlier policy, a failed refresh leaves the old data visible.
                    if (policy == null) {
                        errorView.setVisibility(View.VISIBLE);
                    }
                }
            }
        } else if (eventID == 3021) {
            // Event 3021 answers autoReport from the claim confirmation: success opens the report
            // success screen, and failure shows the returned message.
            showProgress(false);
            if (resultCode == 0) {
                startActivity(new Intent(getContext(), ReportCaseSuccessActivity.class));
            } else {
                showResultInfo(resultMsg);
            }
        }
        // Each event, handled here or not, is also passed to the base class.
        return super.eventCallback(eventID, eventTag, resultCode, resultMsg, data);
    }

    @Override
    public void onClick(View v) {
        // The retry view hides itself, shows progress and sends the same detail request that
        // onResume makes.
        if (v.getId() == R.id.newWorkErrorView) {
            errorView.setVisibility(View.GONE);
            showProgress(true);
            getModuleDataServiceMgr().getPolicyDetailV2(policyId, policyNo, policyType);
        } else if (v.getId() == R.id.tkBt) {
            Intent intent = new Intent(getContext(), TKActivity.class);
            // Reached only when clause is non-empty, since updateViews hides this button
            // otherwise.
            intent.putExtra(TKFragment.KEY_POLICY_TK, policy.clause);
            startActivity(intent);
        } else if (v.getId() == R.id.servcieBt) {
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000")));
        } else if (v.getId() == R.id.renewBt) {
            // Renew opens the shared web view action with the renewal URL; nothing happens when
            // the URL is empty.
            if (policy != null && !Utils.isEmpty(policy.renewalToUrl)) {
                Intent intent = new Intent("com.minofen.insurance.webview.product.defaulturl");
                intent.putExtra(Constants.KEY_CLOSE_MENU_STATE, Constants.CLOSE_MENU_ALWAYS_SHOW);
                intent.putExtra("url", policy.renewalToUrl);
                intent.putExtra("LOG_WEBVIEW", "xubaoliucheng");
                startActivity(intent);
            }
        } else if (v.getId() == R.id.claimBt) {
            if (policy != null) {
                // A claim URL opens the web flow; without one, a confirm dialog asks before the
                // claim is reported directly.
                if (!Utils.isEmpty(policy.claimToUrl)) {
                    Intent intent = new Intent("com.minofen.insurance.webview.product.defaulturl");
                    intent.putExtra(Constants.KEY_CLOSE_MENU_STATE, Constants.CLOSE_MENU_ALWAYS_SHOW);
                    intent.putExtra("url", policy.claimToUrl);
                    intent.putExtra("LOG_WEBVIEW", "lipeiliucheng");
                    startActivity(intent);
                } else {
                    ZADialogFragment dialog = new ZADialogFragment();
                    dialog.setListener(new ZADialogFragment.ZADiaogFragmentInterface() {

                        @Override
                        public View onCreateView(ZADialogFragment fragment, LayoutInflater inflater,
                                                 ViewGroup container, Bundle savedInstanceState) {
                            View dialogView = inflater.inflate(R.layout.dialog_common, container,
                                    false);

                            TextView titleView = (TextView) dialogView.findViewById(R.id.msgTitle);
                            titleView.setText("提示");
                            titleView.setVisibility(View.VISIBLE);
                            TextView cancelButton = (TextView) dialogView
                                    .findViewById(R.id.cancelBt);
                            cancelButton.setOnClickListener(PolicyDetailFragmentV2.this);
                            // Both dialog buttons carry the dialog fragment as their tag and send
                            // clicks to this fragment's onClick, which dismisses the dialog
                            // through that tag.
                            cancelButton.setTag(fragment);

                            TextView okButton = (TextView) dialogView.findViewById(R.id.okBt);
                            okButton.setOnClickListener(PolicyDetailFragmentV2.this);
                            okButton.setTag(fragment);
                            TextView msgView = (TextView) dialogView.findViewById(R.id.msgTxt);
                            msgView.setText("请确认出险属实,确认后无法取消");
                            return dialogView;
                        }

                        @Override
                        public void onCreateDialog(Dialog dialog, Bundle savedInstanceState) {
                            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                        }
                    });
                    // Not cancelable, so the dialog closes only through its two buttons.
                    dialog.setCancelable(false);
                    try {
                        // show throws IllegalStateException once the fragment manager has saved
                        // its state; the exception is only printed and no dialog appears.
                        dialog.show(getFragmentManager(), "tips");
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                }

            }
        } else if (v.getId() == R.id.serviceNumberBt) {
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000")));
        } else if (v.getId() == R.id.cancelBt) {
            ((DialogFragment) v.getTag()).dismiss();
        } else if (v.getId() == R.id.okBt) {
            ((DialogFragment) v.getTag()).dismiss();
            // Confirming dismisses the dialog and reports the claim; the reply comes back as event
            // 3021.
            showProgress(true);
            getModuleDataServiceMgr().autoReport(policyId);
        } else if (v.getTag() instanceof PropertyViewHolder) {
            PropertyViewHolder holder = (PropertyViewHolder) v.getTag();
            if (PolicyV2.PolicyProperty.EXPANDTYPE_TK.equals(holder.property.expandType)) {
                Intent intent = new Intent(getContext(), PolicyLiabilityActivity.class);
                // The liability screen gets the id and number from the loaded policy but the type
                // from the intent.
                intent.putExtra(PolicyLiabilityFragment.KEY_POLICY_ID, policy.policyId);
                intent.putExtra(PolicyLiabilityFragment.KEY_POLICY_NO, policy.policyNo);
                intent.putExtra(PolicyLiabilityFragment.KEY_POLICY_TYPE, policyType);
                startActivity(intent);
            } else if (PolicyV2.PolicyProperty.EXPANDTYPE_TEXT.equals(holder.property.expandType)) {
                Intent intent = new Intent(getContext(), PolicyPropertyActivity.class);
                ArrayList<PolicyV2.PolicyProperty> list = holder.property.expandContent;
                // Text rows pass their nested property list to a separate list screen.
                intent.putExtra(PolicyPropertyFragment.KEY_POLICY_PROPERTYS, list);
                if (!Utils.isEmpty(holder.property.name)) {
                    // A trailing ASCII or full-width colon is stripped from the title, so
                    // "Insured:" becomes "Insured"; an empty name sends no title.
                    if (holder.property.name.endsWith(":") || holder.property.name.endsWith("：")) {
                        intent.putExtra(PolicyPropertyFragment.KEY_TITLE, holder.property.name.substring(0, holder.property.name.length() - 1));
                    } else {
                        intent.putExtra(PolicyPropertyFragment.KEY_TITLE, holder.property.name);
                    }
                }
                startActivity(intent);
            } else if (PolicyV2.PolicyProperty.EXPANDTYPE_HTML.equals(holder.property.expandType)) {
                // HTML rows open the web view action titled with the row name, and do nothing when
                // expandUrl is empty.
                if (!Utils.isEmpty(holder.property.expandUrl)) {
                    Intent intent = new Intent("com.minofen.insurance.webview.product.defaulturl");
                    intent.putExtra(Constants.KEY_CLOSE_MENU_STATE, Constants.CLOSE_MENU_ALWAYS_SHOW);
                    intent.putExtra(Constants.KEY_WEBVIEW_TITLE, holder.property.name);
                    intent.putExtra("url", holder.property.expandUrl);
                    startActivity(intent);
                }
            } else if (PolicyV2.PolicyProperty.EXPANDTYPE_RIGHT.equals(holder.property.expandType)) {
                // Rights rows open the rights screen with the policy's number, member user id and
                // id.
                Intent intent = new Intent(getContext(), PolicyRightActivity.class);
                intent.putExtra(PolicyRightFragment.KEY_POLICY_NO, policy.policyNo);
                intent.putExtra(PolicyRightFragment.KEY_MEMBERUSERID, policy.memberUserId);
                intent.putExtra(PolicyRightFragment.KEY_POLICY_ID, policy.policyId);
                startActivity(intent);
            }
        }
    }

}
