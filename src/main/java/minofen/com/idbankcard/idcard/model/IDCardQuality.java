package minofen.com.idbankcard.idcard.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What the scan screen asks of a frame before it takes it, each from 0 to 1: how surely it is an
 * identity card (not another card), how much of the card lies inside the frame and how sharp it
 * is; and whether glare and shadows are let pass. Handed to the screen as an intent extra.
 */
public class IDCardQuality implements Parcelable {
    private final float isIDCard;
    private final float inBound;
    private final float clear;
    private final boolean ignoreHighlight;
    private final boolean ignoreShadow;

    public IDCardQuality(float isIDCard, float inBound, float clear, boolean ignoreHighlight, boolean ignoreShadow) {
        this.isIDCard = isIDCard;
        this.inBound = inBound;
        this.clear = clear;
        this.ignoreHighlight = ignoreHighlight;
        this.ignoreShadow = ignoreShadow;
    }

    protected IDCardQuality(Parcel in) {
        this(in.readFloat(), in.readFloat(), in.readFloat(), in.readInt() != 0, in.readInt() != 0);
    }

    public float getIsIDCard() {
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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(isIDCard);
        dest.writeFloat(inBound);
        dest.writeFloat(clear);
        dest.writeInt(ignoreHighlight ? 1 : 0);
        dest.writeInt(ignoreShadow ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "IDCardQuality{isIDCard=" + isIDCard + ", inBound=" + inBound + ", clear=" + clear
                + ", ignoreHighlight=" + ignoreHighlight + ", ignoreShadow=" + ignoreShadow + "}";
    }

    public static final Creator<IDCardQuality> CREATOR = new Creator<IDCardQuality>() {
        @Override
        public IDCardQuality createFromParcel(Parcel in) {
            return new IDCardQuality(in);
        }

        @Override
        public IDCardQuality[] newArray(int size) {
            return new IDCardQuality[size];
        }
    };
}
