/*
 * The request verbs that RequestTask switches on to choose NetworkStatus.post or get.
 */
package com.minofen.base.network;

public enum HttpMethod {
    GET , POST
}
