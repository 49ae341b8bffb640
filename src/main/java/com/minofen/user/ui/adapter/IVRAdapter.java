/*
 * Shows a list of IVRInfo groups in a RecyclerView between a fixed header row and a footer row, so
 * each data index is its adapter position minus one. Each group row colours its title from a
 * repeating palette and puts its IVRDetail entries in a GridView. When there is an odd number of
 * entries, the last one goes into a separate full-width view. Taps on grid entries, on that last
 * entry and on the two numbers in the footer all go to one IvrClickListener. Most methods and
 * listeners first ask PatchProxy, and return early with its result when it reports a supported
 * patch.
 */
package com.minofen.user.ui.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.base.views.recyclerview.RecyclerViewBaseAdapter;
import com.minofen.user.R;
import com.minofen.user.data.IVRDetail;
import com.minofen.user.data.IVRInfo;
import com.minofen.user.data.IntTriple;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class IVRAdapter extends RecyclerViewBaseAdapter<IVRInfo> {

  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Five colour triples used in turn by row position. In each triple, first colours the title
   * line, second the title text and third the title background.
   */
  static List<IntTriple> colorSchemes = new ArrayList<>();

  private IvrClickListener clickListener;

  static {
    colorSchemes.add(new IntTriple(-199181, -1552091, -199181));
    colorSchemes.add(new IntTriple(-3416071, -13604173, -657156));
    colorSchemes.add(new IntTriple(-3740179, -13850719, -852740));
    colorSchemes.add(new IntTriple(-994631, -5612520, -198927));
    colorSchemes.add(new IntTriple(-3413033, -11495831, -655880));
  }

  public IVRAdapter(Context context, List<IVRInfo> data) {
    super(context, data);
  }

  public void updateData(List<IVRInfo> data) {
    if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 19730, new Class[]{List.class}, Void.TYPE).isSupported) {
      return;
    }
    // Stores the caller's list reference as it is. notifyDataSetChanged then rebinds every row,
    // including the header and the footer.
    this.mData = data;
    notifyDataSetChanged();
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 19731, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
    if (proxy.isSupported) {
      return (RecyclerView.ViewHolder) proxy.result;
    } else if (viewType == 3) {
      return new FooterHolder(mInflater.inflate(R.layout.layout_ivr_footer, parent, false));
    } else if (viewType == 0) {
      return new HeaderHolder(mInflater.inflate(R.layout.layout_ivr_header, parent, false));
    } else if (viewType == 2) {
      // The error row needs no layout. It is a plain TextView built in code, and ErrorHolder sets
      // its fixed text.
      return new ErrorHolder(new TextView(mContext));
    } else  {
      return new IvrHolder(mInflater.inflate(R.layout.item_ivr, parent, false));
    }
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 19732, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
      return;
    }
    if (holder instanceof IvrHolder) {
      // When mData is null the count is 2, so only header and footer positions exist. This guard
      // only matters if a patch changes that.
      if (mData == null) {
        return;
      }
      IvrHolder mH = (IvrHolder) holder;
      // Subtracts one for the header row. For example, position 1 binds mData[0], and with three
      // items position 3 binds mData[2].
      final IVRInfo data = mData.get(position - 1);
      // The top spacer is hidden only on the first group, directly under the header.
      int spaceVisible = position == 1 ? View.GONE : View.VISIBLE;
      mH.spaceView.setVisibility(spaceVisible);
      mH.titleView.setText(data.title);

      // The palette index is position mod 5. Position 1 uses triple 1, position 4 uses triple 4,
      // and position 5 wraps to triple 0.
      mH.titleView.setTextColor(colorSchemes.get(position % colorSchemes.size()).second);
      mH.titleView.setBackgroundColor(colorSchemes.get(position % colorSchemes.size()).third);
      mH.titleLine.setBackgroundColor(colorSchemes.get(position % colorSchemes.size()).first);

      // Each bind creates its own grid adapter, so recycled rows never share a detail list.
      IvrDetailAdapter adapter = new IvrDetailAdapter();

      mH.itemGridView.setAdapter(adapter);
      mH.itemGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
          if (PatchProxy.proxy(new Object[]{parent, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, 19735, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
            return;
          }
          // The instrumentation enter and exit calls wrap the listener call so that the tap is
          // recorded.
          NBSActionInstrumentation.onItemClickEnter(view, position, this);
          // The grid holds the leading entries of itemList in order, so a grid position indexes
          // itemList directly. clickListener must be set before any tap reaches this call.
          clickListener.onIvrNumberClick(data.itemList[position].IVRNum);
          NBSActionInstrumentation.onItemClickExit();
        }
      });

      // A null itemList gives an empty grid here. The check further down then hides the last-item
      // view.
      if (data.itemList == null) {
        adapter.ivrDetails = Collections.emptyList();
      } else {
        adapter.ivrDetails = new ArrayList<>();
        // The loop stops at the largest even count. With 5 entries it runs while i < 4, so the
        // grid gets indices 0 to 3 and index 4 goes to lastItemView.
        for (int i = 0; i < data.itemList.length - data.itemList.length % 2; i++) {
          adapter.ivrDetails.add(data.itemList[i]);
        }
      }

      // The adapter was attached to the grid before its list was filled, so it must be told the
      // data changed.
      adapter.notifyDataSetChanged();

      // With an odd number of entries the last one gets its own full-width view
      if (data.itemList != null && data.itemList.length % 2 != 0) {

        mH.lastItemView.setVisibility(View.VISIBLE);
        final IVRDetail detail = data.itemList[data.itemList.length - 1];
        mH.lastItemView.setText(detail.IVRCName);
        mH.lastItemView.setTag(detail);
        mH.lastItemView.setOnClickListener(new View.OnClickListener() {
          public static ChangeQuickRedirect changeQuickRedirect;

          @Override
          public void onClick(View v) {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 19736, new Class[]{View.class}, Void.TYPE).isSupported) {
              return;
            }
            NBSActionInstrumentation.onClickEventEnter(v, this);
            clickListener.onIvrNumberClick(detail.IVRNum);
            NBSActionInstrumentation.onClickEventExit();
          }
        });
      } else {
        // The view must be hidden again because holders are recycled, and an earlier bind may have
        // shown it with another group's entry.
        mH.lastItemView.setVisibility(View.GONE);
      }
    } else if (holder instanceof FooterHolder) {
      FooterHolder fHolder = (FooterHolder) holder;

      // Characters 0 to 8 are the first number and index 9 is the one-character separator.
      // Characters 10 to 21 are the second number, so the text is 22 characters long.
      SpannableStringBuilder sb = new SpannableStringBuilder("5555-0100或400-555-0100");

      ForegroundColorSpan fcs = new ForegroundColorSpan(mContext.getResources().getColor(R.color.item_text_color));

      // Only the separator character at index 9 gets the item text colour.
      sb.setSpan(fcs, 9, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

      // Makes characters 0 to 8 tappable. The span reports the first number and draws it without
      // an underline.
      sb.setSpan(new ClickableSpan() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onClick(View widget) {
          if (PatchProxy.proxy(new Object[]{widget}, this, changeQuickRedirect, false, 19737, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
          }
          NBSActionInstrumentation.onClickEventEnter(widget, this);
          clickListener.onIvrNumberClick("5555-0100");
          NBSActionInstrumentation.onClickEventExit();
        }

        @Override
        public void updateDrawState(TextPaint ds) {
          if (PatchProxy.proxy(new Object[]{ds}, this, changeQuickRedirect, false, 19738, new Class[]{TextPaint.class}, Void.TYPE).isSupported) {
            return;
          }
          ds.setUnderlineText(false);
        }
      }, 0, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

      // Covers index 10 up to the text length, which is the second number. The end is taken from
      // the literal, so the two strings must stay identical.
      sb.setSpan(new ClickableSpan() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onClick(View widget) {
          if (PatchProxy.proxy(new Object[]{widget}, this, changeQuickRedirect, false, 19739, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
          }
          NBSActionInstrumentation.onClickEventEnter(widget, this);
          clickListener.onIvrNumberClick("400-555-0100");
          NBSActionInstrumentation.onClickEventExit();
        }

        @Override
        public void updateDrawState(TextPaint ds) {
          if (PatchProxy.proxy(new Object[]{ds}, this, changeQuickRedirect, false, 19740, new Class[]{TextPaint.class}, Void.TYPE).isSupported) {
            return;
          }
          ds.setUnderlineText(false);
        }
      }, 10, "5555-0100或400-555-0100".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

      fHolder.tipView.setText(sb);
      // ClickableSpan only receives taps when the TextView uses a link movement method.
      fHolder.tipView.setMovementMethod(LinkMovementMethod.getInstance());
    }
  }

  // View types: 0 header, 1 item, 2 error, 3 footer
  @Override
  public int getItemViewType(int position) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 19733, new Class[]{Integer.TYPE}, Integer.TYPE);
    if (proxy.isSupported) {
      return (int) proxy.result;
    } else if (position == 0) {
      return 0;
    } else if (position == getItemCount() - 1) {
      return 3;
    } else {
      // The last position returns the footer type before this check, so a data row is read only
      // for positions 1 to count − 2. Rows whose type equals IVR_TYPE_ERROR get the error view.
      if (mData.get(position - 1).type == IVRInfo.IVR_TYPE_ERROR) {
        return 2;
      } else {
        return 1;
      }
    }
  }

  @Override
  public int getItemCount() {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19734, new Class[0], Integer.TYPE);
    if (proxy.isSupported) {
      return (int) proxy.result;
    }
    // The count is one header plus one footer plus the data size. With null data the list still
    // shows header and footer, giving a count of 2.
    return mData != null ? 2 + mData.size() : 2;
  }

  public void setOnIvrClickListener(IvrClickListener listener) {
    clickListener = listener;
  }

  /**
   * Holds the footer TextView that receives the two-number clickable text.
   */
  class FooterHolder extends RecyclerView.ViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView tipView;

    public FooterHolder(View itemView) {
      super(itemView);
      tipView = (TextView) itemView.findViewById(R.id.tv_ivr);
    }
  }

  class HeaderHolder extends RecyclerView.ViewHolder {

    public HeaderHolder(View itemView) {
      super(itemView);
    }
  }

  /**
   * Its view must be a TextView, which onCreateViewHolder creates for view type 2.
   */
  class ErrorHolder extends RecyclerView.ViewHolder {

    public ErrorHolder(View itemView) {
      super(itemView);
      TextView textView = ((TextView) itemView);
      textView.setText("网络错误");
    }
  }

  /**
   * Caches the group row's subviews so that each bind fills them without looking them up again.
   */
  class IvrHolder extends RecyclerView.ViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private View spaceView;
    private View titleLine;
    private TextView titleView;
    private GridView itemGridView;
    private TextView lastItemView;

    public IvrHolder(View itemView) {
      super(itemView);
      spaceView = itemView.findViewById(R.id.spaceView);
      titleLine = itemView.findViewById(R.id.titleLine);
      titleView = (TextView) itemView.findViewById(R.id.titleView);
      itemGridView = (GridView) itemView.findViewById(R.id.itemGridView);
      lastItemView = (TextView) itemView.findViewById(R.id.lastItemView);
    }
  }

  /**
   * Receives the number string of whatever was tapped: a grid entry's IVRNum, the odd last entry's
   * IVRNum, or one of the two footer numbers.
   */
  public interface IvrClickListener {
    void onIvrNumberClick(String number);
  }
}
