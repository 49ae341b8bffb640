/*
 * Response type whose result field holds a list of ContactInfo entries, beside what ResponseBase
 * carries.
 */
package com.minofen.policy.passwordbox.datatype;

import com.minofen.base.network.ResponseBase;
import com.minofen.user.contact.data.ContactInfo;

import java.util.ArrayList;

public class PwdBoxContactBean extends ResponseBase {
    public ArrayList<ContactInfo> result;
}
