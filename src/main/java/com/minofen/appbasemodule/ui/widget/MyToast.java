/*
 * A toast that shows its message in the layout_msg_tip view, centered on screen for the short
 * duration.
 */
package com.minofen.appbasemodule.ui.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;



public class MyToast extends Toast {
    TextView txtView;

    public MyToast(Context context) {
        super(context);

        View view = LayoutInflater.from(context).inflate(com.minofen.appbasemodule.R.layout.layout_msg_tip, null);

        txtView = (TextView)view.findViewById(com.minofen.appbasemodule.R.id.txtView);
        setView(view);
        setGravity(Gravity.CENTER, 0, 0);
        setDuration(Toast.LENGTH_SHORT);
    }

    /**
     * Works like Toast.makeText but fills this custom text view.
     */
    public static MyToast makeText(Context context, String txt) {

        MyToast r = new MyToast(context);
        r.txtView.setText(txt);
        return r;
    }

    /**
     * String arguments bind to this overload and update the inflated view; a CharSequence argument
     * resolves to Toast's own setText instead.
     */
    public void setText(String txt) {
        txtView.setText(txt);
    }
}
