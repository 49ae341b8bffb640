package com.mellavan.zanetwork;

/**
 * IMConfiguration 持有的监听者，为 websocket 连接报文提供加解密（同 DataCipher）。
 */
public interface NetworkListener extends DataCipher {
}
