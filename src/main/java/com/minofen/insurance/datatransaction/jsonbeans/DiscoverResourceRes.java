/*
 * Wraps the list of discover-page resources returned in one response.
 */
package com.minofen.insurance.datatransaction.jsonbeans;

import java.io.Serializable;
import java.util.List;

public class DiscoverResourceRes implements Serializable {

    public List<DiscoverResourceResList> resourceList;
}
