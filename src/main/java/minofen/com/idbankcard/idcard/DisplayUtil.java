package minofen.com.idbankcard.idcard;

import android.content.Context;

/**
 * Converts sizes given in scale-independent pixels to pixels of the screen.
 */
class DisplayUtil {

    static int sp2px(Context context, float spValue) {
        float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * scale + 0.5f);
    }
}
