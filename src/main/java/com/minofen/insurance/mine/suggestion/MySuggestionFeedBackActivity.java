/*
 * Runs a feedback screen where the user types a description, picks a category from a wheel dialog,
 * attaches up to five pictures and submits them through a FeedbackSubmitter presenter. Picking a
 * picture routes to a picker screen, inserts a tile in the uploading state, then uploads the file
 * and flips the tile to success or failure. Three lists are shared state: photoItems drives the
 * grid and holds the add tile, photoPaths counts chosen pictures against the limit of five, and
 * uploadedUrls collects server URLs that go out on submit. Submission checks the text length and
 * rejects text made only of spaces, then shows a success dialog that closes the screen when
 * confirmed.
 */
package com.minofen.insurance.mine.suggestion;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.minofen.base.manager.JumperListener;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.ToastUtils;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.views.dialog.ConfirmDialog;
import com.minofen.base.views.dialog.WheelDialog;
import com.minofen.base.views.recyclerview.BaseRecyclerViewAdapter;
import com.minofen.base.views.recyclerview.BaseRecyclerViewHolder;
import com.minofen.insurance.R;
import com.minofen.user.request.UploadFilePresenter;
import com.minofen.user.cms.CommonCmsItem;
import com.minofen.user.cms.CmsNavigator;
import com.minofen.user.data.UploadFileResponse;
import com.minofen.user.data.UserData;
import com.minofen.user.manager.UserManager;
import com.minofen.user.manager.CmsManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Each method first calls PatchProxy.proxy with its own numeric id; when the returned result
 * reports isSupported, the method returns that redirected result and skips its own body, so code
 * after the guard runs only when no redirect handles the call.
 */
@NBSInstrumented
public class MySuggestionFeedBackActivity extends ActivityBase {

    public static final String ACTION_URI = "zaapp://zai.my.suggestions";

    @BindView(R.id.edit)
    EditText edit;
    
    @BindView(R.id.type)
    TextView type;

    /**
     * One dialog instance serves every showTypeDialog call; both wheel callbacks dismiss it.
     */
    WheelDialog typeDialog = new WheelDialog();

    @BindView(R.id.count_txt)
    TextView countTxt;

    @BindView(R.id.photo_number)
    TextView photoNumber;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Backing list for the grid adapter; picture tiles come first and the add tile, while present,
     * is kept last.
     */
    private final List<PhotoItem> photoItems = new ArrayList<>();
    /**
     * One entry per picture tile, including failed ones; its size is the count shown as "n/5" and
     * checked against the limit of five.
     */
    private final List<String> photoPaths = new ArrayList<>();
    /**
     * Server URLs from successful uploads only, in completion order; this list is passed as is to
     * submit.
     */
    private final List<String> uploadedUrls = new ArrayList<>();

    BaseRecyclerViewAdapter<PhotoItem> adapter;
    /**
     * The single add tile; refreshPhotoCount removes and re-adds this same instance, so it is
     * matched by identity. Its image URI comes from getAddPictureUri.
     */
    private PhotoItem addItem = new PhotoItem(PhotoType.ADD, getAddPictureUri());

    /**
     * Category code sent with the submission; initViews sets it and the wheel dialog's onConfirm
     * overwrites it.
     */
    String feedbackType;

    /**
     * Returns the result of initialize, so the presenter is a FeedbackSubmitter and the cast in
     * onViewClicked holds.
     */
    @Override
    public BasePresenter createPresenter() {
        return initialize();
    }

    /**
     * Builds the presenter unless a patch redirect supplies one.
     */
    public FeedbackSubmitter initialize() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5754, new Class[0],
                FeedbackSubmitter.class);
        if (result.isSupported) {
            return (FeedbackSubmitter) result.result;
        }
        return new FeedbackSubmitter();
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5755, new Class[0], void.class).isSupported) {
            return;
        }
        // The title text means "Feedback".
        showTitle("意见反馈");
        
        // Default code before any category is picked; it is the same code onConfirm assigns for
        // the third wheel entry, though the type label is not set to match.
        feedbackType = "3";

        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (PatchProxy.proxy(new Object[]{s, start, before, count}, this, changeQuickRedirect, false, 5772, new Class[]{CharSequence.class, int.class, int.class, int.class}, void.class).isSupported) {
                    return;
                }
                // Updates the length counter on every edit, e.g. 37 characters shows "37/240"; the
                // number 240 is only displayed here and nothing in this file limits input to it.
                if (s != null) {
                    int length = s.length();
                    countTxt.setText(length + "/240");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        
        // Adds a title bar button only when the CMS manager has an item under this key.
        CommonCmsItem commonCmsItem = CmsManager.getInstance().getCommonCmsItem("ServiceFeedback");
        if (commonCmsItem != null) {
            showCmsBanner(commonCmsItem);
        }
        
        // The add tile must be in the list before the first setItems so the grid opens with it.
        photoItems.add(addItem);
        // Five columns, so a full set of five pictures fills one row once the add tile is removed.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 5);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new BaseRecyclerViewAdapter<>(this);
        // Every PhotoItem, add tile or picture, uses the same holder; bind tells them apart by
        // type.
        adapter.registerHolder(PhotoItem.class, parent -> createPhotoHolder(parent));

        recyclerView.setAdapter(adapter);

        adapter.setItems(photoItems);
    }

    /**
     * Creates a grid cell holder whose bind redraws the image, status overlay and click handlers
     * from the item each time, because cells are reused for different items.
     */
    private BaseRecyclerViewHolder createPhotoHolder(ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent}, this, changeQuickRedirect, false, 5765, new Class[]{ViewGroup.class}, BaseRecyclerViewHolder.class);
        if (result.isSupported) {
            return (BaseRecyclerViewHolder) result.result;
        }
        View itemView = LayoutInflater.from(this).inflate(R.layout.feedback_picture_grid_item_layout, parent, false);
        return new BaseRecyclerViewHolder<PhotoItem, View>(this, itemView) {

            @Override
            public void bind(int position, PhotoItem item) {
                if (PatchProxy.proxy(new Object[]{position, item}, this, changeQuickRedirect, false, 5773, new Class[]{int.class, PhotoItem.class}, void.class).isSupported) {
                    return;
                }
                SimpleDraweeView imageView = (SimpleDraweeView) findViewCached(R.id.photo_drawee);
                AppCompatImageView photoDelete = (AppCompatImageView) findViewCached(R.id.photo_delete);
                //Fresco
                GenericDraweeHierarchyBuilder builder = new GenericDraweeHierarchyBuilder(MySuggestionFeedBackActivity.this.getResources());
                // Status 2 draws the failure overlay, status 3 an animated uploading overlay, and
                // any other status clears the overlay so a reused cell does not keep an earlier
                // item's overlay.
                if (2 == item.status) {
                    Drawable overlay = MySuggestionFeedBackActivity.this.getResources().getDrawable(R.drawable.uploading_fail);
                    builder.setOverlay(overlay);
                } else if (3 == item.status) {
                    Drawable overlay = MySuggestionFeedBackActivity.this.getResources().getDrawable(R.drawable.anim_uploading);
                    ((AnimationDrawable)overlay).start();
                    builder.setOverlay(overlay);
                } else {
                    builder.setOverlay(null);
                }
                // A fresh hierarchy is built on every bind so the overlay chosen above replaces
                // whatever the reused view held.
                imageView.setHierarchy(builder.build());
                // For pictures the path is a file URI string; for the add tile and failed picks it
                // is a drawable resource URI.
                ImageLoader.display(imageView, item.path);

                // Only the add tile opens the picker on a whole cell click; picture cells get a
                // null listener so a recycled add cell stops opening it.
                if (item.type == PhotoType.ADD) {
                    photoDelete.setVisibility(View.INVISIBLE);
                    getView().setOnClickListener(view -> onAddClick(view));
                } else {
                    photoDelete.setVisibility(View.VISIBLE);
                    getView().setOnClickListener(null);
                }
                // The delete listener is attached for every item, but on the add tile the button
                // is invisible and so cannot be tapped.
                photoDelete.setOnClickListener(view -> onDeleteClick(item, view));
            }

            private void onAddClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 5775, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                pickAndUploadPicture();
            }

            // Removes the tile from all three lists, then refreshPhotoCount brings back the add
            // tile if the count drops below five.
            private void onDeleteClick(PhotoItem item, View view) {
                if (PatchProxy.proxy(new Object[]{item, view}, this, changeQuickRedirect, false, 5774, new Class[]{PhotoItem.class, View.class}, void.class).isSupported) {
                    return;
                }
                photoItems.remove(item);
                // Removes the first equal path string from photoPaths.
                photoPaths.remove(item.path);
                // url is null while an upload is still running or after it failed, so only
                // completed uploads leave uploadedUrls.
                if (item.url != null) {
                    uploadedUrls.remove(item.url);
                }
                adapter.setItems(photoItems);

                refreshPhotoCount();
            }

        };
    }

    private void pickAndUploadPicture() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5756, new Class[0], void.class).isSupported) {
            return;
        }
        //相册选择
        Bundle bundle = new Bundle();
        // Asks the picker for a single picture, with resizing switched on.
        bundle.putBoolean("ENABLE_MULTIPLE_MODE", false);
        bundle.putBoolean("KEY_RESIZE", true);
        // Routes to the picture picker; the picked result arrives in onSuccess, and cancelling
        // changes nothing here.
        new AppRouter().navigate(context, "zaapp://zai.picture.pick", bundle, -1, new JumperListener() {
            @Override
            public void onSuccess(Object data) {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 5776, new Class[]{Object.class}, void.class).isSupported) {
                    return;
                }
                super.onSuccess(data);

                // A String result is a local file path; any other result is shown as a failed
                // tile.
                if(data instanceof String) {
                    String path = (String) data;

                    String p = ImageLoader.fileUri(path).toString();
                    // Tile starts in status 3 so it shows the uploading animation until the upload
                    // callback replies.
                    PhotoItem item = new PhotoItem(PhotoType.PICTURE, p, 3);//上传中

                    // Despite its name, this call inserts the tile before the add tile and updates
                    // the count.
                    showNetworkErrorView(item);
                    adapter.notifyDataSetChanged();

                    UploadFilePresenter uploadFilePresenter = new UploadFilePresenter();
                    // The raw file path is uploaded, while the tile displays the file URI built
                    // from it.
                    uploadFilePresenter.uploadFile(path, new DataCallback() {
                        @Override
                        public void onDataBack(int action, Object obj) {
                            if (PatchProxy.proxy(new Object[]{action, obj}, this, changeQuickRedirect, false, 5778, new Class[]{int.class, Object.class}, void.class).isSupported) {
                                return;
                            }
                            if (obj instanceof UploadFileResponse) {
                                // If the user deleted the tile before the upload finished, the
                                // reply is dropped and its URL never reaches uploadedUrls.
                                if (photoItems.contains(item)) {
                                    // The tile is marked successful even when the reply carries an
                                    // empty result, in which case no URL is recorded and url stays
                                    // null.
                                    item.status = 1;
                                    adapter.notifyDataSetChanged();
                                    UploadFileResponse response = (UploadFileResponse) obj;
                                    if (!TextUtils.isEmpty(response.result)) {
                                        uploadedUrls.add(response.result);
                                        item.url = response.result;
                                    }
                                }
                            }
                        }

                        @Override
                        public void onNoData(int action, ResponseBase responseBase) {
                            if (PatchProxy.proxy(new Object[]{action, responseBase}, this, changeQuickRedirect, false, 5779, new Class[]{int.class, ResponseBase.class}, void.class).isSupported) {
                                return;
                            }
                            // Same deleted-tile check; a failed tile keeps counting toward the
                            // five-picture limit until it is deleted.
                            if (photoItems.contains(item)) {
                                item.status = 2;
                                adapter.notifyDataSetChanged();
                            }
                        }
                    });
                } else {
                    // The failure drawable itself becomes the tile's image, and status 2 adds the
                    // failure overlay on top of it.
                    String p = ImageLoader.resourceUri(R.drawable.uploading_fail).toString();
                    PhotoItem item = new PhotoItem(PhotoType.PICTURE, p, 2);//上传失败


                    showNetworkErrorView(item);
                }

            }

            @Override
            public void onCancel() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5777, new Class[0], void.class).isSupported) {
                    return;
                }
                super.onCancel();
            }
        });
    }

    /**
     * Resource URI for the add tile's image; it is read during field setup, when addItem is built.
     */
    private String getAddPictureUri() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5757, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return ImageLoader.resourceUri(R.drawable.feed_back_picture_add).toString();
    }

    /**
     * Inserts a picture tile just before the last list entry, records its path and refreshes the
     * count and add tile.
     */
    private void showNetworkErrorView(PhotoItem photoItem) {
        if (PatchProxy.proxy(new Object[]{photoItem}, this, changeQuickRedirect, false, 5758, new Class[]{PhotoItem.class}, void.class).isSupported) {
            return;
        }
        // Example: with only the add tile, size is 1 and the tile goes to index 0, leaving the add
        // tile last; with an empty list it goes to index 0.
        int index = photoItems.size() > 0 ? (photoItems.size() - 1) : 0;
        photoItems.add(index, photoItem);
        photoPaths.add(photoItem.path);
        adapter.setItems(photoItems);

        refreshPhotoCount();
    }

    private void refreshPhotoCount() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5759, new Class[0], void.class).isSupported) {
            return;
        }
        // Counts pictures, not grid entries, e.g. three pictures plus the add tile shows "3/5".
        String text = String.format("%s/5", photoPaths.size());
        photoNumber.setText(text);

        // At five pictures the add tile is removed so no sixth can be picked; below five it is
        // added back at the end.
        if (photoPaths.size() >= 5) {
            photoItems.remove(addItem);
            adapter.setItems(photoItems);
        } else {
            // The contains check on the same instance keeps the add tile from being added twice.
            if (!photoItems.contains(addItem)) {
                photoItems.add(addItem);
                adapter.setItems(photoItems);
            }
        }
    }

    /**
     * Adds a title bar image button for the CMS item when it has an image URL; the button routes
     * through onCmsItemClick.
     */
    private void showCmsBanner(CommonCmsItem item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 5760, new Class[]{CommonCmsItem.class}, void.class).isSupported) {
            return;
        }
        if (item == null) {
            return;
        }

        if (!TextUtils.isEmpty(item.getImgUrl())) {
            addTitleButton(item.getImgUrl(), 35, view -> onCmsItemClick(item, view));
        }
    }

    /**
     * Opens the item's own target when it has one, otherwise routes to the CMS manager's feedback
     * URL.
     */
    private void onCmsItemClick(CommonCmsItem item, View view) {
        if (PatchProxy.proxy(new Object[]{item, view}, this, changeQuickRedirect, false, 5764, new Class[]{CommonCmsItem.class, View.class}, void.class).isSupported) {
            return;
        }
        //onClick
        if (!TextUtils.isEmpty(item.gotoUrl)) {
            // The numeric id is turned into a string by concatenation with "" before it is passed.
            CmsNavigator.getInstance().jumpToUrl(this, item.gotoUrl, item.isNeedLogin, "" + item.id);
        } else {
            new AppRouter().navigate(context, CmsManager.feedbackUrl);
        }

    }
    
    /**
     * Shows the four categories and on confirm stores both the label and its category code.
     */
    private void showTypeDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5761, new Class[0], void.class).isSupported) {
            return;
        }
        
        // List order fixes the codes in onConfirm: buying insurance, policy service, claims
        // service, other.
        ArrayList<String> types = new ArrayList<>();
        types.add("购买保险");
        types.add("保单服务");
        types.add("理赔服务");
        types.add("其他");
        typeDialog.showWithList(this, types, new WheelDialog.OnWheelListener() {
            @Override
            public void onCancel(String label) {
                if (PatchProxy.proxy(new Object[]{label}, this, changeQuickRedirect, false, 5780, new Class[]{String.class}, void.class).isSupported) {
                    return;
                }
                typeDialog.dismiss();
            }

            @Override
            public void onConfirm(int index, String label) {
                if (PatchProxy.proxy(new Object[]{index, label}, this, changeQuickRedirect, false, 5781, new Class[]{int.class, String.class}, void.class).isSupported) {
                    return;
                }
                typeDialog.dismiss();
                // Any exception from the index lookup is caught and discarded, so the label simply
                // stays unchanged.
                try {
                    type.setText(types.get(index));
                } catch (Exception e) {

                }
                // Index to code: 0 gives "1", 1 gives "2", 2 gives "3", 3 gives "0"; any other
                // index leaves feedbackType as it was.
                if(index == 0){
                    feedbackType = "1";
                }else if(index == 1){
                    feedbackType = "2";
                }else if(index == 2){
                    feedbackType = "3";
                }else if(index == 3){
                    feedbackType = "0";
                }

            }
        });
    }

    /**
     * Handles both the submit button and the category row; the two ids are checked separately.
     */
    @OnClick({R.id.submit, R.id.goto_suggestion_select})
    public void onViewClicked(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 5762, new Class[]{View.class}, void.class).isSupported) {
            return;
        }
        int id = view.getId();
        if (id == R.id.goto_suggestion_select) {
            showTypeDialog();
        }
        if (id == R.id.submit) {
                // Account id and phone number from this user data object go out with the
                // submission.
                UserData userData = UserManager.getInstance().getUserData();
                // Descriptions shorter than ten characters are rejected with a toast before any
                // network call.
                if(edit.getText().toString().length()<10){
                    ToastUtils.showToastWithFallback("请输入不少于10个字的描述");
                    return;
                }
                if (edit.getText().toString().length() >= 10) {
                    String description = edit.getText().toString();
                    int count = 0;
                    int index = 0;
                    // Counts occurrences of the space character by scanning from one past each
                    // match until indexOf returns -1.
                    while (true) {
                        index = description.indexOf(" ", index);
                        if (index == -1) {
                            break;
                        } else {
                            index++;
                            count++;
                        }
                    }
                    // Equal counts mean every character is a space, e.g. twelve spaces give count
                    // 12 and length 12 and are rejected; any other character, even a tab, makes
                    // count smaller and passes.
                    if (count == description.length()) {
                        ToastUtils.showToastWithFallback("请输入合理建议，不要只有空格哦");
                        return;
                    }
                }
                // Both callbacks below hide this loading view, so it is cleared whether the
                // submission succeeds or fails.
                showLoading();
                ((FeedbackSubmitter) presenter).submit(0, userData.getAccountId(), userData.getPhoneNo(), feedbackType, edit.getText().toString(), uploadedUrls, new DataCallback() {
                    @Override
                    public void onDataBack(int action, Object obj) {
                        if (PatchProxy.proxy(new Object[]{action, obj}, this, changeQuickRedirect, false, 5782, new Class[]{int.class, Object.class}, void.class).isSupported) {
                            return;
                        }
                        hideLoading();
                        // Any data reply counts as success; the reply object itself is not
                        // inspected.
                        showSubmitSuccessDialog();
                    }

                    @Override
                    public void onNoData(int action, ResponseBase responseBase) {
                        if (PatchProxy.proxy(new Object[]{action, responseBase}, this, changeQuickRedirect, false, 5783, new Class[]{int.class, ResponseBase.class}, void.class).isSupported) {
                            return;
                        }
                        hideLoading();
                        // The server's return message is shown as is.
                        ToastUtils.showToastWithFallback(responseBase.returnMsg);
                    }
                });
        }
    }

    /**
     * Confirmation dialog with a success title and a thank-you line; its confirm button closes the
     * dialog and then the activity.
     */
    private void showSubmitSuccessDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5763, new Class[0], void.class).isSupported) {
            return;
        }
        ConfirmDialog dialog = new ConfirmDialog();
        dialog.show(this, new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void bindTitle(TextView title) {
                if (PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 5784, new Class[]{TextView.class}, void.class).isSupported) {
                    return;
                }
                title.setText("提交成功");
            }

            @Override
            public void bindContent(TextView content) {
                if (PatchProxy.proxy(new Object[]{content}, this, changeQuickRedirect, false, 5785, new Class[]{TextView.class}, void.class).isSupported) {
                    return;
                }
                content.setText("您的宝贵反馈是我们持续进步的动力");
                content.setGravity(Gravity.CENTER);
            }

            @Override
            public void bindConfirm(TextView btnLeft) {
                if (PatchProxy.proxy(new Object[]{btnLeft}, this, changeQuickRedirect, false, 5786, new Class[]{TextView.class}, void.class).isSupported) {
                    return;
                }
                btnLeft.setText("确定");
                btnLeft.setTextColor(getResources().getColor(R.color.text_blue));
                btnLeft.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 5788, new Class[]{View.class}, void.class).isSupported) {
                            return;
                        }
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        dialog.dismiss();
                        // Finishing here leaves the feedback screen only after the user confirms
                        // the success dialog.
                        finish();
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }

            @Override
            public void bindCancel(TextView cancel) {
                if (PatchProxy.proxy(new Object[]{cancel}, this, changeQuickRedirect, false, 5787, new Class[]{TextView.class}, void.class).isSupported) {
                    return;
                }
                // The cancel text is set to an empty string.
                cancel.setText("");
            }

            @Override
            public void bindHorizontalDivider(View divider) {

            }
        });
    }

    @Override
    public int getContentLayoutId() {
        // Layout holding the views bound by the BindView fields above.
        return R.layout.activity_suggestion;
    }

    @Override
    public void initData() {
    }

    /**
     * Tells the add tile apart from picture tiles in bind.
     */
    enum PhotoType {
        ADD, PICTURE;
    }
    
    /**
     * One grid tile: its type, the image URI it shows, its upload status and, after a successful
     * upload, the server URL.
     */
    class PhotoItem {
        private PhotoType type;
        private String path;
        private int status = 0;//0:初始 1:上传成功 2:上传失败 3:上传中
        /**
         * Set only when an upload reply carries a non-empty result; onDeleteClick uses it to
         * remove the matching entry from uploadedUrls.
         */
        private String url;
        
        PhotoItem(PhotoType type, String path) {
            this.type = type;
            this.path = path;
        }

        /**
         * Used for picture tiles, which start at status 3 while uploading or status 2 on failure.
         */
        PhotoItem(PhotoType type, String path, int status) {
            this.type = type;
            this.path = path;
            this.status = status;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 5771, new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }
        // Tracing starts before super.onCreate so the base class's setup falls inside the traced
        // span, which ends after it.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{keyCode, event}, this, changeQuickRedirect, false, 5767, new Class[]{int.class, KeyEvent.class}, boolean.class);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Reports the key press to the tracing library, then leaves the handling to the base
        // class.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5766, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5770, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5768, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5769, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    /**
     * Static redirect handle passed to every PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}
