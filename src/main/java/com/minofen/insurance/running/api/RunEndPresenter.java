/*
 * Drives the end-of-run screen by forwarding submit, detail and snapshot-upload calls to its own
 * RunApi, with itself as the DataCallback. Each reply is then routed by its tag to the
 * RunEndCallback given at construction. For the submit and detail tags, a non-null callback gets
 * one showRedPacket call followed by one showRunDetail call on success and on failure alike. Only
 * the detail path turns the server track into map segments, through convertRunTrack.
 * Snapshot-upload results are only logged.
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
import com.minofen.insurance.running.model.RunTrackEntity;

import java.util.ArrayList;

public class RunEndPresenter implements DataCallback {
    /**
     * This may be null, and every call on it is guarded, so a presenter without a view silently
     * drops results.
     */
    RunEndCallback callback;
    RunApi runApi = null;

    public RunEndPresenter(RunEndCallback callback) {
        this.callback = callback;
        runApi = new RunApi();
    }

    public interface RunEndCallback {
        void showRedPacket(boolean success, RedPacketEntity model);

        void showRunDetail(boolean success, RunEndDetailResult model);
    }

    public void submitRunRecord(long runInfoId, double runDistance, long runTime,
                                long averageSpeed, String consumesHeat, long startTime, ArrayList<ArrayList<LatLng>> runTrack, String lat, String lon) {
        runApi.submitRunRecord(RunEndPresenter.TAG_SUBMIT_RUN_RECORD
            , runInfoId, runDistance, runTime, averageSpeed, consumesHeat, startTime, runTrack, lat, lon, this);
    }

    public void loadRunDetail(long runInfoId) {
        runApi.requestRunDetail(RunEndPresenter.TAG_GET_RUN_RECORD_DETAIL, runInfoId, this);
    }

    public void uploadSnapshot(long runInfoId, String image64) {
        // The id is converted to text because RunApi.uploadSnapshotImage takes it as a string.
        runApi.uploadSnapshotImage(RunEndPresenter.TAG_UPLOAD_SNAPSHOT_IMAGE, String.valueOf(runInfoId), image64, this);
    }

    @Override
    public void onDataBack(int requestCode, Object object) {
        // requestCode is the tag given when the request was sent, so the constants at the end pick
        // the handler.
        switch (requestCode) {
            case TAG_SUBMIT_RUN_RECORD: {
                // A null object, a reply of another type or a missing result all go to onNoData,
                // which reports both red packet and detail as failed.
                if (object == null) {
                    onNoData(requestCode, null);
                    return;
                }
                if (!(object instanceof RunEndDetailResponse)) {
                    onNoData(requestCode, null);
                    return;
                }
                RunEndDetailResponse model = (RunEndDetailResponse) object;
                if (model.result == null) {
                    onNoData(requestCode, null);
                    return;
                }
                // Only returnCode 200 counts as success; any other code reports both as failed
                // even when a result is present.
                if (model.returnCode == 200) {
                    RunEndDetailResult detailResult = model.result;
                    // A red packet is shown only when isRedPacket is exactly "Y" and its content
                    // is present; "y" or "N" gives showRedPacket(false, null).
                    if (detailResult != null && TextUtils.equals("Y", detailResult.isRedPacket) && detailResult.redPacketContent != null) {
                        if (callback != null) {
                            callback.showRedPacket(true, detailResult.redPacketContent);
                        }
                    } else {
                        if (callback != null) {
                            callback.showRedPacket(false, null);
                        }
                    }

                    if (detailResult != null) {
                        if (callback != null) {
                            // The submit reply reaches the view without convertRunTrack, so
                            // runTrackOnMap is not filled on this path.
                            callback.showRunDetail(true, detailResult);
                        }
                    } else {
                        if (callback != null) {
                            callback.showRunDetail(false, null);
                        }
                    }
                } else {
                    if (callback != null) {
                        callback.showRedPacket(false, null);
                    }
                    if (callback != null) {
                        callback.showRunDetail(false, null);
                    }
                }
            }
            break;
            case TAG_GET_RUN_RECORD_DETAIL: {
                if (object == null) {
                    onNoData(requestCode, null);
                    return;
                }
                if (!(object instanceof RunEndDetailResponse)) {
                    onNoData(requestCode, null);
                    return;
                }
                RunEndDetailResponse model = (RunEndDetailResponse) object;
                if (model.result == null) {
                    onNoData(requestCode, null);
                    return;
                }
                if (model.returnCode == 200) {
                    RunEndDetailResult detailResult = model.result;
                    if (detailResult != null && TextUtils.equals("Y", detailResult.isRedPacket) && detailResult.redPacketContent != null) {
                        if (callback != null) {
                            callback.showRedPacket(true, detailResult.redPacketContent);
                        }
                    } else {
                        if (callback != null) {
                            callback.showRedPacket(false, null);
                        }
                    }

                    if (detailResult != null) {
                        if (callback != null) {
                            // Unlike the submit path, the detail reply has its track converted
                            // into runTrackOnMap before it reaches the view.
                            callback.showRunDetail(true, convertRunTrack(detailResult));
                        }
                    } else {
                        if (callback != null) {
                            callback.showRunDetail(false, null);
                        }
                    }
                } else {
                    if (callback != null) {
                        callback.showRedPacket(false, null);
                    }
                    if (callback != null) {
                        callback.showRunDetail(false, null);
                    }
                }
            }
            break;
            case TAG_UPLOAD_SNAPSHOT_IMAGE: {
                if (object == null) {
                    onNoData(requestCode, null);
                    return;
                }
                if (!(object instanceof ResponseBase)) {
                    onNoData(requestCode, null);
                    return;
                }
                ResponseBase responseBase = (ResponseBase) object;
                // A successful snapshot upload only logs the code and message; the view is not
                // told.
                LogUtils.debug("上传地图快照：" + responseBase.returnCode + " , " + responseBase.returnMsg);
            }
            break;
            default:
                break;
        }
    }

    // Converts the server-side track points into map LatLng segments
    public com.minofen.insurance.running.model.RunEndDetailResult convertRunTrack(com.minofen.insurance.running.model.RunEndDetailResult model) {
        // Builds a fresh list of segments and stores it on the same model object, which is also
        // returned, so the caller's instance is changed in place.
        ArrayList<ArrayList<LatLng>> runTrackOnMap = new ArrayList<>();
        RunTrackEntity runTrack = model.runTrack;
        // Without a track, the model is returned untouched and runTrackOnMap keeps whatever it
        // already held.
        if (runTrack == null) {
            return model;
        }
        // Each server segment becomes one map segment in the same order, so two segments of 3 and
        // 5 points give LatLng lists of 3 and 5, mirroring the nested shape that toTrackJson
        // sends.
        for (ArrayList<LatLngLocal> list : runTrack) {
            ArrayList<LatLng> tempList = new ArrayList<>();
            for (LatLngLocal local : list) {
                tempList.add(new LatLng(local.lat, local.lon));
            }

            runTrackOnMap.add(tempList);

        }

        model.runTrackOnMap = runTrackOnMap;
        return model;
    }

    @Override
    public void onNoData(int requestCode, ResponseBase resp) {
        // Submit and detail failures reach the view as a pair of false callbacks, in the same
        // order as on success.
        switch (requestCode) {
            case TAG_SUBMIT_RUN_RECORD: {
                if (callback != null) {
                    callback.showRedPacket(false, null);
                }
                if (callback != null) {
                    callback.showRunDetail(false, null);
                }
            }
            break;
            case TAG_GET_RUN_RECORD_DETAIL: {
                if (callback != null) {
                    callback.showRedPacket(false, null);
                }
                if (callback != null) {
                    callback.showRunDetail(false, null);
                }
            }
            break;
            case TAG_UPLOAD_SNAPSHOT_IMAGE: {
                // A null resp prints an empty code and message, so this branch also covers
                // failures that came with no server response.
                LogUtils.error("上传地图快照失败：" + (resp == null ? "" : resp.returnCode) + " , " + (resp == null ? "" : resp.returnMsg));
            }
            break;
            default:
                break;
        }
    }

    /**
     * These tags are passed to RunApi and matched in both switches, so they must stay distinct for
     * each reply to reach its own handler.
     */
    public static final int TAG_SUBMIT_RUN_RECORD = 0x31;
    public static final int TAG_GET_RUN_RECORD_DETAIL = 0x32;
    public static final int TAG_UPLOAD_SNAPSHOT_IMAGE = 0x33;
}
