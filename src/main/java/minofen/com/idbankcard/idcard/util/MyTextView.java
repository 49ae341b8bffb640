/*
 * A TextView that draws its content a quarter turn around a point 40% across and 40% down its
 * measured size.
 */
package minofen.com.idbankcard.idcard.util;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

public class MyTextView extends TextView {

		public MyTextView(Context context) {
			super(context);
		}

		public MyTextView(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		/**
		 * The pivot uses integer arithmetic, so a 250 by 100 view turns about (100, 40). Only
		 * drawing is rotated: measuring and touch bounds keep the unrotated shape.
		 */
		@Override
		protected void onDraw(Canvas canvas) {
			//画布顺时针旋转90度
			canvas.rotate(90, getMeasuredWidth()*10/25, getMeasuredHeight()*10/25);
			//在旋转后的画布上绘制
			super.onDraw(canvas);
		}
}
