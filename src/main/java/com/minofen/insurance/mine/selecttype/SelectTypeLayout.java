/*
 * Shows a header of type selectors above a content area that can be swapped, and lets the user
 * pick one option for a selector. The host calls inflateHeader, which also sizes result with one
 * slot per selector. It then registers an OnSelectResultListener and calls setItems with a
 * selector index, the labels and the row to highlight. That opens a ListDialog; tapping a row
 * closes it, stores the row number in result at that index and passes the whole array to the
 * listener.
 */
package com.minofen.insurance.mine.selecttype;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.utils.ScreenUtils;
import com.minofen.base.views.dialog.ListDialog;
import com.minofen.base.views.recyclerview.VerticalRecyclerView;
import com.minofen.insurance.R;

import java.util.ArrayList;
import java.util.List;

public class SelectTypeLayout extends LinearLayout {

  public static ChangeQuickRedirect changeQuickRedirect;
  Context context;
  LinearLayout content;
  LinearLayout header;
  ListDialog dialog;
  SelectTypePopupWindow popup;
  /**
   * Option labels shared by the dialog and the popup. setItems refills this same list object
   * rather than assigning a new one.
   */
  List<String> items = new ArrayList<>();
  OnSelectResultListener listener;
  /**
   * Holds one chosen row per selector and stays null until inflateHeader runs. Slots start at 0
   * and are overwritten as picks arrive.
   */
  int[] result;
  /**
   * The slot of result that the next pick writes to. It stays -1 until setItems sets it, and while
   * it is -1 picks are neither stored nor reported.
   */
  int selectedIndex = -1;

  public SelectTypeLayout(Context context) {
    super(context);
    initView(context);
  }

  public SelectTypeLayout(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    initView(context);
  }

  public SelectTypeLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(context);
  }

  private void initView(Context context) {
    if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 5668,
        new Class[]{Context.class}, void.class).isSupported) {
      return;
    }
    this.context = context;
    View view = LayoutInflater.from(context).inflate(R.layout.select_type_layout, this);
    content = view.findViewById(R.id.content);
    header = view.findViewById(R.id.header);

    popup = new SelectTypePopupWindow(context, new OnSelectListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void onSelect(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false,
            5675, new Class[]{int.class}, void.class).isSupported) {
          return;
        }
        popup.dismiss();
        // A pick counts only when every guard holds; with no listener, no result array or an index
        // outside it, the popup just closes. Example: result {0, 0, 0} and selectedIndex 1,
        // picking row 2 gives {0, 2, 0}, sent to onSelectChanged and then to onSelectCommitted as
        // the same array.
        if(listener!=null&&result!=null&&selectedIndex>=0&&selectedIndex<result.length) {
          result[selectedIndex]=position;
          listener.onSelectChanged(result);
          listener.onSelectCommitted(result);
        }
      }
    });
  }

  /**
   * Replaces whatever the content area shows with the given layout and puts the fixed no-rewards
   * message into its nodata_text view.
   */
  public void setNoDataView(int layoutRes) {
    if (PatchProxy.proxy(new Object[]{new Integer(layoutRes)}, this, changeQuickRedirect, false,
        5669, new Class[]{int.class}, void.class).isSupported) {
      return;
    }
    // Any exception is swallowed. A layout without nodata_text fails before removeAllViews, so the
    // old content stays in place.
    try {
      View view = LayoutInflater.from(context).inflate(layoutRes, null);
      TextView tv = view.findViewById(R.id.nodata_text);
      tv.setText("您还没有奖励哦");
      content.removeAllViews();
      content.addView(view);
    } catch (Exception e) {
    }
  }

  public View inflateHeader(int layoutRes, int count) {
    PatchProxyResult patchResult = PatchProxy.proxy(
        new Object[]{new Integer(layoutRes), new Integer(count)}, this, changeQuickRedirect, false,
        5670, new Class[]{int.class, int.class}, View.class);
    if (patchResult.isSupported) {
      return (View) patchResult.result;
    }
    try {
      // With attachToRoot true, inflate returns the header container itself rather than the
      // inflated layout's root.
      View view = LayoutInflater.from(context).inflate(layoutRes, header, true);
      // Each call allocates a fresh array and drops all earlier picks. count must cover every
      // index later passed to setItems, or picks for larger indexes are ignored.
      result = new int[count];
      return view;
    } catch (Exception e) {
      return null;
    }
  }

  public View inflateContent(int layoutRes) {
    PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{new Integer(layoutRes)}, this,
        changeQuickRedirect, false, 5671, new Class[]{int.class}, View.class);
    if (patchResult.isSupported) {
      return (View) patchResult.result;
    }
    try {
      // Inflated without a parent and added in place of the current children. The new view is
      // returned, or null if inflation throws.
      View view = LayoutInflater.from(context).inflate(layoutRes, null);
      content.removeAllViews();
      content.addView(view);

      return view;
    } catch (Exception e) {
      return null;
    }

  }


  public void setOnselectListner(OnSelectResultListener listener) {
    this.listener = listener;
  }

  public void setItems(int index, List<String> items, int selected) {
    if (PatchProxy.proxy(new Object[]{new Integer(index), items, new Integer(selected)}, this, changeQuickRedirect, false, 5673, new Class[]{int.class, List.class, int.class}, Void.TYPE).isSupported) {
      return;
    }
    // A null list keeps the previous labels. New labels are copied into the existing list, so
    // every holder of that list object sees them.
    if(items!=null&&this.items!=null) {
      this.items.clear();
      this.items.addAll(items);
    }
    selectedIndex=index;
    // Toggles rather than always showing: if the dialog is already open, this call closes it and
    // the new labels and highlight are not shown.
    toggleDialog(selected);
  }

  // Closes the dialog if it is showing, otherwise builds and shows it.
  public void toggleDialog(int selected) {
    if (PatchProxy.proxy(new Object[]{new Integer(selected)}, this, changeQuickRedirect, false, 5674, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
      return;
    } else if (dialog == null) {
      dialog = new ListDialog();
      dialog.show(context, new ListDialog.ViewBinder() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void bindTitle(TextView textView) {
          if (PatchProxy.proxy(new Object[]{textView}, this, changeQuickRedirect, false, 5676, new Class[]{TextView.class}, Void.TYPE).isSupported) {
            return;
          }
          dialog.hideMargins();
          dialog.setWindowStyle(true, Gravity.TOP, true);
          // The vertical offset passed is 42dp converted to pixels plus one, alongside gravity
          // TOP.
          dialog.setPosition(0, ScreenUtils.dpToPx(context, 42.0F) + 1);
          // Clearing the field on any dismissal lets the next toggleDialog call build a new dialog
          // instead of trying to close this one.
          dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDismiss(DialogInterface dialog) {
              if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 5680, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
                return;
              }
              if (SelectTypeLayout.this.dialog != null) {
                SelectTypeLayout.this.dialog.dismiss();
                SelectTypeLayout.this.dialog = null;
              }
            }
          });
        }

        @Override
        public void bindRecyclerList(VerticalRecyclerView recyclerView) {
          if (PatchProxy.proxy(new Object[]{recyclerView}, this, changeQuickRedirect, false, 5677, new Class[]{VerticalRecyclerView.class}, Void.TYPE).isSupported) {
            return;
          }
          OnSelectListener listener = position -> {
                selectItem(position);
              };

          // The adapter gets the shared items list and the row passed to setItems, so that row is
          // the one highlighted.
          MineSelectTypePopWindowAdapter adapter = new MineSelectTypePopWindowAdapter(context, items, listener);
          recyclerView.setBackgroundColor(context.getResources().getColor(R.color.white));
          recyclerView.setPadding(0, 0, 0, 0);
          adapter.setSelectedPosition(selected);

          adapter.setSelectedPosition(selected);
          recyclerView.setAdapter(adapter);
        }

        private void selectItem(int position) {
          if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 5679, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
          }
          dialog.dismiss();
          // Same guard and update as the popup path: the tapped row goes into result at
          // selectedIndex, then both listener methods receive the array.
          if(listener!=null&&result!=null&&selectedIndex>=0&&selectedIndex<result.length) {
            result[selectedIndex]=position;
            listener.onSelectChanged(result);
            listener.onSelectCommitted(result);
          }
        }

        @Override
        public void bindClose(ImageView closeButton) {
          if (PatchProxy.proxy(new Object[]{closeButton}, this, changeQuickRedirect, false, 5678, new Class[]{ImageView.class}, Void.TYPE).isSupported) {
            return;
          }
          // With the close button hidden, the dialog closes through a row tap or another
          // toggleDialog call.
          closeButton.setVisibility(GONE);
        }
      });
    } else {
      dialog.dismiss();
      dialog = null;
    }
  }


  public interface OnSelectResultListener {
    void onSelectChanged(int[] result);

    void onSelectCommitted(int[] result);

  }

  /**
   * Full-screen, focusable popup listing the shared labels. Touches outside it are allowed to
   * dismiss it.
   */
  class SelectTypePopupWindow extends PopupWindow {
    public static ChangeQuickRedirect changeQuickRedirect;
    MineSelectTypePopWindowAdapter adapter;
    private Context context;
    private View contentView;
    private LayoutInflater inflater;
    OnSelectListener listener;

    public SelectTypePopupWindow(Context context, OnSelectListener listener) {
      this.context = context;
      inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      contentView = inflater.inflate(R.layout.select_type_popwindow_layout, null);
      setContentView(contentView);
      setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
      setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
      setFocusable(true);
      setOutsideTouchable(true);
      update();
      setBackgroundDrawable(new ColorDrawable());
      this.listener = listener;
      setupRecyclerView();
    }

    private void setupRecyclerView() {
      if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5681, new Class[0], Void.TYPE).isSupported) {
        return;
      }
      VerticalRecyclerView recycle = contentView.findViewById(R.id.recycle);
      // Given the outer layout's items list, so it shows the same labels as the dialog. Its
      // highlighted row stays at the adapter default of 0.
      adapter = new MineSelectTypePopWindowAdapter(SelectTypeLayout.this.context, items, listener);
      recycle.setAdapter(adapter);
    }
  }

  public interface OnSelectListener {
    void onSelect(int position);
  }
}
