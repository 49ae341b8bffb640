/*
 * Sends end-of-run requests through RunApi and turns their replies into calls on a ResultCallback.
 * Three fixed request codes tie each call to its reply: 49 uploads the finished run record, 50
 * fetches the stored end-of-run detail and 51 uploads a map snapshot. For codes 49 and 50,
 * onDataBack checks the reply and delivers onRedPacket followed by onRunEndDetail, while bad
 * replies go to onNoData, which reports false and null to both. Code 51 only logs, so its outcome
 * never reaches the ResultCallback, and only code 50 converts the returned track into map points.
 */
package com.minofen.insurance.running.presenter;

import android.text.TextUtils;

import com.amap.api.maps2d.model.LatLng;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.LogUtil;
import com.minofen.insurance.running.model.LatLngLocal;
import com.minofen.insurance.running.model.RedPacketEntity;
import com.minofen.insurance.running.model.RunEndDetailResponse;
import com.minofen.insurance.running.model.RunEndDetailResult;

import java.util.ArrayList;

public class RunEndDetailPresenter implements DataCallback {
    /**
     * May be null; every delivery below checks it, so a presenter built with null still sends
     * requests but reports nothing.
     */
    ResultCallback callback = null;
    RunApi api = null;

    /**
     * Each handled reply for codes 49 and 50 calls onRedPacket first and onRunEndDetail second, on
     * success and on failure alike.
     */
    public interface ResultCallback {
        void onRedPacket(boolean hasRed, RedPacketEntity redPacket);

        void onRunEndDetail(boolean success, RunEndDetailResult result);
    }

    public RunEndDetailPresenter(ResultCallback callback) {
        this.callback = callback;
        api = new RunApi();
    }

    /**
     * Rebuilds runTrack as maps2d LatLng lists in runTrackOnMap, keeping segment order, and
     * returns the same object it was given. result must not be null, and when runTrack is null,
     * runTrackOnMap is left as it was.
     */
    public RunEndDetailResult convertTrackToLatLng(RunEndDetailResult result) {
        ArrayList<ArrayList<LatLng>> data = new ArrayList<>();
        if (result.runTrack != null) {
            for (ArrayList<LatLngLocal> t : result.runTrack) {
                ArrayList<LatLng> track = new ArrayList<>();
                for (LatLngLocal ll : t) {
                    track.add(new LatLng(ll.lat, ll.lon));
                }
                data.add(track);
            }
            result.runTrackOnMap = data;
        }
        return result;
    }

    public void fetchRunEndDetail(long runInfoId) {
        //查询跑步结束数据
        api.requestRunEndDetail(50, runInfoId, this);
    }

    /**
     * The track uses the com.amap.api.maps LatLng type, not the maps2d type used for results,
     * because it is passed straight to RunApi.postRunRecord.
     */
    public void uploadRunRecord(long runInfoId, double runDistance, long runTime, long averageSpeed, String consumesHeat, long runStartTime, ArrayList<ArrayList<com.amap.api.maps.model.LatLng>> track, String lat, String lon) {
        api.postRunRecord(49, runInfoId, runDistance, runTime, averageSpeed, consumesHeat, runStartTime, track, lat, lon, this);
    }

    public void uploadMapSnapshot(long runInfoId, String imgBase64) {
        api.uploadRunImage(51, String.valueOf(runInfoId), imgBase64, this);
    }

    @Override
    public void onDataBack(int requestCode, Object response) {
        switch (requestCode) {
            case 51: {
                // A snapshot reply is only logged with its code and message; a null reply or one
                // of the wrong type goes to onNoData, which logs an error instead.
                if (response == null) {
                    onNoData(requestCode, null);
                } else if (!(response instanceof ResponseBase)) {
                    onNoData(requestCode, null);
                } else {
                    LogUtil.debug("上传地图快照：" + ((ResponseBase) response).returnCode + " , " + ((ResponseBase) response).returnMsg);
                }
                break;
            }
            case 49: {
                if (response == null) {
                    onNoData(requestCode, null);
                } else if (!(response instanceof RunEndDetailResponse)) {
                    onNoData(requestCode, null);
                } else if (((RunEndDetailResponse) response).result == null) {
                    onNoData(requestCode, null);
                } else {
                    RunEndDetailResponse httpResponse = (RunEndDetailResponse) response;
                    // Only returnCode 200 counts as success; any other code reports both callbacks
                    // as failed.
                    if (httpResponse.returnCode == 200) {
                        RunEndDetailResult data = httpResponse.result;
                        // A red packet is offered only when isRedPacket is exactly "Y" and
                        // redPacketContent is present; e.g. "y", or "Y" with no content, yields
                        // onRedPacket(false, null).
                        if (data != null && TextUtils.equals("Y", data.isRedPacket) && data.redPacketContent != null) {
                            if (callback != null) {
                                callback.onRedPacket(true, data.redPacketContent);
                            }
                        } else {
                            if (callback != null) {
                                callback.onRedPacket(false, (RedPacketEntity) null);
                            }
                        }

                        if (data != null) {
                            if (callback != null) {
                                // The record-upload reply is passed on without
                                // convertTrackToLatLng, unlike the code 50 branch.
                                callback.onRunEndDetail(true, data);
                            }
                        } else {
                            if (callback != null) {
                                callback.onRunEndDetail(false, (RunEndDetailResult) null);
                            }
                        }
                    } else {
                        if (callback != null) {
                            callback.onRedPacket(false, (RedPacketEntity) null);
                        }
                        if (callback != null) {
                            callback.onRunEndDetail(false, (RunEndDetailResult) null);
                        }
                    }
                }
                break;
            }
            case 50: {
                if (response == null) {
                    onNoData(requestCode, null);
                } else if (!(response instanceof RunEndDetailResponse)) {
                    onNoData(requestCode, null);
                } else if (((RunEndDetailResponse) response).result == null) {
                    onNoData(requestCode, null);
                } else {
                    RunEndDetailResponse httpResponse = (RunEndDetailResponse) response;
                    if (httpResponse.returnCode == 200) {
                        RunEndDetailResult data = httpResponse.result;
                        if (data != null && TextUtils.equals("Y", data.isRedPacket) && data.redPacketContent != null) {
                            if (callback != null) {
                                callback.onRedPacket(true, data.redPacketContent);
                            }
                        } else {
                            if (callback != null) {
                                callback.onRedPacket(false, (RedPacketEntity) null);
                            }
                        }

                        if (data != null) {
                            if (callback != null) {
                                // The fetched detail has runTrackOnMap filled from runTrack before
                                // the callback sees it.
                                callback.onRunEndDetail(true, convertTrackToLatLng(data));
                            }
                        } else {
                            if (callback != null) {
                                callback.onRunEndDetail(false, (RunEndDetailResult) null);
                            }
                        }
                    } else {
                        if (callback != null) {
                            callback.onRedPacket(false, (RedPacketEntity) null);
                        }
                        if (callback != null) {
                            callback.onRunEndDetail(false, (RunEndDetailResult) null);
                        }
                    }
                }
                break;
            }
            // Codes other than 49, 50 and 51 are ignored.
            default: {
                break;
            }
        }
    }

    @Override
    public void onNoData(int requestCode, ResponseBase response) {
        switch (requestCode) {
            case 49: {
                if (callback != null) {
                    callback.onRedPacket(false, (RedPacketEntity) null);
                }
                if (callback != null) {
                    callback.onRunEndDetail(false, (RunEndDetailResult) null);
                }
                break;
            }
            case 50: {
                if (callback != null) {
                    callback.onRedPacket(false, (RedPacketEntity) null);
                }
                if (callback != null) {
                    callback.onRunEndDetail(false, (RunEndDetailResult) null);
                }
                break;
            }
            case 51: {
                LogUtil.error("上传地图快照失败：" + (response == null ? "" : response.returnCode) + " , " + (response == null ? "" : response.returnMsg));
                break;
            }
            default: {
                break;
            }
        }
    }
}
