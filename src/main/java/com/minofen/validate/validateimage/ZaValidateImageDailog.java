/*
 * Shows a click-in-order image captcha as a dialog and reports the outcome through a string
 * callback. recaptcha fetches a challenge from the recaptcha URL, storing the required click count
 * in num and drawing the main and description images. Each touch on the main image draws a marker
 * and records the click as a fraction of the image size. When the count reaches num, antibot sends
 * the points to the antibot URL: a pass dismisses the dialog and reports "true", while a wrong
 * order loads a new challenge after one second. Clicks, markers and the counter are shared state,
 * cleared by each successful reply and by a failed antibot request.
 */
package com.minofen.validate.validateimage;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minofen.validate.R;
import com.minofen.validate.ZaValidate;
import com.minofen.validate.network.ZaUrl;
import com.minofen.validate.network.ZaValidateStringRequest;
import com.minofen.validate.utils.ImageUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZaValidateImageDailog extends Dialog implements View.OnClickListener {
	private Context context;
	/**
	 * Number of clicks the current challenge expects, set by setNumData or from slider_params.num;
	 * while it is zero no marker is drawn and nothing is submitted.
	 */
	private int num;
	private RelativeLayout image_layout;
	private ImageView image;
	private ImageView cancel_btn;
	private ImageView refresh_btn;
	private ImageView desc_img;
	private TextView fail_txt;
	/**
	 * Receives "true" on a pass and "false" on cancel, a failed antibot request or an unreadable
	 * antibot reply, so it must be set before any of those happen.
	 */
	ZaValidateImageCalBack eatCalBack;
	/**
	 * Shared dialog for getInstance; closeDialog clears it so the next getInstance builds a new
	 * dialog.
	 */
	private static ZaValidateImageDailog insitance;
	/**
	 * Formats click fractions to two decimals, e.g. 0.4567 becomes "0.46".
	 */
	DecimalFormat df = new DecimalFormat("0.00");
	/**
	 * Markers added by setLayout, kept so that replies can remove them from image_layout.
	 */
	private List<View> overImages = new ArrayList<View>();
	/**
	 * One pair of formatted x and y fractions per click, in click order.
	 */
	private List<List<Object>> pointList = new ArrayList<List<Object>>();
	private int tryTimes = 0;//记录尝试次数
	private long startMouseMoveDate = 0;

	protected ZaValidateImageDailog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}


	/**
	 * Sends the clicked points d to the antibot URL, together with the device id, token and s from
	 * ZaValidate and slider set to 2. Each reply clears the clicks and markers first, so the next
	 * attempt starts empty.
	 */
	private void antibot(String d) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("callback", "android");
		map.put("did", ZaValidate.getDid());
		map.put("token", ZaValidate.getToken());
		map.put("s", ZaValidate.getS());
		map.put("slider", 2);
		map.put("d", d);
		map.put("dt","");

		new ZaValidateStringRequest() {
			@Override
			public void onSuccess(String result, int responseCode) {
				pointList.clear();
				tryTimes = 0;
				for(int i=0;i<overImages.size();i++){
					image_layout.removeView(overImages.get(i));
				}
				// The reply is wrapped as android(...) because callback is "android"; this keeps
				// the text after "android(" (8 chars) up to the last ')'. A body without the
				// wrapper is parsed as it is.
				int start = result.indexOf("android(");
				int end = result.lastIndexOf(")");
				String json = (start >= 0 && end > start) ? result.substring(start + 8, end) : result;
				try {
					JSONObject obj = new JSONObject(json);
					String code = obj.getString("code");
					if ("0".equals(code)) {
						String callback = obj.getString("result");
						// A result of "true" means the clicks matched; anything else shows the
						// order hint and loads a new challenge after one second, leaving the
						// dialog open.
						if ("true".equals(callback)) {
							ZaValidateImageDailog.this.dismiss();
							eatCalBack.callBack(callback);
						} else {
							fail_txt.setVisibility(View.VISIBLE);
							fail_txt.setText("点击有误，请按顺序点击~!");
							new Handler().postDelayed(new Runnable() {
								public void run() {
									recaptcha();
								}
							}, 1000);
						}
					} else {
						fail_txt.setVisibility(View.VISIBLE);
						fail_txt.setText("服务器异常,请刷新重试~!");
					}

				} catch (JSONException e) {
					e.printStackTrace();
					eatCalBack.callBack("false");
				}

			}

			@Override
			public void onFail(Exception e, int method) {
				pointList.clear();
				tryTimes = 0;
				for(int i=0;i<overImages.size();i++){
					image_layout.removeView(overImages.get(i));
				}
				ZaValidateImageDailog.this.dismiss();
				eatCalBack.callBack("false");
			}
		}.analyze(context, ZaUrl.getAntibotURL(), map);
	}

	/**
	 * Lazily builds one shared dialog with double-checked locking; later contexts are ignored
	 * until closeDialog resets the instance.
	 */
	public static ZaValidateImageDailog getInstance(Context context) {
		if (null == insitance) {
			synchronized (ZaValidateImageDailog.class) {
				if (null == insitance) {
					insitance = new ZaValidateImageDailog(context);
				}
			}
		}
		return insitance;
	}

	public ZaValidateImageDailog(Context context) {
		super(context);
		this.context = context;
	}

	public ZaValidateImageDailog(Context context, int themeResId) {
		super(context, themeResId);
		this.context = context;
	}

	/**
	 * Binds views from the layout set in onCreate, so it must run after setContentView.
	 */
	private void initUI() {
		image_layout = (RelativeLayout) findViewById(R.id.image_layout);
		image = (ImageView) findViewById(R.id.image);
		desc_img = (ImageView) findViewById(R.id.desc_img);
		fail_txt = (TextView) findViewById(R.id.fail_txt);
		cancel_btn = (ImageView) findViewById(R.id.cancel_btn);
		refresh_btn = (ImageView) findViewById(R.id.refresh_btn);

		cancel_btn.setOnClickListener(this);
		refresh_btn.setOnClickListener(this);
		image.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				// Only ACTION_DOWN counts as a click; returning false leaves further handling of
				// the event to the view.
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						// The marker is drawn before tryTimes is incremented, so setLayout's
						// tryTimes < num check lets exactly num markers through.
						setLayout((int) event.getX(), (int) event.getY());
						tryTimes++;
						List<Object> pointdata = new ArrayList<Object>();
						// Positions are stored relative to the view size, e.g. x 270 on a 600 px
						// wide view gives "0.45".
						pointdata.add(df.format((float) event.getX() / image.getWidth()));
						pointdata.add(df.format((float) event.getY() / image.getHeight()));
						pointList.add(pointdata);

						// Submission happens only on the click that makes the count equal num;
						// extra clicks before the reply push it past num and send nothing.
						if (tryTimes == num) {
							try {

								JSONArray jsonArray = new JSONArray();
								for(int i=0;i<pointList.size();i++){
									jsonArray.put(i, pointList.get(i));
								}
								// Every double quote is stripped from the serialized array before
								// it is sent as d.
								antibot(jsonArray.toString().replace("\"", ""));


							} catch (JSONException e) {
								e.printStackTrace();
							}


						}


						break;
				}
				return false;
			}
		});

	}


	/**
	 * Requests a new challenge with the same device id, token and s but without slider or d; the
	 * reply carries the click count and both images.
	 */
	private void recaptcha() {

		Map<String, Object> map = new HashMap<String, Object>();
		map.put("callback", "android");
		map.put("did", ZaValidate.getDid());
		map.put("token", ZaValidate.getToken());
		map.put("s", ZaValidate.getS());

		new ZaValidateStringRequest() {
			@Override
			public void onSuccess(String result, int responseCode) {
				pointList.clear();
				tryTimes = 0;
				for(int i=0;i<overImages.size();i++){
					image_layout.removeView(overImages.get(i));
				}
				int start = result.indexOf("android(");
				int end = result.lastIndexOf(")");
				String json = (start >= 0 && end > start) ? result.substring(start + 8, end) : result;
				try {
					JSONObject obj = new JSONObject(json);
					String code = obj.getString("code");
					// Both code "0" and result "true" are needed before num and the images are
					// replaced; otherwise the old challenge stays with a message, and code 429
					// means refreshes came too fast.
					if ("0".equals(code) && "true".equals(obj.getString("result"))) {
						fail_txt.setVisibility(View.GONE);
						JSONObject sliderParams = obj.getJSONObject("slider_params");
						num = sliderParams.getInt("num");
						// ImageUtils.stringtoBitmap decodes img into the main image and desc_img
						// into the description image.
						setImageData(sliderParams.getString("img"), sliderParams.getString("desc_img"));
					} else {
						fail_txt.setVisibility(View.VISIBLE);
						if("429".equals(obj.getString("code"))){
							fail_txt.setText("图片刷新太快,请休息一下!");
						}else{
							fail_txt.setText("图片刷新失败,请刷新重试!");
						}

					}
				} catch (JSONException e) {
					e.printStackTrace();
					fail_txt.setVisibility(View.VISIBLE);
					fail_txt.setText("数据异常,请刷新重试!");
				}

			}

			@Override
			public void onFail(Exception e, int method) {
				fail_txt.setVisibility(View.VISIBLE);
				fail_txt.setText("图片刷新失败,请刷新重试!");
			}
		}.analyze(context, ZaUrl.getRecaptchaURL(), map);
	}

	/**
	 * Dismisses only while a shared instance exists, then drops it so that getInstance creates a
	 * fresh dialog.
	 */
	public void closeDialog() {
		if (null != insitance) {
			this.dismiss();
		}
		insitance = null;
	}

	@Override
	public void onClick(View view) {
		// Cancel closes the dialog and reports "false"; refresh loads a new challenge without
		// reporting anything.
		if (view.getId() == R.id.cancel_btn) {
			dismiss();
			eatCalBack.callBack("false");
		} else if (view.getId() == R.id.refresh_btn) {
			recaptcha();
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.za_validate_image_layout);

		// 设置Dialog的宽度铺满屏幕
		Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams lp = this.getWindow().getAttributes();
		lp.width = display.getWidth(); // 设置宽度
		this.getWindow().setAttributes(lp);
		// A touch outside the dialog does not dismiss it.
		this.setCanceledOnTouchOutside(false);

		initUI();
	}

	public void setImageCalBack(ZaValidateImageCalBack eatCalBack) {
		this.eatCalBack = eatCalBack;
	}

	/**
	 * Needs initUI to have run first, since it writes into the bound image views.
	 */
	public void setImageData(String image, String desc_img) {
		this.image.setImageBitmap(ImageUtils.stringtoBitmap(image));
		this.desc_img.setImageBitmap(ImageUtils.stringtoBitmap(desc_img));
	}

	/**
	 * Centres a circle marker on the touch point by setting its top-left margins to the point
	 * minus half the measured width; for a 40 px marker at (200, 150) the margins are (180, 130).
	 */
	public void setLayout(int x, int y) {
		if (tryTimes < num) {
			View view = LayoutInflater.from(context).inflate(R.layout.zavalidate_image_circle_view, image_layout, false);
			// The marker consumes its own touches, so tapping it does not reach the image's
			// listener.
			view.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View touchedView, MotionEvent event) {
					return true;
				}
			});
			image_layout.addView(view);
			overImages.add(view);
			// Measuring with UNSPECIFIED gives the marker's natural size before layout, which the
			// centring needs.
			view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,
					View.MeasureSpec.UNSPECIFIED));
			ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(view.getLayoutParams());
			params.setMargins(x - view.getMeasuredWidth() / 2, y - view.getMeasuredWidth() / 2, 0, 0);
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(params);
			view.setLayoutParams(lp);
		}

	}

	/**
	 * Sets the expected click count directly, as recaptcha does from its reply; clicks already
	 * counted are kept.
	 */
	public void setNumData(int num) {

		this.num = num;
	}


}
