/*
 * A title that is empty by default, and a list of strings that starts null.
 */
package com.minofen.finance.model;

import java.util.List;

public class QuestionList {
    public String title = "";
    public List<String> items;
}
