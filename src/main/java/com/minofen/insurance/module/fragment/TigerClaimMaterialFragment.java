/*
 * Collects the claim photos for one policy and submits the claim. onActivityCreated reads the
 * claim detail from the host intent, restores the per-policy MaterialItem list from
 * AppGlobals.dataCache or builds eight default items, and shows them in a two-column grid through
 * MaterialAdapter. A cell tap acts on its upload status: pick a picture (through a sample screen
 * on the first tap), retry a failed upload, or preview and possibly delete an uploaded one.
 * Uploads go through ServiceManager and their results return in eventCallback, which updates the
 * item and redraws the grid. Leaving saves the list under the policy key; a successful submit
 * removes it.
 */
package com.minofen.insurance.module.fragment;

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
import com.minofen.insurance.application.AppGlobals;
import com.minofen.insurance.datatransaction.jsonbeans.TigerClaimDetail;
import com.minofen.insurance.datatransaction.jsonbeans.UploadImg;
import com.minofen.insurance.service.ServiceManager;
import com.minofen.insurance.ui.activity.PhotoPreviewActivity;
import com.minofen.insurance.ui.activity.SelectPicActivity;
import com.minofen.insurance.ui.activity.TigerClaimApplySuccessActivity;
import com.minofen.insurance.ui.activity.TigerSampleActivity;
import com.minofen.policy.tiger.view.GridSpacingItemDecoration;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;

import com.minofen.insurance.navigation.CmsItemNavigator;
import com.minofen.base.utils.ScreenUtils;

@LogPageName(name = "TigerClaimMaterialFragment")
public class TigerClaimMaterialFragment extends FragmentBaseAll implements View.OnClickListener {
    /**
     * Request codes for startActivityForResult, matched in onActivityResult; currentItem records
     * which item the returning result belongs to.
     */
    static int REQUEST_SELECT_PIC = 1;
    static int REQUEST_PREVIEW_PIC = 2;
    public static final String KEY_DETAIL = "KEY_DETAIL";
    /**
     * The default items' sampleUrl values start with this prefix.
     */
    public static final String SAMPLE_URL_PREFIX = "res:///";
    RecyclerView recyclerView;
    View errorView;
    ArrayList<MaterialItem> materials;
    MaterialAdapter adapter;
    /**
     * Item of the last cell tap; onActivityResult and uploadCurrentPicture act on it, so it must
     * be set before a picker or preview screen starts.
     */
    MaterialItem currentItem;
    TigerClaimDetail detail;
    TigerClaimDetail.TigerApplyRequest applyRequest = new TigerClaimDetail.TigerApplyRequest();

    public TigerClaimMaterialFragment() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back saves the list, statuses included, under prefix plus policyId before finishing, so
        // reopening the screen for the same policy restores its progress; returning true consumes
        // the key.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            AppGlobals.dataCache.put("", AppGlobals.tigerMaterialCachePrefix + detail.policyId, materials);
            getActivity().finish();
            return true;
        }
        return false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
        ActionBarPanel.BasePanelAdapter lPanel = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);
        lPanel.addPanel(getResources().getDrawable(R.drawable.back_icon), null);

        ActionBarPanel.BasePanelAdapter rPanel = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.RIGHT);
        rPanel.addPanel(null, "样例", getResources().getColor(R.color.minofen_normal_green_color));
        // The left item does the same save-and-finish as the back key; the right item, labelled
        // "样例", opens the sample page through CmsItemNavigator.
        setActionBarPanel(lPanel, rPanel, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
            @Override
            public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter parent, View view, int position) {
                if (panelType == ActionBarPanel.PanelSide.LEFT) {
                    AppGlobals.dataCache.put("", AppGlobals.tigerMaterialCachePrefix + detail.policyId, materials);
                    getActivity().finish();
                } else if (panelType == ActionBarPanel.PanelSide.RIGHT) {
                    CmsItemNavigator.with(getContext()).open((Object) "https://static.insurer.example/website/other/html/appSc/html/sample.html", false).start();
                }
            }
        });

        // The host must pass a TigerClaimDetail under KEY_DETAIL; its policyId keys the material
        // cache, and its other fields fill the apply request on submit.
        detail = (TigerClaimDetail) getActivity().getIntent().getSerializableExtra(KEY_DETAIL);
        applyRequest.accidentDate = detail.accidentDate;
        applyRequest.reportName = detail.reportName;
        applyRequest.policyId = detail.policyId;
        applyRequest.picUrlList = new ArrayList<>();
        // A hit returns the list saved when leaving earlier, so statuses, selected files and
        // uploaded urls carry over between visits; a miss builds the default list below.
        materials = (ArrayList<MaterialItem>) AppGlobals.dataCache.get("", AppGlobals.tigerMaterialCachePrefix + detail.policyId);
        if (materials == null) {
            // No cached materials: build the default list of pictures to upload
            materials = new ArrayList<>();
            // picType goes with each upload. Item 8 is the optional one that the submit check
            // skips. Only items 1 and 7 carry an action text, and item 8 has no sampleUrl.
            MaterialItem item = new MaterialItem();
            item.picType = "1";
            item.tip = "1.爆胎（或鼓包）+车牌";
            item.action = "45度角拍摄";
            item.sampleUrl = "res:///2130838292";
            materials.add(item);
            item = new MaterialItem();
            item.picType = "2";
            item.tip = "2.爆胎（或鼓包）+行驶证";
            item.sampleUrl = "res:///2130838293";
            materials.add(item);
            item = new MaterialItem();
            item.picType = "3";
            item.tip = "3.轮胎品牌+行驶证";
            item.sampleUrl = "res:///2130838294";
            materials.add(item);

            item = new MaterialItem();
            item.picType = "4";
            item.tip = "4.轮胎规格+行驶证";
            item.sampleUrl = "res:///2130838295";
            materials.add(item);

            item = new MaterialItem();
            item.picType = "5";
            item.tip = "5.轮胎批次+行驶证";
            item.sampleUrl = "res:///2130838296";
            materials.add(item);

            item = new MaterialItem();
            item.picType = "6";
            item.tip = "6.轮胎纹路+行驶证";
            item.sampleUrl = "res:///2130838297";
            materials.add(item);

            item = new MaterialItem();
            item.picType = "7";
            item.tip = "7.示例商城订单截图";
            item.action = "需露出清晰的订单号";
            item.sampleUrl = "res:///2130838298";
            materials.add(item);

            item = new MaterialItem();
            item.picType = "8";
            item.tip = "8.其他材料（选填）";
            materials.add(item);
        }
        // An upload still running when the list was saved never reports back here, so it can be retried.
        for (MaterialItem cached : materials) {
            if (cached.status == MaterialItem.UploadStatus.UPLOADING) {
                cached.status = MaterialItem.UploadStatus.UOLOAD_FAIL;
            }
        }
        // onCreateView runs before onActivityCreated, so the adapter already exists here; this
        // first notify shows the list that was just loaded.
        refreshMaterialList();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 找到需要加载的xml
        // 参数1：需要加载的xml页面
        // 参数2：加载xml页面的跟节点，没有根节点传null
        View view = inflater.inflate(R.layout.fragement_tiger_claim_material, container, false);
        // optLL acts as the submit control and newWorkErrorView as the error view; onClick tells
        // them apart by id.
        view.findViewById(R.id.optLL).setOnClickListener(this);
        recyclerView = (RecyclerView) view.findViewById(R.id.listView);
        errorView = view.findViewById(R.id.newWorkErrorView);
        errorView.setOnClickListener(this);
        errorView.setVisibility(View.GONE);
        GridLayoutManager llm = new GridLayoutManager(getContext(), 2);
        // Two columns, with 9dp of spacing converted to pixels for the screen density.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, ScreenUtils.dpToPx(getContext(), 9.0F), true));
        recyclerView.setLayoutManager(llm);
        recyclerView.setHasFixedSize(true);
        adapter = new MaterialAdapter();
        recyclerView.setAdapter(adapter);


        return view;
    }

    // Refreshes the material list
    void refreshMaterialList() {
        // Rebinds every cell, so a status change on one item redraws the whole grid.
        adapter.notifyDataSetChanged();
    }


    @Override
    public boolean eventCallback(int eventID, Object eventTag, int resultCode, String resultMsg, Object resData) {
        // The response's request tag is the MaterialItem set in uploadCurrentPicture, so the
        // result lands on the item that was uploaded even if currentItem has changed since. Code 0
        // stores the server url that submission later puts in picUrlList; any other code marks the
        // item failed, so a tap retries it.
        if (resData instanceof UploadImg.UploadImgResponse) {
            UploadImg.UploadImgResponse res = (UploadImg.UploadImgResponse) resData;
            MaterialItem resItem = (MaterialItem) res.request.tag;
            if (res.code == 0) {
                resItem.status = MaterialItem.UploadStatus.UPLOAD_SUCCESS;
                resItem.url = res.picFileUrl;
            } else {
                resItem.status = MaterialItem.UploadStatus.UOLOAD_FAIL;
                showResultInfo(resultMsg);
            }
            refreshMaterialList();
        } else if (resData instanceof TigerClaimDetail.TigerApplyResponse) {
            showProgress(false);
            TigerClaimDetail.TigerApplyResponse res = (TigerClaimDetail.TigerApplyResponse) resData;
            if (resultCode == 0) {
                AppGlobals.dataCache.remove("", AppGlobals.tigerMaterialCachePrefix + detail.policyId);
                Intent intent = new Intent(getContext(), TigerClaimApplySuccessActivity.class);
                intent.putExtra("KEY_CLIAM_ID", res.claimId);
                intent.putExtra("KEY_POLICY_ID_CLAIM_DETAIL", detail.policyId);
                intent.putExtra("KEY_REPORT_NO_SUMMARY", res.reportNo);

                getActivity().finishAffinity();
                startActivity(intent);
            }
            else {
                showResultInfo(resultMsg);
            }
        }
        return super.eventCallback(eventID, eventTag, resultCode, resultMsg, detail);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The picker returns the chosen path in KEY_IMAGE_PATH, and the upload starts at once;
        // cancelling leaves the item unchanged.
        if (requestCode == REQUEST_SELECT_PIC) {
            if (resultCode == Activity.RESULT_OK) {
                String filePath = data.getStringExtra("KEY_IMAGE_PATH");
                Log.d("test", filePath);
                if (currentItem != null) {
                    currentItem.selectedFile = filePath;
                    uploadCurrentPicture();
                }
            }
        } else if (requestCode == REQUEST_PREVIEW_PIC) {
            // RESULT_OK from the preview means the picture was deleted: the item goes back to INIT
            // with no file or url, so it must be uploaded again before submitting.
            if (resultCode == Activity.RESULT_OK) {
                if (currentItem != null) {
                    currentItem.selectedFile = null;
                    currentItem.url = null;
                    currentItem.status = MaterialItem.UploadStatus.INIT;
                    refreshMaterialList();
                }
            }
        }
    }

    // Starts uploading the picture selected for the current item
    void uploadCurrentPicture() {
        // The item is marked UPLOADING before sending, so taps on it do nothing until
        // eventCallback reports back. It is also the request tag that eventCallback reads from the
        // response. selectedFile must be set here, since the File is built from it.
        currentItem.status = MaterialItem.UploadStatus.UPLOADING;
        UploadImg.UploadImgRequest apil = new UploadImg.UploadImgRequest();
        apil.picType = currentItem.picType;
        apil.picFile = new File(currentItem.selectedFile);
        apil.claimCode = "tuhuClaim";
        apil.tag = currentItem;
        ServiceManager.getInstance().sendRequest(apil);
        refreshMaterialList();
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        Object tag = v.getTag();
        // bindHolder sets each cell's holder as its tag, which separates cell taps from the submit
        // and error views.
        if (tag instanceof MaterialViewHolder) {
            MaterialViewHolder bindItem = (MaterialViewHolder) tag;
            currentItem = bindItem.item;
            if (bindItem.item.status == MaterialItem.UploadStatus.INIT) {
                // The first tap on items 1-7 opens the sample screen with the item, under
                // REQUEST_SELECT_PIC, so its result takes the same picker path. isFirst is cleared
                // before that and stays cleared in the cached list, so later taps go straight to
                // the picker.
                if (!"8".equals(bindItem.item.picType) && currentItem.isFirst) {
                    currentItem.isFirst = false;
                    Intent intent = new Intent(getContext(), TigerSampleActivity.class);
                    intent.putExtra(KEY_DETAIL, bindItem.item);
                    startActivityForResult(intent, REQUEST_SELECT_PIC);
                } else {
                    startActivityForResult(new Intent(getContext(), SelectPicActivity.class), REQUEST_SELECT_PIC);
                }
            } else if (bindItem.item.status == MaterialItem.UploadStatus.UPLOADING) {
                // upload in progress, nothing to do
            } else if (bindItem.item.status == MaterialItem.UploadStatus.UOLOAD_FAIL) {
                // A retry reuses the file already in selectedFile.
                uploadCurrentPicture();
            } else if (bindItem.item.status == MaterialItem.UploadStatus.UPLOAD_SUCCESS) {
                // The preview shows the local file rather than the uploaded url; its delete button
                // brings back the RESULT_OK handled under REQUEST_PREVIEW_PIC.
                Intent intent = new Intent(getContext(), PhotoPreviewActivity.class);
                ArrayList<String> photoList = new ArrayList<String>();
                photoList.add(currentItem.selectedFile);
                intent.putExtra("key_photo_list", photoList);
                intent.putExtra("KEY_SHOW_TITLE", false);
                intent.putExtra("key_delete_btn", true);
                startActivityForResult(intent, REQUEST_PREVIEW_PIC);
            }
        } else if (id == R.id.newWorkErrorView) {
            errorView.setVisibility(View.GONE);
            showProgress(true);
        } else if (id == R.id.optLL) {
            // Every item except picType 8 must be UPLOAD_SUCCESS; the first item that is not stops
            // the submit with a message asking for photos 1-7.
            for (int i = 0; i < materials.size(); i++) {
                MaterialItem item = materials.get(i);
                if (item.status != MaterialItem.UploadStatus.UPLOAD_SUCCESS&&!item.picType.equals("8")) {
                    showResultInfo("请上传照片1-7");
                    return;
                }
            }
            TigerClaimDetail.TigerApplyRequest apr = new TigerClaimDetail.TigerApplyRequest();
            apr.policyId = detail.policyId;
            apr.idNo = detail.idNo;
            apr.accidentDate = detail.accidentDate;
            apr.reportName = detail.reportName;
            apr.picUrlList = new ArrayList<String>();
            // One url per item in list order, item 8 included.
            for (int i = 0; i < materials.size(); i++) {
                MaterialItem item = materials.get(i);
                apr.picUrlList.add(item.url);
            }
            showProgress(true);
            ServiceManager.getInstance().sendRequest(apr);
        }
    }

    @Override
    protected void showProgress(boolean shown) {
        super.showProgress(shown, true);
    }

    /**
     * Holds one grid cell's views and the item bound to it; bindHolder also sets the holder as the
     * cell's tag, so onClick can reach the item.
     */
    static class MaterialViewHolder extends RecyclerView.ViewHolder {
        MaterialItem item;
        SimpleDraweeView imageView;
        View uploadStatusLayout;
        View uploadingLayout;
        View uploadFailLayout;
        View initLayout;
        TextView tipText;

        public MaterialViewHolder(View itemView) {
            super(itemView);
            imageView = (SimpleDraweeView) itemView.findViewById(R.id.uploadImg);
            uploadStatusLayout = itemView.findViewById(R.id.upploadStatusLL);
            uploadingLayout = itemView.findViewById(R.id.uploadingLL);
            uploadFailLayout = itemView.findViewById(R.id.uploadFailLL);
            initLayout = itemView.findViewById(R.id.initLL);
            tipText = (TextView) itemView.findViewById(R.id.tipTxt);
        }
    }

    /**
     * Serializable so an item can be put in the sample screen's intent; viewHolder is transient
     * because Android views are not serializable.
     */
    static public class MaterialItem implements Serializable {
        public String tip;
        public String action;
        public String picType;
        public String url;
        public String sampleUrl;
        public String selectedFile;
        public boolean isFirst = true;

        /**
         * INIT becomes UPLOADING on upload, and eventCallback then sets UPLOAD_SUCCESS or
         * UOLOAD_FAIL. A failed item goes back to UPLOADING on retry, and a successful one returns
         * to INIT when deleted from the preview.
         */
        enum UploadStatus {
            INIT, UPLOADING, UOLOAD_FAIL, UPLOAD_SUCCESS
        }


        public transient MaterialViewHolder viewHolder;
        /**
         * Status is serialized too, so a cached item comes back in the state it was saved in,
         * except that an unfinished upload comes back as failed.
         */
        public UploadStatus status = UploadStatus.INIT;
    }

    class MaterialAdapter extends RecyclerView.Adapter {

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindHolder((MaterialViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        public MaterialViewHolder createHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragement_tiger_claim_material_cell, parent, false);
            return new MaterialViewHolder(itemView);
        }


        public void bindHolder(MaterialViewHolder holder, int position) {
            holder.itemView.setTag(holder);
            holder.item = materials.get(position);
            holder.item.viewHolder = holder;
            holder.tipText.setText(holder.item.tip);
            holder.itemView.setOnClickListener(TigerClaimMaterialFragment.this);
            holder.imageView.setVisibility(View.GONE);
            holder.uploadStatusLayout.setVisibility(View.GONE);
            holder.uploadingLayout.setVisibility(View.GONE);
            holder.uploadFailLayout.setVisibility(View.GONE);
            holder.initLayout.setVisibility(View.GONE);
            if (holder.item.status == MaterialItem.UploadStatus.INIT) {
                holder.uploadStatusLayout.setVisibility(View.VISIBLE);
                holder.initLayout.setVisibility(View.VISIBLE);
            } else if (holder.item.status == MaterialItem.UploadStatus.UPLOADING) {
                holder.uploadStatusLayout.setVisibility(View.VISIBLE);
                holder.uploadingLayout.setVisibility(View.VISIBLE);
            } else if (holder.item.status == MaterialItem.UploadStatus.UOLOAD_FAIL) {
                holder.uploadStatusLayout.setVisibility(View.VISIBLE);
                holder.uploadFailLayout.setVisibility(View.VISIBLE);
            } else if (holder.item.status == MaterialItem.UploadStatus.UPLOAD_SUCCESS) {
                holder.imageView.setImageURI("file://" + holder.item.selectedFile);
                holder.imageView.setVisibility(View.VISIBLE);
            }

        }

        @Override
        public int getItemCount() {
            // The count is read straight from the fragment's materials list, which
            // onActivityCreated fills.
            return materials.size();
        }
    }

}
