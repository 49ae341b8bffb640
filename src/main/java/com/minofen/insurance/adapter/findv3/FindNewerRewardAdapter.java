/*
 * Shows new-user reward tasks as RecyclerView rows, one VH per ItemServiceInfo, and
 * setHighlightedTitle enlarges the numeric part of each title. setData swaps the list held in
 * mData and refreshes every row. Tapping a row logs an event, then either routes straight to the
 * item's gotoUrl or, for sendStatus 0, first asks MemberFindProvider to send the award and routes
 * only when data comes back. Most methods first ask PatchProxy whether a patch replaces them and
 * return the patch's result when one does.
 */
package com.minofen.insurance.adapter.findv3;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.base.AppLogger;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.ToastUtils;
import com.minofen.base.views.recyclerview.BaseViewHolder;
import com.minofen.base.views.recyclerview.RecyclerViewBaseAdapter;
import com.minofen.insurance.R;
import com.minofen.insurance.data.findv3.FindNewerGiftResponse;
import com.minofen.insurance.provider.MemberFindProvider;

import java.util.List;
import java.util.regex.Pattern;

public class FindNewerRewardAdapter extends RecyclerViewBaseAdapter<FindNewerGiftResponse.ResultInfo.ItemServiceInfo> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public FindNewerRewardAdapter(Context context, List<FindNewerGiftResponse.ResultInfo.ItemServiceInfo> data) {
        super(context, data);
    }

    /**
     * Its BindView IDs are the same ones FindNewerRewardAdapter$VH_ViewBinding looks up and
     * assigns.
     */
    class VH extends BaseViewHolder {
        @BindView(R.id.divider1)
        View divider1;
        @BindView(R.id.tv_des)
        TextView tv_des;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_todo)
        TextView tv_todo;

        VH(View itemView) {
            super(itemView);
        }
    }

    public void setData(List<FindNewerGiftResponse.ResultInfo.ItemServiceInfo> data) {
        if (!PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 1880, new Class[]{List.class}, Void.TYPE).isSupported) {
            // Stores the caller's list reference as is, without a copy, so later changes to that
            // list appear on the next bind.
            this.mData = data;
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 1881, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        // Inflates with the parent's layout params but leaves attaching to RecyclerView. viewType
        // is ignored because every row uses one layout.
        return new VH(this.mInflater.inflate(R.layout.item_find_newer_reward, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Continues only when no patch handled the call and mData is non-null with at least one
        // item.
        if (!PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 1882, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported && this.mData != null && (this.mData == null || this.mData.size() != 0)) {
            // Positions past the last item are skipped rather than read.
            if (position <= this.mData.size() - 1) {
                VH vh = (VH) holder;
                final FindNewerGiftResponse.ResultInfo.ItemServiceInfo item = this.mData.get(position);
                // Only the first row shows divider1. Setting GONE on every other row also resets
                // recycled holders.
                vh.divider1.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
                setHighlightedTitle(vh.tv_title, item.title);
                vh.tv_des.setText(item.summary);
                vh.tv_todo.setText(item.button);
                vh.itemView.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View view) {
                        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1885, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        NBSActionInstrumentation.onClickEventEnter(view, this);
                        AppLogger.getInstance().logTrace("eventid:2018A_" + item.id);
                        // sendStatus 1 or 2 routes at once, and 0 first requests the award. Any
                        // other value only logs the event.
                        if (item.sendStatus == 1 || item.sendStatus == 2) {
                            new AppRouter().navigate(FindNewerRewardAdapter.this.mContext, item.gotoUrl);
                        } else if (item.sendStatus == 0) {
                            // Navigation waits for onDataBack, so a failed award request keeps the
                            // user on this list. The request code passed is 0.
                            new MemberFindProvider().sendNewerGiftAward(0, item.id, new DataCallback() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                @Override // com.minofen.base.mvp.DataCallback
                                public void onDataBack(int reqeustCode, Object object) {
                                    if (!PatchProxy.proxy(new Object[]{new Integer(reqeustCode), object}, this, changeQuickRedirect, false, 1886, new Class[]{Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
                                        new AppRouter().navigate(FindNewerRewardAdapter.this.mContext, item.gotoUrl);
                                    }
                                }

                                @Override // com.minofen.base.mvp.DataCallback
                                public void onNoData(int reqeustCode, ResponseBase result) {
                                    // A null result shows nothing; otherwise returnMsg is shown
                                    // through showToastWithFallback.
                                    if (!PatchProxy.proxy(new Object[]{new Integer(reqeustCode), result}, this, changeQuickRedirect, false, 1887, new Class[]{Integer.TYPE, ResponseBase.class}, Void.TYPE).isSupported && result != null) {
                                        ToastUtils.showToastWithFallback(result.returnMsg);
                                    }
                                }
                            });
                        }
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }
        }
    }

    // Shrinks the text around the numeric part and enlarges the number itself.
    void setHighlightedTitle(TextView tv, String content) {
        if (!PatchProxy.proxy(new Object[]{tv, content}, this, changeQuickRedirect, false, 1883, new Class[]{TextView.class, String.class}, Void.TYPE).isSupported) {
            // Text without any digit is set plain, even when it contains dots.
            if (!containsDigit(content)) {
                tv.setText(content);
                return;
            }
            SpannableString styledText = new SpannableString(content);
            int startIndex = -1;
            int endIndex = -1;
            // Keeps the first and last index of any digit or dot, so everything between them is
            // enlarged even if it holds other characters. For example, "A1 B2" gives start 1 and
            // end 4, which enlarges "1 B2".
            for (int i = 0; i < content.length(); i++) {
                if (Character.isDigit(content.charAt(i)) || content.charAt(i) == '.') {
                    if (startIndex == -1) {
                        startIndex = i;
                    }
                    endIndex = i;
                }
            }
            if (startIndex != -1 && endIndex != -1) {
                // Flag 17 is Spanned.SPAN_INCLUSIVE_EXCLUSIVE, and StyleSpan(0) is
                // Typeface.NORMAL. For "Get 8.8 off" start is 4 and end is 6, so "Get " renders at
                // 0.666 size, "8.8" at 1.3 size and " off" at 0.666 size. A title that starts with
                // a digit gets a 0-to-0 span that covers no characters.
                styledText.setSpan(new RelativeSizeSpan(0.666f), 0, startIndex, 17);
                styledText.setSpan(new StyleSpan(0), 0, startIndex, 17);
                styledText.setSpan(new RelativeSizeSpan(1.3f), startIndex, endIndex + 1, 17);
                styledText.setSpan(new RelativeSizeSpan(0.666f), endIndex + 1, content.length(), 17);
                styledText.setSpan(new StyleSpan(0), endIndex + 1, content.length(), 17);
                tv.setText(styledText);
            }
        }
    }

    private boolean containsDigit(String text) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 1884, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Compiles the pattern on every call. matches() must cover the whole string, and '.' does
        // not match line terminators, so text containing a newline returns false even when it
        // holds digits.
        return Pattern.compile(".*\\d+.*").matcher(text).matches();
    }
}
