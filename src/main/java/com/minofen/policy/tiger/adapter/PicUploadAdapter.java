/*
 * Shows one photo slot per PicDetail and runs each slot through a status cycle: INIT, then
 * UPLOADING, then UPLOAD_SUCCESS or UOLOAD_FAIL, and back to INIT after the preview route reports
 * success. Binding only reads status to choose which views are visible. Clicks and router or
 * presenter callbacks change status, selectedFile, url and isFirst on the shared PicDetail
 * objects, then call refreshList so every row is redrawn. In INIT, the first click may open a
 * sample dialog whose camera button calls back into pickPhoto. pickPhoto chains the pick route,
 * the clip route and uploadPhoto.
 */
package com.minofen.policy.tiger.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minofen.base.manager.JumpCallback;
import com.minofen.base.manager.Router;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.DensityUtils;
import com.minofen.base.utils.ToastUtil;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.base.views.dialog.ListDialog;
import com.minofen.base.views.recyclerview.BaseRecyclerAdapter;
import com.minofen.base.views.recyclerview.VerticalRecyclerView;
import com.minofen.policy.R;
import com.minofen.policy.material.data.Url4UploadedImage;
import com.minofen.policy.material.data.UploadImageRequest;
import com.minofen.policy.tiger.presenter.ClaimMaterialPresenter;
import com.minofen.policy.tiger.data.PicDetail;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PicUploadAdapter extends BaseRecyclerAdapter<PicDetail> {
    private Context context;
    /**
     * Runs uploads. The row position is sent as the request code, and each upload callback acts
     * only when that code comes back.
     */
    private ClaimMaterialPresenter presenter;

    public PicUploadAdapter(Context context, List<PicDetail> dataSource, ClaimMaterialPresenter presenter) {
        super(context, dataSource);
        this.context = context;
        this.presenter = presenter;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // When mData is null nothing is bound, so a recycled row keeps its earlier content and
        // listener.
        if (mData != null) {
            // These final copies are captured by the click listener. It reads detail.status when
            // the click happens, not when the row is bound.
            final int positionInex = position;
            final PicDetail detail = mData.get(positionInex);
            PicUploadViewHolder viewHolder = (PicUploadViewHolder) holder;
            viewHolder.tipText.setText(detail.tip);

            // Rows are recycled, so every status view is hidden first. Otherwise a row recycled
            // from UPLOAD_SUCCESS to INIT would still show the old image. If status matches none
            // of the branches below, everything stays hidden.
            viewHolder.image.setVisibility(View.GONE);

            viewHolder.uploadStatusLayout.setVisibility(View.GONE);
            viewHolder.uploadingLayout.setVisibility(View.GONE);
            viewHolder.uploadFailLayout.setVisibility(View.GONE);
            viewHolder.initLayout.setVisibility(View.GONE);
            if (detail.status == PicDetail.PicStatus.INIT) {
                viewHolder.uploadStatusLayout.setVisibility(View.VISIBLE);
                viewHolder.initLayout.setVisibility(View.VISIBLE);
            } else if (detail.status == PicDetail.PicStatus.UPLOADING) {
                viewHolder.uploadStatusLayout.setVisibility(View.VISIBLE);
                viewHolder.uploadingLayout.setVisibility(View.VISIBLE);
            } else if (detail.status == PicDetail.PicStatus.UOLOAD_FAIL) {
                viewHolder.uploadStatusLayout.setVisibility(View.VISIBLE);
                viewHolder.uploadFailLayout.setVisibility(View.VISIBLE);
            } else if (detail.status == PicDetail.PicStatus.UPLOAD_SUCCESS) {
                viewHolder.image.setImageURI("file://" + detail.selectedFile);
                viewHolder.image.setVisibility(View.VISIBLE);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (detail.status == PicDetail.PicStatus.INIT) {

                        // picture type "8" never shows the sample dialog
                        if ("8".equals(detail.picType)
                                || !detail.isFirst) {
                            pickPhoto(positionInex, detail);
                        } else {
                            // isFirst is cleared before the dialog opens. If the user closes the
                            // dialog without choosing, the next INIT click goes straight to the
                            // picker.
                            detail.isFirst = false;
                            showSampleDialog(positionInex, detail);
                        }
                    } else if (detail.status == PicDetail.PicStatus.UPLOADING) {
                        // clicks are ignored while uploading
                    } else if (detail.status == PicDetail.PicStatus.UOLOAD_FAIL) {
                        // A failed slot retries with the same selectedFile, so the user does not
                        // pick a photo again.
                        uploadPhoto(positionInex, detail);
                    } else if (detail.status == PicDetail.PicStatus.UPLOAD_SUCCESS) {
                        previewPhoto(detail);
                    }
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.tiger_claim_material_cell, parent, false);
        return new PicUploadViewHolder(view);
    }

    /**
     * Public because SampleDialogAdapter calls it. The pick route returns a path that is cast to
     * String and passed to the clip route under "PICUTRE_PATH". The clip result becomes
     * selectedFile and is uploaded. If either route never calls onSuccess, the slot stays in its
     * current status.
     */
    public void pickPhoto(final int position, final PicDetail detail) {

        Router router = new Router();
        // 图片选择
        router.navigate(context, "zaapp://zai.picture.pick", null, new JumpCallback() {
            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);

                Bundle bundle = new Bundle();
                bundle.putString("PICUTRE_PATH", (String) object);

                new Router().navigate(context, "zaapp://zai.picture.clip", bundle, new JumpCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        super.onSuccess(object);

                        if (detail != null) {
                            detail.selectedFile = (String) object;
                            uploadPhoto(position, detail);
                        }
                    }
                });
            }
        });


    }

    /**
     * The slot is set to UPLOADING and redrawn before the request is built. This shows progress
     * and makes further clicks no-ops until a callback sets the final status.
     */
    private void uploadPhoto(final int position, final PicDetail detail) {
        if (detail != null) {
            detail.status = PicDetail.PicStatus.UPLOADING;
            refreshList();
            UploadImageRequest request = new UploadImageRequest();
            request.picType = detail.picType;
            request.bizType = "tuhuClaim";
            // selectedFile must be non-null here, because new File(null) throws
            // NullPointerException. Both callers reach this point with a path set: after the clip
            // route, or on a retry.
            request.file = new File(detail.selectedFile);

            presenter.uploadImage(position, request, new DataCallback() {
                @Override
                public void onDataBack(int requestCode, Object data) {
                    // Callbacks with another request code belong to a different slot and are
                    // ignored.
                    if (requestCode == position) {
                        Url4UploadedImage imageDetail = (Url4UploadedImage) data;
                        // Success is recorded even when data is null; url is only set when a
                        // result object arrives.
                        detail.status = PicDetail.PicStatus.UPLOAD_SUCCESS;
                        if (imageDetail != null) {
                            detail.url = imageDetail.picFileUrl;
                        }
                        refreshList();
                    }
                }

                @Override
                public void onNoData(int requestCode, ResponseBase responseBase) {
                    if (requestCode == position) {
                        detail.status = PicDetail.PicStatus.UOLOAD_FAIL;
                        if (responseBase != null) {
                            // The server message is shown only if it is non-empty, and the slot
                            // switches to the retry state either way.
                            ToastUtil.showToastIfNotEmpty(responseBase.returnMsg);
                        }
                        refreshList();
                    }
                }
            });
        }
    }

    /**
     * Looks up the row's views once per inflated cell, so binding does not search the view tree
     * again.
     */
    static class PicUploadViewHolder extends RecyclerView.ViewHolder {
        BaseDraweeView image;

        View uploadStatusLayout;
        View uploadingLayout;
        View uploadFailLayout;
        View initLayout;
        TextView tipText;

        public PicUploadViewHolder(View itemView) {
            super(itemView);
            image = (BaseDraweeView) itemView.findViewById(R.id.uploadImg);

            uploadStatusLayout = itemView.findViewById(R.id.upploadStatusLL);
            uploadingLayout = itemView.findViewById(R.id.uploadingLL);
            uploadFailLayout = itemView.findViewById(R.id.uploadFailLL);
            initLayout = itemView.findViewById(R.id.initLL);
            tipText = (TextView) itemView.findViewById(R.id.tipTxt);
        }
    }

    /**
     * Opens a one-photo preview with the delete button enabled and the title hidden.
     */
    private void previewPhoto(final PicDetail detail) {
        if (detail != null) {
            ArrayList<String> photoList = new ArrayList<String>();
            photoList.add(detail.selectedFile);
            Bundle bundle = new Bundle();
            bundle.putStringArrayList("key_photo_list", photoList);
            bundle.putBoolean("KEY_SHOW_TITLE", false);
            bundle.putBoolean("key_delete_btn", true);

            final Router router = new Router();
            router.navigate(context, "zaapp://zai.img.preview", bundle, new JumpCallback() {
                @Override
                public void onSuccess(Object object) {
                    super.onSuccess(object);
                    // A successful return from the preview route resets the slot: selectedFile is
                    // cleared and status goes back to INIT. isFirst is still false, so the next
                    // click goes straight to the picker. The null check makes a repeated callback
                    // do nothing.
                    if (detail.selectedFile != null) {
                        detail.selectedFile = null;
                        detail.status = PicDetail.PicStatus.INIT;
                        refreshList();
                    }
                }
            });
        }

    }

    /**
     * Builds a one-item list holding this detail and shows it in a ListDialog. SampleDialogAdapter
     * receives the position, this adapter and the dialog, so its camera button can close the
     * dialog and start pickPhoto for the same slot.
     */
    private void showSampleDialog(final int position, final PicDetail detail) {
        final List<PicDetail> data = new ArrayList<>();
        data.add(detail);

        final ListDialog dialog = new ListDialog();
        dialog.show(context, new ListDialog.ViewBinder() {
            @Override
            public void bindClose(ImageView view) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }

            @Override
            public void bindTitle(TextView view) {
                view.setText("");
            }

            @Override
            public void bindRecyclerList(VerticalRecyclerView recyclerView) {
                // 57dp is converted to pixels for the current screen density and used as both the
                // left and right margin.
                int md = DensityUtils.dpToPx(context, 57.0F);
                // This requires the recycler's parent to be a LinearLayout holding
                // RelativeLayout.LayoutParams; either cast throws otherwise.
                RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) ((LinearLayout) recyclerView.getParent()).getLayoutParams();
                linearParams.setMargins(md, 0, md, 0);

                recyclerView.setPadding(0, 0, 0, 0);

                SampleDialogAdapter adapter = new SampleDialogAdapter(position,
                        PicUploadAdapter.this, context, data, dialog);
                recyclerView.setAdapter(adapter);
            }
        });
    }

    /**
     * Redraws every row, because a status change in one slot is applied by full rebinding.
     */
    private void refreshList() {
        notifyDataSetChanged();
    }
}
