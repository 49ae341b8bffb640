/*
 * Parses a JSON response into a success flag, code, message and data.
 */
package com.minofen.fnetwork;

public interface JsonUnPacker {

	JsonWrapper unPackerJson(String json);

	public interface JsonWrapper {

		boolean isSuccess();

		int code();

		String message();

		String unpackData();
	}
}
