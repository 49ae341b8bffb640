package cn.jalvovio.core.lib.model;

/**
 * One family reminder of an elder, as the reminder list of the elder service returns it.
 */
public class ElderFamilyImpl {
    private int remind_id;
    private String start_at;
    private String start_time;
    private int remind_type;
    private int repeat_type;
    private String content;

    public int getRemind_id() {
        return remind_id;
    }

    public String getStart_at() {
        return start_at;
    }

    public String getStart_time() {
        return start_time;
    }

    public int getRemind_type() {
        return remind_type;
    }

    public int getRepeat_type() {
        return repeat_type;
    }

    public String getContent() {
        return content;
    }
}
