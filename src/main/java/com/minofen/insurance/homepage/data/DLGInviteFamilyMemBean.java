package com.minofen.insurance.homepage.data;

import java.io.Serializable;

/**
 * Serializable so it can travel inside HomeFloorItemBean, which holds one as familyMember.
 */
public class DLGInviteFamilyMemBean implements Serializable {
    public String contactsId;
    public String mobilePhone;
    public long gmtCreated;
    public long gmtModified;
    public String name;
    public String relationship;
    public String gender;
    public String mgmStatus;
    public String shareStatus;
    public String otherAccountContactsId;
}
