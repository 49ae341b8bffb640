package cn.jalvovio.core.lib.model;

/**
 * One contact of an elder, as the contact list of the elder service returns it.
 */
public class ElderContactBeanImpl {
    private int relation_id;
    private String name;
    private String mobile;

    public int getRelation_id() {
        return relation_id;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }
}
