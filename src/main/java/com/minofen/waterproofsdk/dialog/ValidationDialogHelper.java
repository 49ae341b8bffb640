/*
 * Shows two captcha dialogs, a slider puzzle and a word-pick puzzle, and reports each outcome
 * through a ResultCallback as a VerifyResult2. Each show method inflates a layout and wires its
 * slider or confirm button, a refresh button and a close button. The user's trace or click points
 * go to the verify URL, and the reply chooses a result code and a success or failure overlay.
 * Refresh asks the captcha URL for a new puzzle, and that reply either ends the dialog with a
 * device verdict or redraws the images in the same views. Shared helpers run the shake animation,
 * the overlays with their delayed resets and the image sizing.
 */
package com.minofen.waterproofsdk.dialog;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.minofen.waterproofsdk.R;
import com.minofen.waterproofsdk.api.ResultCallback;
import com.minofen.waterproofsdk.api.VerifyResult2;
import com.minofen.waterproofsdk.config.ApiConfig;
import com.minofen.waterproofsdk.config.CaptchaData;
import com.minofen.waterproofsdk.config.Session;
import com.minofen.waterproofsdk.customview.TouchSliderView;
import com.minofen.waterproofsdk.customview.WordPickView;
import com.minofen.waterproofsdk.listener.MessageListener;
import com.minofen.waterproofsdk.listener.PickListener;
import com.minofen.waterproofsdk.listener.Resettable;
import com.minofen.waterproofsdk.listener.SliderListener;
import com.minofen.waterproofsdk.network.ApiClient;
import com.minofen.waterproofsdk.network.DensityUtils;
import com.minofen.waterproofsdk.network.TokenGenerator;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds no state of its own beyond the static instance. Every view, dialog and callback reaches
 * the listeners through captured final locals, so one instance can drive several dialogs at once.
 */
public class ValidationDialogHelper {

    /**
     * Created eagerly when the class loads and handed out by getInstance.
     */
    private static ValidationDialogHelper instance = new ValidationDialogHelper();

    public static ValidationDialogHelper getInstance() {
        return instance;
    }

    // Result codes: 100 device passed, 101 device rejected, 102 captcha solved,
    // 103 captcha failed, 104 missing or invalid response.
    public void showSlideValidation(final Context context,
                                    BitmapDrawable bgBitmap,
                                    BitmapDrawable fgBitmap,
                                    final int vPosition,
                                    CaptchaData config,
                                    final ResultCallback callback) {
        // The caller supplies decoded images, the piece's vertical offset in the 346-pixel
        // reference height, and the text config. The dialog is shown only on the last line, after
        // every listener is attached.
        final View view = LayoutInflater.from(context).inflate(R.layout.dialog_slide_validation, null, false);
        final Dialog dialog = DialogHelper.showDialog(context, view, Gravity.CENTER, true, false);
        final ImageView bgImg = (ImageView) view.findViewById(R.id.img_bg);
        final ImageView fImg = (ImageView) view.findViewById(R.id.img);
        final TextView tipTv = (TextView) view.findViewById(R.id.tv_top_tips);
        final TextView supportTv = (TextView) view.findViewById(R.id.tv_tech_support);

        final View failView = view.findViewById(R.id.layout_validate_failed);
        final View successView = view.findViewById(R.id.layout_validate_success);
        final View loadingView = view.findViewById(R.id.layout_refresh_loading);

        // The first load uses the same sizing helper as refresh, so a fresh dialog and a refreshed
        // one lay out the piece the same way.
        setSlideImages(bgImg, fImg, tipTv, supportTv, bgBitmap, fgBitmap, vPosition, config);

        final TouchSliderView sliderView = (TouchSliderView) view.findViewById(R.id.slider_view);
        sliderView.setTips(config.buttHint);

        sliderView.setmListener(new SliderListener() {
            @Override
            public void onSlide(int progress) {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) fImg.getLayoutParams();
                // The piece starts 9 dp from the left, and the slider's progress is added in
                // pixels. For example, on a screen where 9 dp is 27 px, a progress of 120 gives a
                // left margin of 147 px.
                lp.leftMargin = DensityUtils.dipToPx(context, 9) + progress;//朝右边偏移
                fImg.setLayoutParams(lp);
            }

            @Override
            public void onSlideEnd(List<Point> points, List<Long> timeList) {
                // When offline, nothing is uploaded and the callback is not called. The dialog
                // shakes and shows the network-timeout overlay, which resets the slider after 1.5
                // s.
                if (!DensityUtils.isNetworkAvailable(context)) {
                    shakeContent(view);
                    showValidateFailed(failView, sliderView);
                    return;
                }

                // Sample at most about 100 trace points, always keeping the last one
                JSONArray data = new JSONArray();
                // The loop stops before the last index, so the block below adds the final point
                // exactly once. Each entry is [x, y, time]. With 250 points the step is 3, so
                // indexes 0, 3, …, 246 give 83 entries plus the last. With 50 points the step is
                // 1, and all 50 are kept.
                int step = points.size() / 100 + 1;
                try {
                    for (int i = 0; i < points.size() - 1; i += step) {
                        JSONArray obj = new JSONArray();
                        obj.put(points.get(i).x);
                        obj.put(points.get(i).y);
                        obj.put(timeList.get(i));
                        data.put(obj);
                    }
                    // If the trace is empty, get(-1) throws and the empty catch swallows it, so an
                    // empty array is still uploaded.
                    JSONArray obj = new JSONArray();
                    obj.put(points.get(points.size() - 1).x);
                    obj.put(points.get(points.size() - 1).y);
                    obj.put(timeList.get(points.size() - 1));
                    data.put(obj);
                } catch (Exception e) {
                }

                // An empty reply ends the dialog at once with code 104, carrying the last
                // generated token and the device id.
                ApiClient.getWithParams(ApiConfig.verifyUrl, ApiClient.buildUploadParams(context, data), new MessageListener() {
                    @Override
                    public void onMessage(String message) {
                        VerifyResult2 result = new VerifyResult2();
                        if (TextUtils.isEmpty(message)) {
                            result.code = 104;
                            result.token = TokenGenerator.getInstance().getLastToken();
                            result.did = DensityUtils.getDid(context);
                            callback.onResult(result);
                            dialog.dismiss();
                            return;
                        }
                        try {
                            JSONObject obj = ApiClient.parseJsonObject(message);
                            // On success the token and device id are attached, and the callback is
                            // delayed until the success overlay has shown. On failure, code 103
                            // carries no token or device id and is delivered at once. The dialog
                            // then stays open for another try unless the server signals rate
                            // limiting.
                            if (obj.getBoolean("result")) {
                                result.code = 102;
                                result.token = TokenGenerator.getInstance().getLastToken();
                                result.did = DensityUtils.getDid(context);
                                showSuccess(successView, dialog, config.sliderSuccess, callback, result);
                            } else {
                                result.code = 103;
                                callback.onResult(result);
                                // Code 429 shows the too-many-attempts text without a shake. The
                                // dialog then closes after 1 s with a toast. Any other failure
                                // shakes and resets the slider after 1.5 s.
                                if (obj.getInt("code") == 429) {
                                    showFailure(context, failView, sliderView, dialog, true, ApiConfig.tooManyAttemptsTip);
                                } else {
                                    shakeContent(view);
                                    showFailure(context, failView, sliderView, dialog, false, config.sliderFail);
                                }
                            }
                        } catch (Exception e) {
                            // A reply that is not JSON or lacks the "result" key lands here as
                            // code 104 and closes the dialog.
                            result.code = 104;
                            result.token = TokenGenerator.getInstance().getLastToken();
                            result.did = DensityUtils.getDid(context);
                            callback.onResult(result);
                            dialog.dismiss();
                        }
                    }
                });
            }
        });

        // Refresh reuses every view of this dialog, so the same listeners keep working on the new
        // puzzle.
        view.findViewById(R.id.img_refresh).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (!DensityUtils.isNetworkAvailable(context)) {
                    shakeContent(view);
                    showValidateFailed(failView, sliderView);
                } else {
                    loadSlideValidation(context, loadingView, failView, sliderView, bgImg, fImg, dialog, callback, tipTv, supportTv, config);
                }
            }
        });

        view.findViewById(R.id.img_dismiss).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Shows the loading overlay and hides it when any reply arrives. The branch order matters: the
     * null checks come first, then the device verdicts, and imageParams is checked before its
     * fields are read.
     */
    private void loadSlideValidation(final Context context, final View loadingView, final View failView,
                                     final TouchSliderView sliderView, final ImageView bgImg, final ImageView fImg,
                                     final Dialog dialog, final ResultCallback callback, final TextView tipTv,
                                     final TextView supportTv, final CaptchaData config) {
        loadingView.setVisibility(View.VISIBLE);
        ((TextView) loadingView.findViewById(R.id.tv_loading)).setText(ApiConfig.loadingTip);
        ApiClient.getWithParams(ApiConfig.captchaUrl, ApiClient.buildAltRequestParams(context), new MessageListener() {
            @Override
            public void onMessage(String message) {
                loadingView.setVisibility(View.GONE);
                // The 429 check runs before session parsing, so a rate-limited reply gets the
                // too-many-attempts overlay instead of a 104 result.
                int code = ApiClient.parseCode(message);
                if (code == 429) {
                    showFailure(context, failView, sliderView, dialog, true, ApiConfig.tooManyAttemptsTip);
                    return;
                }
                Session session = ApiClient.parseVerifyResult(message);
                VerifyResult2 result = new VerifyResult2();
                if (session == null || session.device == null) {
                    result.code = 104;
                    result.token = TokenGenerator.getInstance().getLastToken();
                    result.did = DensityUtils.getDid(context);
                    callback.onResult(result);
                    dialog.dismiss();
                } else if ("pass".equals(session.device.result)) {
                    result.code = 100;
                    result.token = TokenGenerator.getInstance().getLastToken();
                    result.did = DensityUtils.getDid(context);
                    callback.onResult(result);
                    dialog.dismiss();
                } else if ("reject".equals(session.device.result)) {
                    result.code = 101;
                    result.token = TokenGenerator.getInstance().getLastToken();
                    result.did = DensityUtils.getDid(context);
                    callback.onResult(result);
                    dialog.dismiss();
                } else if (session.device.imageParams == null) {
                    result.code = 104;
                    result.token = TokenGenerator.getInstance().getLastToken();
                    result.did = DensityUtils.getDid(context);
                    callback.onResult(result);
                    dialog.dismiss();
                } else if ("review".equals(session.device.result) && session.device.type == 1) {
                    // type 1: slide captcha
                    // the first picture is the background (bimg), the second the front one (fimg)
                    String bgBase64 = session.device.imageParams.bimg;
                    String fgBase64 = session.device.imageParams.fimg;
                    byte[] bytes1 = Base64.decode(bgBase64, Base64.DEFAULT);
                    byte[] bytes2 = Base64.decode(fgBase64, Base64.DEFAULT);

                    // num is the piece's top offset in the 346-pixel reference height.
                    // setSlideImages scales it to the real view.
                    int vPosition = session.device.imageParams.num;

                    Bitmap bgBit = NBSBitmapFactoryInstrumentation.decodeByteArray(bytes1, 0, bytes1.length);
                    Bitmap fgBit = NBSBitmapFactoryInstrumentation.decodeByteArray(bytes2, 0, bytes2.length);
                    BitmapDrawable bgBitmap = new BitmapDrawable(context.getResources(), bgBit);
                    BitmapDrawable fgBitmap = new BitmapDrawable(context.getResources(), fgBit);
                    setSlideImages(bgImg, fImg, tipTv, supportTv, bgBitmap, fgBitmap, vPosition, config);
                    // Puts the slider back at its start for the new images.
                    sliderView.reset();
                }
            }
        });
    }

    /**
     * fBitmap fills the upper image. The raw bBtyes and vPosition go to the pick view, which draws
     * and records the clickable picture.
     */
    public void showWordValidation(final Context context,
                                   final int vPosition,
                                   BitmapDrawable fBitmap,
                                   byte[] bBtyes,
                                   final ResultCallback callback,
                                   final CaptchaData config) {
        final View view = LayoutInflater.from(context).inflate(R.layout.dialog_word_choose_validation, null, false);
        final Dialog dialog = DialogHelper.showDialog(context, view, Gravity.CENTER, true, false);

        final ImageView fImg = (ImageView) view.findViewById(R.id.fimg);
        final WordPickView pickView = (WordPickView) view.findViewById(R.id.pick_view);

        final View failView = view.findViewById(R.id.layout_validate_failed);
        final View successView = view.findViewById(R.id.layout_validate_success);
        final View loadingView = view.findViewById(R.id.layout_refresh_loading);

        final TextView tipTv = (TextView) view.findViewById(R.id.tv_choose_tips);
        final TextView supportTv = (TextView) view.findViewById(R.id.tv_support);

        setWordImages(fImg, pickView, vPosition, fBitmap, bBtyes, tipTv, supportTv, config);

        view.findViewById(R.id.img_dismiss).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        final TextView confirmTv = (TextView) view.findViewById(R.id.tv_confirm);
        // Confirm starts disabled, and only the pick view's listener turns it on when it reports a
        // valid selection.
        setButtonEnabled(context, confirmTv, false);
        pickView.setListener(new PickListener() {
            @Override
            public void onPickChanged(boolean isValid) {
                // After a failure, the first pick change hides the overlay and resets the picks,
                // so the new attempt starts clean before the delayed reset in showFailure would
                // run.
                if (failView.getVisibility() == View.VISIBLE) {
                    failView.setVisibility(View.GONE);
                    pickView.reset();
                }
                setButtonEnabled(context, confirmTv, isValid);
            }
        });
        confirmTv.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (!DensityUtils.isNetworkAvailable(context)) {
                    shakeContent(view);
                    showValidateFailed(failView, pickView);
                    setButtonEnabled(context, confirmTv, false);
                } else {
                    // Clickability is dropped before the request so repeat taps cannot send it
                    // twice. If getClickPointData returns null, nothing is sent, and the button
                    // stays unclickable until the next pick change.
                    confirmTv.setClickable(false);
                    JSONArray data = pickView.getClickPointData();
                    if (data == null) {
                        return;
                    }
                    ApiClient.getWithParams(ApiConfig.verifyUrl, ApiClient.buildUploadParams(context, data), new MessageListener() {
                        @Override
                        public void onMessage(String message) {
                            VerifyResult2 result = new VerifyResult2();
                            if (TextUtils.isEmpty(message)) {
                                result.code = 104;
                                result.token = TokenGenerator.getInstance().getLastToken();
                                result.did = DensityUtils.getDid(context);
                                callback.onResult(result);
                                dialog.dismiss();
                                return;
                            }
                            try {
                                JSONObject obj = ApiClient.parseJsonObject(message);
                                if (obj.getBoolean("result")) {
                                    result.code = 102;
                                    result.token = TokenGenerator.getInstance().getLastToken();
                                    result.did = DensityUtils.getDid(context);
                                    // As in the slider flow, success delivers the callback after
                                    // the overlay. Failure delivers code 103 at once, then
                                    // disables confirm until new picks are made.
                                    showSuccess(successView, dialog, config.clickSuccess, callback, result);
                                } else {
                                    result.code = 103;
                                    callback.onResult(result);
                                    if (obj.getInt("code") == 429) {
                                        showFailure(context, failView, pickView, dialog, true, ApiConfig.tooManyAttemptsTip);
                                    } else {
                                        shakeContent(view);
                                        showFailure(context, failView, pickView, dialog, false, config.clickFail);
                                    }
                                    setButtonEnabled(context, confirmTv, false);
                                }
                            } catch (Exception e) {
                                result.code = 104;
                                result.token = TokenGenerator.getInstance().getLastToken();
                                result.did = DensityUtils.getDid(context);
                                callback.onResult(result);
                                dialog.dismiss();
                            }
                        }
                    });
                }
            }
        });

        view.findViewById(R.id.img_refresh).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Confirm is disabled before any refresh, because a new picture makes the earlier
                // picks meaningless.
                setButtonEnabled(context, confirmTv, false);
                if (!DensityUtils.isNetworkAvailable(context)) {
                    shakeContent(view);
                    showValidateFailed(failView, pickView);
                    setButtonEnabled(context, confirmTv, false);
                } else {
                    loadWordValidation(context, loadingView, failView, fImg, pickView, dialog, callback, tipTv, supportTv, config);
                }
            }
        });

        dialog.show();
    }

    /**
     * Mirrors loadSlideValidation, with the same verdict and 104 branches, but redraws only on a
     * "review" reply of type 2.
     */
    private void loadWordValidation(final Context context, final View loadingView, final View failView,
                                    final ImageView fImg, final WordPickView pickView,
                                    final Dialog dialog, final ResultCallback callback,
                                    final TextView tipTv, final TextView supportTv, final CaptchaData config) {
        loadingView.setVisibility(View.VISIBLE);
        ((TextView) loadingView.findViewById(R.id.tv_loading)).setText(ApiConfig.loadingTip);
        ApiClient.getWithParams(ApiConfig.captchaUrl, ApiClient.buildAltRequestParams(context), new MessageListener() {
            @Override
            public void onMessage(String message) {
                loadingView.setVisibility(View.GONE);
                int code = ApiClient.parseCode(message);
                if (code == 429) {
                    showFailure(context, failView, pickView, dialog, true, ApiConfig.tooManyAttemptsTip);
                    return;
                }
                Session session = ApiClient.parseVerifyResult(message);
                VerifyResult2 result = new VerifyResult2();
                if (session == null || session.device == null) {
                    result.code = 104;
                    result.token = TokenGenerator.getInstance().getLastToken();
                    result.did = DensityUtils.getDid(context);
                    callback.onResult(result);
                    dialog.dismiss();
                } else if ("pass".equals(session.device.result)) {
                    result.code = 100;
                    result.token = TokenGenerator.getInstance().getLastToken();
                    result.did = DensityUtils.getDid(context);
                    callback.onResult(result);
                    dialog.dismiss();
                } else if ("reject".equals(session.device.result)) {
                    result.code = 101;
                    result.token = TokenGenerator.getInstance().getLastToken();
                    result.did = DensityUtils.getDid(context);
                    callback.onResult(result);
                    dialog.dismiss();
                } else if (session.device.imageParams == null) {
                    result.code = 104;
                    result.token = TokenGenerator.getInstance().getLastToken();
                    result.did = DensityUtils.getDid(context);
                    callback.onResult(result);
                    dialog.dismiss();
                } else if ("review".equals(session.device.result) && session.device.type == 2) {
                    // type 2: word pick captcha
                    // the first picture is the background (bimg), the second the front one (fimg)
                    String bgBase64 = session.device.imageParams.bimg;
                    String fgBase64 = session.device.imageParams.fimg;
                    int vPosition = session.device.imageParams.num;

                    byte[] bytes1 = Base64.decode(bgBase64, Base64.DEFAULT);
                    byte[] bytes2 = Base64.decode(fgBase64, Base64.DEFAULT);

                    // The fimg bytes become the bitmap for fImg. The undecoded bimg bytes go to
                    // the pick view, matching the argument order of showWordValidation.
                    Bitmap bgBit = NBSBitmapFactoryInstrumentation.decodeByteArray(bytes2, 0, bytes2.length);
                    BitmapDrawable bgBitmap = new BitmapDrawable(context.getResources(), bgBit);

                    setWordImages(fImg, pickView, vPosition, bgBitmap, bytes1, tipTv, supportTv, config);
                }
            }
        });
    }

    /**
     * Clickability and background always change together, so the green enabled or disabled look
     * matches whether taps are accepted.
     */
    private void setButtonEnabled(final Context context, final TextView confirmTv, boolean enabled) {
        confirmTv.setClickable(enabled);
        confirmTv.setBackground(context.getResources().getDrawable(enabled ? R.drawable.waterproof_rectangle_green_enable_corner_solid : R.drawable.waterproof_rectangle_green_disable_corner_solid));
    }

    private void shakeContent(final View view) {
        // Moves content_view through +10, −10 and +10 px of translationX in 150 ms. RESTART with
        // two repeats plays it three times, for 450 ms in all.
        ObjectAnimator captchaAnim = ObjectAnimator.ofFloat(view.findViewById(R.id.content_view), "translationX", 10, -10, 10);
        captchaAnim.setDuration(150);
        captchaAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        captchaAnim.setRepeatMode(ObjectAnimator.RESTART);
        captchaAnim.setRepeatCount(2);
        captchaAnim.start();
    }

    /**
     * The post runs on the view's UI thread after 1 s. The dialog is dismissed first and then the
     * callback, if present, receives the result with its token.
     */
    private void showSuccess(final View view, final Dialog dialog, final String content, final ResultCallback callback, final VerifyResult2 result) {
        view.setVisibility(View.VISIBLE);
        ((TextView) view.findViewById(R.id.tv_success)).setText(content);
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
                if (callback != null) {
                    callback.onResult(result);
                }
            }
        }, 1000);
    }

    /**
     * A rate limit waits 1000 ms and any other failure 1500 ms. The reset runs only if the overlay
     * is still visible, so a pick change that already hid and reset it is not repeated. Dismissal
     * and the toast need a non-null dialog, and the toast also a non-null context.
     */
    private void showFailure(final Context context, final View view, final Resettable resettable, final Dialog dialog, final boolean isRateLimit, String content) {
        view.setVisibility(View.VISIBLE);
        ((TextView) view.findViewById(R.id.tv_failed)).setText(content);
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (view.getVisibility() == View.VISIBLE) {
                    resettable.reset();
                    view.setVisibility(View.GONE);
                }
                if (dialog != null && isRateLimit) {
                    dialog.dismiss();
                    if (context != null) {
                        Toast toast = Toast.makeText(context, ApiConfig.tooManyAttemptsTip, Toast.LENGTH_SHORT);
                        toast.setText(ApiConfig.tooManyAttemptsTip);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                }
            }
        }, isRateLimit ? 1000 : 1500);
    }

    private void showValidateFailed(final View view, final Resettable resettable) {
        // Passing null context and dialog means a network failure never closes the dialog or shows
        // a toast. It only shows the timeout text and resets after 1.5 s.
        showFailure(null, view, resettable, null, false, ApiConfig.networkTimeoutTip);
    }

    /**
     * The sizing runs in a post because getWidth is still 0 before the first layout pass. The tip
     * texts are set in the same runnable.
     */
    private void setSlideImages(ImageView bgImg, ImageView fImg, final TextView tipTv,
                                final TextView supportTv, BitmapDrawable bgBitmap, BitmapDrawable fgBitmap,
                                final int vPosition, final CaptchaData config) {
        bgImg.setImageDrawable(bgBitmap);
        fImg.setImageDrawable(fgBitmap);

        bgImg.post(new Runnable() {
            @Override
            public void run() {
                tipTv.setText(config.topHint);
                supportTv.setText(config.cr);

                // Scale from the 600x346 reference background and its 128 px piece
                int bgWidth = bgImg.getWidth();
                // Keeps the 600:346 background ratio. For a 300 px wide view, the height is 300 *
                // 346 / 600 = 173 with integer division. The piece width is 173 * 128 / 346 = 64,
                // and its height is 300 * 128 / 600 = 64.
                int bgHeight = bgWidth * 346 / 600;

                int frontHeight = 128;
                int frontWidth = bgHeight * frontHeight / 346;

                RelativeLayout.LayoutParams params0 = (RelativeLayout.LayoutParams) bgImg.getLayoutParams();
                params0.height = bgHeight;

                RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) fImg.getLayoutParams();
                params1.height = bgWidth * frontHeight / 600;
                params1.width = frontWidth;
                // Scales the server offset into view pixels. For example, num 100 with a height of
                // 173 gives a top margin of 100 * 173 / 346 = 50.
                params1.topMargin = vPosition * bgHeight / 346;
                bgImg.requestLayout();
            }
        });
    }

    /**
     * Unlike the slide version, nothing here depends on measured sizes, so everything is set at
     * once. The tip gets a trailing colon.
     */
    private void setWordImages(final ImageView fImg, final WordPickView pickView,
                               final int vPosition, BitmapDrawable fBitmap, byte[] bBtyes,
                               final TextView tipTv, final TextView supportTv, final CaptchaData config) {
        fImg.setImageDrawable(fBitmap);
        pickView.loadImage(bBtyes, vPosition);

        tipTv.setText(config.topHint2 + ":");
        supportTv.setText(config.cr2);
    }
}
