/*
 * Session record type; same fields as BaseEvent, written by PageTracker.recordSession.
 */
package com.minofen.statisticslib.model;

public class SessionEvent extends  BaseEvent {
}
