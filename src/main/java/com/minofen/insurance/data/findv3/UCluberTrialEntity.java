package com.minofen.insurance.data.findv3;

import java.io.Serializable;

/**
 * Trial entry held in UCluberResponse.attributes. Unlike UCluberItemEntity, its status is a string
 * and it carries an int id.
 */
public class UCluberTrialEntity implements Serializable{
    /**
     * code : TC-TY-001
     * descs : 有效期24天
     * id : 9
     * name : 情绪蓝
     * status : 1
     * validDays : 24
     * isPriorityShow :
     */

    public String code;
    public String descs;
    public int id;
    public String name;
    public String status;
    public int validDays;
    public String isPriorityShow;
    public String gotoUrl;
}
