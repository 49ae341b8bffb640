// Stand-in for the vivo health data-share SDK, which no registry serves. There is no vivo health app: the
// step service is not supported, permission is not held, and a request is answered "denied".
package com.vivo.datashare.sport.query;

/** The steps of one day. */
public class StepBean {

    private String date;
    private int step;

    public String getDate() {
        return date;
    }

    public int getStep() {
        return step;
    }
}
