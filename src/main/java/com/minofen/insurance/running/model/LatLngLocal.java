/*
 * A serializable latitude/longitude pair, the point type stored in RunTrackEntity.
 */
package com.minofen.insurance.running.model;

import java.io.Serializable;

public class LatLngLocal implements Serializable {

	public double lat;
	public double lon;
}
