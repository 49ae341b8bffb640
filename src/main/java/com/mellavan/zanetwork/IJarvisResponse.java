/*
 * Marker type for response objects, which must be Parcelable.
 */
package com.mellavan.zanetwork;

import android.os.Parcelable;

public interface IJarvisResponse extends Parcelable {

}
