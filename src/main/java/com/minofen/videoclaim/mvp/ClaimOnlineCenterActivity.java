/*
 * Runs an online video claim session screen. On creation it checks connectivity, then asks for
 * permissions in a fixed chain: location, then audio, then camera. When camera access is granted
 * it registers the presenter as listener on the Agora engine and the WS session, registers a
 * connectivity receiver and asks the presenter to start calling with the intent's phone, licence,
 * coordinates and avatar. From then on the presenter drives the screen through the VideoClaimView
 * callbacks, which switch the queue and action layouts, attach or remove renderer surfaces and
 * show tips or toasts. Gallery picks, camera shots and payment results come back through
 * onActivityResult, are turned into an Image and handed to the presenter's uploadImage.
 */
package com.minofen.videoclaim.mvp;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.minofen.videoclaim.AndroidUtils;
import com.minofen.videoclaim.AppHolder;
import com.minofen.videoclaim.BitmapUtils;
import com.minofen.videoclaim.ClaimImageFiles;
import com.minofen.videoclaim.LocationHelper;
import com.minofen.videoclaim.Logger;
import com.minofen.videoclaim.NetworkChangeReceiver;
import com.minofen.videoclaim.PermissionHelper;
import com.minofen.videoclaim.R;
import com.minofen.videoclaim.agora.AgoraEngineManager;
import com.minofen.videoclaim.agora.AgoraEventListener;
import com.minofen.videoclaim.http.data.QueueEntryInfo;
import com.minofen.videoclaim.mvp.presenter.BasePresenter;
import com.minofen.videoclaim.mvp.presenter.VideoClaimPresenter;
import com.minofen.videoclaim.mvp.view.BaseView;
import com.minofen.videoclaim.mvp.view.VideoClaimView;
import com.minofen.videoclaim.picselector.Image;
import com.minofen.videoclaim.view.CarComponentView;
import com.minofen.videoclaim.ws.WsListener;
import com.minofen.videoclaim.ws.data.PaymentAuthorizationMessage;

import io.agora.rtc.RtcEngine;

import java.io.File;

@NBSInstrumented
public class ClaimOnlineCenterActivity extends VcBaseActivity implements View.OnClickListener, NetworkChangeReceiver.NetworkListener,
        VideoClaimView {

    /**
     * Request codes built on 0x3E8 (1000): face is 1004, payment 1003, take photo 1002 and select
     * picture 1001. onActivityResult tells results apart only by these values, so they must stay
     * distinct.
     */
    private int faceRequestCode = 0x3E8 + 4;
    private int paymentRequestCode = 0x3E8 + 3;
    private int takePhotoRequestCode = 0x3E8 + 2;
    private int selectPicRequestCode = 0x3E8 + 1;

    /**
     * These hold the renderer surfaces that are currently attached. startVideo and releaseVideo
     * remove them and set them to null, so the next setup builds fresh ones.
     */
    private SurfaceView remoteView;
    private SurfaceView localView;
    private TextView switchCameraButton;
    private TextView takePhotoButton;

    /**
     * Returns the activity itself through getMvpView, so the presenter talks to this instance as
     * its view.
     */
    @Override
    public BaseView getView() {
        return getMvpView();
    }

    ImageView callButton;
    TextView hangUpText;
    TextView waitPersonCount;
    private RelativeLayout localVideoContainer;
    private RelativeLayout remoteVideoContainer;
    LinearLayout messageLayout;
    TextView selectPicButton;
    TextView waitTime;
    TextView tips;
    /**
     * Created and registered only in startCall. It stays null when the activity finishes before
     * the permission chain completes, which is why onDestroy checks it before unregistering.
     */
    NetworkChangeReceiver networkReceiver;
    LinearLayout waitLayout;
    TextView waitDes;
    public ImageView headImage;
    View actionLayout;
    CarComponentView carComponent;
    TextView addr;
    LinearLayout addrLayout;

    /**
     * Delegates to newPresenter. Every other method casts the inherited presenter field to
     * VideoClaimPresenter, so newPresenter has to keep returning that type or those casts throw
     * ClassCastException.
     */
    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_claim_center_online;
    }

    public VideoClaimPresenter newPresenter() {
        return new VideoClaimPresenter();
    }

    /**
     * Call parameters. phone, licenseNo and avatarUrl come only from intent extras in initData.
     * longitude and latitude start from extras and are overwritten when the location callback
     * resolves a fix. address is set only by that callback, because no extra is read into it.
     */
    String phone;
    String licenseNo;
    String longitude;
    String latitude;
    String avatarUrl;
    String address;

    /**
     * Routes taps by view id. Gallery and photo go through helpers that ask for permissions first,
     * while switch camera goes straight to the presenter. The instrumentation enter and exit calls
     * bracket the whole dispatch.
     */
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int id = v.getId();
        if (id == R.id.btn_call) {
            dial();
        } else if (id == R.id.btn_select_pic) {
            openGallery();
        } else if (id == R.id.btn_take_photo) {
            takePhoto();
        } else if (id == R.id.btn_switch_camera) {
            ((VideoClaimPresenter) presenter).switchCamera();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Hides the action bar, when there is one, before the layout is inflated.
     */
    @Override
    public void beforeSetContentView() {
        super.beforeSetContentView();
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
    }

    /**
     * Binds widgets and sets this activity as click listener on the call, select-picture,
     * take-photo and switch-camera buttons. The view callbacks below use these fields without null
     * checks.
     */
    @Override
    public void initView(View rootView) {
        localVideoContainer = (RelativeLayout) findViewById(R.id.local_video_view_container);
        remoteVideoContainer = (RelativeLayout) findViewById(R.id.remote_video_view_container);
        switchCameraButton = (TextView) findViewById(R.id.btn_switch_camera);
        callButton = (ImageView) rootView.findViewById(R.id.btn_call);
        callButton.setOnClickListener(this);
        waitPersonCount = (TextView) rootView.findViewById(R.id.wait_person_count);
        selectPicButton = (TextView) rootView.findViewById(R.id.btn_select_pic);
        selectPicButton.setOnClickListener(this);
        messageLayout = (LinearLayout) rootView.findViewById(R.id.message);
        takePhotoButton = (TextView) rootView.findViewById(R.id.btn_take_photo);
        takePhotoButton.setOnClickListener(this);
        switchCameraButton = (TextView) rootView.findViewById(R.id.btn_switch_camera);
        switchCameraButton.setOnClickListener(this);
        waitTime = (TextView) rootView.findViewById(R.id.wait_time);
        tips = (TextView) rootView.findViewById(R.id.tips);
        waitLayout = (LinearLayout) rootView.findViewById(R.id.wait_layout);
        actionLayout = rootView.findViewById(R.id.action_layout);
        headImage = (ImageView) rootView.findViewById(R.id.head);
        carComponent = (CarComponentView) rootView.findViewById(R.id.car_component);
        waitDes = (TextView) rootView.findViewById(R.id.wait_des);
        addrLayout = (LinearLayout) rootView.findViewById(R.id.addr_layout);
        addr = (TextView) rootView.findViewById(R.id.addr);
        hangUpText = (TextView) rootView.findViewById(R.id.huang_up_text);
    }

    /**
     * Reads all extras first. When there is no network it logs, finishes and returns, so neither
     * the permission chain, the receiver registration nor the call is started.
     */
    @Override
    public void initData() {
        phone = getIntent().getStringExtra("phone");
        licenseNo = getIntent().getStringExtra("licenseNo");
        longitude = getIntent().getStringExtra("longitude");
        latitude = getIntent().getStringExtra("latitude");
        avatarUrl = getIntent().getStringExtra("avatarUrl");
        // isNetworkAvailable also shows a toast when it returns false.
        if (!isNetworkAvailable()) {
            ((VideoClaimPresenter) presenter).logCustom("netUnAvailable");
            finish();
            return;
        }
        startPermissionFlow();
    }

    /**
     * Registers the presenter as Agora event listener, queue callback, status callback and WS
     * listener. The casts require the presenter to implement all four interfaces. This runs only
     * through initCall, after camera permission is granted.
     */
    private void registerListeners() {
        ((VideoClaimPresenter) presenter).getAgoraEngine().setListener((AgoraEventListener) presenter);
        ((VideoClaimPresenter) presenter).getAgoraEngine().setQueueCallback((AgoraEngineManager.QueueListener) presenter);
        ((VideoClaimPresenter) presenter).getAgoraEngine().setStatusCallback((AgoraEngineManager.AgoraListener) presenter);
        ((VideoClaimPresenter) presenter).getWsSession().addListener((WsListener) presenter);
    }

    // Permissions are requested in a chain: location, then audio, then camera, then the call starts.
    private void startPermissionFlow() {
        // The chain continues from requestLocationPermission's callbacks and ends in initCall.
        requestLocationPermission();
    }

    /**
     * Listeners are registered before startCall, so callbacks raised while the call is being set
     * up have somewhere to go.
     */
    private void initCall() {
        registerListeners();
        startCall();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        // Logs the resume to the presenter after the superclass has resumed, inside the
        // instrumentation bracket.
        super.onResume();
        ((VideoClaimPresenter) presenter).logCustom("onResume");
        NBSAppInstrumentation.activityResumeEndIns();
    }

    /**
     * Passes the phone number from the launching intent to the presenter.
     */
    private void dial() {
        ((VideoClaimPresenter) presenter).onCallClicked(phone);
    }

    /**
     * Unregisters the receiver only if startCall registered it, then lets the presenter release
     * its resources before the superclass tears the activity down.
     */
    @Override
    public void onDestroy() {
        Logger.logDebug("VC onDestroy ");
        ((VideoClaimPresenter) presenter).logCustom("onDestroy");
        if (networkReceiver != null) {
            unregisterReceiver(networkReceiver);
        }
        if (presenter != null) {
            ((VideoClaimPresenter) presenter).onDestroy();
        }
        super.onDestroy();
    }

    /**
     * Only a regained connection acts: it reconnects the WS session with the phone and an empty
     * second argument. A loss is only logged.
     */
    @Override
    public void onNetworkChanged(boolean connected) {
        Logger.logDebug("VC  netConnect " + connected);
        ((VideoClaimPresenter) presenter).logAg(" netConnect ", connected);
        if (connected) {
            ((VideoClaimPresenter) presenter).reconnectWs(phone, "");
        }
    }

    /**
     * Does nothing when the info or its value is null. Otherwise it shows the waiting layout and
     * hides the message and action layouts. A waitTime of 0 or less clears the time text. A
     * waitPerNum of 3 shows "3", while 0 or less shows the staff-assigned label. Unlike most
     * callbacks here it does not post to the UI thread, so the caller must already be on it.
     */
    @Override
    public void showQueueInfo(QueueEntryInfo queueEntryInfo) {
        if (queueEntryInfo == null || queueEntryInfo.value == null) {
            return;
        }
        waitLayout.setVisibility(View.VISIBLE);
        messageLayout.setVisibility(View.GONE);
        waitTime.setVisibility(View.VISIBLE);
        actionLayout.setVisibility(View.GONE);
        if (queueEntryInfo.value.waitTime > 0) {
            waitTime.setText("预计等待时间" + queueEntryInfo.value.waitTime + "");
        } else {
            waitTime.setText("");
        }
        if (queueEntryInfo.value.waitPerNum > 0) {
            waitPersonCount.setText("" + queueEntryInfo.value.waitPerNum + "");
        } else {
            waitPersonCount.setText("已安排客服人员");
        }
    }

    /**
     * The text argument is not used. On the UI thread it only swaps the waiting views for the
     * action layout.
     */
    @Override
    public void showMessage(String text) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                waitLayout.setVisibility(View.GONE);
                waitTime.setVisibility(View.GONE);
                actionLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Leaves the wait-time view visible but blank. It runs on the calling thread.
     */
    @Override
    public void hideProgress() {
        waitTime.setVisibility(View.VISIBLE);
        waitTime.setText("");
    }

    /**
     * Returns the video chat root view, looked up by id on each call.
     */
    @Override
    public View getVideoView() {
        return findViewById(R.id.activity_video_chat_view);
    }

    /**
     * Asks for storage permissions first. On grant it tries ACTION_GET_CONTENT for images with
     * multiple selection allowed. If no activity handles that, it falls back to ACTION_PICK on
     * external images. Both report back under selectPicRequestCode, and onActivityResult reads
     * only intent.getData().
     */
    public void openGallery() {
        PermissionHelper.getInstance().requestPermissions(this, new PermissionHelper.PermissionCallback() {
            @Override
            public void onGranted() {
                try {
                    Intent i = new Intent(Intent.ACTION_GET_CONTENT, null);
                    i.setType("image/*");
                    i.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                    startActivityForResult(i, selectPicRequestCode);
                } catch (ActivityNotFoundException e1) {
                    try {
                        Intent i = new Intent(Intent.ACTION_PICK, null);
                        i.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        startActivityForResult(i, selectPicRequestCode);
                    } catch (Exception e2) {
                    }
                }
                ((VideoClaimPresenter) presenter).logCustom("gotoSelectPic", "permissionsGranted");
            }

            // Only a "don't ask again" denial ends the screen through checkAndFinish. A plain
            // denial is logged, and the user can tap the button again to be asked again.
            @Override
            public void onDenied(String[] permissions, int[] grantResults, boolean hasDenyNotAskAgain) {
                ((VideoClaimPresenter) presenter).logCustom("gotoSelectPic  permissionsDenied", "hasDenyNotAskAgain", hasDenyNotAskAgain);
                if (hasDenyNotAskAgain) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ((VideoClaimPresenter) presenter).checkAndFinish("请打开存储权限", false);
                        }
                    });
                }
            }
        }, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE});
    }

    /**
     * Set by takePhoto to the FileProvider Uri the camera writes into. It is read back in
     * onActivityResult for the take-photo and face codes, so it must survive until the result
     * arrives.
     */
    Uri photoUri;

    /**
     * The superclass is called first. Each branch then turns one kind of result into an Image and
     * hands it to the presenter's uploadImage.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == selectPicRequestCode) {
            // Needs RESULT_OK and a data Uri. A cancelled pick leaves nothing to do.
            if (resultCode == RESULT_OK && intent != null && intent.getData() != null) {
                String filePath = AndroidUtils.getFilePathFromUri(ClaimOnlineCenterActivity.this, intent.getData());
                // The path is resolved from the Uri so the EXIF rotation can be read from the
                // file. The image is decoded sampled to 600 by 800 bounds, rotated, and saved to a
                // new temp file before both bitmaps are recycled.
                int rotation = BitmapUtils.readExifRotationFromPath(filePath);
                Bitmap bitmap = BitmapUtils.decodeSampled(filePath, 600, 800);
                Bitmap rotatedBitmap = BitmapUtils.rotateBitmap(rotation, bitmap);
                // Concatenating with an empty string turns the returned File into its path string.
                String savedFilePath = "" + ClaimImageFiles.createTempImageFile(AppHolder.getApplication(), "");
                BitmapUtils.saveToFile(rotatedBitmap, savedFilePath);
                bitmap.recycle();
                rotatedBitmap.recycle();
                // Gallery images get UPLOAD_AI_TYPE for all three type arguments and the current
                // time as their timestamp.
                Image image = new Image(savedFilePath, System.currentTimeMillis(), Image.UPLOAD_AI_TYPE, Image.UPLOAD_AI_TYPE, Image.UPLOAD_AI_TYPE);
                ((VideoClaimPresenter) presenter).uploadImage(image);
            }

        } else if (requestCode == faceRequestCode) {
            // The result code is not checked here. Success is judged by whether a bitmap can be
            // loaded from photoUri.
            try {
                Bitmap bitmap = BitmapUtils.loadBitmap(this, photoUri, true);
                // When nothing can be loaded, the temp-image cleaner runs and the branch returns
                // without an upload.
                if (bitmap == null) {
                    new ClaimImageFiles.ClaimImageCleaner(AppHolder.getApplication()).execute();
                    return;
                }
                // The rotation is read from a second stream opened on the same Uri, because the
                // loaded bitmap carries no EXIF data.
                int rotation = BitmapUtils.readExifRotation(getContentResolver().openInputStream(photoUri));
                bitmap = BitmapUtils.rotateBitmap(rotation, bitmap);
                String savedFilePath = "" + ClaimImageFiles.createTempImageFile(AppHolder.getApplication(), "");
                BitmapUtils.saveToFile(bitmap, savedFilePath);
                BitmapUtils.recycle(bitmap);
                // Face shots are tagged FACE_TYPE twice and UPLOAD_COMMON_TYPE, unlike the all-AI
                // tagging of the other photo branches.
                Image image = new Image(savedFilePath, System.currentTimeMillis(), Image.FACE_TYPE, Image.FACE_TYPE,
                        Image.UPLOAD_COMMON_TYPE);
                ((VideoClaimPresenter) presenter).uploadImage(image);
            } catch (Throwable throwable) {
            }

        } else if (requestCode == paymentRequestCode) {
            // The payment screen returns an Image under the "Image" extra. A missing bundle or
            // missing entry returns without an upload.
            if (intent != null) {
                Image image = null;
                if (intent.getExtras() == null || intent.getExtras().getParcelable("Image") == null) {
                    return;
                }
                // get plus a cast reads the same entry that getParcelable just checked for.
                image = (Image) intent.getExtras().get("Image");
                ((VideoClaimPresenter) presenter).uploadImage(image);
            }
        } else if (requestCode == takePhotoRequestCode) {
            // Same flow as the face branch: load from photoUri, clean up and return on a null
            // bitmap, rotate, save and upload. Only the Image tagging differs.
            try {
                Bitmap bitmap = BitmapUtils.loadBitmap(this, photoUri, true);
                if (bitmap == null) {
                    new ClaimImageFiles.ClaimImageCleaner(AppHolder.getApplication()).execute();
                    return;
                }

                int rotation = BitmapUtils.readExifRotation(getContentResolver().openInputStream(photoUri));
                bitmap = BitmapUtils.rotateBitmap(rotation, bitmap);
                String savedFilePath = "" + ClaimImageFiles.createTempImageFile(AppHolder.getApplication(), "");
                BitmapUtils.saveToFile(bitmap, savedFilePath);
                BitmapUtils.recycle(bitmap);
                // Camera shots use UPLOAD_AI_TYPE for all three type arguments, the same as
                // gallery picks.
                Image image = new Image(savedFilePath, System.currentTimeMillis(), Image.UPLOAD_AI_TYPE, Image.UPLOAD_AI_TYPE, Image.UPLOAD_AI_TYPE);
                ((VideoClaimPresenter) presenter).uploadImage(image);
            } catch (Throwable ignore) {
            }
        }
    }

    /**
     * Posts to the UI thread, so it can be called from presenter callbacks on other threads as
     * well as from initData.
     */
    @Override
    public void showNotice(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void showStatus(boolean success, final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    /**
     * Gives the presenter direct access to the car component view bound in initView.
     */
    @Override
    public CarComponentView getCarView() {
        return carComponent;
    }

    /**
     * Attaches a remote renderer for the given uid. It first scans the remote container for a
     * child tagged with that uid and returns if one exists, so repeated calls for one uid add a
     * single surface.
     */
    @Override
    public void showQueueNumber(final int uid) {
        ((VideoClaimPresenter) presenter).logAg("setUpRemoteView  ", uid);
        int count = remoteVideoContainer.getChildCount();
        View view = null;
        for (int i = 0; i < count; i++) {
            View v = remoteVideoContainer.getChildAt(i);
            // The tag is stored as a boxed Integer, hence the instanceof test before unboxing for
            // the comparison.
            if (v.getTag() instanceof Integer && (int) v.getTag() == uid) {
                view = v;
            }
        }
        if (view != null)
            return;

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // setZOrderMediaOverlay layers this surface above a regular SurfaceView in the
                // same window. The surface is then handed to the Agora thread to render the uid's
                // stream.
                remoteView = RtcEngine.CreateRendererView(getBaseContext());
                remoteVideoContainer.addView(remoteView);
                remoteView.setZOrderMediaOverlay(true);
                ((VideoClaimPresenter) presenter).getAgoraThread().showRemoteVideo(remoteView, uid);
                // The tag is what lets the scan above recognise this surface on a later call.
                remoteView.setTag(uid);
            }
        });

    }

    /**
     * Attaches a local renderer for the uid on the UI thread. There is no duplicate check, so each
     * call adds another surface, and localView keeps only the latest one.
     */
    @Override
    public void showRemainingTime(final int uid) {
        ((VideoClaimPresenter) presenter).logAg("setUpLocalView  ", uid);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Logger.logDebug("VC setUpLocalView  ++++++  Uid " + uid);
                localView = RtcEngine.CreateRendererView(getBaseContext());
                localVideoContainer.addView(localView);
                ((VideoClaimPresenter) presenter).getAgoraThread().showLocalVideo(localView, uid);
            }
        });
    }

    /**
     * Removes only the local surface. The remote surface stays attached.
     */
    @Override
    public void releaseVideo() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (localView != null) {
                    Logger.logDebug("VC  removeLocalAndRemoteView  111");
                    localVideoContainer.removeView(localView);
                    localView = null;
                }
            }
        });
    }

    /**
     * Removes both surfaces and clears the fields. After this the remote container holds no tagged
     * child, so showQueueNumber will attach a new remote surface for the same uid.
     */
    @Override
    public void startVideo() {
        Logger.logDebug("VC  removeLocalAndRemoteView ");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (localView != null) {
                    localVideoContainer.removeView(localView);
                    localView = null;
                }
                if (remoteView != null) {
                    remoteVideoContainer.removeView(remoteView);
                    remoteView = null;
                }
            }
        });
    }

    /**
     * Hides the hang-up label and puts the calling icon back as the call button's background.
     */
    @Override
    public void finishCall() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hangUpText.setVisibility(View.GONE);
                callButton.setBackground(getResources().getDrawable(R.drawable.calling_icon));
            }
        });
    }

    /**
     * Shows the address row. A null or empty address from the location callback shows the
     * location-failed text instead.
     */
    @Override
    public void onCallEnded() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                addrLayout.setVisibility(View.VISIBLE);
                Logger.logDebug("VC  maddr " + address);
                if (TextUtils.isEmpty(address)) {
                    addr.setText("当前位置： 获取位置失败");
                } else {
                    addr.setText("" + address);
                }
            }
        });
    }

    /**
     * Hands back handling entirely to the presenter. super is not called, so the activity closes
     * only if the presenter closes it.
     */
    @Override
    public void onBackPressed() {
        ((VideoClaimPresenter) presenter).onBackPressed();
    }

    /**
     * Asks for camera permission. On grant it notifies the presenter, creates a temp file and
     * makes its parent folder. mkdir creates only one missing level.
     */
    public void takePhoto() {
        PermissionHelper.getInstance().requestPermissions(this, new PermissionHelper.PermissionCallback() {
            @Override
            public void onGranted() {
                ((VideoClaimPresenter) presenter).takePhoto();
                try {
                    File file = ClaimImageFiles.createTempImageFile(AppHolder.getApplication(), "");
                    if (!file.getParentFile().exists()) {
                        file.getParentFile().mkdir();
                    }
                    // The FileProvider authority used here is the package name, so the manifest's
                    // provider has to declare that same authority.
                    photoUri = FileProvider.getUriForFile(ClaimOnlineCenterActivity.this, getPackageName(), file);
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                    // The read and write grants let the camera app write into the Uri passed as
                    // EXTRA_OUTPUT. The result arrives under takePhotoRequestCode and is read from
                    // photoUri.
                    intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivityForResult(intent, takePhotoRequestCode);
                } catch (Throwable t) {
                }
            }

            // As with the gallery, only a "don't ask again" denial ends the screen through
            // checkAndFinish.
            @Override
            public void onDenied(String[] permissions, int[] grantResults, boolean hasDenyNotAskAgain) {
                ((VideoClaimPresenter) presenter).logCustom("takePhoto permissionsGranted", " hasDenyNotAskAgain ", hasDenyNotAskAgain);
                if (hasDenyNotAskAgain) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ((VideoClaimPresenter) presenter).checkAndFinish("请打开存储权限", false);
                        }
                    });
                }
            }
        }, new String[]{Manifest.permission.CAMERA});
    }

    /**
     * A null message is ignored. Otherwise the tips view shows the text.
     */
    @Override
    public void showError(final String message) {
        if (message != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tips.setText(message);
                    tips.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    /**
     * Clears and hides the tips view, reversing showError.
     */
    @Override
    public void showRetry() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tips.setText("");
                tips.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Only changes the local container's visibility. Surfaces are attached separately through
     * showRemainingTime.
     */
    @Override
    public void showLocalVideo() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                localVideoContainer.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * finishCall hides this same label again.
     */
    @Override
    public void showCallStarted() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hangUpText.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * The room number is not used. It only swaps the waiting layout for the action layout.
     */
    @Override
    public void showRoom(String roomNo) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                waitLayout.setVisibility(View.GONE);
                actionLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Hides the queue views but, unlike showRoom, leaves the action layout as it is.
     */
    @Override
    public void hideQueueing() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                waitLayout.setVisibility(View.GONE);
                waitTime.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Hides any tip left by showError once the connection is back.
     */
    @Override
    public void onReconnect() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tips.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Passes the payload under "authData". The payment screen's result comes back through
     * onActivityResult under paymentRequestCode, carrying an "Image" extra.
     */
    @Override
    public void showPaymentAuthorization(PaymentAuthorizationMessage payload) {
        Intent intent = new Intent();
        intent.putExtra("authData", payload);
        intent.setClass(this, PaymentAuthorizationActivity.class);
        startActivityForResult(intent, paymentRequestCode);
    }

    /**
     * Grant moves on to the camera step. Any audio denial, with or without "don't ask again", ends
     * the screen through checkAndFinish with true.
     */
    private void requestAudioPermission() {
        PermissionHelper.getInstance().requestPermissions(this, new PermissionHelper.PermissionCallback() {
            @Override
            public void onGranted() {
                requestCameraPermission();
            }

            @Override
            public void onDenied(String[] permissions, int[] grantResults, boolean hasDenyNotAskAgain) {
                ((VideoClaimPresenter) presenter).logCustom("checkAudioPermission permissionsDenied");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ((VideoClaimPresenter) presenter).checkAndFinish("请打开录音权限", true);
                    }
                });
            }
        }, new String[]{Manifest.permission.RECORD_AUDIO});
    }

    /**
     * Grant is the last step and starts the call through initCall. Any denial ends the screen
     * through checkAndFinish with true.
     */
    private void requestCameraPermission() {
        PermissionHelper.getInstance().requestPermissions(this, new PermissionHelper.PermissionCallback() {
            @Override
            public void onGranted() {
                initCall();
            }

            @Override
            public void onDenied(String[] permissions, int[] grantResults, boolean hasDenyNotAskAgain) {
                ((VideoClaimPresenter) presenter).logCustom("checkCameraPermission permissionsDenied");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ((VideoClaimPresenter) presenter).checkAndFinish("请打开相机权限", true);
                    }
                });
            }
        }, new String[]{Manifest.permission.CAMERA});
    }

    /**
     * Location never blocks the chain. Grant starts a lookup, and both a resolved fix and a
     * failure move on to the audio step. Denial moves on to audio as well, and with "don't ask
     * again" it also posts checkAndFinish with false. A resolved fix of 31.23 is stored as the
     * string "31.23".
     */
    public void requestLocationPermission() {
        PermissionHelper.getInstance().requestPermissions(this, new PermissionHelper.PermissionCallback() {
            @Override
            public void onGranted() {
                LocationHelper.requestLocation(ClaimOnlineCenterActivity.this, new LocationHelper.LocationCallback() {
                    @Override
                    public void onLocationResolved(double latitude, double longitude, String address) {
                        ClaimOnlineCenterActivity.this.latitude = "" + latitude;
                        ClaimOnlineCenterActivity.this.longitude = "" + longitude;
                        ClaimOnlineCenterActivity.this.address = address;
                        requestAudioPermission();
                    }

                    @Override
                    public void onLocationFailed() {
                        requestAudioPermission();
                    }
                });
            }

            @Override
            public void onDenied(String[] permissions, int[] grantResults, boolean hasDenyNotAskAgain) {
                requestAudioPermission();
                if (hasDenyNotAskAgain) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ((VideoClaimPresenter) presenter).checkAndFinish("请打开位置权限", false);
                        }
                    });
                }
            }
        }, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION});

    }
    /**
     * Registers a receiver for CONNECTIVITY_ACTION and then sets this activity as its listener.
     * The presenter then starts calling with the current fields, whose coordinates may already
     * come from the location callback.
     */
    private void startCall() {
        ((VideoClaimPresenter) presenter).logUa("startMakeCall", "startMakeCall");
        // Register network change receiver to reconnect when connectivity returns
        networkReceiver = new NetworkChangeReceiver();
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkReceiver, filter);
        networkReceiver.setListener(this);

        ((VideoClaimPresenter) presenter).startCalling(phone, licenseNo, longitude, latitude, avatarUrl);
    }

    /**
     * Passes permission results, together with the activity, to the PermissionHelper that issued
     * the requests.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        Logger.logDebug("VC onRequestPermissionsResult ");
        PermissionHelper.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * Returns false and shows a toast when the device reports no connection.
     */
    private boolean isNetworkAvailable() {
        if (!AndroidUtils.isNetworkConnected(this)) {
            showNotice("当前网络已断开，请检查网络状态！");
            return false;
        }
        return true;
    }

    /**
     * The activity is its own MVP view.
     */
    public VideoClaimView getMvpView() {
        return this;
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Logs the pause to the presenter after the superclass has paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        ((VideoClaimPresenter) presenter).logCustom("onPause");
    }

    /**
     * Instrumentation tracing starts before super.onCreate and closes after it, so the base class
     * setup falls inside the trace.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Records the key press for instrumentation, then leaves handling to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Instrumentation calls bracket the superclass restart.
     */
    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        // The monitor is told about the start before the superclass runs.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        // The monitor is told about the stop before the superclass runs.
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
