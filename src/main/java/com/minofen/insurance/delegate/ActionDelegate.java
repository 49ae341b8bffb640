package com.minofen.insurance.delegate;

import android.content.Context;
import android.view.View;

import com.minofen.appbasemodule.ui.ActionBarPanel;

import com.minofen.insurance.module.fragment.FragmentBaseAll;

/**
 * Helper of a screen (fragment): sets its title, checks the answers of its requests, and counts
 * the answers of a batch of requests. Subclasses return themselves from {@link #init(String)}.
 */
public class ActionDelegate<T extends ActionDelegate> {

    protected FragmentBaseAll mFragment;
    protected Context mContext;
    private int answeredRequests;

    public ActionDelegate(FragmentBaseAll fragment) {
        this.mFragment = fragment;
        this.mContext = fragment.getActivity();
    }

    /**
     * Shows the title in the screen's action bar, with the right panel of {@link #getTitleRightPanel()}
     * if the helper has one, and starts a new count of answers.
     */
    public T init(String title) {
        answeredRequests = 0;
        mFragment.setActionBarTitle(title);
        ActionBarPanel.BasePanelAdapter rightPanel = getTitleRightPanel();
        if (rightPanel != null) {
            mFragment.setActionBarPanel(null, rightPanel, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
                @Override
                public void onItemClick(ActionBarPanel.PanelSide side, ActionBarPanel.BasePanelAdapter adapter, View panel, int position) {
                    if (side == ActionBarPanel.PanelSide.RIGHT) {
                        titleRightAction();
                    }
                }
            });
        }
        return (T) this;
    }

    /**
     * The panel on the right of the screen's action bar, or null for none.
     */
    protected ActionBarPanel.BasePanelAdapter getTitleRightPanel() {
        return null;
    }

    /**
     * Runs when the right panel is tapped; true when the tap is handled.
     */
    protected boolean titleRightAction() {
        return false;
    }

    /**
     * An answer with result code 0 is good; any other shows its message and is not.
     */
    public boolean handleResponse(int resultCode, String resultMsg) {
        if (resultCode == 0) {
            return true;
        }
        mFragment.showResultMessage(resultMsg, false);
        return false;
    }

    /**
     * Counts one answer of a batch of requests; true for the last one of the batch, after which
     * the count starts again.
     */
    public boolean countNetRequest(int requests) {
        answeredRequests++;
        if (answeredRequests >= requests) {
            answeredRequests = 0;
            return true;
        }
        return false;
    }
}
