package com.minofen.insurance.receiver;

/**
 * The campaign (activity id) of the last push that the user opened, as the push receivers read it
 * from the push's extras.
 */
public class PushActivityTracker {

    private static final PushActivityTracker instance = new PushActivityTracker();

    private String activityId;

    public static PushActivityTracker getInstance() {
        return instance;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getActivityId() {
        return activityId;
    }
}
