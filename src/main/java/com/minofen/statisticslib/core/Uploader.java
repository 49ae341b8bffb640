/*
 * Empty interface that DefaultUploader implements and EventReporter holds a reference to.
 */
package com.minofen.statisticslib.core;

public interface Uploader {

}
