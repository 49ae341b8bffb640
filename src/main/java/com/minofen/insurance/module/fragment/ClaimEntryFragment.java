/*
 * Shows the claim entry points in a RecyclerView and opens a claim screen for the tapped one. When
 * the activity is created, a cached ClaimEntranceResponse (or two built-in entries) fills the list
 * at once, and then a fresh list is requested through ServiceManager. eventCallback takes the
 * reply: on ec 0 it replaces response, redraws and writes the reply back to the cache. The adapter
 * binds rows from the shared response field, and onClick reads the entry back from the holder
 * stored as the row's tag, choosing the target by claimCode. onNewIntent asks for the list again.
 */
package com.minofen.insurance.module.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.application.AppGlobals;
import com.minofen.insurance.datatransaction.jsonbeans.ClaimEntrance;
import com.minofen.insurance.service.ServiceManager;
import com.minofen.insurance.ui.activity.CommonApplyClaimActivity;
import com.minofen.insurance.ui.activity.TigerClaimFlowActivity;
import com.minofen.insurance.util.ImageUtil;

import com.minofen.insurance.navigation.CmsItemNavigator;

@LogPageName(name = "ClaimEntryFragment")
public class ClaimEntryFragment extends FragmentBaseAll implements View.OnClickListener {
	
	public static final String TAG = ClaimEntryFragment.class.getSimpleName();

	RecyclerView entryList;
	EntryAdapter entryAdapter;
	ActionBarPanel.BasePanelAdapter actionBarPanelAdapter;
	ActionBarPanel.BasePanelAdapter secondaryPanelAdapter;
	/**
	 * Single data source for the adapter; set from the cache, from fillDefaultEntries, or from a
	 * successful server reply.
	 */
	ClaimEntrance.ClaimEntranceResponse response;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View layout = inflater.inflate(R.layout.fragement_claim_entry, container, false);
		entryList = (RecyclerView) layout.findViewById(R.id.entry_list);
		entryList.setLayoutManager(new LinearLayoutManager(getActivity()));
		entryAdapter = new EntryAdapter();
		entryList.setAdapter(entryAdapter);
		return layout;
	}

	/**
	 * The left back icon closes the whole activity, not just this fragment.
	 */
	private void setupActionBar() {
		actionBarPanelAdapter = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);
		Drawable drawable = getResources().getDrawable(R.drawable.back_icon);
		actionBarPanelAdapter.addPanel(drawable, null);
		setActionBarPanel(actionBarPanelAdapter, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
			@Override
			public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter parent, View view, int position) {
				if (panelType == ActionBarPanel.PanelSide.LEFT) {
					getActivity().finish();
				}
			}
		});
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setupActionBar();
		// The cache is read before refreshEntryList, so the list shows at once. If nothing is cached,
		// two built-in entries are used.
		response = (ClaimEntrance.ClaimEntranceResponse) AppGlobals.dataCache.get("", AppGlobals.CLAIM_ENTRANCE_CACHE_KEY);
		refreshEntryList();
		requestClaimEntrance();
	}

	/**
	 * The progress indicator shown here is hidden in eventCallback when a ClaimEntranceResponse
	 * arrives, whether it succeeded or not.
	 */
	void requestClaimEntrance() {
			showProgress(true);
			ClaimEntrance.ClaimEntranceRequest request = new ClaimEntrance.ClaimEntranceRequest();
			ServiceManager.getInstance().sendRequest(request);
	}

	/**
	 * Holds the bound ClaimEntrance so the click handler can get it without indexing response.
	 */
	static class EntryViewHolder extends RecyclerView.ViewHolder {

		SimpleDraweeView icon;
		TextView title;
		TextView subTitle;
		SimpleDraweeView arrow;

		ClaimEntrance entrance;

		public EntryViewHolder(View itemView) {
			super(itemView);
			icon = (SimpleDraweeView) itemView.findViewById(R.id.icon);
			title = (TextView) itemView.findViewById(R.id.title);
			subTitle = (TextView) itemView.findViewById(R.id.subTitle);
			arrow = (SimpleDraweeView) itemView.findViewById(R.id.arrow);
		}
	}

	@Override
	public void onClick(View v) {
		// onBindViewHolder set the row's tag to its holder, so the tapped row's entrance is at
		// hand.
		EntryViewHolder holder = (EntryViewHolder) v.getTag();
		final CmsItemNavigator imageLoader = CmsItemNavigator.with(getContext());
		// For tuhuClaim: with extraInfo, goToUrl opens with car licence and order number extras;
		// without extraInfo and with a non-empty permitPolicyList, goToUrl opens with no extras;
		// without both, TigerClaimFlowActivity opens with flag "show".
		if ("tuhuClaim".equals(holder.entrance.claimCode)) {

			if (holder.entrance.extraInfo != null) {
				Intent intent = CmsItemNavigator.intentFor(holder.entrance.goToUrl);
				intent.putExtra("carLicence", holder.entrance.extraInfo.carLicence);
				intent.putExtra("orderNo", holder.entrance.extraInfo.orderNo);
				if (holder.entrance != null) {
					startActivity(intent);
					imageLoader.start();
				}
			} else if (holder.entrance.extraInfo == null
					&& holder.entrance.permitPolicyList.length != 0) {
				Intent intent = CmsItemNavigator.intentFor(holder.entrance.goToUrl);
				if (holder.entrance != null) {
					startActivity(intent);
					imageLoader.start();
				}
			} else if (holder.entrance.extraInfo == null
					&& holder.entrance.permitPolicyList.length == 0) {
				Intent intent = new Intent(new Intent(getActivity(),
						TigerClaimFlowActivity.class));
				intent.putExtra("flag","show");
				startActivity(intent);
				imageLoader.start();
			}
		} else if ("tuiyunClaim".equals(holder.entrance.claimCode)) {
			// tuiyunClaim opens a fixed route through CmsItemNavigator instead of the entry's
			// goToUrl.
			CmsItemNavigator.with(getContext()).open((Object) "zaapp://zai.tuiyun.procedure", false).start();
		} else {
			// Any other claimCode opens the general claim screen.
			startActivity(new Intent(getActivity(), CommonApplyClaimActivity.class));
		}
	}


	class EntryAdapter extends RecyclerView.Adapter<EntryViewHolder> {


		@Override
		public EntryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_claim_entry, parent, false);
			EntryViewHolder holder = new EntryViewHolder(view);
			// One listener, the fragment, serves all rows; which row was tapped is found from the
			// view's tag.
			holder.itemView.setOnClickListener(ClaimEntryFragment.this);
			return holder;
		}

		@Override
		public void onBindViewHolder(EntryViewHolder holder, int position) {
			// Reads response directly, so a reply arriving later shows after notifyDataSetChanged;
			// getItemCount keeps positions within its length.
			holder.entrance = response.entranceList[position];
			holder.itemView.setTag(holder);
			holder.icon.setImageURI(holder.entrance.imageUrl);
			holder.title.setText(holder.entrance.claimName);
			// The subtitle row is hidden when the description is empty, as it is for both built-in
			// entries.
			if (!TextUtils.isEmpty(holder.entrance.claimDesc)) {
				holder.subTitle.setText(holder.entrance.claimDesc);
				holder.subTitle.setVisibility(View.VISIBLE);
			} else {
				holder.subTitle.setVisibility(View.GONE);
			}
		}

		@Override
		public int getItemCount() {
			// With no response or no entry array the list shows zero rows instead of failing.
			return response == null || response.entranceList == null ? 0 : response.entranceList.length;
		}
	}

	/**
	 * Built-in entries fill in only when response is null, so a cached or server list is never
	 * overwritten here.
	 */
	void refreshEntryList() {
		if (response == null) {
			fillDefaultEntries();
		}
		entryAdapter.notifyDataSetChanged();
	}

	@Override
	public boolean eventCallback(int eventID, Object eventTag, int ec, String em, Object data) {
		// Progress is hidden for any reply of this type, but the list and cache are updated only
		// when ec is 0, so an error keeps the entries already shown.
		if (data instanceof ClaimEntrance.ClaimEntranceResponse) {
			showProgress(false);
			ClaimEntrance.ClaimEntranceResponse respon = (ClaimEntrance.ClaimEntranceResponse) data;
			if (ec == 0) {
				response = respon;
				refreshEntryList();
				AppGlobals.dataCache.put("", AppGlobals.CLAIM_ENTRANCE_CACHE_KEY, respon);
			}
		}
		return super.eventCallback(eventID, eventTag, ec, em, data);
	}

	/**
	 * Two built-in entries with local drawable icons, string-resource titles, empty descriptions
	 * and fixed goToUrl routes, used when nothing else is available.
	 */
	void fillDefaultEntries() {
			response = new ClaimEntrance.ClaimEntranceResponse();
			response.entranceList = new ClaimEntrance[2];
			response.entranceList[0] = new ClaimEntrance();
			response.entranceList[0].imageUrl = ImageUtil.getUriFromRes(R.drawable.icon_claim_normal).toString();
			response.entranceList[0].claimName = getContext().getResources().getString(R.string.normal_claim);
			response.entranceList[0].claimDesc = "";
			response.entranceList[0].goToUrl = "zaapp://zai.normal.claim";
			response.entranceList[1] = new ClaimEntrance();
			response.entranceList[1].imageUrl = ImageUtil.getUriFromRes(R.drawable.icon_claim_tuiyun).toString();
			response.entranceList[1].claimName = getContext().getResources().getString(R.string.tuiyun_claim);
			response.entranceList[1].claimDesc = "";
			response.entranceList[1].goToUrl = "zaapp://zai.tuiyun.claim";
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// A new intent for this screen reloads the list; rows change only once the reply reaches
		// eventCallback.
		requestClaimEntrance();
	}

}
