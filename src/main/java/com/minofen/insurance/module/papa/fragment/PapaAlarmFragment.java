/*
 * Runs the help-request screen. On start, it closes at once when the launching intent's type is
 * "finish", and sends users who are not logged in to login. Otherwise it shows progress and asks
 * the service for a warning check under TAG_WARN_CHECK. Service answers come back through
 * eventCallback, which accepts only the four tags collected in initTags and passes each one to the
 * PapaAlarmDelegate built in onCreateView. The delegate also receives resume, pause and destroy,
 * and its needVerifyToEnd flag decides whether the bottom button opens verification or closes the
 * activity.
 */
package com.minofen.insurance.module.papa.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.minofen.insurance.R;
import com.minofen.insurance.module.fragment.FragmentBaseAll;
import com.minofen.insurance.module.papa.activity.PapaAlarmActivity;
import com.minofen.insurance.module.papa.activity.PapaVerificationAcitivity;
import com.minofen.insurance.module.papa.compnoent.PapaAlarmDelegate;
import com.minofen.insurance.service.ServiceManager;
import com.minofen.policy.insurance.papa.widget.circlereveal.RadioAnimView;
import com.minofen.policy.insurance.papa.widget.circlereveal.WaveView;

import java.util.ArrayList;

public class PapaAlarmFragment extends FragmentBaseAll {

    /**
     * These public fields are assigned directly by PapaAlarmFragment$$ViewBinder and stay null
     * until ButterKnife.bind runs in onCreateView.
     */
    @Bind(R.id.bottom_btn)
    public TextView mConfirmBtn;

    @Bind(R.id.alarm_t1)
    public TextView mAlarmt1;

    @Bind(R.id.alarm_t2)
    public TextView mAlarmt2;

    @Bind(R.id.radioview_1)
    public RadioAnimView mRadioView1;

    @Bind(R.id.radioview_2)
    public RadioAnimView mRadioView2;

    @Bind(R.id.contact_tv)
    public TextView mContactTv;

    @Bind(R.id.contact_img)
    public ImageView mContactImg;

    @Bind(R.id.contact_progress)
    public ImageView mContactProgress;

    @Bind(R.id.radio_container)
    public View mRadioViewContainer;

    @Bind(R.id.container_alarm_notice)
    public ViewGroup mAlarmNoticeContainer;

    @Bind(R.id.circlereveal_container)
    public ViewGroup mAlarmContainer;
    @Bind(R.id.waver)
    public WaveView mWaveView;
    @Bind(R.id.wave_text)
    public TextView mWaveText;
    @Bind(R.id.wave_container)
    public ViewGroup mWaveContainer;
    @Bind(R.id.alarm_t0_container)
    public ViewGroup mT0Container;
    @Bind(R.id.tv_counter)
    public TextView mTvCounter;
    @Bind(R.id.complete_container)
    public ViewGroup mCompleteView;
    @Bind(R.id.locationtext)
    public TextView mLocationText;
    @Bind(R.id.locationimg)
    public ImageView mLocationImg;
    @Bind(R.id.top_progress_img)
    public ImageView mProgressImg;
    @Bind(R.id.radio_notice_tv)
    public TextView mRadioNotice;
    @Bind(R.id.location_progress)
    public ImageView mLocationProgress;


    /**
     * Tags that match service answers to their requests; eventCallback switches on these exact
     * values.
     */
    public static final String TAG_WARN_CHECK = "TAG_WARN_CHECK";
    public static final String TAG_LOCATION = "TAG_LOCATION";
    public static final String TAG_WARN = "TAG_WARN";
    public static final String TAG_AUDIO = "TAG_AUDIO";

    /**
     * Filled in onCreateView. eventCallback ignores any event whose tag is not in this list.
     * Because initTags runs on each onCreateView, the list can hold repeats, which does not affect
     * contains.
     */
    private ArrayList<String> tags = new ArrayList<>();

    private PapaAlarmDelegate delegate;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_papa_alarm, null);
        // Binding comes first, so the view fields are already set when the delegate is given this
        // fragment.
        ButterKnife.bind(this, view);
        delegate = new PapaAlarmDelegate(this).init("一键求助");
        this.initTags();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A launching intent with type "finish" closes the activity before the login check or any
        // request.
        if ("finish".equals(getActivity().getIntent().getType())) {
            getActivity().finish();
            return;
        }

        // When the user is not logged in, an intent for PapaAlarmActivity goes to
        // startLoginTransferActivity and this activity finishes, so the warning check is never
        // sent.
        if (!getServiceDataMgr().isUserLogined()) {
            Intent intent = new Intent(getContext(), PapaAlarmActivity.class);
            startLoginTransferActivity(intent);
            getActivity().finish();
            return;
        }

        this.requestWarnCheck();
    }

    /**
     * Order does not matter here, because the list is only searched with contains.
     */
    private void initTags() {
        tags.add(TAG_WARN_CHECK);
        tags.add(TAG_LOCATION);
        tags.add(TAG_AUDIO);
        tags.add(TAG_WARN);
    }

    /**
     * Shows progress first, then sends the user's phone number. The answer arrives in
     * eventCallback under TAG_WARN_CHECK.
     */
    private void requestWarnCheck() {
        showProgress(true);
        ServiceManager.getInstance().checkWarn(TAG_WARN_CHECK, getServiceDataMgr().getUserData().getPhoneNumber());
    }

    /**
     * Returns false for non-String tags and for tags outside the list, and returns true once a tag
     * has been routed.
     */
    @Override
    public boolean eventCallback(int eventID, Object eventTag, int resultCode, String resultMsg, Object data) {
        if (!(eventTag instanceof String) || !tags.contains(eventTag))
            return false;

        // Only TAG_WARN hides progress here. For the other tags the delegate gets the result code
        // and message, plus the data for every tag except audio.
        switch ((String) eventTag) {
            case TAG_WARN_CHECK:
                delegate.handleWarnCheck(data, resultCode, resultMsg);
                break;
            case TAG_LOCATION:
                delegate.handleLocationResponse(data, resultCode, resultMsg);
                break;
            case TAG_AUDIO:
                delegate.handleAudioResponse(resultCode, resultMsg);
                break;
            case TAG_WARN:
                showProgress(false);
                delegate.handleWarn(data, resultCode, resultMsg);
                break;
            // Reached only for tags outside the four cases, which the list check above already
            // filters out.
            default:
                return false;
        }

        return true;
    }

    /**
     * needVerifyToEnd is read at click time, so the button's effect follows the delegate's latest
     * state.
     */
    @OnClick({R.id.bottom_btn})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.bottom_btn:
                if (delegate.needVerifyToEnd) {
                    startActivity(new Intent(getContext(), PapaVerificationAcitivity.class));
                } else {
                    getActivity().finish();
                }
                break;
        }
    }

    /** Open to the screen's delegate, which shows and hides the progress with the answers. */
    @Override
    public void showProgress(boolean show) {
        super.showProgress(show);
    }

    /**
     * delegate is created in onCreateView, which runs before onResume, so it is set by the time
     * these lifecycle calls reach it.
     */
    @Override
    public void onResume() {
        super.onResume();
        this.delegate.handleResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        this.delegate.handlePause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.delegate.handleDestory();
    }
}
