/*
 * Builds two centered dialogs from layouts through one shared instance. The first explains points
 * and closes on its acknowledgement button. The second confirms a thumb-up, shows the points spent
 * and opens a route. Each method inflates its layout, gets the dialog from
 * DialogUtils.showDialogWithAnimation, wires click handlers, then calls show.
 */
package com.minofen.insurance.homepage.zixun.cpomponent;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.minofen.base.manager.Router;
import com.minofen.base.utils.DialogUtils;
import com.minofen.insurance.R;

public class ScoreDialogHelper {
    /**
     * Created eagerly when the class loads; the private constructor keeps this the only instance.
     */
    private static ScoreDialogHelper instance = new ScoreDialogHelper();

    private ScoreDialogHelper() {
    }

    public static ScoreDialogHelper getInstance() {
        return instance;
    }

    public void showScoreIntroduceDialog(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_zx_score_introduce_dialog, null, false);
        // The dialog is obtained before the listener is attached so the handler can capture it and
        // dismiss it.
        final Dialog dialog = DialogUtils.showDialogWithAnimation(context, view, Gravity.CENTER, true, true);
        view.findViewById(R.id.tv_has_known).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public void showThumbUpDialog(final Context context, String type, int cost, final String path){
        View view = LayoutInflater.from(context).inflate(R.layout.layout_zx_thumb_up_dialog, null , false);
        final Dialog dialog = DialogUtils.showDialogWithAnimation(context, view, Gravity.CENTER, true, true);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        tvTitle.setText("已成功支持" + type);
        View layoutScore = view.findViewById(R.id.layout_point);
        // A cost of 0 hides the points row and the check below then skips filling it; a cost of 5
        // shows the row with text "5".
        layoutScore.setVisibility(cost == 0 ? View.GONE : View.VISIBLE);
        if(layoutScore.getVisibility() == View.VISIBLE){
            TextView tvScore = view.findViewById(R.id.tv_cost_point);
            tvScore.setText(cost + "");
        }
        view.findViewById(R.id.layout_comment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigates to the caller's path first, then closes the dialog.
                new Router().navigate(context, path);
                dialog.dismiss();
            }
        });
        dialog.show();

    }
}
