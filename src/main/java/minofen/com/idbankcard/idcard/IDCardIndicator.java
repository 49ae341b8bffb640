/*
 * Draws the camera overlay for ID-card scanning. onLayout fits a centred card frame of fixed
 * aspect ratio into the view, and onDraw shades everything outside it with the mask colour. onDraw
 * also puts a logo just above the frame, a hint or notice just below it, and marks the frame's
 * corners. init and setSide pick the front or back hint, setNotice replaces that hint, and
 * setHighlightColor changes the shade from any thread. getPosition reports the frame as fractions
 * of the view, so it only makes sense after layout.
 */
package minofen.com.idbankcard.idcard;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.megvii.idcardquality.bean.IDCardAttr;
import com.minofen.idbankcard.R;

public class IDCardIndicator extends View {

    private final String logTag = "IDCardIndicator";

    /**
     * The frame in view pixels, recomputed on each layout; it stays all zero until the first
     * onLayout.
     */
    private Rect cardRect = null;

    private Paint borderPaint = null;

    private Paint textPaint = null;
    /**
     * 身份证的宽高比
     */
    private float aspectRatio = 1.65f;

    private float hintTextSize;

    /**
     * Share of the limiting view dimension (width or height) that the frame takes.
     */
    private float cardScale = 0.75f;

    /**
     * Reused for each shaded band so onDraw does not allocate a Rect per band.
     */
    private Rect tempRect = null;

    private Bitmap logoBitmap;

    private String frontHint = "请将身份证正面放在框内";
    private String backHint = "请将身份证反面放在框内";
    /**
     * 0 shows frontHint; any other value shows backHint.
     */
    private int cardSide = 0;
    /**
     * When non-empty, shown instead of the side hint.
     */
    private String notice = "";

    /**
     * Set in onLayout and used to centre the logo and text; the shaded bands use getWidth and
     * getHeight instead.
     */
    private int viewWidth;
    private int viewHeight;

    /** The veil around the card's frame. */
    private int maskColor = 0xA0000000;

    public IDCardIndicator(Context context) {
        super(context);
        initView(context);
    }

    public IDCardIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public IDCardIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        cardRect = new Rect();
        tempRect = new Rect();

        borderPaint = new Paint();
        borderPaint.setDither(true);
        borderPaint.setAntiAlias(true);
        borderPaint.setStrokeWidth(10f);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.BLUE);

        textPaint = new Paint();
        textPaint.setDither(true);
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.STROKE);
        textPaint.setTextSize(20.5f);
        textPaint.setColor(0xEEEE00);

        // 18sp converted to pixels for the current density; onDraw applies it to borderPaint, not
        // textPaint.
        hintTextSize = DisplayUtil.sp2px(context, 18f);

        // Decoded once here and drawn on every onDraw.
        logoBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.za_logo);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // Example, portrait 1080x1920: the ratio 0.5625 is below 1.65, so the card is 810 wide and
        // (int)(810/1.65) = 490 high. Landscape 1920x1080: the ratio 1.78 fits by height, giving
        // 810 high and (int)(810*1.65) = 1336 wide.
        viewWidth = r - l;
        viewHeight = b - t;

        Log.d(logTag, "width : " + viewWidth + "; height : " + viewHeight + "; width/height : " + (float) viewWidth / viewHeight);

        int centerX = viewWidth >> 1;
        int centerY = viewHeight >> 1;

        int cardWidth, cardHeight;
        // view narrower than the card ratio: fit the card by width, else by height
        if (((float) viewWidth / viewHeight) < aspectRatio) {
            cardWidth = (int) (viewWidth * cardScale);
            cardHeight = (int) (cardWidth / aspectRatio);
        } else {
            cardHeight = (int) (viewHeight * cardScale);
            cardWidth = (int) (cardHeight * aspectRatio);
        }

        // Both halves use integer division, so an odd size loses one pixel. Continuing the
        // portrait case, centre (540,960) gives left 135, top 715, right 945 and bottom 1205.
        cardRect.left = centerX - (cardWidth / 2);
        cardRect.top = centerY - (cardHeight / 2);
        cardRect.right = (cardWidth / 2) + centerX;
        cardRect.bottom = (cardHeight / 2) + centerY;

    }

    public void setSide(int side) {
        this.cardSide = side;
    }

    /**
     * The side whose hint is shown. The frame follows the view's own shape, so the orientation
     * asks nothing more of it.
     */
    public void init(boolean isVertical, IDCardAttr.IDCardSide side) {
        // Any side other than FRONT maps to 1, the back hint. postInvalidate lets this be called
        // off the UI thread.
        setSide(side == IDCardAttr.IDCardSide.IDCARD_SIDE_FRONT ? 0 : 1);
        postInvalidate();
    }

    /** Sets the veil around the frame (0 for none); callable from the scan thread. */
    public void setHighlightColor(Activity activity, final int color) {
        // View state is touched only on the UI thread. The redraw is skipped when the colour is
        // unchanged, so calling this every scan frame costs little.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (maskColor != color) {
                    maskColor = color;
                    invalidate();
                }
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // borderPaint is shared by the shade, logo, text and corners. drawCorners leaves it as a
        // stroke, so each pass must reset it to fill first.
        borderPaint.setStyle(Paint.Style.FILL);

        borderPaint.setColor(maskColor);
        // There are four bands: full-width above and below the frame, then left and right spanning
        // only the frame's height. They never overlap, so a translucent colour is not darkened
        // twice.
        tempRect.set(0, 0, getWidth(), cardRect.top);
        canvas.drawRect(tempRect, borderPaint);

        tempRect.set(0, cardRect.bottom, getWidth(), getHeight());
        canvas.drawRect(tempRect, borderPaint);

        tempRect.set(0, cardRect.top, cardRect.left, cardRect.bottom);
        canvas.drawRect(tempRect, borderPaint);

        tempRect.set(cardRect.right, cardRect.top, getWidth(), cardRect.bottom);
        canvas.drawRect(tempRect, borderPaint);

        // Opaque white, so the logo is drawn at full alpha and the hint text is white.
        borderPaint.setColor(Color.WHITE);
        int bitHeight = logoBitmap.getHeight();
        int bitX = (viewWidth - logoBitmap.getWidth()) / 2;
        // The logo's bottom edge rests on the frame's top edge, centred horizontally.
        canvas.drawBitmap(logoBitmap, bitX, cardRect.top - bitHeight, borderPaint);

        canvas.save();

        Rect boundsRect = new Rect();

        String text;

        // TextUtils.isEmpty treats null as empty, so setNotice(null) or setNotice("") brings the
        // side hint back.
        if (TextUtils.isEmpty(notice)) {
            if (cardSide == 0) {
                text = frontHint;
            } else {
                text = backHint;
            }
        } else {
            text = notice;
        }
        borderPaint.setTextSize(hintTextSize);
        borderPaint.getTextBounds(text, 0, text.length(), boundsRect);

        // Centres the text and puts its baseline one text height plus 8 px below the frame. For
        // example, bottom 1205 with text 50 px tall gives a baseline at 1263.
        int textX = (viewWidth - boundsRect.width()) / 2;
        int textY = cardRect.bottom + boundsRect.height() + 8;
        canvas.drawText(text, textX, textY, borderPaint);
        Log.e(logTag, "cardSide :" + cardSide + " ; " + "textX :" + textX + " ; textY :" + textY);

        drawCorners(canvas);

    }

    private void drawCorners(Canvas canvas) {
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(0xFF00D3FF);
        borderPaint.setStrokeWidth(2);
        // Arms are 1/16 of the frame height, for example 490 / 16 = 30 px.
        int cornerLen = cardRect.height() / 16;

        // Each corner gets two strokes from its vertex: one along the horizontal edge and one
        // along the vertical edge.
        canvas.drawLine(cardRect.left, cardRect.top, cardRect.left + cornerLen, cardRect.top, borderPaint);
        canvas.drawLine(cardRect.left, cardRect.top, cardRect.left, cardRect.top + cornerLen, borderPaint);

        canvas.drawLine(cardRect.right, cardRect.top, cardRect.right - cornerLen, cardRect.top, borderPaint);
        canvas.drawLine(cardRect.right, cardRect.top, cardRect.right, cardRect.top + cornerLen, borderPaint);

        canvas.drawLine(cardRect.left, cardRect.bottom, cardRect.left + cornerLen, cardRect.bottom, borderPaint);
        canvas.drawLine(cardRect.left, cardRect.bottom, cardRect.left, cardRect.bottom - cornerLen, borderPaint);

        canvas.drawLine(cardRect.right, cardRect.bottom, cardRect.right - cornerLen, cardRect.bottom, borderPaint);
        canvas.drawLine(cardRect.right, cardRect.bottom, cardRect.right, cardRect.bottom - cornerLen, borderPaint);

        // A faint translucent white line joins the corner arms along the rest of each edge.
        borderPaint.setColor(0x20FFFFFF);
        canvas.drawLine(cardRect.left + cornerLen, cardRect.top, cardRect.right - cornerLen, cardRect.top, borderPaint);
        canvas.drawLine(cardRect.left, cardRect.top + cornerLen, cardRect.left, cardRect.bottom - cornerLen, borderPaint);
        canvas.drawLine(cardRect.right, cardRect.top + cornerLen, cardRect.right, cardRect.bottom - cornerLen, borderPaint);
        canvas.drawLine(cardRect.left + cornerLen, cardRect.bottom, cardRect.right - cornerLen, cardRect.bottom, borderPaint);
    }

    /**
     * Divides by the current view size; in the portrait example left = 135/1080 = 0.125 and top =
     * 715/1920 ≈ 0.372.
     */
    public RectF getPosition() {
        RectF position = new RectF();
        position.left = (float) cardRect.left / getWidth();
        position.top = (float) cardRect.top / getHeight();
        position.right = (float) cardRect.right / getWidth();
        position.bottom = (float) cardRect.bottom / getHeight();
        return position;
    }


    /**
     * This calls invalidate directly, so unlike setHighlightColor it must be called on the UI
     * thread.
     */
    public void setNotice(String errorStr) {
        notice = errorStr;
        invalidate();
    }
}
