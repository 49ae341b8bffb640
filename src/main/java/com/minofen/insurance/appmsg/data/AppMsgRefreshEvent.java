package com.minofen.insurance.appmsg.data;

// Bus event that asks the message page to reload its lists.
public class AppMsgRefreshEvent {
}
