/*
 * Response wrapper whose result field carries the list of product layout beans.
 */
package com.minofen.policy.product.data;

import com.minofen.base.network.ResponseBase;

import java.util.List;

public class ProductGoodLayoutDto extends ResponseBase {
    public List<ProductGoodLayoutBean> result;
}
