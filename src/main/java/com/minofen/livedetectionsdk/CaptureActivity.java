/*
 * Captures a face photo with the front camera and returns it to the caller. initCamera selects the
 * front camera through extras on the activity's own Intent, starts PhotoModule and creates an
 * ActionDetector. Preview frames are delivered on a dedicated HandlerThread. From the tenth frame
 * on, each frame goes to the detector, whose listener callbacks update a seconds countdown. The
 * first onDetectionSuccess saves the image to app storage and finishes with RESULT_OK, the file
 * path and the face info. Detector errors, save failures and setup failures finish with
 * RESULT_FAIL and a message under EXTRA_FAIL_REASON.
 */
package com.minofen.livedetectionsdk;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;

import android.os.Handler;
import android.os.HandlerThread;
import android.view.Window;
import android.widget.TextView;

import com.cytalin.face.oliveappfaceverificationsdk.logging.Logger;

import com.cytalin.camerasdk.CameraManager;
import com.cytalin.camerasdk.PhotoModule;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import com.cytalin.face.oliveappfaceverificationsdk.action.ActionDetector;
import com.cytalin.face.oliveappfaceverificationsdk.action.DetectionListener;

import com.cytalin.face.oliveappfaceverificationsdk.face.DetectionErrors;
import com.cytalin.face.oliveappfaceverificationsdk.face.FaceInfo;

public class CaptureActivity extends Activity implements
		CameraManager.CameraPreviewDataCallback, DetectionListener {
	static {
		// Loaded once when the class is initialized, before any instance's onCreate runs.
		System.loadLibrary("actiondetector");
	}

	public static final String EXTRA_FAIL_REASON = "failReason";
	public static final String EXTRA_BEST_FRAME_INFO = "bestFrameInfo";
	public static final String EXTRA_BEST_FRAME_DATA = "bestFrameData";

	/**
	 * These codes belong to this activity: RESULT_OK here is 1, not Activity.RESULT_OK (-1), while
	 * RESULT_CANCEL matches Activity.RESULT_CANCELED (0).
	 */
	public static final int REQUEST_CODE = 1;
	public static final int RESULT_CANCEL = 0;
	public static final int RESULT_OK = 1;
	public static final int RESULT_FAIL = 2;
	private static final String logTag = "CaptureActivity";
	private static final int modeNone = 0;
	private static final int modeActive = 1;

	private PhotoModule photoModule;
	private HandlerThread cameraThread;
	private Handler cameraHandler;
	private Handler mainHandler;
	private TextView timeLeftText;
	private TextView hintText;
	/**
	 * Guards onDetectionSuccess so that only its first call saves an image and sets a result.
	 */
	private boolean resultSubmitted = false;
	private int previewState;
	private FaceInfo bestFaceInfo;
	private int retryCount = 0;
	private long lastFrameTime;
	private long firstFrameTime = 0;
	private int frameCount = 0;
	/**
	 * Starts at 10. It sets the detector timeout (10 × 1000 = 10000 ms) and then tracks the whole
	 * seconds left reported by onFrameDetected.
	 */
	private int timeLeftSeconds = 10;
	/**
	 * Counts every preview frame delivered; it decides both when to skip frames and when detection
	 * starts.
	 */
	private int previewFrameCount = 0;
	private ActionDetector detector;
	private final int defaultTimeout = 10;
	/**
	 * Set in onStop, so a later onResume finishes the activity with RESULT_CANCEL instead of
	 * restarting the camera.
	 */
	private boolean stopped = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_capture);

		timeLeftText = (TextView) findViewById(R.id.timeLeftTextView);
		timeLeftText.setText(timeLeftSeconds + "");
		hintText = (TextView) findViewById(R.id.hintTextView);
		bestFaceInfo = new FaceInfo();
		// A frameIndex of -1 marks that no detected frame has been stored yet.
		bestFaceInfo.frameIndex = -1;

		initCamera();

		previewState = modeNone;
		previewFrameCount = 0;
	}

	private void initCamera() {
		photoModule = new PhotoModule();

		// use front camera
		Camera.CameraInfo info = new Camera.CameraInfo();
		// Each front camera found overwrites the extras, so with several front cameras the highest
		// index wins; with none, the extras are left unset.
		for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
			Camera.getCameraInfo(i, info);
			if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
				getIntent().putExtra("android.intent.extras.CAMERA_FACING", i);

				getIntent().putExtra("max-preview-width", 1280);
				getIntent().putExtra("target-preview-ratio", 4.f / 3.f);
			}
		}

		// The extras above are written to getIntent() before init receives this activity, so they
		// are already in place when PhotoModule starts.
		photoModule.init(this, findViewById(R.id.cameraPreviewView));
		photoModule.setPlaneMode(false, false);
		photoModule.onStart();

		// Preview callbacks run on this thread's looper, which keeps frame processing off the main
		// thread; onDestroy quits it.
		cameraThread = new HandlerThread("CameraPreviewHandler");
		cameraThread.start();

		cameraHandler = new Handler(cameraThread.getLooper());
		mainHandler = new Handler();
		try {
			// The detector receives the main-thread handler; if its constructor throws
			// IOException, the activity finishes at once with RESULT_FAIL.
			detector = new ActionDetector(this, mainHandler);
			detector.setListener(this);
			detector.setTimeout((long) (timeLeftSeconds * 1000));
		} catch (IOException e) {
			Logger.error(logTag, e.getMessage(), e);
			finishWithFailure(e.getMessage());
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		setResult(RESULT_CANCEL);
		finish();
	}

	@Override
	protected void onResume() {
		Logger.info(logTag, "[START] onResume");

		super.onResume();
		if (stopped) {
			setResult(RESULT_CANCEL);
			finish();
		}
		if (photoModule != null) {
			photoModule.onResume();
		}
		try {
			// Frames are delivered on cameraHandler, so onPreviewFrame runs on the camera thread;
			// a NullPointerException here is logged, not thrown.
			photoModule.setPreviewDataCallback(this, cameraHandler);
		} catch (NullPointerException e) {
			Logger.error(logTag, "PhotoModule set callback failed.", e);
		}

		Logger.info(logTag, "[END] onResume");
	}

	@Override
	protected void onPause() {
		Logger.info(logTag, "[START] onPause");

		super.onPause();
		if (photoModule != null) {
			photoModule.onPause();
		}

		Logger.info(logTag, "[END] onPause");
	}

	@Override
	protected void onStop() {
		Logger.info(logTag, "[START] onStop");

		super.onStop();
		try {
			if (photoModule != null) {
				photoModule.onStop();
			}
		} catch (Exception e) {
			Logger.error(logTag, "Camera Module Stop Error.", e);
		}
		// Makes a return to this activity after it was fully hidden end it as cancelled.
		stopped = true;

		Logger.info(logTag, "[END] onStop");
	}

	@Override
	protected void onDestroy() {
		Logger.info(logTag, "[START] onDestory");

		super.onDestroy();
		if (cameraThread != null) {
			// Quitting the looper ends the camera thread; the handlers are nulled because they can
			// no longer deliver messages.
			cameraThread.getLooper().quit();
			cameraThread = null;
			cameraHandler = null;
		}
		mainHandler = null;
		if (detector != null) {
			detector.release();
		}

		Logger.info(logTag, "[END] onDestory");
	}

	@Override
	public void onDetectionFailed(int failedType) {
		Logger.debug(logTag, "Detection Failed: " + failedType);

		finishWithFailure(DetectionErrors.describe(failedType));
	}

	private void finishWithFailure(String message) {
		// The reason is added to the activity's own Intent, which is then returned to the caller
		// as result data.
		Intent result = getIntent();
		result.putExtra(EXTRA_FAIL_REASON, message);
		setResult(RESULT_FAIL, result);
		finish();
	}

	private void resetFrameCount() {
		frameCount = 0;
	}

	private double currentFps() {
		// Frames per second over the span from the first to the last counted frame; for example,
		// 30 frames across 1500 ms give 30 × 1000 / 1500 = 20.
		return (frameCount == 0) ? 0 : ((double) frameCount * 1000 / (double) (lastFrameTime - firstFrameTime));
	}

	@Override
	public void onDetectionSuccess(FaceInfo result) {
		if (!resultSubmitted) {// only call once

			resetFrameCount();

			String imagePath = "";
			// Set before the save so that a later success callback is ignored even when saving
			// fails.
			resultSubmitted = true;
			// If saving throws, a failure result is sent instead.
			try {
				imagePath = saveImage(result.imageData);
			} catch (IOException e) {
				Logger.error(logTag, "Save image failed.", e);
				finishWithFailure(e.getMessage());
				return;
			}

			// Only a successfully saved result replaces the sentinel from onCreate.
			bestFaceInfo = result;

			Intent data = getIntent();
			data.putExtra(EXTRA_BEST_FRAME_INFO, bestFaceInfo.toString());
			data.putExtra(EXTRA_BEST_FRAME_DATA, imagePath);
			setResult(RESULT_OK, data);
			finish();
		}

	}

	@Override
	public void onFrameDetected(long timeoutMilliSecond, FaceInfo result) {

		long curTime = System.currentTimeMillis();
		if (frameCount == 0) {
			firstFrameTime = curTime;
		}
		lastFrameTime = curTime;
		frameCount++;
		// Integer division truncates, so 7400 ms left shows 7, and the label is only rewritten
		// when that whole-second value changes.
		int currentTimeLeft = (int) (timeoutMilliSecond / 1000);
		if (currentTimeLeft != timeLeftSeconds) {
			timeLeftText.setText(currentTimeLeft + "");
			timeLeftSeconds = currentTimeLeft;
		}
	}

	@Override
	public void onPreviewFrame(byte[] frame, CameraManager.CameraProxy proxy, int number) {
		++previewFrameCount;
		// Frames 1–9 are dropped. Frame 10 starts detection and is itself processed, and every
		// later frame is processed too.
		if (previewFrameCount < 10) {
			// skip the first preview frames
			return;
		}
		if (previewFrameCount == 10) {
			detector.startDetection(100);
		}

		// The size is read from the camera parameters on each frame, because processFrame needs
		// the width and height of the raw buffer.
		Camera.Size size = proxy.getParameters().getPreviewSize();
		int width = size.width;
		int height = size.height;

		Logger.debug(logTag, "size " + width + "x" + height);
		detector.processFrame(frame, width, height);

	}

	private String saveImage(byte[] image) throws IOException {
		// Files go under the app's private files directory in an appdata folder, which is created
		// when it is missing.
		String filePath = getFilesDir().getAbsolutePath() + File.separator
				+ "appdata" + File.separator;
		Logger.debug(logTag, "imagesize" + image.length);
		File dir = new File(filePath);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		// The file name is fixed, so each successful capture overwrites the previous image.
		String fileName = filePath + "detect_face_login_by_face.jpg";
		File imageFile = new File(fileName);
		BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(imageFile));
		try {
			out.write(image);
			out.flush();
		} finally {
			// The stream is closed even when write or flush throws; the IOException still reaches
			// the caller.
			out.close();
		}
		return fileName;

	}

}
