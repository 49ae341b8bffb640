/*
 * Shows a non-cancelable alert whose only button ends the held LivenessActivity through
 * finishWithLog. The activity is held from construction until onDestory clears it, so showDialog
 * must run before onDestory.
 */
package com.minofen.liveness.util;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.minofen.liveness.LivenessActivity;

public class DialogUtil
{
    private LivenessActivity activity;

    public DialogUtil(LivenessActivity activity)
    {
        this.activity = activity;
    }

    public void showDialog(String msg)
    {
        AlertDialog dialog = new AlertDialog.Builder(activity).setTitle(msg).setNegativeButton("确认", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                activity.finishWithLog();
            }
        }).setCancelable(false).create();
        dialog.show();
    }

    public void onDestory()
    {
        activity = null;
    }

}
