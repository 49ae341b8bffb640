/*
 * Lays out up to five tappable reward bubbles inside a frame, each at a column x and a randomized
 * y, and queues the rest of a longer list. showBubbles fills the per-slot arrays from the list's
 * first five entries and posts showSlots, which inflates a view for each filled slot. A
 * self-reposting checker fades out expired bubbles and reveals the expiry tip for those due within
 * a day. A tap submits the task record; on success the bubble flies toward the anchor view and
 * shrinks, and refillSlot then fades in the next queued entry at the same coordinates. The slot
 * arrays, the coordinate lists and the free-column queue are shared state that must stay indexed
 * by slot number.
 */
package com.minofen.insurance.homepage.health.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.minofen.base.AppLogger;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.security.DataSecurityHelper;
import com.minofen.base.utils.CheckUtils;
import com.minofen.base.utils.DateTimeUtils;
import com.minofen.base.utils.DeviceUtils;
import com.minofen.base.utils.LogUtils;
import com.minofen.base.utils.PreferenceCache;
import com.minofen.base.utils.ToastUtils;
import com.minofen.insurance.R;
import com.minofen.insurance.encouragegold.EncourageGoldApi;
import com.minofen.insurance.encouragegold.component.EGTaskComponent;
import com.minofen.insurance.encouragegold.ui.EgDialogManager;
import com.minofen.insurance.homepage.health.data.CmBubbleInfo;
import com.minofen.insurance.homepage.health.util.HealthUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

@NBSInstrumented
public class BubbleContainer extends FrameLayout {
    /**
     * Hot-patch hook: when a loaded patch supports a method, PatchProxy.proxy reports isSupported
     * and the method returns before running its own body; the same guard opens every method below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    Context context;
    LayoutInflater inflater;
    EncourageGoldApi bubbleApi = new EncourageGoldApi();
    /**
     * The whole list last given to fillSlots, kept so isSameBubbleList can detect a repeated call
     * and skip re-rendering.
     */
    List<CmBubbleInfo> bubbleInfos;
    /**
     * Chooses the title colour of every bubble and is part of the sameness check, so a change of
     * mode alone forces a rebuild.
     */
    boolean highlighted;
    EGTaskComponent.TaskListener taskCallback;
    private int width;
    private int height;
    /**
     * Ensures expiryChecker is started only once; after that it keeps reposting itself.
     */
    boolean scheduled = false;
    /**
     * Entries past the fifth, consumed from the front by refillSlot; as a subList view of the
     * caller's list, each removal also shrinks that list and bubbleInfos.
     */
    List<CmBubbleInfo> extraBubbles;
    final int slotCount = 5;
    /**
     * The three arrays below are indexed by slot 0 to 4 and are cleared together.
     */
    CmBubbleInfo[] slotInfos = new CmBubbleInfo[slotCount];
    View[] expireTipViews = new View[slotCount];
    View[] bubbleViews = new View[slotCount];
    View anchorView;
    /**
     * Column x-coordinates handed out by addBubbleView in queue order; refilled bubbles reuse
     * stored coordinates instead of taking from this queue.
     */
    LinkedList<Integer> freeXPositions = new LinkedList<>();
    /**
     * Maps a column x back to its column index 0 to 4, which picks the height band; if two columns
     * compute the same x, the later put wins.
     */
    HashMap<Integer, Integer> positionIndexMap = new HashMap<>();
    /**
     * Coordinates per slot, so a refill can place its new bubble exactly where the old one was.
     */
    List<Integer> xPositions = new ArrayList<>();
    List<Integer> yPositions = new ArrayList<>();
    OnBubbleObtainListener bubbleListener;
    Runnable expiryChecker = new Runnable() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4166, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // Slots without info, tip view or bubble view are skipped, so empty slots never start
            // an animation.
            for (int pos = 0; pos < slotCount; pos++) {
                if (slotInfos[pos] == null || expireTipViews[pos] == null || bubbleViews[pos] == null) {
                    continue;
                }
                // An expired bubble fades out and triggers a refill; one due within a day only
                // gets its tip shown, and the tip is never hidden again here.
                if (DateTimeUtils.hasPassed(slotInfos[pos].expirationTime)) {
                    fadeOutAndRemove(bubbleViews[pos], pos);
                } else if (DateTimeUtils.isWithinDay(slotInfos[pos].expirationTime)) {
                    expireTipViews[pos].setVisibility(VISIBLE);
                }
            }
            // Repeats the scan every 60 seconds on the view's message queue.
            postDelayed(expiryChecker, 60000);
        }
    };
    String logTag = "bubble_tag";

    public BubbleContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4150, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // FrameLayout skips onDraw by default; clearing this flag lets the view draw itself.
        setWillNotDraw(false);
        context = getContext();
        inflater = LayoutInflater.from(context);
        clearSlots();
    }

    void clearSlots() {
        for (int i = 0; i < slotCount; i++) {
            slotInfos[i] = null;
            expireTipViews[i] = null;
            bubbleViews[i] = null;
        }
    }

    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        if (PatchProxy.proxy(new Object[] { new Integer(width), new Integer(height), new Integer(oldWidth), new Integer(oldHeight) }, this, changeQuickRedirect, false, 4151, new Class[] { Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE }, Void.TYPE).isSupported) {
            return;
        }

        super.onSizeChanged(width, height, oldWidth, oldHeight);
        this.width = width;
        this.height = height;
        computeBubblePositions();
    }

    private void computeBubblePositions() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4152, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        freeXPositions.clear();

        // Five equal columns over the width minus 60dp, each shifted right by 5dp. Example at 3x
        // density and width 1080: gap is (1080-180)/5 = 180, giving x = 15, 195, 375, 555, 735.
        int gap = (width - DeviceUtils.dpToPxDensity(context, 60)) / 5;
        int x1 = gap * 0 + DeviceUtils.dpToPxDensity(context, 5);
        int x2 = gap * 1 + DeviceUtils.dpToPxDensity(context, 5);
        int x3 = gap * 2 + DeviceUtils.dpToPxDensity(context, 5);
        int x4 = gap * 3 + DeviceUtils.dpToPxDensity(context, 5);
        int x5 = gap * 4 + DeviceUtils.dpToPxDensity(context, 5);

        // columns are handed out from the middle outwards
        freeXPositions.add(x3);
        freeXPositions.add(x4);
        freeXPositions.add(x2);
        freeXPositions.add(x5);
        freeXPositions.add(x1);

        // Records each column's index so addBubbleView can tell the two middle-right columns from
        // the outer ones.
        positionIndexMap.put(x3, 2);
        positionIndexMap.put(x4, 3);
        positionIndexMap.put(x2, 1);
        positionIndexMap.put(x5, 4);
        positionIndexMap.put(x1, 0);
    }

    public void setListener(EGTaskComponent.TaskListener taskCallback) {
        this.taskCallback = taskCallback;
    }

    /**
     * show bubbles
     */
    public void showBubbles(ArrayList<CmBubbleInfo> list, View anchorView, boolean highlighted) {
        if (PatchProxy.proxy(new Object[] { list, anchorView, new Byte(highlighted ? (byte) 1 : (byte) 0) }, this, changeQuickRedirect, false, 4153, new Class[] { ArrayList.class, View.class, Boolean.TYPE }, Void.TYPE).isSupported) {
            return;
        }

        try {
            if (list == null || list.size() == 0){
                return;
            }

            if (isSameBubbleList(list, highlighted)) {
                return;
            }

            // Reset order matters: views, slot arrays, coordinate lists and the column queue must
            // all be empty before fillSlots and showSlots start handing out slots and columns
            // again.
            removeAllViews();
            clearSlots();
            xPositions.clear();
            yPositions.clear();
            computeBubblePositions();

            this.anchorView = anchorView;
            this.highlighted = highlighted;
            fillSlots(list);

            // Example: with 8 entries, the entries at indexes 5 to 7 wait in extraBubbles; with 5
            // or fewer, nothing is queued.
            if (list.size() > slotCount) {
                extraBubbles = list.subList(slotCount, list.size());
            } else {
                extraBubbles = null;
            }

            // Inflation is deferred to the view's message queue, after the slot arrays are filled.
            post(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4165, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }

                    showSlots();
                }
            });

            if (!scheduled) {
                postDelayed(expiryChecker, 100);
                scheduled = true;
            }
        } catch (Throwable ex) {
            LogUtils.error(ex.toString());
        }
    }

    /**
     * Stores the full list and copies only unexpired entries into their matching slot. Example:
     * three entries with the second expired gives slots [a, null, c, null, null].
     */
    void fillSlots(List<CmBubbleInfo> list) {
        if (PatchProxy.proxy(new Object[] { list }, this, changeQuickRedirect, false, 4154, new Class[] { List.class }, Void.TYPE).isSupported) {
            return;
        }

        bubbleInfos = list;

        for (int pos = 0; pos < (list.size() > slotCount ? slotCount : list.size()); pos++) {
            if (DateTimeUtils.hasPassed(list.get(pos).expirationTime)) {
                continue;
            }
            slotInfos[pos] = list.get(pos);
        }
    }

    /**
     * check if set bubbles as the same as the current list
     */
    boolean isSameBubbleList(List<CmBubbleInfo> list, boolean highlighted) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { list, new Byte(highlighted ? (byte) 1 : (byte) 0) }, this, changeQuickRedirect, false, 4155, new Class[] { List.class, Boolean.TYPE }, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }

        // An empty or missing list on either side counts as different, so the first call always
        // renders.
        if (bubbleInfos == null || list == null || bubbleInfos.size() == 0 || list.size() == 0) {
            return false;
        }

        if (bubbleInfos.size() != list.size()) {
            return false;
        }

        if (highlighted != this.highlighted) {
            return false;
        }

        for (int i = 0; i < bubbleInfos.size(); i++) {
            if (bubbleInfos.get(i).taskId != list.get(i).taskId || bubbleInfos.get(i).recordId != list.get(i).recordId) {
                return false;
            }
        }

        return true;
    }

    /**
     * Inflates a view for each filled slot in slot order, which also sets the order in which
     * columns are taken.
     */
    private synchronized void showSlots() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4157, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        for (int a = 0; a < slotInfos.length; a++) {
            // Skips empty slots, so slots after an expired item still get a view.
            if (slotInfos[a] == null) {
                continue;
            }
            addBubbleView(slotInfos[a], a);
        }
    }

    /**
     * Places one bubble for a slot at the next free column. Columns 2 and 3 sit at 105dp plus
     * HealthUtils.randomInt(20) dp; the others at 135dp plus HealthUtils.randomInt(50) dp.
     */
    synchronized void addBubbleView(CmBubbleInfo info, int slot) {
        if (PatchProxy.proxy(new Object[] { info, new Integer(slot) }, this, changeQuickRedirect, false, 4158, new Class[] { CmBubbleInfo.class, Integer.TYPE }, Void.TYPE).isSupported) {
            return;
        }

        // With no column left, no view is added and the slot keeps its info without a view.
        if (freeXPositions.size() == 0) {
            return;
        }
        int x = freeXPositions.poll();

        int offset = positionIndexMap.get(x);
        int y = 0;
        if (offset == 2 || offset == 3) {
            y = DeviceUtils.dpToPxDensity(context, 105) + DeviceUtils.dpToPxDensity(context, HealthUtils.randomInt(20));
        } else {
            y = DeviceUtils.dpToPxDensity(context, 105) + DeviceUtils.dpToPxDensity(context, 30) + DeviceUtils.dpToPxDensity(context, HealthUtils.randomInt(50));
        }
        // Appended in slot order. Slots skipped by showSlots are padded first, so list index
        // equals slot number.
        while (xPositions.size() < slot) {
            xPositions.add(x);
            yPositions.add(y);
        }
        xPositions.add(x);
        yPositions.add(y);

        // Inflated with the container as parent for layout params but not attached; addView
        // attaches it after setup.
        View bubble = inflater.inflate(R.layout.item_bubble, this, false);
        bubbleViews[slot] = bubble;
        TextView expireTip = bubble.findViewById(R.id.tv_expire_tips);
        // INVISIBLE keeps the tip's layout space so the bubble does not shift when the checker
        // later shows it.
        int visibility = DateTimeUtils.isWithinDay(info.expirationTime) ? VISIBLE : INVISIBLE;
        expireTip.setVisibility(visibility);
        expireTipViews[slot] = expireTip;

        TextView title = bubble.findViewById(R.id.tv_title);
        title.setText(info.bubbleName);
        title.setTextColor(Color.parseColor(highlighted ? "#86DBFF" : "#004B52"));

        TextView money = bubble.findViewById(R.id.tv_money);
        // The amount is cast to long before formatting, so any fractional part is dropped.
        money.setText(HealthUtils.formatPrice((long) info.money));

        bubble.setX(x);
        bubble.setY(y);

        bubble.setClickable(true);
        bubble.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[] { view }, this, changeQuickRedirect, false, 4167, new Class[] { View.class }, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // The click passes the captured info and slot, not the slot's current contents.
                onBubbleClicked(view, info, slot);
                NBSActionInstrumentation.onClickEventExit();

            }
        });
        addView(bubble);
    }

    /**
     * Builds a refill bubble like addBubbleView but at the coordinates already stored for the
     * slot, starting transparent and fading in; xPositions must already hold an entry for slot.
     */
    synchronized void addBubbleViewWithFadeIn(CmBubbleInfo info, int slot) {
        if (PatchProxy.proxy(new Object[] { info, new Integer(slot) }, this, changeQuickRedirect, false, 4159, new Class[] { CmBubbleInfo.class, Integer.TYPE }, Void.TYPE).isSupported) {
            return;
        }

        int x = xPositions.get(slot);
        int y = yPositions.get(slot);
        View bubble = inflater.inflate(R.layout.item_bubble, this, false);
        bubble.setAlpha(0);
        bubbleViews[slot] = bubble;

        TextView expireTip = bubble.findViewById(R.id.tv_expire_tips);
        int visibility = DateTimeUtils.isWithinDay(info.expirationTime) ? VISIBLE : INVISIBLE;
        expireTip.setVisibility(visibility);
        expireTipViews[slot] = expireTip;

        TextView title = bubble.findViewById(R.id.tv_title);
        title.setText(info.bubbleName);
        title.setTextColor(Color.parseColor(highlighted ? "#86DBFF" : "#004B52"));

        TextView money = bubble.findViewById(R.id.tv_money);
        money.setText(HealthUtils.formatPrice((long) info.money));

        bubble.setX(x);
        bubble.setY(y);

        bubble.setClickable(true);
        bubble.setOnClickListener(new View.OnClickListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[] { view }, this, changeQuickRedirect, false, 4168, new Class[] { View.class }, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(view, this);
                onBubbleClicked(view, info, slot);
                NBSActionInstrumentation.onClickEventExit();

            }
        });
        addView(bubble);
        fadeIn(bubble, slot);
    }

    /**
     * bubble click event
     */
    void onBubbleClicked(View view, CmBubbleInfo info, int slot) {
        if (PatchProxy.proxy(new Object[] { view, info, new Integer(slot) }, this, changeQuickRedirect, false, 4160, new Class[] { View.class, CmBubbleInfo.class, Integer.TYPE }, Void.TYPE).isSupported) {
            return;
        }

        AppLogger.getInstance().logTrace("App_MainTabHealth_BounsBubble" + info.recordId);
        Log.i(logTag, "bubble click");
        Gson gson = new Gson();
        Log.i(logTag, DataSecurityHelper.getInstance().encrypt(!(gson instanceof Gson) ? gson.toJson(info) : NBSGsonInstrumentation.toJson(gson, info)));
        bubbleApi.submitTaskRecord(0, info.recordId, info.taskId, info.extraInfo, info.money, new DataCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDataBack(int requestType, Object result) {

                if (PatchProxy.proxy(new Object[] { new Integer(requestType), result }, this, changeQuickRedirect, false, 4169, new Class[] { Integer.TYPE, Object.class }, Void.TYPE).isSupported) {
                    return;
                }

                // Only a successful response starts the collect animation, which later refills the
                // slot and notifies the listener.
                animateOutAndCollect(view, info, slot);
                Log.i(logTag, "obtainBubble success");
            }

            @Override
            public void onNoData(int requestType, ResponseBase response) {

                if (PatchProxy.proxy(new Object[] { new Integer(requestType), response }, this, changeQuickRedirect, false, 4170, new Class[] { Integer.TYPE, ResponseBase.class }, Void.TYPE).isSupported) {
                    return;
                }

                // On failure the bubble stays in place; the server message is toasted when a
                // response exists.
                if (response != null) {
                    ToastUtils.showToastWithFallback(response.returnMsg);
                }
                Log.i(logTag, "obtainBubble fail: " + (response != null ? response.responseRaw : null));
            }
        });

        // The flag defaults to true, so only the first tap ever can open the notification dialog;
        // the flag is cleared even when notifications are already enabled.
        if (PreferenceCache.instance.getBoolean("eg_bubble_first_click", true)) {
            //push permission and dialog
            if (!CheckUtils.isNotificationEnabled(context)) {
                EgDialogManager.getInstance().showOpenNotificationDialog(context, taskCallback);
            }

            PreferenceCache.instance.putBoolean("eg_bubble_first_click", false);
        }
    }

    /**
     * show next bubble in extra bubbles
     */
    synchronized void refillSlot(final View bubble, final int slot) {
        if (PatchProxy.proxy(new Object[] { bubble, new Integer(slot) }, this, changeQuickRedirect, false, 4161, new Class[] { View.class, Integer.TYPE }, Void.TYPE).isSupported) {
            return;
        }

        try {
            post(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4171, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }

                    try {
                        // Failures while removing the view are ignored.
                        removeView(bubble);
                    } catch (Exception exe) {

                    }
                }
            });

            if (extraBubbles != null && extraBubbles.size() > 0) {
                // An expired queued entry still takes the slot but gets no view; the arrays keep
                // the removed view, so the checker's next run finds it expired and calls
                // fadeOutAndRemove, which refills again.
                slotInfos[slot] = extraBubbles.get(0);
                if (!DateTimeUtils.hasPassed(extraBubbles.get(0).expirationTime)) {
                    addBubbleViewWithFadeIn(extraBubbles.get(0), slot);
                }
                // Removing from the subList also drops the entry from the caller's list.
                extraBubbles.remove(0);
            } else {
                slotInfos[slot] = null;
                bubbleViews[slot] = null;
                expireTipViews[slot] = null;
            }
        } catch (Exception ex) {
            LogUtils.error(ex.toString());
        }
    }

    /**
     * check if the bubble container is empty
     */
    synchronized boolean isEmpty() {
        for (int pos = 0; pos < slotCount; pos++) {
            if (slotInfos[pos] != null) {
               return false;
            }
        }
        return true;
    }

    /**
     * animate out and when stop refill
     */
    private void animateOutAndCollect(final View view, final CmBubbleInfo info, final int slot) {
        if (PatchProxy.proxy(new Object[] { view, info, new Integer(slot) }, this, changeQuickRedirect, false, 4162, new Class[] { View.class, CmBubbleInfo.class, Integer.TYPE }, Void.TYPE).isSupported) {
            return;
        }

        // Invalid arguments end the method before any animation, so the slot is neither refilled
        // nor reported.
        if (view == null || info == null || slot < 0 || slot > slotInfos.length - 1) {
            return;
        }

        // Targets are translation values: vertically the anchor's Y plus 30% of its height,
        // horizontally half the container width; anchorView must have been set by showBubbles.
        ObjectAnimator toCollect = ObjectAnimator.ofFloat(view, "translationY", anchorView.getY() + 0.3f * anchorView.getHeight());
        ObjectAnimator collect= ObjectAnimator.ofFloat(view, "translationX", width / 2);
        ObjectAnimator collapseX= ObjectAnimator.ofFloat(view, "scaleX", 1f, 0);
        ObjectAnimator collapseY = ObjectAnimator.ofFloat(view, "scaleY", 1f, 0);
        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(view, "alpha", 1f, 0);

        AnimatorSet set = new AnimatorSet();
        set.play(toCollect).with(collect).with(fadeOut).with(collapseX).with(collapseY);

        set.setDuration(1000);
        set.setInterpolator(new AccelerateDecelerateInterpolator());
        set.addListener(new AnimatorListenerAdapter() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationEnd(Animator animation) {
                if (PatchProxy.proxy(new Object[] { animation }, this, changeQuickRedirect, false, 4172, new Class[] { Animator.class }, Void.TYPE).isSupported) {
                    return;
                }

                // Refill runs before the callback, so isEmpty already counts a queued entry that
                // replaced this one.
                refillSlot(view, slot);
                if (bubbleListener == null) return;
                bubbleListener.onBubbleObtained(info, isEmpty());
            }
        });
        set.start();
    }

    /**
     * animate out when remove bubble
     */
    private void fadeOutAndRemove(final View view, final int slot) {

        if (PatchProxy.proxy(new Object[] { view, new Integer(slot) }, this, changeQuickRedirect, false, 4163, new Class[] { View.class, Integer.TYPE }, Void.TYPE).isSupported) {
            return;
        }

        if (view == null || slot < 0 || slot > slotInfos.length - 1) {
            return;
        }

        final ObjectAnimator fadeOut = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f);
        fadeOut.setDuration(600);
        fadeOut.setRepeatCount(0);
        fadeOut.setInterpolator(new AccelerateDecelerateInterpolator());
        fadeOut.addListener(new AnimatorListenerAdapter() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationEnd(Animator animation) {
                if (PatchProxy.proxy(new Object[] { animation }, this, changeQuickRedirect, false, 4173, new Class[] { Animator.class }, Void.TYPE).isSupported) {
                    return;
                }
                view.setVisibility(View.GONE);
                refillSlot(view, slot);
                if (bubbleListener == null) return;
                bubbleListener.onBubbleObtained(null, isEmpty());
            }
        });
        fadeOut.start();
    }

    /**
     * Animates alpha from 0 to 1 over 600 ms for a bubble added by a refill.
     */
    private void fadeIn(final View view, final int slot) {

        if (PatchProxy.proxy(new Object[] { view, new Integer(slot) }, this, changeQuickRedirect, false, 4164, new Class[] { View.class, Integer.TYPE }, Void.TYPE).isSupported) {
            return;
        }

        if (view == null || slot < 0 || slot > slotInfos.length - 1) {
            return;
        }

        final ObjectAnimator fadeIn = ObjectAnimator.ofFloat(view, "alpha", 0,1f);
        fadeIn.setDuration(600);
        fadeIn.setRepeatCount(0);
        fadeIn.setInterpolator(new AccelerateDecelerateInterpolator());
        fadeIn.start();
    }

    public void setBubbleClickListener(OnBubbleObtainListener listener) {

        this.bubbleListener = listener;
    }

    /**
     * Called after each collection or expiry; info is null for an expiry, and isAllCollected is
     * true when no slot still holds an entry.
     */
    public interface OnBubbleObtainListener {
        void onBubbleObtained(CmBubbleInfo info, boolean isAllCollected);
    }
}
