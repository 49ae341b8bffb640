/*
 * Shows one upload cell per PicDetail in a claim-material list and moves each picture through the
 * INIT, UPLOADING, UOLOAD_FAIL and UPLOAD_SUCCESS states. A tap on a cell is routed by its status.
 * In INIT it either opens a one-time sample dialog (rendered by TigerSampleAdapter) or calls
 * pickPicture, which chains the pick and clip screens through AppRouter and then calls
 * uploadPicture. A failed cell uploads again, and a finished cell opens a preview whose success
 * callback resets the item to INIT. The PicDetail objects in mData are the shared state: each step
 * changes their status, selectedFile or url and then rebinds the list. Uploads go through the
 * ClaimRequest given to the constructor, which reports back with the adapter position it was
 * called with.
 */
package com.minofen.policy.tiger.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.manager.JumperListener;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.ScreenUtils;
import com.minofen.base.utils.ToastUtils;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.base.views.dialog.ListDialog;
import com.minofen.base.views.recyclerview.RecyclerViewBaseAdapter;
import com.minofen.base.views.recyclerview.VerticalRecyclerView;
import com.minofen.policy.R;
import com.minofen.policy.material.data.Url4UploadedImage;
import com.minofen.policy.material.data.UploadRequest;
import com.minofen.policy.tiger.data.PicDetail;
import com.minofen.policy.tiger.request.ClaimRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TigerMaterialAdapter extends RecyclerViewBaseAdapter<PicDetail> {
    /**
     * Consulted by PatchProxy.proxy at the top of every method; when the returned result has
     * isSupported set, the method returns at once, with result.result as its value for non-void
     * methods.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Used for the sample dialog, the AppRouter navigations and the dp-to-pixel conversion, which
     * run outside any view holder.
     */
    private Context context;

    /**
     * Sends the uploads; the page index in its callback is compared with the cell position to
     * decide whether a reply belongs to that cell.
     */
    private ClaimRequest uploader;

    public TigerMaterialAdapter(Context context, List<PicDetail> data, ClaimRequest uploader) {
        super(context, data);
        this.context = context;
        this.uploader = uploader;
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, int i) {
        PatchProxyResult result = PatchProxy.proxy(new Object[] { viewGroup, new Integer(i) }, this, changeQuickRedirect,
            false, 14145, new Class[] {
                                 ViewGroup.class, int.class
            }, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        // attachToRoot is false because RecyclerView attaches the returned item view itself.
        View view = mInflater.inflate(R.layout.tiger_claim_material_cell, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int page) {
        if (PatchProxy.proxy(new Object[] { viewHolder, new Integer(page) }, this, changeQuickRedirect, false, 14146, new Class[] {
                             RecyclerView.ViewHolder.class, int.class
        }, void.class).isSupported) {
            return;
        }
        // With no data list there is nothing to bind, and the cell keeps whatever it showed
        // before.
        if (mData == null) return;
        final PicDetail picDetail = mData.get(page);

        final ViewHolder holder = (ViewHolder) viewHolder;
        holder.tipText.setText(picDetail.tip);

        // All state views are hidden first because holders are recycled; a view left visible for a
        // previous item would otherwise stay on screen next to the new one.
        holder.uploadImage.setVisibility(View.GONE);
        holder.uploadStatusLayout.setVisibility(View.GONE);
        holder.uploadingLayout.setVisibility(View.GONE);
        holder.uploadFailLayout.setVisibility(View.GONE);
        holder.initLayout.setVisibility(View.GONE);

        // INIT, UPLOADING and UOLOAD_FAIL each show the status container plus one inner layout,
        // while UPLOAD_SUCCESS shows only the picture and keeps the status container hidden.
        if (picDetail.status == PicDetail.PicStatus.INIT) {
            holder.uploadStatusLayout.setVisibility(View.VISIBLE);
            holder.initLayout.setVisibility(View.VISIBLE);
        } else if (picDetail.status == PicDetail.PicStatus.UPLOADING) {
            holder.uploadStatusLayout.setVisibility(View.VISIBLE);
            holder.uploadingLayout.setVisibility(View.VISIBLE);
        } else if (picDetail.status == PicDetail.PicStatus.UOLOAD_FAIL) {
            holder.uploadStatusLayout.setVisibility(View.VISIBLE);
            holder.uploadFailLayout.setVisibility(View.VISIBLE);
        } else if (picDetail.status == PicDetail.PicStatus.UPLOAD_SUCCESS) {
            holder.uploadImage.setImageURI("file://" + picDetail.selectedFile);
            holder.uploadImage.setVisibility(View.VISIBLE);
        }

        // A new listener is set on each bind so it captures this bind's picDetail, holder and page
        // and replaces the listener of the item previously shown in this holder.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override public void onClick(View v) {
                if (PatchProxy.proxy(new Object[] { v }, this, changeQuickRedirect, false, 14152, new Class[] {
                                     View.class
                }, void.class).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (picDetail.status == PicDetail.PicStatus.INIT) {

                    // picType "8" always goes straight to picking. Other types show the sample
                    // dialog only on the first tap, because isFirst is cleared before the dialog
                    // opens, so later taps pick directly even if the dialog was just closed.
                    if ("8".equals(picDetail.picType) || !picDetail.isFirst) {
                        pickPicture(holder, page, picDetail);
                    } else {
                        picDetail.isFirst = false;
                        showSampleDialog(holder, page, picDetail);
                    }
                } else if (picDetail.status == PicDetail.PicStatus.UPLOADING) {
                    // nothing to do while the upload is in progress
                } else if (picDetail.status == PicDetail.PicStatus.UOLOAD_FAIL) {
                    // A retry reuses the already selected and clipped file instead of picking
                    // again.
                    uploadPicture(holder, page, picDetail);
                } else if (picDetail.status == PicDetail.PicStatus.UPLOAD_SUCCESS) {
                    // For a finished cell, a tap opens the preview, where the picture can be
                    // removed.
                    previewPicture(picDetail);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * Opens a ListDialog whose list holds only this PicDetail, drawn by TigerSampleAdapter. The
     * dialog's camera button dismisses it and calls pickPicture for the same cell, and its close
     * button only dismisses it.
     */
    private void showSampleDialog(final ViewHolder holder, final int page, final PicDetail picDetail) {
        if (PatchProxy.proxy(new Object[] { holder, new Integer(page), picDetail }, this, changeQuickRedirect, false, 14147, new Class[] {
                             ViewHolder.class, int.class, PicDetail.class
        }, void.class).isSupported) {
            return;
        }
        List<PicDetail> data = new ArrayList<>();
        data.add(picDetail);
        final ListDialog dialog = new ListDialog();
        dialog.show(context, new ListDialog.ViewBinder() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override public void bindTitle(TextView view) {
                if (PatchProxy.proxy(new Object[] { view }, this, changeQuickRedirect, false, 14153, new Class[] {
                                     TextView.class
                }, void.class).isSupported) {
                    return;
                }
                view.setText("");
            }

            @Override public void bindRecyclerList(VerticalRecyclerView view) {
                if (PatchProxy.proxy(new Object[] { view }, this, changeQuickRedirect, false, 14154, new Class[] {
                                     VerticalRecyclerView.class
                }, void.class).isSupported) {
                    return;
                }
                // Narrows the list with 57dp side margins set on its parent. The casts require
                // that parent to be a LinearLayout laid out inside a RelativeLayout; otherwise a
                // ClassCastException is thrown.
                int margin = ScreenUtils.dpToPx(context, 57.0f);
                RelativeLayout.LayoutParams params;
                params = (RelativeLayout.LayoutParams) ((LinearLayout) view.getParent()).getLayoutParams();
                params.setMargins(margin, 0, margin, 0);
                view.setPadding(0, 0, 0, 0);

                // The dialog instance is handed over so the sample adapter can dismiss it before
                // it runs the callback.
                view.setAdapter(new TigerSampleAdapter(page, TigerMaterialAdapter.this, context, data, dialog,
                    new TigerSampleAdapter.SampleCallback() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override public void onSampleSelected() {
                            if (PatchProxy.proxy(new Object[] {}, this, changeQuickRedirect, false, 14156, new Class[] {},
                                                 void.class).isSupported) {
                                return;
                            }
                            pickPicture(holder, page, picDetail);
                        }
                    }));
            }

            // Closing does not restore isFirst, so the next tap on this INIT cell skips the sample
            // and goes straight to picking.
            @Override public void bindClose(ImageView view) {
                if (PatchProxy.proxy(new Object[] { view }, this, changeQuickRedirect, false, 14155, new Class[] {
                                     ImageView.class
                }, void.class).isSupported) {
                    return;
                }
                view.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override public void onClick(View view) {
                        if (PatchProxy.proxy(new Object[] { view }, this, changeQuickRedirect, false, 14157, new Class[] {
                                                 View.class
                        }, void.class).isSupported) {
                            return;
                        }
                        NBSActionInstrumentation.onClickEventEnter(view, this);
                        dialog.dismiss();
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }
        });
    }

    /**
     * 预览图片
     */
    private void previewPicture(final PicDetail picDetail) {
        // Opens the image preview for the single selected file.
        if (PatchProxy.proxy(new Object[] { picDetail }, this, changeQuickRedirect, false, 14148, new Class[] {
                             PicDetail.class
        }, void.class).isSupported) {
            return;
        }
        // A missing item opens no preview.
        if (picDetail == null) return;
        ArrayList<String> imgList = new ArrayList<>();
        imgList.add(picDetail.selectedFile);
        Bundle bundle = new Bundle();
        // The preview receives a one-item path list, its title hidden and its delete button
        // enabled.
        bundle.putStringArrayList("key_photo_list", imgList);
        bundle.putBoolean("KEY_SHOW_TITLE", false);
        bundle.putBoolean("key_delete_btn", true);

        AppRouter router = new AppRouter();
        router.navigate(context, "zaapp://zai.img.preview", bundle, new JumperListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            // Success from the preview resets the item: the file and url are cleared, the status
            // returns to INIT, and a refresh makes the cell show its init layout again.
            @Override public void onSuccess(Object obj) {
                if (PatchProxy.proxy(new Object[] { obj }, this, changeQuickRedirect, false, 14158, new Class[] {
                                     Object.class
                }, void.class).isSupported) {
                    return;
                }
                super.onSuccess(obj);
                // The reset happens only while a file is set, so a second success callback changes
                // nothing and does not refresh.
                if (picDetail.selectedFile != null) {
                    picDetail.selectedFile = null;
                    picDetail.url = "";
                    picDetail.status = PicDetail.PicStatus.INIT;
                    refresh();
                }
            }
        });
    }

    /**
     * Rebinds every row so the visibility rules in onBindViewHolder are applied again to the
     * changed PicDetail state.
     */
    private void refresh() {
        if (PatchProxy.proxy(new Object[] {}, this, changeQuickRedirect, false, 14149, new Class[] {}, void.class).isSupported) {
            return;
        }
        this.notifyDataSetChanged();
    }

    /**
     * Runs two screens in sequence. The pick screen returns a path String, which is passed as
     * PICUTRE_PATH to the clip screen, and the clipped path it returns becomes selectedFile before
     * the upload starts. Both results are cast to String, so any other result type throws
     * ClassCastException.
     */
    public void pickPicture(final ViewHolder holder, final int page, final PicDetail picDetail) {
        if (PatchProxy.proxy(new Object[] { holder, new Integer(page), picDetail }, this, changeQuickRedirect, false, 14150, new Class[] {
                             ViewHolder.class, int.class, PicDetail.class
        }, void.class).isSupported) {
            return;
        }
        AppRouter router = new AppRouter();
        router.navigate(context, "zaapp://zai.picture.pick", null, new JumperListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override public void onSuccess(Object obj) {
                if (PatchProxy.proxy(new Object[] { obj }, this, changeQuickRedirect, false, 14159, new Class[] {
                                     Object.class
                }, void.class).isSupported) {
                    return;
                }
                super.onSuccess(obj);

                Bundle bundle = new Bundle();
                bundle.putString("PICUTRE_PATH", (String) obj);

                // A new router is created for the clip screen inside the pick screen's callback,
                // so clipping starts only after a picture has been picked.
                AppRouter router = new AppRouter();
                router.navigate(context, "zaapp://zai.picture.clip", bundle, new JumperListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override public void onSuccess(Object obj) {
                        if (PatchProxy.proxy(new Object[] { obj }, this, changeQuickRedirect, false, 14160, new Class[] {
                                             Object.class
                        }, void.class).isSupported) {
                            return;
                        }
                        super.onSuccess(obj);
                        if (picDetail != null) {
                            picDetail.selectedFile = (String) obj;
                            uploadPicture(holder, page, picDetail);
                        }
                    }
                });
            }
        });
    }

    /**
     * Starts an upload for the cell at page and updates the holder's views directly, so progress
     * shows without a full refresh.
     */
    private void uploadPicture(final ViewHolder holder, final int page, final PicDetail picDetail) {
        if (PatchProxy.proxy(new Object[] { holder, new Integer(page), picDetail }, this, changeQuickRedirect, false, 14151, new Class[] {
                             ViewHolder.class, int.class, PicDetail.class
        }, void.class).isSupported) {
            return;
        }
        //上传图片
        if (picDetail == null) return;

        // The status is set before the request so a tap while uploading falls into the UPLOADING
        // branch and does nothing.
        picDetail.status = PicDetail.PicStatus.UPLOADING;

        UploadRequest request = new UploadRequest();
        request.fileType = picDetail.picType;
        request.photoKey = "tuhuClaim";
        // The file comes from the path set by the clip screen, or from the earlier selection when
        // a failed upload is retried.
        request.localFile = new File(picDetail.selectedFile);
        // uploadStatusLayout is not touched here, so it stays visible from the INIT or UOLOAD_FAIL
        // binding that led to this call.
        holder.initLayout.setVisibility(View.GONE);
        holder.uploadFailLayout.setVisibility(View.GONE);
        holder.uploadingLayout.setVisibility(View.VISIBLE);
        uploader.uploadPicture(page, request, new DataCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override public void onDataBack(int pageIndex, Object obj) {
                if (PatchProxy.proxy(new Object[] { new Integer(pageIndex), obj }, this, changeQuickRedirect, false, 14161, new Class[] {
                                     int.class, Object.class
                }, void.class).isSupported) {
                    return;
                }
                // The progress view is hidden on every reply, but the item changes only when the
                // reported index matches; for example, a reply for index 2 updates only the cell
                // whose upload was started with page 2.
                holder.uploadingLayout.setVisibility(View.GONE);
                if (pageIndex == page) {
                    Url4UploadedImage urlImage = (Url4UploadedImage) obj;
                    picDetail.status = PicDetail.PicStatus.UPLOAD_SUCCESS;
                    // A null result still counts as success; only the url stays as it was.
                    if (urlImage != null) {
                        picDetail.url = urlImage.picFileUrl;
                    }
                    refresh();
                }
            }

            // Failure handling mirrors success: the item is set to UOLOAD_FAIL so its next tap
            // retries, and the server message is shown as a toast when a response is present.
            @Override public void onNoData(int pageIndex, ResponseBase task) {
                if (PatchProxy.proxy(new Object[] { new Integer(pageIndex), task }, this, changeQuickRedirect, false, 14162, new Class[] {
                                     int.class, ResponseBase.class
                }, void.class).isSupported) {
                    return;
                }
                holder.uploadingLayout.setVisibility(View.GONE);
                if (pageIndex == page) {
                    picDetail.status = PicDetail.PicStatus.UOLOAD_FAIL;
                    if (task != null) {
                        ToastUtils.showToastWithFallback(task.returnMsg);
                    }
                    refresh();
                }
            }
        });
    }

    /**
     * Looks up the cell's views once per inflated layout, so binding and the upload callbacks can
     * switch their visibility without searching again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        BaseDraweeView uploadImage;
        View uploadStatusLayout;
        View uploadingLayout;
        View uploadFailLayout;
        View initLayout;
        TextView tipText;

        public ViewHolder(View itemView) {
            super(itemView);
            uploadImage = itemView.findViewById(R.id.uploadImg);
            uploadStatusLayout = itemView.findViewById(R.id.upploadStatusLL);
            uploadingLayout = itemView.findViewById(R.id.uploadingLL);
            uploadFailLayout = itemView.findViewById(R.id.uploadFailLL);
            initLayout = itemView.findViewById(R.id.initLL);
            tipText = itemView.findViewById(R.id.tipTxt);
        }
    }
}
