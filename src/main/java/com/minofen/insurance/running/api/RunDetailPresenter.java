/*
 * Connects RunApiClient to a RunDetailView. Each public request method sends a fixed request
 * identifier and passes this object as the callback. onDataBack and onNoData then route the reply
 * by that identifier: 50 loads a run's detail, 49 uploads a finished run record, and 51 uploads a
 * map snapshot. For 49 and 50 the view always gets onRedPacket followed by onDetailLoaded, on
 * every success or failure path. Replies to 51 are only logged.
 */
package com.minofen.insurance.running.api;

import android.text.TextUtils;

import com.amap.api.maps2d.model.LatLng;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.LogUtils;
import com.minofen.insurance.running.model.LatLngLocal;
import com.minofen.insurance.running.model.RedPacketEntity;
import com.minofen.insurance.running.model.RunEndDetailResponse;
import com.minofen.insurance.running.model.RunEndDetailResult;

import java.util.ArrayList;

public class RunDetailPresenter implements DataCallback {
    /**
     * Checked for null before every callback, so with a null view replies are dropped instead of
     * throwing.
     */
    RunDetailView view;

    /**
     * Created in the constructor and given this presenter as the callback for every request.
     */
    RunApiClient api;

    /**
     * Results come in pairs, onRedPacket then onDetailLoaded. A false flag always comes with a
     * null packet or result.
     */
    public interface RunDetailView {
        void onDetailLoaded(boolean success, RunEndDetailResult result);
        void onRedPacket(boolean hasPacket, RedPacketEntity packet);
    }

    public RunDetailPresenter(RunDetailView view) {
        this.view = view;
        api = new RunApiClient();
    }

    /**
     * Identifier 50. Case 50 of onDataBack runs convertTrack on the result before the view sees
     * it.
     */
    public void loadRunDetail(long achievementId) {
        api.loadRunDetail(50, achievementId, this);
    }

    /**
     * Identifier 51. The achievement id is sent as a string, and the reply never reaches the view.
     */
    public void uploadMapSnapshot(long achievementId, String newPicPath) {
        api.uploadMapSnapshot(51, String.valueOf(achievementId), newPicPath, this);
    }

    /**
     * Identifier 49. The reply gets the same red-packet and detail callbacks as loadRunDetail, but
     * without track conversion.
     */
    public void uploadRunRecord(long achievementId, double distance, long secondStep, long exerciseDuration, String score, long averagePace, ArrayList<ArrayList<LatLng>> runTrackOnMap, String shareNickname, String ossPicUrl) {
        api.uploadRunRecord(49, achievementId, distance, secondStep, exerciseDuration, score, averagePace, runTrackOnMap, shareNickname, ossPicUrl, this);
    }

    /**
     * Rebuilds runTrack, a list of stages of LatLngLocal points, as runTrackOnMap with one LatLng
     * per point, keeping stage order and grouping. For example, stages of 3 and 5 points become
     * two lists of 3 and 5 LatLng. The same object is changed and returned. With a null runTrack
     * it comes back unchanged.
     */
    public RunEndDetailResult convertTrack(RunEndDetailResult result) {
        ArrayList<ArrayList<LatLng>> runTrack = new ArrayList<>();
        if (result.runTrack == null)
            return result;
        for (ArrayList<LatLngLocal> stage : result.runTrack) {
            ArrayList<LatLng> inner = new ArrayList<>();
            for (LatLngLocal it : stage) {
                // LatLng takes latitude first, which matches lat then lon here.
                inner.add(new LatLng(it.lat, it.lon));
            }
            runTrack.add(inner);
        }
        result.runTrackOnMap = runTrack;

        return result;
    }

    @Override
    public void onDataBack(int reqIdent, Object obj) {

        switch (reqIdent) {
            // Reply to uploadRunRecord. A null reply, a reply of the wrong type, or one without a
            // result goes to onNoData, so the view still receives its failure pair.
            case 49: {
                if (obj == null) {
                    onNoData(reqIdent, null);
                    return;
                }

                if (!(obj instanceof RunEndDetailResponse)) {
                    onNoData(reqIdent, null);
                    return;
                }

                RunEndDetailResponse response = (RunEndDetailResponse)obj;

                if (response.result == null) {
                    onNoData(reqIdent, null);
                }
                else {
                    // Only return code 200 counts as success. Any other code reports failure even
                    // when a result is present.
                    if (response.returnCode == 200) {
                        RunEndDetailResult result = response.result;
                        // A packet is reported only when isRedPacket is exactly "Y" and content
                        // exists. Lowercase "y" or null reports none.
                        if (result != null && TextUtils.equals("Y", result.isRedPacket) && result.redPacketContent != null) {
                            if (view != null) {
                                view.onRedPacket(true, result.redPacketContent);
                            }
                        }
                        else {
                            if (view != null) {
                                view.onRedPacket(false, null);
                            }
                        }

                        if (result != null) {
                            if (view != null) {
                                // runTrackOnMap is not filled here, unlike case 50.
                                view.onDetailLoaded(true, result);
                            }
                        } else {
                            if (view != null) {
                                view.onDetailLoaded(false, null);
                            }
                        }
                    }
                    else {     // 其他情况
                        if (view != null) {
                            view.onRedPacket(false, null);
                        }

                        if (view != null) {
                            view.onDetailLoaded(false, null);
                        }
                    }
                }

                break;
            }
            // Reply to loadRunDetail, with the same checks and ordering as case 49.
            case 50: {
                if (obj == null) {
                    onNoData(reqIdent, null);
                    return;
                }

                if (!(obj instanceof RunEndDetailResponse)) {
                    onNoData(reqIdent, null);
                    return;
                }

                RunEndDetailResponse response = (RunEndDetailResponse)obj;

                if (response.result == null) {
                    onNoData(reqIdent, null);
                }
                else {
                    if (response.returnCode == 200) {
                        RunEndDetailResult result = response.result;
                        if (result != null && TextUtils.equals("Y", result.isRedPacket) && result.redPacketContent != null) {
                            if (view != null) {
                                view.onRedPacket(true, result.redPacketContent);
                            }
                        }
                        else {
                            if (view != null) {
                                view.onRedPacket(false, null);
                            }
                        }

                        if (result != null) {
                            if (view != null) {
                                // convertTrack fills runTrackOnMap before the result is handed
                                // over.
                                view.onDetailLoaded(true, convertTrack(result));
                            }
                        } else {
                            if (view != null) {
                                view.onDetailLoaded(false, null);
                            }
                        }
                    }
                    else {     // 其他情况
                        if (view != null) {
                            view.onRedPacket(false, null);
                        }

                        if (view != null) {
                            view.onDetailLoaded(false, null);
                        }
                    }
                }

                break;
            }

            // Reply to uploadMapSnapshot. Any ResponseBase is accepted, and its code and message
            // are logged whatever they are.
            case 51: {
                if (obj == null) {
                    onNoData(reqIdent, null);
                    return;
                }

                if (!(obj instanceof ResponseBase)) {
                    onNoData(reqIdent, null);
                    return;
                }

                ResponseBase response = (ResponseBase)obj;

                LogUtils.debug("上传地图快照：" + response.returnCode  + " , " + response.returnMsg);
                break;
            }
        }
    }

    /**
     * Also reached from onDataBack, which always passes a null response.
     */
    @Override
    public void onNoData(int reqIdent, ResponseBase response) {

        switch (reqIdent) {
            // Failure pair for uploadRunRecord and loadRunDetail: no packet first, then no detail.
            case 49: {
                if (view != null) {
                    view.onRedPacket(false, null);
                }

                if (view != null) {
                    view.onDetailLoaded(false, null);
                }

                break;
            }

            case 50: {
                if (view != null) {
                    view.onRedPacket(false, null);
                }

                if (view != null) {
                    view.onDetailLoaded(false, null);
                }

                break;
            }

            case 51: {
                // With a null response, empty strings are logged in place of the code and message.
                LogUtils.error("上传地图快照失败：" + (response == null ? "" : response.returnCode)
                    + " , " + (response == null ? "" : response.returnMsg));
                break;
            }
        }
    }
}
