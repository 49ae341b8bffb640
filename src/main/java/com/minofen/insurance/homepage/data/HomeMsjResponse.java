/*
 * Response whose result is a single HomeTopThreeProduct rather than a list.
 */
package com.minofen.insurance.homepage.data;

import com.minofen.base.network.ResponseBase;

public class HomeMsjResponse extends ResponseBase {
    public HomeTopThreeResponse.HomeTopThreeProduct result;
}
