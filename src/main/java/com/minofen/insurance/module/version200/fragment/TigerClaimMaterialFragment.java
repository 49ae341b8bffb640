/*
 * Collects the photos needed for a tire claim, shows them as a two-column grid of cells, uploads
 * each picked photo and then submits the claim. onActivityCreated reads the claim detail from the
 * intent. It then restores the photo list from ZaDataCache under a key built from the policy id,
 * or builds eight default items. Tapping a cell stores its item in the shared detail field and
 * acts on the item's status. onActivityResult then works on that same item, and uploadPic sends
 * it. eventCallback turns upload and submission responses into new item states, or into the
 * success screen. The list is saved to the cache on back and cleared after a successful
 * submission.
 */
package com.minofen.insurance.module.version200.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.application.ZaDataCache;
import com.minofen.insurance.datatransaction.jsonbeans.TigerClaimDetail;
import com.minofen.insurance.datatransaction.jsonbeans.UploadImg;
import com.minofen.insurance.jump.JumpManager;
import com.minofen.insurance.service.DataServiceV3;
import com.minofen.insurance.ui.activity.PhotoPreviewActivity;
import com.minofen.insurance.ui.activity.SelectPicActivity;
import com.minofen.insurance.ui.activity.TigerClaimApplySuccessActivity;
import com.minofen.insurance.ui.activity.TigerSampleActivity;
import com.minofen.base.utils.ScreenUtils;
import com.minofen.policy.tiger.view.GridSpacingItemDecoration;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;

@LogPageName(name = "TigerClaimMaterialFragment")
public class TigerClaimMaterialFragment extends FragmentBaseVersion200 implements View.OnClickListener
{

	/**
	 * Intent extra key for the TigerClaimDetail that onActivityCreated reads; any other type there
	 * fails the cast.
	 */
	public static String KEY_DETAIL = "KEY_DETAIL";

	RecyclerView listView;
	View networkErrorView;
	/**
	 * Request codes that onActivityResult uses to tell a picked photo (the sample screen is also
	 * started with REQUEST_PIC) from a preview result.
	 */
	static int REQUEST_PIC = 1;
	static int REQUEST_PREVIEW = 2;
	/**
	 * One entry per grid cell, in display order; it is cached per policy id so selections and
	 * upload results survive leaving the screen.
	 */
	ArrayList<PicDetail> picList;
	MyAdapter adapter;
	TigerClaimDetail data;

	TigerClaimDetail.TigerApplyRequest applyRequest = new TigerClaimDetail.TigerApplyRequest();

	/**
	 * Saves the list under the policy-keyed cache entry before finishing, so the next visit
	 * restores it; returns true only for the back key's down action.
	 */
	@Override public boolean onKeyDown (int keyCode, KeyEvent event)
	{
		boolean ret = false;
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN))
		{
			ZaDataCache.instance.saveCacheData("", ZaDataCache.CLAIM_TIGER_MATERAIL_PREFIX + data.policyId, picList);
			getActivity().finish();
			ret = true;
		}
		return ret;
	}

	@Override public void onActivityCreated (Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		setHasOptionsMenu(true);

		//actionBar配置
		ActionBarPanel.BasePanelAdapter leftPanel = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);

		//返回按钮
		leftPanel.addPanel(getResources().getDrawable(R.drawable.back_icon), null);

		//右侧按钮
		ActionBarPanel.BasePanelAdapter rightPanel = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.RIGHT);
		rightPanel.addPanel(null, "样例", getResources().getColor(R.color.minofen_normal_green_color));

		// The left panel does the same as the back key (save, then finish); the right panel opens
		// the sample page through JumpManager.
		setActionBarPanel(leftPanel, rightPanel, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
			@Override public void onItemClick (ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter parent, View
					view, int position)
			{
				if (panelType == ActionBarPanel.PanelSide.LEFT)
				{
					ZaDataCache.instance
							.saveCacheData("", ZaDataCache.CLAIM_TIGER_MATERAIL_PREFIX + data.policyId, picList);
					getActivity().finish();
				}
				else if (panelType == ActionBarPanel.PanelSide.RIGHT)
				{
					JumpManager.getInstance(getContext())
							.jump("https://static.example/website/other/html/appSc/html/sample.html").commit();
				}
			}
		});

		// data must be set before any cache key is built, because every key appends data.policyId.
		data = (TigerClaimDetail) getActivity().getIntent().getSerializableExtra(KEY_DETAIL);
		applyRequest.accidentDate = data.accidentDate;
		applyRequest.reportName = data.reportName;
		applyRequest.policyId = data.policyId;
		applyRequest.picUrlList = new ArrayList<>();

		// Null here means no earlier visit, or a cache cleared after a successful submission, so
		// the default eight items are built.
		picList = (ArrayList<PicDetail>) ZaDataCache.instance
				.getCacheData("", ZaDataCache.CLAIM_TIGER_MATERAIL_PREFIX + data.policyId);

		if (picList == null)
		{
			picList = new ArrayList<>();

			// picType "1" to "8" is the type sent with each upload; only "8" is optional, as the
			// submit check and onClick treat it apart. Items 1 and 7 also carry an action hint.
			PicDetail pd = new PicDetail();
			pd.picType = "1";
			pd.tip = "1.爆胎（或鼓包）+车牌";
			pd.action = "45度角拍摄";
			pd.sampleUrl = "res:///2130838149";
			picList.add(pd);

			pd = new PicDetail();
			pd.picType = "2";
			pd.tip = "2.爆胎（或鼓包）+行驶证";
			pd.sampleUrl = "res:///2130838150";
			picList.add(pd);

			pd = new PicDetail();
			pd.picType = "3";
			pd.tip = "3.轮胎品牌+行驶证";
			pd.sampleUrl = "res:///2130838151";
			picList.add(pd);

			pd = new PicDetail();
			pd.picType = "4";
			pd.tip = "4.轮胎规格+行驶证";
			pd.sampleUrl = "res:///2130838152";
			picList.add(pd);

			pd = new PicDetail();
			pd.picType = "5";
			pd.tip = "5.轮胎批次+行驶证";
			pd.sampleUrl = "res:///2130838153";
			picList.add(pd);

			pd = new PicDetail();
			pd.picType = "6";
			pd.tip = "6.轮胎纹路+行驶证";
			pd.sampleUrl = "res:///2130838154";
			picList.add(pd);

			pd = new PicDetail();
			pd.picType = "7";
			pd.tip = "7.途虎订单截图";
			pd.action = "需露出清晰的订单号";
			pd.sampleUrl = "res:///2130838155";
			picList.add(pd);

			pd = new PicDetail();
			pd.picType = "8";
			pd.tip = "8.其他材料（选填）";
			picList.add(pd);
		}
		else
		{
			// An upload from an earlier visit can no longer report back, so it is shown as
			// failed and can be retried with the file already chosen.
			for (PicDetail item : picList)
			{
				if (item.status == PicDetail.PicStatus.UPLOADING)
				{
					item.status = PicDetail.PicStatus.UOLOAD_FAIL;
				}
			}
		}
		// The adapter already exists here, since onCreateView runs before onActivityCreated.
		updateUI();
	}

	@Override public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View rootView = inflater.inflate(R.layout.fragement_tiger_claim_material, container, false);
		rootView.findViewById(R.id.optLL).setOnClickListener(this);
		listView = (RecyclerView) rootView.findViewById(R.id.listView);
		networkErrorView = rootView.findViewById(R.id.newWorkErrorView);
		networkErrorView.setOnClickListener(this);
		networkErrorView.setVisibility(View.GONE);

		GridLayoutManager manager = new GridLayoutManager(getContext(), 2);

		listView.addItemDecoration(
				new GridSpacingItemDecoration(2, ScreenUtils.dpToPx(getContext(), 9), true)); // item
		// divider
		listView.setLayoutManager(manager);
		listView.setHasFixedSize(true);

		adapter = new MyAdapter();
		listView.setAdapter(adapter);

		return rootView;
	}

	/**
	 * Rebinds every cell so each shows its item's current status; called after any status change.
	 */
	void updateUI ()
	{
		adapter.notifyDataSetChanged();
	}

	@Override
	public boolean eventCallback (int eventID, Object eventTag, int resultCode, String resultMsg, Object data)
	{
		// The request tag is the PicDetail that uploadPic passed, so the result updates the item
		// that was uploaded even if the user has tapped another cell since.
		if (data instanceof UploadImg.UploadImgResponse)
		{
			UploadImg.UploadImgResponse rt = (UploadImg.UploadImgResponse) data;
			PicDetail pd = (PicDetail) rt.request.tag;
			// Code 0 stores the returned url, which submission later sends; a failure marks the
			// item so the next tap retries.
			if (rt.code == 0)
			{
				pd.status = PicDetail.PicStatus.UPLOAD_SUCCESS;
				pd.url = rt.picFileUrl;

			}
			else
			{
				pd.status = PicDetail.PicStatus.UOLOAD_FAIL;
				showResultInfo(resultMsg);
			}
			updateUI();
		}
		else if (data instanceof TigerClaimDetail.TigerApplyResponse)
		{
			// Submission response: ends the progress that the submit tap started.
			showProgress(false);
			TigerClaimDetail.TigerApplyResponse rt = (TigerClaimDetail.TigerApplyResponse) data;
			if (resultCode == 0)
			{
				// On success the cached list is cleared so the next visit starts fresh, and
				// finishAffinity closes this task's activities before the success screen starts.
				ZaDataCache.instance
						.clearCacheData("", ZaDataCache.CLAIM_TIGER_MATERAIL_PREFIX + this.data.policyId);
				Intent intent = new Intent(getContext(), TigerClaimApplySuccessActivity.class);
				intent.putExtra(TigerClaimApplySuccessFragment.KEY_CLIAM_ID, rt.claimId);
				intent.putExtra(TigerClaimApplySuccessFragment.KEY_POLICY_ID, this.data.policyId);
				intent.putExtra(TigerClaimApplySuccessFragment.KEY_REPORT_NO, rt.reportNo);
				getActivity().finishAffinity();
				startActivity(intent);
			}
			else
			{
				showResultInfo(resultMsg);
			}
		}
		return super.eventCallback(eventID, eventTag, resultCode, resultMsg, this.data);
	}

	/**
	 * Both branches act on detail, the item tapped last in onClick; a result is dropped while it
	 * is null.
	 */
	@Override public void onActivityResult (int requestCode, int resultCode, Intent data)
	{
		if (requestCode == REQUEST_PIC)
		{
			if (resultCode == Activity.RESULT_OK)
			{
				// The picked path is stored and uploaded at once.
				String path = data.getStringExtra(SelectPicActivity.KEY_IMAGE_PATH);
				Log.d("test", path);
				if (detail != null)
				{
					detail.selectedFile = path;
					uploadPic();
				}
			}
		}
		else if (requestCode == REQUEST_PREVIEW)
		{
			// RESULT_OK from the preview resets the item to INIT and clears both the local file
			// and the uploaded url, so the user must pick again.
			if (resultCode == Activity.RESULT_OK)
			{
				if (detail != null)
				{
					detail.selectedFile = null;
					detail.url = null;
					detail.status = PicDetail.PicStatus.INIT;
					updateUI();
				}
			}
		}
	}

	/**
	 * Item the user last tapped; set in onClick before any activity starts, and read when that
	 * activity's result returns.
	 */
	PicDetail detail;

	/**
	 * Needs detail and its selectedFile set; a retry from the failed state reuses the stored path.
	 * The outcome arrives later in eventCallback.
	 */
	void uploadPic ()
	{
		detail.status = PicDetail.PicStatus.UPLOADING;
		UploadImg.UploadImgRequest request = new UploadImg.UploadImgRequest();
		request.picType = detail.picType;
		request.picFile = new File(detail.selectedFile);
		request.claimCode = "tuhuClaim";
		request.tag = detail;
		DataServiceV3.getInstance().uploadImg(request);
		updateUI();
	}

	@Override public void onClick (View v)
	{
		int id = v.getId();
		Object object = v.getTag();
		// Cells carry their ViewHolder as view tag (set in onBindViewHolder), which tells them
		// apart from the error view and the submit button.
		if (object instanceof ViewHolder)
		{
			ViewHolder holder = (ViewHolder) object;
			detail = holder.detail;

			if (holder.detail.status == PicDetail.PicStatus.INIT)
			{
				// For items 1 to 7 the first tap opens the sample screen instead of the picker. It
				// is started with REQUEST_PIC, so its result is handled as a pick. isFirst is
				// cached with the item, so the sample shows once per item across visits.
				if (!"8".equals(holder.detail.picType) && detail.isFirst)
				{
					detail.isFirst = false;
					Intent intent = new Intent(getContext(), TigerSampleActivity.class);
					intent.putExtra(TigerSampleActivity.EXTRA_KEY_DETAIL, holder.detail);
					startActivityForResult(intent, REQUEST_PIC);
				}
				else
				{
					Intent intent = new Intent(getContext(), SelectPicActivity.class);
					startActivityForResult(intent, REQUEST_PIC);
				}
			}
			else if (holder.detail.status == PicDetail.PicStatus.UPLOADING)
			{ //上传中

			}
			else if (holder.detail.status == PicDetail.PicStatus.UOLOAD_FAIL) //上传失败
			{
				uploadPic();
			}
			else if (holder.detail.status == PicDetail.PicStatus.UPLOAD_SUCCESS) //上传成功
			{
				// The preview shows the local file, not the uploaded url.
				Intent intent = new Intent(getContext(), PhotoPreviewActivity.class);
				ArrayList<String> images = new ArrayList<String>();
				images.add(detail.selectedFile);
				intent.putExtra("key_photo_list", images);
				intent.putExtra("key_is_used_for_tuiyun", false);
				startActivityForResult(intent, REQUEST_PREVIEW);
			}
		}
		else
		{
			if (id == R.id.newWorkErrorView)
			{
				networkErrorView.setVisibility(View.GONE);
				showProgress(true);
			}
			else if (id == R.id.optLL)
			{
				// Every item except type "8" must be UPLOAD_SUCCESS; the first one that is not
				// stops submission with a message.
				for (int i = 0; i < picList.size(); i++)
				{
					PicDetail detail = picList.get(i);
					if (detail.status != PicDetail.PicStatus.UPLOAD_SUCCESS && !detail.picType
							.equals("8"))
					{
						showResultInfo("请上传照片1-7");
						return;
					}
				}

				TigerClaimDetail.TigerApplyRequest request = new TigerClaimDetail.TigerApplyRequest();
				request.policyId = data.policyId;
				request.idNo = data.idNo;
				request.accidentDate = data.accidentDate;
				request.reportName = data.reportName;

				// One url per item in list order, so an optional item with nothing uploaded adds
				// null.
				request.picUrlList = new ArrayList<>();
				for (int i = 0; i < picList.size(); i++)
				{
					PicDetail detail = picList.get(i);
					request.picUrlList.add(detail.url);
				}
				showProgress(true);
				DataServiceV3.getInstance().saveTigerApply(request);
			}
		}
	}

	/**
	 * Every progress call from this fragment goes through the base two-argument form with true as
	 * the second argument.
	 */
	@Override protected void showProgress (boolean show)
	{
		super.showProgress(show, true);
	}

	class MyAdapter extends RecyclerView.Adapter<ViewHolder>
	{
		@Override public ViewHolder onCreateViewHolder (ViewGroup parent, int viewType)
		{
			View rootView = LayoutInflater.from(parent.getContext())
					.inflate(R.layout.fragement_tiger_claim_material_cell, parent, false);
			return new ViewHolder(rootView);
		}

		/**
		 * Holder and item are linked both ways on each bind. All state views are hidden first and
		 * then only those for the status are shown, so a reused holder never keeps a previous
		 * item's state.
		 */
		@Override public void onBindViewHolder (ViewHolder holder, int position)
		{
			holder.itemView.setTag(holder);
			holder.detail = picList.get(position);
			holder.detail.viewHolder = holder;
			holder.tipTxt.setText(holder.detail.tip);

			holder.itemView.setOnClickListener(TigerClaimMaterialFragment.this);

			holder.uploadImg.setVisibility(View.GONE);
			holder.upploadStatusLL.setVisibility(View.GONE);
			holder.uploadingLL.setVisibility(View.GONE);
			holder.uploadFailLL.setVisibility(View.GONE);
			holder.initLL.setVisibility(View.GONE);

			if (holder.detail.status == PicDetail.PicStatus.INIT)
			{
				holder.upploadStatusLL.setVisibility(View.VISIBLE);
				holder.initLL.setVisibility(View.VISIBLE);
			}
			else if (holder.detail.status == PicDetail.PicStatus.UPLOADING)
			{
				holder.upploadStatusLL.setVisibility(View.VISIBLE);
				holder.uploadingLL.setVisibility(View.VISIBLE);
			}
			else if (holder.detail.status == PicDetail.PicStatus.UOLOAD_FAIL)
			{
				holder.upploadStatusLL.setVisibility(View.VISIBLE);
				holder.uploadFailLL.setVisibility(View.VISIBLE);
			}
			else if (holder.detail.status == PicDetail.PicStatus.UPLOAD_SUCCESS)
			{
				// Success shows the local picked file as a file URI, not the uploaded url.
				holder.uploadImg.setImageURI("file://" + holder.detail.selectedFile);
				holder.uploadImg.setVisibility(View.VISIBLE);
			}
		}

		@Override public int getItemCount ()
		{
			return picList.size();
		}
	}

	/**
	 * Serializable so the list can be cached and an item passed to the sample screen as an extra;
	 * viewHolder is transient, so a restored item has none until it is bound again.
	 */
	public static class PicDetail implements Serializable
	{
		public String picType;
		public transient ViewHolder viewHolder;
		public String tip;
		public String sampleUrl;
		public String action;

		//本地文件
		public String selectedFile;

		/**
		 * True until the sample screen has been shown for this item.
		 */
		public boolean isFirst = true;

		//上传后返回的地址
		public String url;

		public PicStatus status = PicStatus.INIT;

		/**
		 * INIT goes to UPLOADING on upload. UPLOADING goes to success or fail in eventCallback, or
		 * to fail when a cached list is loaded. Fail goes to UPLOADING on a tap. Success goes back
		 * to INIT after a preview returns RESULT_OK.
		 */
		enum PicStatus
		{
			INIT,
			UPLOADING,
			UOLOAD_FAIL,
			UPLOAD_SUCCESS
		}
	}

	/**
	 * Looks up the cell's views once per holder; detail is reassigned at each bind.
	 */
	static class ViewHolder extends RecyclerView.ViewHolder
	{
		SimpleDraweeView uploadImg;
		TextView tipTxt;
		View upploadStatusLL;
		View uploadingLL;
		View uploadFailLL;
		View initLL;
		PicDetail detail;

		public ViewHolder (View itemView)
		{
			super(itemView);
			uploadImg = (SimpleDraweeView) itemView.findViewById(R.id.uploadImg);
			upploadStatusLL = itemView.findViewById(R.id.upploadStatusLL);
			uploadingLL = itemView.findViewById(R.id.uploadingLL);
			uploadFailLL = itemView.findViewById(R.id.uploadFailLL);
			initLL = itemView.findViewById(R.id.initLL);
			tipTxt = (TextView) itemView.findViewById(R.id.tipTxt);
		}
	}
}
