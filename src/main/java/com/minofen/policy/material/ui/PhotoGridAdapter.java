/*
 * Backs a photo grid that, in upload mode, shows the picked photos plus a trailing add cell up to
 * a maximum count, and in show mode shows only the listed photos. Tapping the add cell opens a
 * single-photo picker. The returned path is appended to the shared list, and the refresh makes
 * getView upload that new last photo through its HierarchyDraweeView. Upload outcomes land in two
 * maps, URLs by key and success flags by position, which later getView calls read to choose each
 * cell's image. Removing a photo shifts the position-keyed flags down so they stay aligned with
 * the list.
 */
package com.minofen.policy.material.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.manager.JumperListener;
import com.minofen.base.utils.ImageLoader;
import com.minofen.policy.R;
import com.minofen.policy.material.data.Url4UploadedImage;
import com.minofen.policy.material.data.UploadRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 图片列表Adapter
 */
public class PhotoGridAdapter extends BaseAdapter {
    /**
     * Patch hook: every method here first asks PatchProxy whether a replacement handles the call,
     * and if so returns that result instead of running the body below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    private String mode = MODE_UPLOAD;
    public static final String MODE_UPLOAD = "upload";
    public static final String MODE_SHOW = "show";

    private PhotoGridLayout gridLayout;

    /**
     * The caller's list itself, not a copy: picks are appended to it and removals taken out of it,
     * so its owner sees every change.
     */
    ArrayList<String> photoList;
    ArrayList<String> selectedPaths = new ArrayList<>();
    /**
     * Upload results stored by the key the upload callback reports; getView skips uploading a
     * photo whose path is already a key here.
     */
    HashMap<String, String> uploadedUrls = new HashMap<>();
    private ArrayList<HierarchyDraweeView> photoViews = new ArrayList<>();

    //上传状态
    HashMap<Integer, Boolean> uploadStatus = new HashMap<>();
    /**
     * Upper limit of photos; in upload mode the add cell disappears once the list reaches it.
     */
    private int maxCount = 5;

    public PhotoGridAdapter(Context applicaitonContext, PhotoGridLayout gridLayout, ArrayList<String> data) {
        this.context = applicaitonContext;
        this.photoList = data;
        this.gridLayout = gridLayout;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public int getViewTypeCount() {
        // Two kinds of cell, matching getItemViewType: 0 for the add cell and 1 for a photo.
        return 2;
    }

    @Override
    public boolean isEmpty() {
        // Always reports non-empty, so the grid never swaps in an empty view, even in show mode
        // with no photos.
        return false;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    @Override
    public int getCount() {
        PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12575, new Class[0], Integer.TYPE);
        if (localPatchProxyResult.isSupported) {
            return ((Integer) localPatchProxyResult.result);
        }
        // Upload mode adds one cell for the add button while there is room: with maxCount 5, three
        // photos give 4 cells, and five photos give 5 cells with no add cell.
        if (MODE_UPLOAD.equals(mode)) {
            if (photoList.size() < maxCount) {
                return photoList.size() + 1;
            } else {
                return maxCount;
            }
        } else if (MODE_SHOW.equals(mode)) {
            // Show mode counts only the photos, and a null list counts as none.
            return photoList != null ? photoList.size() : 0;
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Does not refresh the grid; the new mode takes effect on the next layout or
     * notifyDataSetChanged.
     */
    public void setMode(String mode) {
        this.mode = mode;
    }

    /**
     * Replaces the map rather than merging, so photos whose keys are present skip upload, and
     * later upload results are written into the passed map.
     */
    public void setUploadedUrls(HashMap<String, String> uploadedUrls) {
        this.uploadedUrls = uploadedUrls;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 12576, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (localPatchProxyResult.isSupported) {
            return ((View) localPatchProxyResult.result);
        }
        // A fresh item is inflated on every call and convertView is not reused, so each cell is
        // rebuilt from the current list and maps.
        View item = LayoutInflater.from(context).inflate(R.layout.photo_grid_item, null);
        HierarchyDraweeView photo = (HierarchyDraweeView) item.findViewById(R.id.photo);
        photo.setUploadSystem(gridLayout.getUploadSystem());
        SimpleDraweeView delete = (SimpleDraweeView) item.findViewById(R.id.delete);
        // Type 0 is the trailing add cell, which has no photo and so no delete badge.
        if (getItemViewType(position) == 0) {
            ImageLoader.display(photo, Integer.valueOf(R.drawable.photo_item_add));
            delete.setVisibility(View.GONE);
            //点击添加照片
            photo.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12582, new Class[]{View.class}, Void.TYPE);
                    if (localPatchProxyResult.isSupported) {
                        return;
                    }
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    pickPhoto();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        } else if (getItemViewType(position) == 1) {

            // Photo cells are filled only when this position is the next child to be appended to
            // the parent; otherwise the inflated item is returned with its default content and no
            // click handling.
            if (parent.getChildCount() == position) {
                // Only the last photo in the list, which after a pick is the newly added one,
                // starts an upload, and only if no URL is recorded for its path yet.
                if (position == photoList.size() - 1) {
                    if (!uploadedUrls.containsKey(photoList.get(position))) {
                        uploadPhoto(position, photo, photoList.get(position));
                    }
                    selectedPaths.add(photoList.get(position));
                    photoViews.add(photo);
                }
                // Once a result exists, http paths are loaded directly, a good upload shows the
                // local file with the flag true, and a failed one shows the failure image with the
                // flag false.
                if (uploadStatus.containsKey(position)) {
                    if (photoList.get(position).startsWith("http")) {
                        ImageLoader.display(photo, photoList.get(position), true);
                    } else if (uploadStatus.get(position)) {
                        photo.setUploadedImage(ImageLoader.fileUri(photoList.get(position)), true);
                    } else {
                        photo.setUploadedImage(ImageLoader.resourceUri(R.drawable.uploading_fail), false);
                    }
                } else {
                    // No result yet, so the local file is shown with the flag true while its
                    // upload may still be running.
                    photo.setUploadedImage(ImageLoader.fileUri(photoList.get(position)), true);
                    ImageLoader.display(photo, photoList.get(position));
                }

                photo.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12583, new Class[]{View.class}, Void.TYPE);
                        if (localPatchProxyResult.isSupported) {
                            return;
                        }
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        previewPhoto(position);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
                // Delete is wired only in upload mode; in show mode the badge is hidden.
                if (MODE_UPLOAD.equals(mode)) {
                    delete.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12584, new Class[]{View.class}, Void.TYPE);
                            if (localPatchProxyResult.isSupported) {
                                return;
                            }
                            NBSActionInstrumentation.onClickEventEnter(v, this);
                            removePhoto(position);
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    });
                } else {
                    delete.setVisibility(View.GONE);
                }
            }
        }
        return item;
    }

    /**
     * Starts the upload of one local file through the cell's view and records the outcome; an
     * empty path does nothing. The callback stores the returned file URL under the reported key
     * only on success, and stores the success flag under the position either way. It does not
     * refresh the grid, so the new state appears on the next getView.
     */
    private void uploadPhoto(final int position, HierarchyDraweeView photo, String string) {
        PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[]{new Integer(position), photo, string}, this, changeQuickRedirect, false, 12577, new Class[]{Integer.TYPE, HierarchyDraweeView.class, String.class}, Void.TYPE);
        if (localPatchProxyResult.isSupported) {
            return;
        }
        if (TextUtils.isEmpty(string)) {
            return;
        }
        UploadRequest uploadRequest = new UploadRequest();
        // The same fixed request settings apply to every photo from this grid: photo key, file
        // type and the layout's upload system.
        uploadRequest.photoKey = "tuiyunClaim";
        uploadRequest.uploadSystem = gridLayout.getUploadSystem();
        uploadRequest.localFile = new File(string);
        uploadRequest.fileType = "1";
        photo.uploadPicture(position, string, uploadRequest, new HierarchyDraweeView.UploadCallback() {

            @Override
            public void onUploadResult(int position, String key, boolean success, Url4UploadedImage url4UploadedImage) {
                PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[]{new Integer(position), key, new Byte(success ? (byte) 1 : (byte) 0), url4UploadedImage}, this, changeQuickRedirect, false, 12585, new Class[]{Integer.TYPE, String.class, Boolean.TYPE, Url4UploadedImage.class}, Void.TYPE);
                if (localPatchProxyResult.isSupported) {
                    return;
                }
                if (success) {
                    uploadedUrls.put(key, url4UploadedImage.picFileUrl);
                }
                uploadStatus.put(position, success);
            }
        });
    }


    /**
     * Opens the picture picker for one photo with resizing. On success, it appends the returned
     * path and refreshes, which makes getView treat it as the last photo and upload it; a cancel
     * leaves the list unchanged.
     */
    private void pickPhoto() {
        PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12578, new Class[0], Void.TYPE);
        if (localPatchProxyResult.isSupported) {
            return;
        }
        Bundle args = new Bundle();
        args.putBoolean("ENABLE_MULTIPLE_MODE", false);
        args.putBoolean("KEY_RESIZE", true);
        new AppRouter().navigate(context, "zaapp://zai.picture.pick", args, -1, new JumperListener() {

            @Override
            public void onSuccess(Object object) {
                PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 12586, new Class[]{Object.class}, Void.TYPE);
                if (localPatchProxyResult.isSupported) {
                    return;
                }
                super.onSuccess(object);
                String str = (String) object;
                photoList.add(str);
                notifyDataSetChanged();

            }

            @Override
            public void onCancel() {
                PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12587, new Class[0], Void.TYPE);
                if (localPatchProxyResult.isSupported) {
                    return;
                }
                super.onCancel();
            }
        });
    }

    void removePhoto(int position) {
        PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 12579, new Class[]{Integer.TYPE}, Void.TYPE);
        if (localPatchProxyResult.isSupported) {
            return;
        }
        // shift the upload states after the removed position one slot down
        int i = position;
        // Each pass copies the flag of the next position down one slot: with flags {0:true,
        // 1:false, 2:true}, removing 0 gives {0:false, 1:true, 2:true} after the loop, and
        // {0:false, 1:true} once key 2 is dropped below.
        for (int j = position; j < uploadStatus.size() - 1; j++) {
            for (int key : uploadStatus.keySet()) {
                if (uploadStatus.get(key) == null) {
                    continue;
                }
                if (key == i + 1) {
                    uploadStatus.put(i, uploadStatus.get(key));
                    i++;
                    break;
                }
            }
        }
        try {
            photoList.remove(position);
            // HashMap.remove takes the boxed int as a key, so this drops the entry keyed by the
            // last index. An out-of-range photo removal lands in the catch, and the grid is
            // refreshed in any case.
            uploadStatus.remove(uploadStatus.size() - 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }

    /**
     * Opens the image preview over the whole photo list at the tapped position, with a title and
     * no delete button.
     */
    private void previewPhoto(int position) {
        PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 12580, new Class[]{Integer.TYPE}, Void.TYPE);
        if (localPatchProxyResult.isSupported) {
            return;
        }
        Bundle params = new Bundle();
        params.putStringArrayList("key_photo_list", photoList);
        params.putInt("key_selected_pos", position);
        params.putBoolean("KEY_SHOW_TITLE", true);
        params.putString("key_title", this.gridLayout.title);
        params.putBoolean("key_delete_btn", false);
        // The title falls back from the layout's title to its attached title, then to empty; the
        // put below replaces the key_title set above.
        String title = "";
        if (!TextUtils.isEmpty(gridLayout.title)) {
            title = gridLayout.title;
        } else if (!TextUtils.isEmpty(gridLayout.getAttachedTitle())) {
            title = gridLayout.getAttachedTitle();
        }
        params.putString("key_title", title);
        new AppRouter().navigate(context, "zaapp://zai.img.preview", params);
    }

    /**
     * Type 0 applies only to the cell just past the last photo, in upload mode, while below
     * maxCount. For example, three photos and maxCount 5 make position 3 the add cell. Every other
     * position, and every position in show mode, is a photo cell.
     */
    @Override
    public int getItemViewType(int position) {
        PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 12581, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (localPatchProxyResult.isSupported) {
            return ((Integer) localPatchProxyResult.result);
        }
        if (MODE_UPLOAD.equals(mode)) {
            if (position == photoList.size() && photoList.size() < maxCount) {
                return 0;
            } else {
                return 1;
            }
        } else {
            return 1;
        }
    }

}
