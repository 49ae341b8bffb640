/*
 * Shows a list of product questions grouped by tag, with a row of tag buttons that switches
 * between one list per tag. parseIntent reads the questions from the intent and builds tagNames
 * and questionsByTag, starting with a catch-all entry that holds every question. initViews sets
 * the title and calls initialize, which creates a styled button for each tag when there is more
 * than one, then selects index 0. selectTag shows that tag's list through showTagList, which
 * builds each RecyclerView once and caches it, and restyles the buttons. The lifecycle overrides
 * add instrumentation calls around the base behavior.
 */
package com.minofen.policy.product.ui;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.utils.DeviceUtils;
import com.minofen.base.views.recyclerview.BaseRecyclerViewAdapter;
import com.minofen.base.views.recyclerview.BaseRecyclerViewHolder;
import com.minofen.base.views.recyclerview.ViewHolderCreator;
import com.minofen.policy.R;
import com.minofen.policy.product.component.ProductQuestionCell;
import com.minofen.policy.product.component.bean.ProductQuestionBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@NBSInstrumented
public class ProductDetailQuestionActivity extends ActivityBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(R.id.content_layout)
    FrameLayout mContentLayout;
    @BindView(R.id.tag_layout)
    LinearLayout mTagLayout;
    /**
     * The full list from the intent, or null when the extra is absent; parseIntent replaces it.
     */
    private List<ProductQuestionBean> questions = new ArrayList<>();
    /**
     * Tag labels in display order: the catch-all label first, then each distinct non-empty tag in
     * the order it first appears. A label's position here is its selection index.
     */
    private final List<String> tagNames = new ArrayList<>();
    /**
     * Questions per label; the catch-all entry maps to the questions list itself, not to a copy.
     */
    private final Map<String, List<ProductQuestionBean>> questionsByTag = new HashMap<>();
    /**
     * RecyclerViews created so far, keyed by the same String instances that are stored in
     * tagNames.
     */
    private final Map<String, RecyclerView> listsByTag = new HashMap<>();
    /**
     * Tag buttons in the same order as tagNames, so one index means the same tag in both lists.
     */
    private final ArrayList<TextView> tagViews = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_product_detail_question;
    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter: all data comes from the intent.
        return null;
    }

    @Override
    public void parseIntent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13900, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.parseIntent();
        // The extra is cast unchecked; a missing extra leaves questions null and every collection
        // empty.
        questions = (List<ProductQuestionBean>) this.intent.getSerializableExtra("KEY_QUESTION_LIST");

        // Grouping happens only for a non-empty list. For example, tags A, B, A and one empty tag
        // give tagNames [catch-all, A, B], with A holding two questions and the untagged one only
        // under the catch-all.
        if (questions != null && questions.size() > 0) {

            tagNames.add("全部问题");
            questionsByTag.put("全部问题", questions);

            for (ProductQuestionBean q : questions) {
                String title = q.getTag();

                // Untagged questions appear only under the catch-all entry.
                if (TextUtils.isEmpty(title))
                    continue;

                if (!tagNames.contains(title))
                    tagNames.add(title);

                // A tag's bucket is created with its first question and appended to afterwards,
                // which keeps intent order within each tag.
                List<ProductQuestionBean> l = questionsByTag.get(title);
                if (null == l) {
                    l = new ArrayList<>();
                    questionsByTag.put(title, l);
                }
                l.add(q);
            }

        }
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13901, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        showTitle("常见问题");
        getTitleTextView().getPaint().setFakeBoldText(true);
        initialize();
    }

    @Override
    public void initData() {

    }

    void initialize() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13902, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // The button row appears only with more than one label, that is, when at least one
        // question carries a tag. With only the catch-all entry, its list is shown without any
        // buttons.
        if (tagNames != null && tagNames.size() > 1) {
            mTagLayout.setVisibility(View.VISIBLE);

            // Sizes are converted from dp once: a 26 dp height, 8 dp side padding and a 10 dp gap
            // to the next button.
            int tagHeight = DeviceUtils.dpToPxDensity(this, 26.0F);
            int tagPadding = DeviceUtils.dpToPxDensity(this, 8.0F);
            int tagMargin = DeviceUtils.dpToPxDensity(this, 10.0F);
            for (final String tag : tagNames) {

                // tagNames holds no duplicates, so indexOf gives this tag's own position, which
                // the listener captures for selectTag.
                final int index = tagNames.indexOf(tag);

                TextView title = new TextView(this);
                title.setTextSize(13);
                title.setText(tag);
                title.setGravity(Gravity.CENTER);
                title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 13911, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        selectTag(index);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
                title.setPadding(tagPadding, 0, tagPadding, 0);

                LinearLayout.LayoutParams tagParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, tagHeight);
                title.setLayoutParams(tagParam);
                // tagParam is the object the view already holds, so margins set after
                // setLayoutParams still take effect when the view is added. Only the last button
                // has no right gap; with three labels, only index 2 has none.
                if (index == tagNames.size() - 1) {
                    tagParam.setMargins(0, 0, 0, 0);
                } else {
                    tagParam.setMargins(0, 0, tagMargin, 0);
                }
                mTagLayout.addView(title);
                // Buttons are added in the same order as tagNames, which keeps indexes aligned for
                // selectTag.
                tagViews.add(title);
            }
        } else {
            mTagLayout.setVisibility(View.GONE);
        }

        // This runs even when no buttons were made, so the catch-all list shows by default. With
        // no questions, tagNames is empty and the call changes nothing visible.
        selectTag(0);
    }

    void selectTag(int index) {
        if (PatchProxy.proxy(new Object[]{index}, this, changeQuickRedirect, false, 13903, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // An out-of-range index skips the list switch but still restyles the buttons, which then
        // all look unselected.
        if (index >= 0 && index < tagNames.size()) {
            String tagName = tagNames.get(index);
            showTagList(tagName);
        }

        // A 2 dp corner radius shared by both button styles.
        int corner = DeviceUtils.dpToPxDensity(this, 2.0F);

        if (tagViews != null && tagViews.size() > 0) {
            for (TextView tagView : tagViews) {
                // Buttons are distinct objects, so indexOf returns each one's position. The match
                // gets white text on a filled background; the others get colored text, a white
                // fill and a 1 px outline in the same color.
                if (tagViews.indexOf(tagView) == index) {
                    tagView.setTextColor(0xffffffff);
                    GradientDrawable background = new GradientDrawable();
                    background.setCornerRadius(corner);
                    background.setColor(Color.parseColor("#12C287"));
                    tagView.setBackgroundDrawable(background);
                } else {
                    GradientDrawable background = new GradientDrawable();
                    background.setCornerRadius(corner);
                    tagView.setTextColor(Color.parseColor("#12C287"));
                    background.setColor(0xffffffff);
                    background.setStroke(1, Color.parseColor("#12C287"));
                    tagView.setBackgroundDrawable(background);
                }
            }
        }
    }

    void showTagList(final String tag) {
        if (PatchProxy.proxy(new Object[]{tag}, this, changeQuickRedirect, false, 13904, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }

        // Lists are built the first time a tag is selected and reused afterwards, so each tag's
        // list keeps its state while the user switches between tags.
        RecyclerView list = listsByTag.get(tag);

        if (null == list) {

            list = new RecyclerView(this);
            LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            list.setLayoutManager(manager);

            // The adapter is given the tag's list from questionsByTag directly.
            List<ProductQuestionBean> questions = questionsByTag.get(tag);

            BaseRecyclerViewAdapter adapter = new BaseRecyclerViewAdapter(this, questions);
            adapter.registerHolder(ProductQuestionBean.class, new ViewHolderCreator() {
                @Override
                public BaseRecyclerViewHolder get(ViewGroup parent) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{parent}, this, changeQuickRedirect, false, 13912, new Class[]{ViewGroup.class}, BaseRecyclerViewHolder.class);
                    if (result.isSupported) {
                        return (BaseRecyclerViewHolder) result.result;
                    }
                    ProductQuestionCell questionView = new ProductQuestionCell(ProductDetailQuestionActivity.this.context);
                    // Cells cannot be expanded by the user, and onBindView expands each one, so
                    // every cell shows in its expanded state.
                    questionView.setExpandable(false);

                    BaseRecyclerViewHolder<ProductQuestionBean, ProductQuestionCell> viewHolder = new BaseRecyclerViewHolder<ProductQuestionBean, ProductQuestionCell>(ProductDetailQuestionActivity.this, questionView) {
                        @Override
                        public void onBindView(int position, ProductQuestionCell itemView, ProductQuestionBean itemData) {
                            if (PatchProxy.proxy(new Object[]{position, itemView, itemData}, this, changeQuickRedirect, false, 13913, new Class[]{Integer.TYPE, ProductQuestionCell.class, ProductQuestionBean.class}, Void.TYPE).isSupported) {
                                return;
                            }

                            // Only the first row shows the top line.
                            if (position == 0) {
                                itemView.showTopLine();
                            } else {
                                itemView.hideTopLine();
                            }
                            itemView.setData(itemData);
                            itemView.setExpand(true);
                        }
                    };
                    return viewHolder;
                }
            });
            list.setAdapter(adapter);
            // Each new list is stacked in the FrameLayout; the loop below keeps just one of them
            // visible.
            mContentLayout.addView(list);

            listsByTag.put(tag, list);

        }

        for (Map.Entry<String, RecyclerView> entry : listsByTag.entrySet()) {
            String key = entry.getKey();
            RecyclerView value = entry.getValue();

            // Comparing by reference works because the map keys and tag both come from the same
            // tagNames entries.
            if (key == tag) {
                value.setVisibility(View.VISIBLE);
            } else {
                value.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 13910, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // Tracing starts before super.onCreate, and the end marker follows it, so the base setup
        // falls inside the measured span.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{keyCode, event}, this, changeQuickRedirect, false, 13906, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The key press is reported before the default handling decides the result.
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);

    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13905, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Each lifecycle override places its super call between begin and end instrumentation
        // markers; onStart and onStop report to the application state monitor instead of a begin
        // marker.
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();

    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13909, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();

    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13907, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();

    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13908, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Unlike the other overrides, onStop has no end marker after super.
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();

    }
}
