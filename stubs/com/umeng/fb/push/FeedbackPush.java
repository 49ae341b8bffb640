// Stand-in for the Umeng feedback SDK, which no registry serves.
package com.umeng.fb.push;

public class FeedbackPush {
}
