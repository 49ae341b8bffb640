package com.minofen.statisticslib.model;

/**
 * Description:  the page event's entity
 */
public class PageEvent extends BaseEvent{
}
