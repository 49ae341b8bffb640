package minofen.com.idbankcard.idcard.view;

import android.content.Context;
import android.util.AttributeSet;

import minofen.com.idbankcard.idcard.IDCardIndicator;

/**
 * The card frame of the newer scan screen when it is held landscape (IDCardIndicator frames the
 * portrait scan): the same frame, hint and veil.
 */
public class IDCardNewIndicator extends IDCardIndicator {

    public IDCardNewIndicator(Context context) {
        super(context);
    }

    public IDCardNewIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IDCardNewIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
