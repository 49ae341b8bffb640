/*
 * Holds one question, its answer and a tag, copied unchanged into the question list.
 */
package com.minofen.policy.product.data;

import java.io.Serializable;

public class ProductGoodLayoutQuestionBean implements Serializable {
    public String question;
    public String answer;
    public String tag;
}
