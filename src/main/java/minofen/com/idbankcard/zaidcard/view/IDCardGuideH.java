/*
 * Overlay view for card capture that animates a line image moving down inside a guide frame.
 * onMeasure computes two candidate frames from the measured size: type 1 uses the ID-card aspect
 * ratio, and type 2 is narrower. rectType picks which one becomes the active frame. Each onDraw
 * moves the image 5 pixels down and calls invalidate, so the view redraws continuously and wraps
 * to the frame top. setCardSide must run before the first draw, because drawing reads the bitmap
 * it loads.
 */
package minofen.com.idbankcard.zaidcard.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.megvii.idcardquality.bean.IDCardAttr;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.minofen.idbankcard.R;

@NBSInstrumented
public class IDCardGuideH extends View {

	private float IDCARD_RATIO = 1.5851852f;// 身份证宽高比
	private Bitmap bitmap;
	private Bitmap lineBitmap;
	public static final float BIG_RECT_PERCENT = 0.95f; // 矩形框的大小占试图控件的百分比
	public static final float SMALL_RECT_PERCENT = 0.65f; // 矩形框的大小占试图控件的百分比
	private int mViewWidth = 0, mViewHeight = 0; // 试图控件的宽 高

	/**
	 * Divides the view width when centring the line image; at 1.0 it has no effect.
	 */
	private float reduceRatio = 1.0f;// 当view显示不全的时候的缩放比
	private Paint mRectPaint;// 矩形框画笔
	private Paint mCirclePaint;// 圆形画笔
	private Paint duffXmodePaint;

	private Canvas mCanvas;
	private Bitmap mCircleBmp;
	
	private float roundRectLeft1 = 0;
	private float roundRectTop1 = 0;
	private float roundRectRight1 = 0;
	private float roundRectBottom1 = 0;
	
	private float roundRectLeft2 = 0;
	private float roundRectTop2 = 0;
	private float roundRectRight2 = 0;
	private float roundRectBottom2 = 0;
	
	private float roundRectLeft = 0;
	private float roundRectTop = 0;
	private float roundRectRight = 0;
	private float roundRectBottom = 0;

	private Rect srcRect;
	private RectF disRectF;
	private RectF roundRec;
	private Rect bitmapRect;
	/**
	 * A value of 1 selects the card-shaped frame and any other value the second frame; setCardSide
	 * resets it to 1.
	 */
	private int rectType = 1;
	private boolean isDrawImage = true;
	
	private int roundRectColor = Color.parseColor("#FFFFFF");
	/**
	 * Current y of the line image in pixels; 0 means the animation hasn't started.
	 */
	private float top = 0;
	private PorterDuffXfermode duffXmode;

	public IDCardGuideH(Context context) {
		this(context, null);
	}

	public IDCardGuideH(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public IDCardGuideH(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void computeArgs() {
		mViewWidth = this.getWidth();
		mViewHeight = this.getHeight();
	}

	private void init(Context context) {
		srcRect = new Rect();
		disRectF = new RectF();
		roundRec = new RectF();
		bitmapRect = new Rect();
		mRectPaint = new Paint();
		mRectPaint.setAntiAlias(true);
		mCirclePaint = new Paint();
		mCirclePaint.setAntiAlias(true);
		duffXmodePaint = new Paint();
		duffXmodePaint.setAntiAlias(true);
	}

	/**
	 * Loads the line image, resets to frame type 1 and white, and requests layout so onMeasure
	 * recomputes the frames.
	 */
	public void setCardSide(IDCardAttr.IDCardSide side) {
		bitmap = NBSBitmapFactoryInstrumentation.decodeResource(getContext().getResources(),
				R.mipmap.za_sport_line);
		isDrawImage = true;
		rectType = 1;

		roundRectColor = Color.parseColor("#FFFFFF");
		requestLayout();

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);

			// Type 1 is 52% of the height tall and 1.5851852 times that wide, centred. For a
			// 1920x1080 view: height 561.6, width 890.24, left 514.88, right 1405.12, top 259.2,
			// bottom 820.8.
			roundRectLeft1 = (width - 0.52f * height * 1.5851852f) / 2;
			roundRectRight1 = roundRectLeft1 + 0.52f * height * 1.5851852f;

			// height / 2 is integer division, so odd heights put the centre half a pixel high.
			roundRectTop1 = height / 2 - 0.52f * height / 2.0f;
			roundRectBottom1 = 0.52f * height / 2.0f + height / 2;

			// Type 2 is 67% of the height tall and 0.75 times that wide. For 1920x1080: 723.6 by
			// 542.7, left 688.65, top 178.2.
			roundRectLeft2 = (width - 0.67f * height * 0.75f) / 2;
			roundRectRight2 = roundRectLeft2 + 0.67f * height * 0.75f;

			roundRectTop2 = height / 2 - 0.67f * height / 2.0f;
			roundRectBottom2 = height / 2 + 0.67f * height / 2.0f;
		
			// The active frame is fixed here, so a rectType change takes effect only after the
			// next measure.
			roundRectLeft=rectType==1?roundRectLeft1:roundRectLeft2;
			roundRectRight=rectType==1?roundRectRight1:roundRectRight2;
			roundRectTop=rectType==1?roundRectTop1:roundRectTop2;
			roundRectBottom=rectType==1?roundRectBottom1:roundRectBottom2;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		computeArgs();
		
		drawRoundRect(canvas);
	}
	
	/**
	 * Only false changes the stored colour, to blue; true keeps the current colour. Both cases
	 * request a redraw.
	 */
	public void setDrawLine(boolean isLine)
	{
		if(!isLine)
		{
			roundRectColor = Color.parseColor("#3DDCFF");
		}
		invalidate();
	}

	private void drawRoundRect(Canvas canvas) {
		
		// Restarts at the frame top on the first frame, or once the image would pass the frame
		// bottom. With frame 259.2–820.8 and a 100 px image, it restarts when top reaches 720.8.
		if (top==0||top>=(roundRectBottom-bitmap.getHeight())) {
			top = roundRectTop;
		}
		
		// x centres the image horizontally. The compound assignment yields the new value, so the
		// image is drawn at the already advanced top.
		canvas.drawBitmap(bitmap, (mViewWidth/reduceRatio-bitmap.getWidth())/2, top+=5, null);
		// Invalidating from inside onDraw schedules the next frame, so the speed follows the
		// display's frame rate.
		invalidate();
	}
	/**
	 * Returns the frame as fractions of the current view size; for example, type 1 at 1920x1080
	 * gives left ≈ 0.268 and top 0.24. Types other than 1 or 2 give an all-zero RectF.
	 */
	public RectF getPosition(int rectType){
		RectF recF = new RectF();
		if(rectType == 1){
			recF.left = roundRectLeft1 / getWidth();
			recF.top = roundRectTop1 /getHeight();
			recF.right = roundRectRight1 / getWidth();
			recF.bottom = roundRectBottom1 / getHeight();
		}else if(rectType == 2){
			recF.left = roundRectLeft2 / getWidth();
			recF.top = roundRectTop2 /getHeight();
			recF.right = roundRectRight2 / getWidth();
			recF.bottom = roundRectBottom2 / getHeight();
		}
		return recF;
	}
	
	/**
	 * Same frames in pixels, as computed by the last onMeasure.
	 */
	public RectF getScreenPosition(int rectType){
		RectF recF = new RectF();
		if(rectType == 1){
			recF.left = roundRectLeft1;
			recF.top = roundRectTop1;
			recF.right = roundRectRight1 ;
			recF.bottom = roundRectBottom1 ;
		}else if(rectType == 2){
			recF.left = roundRectLeft2 ;
			recF.top = roundRectTop2 ;
			recF.right = roundRectRight2 ;
			recF.bottom = roundRectBottom2 ;
		}
		return recF;
	}
}
