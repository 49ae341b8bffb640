/*
 * Inflates a custom numeric keypad overlay into a given parent and sends each key press to
 * whichever EditText is currently selected, reporting input through KeyboardCallback. bindViews
 * builds the views, key list, adapter, listeners, animations and resend button in that order and
 * leaves the overlay hidden. switchMode then picks the target field and which panels are visible,
 * and show and hide animate the panel and background in and out. For the verification-code and
 * password fields the controller writes the text itself and fires a callback when the length
 * reaches exactly six characters; for the trigger field it only passes the proposed text to
 * onInputChanged. A Handler drives a 60-second resend countdown through the shared resendEnabled
 * flag.
 */
package com.minofen.finance.financailpro.viewcontroller.comp;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minofen.base.mvp.mvc.ControllerActivity;
import com.minofen.base.mvp.mvc.ItemController;
import com.minofen.base.utils.StringUtil;
import com.minofen.finance.R;
import com.minofen.finance.financailpro.widget.GridSpacingDecoration;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class PasswordKeyboardController extends ItemController<PasswordKeyboardController.KeyboardCallback> {

    /**
     * Created in setupResend. resetResend uses it, so setupResend must run before any mode switch
     * or countdown.
     */
    private ResendHandler resendHandler;
    private ViewGroup parent;
    private Animation keyboardInAnim;
    private Animation keyboardOutAnim;
    private Animation bgFadeInAnim;
    private Animation bgFadeOutAnim;
    private Animation loadingAnim;
    private View background;
    /**
     * Field that opens the keypad in mode 3, set once in the constructor. When it is the target,
     * key presses do not set its text directly.
     */
    private final EditText triggerInput;
    /**
     * Package-private so ResendHandler can set it. It gates the resend button's click and is false
     * while a countdown runs.
     */
    boolean resendEnabled;

    private View doneBtn;
    private View cancelBtn;
    private EditText passwordInput;
    private TextView resendBtn;
    private View keyboardView;
    private View keyboardPanel;
    private View titleView;
    /**
     * Twelve labels for the 3-column grid, filled by buildKeyList before the adapter is built.
     */
    private List<String> keys;
    private KeyAdapter keyAdapter;
    private RecyclerView keyRecycler;
    private EditText vcodeInput;
    /**
     * Target of key presses and source of the value sent by done, cancel and back. It stays null
     * until switchMode picks mode 1, 2 or 3, so keys must not be tapped before that.
     */
    private EditText currentInput;
    private View vcodeContainer;
    private TextView vcodeTips;
    private View passwordContainer;
    private View loadingContainer;
    private View inputContainer;
    private View inputDoneBtn;
    private View backIcon;
    private View loadIcon;

    public PasswordKeyboardController(ViewGroup parent, ControllerActivity activity, EditText triggerInput, KeyboardCallback callback) {
        super(activity, callback);
        this.parent = parent;
        this.triggerInput = triggerInput;
    }

    /**
     * Creates the countdown handler, then wires the resend button, whose clicks are ignored while
     * resendEnabled is false, that is during a countdown. It ends with resetResend so the button
     * starts out enabled.
     */
    @SuppressLint("HandlerLeak")
    private void setupResend() {
        resendHandler = new ResendHandler(this);
        resendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (resendEnabled) {
                    layer.onSendCode();
                }
            }
        });
        resetResend();
    }

    /**
     * Puts the resend button back to its idle label and colour and cancels any queued countdown
     * message. Calling it mid-countdown, as switchMode(1) does, stops the timer at once.
     */
    private void resetResend() {
        resendBtn.setTextColor(Color.parseColor("#13C287"));
        resendBtn.setText("发送验证码");
        resendEnabled = true;
        resendHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Sets up the 3-column keypad grid with 7 dp spacing and the four dismissal controls. Cancel
     * and the back icon always report the current value and then hide, ignoring the callback's
     * answer. Done hides only when onKeyAction returns true, so the callback can keep the keypad
     * open for a value it rejects.
     */
    private void setupKeyListeners() {
        keyRecycler.setLayoutManager(new GridLayoutManager(fragment, 3));
        keyAdapter = new KeyAdapter(fragment, keys);
        // The item count is read now, so keys must already hold all 12 entries for the last-row
        // spacing to come out right.
        keyRecycler.addItemDecoration(new GridSpacingDecoration(fragment, keyAdapter.getItemCount(), 7, 3));
        keyRecycler.setAdapter(keyAdapter);
        // Tapping the dimmed background hides the keypad without calling onKeyAction.
        background.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layer.onKeyAction(StringUtil.parseThousandsToInt((currentInput.getText() == null) ? "" : currentInput.getText().toString()));
                hide();
            }
        });
        doneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = (currentInput.getText() == null) ? "" : currentInput.getText().toString();
                if (layer.onKeyAction(StringUtil.parseThousandsToInt(content))) {
                    hide();
                }
            }
        });
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layer.onKeyAction(StringUtil.parseThousandsToInt((currentInput.getText() == null) ? "" : currentInput.getText().toString()));
                hide();
            }
        });
    }

    /**
     * Loads the show and hide animations. The loading spinner repeats without end until switchMode
     * clears it.
     */
    private void loadAnimations() {
        keyboardInAnim = AnimationUtils.loadAnimation(fragment, R.anim.keyboard_in);
        keyboardOutAnim = AnimationUtils.loadAnimation(fragment, R.anim.keyboard_out);
        bgFadeInAnim = AnimationUtils.loadAnimation(fragment, R.anim.keyboard_bgfade_in);
        bgFadeOutAnim = AnimationUtils.loadAnimation(fragment, R.anim.keyboard_bgfade_out);
        loadingAnim = AnimationUtils.loadAnimation(fragment, R.anim.loadinganim);
        loadingAnim.setRepeatCount(Animation.INFINITE);
        keyboardOutAnim.setAnimationListener(new Animation.AnimationListener() {//键盘被收起的时候把键盘视图隐藏
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // GONE is set only here, so isShowing stays true while the out animation runs, and
                // a show() call during that time does nothing.
                keyboardView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Positions 0–8 hold "1" to "9", position 10 holds "0", and positions 9 and 11 are empty.
     * bindKey gives 9 no action and turns 11 into the delete key.
     */
    private void buildKeyList() {
        keys = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            if (i < 9) {
                keys.add(String.valueOf(i + 1));
            } else if (i == 10) {
                keys.add("0");
            } else {
                keys.add("");
            }
        }
    }

    /**
     * Mode 1 shows the verification-code field and restarts the resend button. Mode 2 shows the
     * password field. Mode 3 drops the dimmed background and title and types into triggerInput.
     * Mode 4 overlays the loading spinner without changing the target field or hiding the inputs.
     * Any other value changes nothing.
     */
    public void switchMode(int mode) {
        switch (mode) {
            case 1:
                background.setBackgroundColor(Color.parseColor("#88000000"));
                titleView.setVisibility(View.VISIBLE);
                inputContainer.setVisibility(View.VISIBLE);
                loadingContainer.setVisibility(View.GONE);
                loadIcon.clearAnimation();
                vcodeContainer.setVisibility(View.VISIBLE);
                passwordContainer.setVisibility(View.GONE);
                inputDoneBtn.setVisibility(View.GONE);
                currentInput = vcodeInput;
                // Cancels any countdown left over from an earlier code request.
                resetResend();
                break;
            case 2:
                background.setBackgroundColor(Color.parseColor("#88000000"));
                titleView.setVisibility(View.VISIBLE);
                currentInput = passwordInput;
                inputContainer.setVisibility(View.VISIBLE);
                loadingContainer.setVisibility(View.GONE);
                loadIcon.clearAnimation();
                vcodeContainer.setVisibility(View.GONE);
                passwordContainer.setVisibility(View.VISIBLE);
                inputDoneBtn.setVisibility(View.GONE);
                break;
            case 3:
                background.setBackgroundColor(Color.TRANSPARENT);
                titleView.setVisibility(View.GONE);
                // The title and input panels are hidden, so the keypad edits the page's own field.
                currentInput = triggerInput;
                loadIcon.clearAnimation();
                inputContainer.setVisibility(View.GONE);
                loadingContainer.setVisibility(View.GONE);
                inputDoneBtn.setVisibility(View.VISIBLE);
                break;
            case 4:
                background.setBackgroundColor(Color.parseColor("#88000000"));
                loadingContainer.setVisibility(View.VISIBLE);
                // Modes 1–3 call clearAnimation, which is what stops this repeating spinner.
                loadIcon.startAnimation(loadingAnim);
                break;
        }
    }

    /**
     * Puts phone after the fixed prefix in the code tips text, exactly as given.
     */
    public void showSentPhone(String phone) {
        vcodeTips.setText("已发送至您的手机" + phone);
    }

    /**
     * Must run before any other public method, since they all use views found here. The steps run
     * in order: find the views, turn off the system keyboard for the three fields, hook
     * triggerInput, attach the overlay to parent, build the keys before the adapter, and create
     * the resend handler before resetResend is called.
     */
    @Override
    public void bindViews(View view) {
        // Keeps the system soft keyboard hidden for this window so that only this keypad appears.
        fragment.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        keyboardView = LayoutInflater.from(fragment).inflate(R.layout.layout_key_board, parent, false);
        passwordInput = (EditText) keyboardView.findViewById(R.id.password_input);
        vcodeInput = (EditText) keyboardView.findViewById(R.id.vcode_et);
        keyRecycler = (RecyclerView) keyboardView.findViewById(R.id.recycler_view);
        vcodeContainer = keyboardView.findViewById(R.id.vcode_input_container);
        passwordContainer = keyboardView.findViewById(R.id.password_container);
        titleView = keyboardView.findViewById(R.id.title);
        inputDoneBtn = keyboardView.findViewById(R.id.inputdone_btn);
        keyboardPanel = keyboardView.findViewById(R.id.keyboard);
        background = keyboardView.findViewById(R.id.keyboard_background);
        loadingContainer = keyboardView.findViewById(R.id.loading_container);
        inputContainer = keyboardView.findViewById(R.id.input_container);
        background = keyboardView.findViewById(R.id.keyboard_background);
        backIcon = keyboardView.findViewById(R.id.down_backicon);
        loadIcon = keyboardView.findViewById(R.id.loadicon);
        cancelBtn = keyboardView.findViewById(R.id.cancel);
        doneBtn = keyboardView.findViewById(R.id.tv_done);

        resendBtn = (TextView) keyboardView.findViewById(R.id.resend_btn);
        vcodeTips = (TextView) keyboardView.findViewById(R.id.vcode_input_tips);
        // setShowSoftInputOnFocus(false) stops focus from raising the system keyboard on the three
        // fields. It is called by reflection, and if the lookup or a call throws, the exception is
        // printed and binding carries on.
        Class<EditText> cls = EditText.class;
        Method setShowSoftInputOnFocus;
        try {
            setShowSoftInputOnFocus = cls.getMethod("setShowSoftInputOnFocus", boolean.class);
            setShowSoftInputOnFocus.setAccessible(true);
            setShowSoftInputOnFocus.invoke(triggerInput, false);
            setShowSoftInputOnFocus.invoke(vcodeInput, false);
            setShowSoftInputOnFocus.invoke(passwordInput, false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Selecting mode 3 before show sets currentInput before any key can be pressed.
        triggerInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchMode(3);
                show();
            }
        });

        parent.addView(keyboardView);
        buildKeyList();
        setupKeyListeners();
        loadAnimations();
        setupResend();
        // The overlay is added hidden, and show makes it visible.
        keyboardView.setVisibility(View.GONE);
    }


    /**
     * Counts down one step per message. Each message carries the seconds left in arg1; the button
     * shows one less, and a message with that smaller number is posted a second later. Starting
     * from 60, the label reads 59 at once and 0 after 59 s, and the message holding 0 that arrives
     * at 60 s calls resetResend.
     */
    static class ResendHandler extends Handler {
        /**
         * Held weakly so a pending message does not keep the controller alive. Messages that
         * arrive after the controller has been collected are dropped.
         */
        private WeakReference<PasswordKeyboardController> ownerRef;

        public ResendHandler(PasswordKeyboardController controller) {
            ownerRef = new WeakReference<PasswordKeyboardController>(controller);
        }

        @Override
        public void handleMessage(Message msg) {
            PasswordKeyboardController owner = ownerRef.get();
            if (owner == null) {
                return;
            }
            int seconds = msg.arg1;
            if (seconds <= 0) {
                owner.resendEnabled = true;
                owner.resetResend();
                return;
            } else {
                owner.resendBtn.setText((seconds - 1) + "秒后重发");
            }
            Message newMsg = Message.obtain();
            newMsg.arg1 = seconds - 1;
            sendMessageDelayed(newMsg, 1000);
        }
    }

    /**
     * Greys out and disables the resend button, then posts the first countdown message right away.
     */
    public void startCountdown() {
        resendBtn.setTextColor(Color.parseColor("#bbbbbb"));
        resendEnabled = false;
        Message msg = Message.obtain();
        msg.arg1 = 60;
        resendHandler.sendMessage(msg);
    }

    /**
     * Acts only when hidden: it makes the overlay visible and animates the panel and background
     * in.
     */
    public void show() {
        if (!isShowing()) {
            keyboardView.setVisibility(View.VISIBLE);
            keyboardPanel.startAnimation(keyboardInAnim);
            background.startAnimation(bgFadeInAnim);
        }
    }

    /**
     * Only starts the out animations. The overlay becomes GONE when keyboardOutAnim ends.
     */
    public void hide() {
        if (isShowing()) {
            keyboardPanel.startAnimation(keyboardOutAnim);
            background.startAnimation(bgFadeOutAnim);
        }
    }

    /**
     * True from show until the out animation finishes, not just until hide is called.
     */
    public boolean isShowing() {
        return keyboardView.getVisibility() == View.VISIBLE;
    }

    /**
     * Inner, not static, so key clicks can reach the controller's currentInput, triggerInput and
     * layer.
     */
    public class KeyAdapter extends RecyclerView.Adapter<KeyAdapter.KeyViewHolder> {
        private List<String> keys;
        private Context context;

        public KeyAdapter(Context context, List<String> keys) {
            this.context = context;
            this.keys = keys;
        }

        @Override
        public int getItemCount() {
            return keys == null ? 0 : keys.size();
        }

        @Override
        public void onBindViewHolder(KeyViewHolder holder, int position) {
            bindKey(holder, position);
        }

        @Override
        public KeyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createKeyHolder(parent, viewType);
        }

        public KeyViewHolder createKeyHolder(ViewGroup parent, int viewType) {
            View keyView = LayoutInflater.from(context).inflate(R.layout.item_key_board, parent, false);
            return new KeyViewHolder(keyView);
        }

        /**
         * Position 9 is a blank cell with no click handler, 11 is the delete key, and every other
         * position appends its label to the current text.
         */
        public void bindKey(final KeyViewHolder holder, int position) {
            if (position == 9) {
                holder.itemView.setBackground(null);
            } else if (position == 11) {
                holder.itemView.setBackground(null);
                holder.deleteContainer.setVisibility(View.VISIBLE);
                holder.label.setVisibility(View.GONE);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes the last character, and does nothing on empty text. For example,
                        // "120" becomes "12".
                        String originText = (currentInput.getText() == null) ? "" : currentInput.getText().toString();
                        if (!StringUtil.isEmpty(originText)) {
                            String newText = originText.substring(0, originText.length() - 1);
                            // For triggerInput the text is not set here. onInputChanged receives
                            // the proposed text and decides what the field shows.
                            if (currentInput == triggerInput) {
                                layer.onInputChanged(currentInput, newText);
                            } else {
                                currentInput.setText(newText);
                            }
                        }
                    }
                });
            } else {
                holder.label.setText(keys.get(position));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Editable edit = currentInput.getText();
                        // The new text is the field's text plus the key label, so "12" followed by
                        // key "3" gives "123".
                        String finalText = (edit == null) ? "" : edit.toString() + holder.label.getText();
                        if (currentInput == triggerInput) {
                            layer.onInputChanged(currentInput, finalText);
                        } else {
                            currentInput.setText(finalText);
                            // setText runs first, so the field already shows all six characters
                            // when the callback fires. It fires only on the press that makes the
                            // length exactly 6.
                            if (currentInput == vcodeInput && finalText.length() == 6) {
                                layer.onVcodeFilled(finalText);
                            }
                            if (currentInput == passwordInput && finalText.length() == 6) {
                                layer.onPasswordFilled(finalText);
                            }
                        }
                    }
                });
            }
        }

        /**
         * Each cell holds a digit label and a delete-icon container, and bindKey shows the
         * container only for position 11.
         */
        class KeyViewHolder extends RecyclerView.ViewHolder {
            public TextView label;
            public RelativeLayout deleteContainer;

            public KeyViewHolder(View itemView) {
                super(itemView);
                label = (TextView) itemView.findViewById(R.id.tv_key);
                deleteContainer = (RelativeLayout) itemView.findViewById(R.id.rl_del);
            }
        }
    }

    /**
     * Calls into the owner of the keypad. Each call comes from a click handler.
     */
    public interface KeyboardCallback {

        /**
         * 当触发输入的 edittext 内容改变时
         *
         * @param et      触发编辑的editText
         * @param content 填入的内容
         */
        public void onInputChanged(EditText et, String content);

        /**
         * 当填入刚刚好 6 位长度的验证码时，回调
         *
         * @param content 验证码
         */
        public void onVcodeFilled(String content);

        /**
         * 当填入刚刚好 6 位长度的密码时，回调
         *
         * @param content 密码
         */
        public void onPasswordFilled(String content);

        /**
         * 当点击"发送验证码"时，回调
         */
        public void onSendCode();

        /**
         * 点击完成、取消或收起按钮时，回调当前输入解析出的数值；点击完成时返回 true 才收起键盘
         *
         * @param amount 输入的数值
         */
        public boolean onKeyAction(int amount);
    }

}
