/*
 * Lets the user review and add photos in two grids plus a free-text remark, then returns all of it
 * to the activity that started this screen. The starting intent supplies local and remote path
 * lists for each grid and an optional remark, which onActivityCreated loads after onCreateView has
 * found the views. Back, from either the toolbar icon or the host activity's delegate call, packs
 * the grids' current lists and the trimmed remark into a RESULT_OK result and finishes; the right
 * toolbar item opens a sample web page.
 */
package com.minofen.insurance.module.fragment;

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
import com.minofen.appbasemodule.ui.ActionBarPanel.BasePanelAdapter;
import com.minofen.appbasemodule.ui.ActionBarPanel.PanelSide;
import com.minofen.insurance.R;
import com.minofen.insurance.ui.activity.TuiyunMorePhotoActivity;
import com.minofen.insurance.ui.activity.ZAActivityBase;
import com.minofen.policy.material.ui.PhotoGridLayout;

import com.minofen.insurance.navigation.CmsItemNavigator;

@LogPageName(name = "TuiyunMorePhotoFragment")
public class TuiyunMorePhotoFragment extends FragmentBaseAll implements ZAActivityBase.OnBackPressDelegate {

    public static final String TAG = TuiyunMorePhotoFragment.class.getSimpleName();
    /**
     * The four list keys and the remark key are used both to read the incoming intent and to write
     * the result, so caller and result share one set of names.
     */
    public static final String KEY_EXPRESS_LOCAL_LIST = "key_express_local_list";
    public static final String KEY_EXPRESS_REMOTE_LIST = "key_express_remote_list";
    public static final String KEY_OTHER_LOCAL_LIST = "key_other_local_list";
    public static final String KEY_OTHER_REMOTE_LIST = "key_other_remote_list";
    public static final String KEY_BEIZHU_INFO = "key_beizhu_info";

    PhotoGridLayout expressGrid;
    PhotoGridLayout otherGrid;
    TextView remarkView;
    BasePanelAdapter leftPanel;
    BasePanelAdapter rightPanel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_tuiyun_more_photos, container, false);
        initViews(view);
        return view;
    }

    private void setUpActionBarPanels() {

        leftPanel = new BasePanelAdapter(getActivity(), PanelSide.LEFT);

        Drawable drawable = getResources().getDrawable(R.drawable.back_icon);
        leftPanel.addPanel(drawable, null);

        rightPanel = new BasePanelAdapter(getActivity(), PanelSide.RIGHT);
        // Right-side text item in the given green; tapping it reaches openSamplePage through the
        // listener below.
        rightPanel.addPanel(null, "样例", getResources().getColor(R.color.minofen_normal_green_color));

        setActionBarPanel(leftPanel, rightPanel, new BasePanelAdapter.onItemClickListener() {
            @Override
            public void onItemClick(PanelSide panelType, BasePanelAdapter parent, View view, int p) {

                if (panelType == PanelSide.LEFT) {
                    onBackPressed();
                } else if (panelType == PanelSide.RIGHT) {
                    openSamplePage();
                }

            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setUpActionBarPanels();
        Intent intent = getActivity().getIntent();
        // The grids exist here because onCreateView ran initViews before onActivityCreated; a
        // missing list extra comes back as null and is passed to loadPhotos as such.
        expressGrid.loadPhotos(intent.getStringArrayListExtra(KEY_EXPRESS_LOCAL_LIST), intent
                .getStringArrayListExtra(KEY_EXPRESS_REMOTE_LIST));
        otherGrid.loadPhotos(intent.getStringArrayListExtra(KEY_OTHER_LOCAL_LIST), intent.getStringArrayListExtra
                (KEY_OTHER_REMOTE_LIST));
        // An empty or absent remark leaves the text view with its layout default instead of
        // overwriting it.
        if (!TextUtils.isEmpty(intent.getStringExtra(KEY_BEIZHU_INFO))) {
            remarkView.setText(intent.getStringExtra(KEY_BEIZHU_INFO));
        }

        ((TuiyunMorePhotoActivity) getActivity()).setBackPressDelegate(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    void initViews(View view) {

        expressGrid = (PhotoGridLayout) view.findViewById(R.id.grid1);
        expressGrid.setMode("upload");
        otherGrid = (PhotoGridLayout) view.findViewById(R.id.grid2);
        otherGrid.setMode("upload");
        remarkView = (TextView) view.findViewById(R.id.beizhu);

    }

    // Opens the sample page
    void openSamplePage() {
        CmsItemNavigator.with(getContext()).open((Object) "https://static.insurer.example/website/other/html/appSc/html/luggage" +
                ".html", false).start();
    }

    // Hands the photo lists and the remark back to the calling activity
    @Override
    protected void onBackPressed() {
        Intent intent = new Intent();
        // Each grid's selected paths go under its remote key and its local paths under its local
        // key; the caller reads them back with the same keys.
        intent.putStringArrayListExtra(KEY_EXPRESS_REMOTE_LIST, expressGrid.getSelectedPaths());
        intent.putStringArrayListExtra(KEY_EXPRESS_LOCAL_LIST, expressGrid.getLocalPaths());
        intent.putStringArrayListExtra(KEY_OTHER_REMOTE_LIST, otherGrid.getSelectedPaths());
        intent.putStringArrayListExtra(KEY_OTHER_LOCAL_LIST, otherGrid.getLocalPaths());
        // The remark is trimmed, so a whitespace-only entry comes back as an empty string.
        intent.putExtra(KEY_BEIZHU_INFO, remarkView.getText().toString().trim());
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    @Override
    public boolean onBackPressedInActivity() {
        // Always returns true after the result has been set and the activity finished.
        onBackPressed();
        return true;
    }
}
