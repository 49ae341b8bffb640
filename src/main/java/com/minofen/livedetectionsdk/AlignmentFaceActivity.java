/*
 * Runs a liveness check on the LivenessSdk singleton and hands the outcome back to the activity
 * that launched it. onCreate configures and initializes the SDK with this activity as its
 * listener. The SDK's onFinish callback then adds the camera fragment and shows a start button,
 * whose click runs a three-second countdown before startDetection. The verification callbacks mark
 * detection as finished, detach the fragment and finish with RESULT_LIVENESS_SUCCESS plus the
 * first image, or with RESULT_LIVENESS_FAIL plus a reason. Static flags are shared by all
 * instances, and onStop reports failure whenever no verification result has arrived.
 */
package com.minofen.livedetectionsdk;

import com.cytalin.face.oliveappfaceverificationsdk.detection.DetectionConfig;
import com.cytalin.face.oliveappfaceverificationsdk.detection.DetectionOptions;

import com.cytalin.face.oliveappfaceverificationsdk.verification.VerificationListener;

import com.cytalin.face.oliveappfaceverificationsdk.liveness.FinishListener;
import com.cytalin.face.oliveappfaceverificationsdk.liveness.LivenessSdk;

import com.cytalin.face.oliveappfaceverificationsdk.auth.Credentials;
import com.cytalin.face.oliveappfaceverificationsdk.auth.UserSession;

import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cytalin.face.oliveappfaceverificationsdk.fragment.LivenessDetectionFragment;

import java.util.List;

public class AlignmentFaceActivity extends Activity implements VerificationListener, FinishListener {
    private static final String logTag = AlignmentFaceActivity.class.getSimpleName();

    /**
     * Incremented in onCreate and decremented only in finalize, so it drops when the garbage
     * collector finalizes an instance, not when the activity is destroyed.
     */
    private static int instanceCount = 0;// 活体检测Activity实例数
    /**
     * Static, so its value is shared across instances; onFinish wires the start button only while
     * it is false, and it is also passed to LivenessSdk.initialize.
     */
    private static boolean viewsInitialized = false;
    /**
     * Static, so it is shared by all instances: onResume clears it, either verification callback
     * sets it, and onStop reads it to decide whether to report failure.
     */
    private static boolean detectionFinished = false;// 活体检测是否已完成

    private ImageButton startButton;// 开始按钮
    private RelativeLayout startDetectionWrapper;// 开始活体检测绘制区域
    private RelativeLayout countdownLayout;// 倒计时控件
    private TextView startHintText;// 开始页面，右侧的提示语
    private Credentials credentials = new Credentials("YOUR_APP_ID", "YOUR_API_KEY");
    private UserSession userSession = new UserSession("test_uid_sample", credentials);
    /**
     * Handed to LivenessSdk.setFaceFound during setup.
     */
    private boolean faceFound = false;
    /**
     * Holds the SDK singleton from startLivenessDetection; onStop nulls it after release, which
     * makes the countdown's final step call finish instead of startDetection.
     */
    private LivenessSdk livenessSdk = null;//活体检测
    private LivenessDetectionFragment livenessFragment = null;//活体检测fragment

    private ImageView countdownImageView;// 倒计时图片

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        instanceCount++;

        // 隐藏顶部栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // requestWindowFeature must run before setContentView; Android throws if a window feature
        // is requested after content has been added.
        setContentView(R.layout.alignment_face_activity);

        // 开始活体检测
        startLivenessDetection(null, null);

        // These fields are assigned only after startLivenessDetection returns, which is why that
        // method looks up its views with findViewById directly.
        startDetectionWrapper = (RelativeLayout) findViewById(R.id.startDetectionWrapper);

        // 倒计时布局
        countdownLayout = (RelativeLayout) findViewById(R.id.countdown_layout);

        countdownImageView = (ImageView) findViewById(R.id.countdown_image_view);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Clears any finished state left by an earlier instance or visit, so a new stop without a
        // result counts as a failure.
        detectionFinished = false;
    }

    @Override
    protected void onStop() {
        super.onStop();

        // 隐藏摄像头预览框
        findViewById(R.id.livenessDetectionFragment).setVisibility(View.GONE);
        // 隐藏出错UI
        findViewById(R.id.failed_dection_rl).setVisibility(View.GONE);
        // 隐藏倒计时控件
        countdownLayout.setVisibility(View.GONE);
        // 隐藏开始页面
        startDetectionWrapper.setVisibility(View.GONE);

        // The fragment exists only once onFinish has created it; before that there is nothing to
        // detach, and release is skipped as well.
        if (LivenessSdk.getInstance() != null && livenessFragment != null) {
            LivenessSdk.getInstance().detachFragment(livenessFragment, this);
            LivenessSdk.getInstance().release();
            livenessSdk = null;
        }

        // 检测未完成就离开界面时，按失败返回
        if (!detectionFinished) {
            // Reached when the user leaves before a verification callback. After a success or
            // failure callback the flag is true, so the result those callbacks already set is not
            // overwritten.
            setResult(ZALivenessSDK.RESULT_LIVENESS_FAIL, new Intent());
            finish();
        }
    }

    @Override
    public void finalize() {
        // Runs only on garbage-collector finalization, so instanceCount can stay above the number
        // of live activities for an arbitrary time.
        instanceCount--;

    }

    @Override
    public void onFail(Exception e) {
        // SDK callbacks may arrive off the main thread; runOnUiThread runs the block at once when
        // already on the UI thread and otherwise posts it.
        runOnUiThread(new Runnable() {
            public void run() {

                Intent resultIntent = new Intent();
                String filedReason = "请检查网络，返回并重新尝试";
                resultIntent.putExtra(ZALivenessSDK.RESULT_FAIL_REASON, filedReason);
                setResult(ZALivenessSDK.RESULT_LIVENESS_FAIL, resultIntent);
                finish();
            }
        });
    }

    @Override
    public void onFinish() {

        // Invoked by the SDK once initialization completes; it may run more than once, and the
        // null check keeps the fragment from being added twice.
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        // 如果是第一次检测步骤，显示fragment，准备摄像头
        if (livenessFragment == null) {
            // The fragment is added with commitAllowingStateLoss so the transaction does not throw
            // if the activity state was already saved.
            livenessFragment = livenessSdk.createFragment(this);
            // 显示摄像头预览框
            fragmentTransaction.add(R.id.livenessDetectionFragment, livenessFragment, LivenessDetectionFragment.TAG);
            fragmentTransaction.commitAllowingStateLoss();
        }

        // 显示startDetectionWrapper
        startDetectionWrapper.setVisibility(View.VISIBLE);

        // 初始化UI控件,并注册控件监听器
        if (!viewsInitialized) {
            // The button and hint are looked up here rather than in onCreate, so these fields stay
            // null until the first onFinish.
            startButton = (ImageButton) findViewById(R.id.startActionImageButton);
            // 首次进入时右侧的提示语
            startHintText = (TextView) findViewById(R.id.startHintTextText);
            // 开始活体检测按钮点击事件监听器
            startButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    startButton.setBackground(getResources().getDrawable(
                            R.drawable.ready_hand_phone));
                    startHintText.setText("请将正脸置于取景框内");
                    countdownLayout.setVisibility(View.VISIBLE);
                    startDetectionWrapper.setVisibility(View.INVISIBLE);

                    // Created inside the click handler on the main thread, so all three runnables
                    // run on the UI thread, measured from the moment of the click.
                    Handler h = new Handler();
                    h.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            countdownImageView
                                    .setImageResource(R.drawable.cytalin_countdown_2);
                        }
                    }, 1000);
                    h.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            countdownImageView
                                    .setImageResource(R.drawable.cytalin_countdown_1);
                        }
                    }, 2000);
                    // At 3000 ms the countdown layout is hidden and detection starts; an exception
                    // is sent to onFail, which finishes with RESULT_LIVENESS_FAIL.
                    h.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            countdownLayout.setVisibility(View.GONE);
                            try {

                                if (livenessSdk != null) {
                                    livenessSdk.startDetection();
                                } else {
                                    finish();
                                }
                            } catch (Exception e) {
                                Log.e(logTag, e.getMessage(), e);
                                onFail(e);
                            }

                        }
                    }, 3000);
                }
            });
        }

    }

    @Override
    public void onVerificationFail(final FailReason failReason, float score, String description,
                                   List<byte[]> imgDataList, String token) {

        // Set before the UI work is posted so that an onStop triggered by finish sees the result
        // as delivered.
        detectionFinished = true;

        runOnUiThread(new Runnable() {
            public void run() {
                if (livenessFragment != null) {
                    livenessSdk.detachFragment(livenessFragment, AlignmentFaceActivity.this);
                }

                // 把失败原因返回到调用页面
                Intent resultIntent = new Intent();
                // The caller receives the enum's toString form under RESULT_FAIL_REASON.
                String filedReason = failReason.toString();
                resultIntent.putExtra(ZALivenessSDK.RESULT_FAIL_REASON, filedReason);
                setResult(ZALivenessSDK.RESULT_LIVENESS_FAIL, resultIntent);
                finish();
            }
        });

    }

    @Override
    public void onVerificationSuccess(float score, String description, final List<byte[]> imgDataList,
                                      String token, String data) {
        detectionFinished = true;

        runOnUiThread(new Runnable() {
            public void run() {
                if (livenessFragment != null) {
                    livenessSdk.detachFragment(livenessFragment, AlignmentFaceActivity.this);
                }

                // 把结果返回到调起界面
                Intent resultIntent = new Intent();
                // Requires imgDataList to hold at least one frame; only the first frame's bytes
                // are returned as the RESULT_LIVENESS_IMAGE extra.
                resultIntent.putExtra(ZALivenessSDK.RESULT_LIVENESS_IMAGE, imgDataList.get(0));
                setResult(ZALivenessSDK.RESULT_LIVENESS_SUCCESS, resultIntent);
                finish();
            }
        });
    }

    /**
     * 开始活体检测
     */
    private void startLivenessDetection(UserSession session, DetectionConfig config) {

        // 显示摄像头预览框
        findViewById(R.id.livenessDetectionFragment).setVisibility(View.VISIBLE);
        // 隐藏间距
        findViewById(R.id.start_distinguish_rl).setVisibility(View.GONE);
        Log.d("AlignmentActivity", "ZADEBUGlivenessDetection");
        // getInstance returns the shared SDK object; the listener and options set below apply to
        // it, not to this activity alone.
        livenessSdk = LivenessSdk.getInstance();

        livenessSdk.setVerificationListener(this);
        livenessSdk.setFaceFound(faceFound);

        int detectionType = 0;
        DetectionOptions detectionOptions = new DetectionOptions(detectionType);
        livenessSdk.setDetectionOptions(detectionOptions);

        // Exceptions from initialize go to onFail, so the caller gets RESULT_LIVENESS_FAIL with
        // the network hint instead of a crash.
        try {
            //初始化并开始活体检测
            livenessSdk.initialize(this, userSession, this, viewsInitialized);
        } catch (Exception e) {
            Log.e(logTag, e.getMessage(), e);
            onFail(e);
        }
    }
}
