/*
 * A string encrypt and decrypt pair, each also passing an int type to the implementation.
 */
package com.mellavan.zanetwork;

public interface DataCipher {
    String appAESEncrypt ( String content, int type );
    String appAESDencrypt ( String content, int type );
}
