package minofen.com.idbankcard.zaidcard.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.megvii.idcardquality.bean.IDCardAttr;

/**
 * The portrait scan guide (IDCardGuideH is the landscape one): frame 1 is the card, 90% of the view's
 * width at the ID card's aspect ratio; frame 2 is the upright frame of the same proportions as
 * IDCardGuideH's second frame (0.67 of the width, 3:4); both centred. The current frame is outlined,
 * white, or blue once setDrawLine(false) marks the card as found.
 */
public class IDCardGuide extends View {

    private static final float IDCARD_RATIO = 1.5851852f;
    private static final float CARD_WIDTH_PERCENT = 0.9f;
    private static final float UPRIGHT_WIDTH_PERCENT = 0.67f;
    private static final float UPRIGHT_RATIO = 0.75f;

    private final RectF cardRect = new RectF();
    private final RectF uprightRect = new RectF();
    private final Paint paint = new Paint();
    private int rectType = 1;
    private int lineColor = Color.parseColor("#FFFFFF");

    public IDCardGuide(Context context) {
        this(context, null);
    }

    public IDCardGuide(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IDCardGuide(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
    }

    /** Starts a side afresh: frame 1, white outline. */
    public void setCardSide(IDCardAttr.IDCardSide side) {
        rectType = 1;
        lineColor = Color.parseColor("#FFFFFF");
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        float cardWidth = CARD_WIDTH_PERCENT * width;
        float cardHeight = cardWidth / IDCARD_RATIO;
        cardRect.set((width - cardWidth) / 2, (height - cardHeight) / 2, (width + cardWidth) / 2,
                (height + cardHeight) / 2);

        float uprightWidth = UPRIGHT_WIDTH_PERCENT * width;
        float uprightHeight = uprightWidth / UPRIGHT_RATIO;
        uprightRect.set((width - uprightWidth) / 2, (height - uprightHeight) / 2, (width + uprightWidth) / 2,
                (height + uprightHeight) / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(lineColor);
        canvas.drawRoundRect(rectType == 1 ? cardRect : uprightRect, 12, 12, paint);
    }

    /** Only false changes the outline (to blue); true just redraws. */
    public void setDrawLine(boolean isLine) {
        if (!isLine) {
            lineColor = Color.parseColor("#3DDCFF");
        }
        invalidate();
    }

    /** The frame as fractions (0 to 1) of the view's size; an empty rect for a type other than 1 or 2. */
    public RectF getPosition(int rectType) {
        RectF screen = getScreenPosition(rectType);
        if (rectType != 1 && rectType != 2) {
            return screen;
        }
        return new RectF(screen.left / getWidth(), screen.top / getHeight(), screen.right / getWidth(),
                screen.bottom / getHeight());
    }

    /** The frame in view pixels; an empty rect for a type other than 1 or 2. */
    public RectF getScreenPosition(int rectType) {
        if (rectType == 1) {
            return new RectF(cardRect);
        } else if (rectType == 2) {
            return new RectF(uprightRect);
        }
        return new RectF();
    }
}
