/*
 * Draws the family members' avatars as a horizontal row of circles, with the selected member
 * enlarged and ringed at the center, and lets the user drag or tap to change the selection.
 * setMembers posts updateMembers, which finds the current member from BodyStandardHelper and lays
 * out one center point per member around the view's middle. onDraw paints every avatar at its
 * point, loading the image from the file cache or a relation icon and cropping it to a circle on
 * each frame. Touch moves shift the points and step selectedIndex every itemSpacing pixels. On
 * release the row snaps back, and if the index changed since touch-down, the new member becomes
 * current and OnRefreshListener is told. With no members a gray placeholder head is drawn instead.
 */
package com.minofen.insurance.weightscale.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.minofen.base.security.HashUtil;
import com.minofen.base.utils.BitmapUtils;
import com.minofen.base.utils.DeviceUtils;
import com.minofen.base.utils.LogUtils;
import com.minofen.insurance.R;
import com.minofen.insurance.weightscale.member.BodyStandardHelper;
import com.minofen.policy.newfamily.data.SingleFamilyMemberInfo;
import com.minofen.policy.newfamily.view.FamilyMemberHelper;

import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@NBSInstrumented
public class WsHeadSwitchView extends View {
    /**
     * Handed to every PatchProxy.proxy call. A supported call returns the proxy's result instead
     * of running the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;

    private List<SingleFamilyMemberInfo> members;

    /**
     * Equals members.size(), or 0 when members is null or empty.
     */
    private int count = 0;//个数
    private int selectedIndex = 0;//初始被选中索引
    /**
     * Selection at the start of the current gesture or list load. commitSelection compares against
     * it to detect a user change.
     */
    private int initialIndex = selectedIndex;
    private Paint bitmapPaint;//处理图片的画笔
    private Paint shaderPaint;//处理图片放在view中为园的画笔

    /**
     * The radii hold the avatar size for side items (21dp), the ring around side items (23dp), the
     * enlarged center avatar (36dp) and the center ring (38dp), all in pixels.
     */
    private int headRadius;
    private int sideRadius;
    private int selectedRadius;
    private int ringRadius;

    /**
     * One center per member, in list order. It is rebuilt by layoutItems and shifted by
     * shiftItems. drawItems and handleTap index it by member position, so it must hold count
     * entries.
     */
    private ArrayList<Point> itemCenters = new ArrayList<>();

    //save x pos when downtouch
    private int downX;
    /**
     * Touch-down and touch-up positions; handleTap uses their distance to tell a tap from a drag.
     */
    private int downY;

    private int upX;
    private int upY;
    private int viewWidth;
    private int viewHeight;


    private OnRefreshListener refreshListener;

    /**
     * Gap between neighbouring centers, which is also the finger travel that steps the selection
     * by one.
     */
    private int itemSpacing;
    private PaintFlagsDrawFilter drawFilter;
    /**
     * Finger x where the current selection step began. It is reset at touch-down and each time the
     * index steps.
     */
    private int lastTouchX;

    /**
     * Builds the paints and converts the fixed dp sizes to pixels once, using the context's
     * density.
     */
    public WsHeadSwitchView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        //bitmap paint
        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setFilterBitmap(true);
        bitmapPaint.setTextAlign(Paint.Align.CENTER);

        //shader paint
        shaderPaint = new Paint();
        shaderPaint.setAntiAlias(true);
        shaderPaint.setFilterBitmap(true);

        headRadius = DeviceUtils.dpToPxDensity(context, 21);
        sideRadius = DeviceUtils.dpToPxDensity(context, 23);
        selectedRadius = DeviceUtils.dpToPxDensity(context, 36);
        ringRadius = DeviceUtils.dpToPxDensity(context, 38);
        itemSpacing = DeviceUtils.dpToPxDensity(context, 85);

        drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    }

    /**
     * Takes the spec sizes as given whatever their mode, so with wrap_content the view fills the
     * space offered. viewWidth and viewHeight are what layoutItems centers on.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, changeQuickRedirect, false, 8950, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(viewWidth, viewHeight);
    }

    /**
     * Only delegates. Centers are not recomputed here; only layoutItems recomputes them.
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (PatchProxy.proxy(new Object[]{w, h, oldw, oldh}, this, changeQuickRedirect, false, 8951, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public void setMembers(List<SingleFamilyMemberInfo> members) {
        if (PatchProxy.proxy(new Object[]{members}, this, changeQuickRedirect, false, 8952, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // The update is posted to the view's message queue rather than run inline, so it runs on
        // the UI thread after work already queued there.
        post(() -> updateMembers(members));
    }

    private void updateMembers(List<SingleFamilyMemberInfo> members) {
        if (PatchProxy.proxy(new Object[]{members}, this, changeQuickRedirect, false, 8965, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        this.members = members;
        count = (this.members == null || this.members.size() == 0) ? 0 : this.members.size();
        // The current member is looked up only when there is a list, because selectCurrentMember
        // reads members.size().
        if (count > 0) {
            selectCurrentMember();
        }
        if (count > 0) {
            layoutItems();
        } else {
            invalidate();
        }
    }

    /**
     * 选中当前成员
     */
    void selectCurrentMember() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8953, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // If no member matches the current member, selectedIndex keeps its previous value, limited
        // to the last index of the list.
        // initialIndex is moved along with it so the next commit does not treat this as a user
        // change.
        if (BodyStandardHelper.getCurrentMember() != null) {
            for (int i = 0; i < this.members.size(); i++) {
                SingleFamilyMemberInfo familyMemberInfo = members.get(i);
                if (BodyStandardHelper.getCurrentMember().contactsId == familyMemberInfo.contactsId) {
                    this.selectedIndex = i;
                    this.initialIndex = this.selectedIndex;
                    break;
                }
            }
        }
        // For example, a previous index of 4 with a new list of 3 members becomes 2.
        if (this.selectedIndex >= this.members.size()) {
            this.selectedIndex = this.members.size() - 1;
            this.initialIndex = this.selectedIndex;
        }
    }

    /**
     * Without a listener, commitSelection never stores a changed selection, although the row still
     * moves.
     */
    public void setRefreshUi(OnRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    /**
     * Places the selected member at the view center and the others at multiples of itemSpacing to
     * each side. They are pushed out by an extra selectedRadius minus headRadius so the enlarged
     * center avatar has room. Example at density 1, width 1080 and selectedIndex 2 of 4: the
     * center is at 540, startX is 525 and endX is 555, so the items sit at 355, 440, 540 and 640.
     */
    private void layoutItems() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8954, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (count == 0) {
            return;
        }
        itemCenters.clear();
        //初始化中间圆形区域的中心点
        int centerX = viewWidth / 2;
        int centerY = viewHeight / 2;
        Point point = new Point();
        point.x = centerX;
        point.y = centerY;

        //计算中心点左右两边的点画出圆形区域外的圆
        int startX = centerX - (selectedRadius - headRadius);
        int endX = centerX + (selectedRadius - headRadius);

        // Members before the selection, the farthest left first, so list order matches position
        // order.
        for (int run = 0; run < selectedIndex; run++) {
            Point pointItem = new Point();
            pointItem.x = startX - (selectedIndex - run) * itemSpacing;
            pointItem.y = centerY;
            itemCenters.add(pointItem);
        }

        itemCenters.add(point);

        for (int run = selectedIndex + 1; run < count; run++) {
            Point pointItem = new Point();
            pointItem.x = endX + (run - selectedIndex) * itemSpacing;
            pointItem.y = centerY;
            itemCenters.add(pointItem);
        }

        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 8955, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onDraw(canvas);
        // The filter switches on anti-aliasing and bitmap filtering for everything drawn on this
        // canvas.
        canvas.setDrawFilter(drawFilter);

        if (count > 0) {
            drawItems(canvas);
        } else {
            drawPlaceholder(canvas);
        }
    }

    private void drawPlaceholder(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 8956, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        int centerX = viewWidth / 2;
        int centerY = viewHeight / 2;

        // The placeholder is decoded on every draw and recycled at the end of it.
        Bitmap headBitmap = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.ws_gray_head);

        //圆形头像
        bitmapPaint.setColor(Color.parseColor("#ffffffff"));
        // A white 38dp disc with the gray head scaled into a 72dp square on top.
        canvas.drawCircle(centerX, centerY, ringRadius, bitmapPaint);
        canvas.drawBitmap(headBitmap, new Rect(0, 0, headBitmap.getWidth(), headBitmap.getHeight()), new RectF(centerX - selectedRadius, centerY - selectedRadius, centerX + selectedRadius, centerY + selectedRadius), bitmapPaint);

        // 释放资源
        BitmapUtils.recycleBitmap(headBitmap);
    }

    private void drawItems(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 8957, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        //draw bitmap
        for (int run = 0; run < count; run++) {

            // Relies on itemCenters having been laid out for the current count.
            Point currentPoint = itemCenters.get(run);

            Bitmap headBitmap = loadHeadBitmap(run);
            // A null bitmap stops the loop, so later members are not drawn in that frame.
            if (headBitmap == null) {
                return;
            }

            // The selected avatar shrinks toward side size as the finger moves, because the
            // magnitude of slideOffset stays below 1. At 0 the ring is 38dp and the avatar radius
            // 36dp; at 0.5 they are 30.5dp and 28.5dp; near 1 they approach 23dp and 21dp.
            if (selectedIndex == run) {
                bitmapPaint.setColor(Color.parseColor("#FF1BD999"));

                float alpha = Math.abs(slideOffset);
                canvas.drawCircle(currentPoint.x, currentPoint.y, ringRadius - (ringRadius - sideRadius) * alpha, bitmapPaint);
                canvas.drawBitmap(headBitmap, new Rect(0, 0, headBitmap.getWidth(), headBitmap.getHeight()), new RectF(currentPoint.x - selectedRadius + (selectedRadius - headRadius) * alpha, currentPoint.y - selectedRadius + (selectedRadius - headRadius) * alpha, currentPoint.x + selectedRadius - (selectedRadius - headRadius) * alpha, currentPoint.y + selectedRadius - (selectedRadius - headRadius) * alpha), bitmapPaint);

                // The badge spans from 12dp to bindLen past the center. That is 28dp wide at rest
                // and narrows toward zero as alpha nears 1.
                if (FamilyMemberHelper.isMgmPending(members.get(run))) {
                    Bitmap bindMark = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.drawable.ws_bind_mark);
                    Rect targetRec = new Rect(0, 0, bindMark.getWidth(), bindMark.getHeight());
                    float bindLen = (1 - alpha) * 28 + 12;
                    canvas.drawBitmap(bindMark, targetRec, new RectF(currentPoint.x + DeviceUtils.dpToPxDensity(context, 12), currentPoint.y + DeviceUtils.dpToPxDensity(context, 12), currentPoint.x + DeviceUtils.dpToPxDensity(context, bindLen), currentPoint.y + DeviceUtils.dpToPxDensity(context, bindLen)), bitmapPaint);
                }
            } else if ((slideOffset < 0 && run == selectedIndex + 1) || (slideOffset > 0 && run == selectedIndex - 1)) {
                // This is the neighbour the finger is dragging toward. A negative offset (moving
                // left) grows the right neighbour and a positive offset grows the left one, by the
                // same amount the selected avatar shrinks. It is then covered with the translucent
                // gray disc that dims side items.
                float alpha = Math.abs(slideOffset);

                bitmapPaint.setColor(Color.parseColor("#ffffffff"));
                canvas.drawCircle(currentPoint.x, currentPoint.y, sideRadius + (ringRadius - sideRadius) * alpha, bitmapPaint);

                canvas.drawBitmap(headBitmap, new Rect(0, 0, headBitmap.getWidth(), headBitmap.getHeight()), new RectF(currentPoint.x - headRadius - (selectedRadius - headRadius) * alpha, currentPoint.y - headRadius - (selectedRadius - headRadius) * alpha, currentPoint.x + headRadius + (selectedRadius - headRadius) * alpha, currentPoint.y + headRadius + (selectedRadius - headRadius) * alpha), bitmapPaint);

                bitmapPaint.setColor(Color.parseColor("#66d8d8d8"));
                canvas.drawCircle(currentPoint.x, currentPoint.y, sideRadius + (ringRadius - sideRadius) * alpha, bitmapPaint);
            } else {
                // Other items are drawn at rest side size with the gray overlay.
                bitmapPaint.setColor(Color.parseColor("#ffffffff"));
                canvas.drawCircle(currentPoint.x, currentPoint.y, sideRadius, bitmapPaint);
                canvas.drawBitmap(headBitmap, new Rect(0, 0, headBitmap.getWidth(), headBitmap.getHeight()), new RectF(currentPoint.x - headRadius, currentPoint.y - headRadius, currentPoint.x + headRadius, currentPoint.y + headRadius), bitmapPaint);

                bitmapPaint.setColor(Color.parseColor("#66d8d8d8"));
                canvas.drawCircle(currentPoint.x, currentPoint.y, sideRadius, bitmapPaint);
            }

            // 释放资源
            BitmapUtils.recycleBitmap(headBitmap);
        }
    }

    /**
     * Loads avatar run. A missing portrait uses the member's relation icon; otherwise the file is
     * read from the head image directory, named by the MD5 of the portrait value. Any failure,
     * including a null decode that makes toCircleBitmap throw, is logged. The cached portrait is
     * deleted and the relation icon is used instead. The fallback decode is not itself caught.
     */
    private Bitmap loadHeadBitmap(int run) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{run}, this, changeQuickRedirect, false, 8958, new Class[]{int.class}, Bitmap.class);
        if (result.isSupported) {
            return (Bitmap) result.result;
        }

        Bitmap headBitmap;
        try {
            if (BodyStandardHelper.getInstance().isHeadPortraitMissing(members.get(run).headPortrait)) {
                headBitmap = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), FamilyMemberHelper.getRelationIconRes(context, members.get(run)));
            } else {
                String oriHeadImg = BodyStandardHelper.getHeadImageDir() + HashUtil.getHashCode(members.get(run).headPortrait, HashUtil.HashType.MD5);
                try (FileInputStream input = new FileInputStream(oriHeadImg)) {
                    headBitmap = NBSBitmapFactoryInstrumentation.decodeStream(input);
                }
            }
            return toCircleBitmap(headBitmap);
        } catch (Throwable e) {
            LogUtils.error(e.toString());

            if (!BodyStandardHelper.getInstance().isHeadPortraitMissing(members.get(run).headPortrait)) {
                BodyStandardHelper.getInstance().deleteHeadPortrait(members.get(run).headPortrait);
            }
            return toCircleBitmap(NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), FamilyMemberHelper.getRelationIconRes(context, members.get(run))));
        }
    }

    /**
     * Crops to a circle whose diameter is the shorter side. The shader clamps from the origin, so
     * a 200x300 source yields a 200x200 circle cut from its top 200 rows. The input bitmap is
     * recycled, so callers must not use it afterwards. shaderPaint is shared, and its shader is
     * replaced on each call.
     */
    Bitmap toCircleBitmap(Bitmap bmp) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bmp}, this, changeQuickRedirect, false, 8959, new Class[]{Bitmap.class}, Bitmap.class);
        if (result.isSupported) {
            return (Bitmap) result.result;
        }

        int bSize = Math.min(bmp.getWidth(), bmp.getHeight());
        Bitmap output = Bitmap.createBitmap(bSize, bSize, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        canvas.setDrawFilter(drawFilter);
        BitmapShader shader = new BitmapShader(bmp, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shaderPaint.setShader(shader);

        float radius = bSize / 2;
        canvas.drawCircle(radius, radius, radius, shaderPaint);

        bmp.recycle();
        return output;
    }

    //记录用户首次点击的位置
    float dragOriginX;
    /**
     * Fraction of itemSpacing the finger has moved since the last selection step, between -1 and 1
     * and negative when moving left. drawItems uses it to morph the sizes. dragOriginX uses 0 to
     * mean no origin yet.
     */
    float slideOffset;

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 8960, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        int eventAction = event.getAction();
        // Asked on every event, so a parent scroll container does not steal horizontal drags from
        // this view.
        getParent().requestDisallowInterceptTouchEvent(true);
        switch (eventAction) {
            // 按下
            case MotionEvent.ACTION_DOWN: {
                downX = (int) event.getX();
                downY = (int) event.getY();
                lastTouchX = downX;

                dragOriginX = 0;
                // The gesture's starting selection, which commitSelection compares against on
                // release.
                initialIndex = selectedIndex;
                break;
            }
            // 抬起
            case MotionEvent.ACTION_UP:
            // Cancel and outside events are handled as a release, so a cancelled gesture can still
            // commit a changed selection.
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE: {
                upX = (int) event.getX();
                upY = (int) event.getY();

                // Errors while finishing a gesture are logged and the event is still consumed.
                try {
                    handleTap();
                    commitSelection();
                } catch (Exception e) {
                    LogUtils.error("WsHeadSwitchView onTouchEvent:" + e.toString());
                }
                break;
            }
            //手势滑动事件
            case MotionEvent.ACTION_MOVE: {
                float x = event.getX();
                handleDrag(x);
                break;
            }
            default:
                break;
        }
        // Always consuming the event keeps the rest of the gesture coming to this view.
        return true;
    }

    void handleDrag(float x) {
        if (PatchProxy.proxy(new Object[]{x}, this, changeQuickRedirect, false, 8961, new Class[]{float.class}, Void.TYPE).isSupported) {
            return;
        }
        //未设置起始点，角标向自身赋值
        if (dragOriginX == 0) {
            dragOriginX = x;
        } else {
            //target为终点位置坐标，step为终点与起点之差
            int target = (int) x;
            int step = target - lastTouchX;

            // Example with itemSpacing 255px and lastTouchX 500: x=400 gives step -100 and
            // slideOffset about -0.39. x=240 gives step -260, which moves lastTouchX to 240,
            // selects the next member to the right and clears the offset.
            if (Math.abs(step) < itemSpacing) {
                slideOffset = step * 1.0f / itemSpacing;
            } else {
                lastTouchX = target;
                if (step < 0) {
                    selectedIndex++;
                    // Clamps to the last index, and Math.max keeps it at 0 for an empty list.
                    if (selectedIndex >= count - 1) {
                        selectedIndex = Math.max(count - 1, 0);
                    }
                } else if (step > 0) {
                    selectedIndex--;
                    if (selectedIndex <= 0) {
                        selectedIndex = 0;
                    }
                }
                slideOffset = 0;
            }

            //终点-起点
            float delta = x - dragOriginX;
            // At either end, moving further outward does not shift the row.
            if (delta < 0 && selectedIndex == count - 1) {
                //end
            } else if (delta > 0 && selectedIndex == 0) {
                //start
            } else {
                // dragOriginX moves only when a shift happens, so movements of 1px or less add up
                // until they exceed 1px.
                if (Math.abs(delta) > 1) {
                    shiftItems(delta);
                    dragOriginX = x;
                }
            }
        }
    }

    //实时偏移控件位置
    void shiftItems(float offset) {
        if (PatchProxy.proxy(new Object[]{offset}, this, changeQuickRedirect, false, 8962, new Class[]{float.class}, Void.TYPE).isSupported) {
            return;
        }
        Iterator<Point> iterator = itemCenters.iterator();
        while (iterator.hasNext()) {
            // Each center moves by the whole-pixel part of the offset; the fraction is dropped.
            iterator.next().x += (int) offset;
        }
        invalidate();
    }


    /**
     * 手势判断
     */
    private void handleTap() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8963, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Finger travel from down to up. For example, with headRadius 63px, a travel under 31px
        // counts as a tap.
        int mDebugDistance = (int) Math.sqrt(((upX - downX) * (upX - downX) + (upY - downY) * (upY - downY)));//滑动距离

        if (mDebugDistance < headRadius / 2) { //algin to click!
            for (int run = 0; run < count; run++) {
                Point clickedPoint = itemCenters.get(run);
                int distance = (int) Math.sqrt((upX - clickedPoint.x) * (upX - clickedPoint.x) + (upY - clickedPoint.y) * (upY - clickedPoint.y));
                // Every item is hit-tested with headRadius, the side avatar size, including the
                // enlarged center one. A tap that hits no avatar leaves everything unchanged.
                if (distance < headRadius) {
                    this.selectedIndex = run;
                    layoutItems();
                    break;
                }
            }
        } else {
            // After a drag, the offset is cleared and the row is rebuilt around the index reached,
            // snapping the avatars into place.
            this.slideOffset = 0;
            layoutItems();
        }
    }

    /**
     * Stores and announces the selection only when it differs from the gesture's start and a
     * listener exists. The member is set as current in BodyStandardHelper before onRefresh runs,
     * so the listener sees the new member.
     */
    private void commitSelection() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8964, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (initialIndex != selectedIndex && refreshListener != null) {
            BodyStandardHelper.setCurrentMember(members.get(selectedIndex));
            refreshListener.onRefresh();
        }
    }

    /**
     * Called after the selected member has changed and been saved as the current member.
     */
    public interface OnRefreshListener {
        void onRefresh();
    }
}
