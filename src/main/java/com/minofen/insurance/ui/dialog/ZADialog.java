package com.minofen.insurance.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * A dialog that lists items to pick one from, with a title and up to two buttons (left and
 * right) that close it. Picking an item closes it and reports the item's position.
 */
public class ZADialog {

    /**
     * Told which item was picked: the item's view, its position and its id.
     */
    public interface ZADialogOnClickListener {
        void OnZAClickListener(View view, int position, long itemID);
    }

    private final Activity activity;
    private String[] items;
    private ZADialogOnClickListener listener;
    private CharSequence title;
    private boolean showLeft;
    private int leftText;
    private boolean showRight;
    private int rightText;
    private AlertDialog dialog;

    public ZADialog(Activity activity) {
        this.activity = activity;
    }

    public void setItems(String[] items, ZADialogOnClickListener listener) {
        this.items = items;
        this.listener = listener;
    }

    public void setItems(int arrayRes, ZADialogOnClickListener listener) {
        setItems(activity.getResources().getStringArray(arrayRes), listener);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitle(int titleRes) {
        this.title = activity.getString(titleRes);
    }

    /**
     * Which of the two buttons show, and their texts. Both close the dialog.
     */
    public void setButtons(boolean showLeft, int leftText, boolean showRight, int rightText) {
        this.showLeft = showLeft;
        this.leftText = leftText;
        this.showRight = showRight;
        this.rightText = rightText;
    }

    public void showDialog() {
        ListView listView = new ListView(activity);
        listView.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1,
                items == null ? new String[0] : items));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dismissDialog();
                if (listener != null) {
                    listener.OnZAClickListener(view, position, id);
                }
            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setView(listView);
        if (title != null) {
            builder.setTitle(title);
        }
        DialogInterface.OnClickListener close = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                d.dismiss();
            }
        };
        if (showLeft) {
            builder.setNegativeButton(leftText, close);
        }
        if (showRight) {
            builder.setPositiveButton(rightText, close);
        }
        dialog = builder.create();
        dialog.show();
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
