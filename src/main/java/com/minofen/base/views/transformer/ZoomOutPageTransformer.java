/*
 * Page transition that holds the page on the right in place, fading and narrowing it with
 * distance, and hides pages more than one width away.
 */
package com.minofen.base.views.transformer;

import androidx.viewpager.widget.ViewPager;
import android.view.View;

public class ZoomOutPageTransformer implements ViewPager.PageTransformer {

	@Override
	public void transformPage(View page, float position)
	{
		int pageWidth = page.getWidth();

		if (position < -1) {
			page.setAlpha(0);

		}
		else if (position <= 0) {
			page.setAlpha(1);
			page.setTranslationX(0);
			page.setScaleX(1);
			page.setScaleY(1);

		}
		else if (position <= 1) {
			page.setAlpha(1 - position);
			page.setTranslationX(pageWidth * -position);
			// Horizontal scale runs from 1 at position 0 to 0.75 at position 1; at 0.5, alpha is
			// 0.5 and scaleX is 0.875.
			float scaleFactor = 0.75f + 0.25f * (1 - position);
			page.setScaleX(scaleFactor);
			page.setScaleY(1f);

		}
		else {
			page.setAlpha(0);
		}
	}
}
