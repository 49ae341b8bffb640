/*
 * Builds a search row from an inflated layout with a left icon, an emoji-filtered text field, a
 * clear icon and a right button, and forwards clicks, text changes and loss of focus to one
 * SearchCallback. The clear icon shows only while the text is not blank. The keyboard's search
 * action hides the keyboard and drops focus, so the callback learns the query through onFocusLost
 * rather than through a separate search call. Left and right clicks disable the field before
 * calling back, which also stops later focus changes from being reported.
 */
package com.minofen.base.views;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.minofen.base.R;
import com.minofen.base.utils.StringUtils;
import com.minofen.insurance.filter.EmojiFilter;

@NBSInstrumented
public class SearchBar extends RelativeLayout implements View.OnClickListener {
  public static ChangeQuickRedirect changeQuickRedirect;
  private EditText searchEdit;
  private SearchCallback callback;
  public ImageView leftIcon;
  public TextView rightButton;
  /**
   * Shown only while the field holds non-blank text; clicking it empties the field and focuses it
   * again.
   */
  private ImageView clearIcon;

  public SearchBar(@NonNull Context context) {
    this(context, null);
  }

  public SearchBar(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public SearchBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initViews();
  }

  void initViews() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1014, new Class[0], void.class)
        .isSupported) {
      return;
    }
    // Inflates into this layout itself, so the findViewById calls below find the children. The
    // other methods use searchEdit and so rely on this having run in the constructor.
    inflate(getContext(), R.layout.layout_search_bar, this);
    leftIcon = findViewById(R.id.left);
    rightButton = findViewById(R.id.right);
    searchEdit = findViewById(R.id.search_bar);
    clearIcon = findViewById(R.id.delete_query);
    leftIcon.setOnClickListener(this);
    rightButton.setOnClickListener(this);
    clearIcon.setOnClickListener(this);
    searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[] { v, actionId, event }, this,
            changeQuickRedirect, false, 1019, new Class[] { TextView.class, int.class, KeyEvent.class },
            boolean.class);
        if (result.isSupported) {
          return (Boolean) result.result;
        }
        // Only the search action is consumed: the keyboard is hidden and focus cleared, which
        // reaches the callback as onFocusLost. Other actions return false and get default
        // handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
          hideKeyboard();
          return true;
        }
        return false;
      }
    });
    // setFilters replaces any filters set in the layout, so this emoji filter is the only one
    // applied.
    searchEdit.setFilters(new InputFilter[] { EmojiFilter.create() });
    searchEdit.addTextChangedListener(new TextWatcher() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (PatchProxy.proxy(new Object[] { s, start, before, count }, this, changeQuickRedirect, false, 1020,
            new Class[] { CharSequence.class, int.class, int.class, int.class }, void.class).isSupported) {
          return;
        }
        // The clear icon depends on whether the text is blank. The callback gets the untrimmed
        // text on every change, including the empty string after the clear icon is pressed.
        if (StringUtils.isBlank((CharSequence) s.toString())) {
          clearIcon.setVisibility(GONE);
        } else {
          clearIcon.setVisibility(VISIBLE);
        }
        if(callback != null){
          callback.onTextChanged(s.toString());
        }
      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    });
    searchEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        if (PatchProxy.proxy(new Object[] { v, Byte.valueOf(hasFocus ? (byte) 1 : (byte) 0) }, this,
            changeQuickRedirect, false, 1021, new Class[] { View.class, boolean.class }, void.class).isSupported) {
          return;
        }
        // Focus changes are ignored while the field is disabled, and nothing in this class enables
        // it again after a left or right click.
        if (searchEdit.isEnabled()) {
          String query = searchEdit.getText().toString().trim();

          // Losing focus sends the trimmed query; gaining focus with blank text only hides the
          // clear icon.
          if (!hasFocus) {
            if (null != callback) {
              callback.onFocusLost(query);
            }
          } else if (hasFocus && StringUtils.isBlank((CharSequence) query)) {
            clearIcon.setVisibility(GONE);
          }
        }
      }
    });
  }

  @Override public void onClick(View v) {
    if (PatchProxy.proxy(new Object[] { v }, this, changeQuickRedirect, false, 1015, new Class[] { View.class },
        void.class).isSupported) {
      return;
    }
    NBSActionInstrumentation.onClickEventEnter(v, this);
    // With no callback every click is ignored, the clear icon included. onClickEventExit is still
    // called so it pairs with the enter call above.
    if (callback == null) {
      NBSActionInstrumentation.onClickEventExit();
      return;
    }
    final int id = v.getId();

    if (id == R.id.left) {
      searchEdit.setEnabled(false);
      callback.onLeftClick();
    } else if (id == R.id.right) {
      searchEdit.setEnabled(false);
      callback.onRightClick();
    } else if (id == R.id.delete_query) {
      // Emptying the text goes through onTextChanged, which hides the clear icon and passes an
      // empty string to the callback.
      searchEdit.setText("");
      searchEdit.requestFocus();
    }
    NBSActionInstrumentation.onClickEventExit();
  }

  public interface SearchCallback {
    void onLeftClick();

    void onRightClick();

    void onFocusLost(String query);
    
    void onTextChanged(String query);
  }

  public void setCallback(SearchCallback callback) {
    this.callback = callback;
  }

  public void setSearchHint(String hintText) {
    if (PatchProxy.proxy(new Object[] { hintText }, this, changeQuickRedirect, false, 1016,
        new Class[] { String.class }, void.class).isSupported) {
      return;
    }
    searchEdit.setHint(hintText);
  }

  public TextView getSearchTextView() {
    return searchEdit;
  }

  public View getSearchView() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1017,
        new Class[0], View.class);
    if (result.isSupported) {
      return (View) result.result;
    }
    // Returns the layout container that holds the field, not the field itself.
    return (View) searchEdit.getParent();
  }

  public void hideKeyboard(){
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1018, new Class[0], void.class)
        .isSupported) {
      return;
    }
    // Focus is taken first so the clearFocus at the end is a real change; it fires onFocusLost
    // with the current query when the field is enabled. The cursor is also moved to the end of the
    // text.
    searchEdit.requestFocus();
    searchEdit.setSelection(searchEdit.getText().toString().length());
    InputMethodManager mInputMethodManager = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    mInputMethodManager.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
    searchEdit.clearFocus();
  }

}
