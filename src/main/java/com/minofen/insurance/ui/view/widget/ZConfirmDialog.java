/*
 * Centred confirmation dialog with a title, scrollable content and two buttons whose texts are
 * kept in fields and applied to the views in onCreate through initViews. The setters update both
 * the field and the views, so they work only after the dialog has been created, because the views
 * are looked up in initViews. The button texts are crossed over: the cancel text appears on the
 * success view and the confirm text on the cancel view, and onClick routes each view to the
 * callback matching its text.
 */
package com.minofen.insurance.ui.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;



public class ZConfirmDialog extends Dialog implements View.OnClickListener {

	private TextView promptView;
	private TextView contentView;
	private TextView cancelView;
	private TextView confirmView;
	public View dividerLine;
	private Context context;
	private String title;
	private String content;
	private String cancelText;
	private String confirmText;
	/**
	 * Receives button presses; it must be set before either button is tapped, as onClick calls it
	 * without a check.
	 */
	private OnClickListenerInterface listener;

	public interface OnClickListenerInterface {
		void doConfirm();

		void doCancel();
	}

	/**
	 * Texts left unset here hide their views when the dialog is created.
	 */
	public ZConfirmDialog(Context context) {
		super(context, com.minofen.appbasemodule.R.style.MyDialogStyleBottom2);
		this.context = context;
	}

	public ZConfirmDialog(Context context, String title, String content, String cancelText, String confirmText) {
		super(context, com.minofen.appbasemodule.R.style.MyDialogStyleBottom2);
		this.context = context;
		this.title = title;
		this.content = content;
		this.cancelText = cancelText;
		this.confirmText = confirmText;
	}

	public void setClickListener(OnClickListenerInterface listener) {
		this.listener = listener;
	}

	/**
	 * A textSize of zero or less keeps the layout's size; a positive value is applied in scaled
	 * pixels by TextView.setTextSize(float). An empty or null title hides the prompt.
	 */
	public void setPromptText(String sourceToShow, float textSize) {
		this.title = sourceToShow;
		if (TextUtils.isEmpty(this.title)) {
			promptView.setVisibility(View.GONE);
		} else {
			promptView.setVisibility(View.VISIBLE);
			promptView.setText(this.title);
			if (textSize > 0) {
				promptView.setTextSize(textSize);
			}
		}
	}

	public void setPromptText(String sourceToShow) {
		this.title = sourceToShow;
		if (TextUtils.isEmpty(this.title)) {
			promptView.setVisibility(View.GONE);
		} else {
			promptView.setVisibility(View.VISIBLE);
			promptView.setText(this.title);
		}
	}

	/**
	 * Gravity and size are applied only when the content is non-empty; empty content just hides
	 * the view.
	 */
	public void setContentText(String sourceToShow, float textSize, int gravity) {
		this.content = sourceToShow;
		if (TextUtils.isEmpty(this.content)) {
			contentView.setVisibility(View.GONE);
		} else {
			contentView.setVisibility(View.VISIBLE);
			contentView.setText(this.content);
			contentView.setGravity(gravity);
			if (textSize > 0) {
				contentView.setTextSize(textSize);
			}
		}
	}

	public void setContentText(String sourceToShow) {
		this.content = sourceToShow;
		if (TextUtils.isEmpty(this.content)) {
			contentView.setVisibility(View.GONE);
		} else {
			contentView.setVisibility(View.VISIBLE);
			contentView.setText(this.content);
		}
	}

	/**
	 * The cancel text goes on the success view; an empty text hides that view and the divider, a
	 * non-empty one shows both.
	 */
	public void setCancelButtonText(String sourceToShow) {
		this.cancelText = sourceToShow;
		if (TextUtils.isEmpty(this.cancelText)) {
			confirmView.setVisibility(View.GONE);
			dividerLine.setVisibility(View.GONE);
		} else {
			dividerLine.setVisibility(View.VISIBLE);
			confirmView.setVisibility(View.VISIBLE);
			confirmView.setText(this.cancelText);
		}
	}

	public void setCancelButtonText(String sourceToShow, int color) {
		this.cancelText = sourceToShow;
		if (TextUtils.isEmpty(this.cancelText)) {
			confirmView.setVisibility(View.GONE);
			dividerLine.setVisibility(View.GONE);
		} else {
			dividerLine.setVisibility(View.VISIBLE);
			confirmView.setVisibility(View.VISIBLE);
			confirmView.setText(this.cancelText);
			confirmView.setTextColor(color);
		}
	}

	/**
	 * The confirm text goes on the cancel view; an empty text hides it and the divider, but a
	 * non-empty one does not re-show a divider hidden earlier.
	 */
	public void setConfirmButtonText(String sourceToShow) {
		this.confirmText = sourceToShow;
		if (TextUtils.isEmpty(this.confirmText)) {
			cancelView.setVisibility(View.GONE);
			dividerLine.setVisibility(View.GONE);
		} else {
			cancelView.setVisibility(View.VISIBLE);
			cancelView.setText(this.confirmText);
		}
	}

	public void setConfirmButtonText(String sourceToShow, int color) {
		this.confirmText = sourceToShow;
		if (TextUtils.isEmpty(this.confirmText)) {
			cancelView.setVisibility(View.GONE);
			dividerLine.setVisibility(View.GONE);
		} else {
			cancelView.setVisibility(View.VISIBLE);
			cancelView.setText(this.confirmText);
			cancelView.setTextColor(color);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(com.minofen.appbasemodule.R.layout.gesture_confirm_dialog);
		initViews();
	}

	private void initViews() {

		Window window = this.getWindow();
		window.setGravity(Gravity.CENTER);
		WindowManager.LayoutParams lp = window.getAttributes();
		// Full-width, content-height window, so the dialog spans the screen horizontally and grows
		// with its text.
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		window.setAttributes(lp);

		promptView = (TextView) this.findViewById(com.minofen.appbasemodule.R.id.confirm_dialog_prompt);
		contentView = (TextView) this.findViewById(com.minofen.appbasemodule.R.id.confirm_dialog_content);
		// Lets content longer than the view's height scroll within it.
		contentView.setMovementMethod(ScrollingMovementMethod.getInstance());
		cancelView = (TextView) this.findViewById(com.minofen.appbasemodule.R.id.confirm_dialog_cancel);
		confirmView = (TextView) this.findViewById(com.minofen.appbasemodule.R.id.confirm_dialog_success);
		dividerLine = this.findViewById(com.minofen.appbasemodule.R.id.divider_line);

		cancelView.setOnClickListener(this);
		confirmView.setOnClickListener(this);

		if (TextUtils.isEmpty(this.title)) {
			promptView.setVisibility(View.GONE);
		} else {
			promptView.setVisibility(View.VISIBLE);
			promptView.setText(this.title);
		}

		if (TextUtils.isEmpty(this.content)) {
			contentView.setVisibility(View.GONE);
		} else {
			contentView.setVisibility(View.VISIBLE);
			contentView.setText(this.content);
		}

		// The cancel block runs before the confirm block, so the divider ends up visible only when
		// both texts are non-empty: cancel "No" with an empty confirm text shows it here, and the
		// next block hides it again.
		if (TextUtils.isEmpty(this.cancelText)) {
			confirmView.setVisibility(View.GONE);
			dividerLine.setVisibility(View.GONE);
		} else {
			dividerLine.setVisibility(View.VISIBLE);
			confirmView.setVisibility(View.VISIBLE);
			confirmView.setText(this.cancelText);
		}

		if (TextUtils.isEmpty(this.confirmText)) {
			cancelView.setVisibility(View.GONE);
			dividerLine.setVisibility(View.GONE);
		} else {
			cancelView.setVisibility(View.VISIBLE);
			cancelView.setText(this.confirmText);
		}
	}

	@Override
	public void onClick(View v) {

		// the cancel view shows the confirm text, the success view the cancel text
		if (v.getId() == com.minofen.appbasemodule.R.id.confirm_dialog_cancel) {
			listener.doConfirm();
		} else if (v.getId() == com.minofen.appbasemodule.R.id.confirm_dialog_success) {
			listener.doCancel();
		}
	}
}
