// Stand-in for the Easemob IM SDK, which no registry serves.
package com.easemob.chat;

public class EMMessage {
}
