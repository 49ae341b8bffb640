/*
 * Response body whose result groups three epidemic snapshots, each with confirmed, dead, healed
 * and suspected counts as longs plus an update flag.
 */
package com.minofen.insurance.homepage.data;

import com.minofen.base.network.ResponseBase;

import java.io.Serializable;

public class EpidemicInfoResponse extends ResponseBase {

    public EpidemicInfoResult result;


    /**
     * Non-static inner classes, unlike the other responses here, so creating an instance needs an
     * enclosing EpidemicInfoResponse.
     */
    public class EpidemicInfoResult implements Serializable{
        public EpidemicItem chinaAdd;

        public EpidemicItem chinaTotal;

        public EpidemicItem chinaYesterdayAdd;
    }

    public class EpidemicItem implements Serializable{

        public long confirm;
        public long dead;
        public long heal;
        public long suspect;
        public boolean isUpdated;
    }
}
