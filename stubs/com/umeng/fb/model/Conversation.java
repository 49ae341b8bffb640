// Stand-in for the Umeng feedback SDK, which no registry serves.
package com.umeng.fb.model;

public class Conversation {
}
