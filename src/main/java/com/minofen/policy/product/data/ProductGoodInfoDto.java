/*
 * Response wrapper whose result holds a list of ProductGoodInfoBean entries.
 */
package com.minofen.policy.product.data;

import com.minofen.base.network.ResponseBase;

import java.util.List;

public class ProductGoodInfoDto extends ResponseBase {
    public List<ProductGoodInfoBean> result;
}
