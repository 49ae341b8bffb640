/*
 * Pairs one Medal with the user's total medal count, kept as a string, through plain getters and
 * setters.
 */
package com.minofen.insurance.datatransaction.jsonbeans;

import java.io.Serializable;

public class FeatchMedal implements Serializable {

    private Medal medal;
    private String totalMedals;

    public String getTotalMedals() {
        return totalMedals;
    }

    public void setTotalMedals(String totalMedals) {
        this.totalMedals = totalMedals;
    }

    public Medal getMedal() {
        return medal;
    }

    public void setMedal(Medal medal) {
        this.medal = medal;
    }
}
