/*
 * A serializable track stored as a list of lists of LatLngLocal points.
 */
package com.minofen.insurance.running.model;

import java.io.Serializable;
import java.util.ArrayList;

public class RunTrackEntity extends ArrayList<ArrayList<LatLngLocal>> implements Serializable {
}
