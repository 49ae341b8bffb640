/*
 * Shows a centered dialog listing the user's family members and reports the user's choice back
 * through MemberSelectCallback. The list loads asynchronously from WeightScaleApi into a
 * ChooseMemberAdapter. The adapter reports a state from 1 to 3 through ButtonStateListener, and
 * that state is stored as the confirm button's tag and sets its label. onConfirmClick reads the
 * tag to decide between a plain confirm, confirm-and-weigh-again, or opening the member page to
 * complete the member's details. The add-new-member entry instead opens the add-member page with
 * the pending weighing data. Both click paths notify the callback first and then dismiss the
 * dialog.
 */
package com.minofen.insurance.weightscale.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.DialogUtils;
import com.minofen.insurance.R;
import com.minofen.insurance.weightscale.adapter.ChooseMemberAdapter;
import com.minofen.insurance.weightscale.data.BleDataDetail;
import com.minofen.insurance.weightscale.member.BodyStandardHelper;
import com.minofen.insurance.weightscale.api.WeightScaleApi;
import com.minofen.policy.newfamily.data.MyFamilyResponse;

public class ChooseMemberDialog {
    /**
     * Handed to every PatchProxy.proxy call below. When the proxy reports a call as supported, the
     * method returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created eagerly and shared, so every caller of getInstance uses the same dataRequester.
     */
    public static ChooseMemberDialog instance = new ChooseMemberDialog();
    public WeightScaleApi dataRequester = new WeightScaleApi();

    public static ChooseMemberDialog getInstance() {
        return instance;
    }

    public void showChooseMemberDialog(Context context, MemberSelectCallback memberSelectCallback, BleDataDetail bleDataDetail) {
        if (PatchProxy.proxy(new Object[]{context, memberSelectCallback, bleDataDetail}, this, changeQuickRedirect, false, 8935, new Class[]{Context.class, MemberSelectCallback.class, BleDataDetail.class}, Void.TYPE).isSupported) {
            return;
        }
        View dialogView = LayoutInflater.from(context).inflate(R.layout.layout_ws_choose_member_dialog, null, false);
        Dialog dialog = DialogUtils.showDialogWithAnimation(context, dialogView, Gravity.CENTER, true, false);
        // Adding a member abandons this dialog; the weighing detail is passed on so the new
        // member's page receives it.
        dialogView.findViewById(R.id.tv_add_new_member).setOnClickListener(v -> openAddMember(bleDataDetail, context, memberSelectCallback, dialog, v));
        TextView confirmButton = (TextView) dialogView.findViewById(R.id.btn_confirm);
        // Tag 1 is the default, so confirming before the list has reported any state counts as a
        // plain confirm. onConfirmClick unboxes the tag as an Integer, so the tag must always hold
        // one.
        confirmButton.setTag(1);
        confirmButton.setOnClickListener(v -> onConfirmClick(memberSelectCallback, confirmButton, context, dialog, v));

        RecyclerView recyclerView = (RecyclerView) dialogView.findViewById(R.id.recycler);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // The request is asynchronous and the dialog is shown before it returns. The list stays
        // empty until onDataBack installs an adapter.
        dataRequester.getFamilyList(0, new DataCallback() {
            @Override
            public void onDataBack(int source, Object obj) {
                if (PatchProxy.proxy(new Object[]{source, obj}, this, changeQuickRedirect, false, 8938, new Class[]{int.class, Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A null response or a response without obj leaves the RecyclerView with no
                // adapter, so the dialog shows an empty list.
                if (obj != null) {
                    MyFamilyResponse myFamilyResponse = (MyFamilyResponse) obj;
                    if (myFamilyResponse != null && myFamilyResponse.obj != null) {
                        ChooseMemberAdapter adapter = new ChooseMemberAdapter(context, myFamilyResponse.obj.userContactsList, new ButtonStateListener() {
                            @Override
                            public void onButtonState(int state) {
                                if (PatchProxy.proxy(new Object[]{state}, this, changeQuickRedirect, false, 8939, new Class[]{int.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                // The tag is updated before the label, so it always matches the
                                // state that onConfirmClick will act on. A state outside 1 to 3 is
                                // stored but keeps the old label, and confirming it only dismisses
                                // the dialog.
                                confirmButton.setTag(state);
                                switch (state) {
                                    case 1:
                                        confirmButton.setText("确定");
                                        break;
                                    case 2:
                                        confirmButton.setText("确认并再次称重");
                                        break;
                                    case 3:
                                        confirmButton.setText("完善TA的基本信息");
                                        break;
                                    default:
                                        break;
                                }
                            }
                        });
                        recyclerView.setAdapter(adapter);
                    }
                }
            }

            // A failed or empty load does nothing, so the dialog remains open with an empty list.
            @Override
            public void onNoData(int source, ResponseBase responseBase) {
            }
        });


        dialog.show();
    }

    /**
     * Opens the add-member page with pageType 2 and the weighing detail under "dataDetail", using
     * request code 1. It then reports (false, false): neither confirmed nor weigh again. The
     * dialog is dismissed even when no callback was given.
     */
    private static void openAddMember(BleDataDetail bleDataDetail, Context context, MemberSelectCallback memberSelectCallback, Dialog dialog, View v) {
        if (PatchProxy.proxy(new Object[]{bleDataDetail, context, memberSelectCallback, dialog, v}, null, changeQuickRedirect, true, 8937, new Class[]{BleDataDetail.class, Context.class, MemberSelectCallback.class, Dialog.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("pageType", 2);
        bundle.putParcelable("dataDetail", bleDataDetail);
        AppRouter appRouter = new AppRouter();
        appRouter.navigate(context, "zaapp://ws.add.member", bundle, 1);
        if (memberSelectCallback != null) {
            memberSelectCallback.onSelectResult(false,false);
        }
        dialog.dismiss();
    }

    /**
     * Maps the tag state to a result. State 1 gives (true, false), state 2 gives (false, true),
     * and state 3 opens the add-member page with the current member under "memberInfo" and request
     * code 2, then gives (false, false). With a null callback the method only dismisses.
     */
    private static void onConfirmClick(MemberSelectCallback memberSelectCallback, TextView confirmButton, Context context, Dialog dialog, View v) {
        if (PatchProxy.proxy(new Object[]{memberSelectCallback, confirmButton, context, dialog, v}, null, changeQuickRedirect, true, 8936, new Class[]{MemberSelectCallback.class, TextView.class, Context.class, Dialog.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (memberSelectCallback != null) {
            int state = (Integer) confirmButton.getTag();
            switch (state) {
                case 1:
                    memberSelectCallback.onSelectResult(true,false);
                    break;
                case 2:
                    memberSelectCallback.onSelectResult(false,true);
                    break;
                case 3:
                    Bundle bundle = new Bundle();
                    bundle.putInt("pageType", 2);
                    bundle.putParcelable("memberInfo", BodyStandardHelper.getCurrentMember());
                    AppRouter appRouter = new AppRouter();
                    appRouter.navigate(context, "zaapp://ws.add.member", bundle, 2);
                    memberSelectCallback.onSelectResult(false,false);
                    break;
                default:
                    break;
            }
        }
        dialog.dismiss();
    }

    /**
     * In the calls shown here, isConfirmed and isReWeight are never both true.
     */
    public interface MemberSelectCallback {
        void onSelectResult(boolean isConfirmed,boolean isReWeight);
    }

    /**
     * Called by the adapter with the states 1 to 3 that onConfirmClick understands.
     */
    public interface ButtonStateListener {
        void onButtonState(int state);
    }


}
