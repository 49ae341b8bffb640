/*
 * Serializable holder for one contact record: IDs, phone, name, relationship, gender, two status
 * strings and two long timestamps, all public with no checks.
 */
package com.minofen.insurance.homepage.data;

import java.io.Serializable;

public class EpidemicCoverBiz  implements Serializable {

    public String topicId;
}
