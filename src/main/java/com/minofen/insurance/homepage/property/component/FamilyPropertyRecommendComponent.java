/*
 * Fills a list of recommendation rows from a CMS resource, using the list, adapter and moreView
 * inherited from RecommendInformationComponent. initView binds a copy cached in SpHelper under
 * cacheKey. fetchData queries the resource and, on success, caches the result and binds it again.
 * Both paths end in bindInfo, which replaces items, wires moreView to a URL taken from extraInfo
 * and refreshes the adapter. onCreateRecommendHolder builds each row and onBindRecommendHolder
 * fills it, splitting the money text through setHighlightedText into large bold letter-digit runs
 * and small runs of other characters.
 */
package com.minofen.insurance.homepage.property.component;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.minofen.base.AppLogger;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.utils.SpHelper;
import com.minofen.insurance.R;
import com.minofen.insurance.homepage.property.data.FamilyPropertyCmsDto;
import com.minofen.insurance.homepage.property.data.FamilyPropertyCmsInfo;
import com.minofen.user.cms.CmsRequestService;

import org.json.JSONObject;

import java.util.ArrayList;

@NBSInstrumented
public class FamilyPropertyRecommendComponent extends RecommendInformationComponent {
    /**
     * Key under which initView reads and fetchData writes the last FamilyPropertyCmsInfo through
     * SpHelper.
     */
    static String cacheKey = "KEY_FAMILYPROPERTY_RECOMMEND_INFO";
    public static ChangeQuickRedirect changeQuickRedirect;

    public FamilyPropertyRecommendComponent(Context context) {
        super(context);
    }

    public FamilyPropertyRecommendComponent(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FamilyPropertyRecommendComponent(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setData(Object item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 4493, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        super.setData(item);
    }

    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4494, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        super.initView();
        // The cached copy lets rows appear before the network answers. If this is null, bindInfo
        // keeps the current items and only refreshes the adapter.
        FamilyPropertyCmsInfo data = (FamilyPropertyCmsInfo) SpHelper.getObject(cacheKey, FamilyPropertyCmsInfo.class);
        bindInfo(data);
    }

    @Override
    public void fetchData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4495, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        super.fetchData();

        CmsRequestService cmsRequestService = new CmsRequestService();
        // FamilyPropertyCmsInfo.class is the type handed to onDataBack, which is why data is cast
        // to it there.
        cmsRequestService.queryResource(0, "App_MainTabPenates_PolicyList", FamilyPropertyCmsInfo.class, new DataCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDataBack(int msgWhat, Object data) {
                if (PatchProxy.proxy(new Object[]{msgWhat, data}, this, changeQuickRedirect, false, 4500, new Class[]{int.class, Object.class}, Void.TYPE).isSupported) {
                    return;
                }

                FamilyPropertyCmsInfo info = (FamilyPropertyCmsInfo) data;
                // The result is cached before binding so that the next initView shows it.
                SpHelper.putObject(cacheKey, info);
                bindInfo(info);
            }

            @Override
            public void onNoData(int msgWhat, ResponseBase responseBase) {
            }
        });
    }

    private void bindInfo(FamilyPropertyCmsInfo info) {
        if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 4496, new Class[]{FamilyPropertyCmsInfo.class}, Void.TYPE).isSupported) {
            return;
        }

        if (info != null) {
            // A null info leaves the current items in place.
            items = info.data;
        }

        if (info != null && !TextUtils.isEmpty(info.extraInfo)) {
            try {
                // extraInfo must hold a JSON object. getString throws when moreUrl is absent, and
                // any parse or lookup exception is caught, which leaves moreView's click listener
                // as it was.
                JSONObject extra = NBSJSONObjectInstrumentation.init(info.extraInfo);
                final String moreUrl = extra.getString("moreUrl");

                moreView.setOnClickListener(new OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 4501, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }

                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        AppRouter router = new AppRouter();
                        router.navigate(context, moreUrl);
                        trackEvent("JiaCai_ckgdbz");
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            } catch (Exception e) {
            }
        }

        // This runs for every call, including a null info, so the list redraws from whatever items
        // now holds.
        adapter.notifyDataSetChanged();
    }

    @Override
    public RecommendVH onCreateRecommendHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, viewType}, this, changeQuickRedirect, false, 4497, new Class[]{ViewGroup.class, int.class}, RecommendVH.class);
        if (result.isSupported) {
            return (RecommendVH) result.result;
        }

        return new FamilyPropertyRecommendVH(LayoutInflater.from(context).inflate(R.layout.family_recommend_information_item_layout, parent, false));
    }

    @Override
    public void onBindRecommendHolder(RecyclerView.ViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, position}, this, changeQuickRedirect, false, 4498, new Class[]{RecyclerView.ViewHolder.class, int.class}, Void.TYPE).isSupported) {
            return;
        }

        if (holder instanceof FamilyPropertyRecommendVH) {
            final FamilyPropertyRecommendVH itemVH = (FamilyPropertyRecommendVH) holder;
            final FamilyPropertyCmsDto item = items.get(position);
            // A null entry skips all binding for this row, including its click listener.
            if (item == null) {
                return;
            }
            setTextOrEmpty(itemVH.title, item.materialName);
            setTextOrEmpty(itemVH.desc, item.materialDesc);
            // An empty money string clears the text explicitly, because setHighlightedText returns
            // early on empty input and would leave a recycled row's old value.
            if (TextUtils.isEmpty(item.money)) {
                itemVH.value.setText("");
            } else {
                // Letter-digit runs are drawn at 18dp bold and the other characters at 12dp, all
                // in one colour.
                setHighlightedText(itemVH.value, item.money, Color.parseColor("#FF6767"), 18, 12);
            }
            // The typeface is loaded from assets and applied to the value view on every bind.
            Typeface tf = Typeface.createFromAsset(this.getContext().getAssets(), "font/DIN-Black.otf");
            itemVH.value.setTypeface(tf);
            // valueDesc is hidden when there is no button text and shown otherwise, so a recycled
            // row never keeps the wrong visibility.
            if (TextUtils.isEmpty(item.buttonInfo)) {
                itemVH.valueDesc.setVisibility(GONE);
            } else {
                setTextOrEmpty(itemVH.valueDesc, item.buttonInfo);
                itemVH.valueDesc.setVisibility(VISIBLE);
            }

            // Only the last row hides its divider.
            if (position == items.size() - 1) {
                itemVH.divider.setVisibility(GONE);
            } else {
                itemVH.divider.setVisibility(VISIBLE);
            }

            if (!TextUtils.isEmpty(item.imageUrl)) {
                ImageLoader.display(itemVH.picture, (Object) item.imageUrl);
            } else {
                // Clearing the image stops a recycled row from showing the previous item's
                // picture.
                itemVH.picture.setImageURI((Uri) null);
            }

            itemVH.itemView.setOnClickListener(new OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 4502, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }

                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    AppRouter router = new AppRouter();
                    // item is final, so the listener captures the entry from this bind; the trace
                    // id is a fixed prefix followed by item.id.
                    router.navigate(context, item.gotoUrl);
                    AppLogger.getInstance().logTrace("eventid:2018A_" + item.id);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });

        }
    }
    /**
     * Holder for family_recommend_information_item_layout. The constructor looks up each child
     * view once, so binding only sets content.
     */
    class FamilyPropertyRecommendVH extends RecommendInformationComponent.RecommendVH {
        public FamilyPropertyRecommendVH(View v) {
            super(v);
            picture = (SimpleDraweeView) v.findViewById(R.id.pic);
            title = (TextView) v.findViewById(R.id.title);
            desc = (TextView) v.findViewById(R.id.des);
            value = (TextView) v.findViewById(R.id.value);
            valueDesc = (TextView) v.findViewById(R.id.value_des);
            divider = (View) v.findViewById(R.id.line);
        }

        SimpleDraweeView picture;
        TextView title;
        TextView desc;
        TextView value;
        TextView valueDesc;
        View divider;
    }

    /**
     * 将字符串按字母数字与其他字符分段显示：
     * 所有字符使用同一颜色，字母数字段使用大号粗体，其余字符使用小号字体。
     *
     * @param textWidget     显示结果的 TextView
     * @param rawText        需要处理的字符串
     * @param color          文字颜色
     * @param largeTextSize  字母数字段的字号（dp）
     * @param smallTextSize  其余字符的字号（dp）
     */
    public void setHighlightedText(TextView textWidget, String rawText, int color, int largeTextSize, int smallTextSize) {
        if (PatchProxy.proxy(new Object[]{textWidget, rawText, color, new Integer(largeTextSize), new Integer(smallTextSize)}, this, changeQuickRedirect, false, 4499, new Class[]{TextView.class, String.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Null or empty text returns without touching the TextView.
        if (TextUtils.isEmpty(rawText)) {
            return;
        }

        SpannableStringBuilder spanStrBuilder = new SpannableStringBuilder();

        ArrayList<String> str = new ArrayList<>();
        ArrayList<Boolean> flag = new ArrayList<>();

        boolean lastAlphanumeric = true;
        int lastStart = 0;
        // Whenever a character's class differs from lastAlphanumeric, the run before it is stored
        // with its class and a new run begins. The i == 0 step seeds the class from the first
        // character. Example "$1,200": the loop stores "$" (false), "1" (true) and "," (false).
        for (int i = 0; i < rawText.length(); i = i + 1) {
            if (i == 0) {
                lastAlphanumeric = isAlphanumeric(rawText.charAt(i));
            }
            if (lastAlphanumeric != isAlphanumeric(rawText.charAt(i))) {
                str.add(rawText.substring(lastStart, i));
                flag.add(lastAlphanumeric);
                lastStart = i;
                lastAlphanumeric = !lastAlphanumeric;
            }
        }
        // The final run is added here. For non-empty text lastStart is always below the length, so
        // this branch always runs; in "$1,200" it adds "200" (true).
        if (lastStart != rawText.length()) {
            str.add(rawText.substring(lastStart));
            flag.add(lastAlphanumeric);
        }

        for (int index = 0; index < str.size(); index = index + 1) {
            final SpannableString span = new SpannableString(str.get(index));
            span.setSpan(new ForegroundColorSpan(color), 0, str.get(index).length(), 0);
            if (flag.get(index)) {
                // AbsoluteSizeSpan with true reads the size as dip, and only letter-digit runs
                // also get the bold style.
                span.setSpan(new AbsoluteSizeSpan(largeTextSize, true), 0, span.length(), 0);
                span.setSpan(new StyleSpan(Typeface.BOLD), 0, span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                span.setSpan(new AbsoluteSizeSpan(smallTextSize, true), 0, span.length(), 0);
            }
            spanStrBuilder.append(span);
        }
        textWidget.setText(spanStrBuilder);
    }

    public boolean isAlphanumeric(char c) {
        // Only ASCII digits and Latin letters count. Full-width digits, punctuation, spaces and
        // CJK characters go into the small runs.
        return (c >= '0' && c <= '9') || (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z');
    }

}
