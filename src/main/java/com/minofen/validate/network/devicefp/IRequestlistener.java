/*
 * Receives a fingerprint request's outcome; onFailure's argument can be null.
 */
package com.minofen.validate.network.devicefp;

public interface IRequestlistener {
    void onSucess(DidHttpRespon dnpHttpRespon);

    void onFailure(DidHttpRespon dnpHttpRespon);
}
