package minofen.com.idbankcard.idcard.model;

import java.io.Serializable;

/**
 * What the scan screen asks of a frame before it takes it: an identity card (not another card),
 * how much of the card lies inside the frame and how sharp it is (0 to 1), and whether glare and
 * shadows are let pass.
 */
public class IDCardQuality implements Serializable {
    private final boolean isIDCard;
    private final float inBound;
    private final float clear;
    private final boolean ignoreHighlight;
    private final boolean ignoreShadow;

    public IDCardQuality(boolean isIDCard, float inBound, float clear, boolean ignoreHighlight, boolean ignoreShadow) {
        this.isIDCard = isIDCard;
        this.inBound = inBound;
        this.clear = clear;
        this.ignoreHighlight = ignoreHighlight;
        this.ignoreShadow = ignoreShadow;
    }

    public boolean getIsIDCard() {
        return isIDCard;
    }

    public float getInBound() {
        return inBound;
    }

    public float getClear() {
        return clear;
    }

    public boolean isIgnoreHighlight() {
        return ignoreHighlight;
    }

    public boolean isIgnoreShadow() {
        return ignoreShadow;
    }
}
