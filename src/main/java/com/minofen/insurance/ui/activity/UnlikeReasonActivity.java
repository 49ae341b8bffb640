/*
 * Shows the reasons passed in the launch intent as tappable rows and hands the picked reason code
 * back to the caller. onCreate reads a Question.ReasonResponse from the KEY_REASON extra.
 * populateReasons then adds one text row per reason to reasonLL, with the reason object as the
 * row's tag. onClick finishes in one of two ways: on the cancel button, or with RESULT_OK and the
 * tagged reason's code under KEY_REASON_CODE.
 */
package com.minofen.insurance.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minofen.insurance.R;
import com.minofen.insurance.datatransaction.jsonbeans.Question;
import com.minofen.base.utils.ScreenUtils;

public class UnlikeReasonActivity extends Activity implements View.OnClickListener
{
	public static final String KEY_REASON = "REASON";
	public static final String KEY_REASON_CODE = "REASON_CODE";

	LinearLayout reasonLayout;
	Question.ReasonResponse reasonResponse;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.fragement_reason);
		reasonLayout = (LinearLayout) findViewById(R.id.reasonLL);
		findViewById(R.id.cancelBt).setOnClickListener(this);
		reasonResponse = (Question.ReasonResponse) (getIntent().getSerializableExtra(KEY_REASON));
		
		populateReasons();
	}
	
	
	void populateReasons()
	{
		// With no response or no reasons the list stays empty and only the cancel button works.
		if(reasonResponse == null || reasonResponse.reasonList==null || reasonResponse.reasonList.length == 0)
			return;
		
		for(int index=0; index<reasonResponse.reasonList.length; index++)
		{
			Question.QuestionReason reason = reasonResponse.reasonList[index];
			TextView textView = new TextView(this);
			textView.setText(reason.reasonName);
			// The tag carries the reason to onClick, which reads its reasonCode from it.
			textView.setTag(reason);
			textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
			textView.setTextColor(0xff12c286);
			textView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					ScreenUtils.dpToPx(this, 57));
			reasonLayout.addView(textView, lp);
			
			textView.setOnClickListener(this);
			
			// Separators go only between rows: three reasons give three rows and two one-pixel
			// lines.
			if(index == reasonResponse.reasonList.length - 1)
				continue;
			
			////add line
			View lineView = new View(this);
			lineView.setBackgroundColor(0xffcdced2);
			LinearLayout.LayoutParams lineLp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,1);
			reasonLayout.addView(lineView, lineLp);
		}
	}


	@Override
	public void onClick(View v)
	{
		if(v.getId() == R.id.cancelBt)
		{
			finish();
			overridePendingTransition(0,0);
			return;
		}
		
		Object tagValue = v.getTag();
		// Only views tagged with a reason return a result; other clicks do nothing.
		if(tagValue instanceof Question.QuestionReason)
		{
			Intent data = new Intent();
			data.putExtra(KEY_REASON_CODE, ((Question.QuestionReason)tagValue).reasonCode);
			
			setResult(Activity.RESULT_OK, data);
			finish();
			overridePendingTransition(0,0);
		}
		
	}
}
