/*
 * Header data: four text fields that default to empty strings, and a tags list that starts null.
 */
package com.minofen.finance.model;

import java.util.List;

public class Header {
    public String title = "";
    public String subtitle = "";
    public String icon = "";
    public String link = "";
    public List<String> tags;
}
