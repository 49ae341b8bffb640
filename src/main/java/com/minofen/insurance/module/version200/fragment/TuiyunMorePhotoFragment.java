/*
 * Lets the user edit two photo groups and a note for a claim, then returns them to the caller as
 * an activity result. The launching intent fills grid1 with express photos and grid2 with other
 * photos, each given as a local and a remote path list, and may also supply note text. Leaving the
 * screen, by the action-bar back icon or the device back key, runs onBackPressed. That method
 * packs the current paths and the trimmed note under the same keys, sets RESULT_OK and finishes.
 * The right action-bar item opens an example page through JumpManager.
 */
package com.minofen.insurance.module.version200.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.jump.JumpManager;
import com.minofen.insurance.module.version110.fragment.FragmentBaseVersion110;
import com.minofen.insurance.ui.activity.TuiyunMorePhotoActivity;
import com.minofen.insurance.ui.activity.ZAActivityBase;
import com.minofen.policy.material.ui.PhotoGridLayout;

@LogPageName(name = "TuiyunMorePhotoFragment")
public class TuiyunMorePhotoFragment extends FragmentBaseVersion110 implements ZAActivityBase.OnBackPressDelegate {
    public static final String TAG = TuiyunMorePhotoFragment.class.getSimpleName();

    /**
     * Each of these list keys is used both to read the input and to write the result, so the
     * caller reads back the edited lists under the keys it sent.
     */
    public static final String KEY_EXPRESS_LOCAL_LIST = "key_express_local_list";

    public static final String KEY_EXPRESS_REMOTE_LIST = "key_express_remote_list";

    public static final String KEY_OTHER_LOCAL_LIST = "key_other_local_list";

    public static final String KEY_OTHER_REMOTE_LIST = "key_other_remote_list";

    public static final String KEY_BEIZHU_INFO = "key_beizhu_info";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_tuiyun_more_photos, container, false);
        initViews(v);
        return v;
    }

    private void initActionBarPanel() {
        left_panel = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);
        Drawable drawable = getResources().getDrawable(R.drawable.back_icon);
        left_panel.addPanel(drawable, null);

        right_panel = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.RIGHT);
        int color = getResources().getColor(R.color.minofen_normal_green_color);
        right_panel.addPanel(null, "样例", color);
        setActionBarPanel(left_panel, right_panel, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
            @Override
            public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter parent,
                    View button, int index) {
                // The left icon goes through onBackPressed instead of just finishing, so leaving
                // this way also returns the edited photos and note.
                if (panelType == ActionBarPanel.PanelSide.LEFT) {
                    onBackPressed();
                } else if (panelType == ActionBarPanel.PanelSide.RIGHT) {
                    goToExample();
                }
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initActionBarPanel();

        // mGrid1, mGrid2 and mBeizhu were set by initViews during onCreateView, which runs before
        // onActivityCreated, so they are non-null here.
        Intent intent = getActivity().getIntent();

        mGrid1.loadPhotos(intent.getStringArrayListExtra(KEY_EXPRESS_LOCAL_LIST),
                intent.getStringArrayListExtra(KEY_EXPRESS_REMOTE_LIST));

        mGrid2.loadPhotos(intent.getStringArrayListExtra(KEY_OTHER_LOCAL_LIST),
                intent.getStringArrayListExtra(KEY_OTHER_REMOTE_LIST));

        // The note is only overwritten when the extra is non-empty; when it is missing or empty,
        // the TextView keeps its layout text.
        if (!TextUtils.isEmpty(intent.getStringExtra(KEY_BEIZHU_INFO))) {
            mBeizhu.setText(intent.getStringExtra(KEY_BEIZHU_INFO));
        }

        ((TuiyunMorePhotoActivity)getActivity()).setBackPressDelegate(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    void initViews(View v) {
        mGrid1 = (PhotoGridLayout)v.findViewById(R.id.grid1);
        // Both grids use the same "upload" mode.
        mGrid1.setMode("upload");

        mGrid2 = (PhotoGridLayout)v.findViewById(R.id.grid2);
        mGrid2.setMode("upload");
        mBeizhu = (TextView) v.findViewById(R.id.beizhu);
    }

    void goToExample() {
        JumpManager.getInstance(getContext()).jump("https://static.example/website/other/html/appSc/html/luggage.html")
                .commit();
    }

    @Override
    protected void onBackPressed() {
        Intent it = new Intent();
        // The remote key receives getSelectedPaths and the local key receives getLocalPaths, for
        // each grid.
        it.putStringArrayListExtra(KEY_EXPRESS_REMOTE_LIST, mGrid1.getSelectedPaths());
        it.putStringArrayListExtra(KEY_EXPRESS_LOCAL_LIST, mGrid1.getLocalPaths());
        it.putStringArrayListExtra(KEY_OTHER_REMOTE_LIST, mGrid2.getSelectedPaths());
        it.putStringArrayListExtra(KEY_OTHER_LOCAL_LIST, mGrid2.getLocalPaths());

        // The note is trimmed, so a note made only of whitespace comes back as an empty string.
        it.putExtra(KEY_BEIZHU_INFO, mBeizhu.getText().toString().trim());

        // Every exit through this method reports RESULT_OK, whether or not anything was changed.
        getActivity().setResult(Activity.RESULT_OK, it);
        getActivity().finish();
    }

    @Override
    public boolean onBackPressedInActivity() {
        onBackPressed();
        return true;
    }

    PhotoGridLayout mGrid1, mGrid2;

    TextView mBeizhu;

    ActionBarPanel.BasePanelAdapter left_panel;

    ActionBarPanel.BasePanelAdapter right_panel;

}
