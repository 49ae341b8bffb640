/*
 * Shows a user's medal page: total score, medal count, three medal slots with status badges and
 * icons, a rules page in a WebView, and a store image that opens another screen. All starting
 * values come from extras of the host activity's intent, which is read in onCreate and applied in
 * initLayout; the rules URL is loaded in onViewCreated, once the WebView exists. Tapping a slot
 * whose status is "1" calls getMedal with that slot's code and shows progress. eventCallback
 * handles event 3035 by filling and showing the score dialog and calling getMedalList, and event
 * 3034 by redrawing the three slots and the totals from the returned list. The status and code
 * fields are shared by initLayout, onClick and eventCallback, so each redraw also changes what the
 * next tap does.
 */
package com.minofen.insurance.module.version200.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.apmplus.agent.android.instrumentation.webview.WebViewClient;
import com.minofen.appbasemodule.ImageManager;
import com.minofen.appbasemodule.Utils;
import com.minofen.appbasemodule.ZALog;
import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.datatransaction.jsonbeans.FeatchMedal;
import com.minofen.insurance.datatransaction.jsonbeans.MedtalInfo;
import com.minofen.insurance.ui.activity.WebViewActivity;

@LogPageName(name = "MyMedalFragment")
public class MyMedalFragment extends FragmentBaseVersion200 implements View.OnClickListener,ImageManager.ImageDownloadCallback {

	/**
	 * Host activity's intent. initLayout, onViewCreated and onClick read its extras through this
	 * field. It is set in onCreate, which the fragment lifecycle runs before onCreateView.
	 */
	Intent intent;
	private TextView scoreStatus1;
	private TextView scoreStatus2;
	private TextView scoreStatus3;
	private TextView scoreValue;
	private TextView medtalValue;
	private WebView medalRules;
	private ImageView scoreStore;
	/**
	 * Overlay that showFeatchDialog makes visible and that dismissBtn hides again.
	 */
	private RelativeLayout scoreDialog;
	private TextView scoreValueD;
	private Button dismissBtn;
	private MedtalInfo medals;
	/**
	 * Status codes of the three slots, compared with "0", "1" and "2". They come first from intent
	 * extras and later from event 3034, and onClick reads them to decide whether a tap sends a
	 * request.
	 */
	private String medtalStatus1;
	private String medtalStatus2;
	private String medtalStatus3;
	/**
	 * Codes passed to getMedal for each slot. A tap sends nothing when the slot's code is empty.
	 */
	private String medalCode1;
	private String medalCode2;
	private String medalCode3;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The only panel is a back icon on the left, and tapping it finishes the whole host
		// activity.
		ActionBarPanel.BasePanelAdapter adapterLeft = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);
		adapterLeft.addPanel(getResources().getDrawable(R.drawable.back_icon), null);
		this.setActionBarPanel(adapterLeft, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener(){
			@Override
			public void onItemClick(ActionBarPanel.PanelSide panelType,
					ActionBarPanel.BasePanelAdapter parent, View view, int position) {
				MyMedalFragment.this.getActivity().finish();
			}
			
		});
		this.setActionBarTitle(getString(R.string.my_medal));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showActionBar(true);
		// Must run before initLayout, which reads every extra through this field.
		intent = getActivity().getIntent();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with a null root, so no parent applies the layout's root layout params.
		// initLayout needs both the view tree and the intent, and both are ready here.
		View view = inflater.inflate(R.layout.fragment_medal, null);
		
		initLayout(view);
		
		return view;
	}

	

	@Override
	public void onResume() {
		super.onResume();
	}

	private void initLayout(View view) {
		scoreDialog = (RelativeLayout) view.findViewById(R.id.score_success_dialog);
		dismissBtn = (Button) view.findViewById(R.id.featch_score_btn_know);
		scoreValueD = (TextView) view.findViewById(R.id.featch_score_no);
		dismissBtn.setOnClickListener(this);
		
		medalRules = (WebView) view.findViewById(R.id.medal_rules);
		// Every link clicked in the rules page loads into this same WebView; returning true marks
		// the URL as handled.
		medalRules.setWebViewClient(new WebViewClient(){
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});
		// Only logs the rules URL. The page itself is loaded in onViewCreated.
		ZALog.d("loadurl"+intent.getStringExtra("metal_rules_url"));
		
		scoreStore = (ImageView) view.findViewById(R.id.my_medtal_score_store);
		scoreStore.setOnClickListener(this);
		
		scoreValue = (TextView) view.findViewById(R.id.my_medal_score);
		medtalValue = (TextView) view.findViewById(R.id.my_medal_medal);
		// Score and medal count are shown as the raw extra strings, with no formatting.
		scoreValue.setText(intent.getStringExtra("medtal_score"));
		medtalValue.setText(intent.getStringExtra("medtal_no"));
		
		scoreStatus1 = (TextView) view.findViewById(R.id.za_find_score_status_1);
		scoreStatus2 = (TextView) view.findViewById(R.id.za_find_score_status_2);
		scoreStatus3 = (TextView) view.findViewById(R.id.za_find_score_status_3);
		
		medtalStatus1 = intent.getStringExtra("medtal_status_1");
		medtalStatus2 = intent.getStringExtra("medtal_status_2");
		medtalStatus3 = intent.getStringExtra("medtal_status_3");
		
		medalCode1 = intent.getStringExtra("medtal_code_1");
		medalCode2 = intent.getStringExtra("medtal_code_2");
		medalCode3 = intent.getStringExtra("medtal_code_3");
		
		// Status "0" and "2" show a gray slot and "1" a green one; any other value keeps the
		// layout's default look. All three status extras must be present, since equals is called on
		// each of them.
		if(medtalStatus1.equals("0")) {
			scoreStatus1.setBackgroundResource(R.drawable.circle_solid_grayn);
			scoreStatus1.setTextColor(getResources().getColor(R.color.login_register_nav_font_color));
		} else if(medtalStatus1.equals("1")) {
			scoreStatus1.setBackgroundResource(R.drawable.circle_stroke_green);
			scoreStatus1.setTextColor(getResources().getColor(R.color.minofen_normal_green_color));
		} else if(medtalStatus1.equals("2")) {
			scoreStatus1.setBackgroundResource(R.drawable.circle_solid_grayn);
			scoreStatus1.setTextColor(getResources().getColor(R.color.login_register_nav_font_color));
		}
		if(medtalStatus2.equals("0")) {
			scoreStatus2.setBackgroundResource(R.drawable.circle_solid_grayn);
			scoreStatus2.setTextColor(getResources().getColor(R.color.login_register_nav_font_color));
		} else if(medtalStatus2.equals("1")) {
			scoreStatus2.setBackgroundResource(R.drawable.circle_stroke_green);
			scoreStatus2.setTextColor(getResources().getColor(R.color.minofen_normal_green_color));
		} else if(medtalStatus2.equals("2")) {
			scoreStatus2.setBackgroundResource(R.drawable.circle_solid_grayn);
			scoreStatus2.setTextColor(getResources().getColor(R.color.login_register_nav_font_color));
		}
		if(medtalStatus3.equals("0")) {
			scoreStatus3.setBackgroundResource(R.drawable.circle_solid_grayn);
			scoreStatus3.setTextColor(getResources().getColor(R.color.login_register_nav_font_color));
		} else if(medtalStatus3.equals("1")) {
			scoreStatus3.setBackgroundResource(R.drawable.circle_stroke_green);
			scoreStatus3.setTextColor(getResources().getColor(R.color.minofen_normal_green_color));
		} else if(medtalStatus3.equals("2")) {
			scoreStatus3.setBackgroundResource(R.drawable.circle_solid_grayn);
			scoreStatus3.setTextColor(getResources().getColor(R.color.login_register_nav_font_color));
		}
		
		((TextView) view.findViewById(R.id.za_find_score_status_1)).setText(getStatusDesc(medtalStatus1));
		((TextView) view.findViewById(R.id.za_find_score_status_2)).setText(getStatusDesc(medtalStatus2));
		((TextView) view.findViewById(R.id.za_find_score_status_3)).setText(getStatusDesc(medtalStatus3));
		
		// All three slots take clicks whatever their status; onClick filters by status.
		scoreStatus1.setOnClickListener(this);
		scoreStatus2.setOnClickListener(this);
		scoreStatus3.setOnClickListener(this);
		
		// The three medal icons and the store image download with this fragment as the callback.
		// downloadCallback does not tell them apart by path, only by the extraData it casts to
		// ImageView.
		startDownloadImage(intent.getStringExtra("medtal_icon_1"), view.findViewById(R.id.za_find_score_icon_1), this);
		startDownloadImage(intent.getStringExtra("medtal_icon_2"), view.findViewById(R.id.za_find_score_icon_2), this);
		startDownloadImage(intent.getStringExtra("medtal_icon_3"), view.findViewById(R.id.za_find_score_icon_3), this);
		startDownloadImage(intent.getStringExtra("metal_score_image_url"), scoreStore, this);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Runs after onCreateView, so medalRules is already set. The URL comes straight from the
		// intent extra.
		medalRules.loadUrl(intent.getStringExtra("metal_rules_url"));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.my_medtal_score_store:
			// This local intent shadows the field; this.intent below still reads the host
			// activity's extras.
			Intent intent = new Intent();
			intent.setClass(getContext(), WebViewActivity.class);
			// The store link is handed to WebViewActivity under the "url" extra.
			intent.putExtra("url", this.intent.getStringExtra("metal_score_image_store_url"));
			startActivity(intent);
			break;
		case R.id.za_find_score_status_1:
			// Only status "1" with a non-empty code sends a request; "0", "2" and unknown codes do
			// nothing. Example: status "1" with an empty code sends no request and shows no
			// progress.
			if(medtalStatus1.equals("0")) {

			} else if(medtalStatus1.equals("1")) {
				if(!Utils.isEmpty(medalCode1)) {
					getModuleDataServiceMgr().getMedal(medalCode1);
	                showProgress(true);
				}
			} 
			break;
		case R.id.za_find_score_status_2:
			if(medtalStatus2.equals("0")) {

			} else if(medtalStatus2.equals("1")) {
				if(!Utils.isEmpty(medalCode2)) {
					getModuleDataServiceMgr().getMedal(medalCode2);
	                showProgress(true);
				}
			}
			break;
		case R.id.za_find_score_status_3: 
			if(medtalStatus3.equals("0")) {

			} else if(medtalStatus3.equals("1")) {
				if(!Utils.isEmpty(medalCode3)) {
					getModuleDataServiceMgr().getMedal(medalCode3);
	                showProgress(true);
				}	
			}
			break;
		case R.id.featch_score_btn_know:
			// Hides the score dialog and resets nothing else.
			scoreDialog.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}
	/**
	 * Maps a status code to display text. An unrecognized code returns the same text as "0", and a
	 * null code throws NullPointerException from equals.
	 */
	private String getStatusDesc(String statusCode) {
		String desc="\u672a\u83b7\u53d6";
		if(statusCode.equals("0")) {
			desc = "\u672a\u83b7\u53d6";
		} else if(statusCode.equals("1")) {
			desc = "\u672a\u5151\u6362";
		} else if(statusCode.equals("2")) {
			desc = "\u5df2\u5151\u6362";
		} 
		return desc;
	}
	@Override
	public boolean eventCallback(int eventID, Object eventTag, int resultCode,
			String resultMsg, Object data) {
		// Event 3035 hides the progress that onClick showed, whatever the result. On result 0 with
		// a medal present, the medal's score fills the dialog and getMedalList is called.
		if(eventID == 3035){
			showProgress(false);
			if (resultCode == 0) {
				FeatchMedal item = (FeatchMedal) data;
				if(item!=null && item.getMedal()!=null){
					showFeatchDialog(item.getMedal().getMedalScore());
					getModuleDataServiceMgr().getMedalList();
				}
			}
		} else if(eventID == 3034) {
			if (resultCode == 0) {
				medals = (MedtalInfo) data;
				// Updates only when the list holds exactly three medals, matched to slots by index
				// 0, 1 and 2. A list of two or four medals changes nothing.
				if(medals!=null && medals.getMedals()!=null && medals.getMedals().size() == 3) {
					// These texts come from each medal's getMedalStatus, not from getStatusDesc.
					scoreStatus1.setText(medals.getMedals().get(0).getMedalStatus());
					scoreStatus2.setText(medals.getMedals().get(1).getMedalStatus());
					scoreStatus3.setText(medals.getMedals().get(2).getMedalStatus());
					medtalValue.setText(medals.getTotalMedals());
					scoreValue.setText(medals.getMyScore());
					// Replacing the codes here changes what later taps do in onClick. For example,
					// a slot that turns "2" stops sending getMedal.
					medtalStatus1 = medals.getMedals().get(0).getMedalStatusCode();
					medtalStatus2 = medals.getMedals().get(1).getMedalStatusCode();
					medtalStatus3 = medals.getMedals().get(2).getMedalStatusCode();
					medalCode1 = medals.getMedals().get(0).getMedalCode();
					medalCode2 = medals.getMedals().get(1).getMedalCode();
					medalCode3 = medals.getMedals().get(2).getMedalCode();
					
					// Same color rule as initLayout: "1" is green, "0" and "2" are gray, and other
					// values leave the slot unchanged.
					if(medals.getMedals().get(0).getMedalStatusCode().equals("0")) {
						scoreStatus1.setBackgroundResource(R.drawable.circle_solid_grayn);
						scoreStatus1.setTextColor(getResources().getColor(R.color.login_register_nav_font_color));
					} else if(medals.getMedals().get(0).getMedalStatusCode().equals("1")) {
						scoreStatus1.setBackgroundResource(R.drawable.circle_stroke_green);
						scoreStatus1.setTextColor(getResources().getColor(R.color.minofen_normal_green_color));
					} else if(medals.getMedals().get(0).getMedalStatusCode().equals("2")) {
						scoreStatus1.setBackgroundResource(R.drawable.circle_solid_grayn);
						scoreStatus1.setTextColor(getResources().getColor(R.color.login_register_nav_font_color));
					}
					if(medals.getMedals().get(1).getMedalStatusCode().equals("0")) {
						scoreStatus2.setBackgroundResource(R.drawable.circle_solid_grayn);
						scoreStatus2.setTextColor(getResources().getColor(R.color.login_register_nav_font_color));
					} else if(medals.getMedals().get(1).getMedalStatusCode().equals("1")) {
						scoreStatus2.setBackgroundResource(R.drawable.circle_stroke_green);
						scoreStatus2.setTextColor(getResources().getColor(R.color.minofen_normal_green_color));
					} else if(medals.getMedals().get(1).getMedalStatusCode().equals("2")) {
						scoreStatus2.setBackgroundResource(R.drawable.circle_solid_grayn);
						scoreStatus2.setTextColor(getResources().getColor(R.color.login_register_nav_font_color));
					}
					if(medals.getMedals().get(2).getMedalStatusCode().equals("0")) {
						scoreStatus3.setBackgroundResource(R.drawable.circle_solid_grayn);
						scoreStatus3.setTextColor(getResources().getColor(R.color.login_register_nav_font_color));
					} else if(medals.getMedals().get(2).getMedalStatusCode().equals("1")) {
						scoreStatus3.setBackgroundResource(R.drawable.circle_stroke_green);
						scoreStatus3.setTextColor(getResources().getColor(R.color.minofen_normal_green_color));
					} else if(medals.getMedals().get(2).getMedalStatusCode().equals("2")) {
						scoreStatus3.setBackgroundResource(R.drawable.circle_solid_grayn);
						scoreStatus3.setTextColor(getResources().getColor(R.color.login_register_nav_font_color));
					}
				}
			}
		}
		// Every event is passed on to the base class, handled here or not, and the base class's
		// result is returned.
		return super.eventCallback(eventID, eventTag, resultCode, resultMsg,
				data);
	}
	
	/**
	 * Shows the overlay with the given score text until featch_score_btn_know is tapped.
	 */
	private void showFeatchDialog(String scoreValueV) {
		 scoreValueD.setText(scoreValueV);
		 scoreDialog.setVisibility(View.VISIBLE);
	}

	@Override
	public void downloadCallback(String imagePath, boolean loadSuccess,
			Bitmap imageBmp, Object extraData) {
		// A failed download leaves the view as it was. extraData must be an ImageView, or the cast
		// throws.
		if (loadSuccess) {
			((ImageView)extraData).setImageBitmap(imageBmp);
		}
	}
}
