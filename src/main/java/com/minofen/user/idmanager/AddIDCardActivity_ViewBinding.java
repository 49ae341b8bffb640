/*
 * Wires AddIDCardActivity's seven @BindView fields to views found by id in source, and unbind
 * nulls them again. The call-service button is not bound here; the activity looks it up itself
 * with findViewById.
 */
package com.minofen.user.idmanager;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.user.R;

public class AddIDCardActivity_ViewBinding implements Unbinder {
  public static ChangeQuickRedirect changeQuickRedirect; // PatchProxy

  private AddIDCardActivity target;

  @UiThread
  public AddIDCardActivity_ViewBinding(AddIDCardActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not the given
    // class, naming the quoted field, so binding fails at once when the layout lacks any of these
    // ids.
    target.idmgrView = Utils.findRequiredViewAsType(source, R.id.idmgr_identify_card_front, "field 'idmgrView'", ImageView.class);
    target.deleteBtn = Utils.findRequiredViewAsType(source, R.id.idmgr_card_del_front, "field 'deleteBtn'", RelativeLayout.class);
    target.lookBtn = Utils.findRequiredViewAsType(source, R.id.idmgr_card_scale, "field 'lookBtn'", RelativeLayout.class);
    target.chName = Utils.findRequiredViewAsType(source, R.id.idmgr_id_ch_name, "field 'chName'", EditText.class);
    target.enName = Utils.findRequiredViewAsType(source, R.id.idmgr_id_en_name, "field 'enName'", EditText.class);
    target.idNo = Utils.findRequiredViewAsType(source, R.id.idmgr_id_no, "field 'idNo'", EditText.class);
    target.idmgrBtn = Utils.findRequiredViewAsType(source, R.id.idmgr_submit, "field 'idmgrBtn'", Button.class);
  }

    @Override
    public void unbind() {
        AddIDCardActivity target = this.target;
        // target is cleared before the fields, so repeated unbind calls return here.
        if (target == null) {
            return;
        }
        this.target = null;
        target.idmgrView = null;
        target.deleteBtn = null;
        target.lookBtn = null;
        target.chName = null;
        target.enName = null;
        target.idNo = null;
        target.idmgrBtn = null;
    }
}
