/*
 * Holds two status codes as static fields: 200 for OK and 201 for created.
 */
package com.minofen.base.utils;

public class StatusCodes {
    public static int STATUS_OK = 200;
    public static int STATUS_CREATED = 201;
}
