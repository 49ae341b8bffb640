/*
 * Mutable completion status with a numeric code, a total and any exception.
 */
package com.minofen.reactnative.module.fs;

public class TaskStatus {
	public int code;
	public int total;
	public Exception error;
}
