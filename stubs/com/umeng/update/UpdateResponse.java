// Stand-in for the Umeng update SDK, which no registry serves. There is no update server: a check answers
// "timed out" (status 3) to the update listener, on the main thread.
package com.umeng.update;

/** What an update check found. */
public class UpdateResponse {
}
