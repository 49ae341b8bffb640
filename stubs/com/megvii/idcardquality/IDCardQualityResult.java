// Stand-in for the Megvii (Face++) ID-card quality, liveness and license SDKs, which no registry serves.
// There is no detection model or license server here: no license is ever cached, a detector does not
// initialise, and a frame checked anyway is not an ID card / has no face.
package com.megvii.idcardquality;

import android.graphics.Bitmap;
import com.megvii.idcardquality.bean.IDCardAttr;
import java.util.List;

/** The outcome of checking one frame. */
public class IDCardQualityResult {

    public final IDCardAttr attr;
    public final List<IDCardFailedType> fails;
    public final IDCardResultType idCardResultType;

    IDCardQualityResult(IDCardAttr attr, List<IDCardFailedType> fails, IDCardResultType resultType) {
        this.attr = attr;
        this.fails = fails;
        this.idCardResultType = resultType;
    }

    public boolean isValid() {
        return fails == null || fails.isEmpty();
    }

    /** The card cut out of the frame; none without a detected card. */
    public Bitmap croppedImageOfIDCard() {
        return null;
    }

    /** The portrait cut out of the card's front; none without a detected card. */
    public Bitmap croppedImageOfPortrait() {
        return null;
    }

    public enum IDCardFailedType {
        QUALITY_FAILED_TYPE_NOIDCARD, QUALITY_FAILED_TYPE_WRONGSIDE, QUALITY_FAILED_TYPE_TILT,
        QUALITY_FAILED_TYPE_BLUR, QUALITY_FAILED_TYPE_SIZETOOSMALL, QUALITY_FAILED_TYPE_SIZETOOLARGE,
        QUALITY_FAILED_TYPE_SPECULARHIGHLIGHT, QUALITY_FAILED_TYPE_OUTSIDETHEROI,
        QUALITY_FAILED_TYPE_BRIGHTNESSTOOHIGH, QUALITY_FAILED_TYPE_BRIGHTNESSTOOLOW, QUALITY_FAILED_TYPE_SHADOW
    }

    public enum IDCardResultType {
        IDCARD_QUALITY_FAILED_NONE, IDCARD_QUALITY_FAILED_NOTIDCARD, IDCARD_QUALITY_FAILED_NOTINBOUND,
        IDCARD_QUALITY_FAILED_NOTCLEAR, IDCARD_QUALITY_FAILED_HAVEHIGHLIGHT, IDCARD_QUALITY_FAILED_HAVESHADOW,
        IDCARD_QUALITY_FAILED_CONVERT, IDCARD_QUALITY_FAILED_NEEDFRONT, IDCARD_QUALITY_FAILED_NEEDBACK,
        IDCARD_QUALITY_FAILED_UNKNOWN
    }
}
