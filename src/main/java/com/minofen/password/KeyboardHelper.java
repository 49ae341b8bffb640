/*
 * Provides an in-app keyboard for an activity by rebuilding its content view. The original
 * children of the content frame are moved into a scrollable holder, and a vertical container
 * stacks that scroll area above a hidden keyboard panel. attachEditText picks a target field and
 * shows a letter, digit or symbol layout through the controller, whose callbacks insert, delete or
 * splice text at the field's selection. The close button and the Back key both hide the panel.
 * Showing, hiding and the initial re-parenting are posted to the content frame, so they run later
 * on the UI thread.
 */
package com.minofen.password;

import android.app.Activity;
import android.content.Context;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.text.Selection;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public class KeyboardHelper implements KeyboardController.KeyboardCallback {
    private Activity activity;
    private FrameLayout contentHolder,contentRoot;
    private LinearLayout container;
    private ScrollView scrollView;
    private View keyboardPanel;
    private KeyboardView keyboardView;
    private KeyboardController keyboardController;
    private EditText targetEditText;
    RelativeLayout titleView;
    public KeyboardHelper(Activity activity) {
        this.activity = activity;
        initViews();
    }

    /**
     * 显示键盘
     * @param editText 显示键盘的EditText
     * @param type 显示类型
     */
    private void showKeyboard(final EditText editText, final KeyBoardBind.Type type) {
        contentRoot.post(new Runnable() {
            @Override
            public void run() {
                // Starts from the letter layout and replaces it only for DIGIT or SYMBOL, so any
                // other type shows letters.
                BaseKeyboard kpad = new AbcKeyboard(getActivity());
                if(type == KeyBoardBind.Type.DIGIT) {
                    kpad = new DigitKeyboard(getActivity());
                }else if(type == KeyBoardBind.Type.SYMBOL){
                    kpad = new SymbolKeyboard(getActivity());
                }
                keyboardPanel.setVisibility(View.VISIBLE);
                keyboardController.setKeyboard(kpad);
            }
        });
    }

    /**
     * 首次初始化键盘布局
     */
    private void initViews() {
        // Order matters: the panel must be inflated before the close button and sizes are set up
        // on it, and attaching to the content comes last.
        createKeyboardView();
        setupCloseButton();
        adjustLayoutSizes();
        attachToContent();
    }

    /**
     * 添加键盘布局到目标视图
     */
    private void attachToContent() {
        createContainer();
        // contentRoot is set only here, so the wrapping happens once per helper; hideSoftInput and
        // hideKeyboard read contentRoot and depend on this having run.
        if(contentRoot == null) {
            contentRoot = (FrameLayout)getActivity().getWindow().getDecorView().findViewById(android.R.id.content);
            // Posted so the moves run after the activity's own content is in place; until then the
            // container has no parent and isShowing reports false.
            contentRoot.post(new Runnable() {
                @Override
                public void run() {
                    // Always takes child 0 because each removal shifts the remaining children
                    // down, so the children keep their order inside contentHolder.
                    while(contentRoot.getChildCount() > 0) {
                        View child = contentRoot.getChildAt(0);
                        contentRoot.removeView(child);
                        contentHolder.addView(child);
                    }
                    container.addView(keyboardPanel);
                    contentRoot.addView(container);
                }
            });
        }
    }

    /**
     * 创建键盘所在视图容器
     */
    private void createContainer() {
        // Key events reaching the container go to backKeyListener first, so Back hides a visible
        // keyboard before normal dispatch.
        container = new LinearLayout(getActivity()) {
            @Override
            public boolean dispatchKeyEvent(KeyEvent event) {
                if(backKeyListener.onKey(this, event.getKeyCode(), event)) {
                    return true;
                }
                return super.dispatchKeyEvent(event);
            }
        };
        container.setOrientation(LinearLayout.VERTICAL);
        container.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT));//占据全部区域
        container.setOnKeyListener(backKeyListener);

        scrollView = new ScrollView(getActivity());
        LinearLayout.LayoutParams scrollParams = new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, 0, 1);
        scrollView.setLayoutParams(scrollParams);
        // setFillViewport stretches contentHolder to the scroll area's height when the content is
        // shorter.
        scrollView.setFillViewport(true);
        container.addView(scrollView);

        contentHolder = new FrameLayout(getActivity());
        contentHolder.setLayoutParams(new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        ));
        scrollView.addView(contentHolder);
    }

    /**
     * 创建键盘视图
     */
    private void createKeyboardView() {//键盘所在大视图
        // Inflated without a parent, so the root has no layout params until adjustLayoutSizes
        // assigns them.
        keyboardPanel = LayoutInflater.from(getActivity()).inflate(R.layout.keyboard_input, null);
        keyboardPanel.setVisibility(View.GONE);
        keyboardPanel.setBackgroundColor(getActivity().getResources().getColor(R.color.product_list_bac));  //设置背景
        keyboardPanel.setFocusable(true);
        keyboardPanel.setFocusableInTouchMode(true);
        keyboardPanel.setVisibility(View.GONE);
        //标题栏
        titleView = (RelativeLayout) keyboardPanel.findViewById(R.id.keyboard_title_view);

        //键盘按键区域
        keyboardView = (KeyboardView) keyboardPanel.findViewById(R.id.keyboard_view);
        keyboardController = new KeyboardController(keyboardView, this);
        // Returning true for ACTION_MOVE consumes drag events so the KeyboardView never sees them;
        // other actions pass through.
        keyboardView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return event.getAction() == MotionEvent.ACTION_MOVE;
            }
        });
    }

    /**
     * 设置键盘关闭按钮事件
     */
   private void setupCloseButton() {
        View btnClose = keyboardPanel.findViewById(com.minofen.liveness.R.id.keyboard_close);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
            }
        });
    }

    /**
     * 按屏幕高度设置键盘及标题栏高度
     */
    private void adjustLayoutSizes() {

        // Sizes are fractions of the display height: on a 1920-pixel screen the panel gets
        // (int)(1920 * 0.391) = 750 and the title gets 101.
        LinearLayout.LayoutParams layourParam = (LinearLayout.LayoutParams)keyboardPanel.getLayoutParams();
        RelativeLayout keyboardTitle = (RelativeLayout) keyboardPanel.findViewById(com.minofen.liveness.R.id.keyboard_title_view);
        TextView keyboardTip = (TextView)keyboardPanel.findViewById(R.id.keyboard_tips_tv);
        keyboardTip.setVisibility(View.VISIBLE);
        // The params are null for the panel inflated without a parent, so new params with the
        // computed height are created.
        if(layourParam == null) {
            int panelHeight = (int)(getActivity().getResources().getDisplayMetrics().heightPixels * 0.391f);
            keyboardPanel.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,panelHeight));
        }else{
            layourParam.height = (int)(getActivity().getResources().getDisplayMetrics().heightPixels * 0.391f);
        }

        LinearLayout.LayoutParams titleParama = (LinearLayout.LayoutParams)keyboardTitle.getLayoutParams();
        if(titleParama == null) {
            int titleHeight = (int)(getActivity().getResources().getDisplayMetrics().heightPixels * 0.053f);
            keyboardTitle.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,titleHeight));
        }else{
            titleParama.height = (int)(getActivity().getResources().getDisplayMetrics().heightPixels * 0.053f);
        }
    }

    private View.OnKeyListener backKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Acts only on the Back key-down and only while the keyboard shows; otherwise it
            // returns false so Back reaches the activity as usual.
            if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                if(isShowing()) {
                    hideKeyboard();
                    return true;
                }
            }
            return false;
        }
    };

    /**
     * 关闭软键盘
     */
    public void hideSoftInput() {
        ((InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
            .hideSoftInputFromWindow(contentRoot.getWindowToken(), 0);
    }

    private Animation loadHideAnimation() {
        Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.keyboard_slide_out_bottom);
        return anim;
    }


    @Override
    public void onDelete() {
        if(targetEditText != null) {
            Editable content = targetEditText.getText();
            // Deletes the single character before the selection start; at position 0 or on empty
            // text nothing changes.
            if(content != null && content.length() > 0){
                int curPos = targetEditText.getSelectionStart();
                if(curPos > 0) {
                    content.delete(curPos-1, curPos);
                }
            }
        }
    }

    @Override
    public void onKeyCode(int key) {
        if(targetEditText != null){
            // The code is cast to char, so 65 inserts A at the selection start; a selected range
            // is not replaced.
            targetEditText.getText().insert(targetEditText.getSelectionStart(), Character.toString((char) key));
        }
    }

    public void attachEditText(EditText editText,KeyBoardBind.Type type) {
        hideSoftInput();
        // Shows the keyboard for a new target field, or for the current field if the panel is
        // hidden; a null field, or the same field while showing, only hides the system soft input.
        if((editText != null && editText != targetEditText) || (editText != null && editText == targetEditText && !isShowing())) {
            targetEditText = editText;
            showKeyboard(editText, type);
        }
    }

    @Override
    public void onText(String text) {
        if(targetEditText != null) {
            Editable content = targetEditText.getText();
            int selectionPos = targetEditText.getSelectionStart();
            // Rebuilds the whole text. The cursor is then placed just after the inserted text.
            String newText = content.subSequence(0, selectionPos) + text + content.subSequence(selectionPos, content.length());
            targetEditText.setText(newText);
            Selection.setSelection(targetEditText.getText(), selectionPos + text.length());
        }
    }

    /**
     * 关闭自定义键盘
     */
    public void hideKeyboard() {
        contentRoot.post(new Runnable() {
            @Override
            public void run() {
                keyboardPanel.setVisibility(View.GONE);
                keyboardPanel.startAnimation(loadHideAnimation());
            }
        });
    }

    public boolean isShowing() {
       // True only once the posted task in attachToContent has attached the container and the
       // panel is VISIBLE.
       return  container.getParent() != null && keyboardPanel.getVisibility() == View.VISIBLE;
    }

    public Activity getActivity() {
        return activity;
    }




}
