package com.minofen.finance.financailpro.data;

import com.minofen.base.network.ResponseBase;

/**
 * 理财产品交易记录单个bean
 */
public class TradeRecordInfo extends ResponseBase {
}
