/*
 * Lists the signed-in user's identity documents and keeps the add-document page behind real-name
 * verification. On every resume the activity asks a new IdCardPresenter for the list by account id
 * and shows a loading state. The presenter answers through onDataBack or onNoData, and both hide
 * that state. A list reply with return code 9527 marks the user as having no cards and opens the
 * shared confirm dialog; any other list reply fills IDCardAdapter and lets the add button open the
 * add page. The adapter masks numbers and names and picks each row's icon, badge and tap target by
 * document type.
 */
package com.minofen.user.idmanager;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.DeviceUtils;
import com.minofen.base.utils.LogUtils;
import com.minofen.base.utils.ToastUtils;
import com.minofen.base.views.dialog.ConfirmDialog;
import com.minofen.base.views.recyclerview.VerticalRecyclerView;
import com.minofen.user.R;
import com.minofen.user.R2;
import com.minofen.user.data.UserData;
import com.minofen.user.manager.UserManager;

import java.util.List;

/**
 * 证件管理
 */
@NBSInstrumented
public class IDCardManagerActiviy extends ActivityBase implements DataCallback {

    public static final String ACTION_URI = "zaapp://zai.id.mgr";
    /**
     * Passed to every PatchProxy.proxy call in the activity. When that call reports the invocation
     * as supported, the method returns at once and its normal body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Intent extra key read in onCreate into fromType.
     */
    public static String haveVerifyKey = "have_verify_id_realname";
    @BindView(R2.id.id_mgr_lst)
    VerticalRecyclerView idMgrLst;
    @BindView(R2.id.idmgr_list_add_btn)
    Button addIDCardBtn;

    /**
     * Created in onCreate and refilled by onDataBack after each list reply.
     */
    IDCardAdapter idCardAdapter;
    private ConfirmDialog confirmDialog = null;
    /**
     * Stays 1 unless the launching intent carries an int under haveVerifyKey.
     */
    int fromType = 1;

    /**
     * Stays false until a list reply without code 9527 arrives. The add button uses it to choose
     * between the add page and the real-name prompt.
     */
    private boolean hasIdCards = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When the proxy reports the call as handled, even super.onCreate is skipped, so the
        // adapter and dialog are never created.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 18092,
                new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }
        NBSTraceEngine.startTracing(this.getClass().getName());

        super.onCreate(savedInstanceState);
        // The adapter is attached before any data exists. getItemCount returns 0 while idCards is
        // null, so the list starts empty.
        idCardAdapter = new IDCardAdapter();
        idMgrLst.setAdapter(idCardAdapter);
        // One dialog instance is kept for the activity's life. showRealNamePrompt and both of its
        // buttons use this same instance.
        if (confirmDialog == null) {
            confirmDialog = new ConfirmDialog();
        }

        Intent intent = getIntent();
        fromType = intent.getIntExtra(haveVerifyKey, 1);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18093, new Class[0], void.class).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());

        super.onResume();
        // This runs on every resume, so coming back from the add or verification page reloads the
        // list. With no user data or an empty account id, nothing is requested, no loading is
        // shown and the current rows stay.
        UserData userData = UserManager.getInstance().getUserData();
        if (userData != null) {
            String accountId = userData.getAccountId();
            if (!TextUtils.isEmpty(accountId)) {
                // createPresenter builds a fresh presenter on each call. The reply comes back to
                // this activity through its DataCallback methods.
                createPresenter().queryIdCardList(accountId, this);
                showLoading();
            }
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    /**
     * Called from the add button while hasIdCards is false, and from onDataBack on code 9527. The
     * bind callbacks leave the title and divider as the dialog has them, set the message and wire
     * two buttons, each of which dismisses the same confirmDialog instance.
     */
    private void showRealNamePrompt() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18094, new Class[0], void.class).isSupported) {
            return;
        }
        confirmDialog.show(this, new ConfirmDialog.ConfirmDialogListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void bindHorizontalDivider(View divider) {

            }

            @Override
            public void bindTitle(TextView titleTv) {
            }

            @Override
            public void bindContent(TextView titleTv) {
                if (PatchProxy.proxy(new Object[]{titleTv}, this, changeQuickRedirect, false, 18103,
                        new Class[]{TextView.class}, void.class).isSupported) {
                    return;
                }
                titleTv.setText("保单属于敏感信息，请先完成实名认证");
            }

            @Override
            public void bindConfirm(TextView confirm) {
                if (PatchProxy.proxy(new Object[]{confirm}, this, changeQuickRedirect, false, 18104,
                        new Class[]{TextView.class}, void.class).isSupported) {
                    return;
                }
                confirm.setText("去实名");
                confirm.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 18106,
                                new Class[]{View.class}, void.class).isSupported) {
                            return;
                        }
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        // The identity-information route is opened first; the dialog is dismissed
                        // afterwards.
                        new AppRouter().navigate(IDCardManagerActiviy.this, "zaapp://zai.identity.information");
                        confirmDialog.dismiss();
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }

            @Override
            public void bindCancel(TextView cancel) {
                if (PatchProxy.proxy(new Object[]{cancel}, this, changeQuickRedirect, false, 18105,
                        new Class[]{TextView.class}, void.class).isSupported) {
                    return;
                }
                cancel.setText("取消");
                cancel.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 18107,
                                new Class[]{View.class}, void.class).isSupported) {
                            return;
                        }
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        confirmDialog.dismiss();
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });

            }
        });
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_idcard_manager_activiy;
    }

    /**
     * Like createPresenter, this returns a new presenter on every call, so nothing kept in a
     * presenter survives between calls.
     */
    public BasePresenter initialize() {
        return createPresenter();
    }

    /**
     * A patch may supply the presenter; otherwise each call builds a new IdCardPresenter.
     */
    public IdCardPresenter createPresenter() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18095,
                new Class[0], IdCardPresenter.class);
        if (proxyResult.isSupported) {
            return (IdCardPresenter) proxyResult.result;
        }
        return new IdCardPresenter();
    }

    /**
     * Nothing is loaded here; the list request is made in onResume so that it repeats on every
     * return to the screen.
     */
    @Override
    public void initData() {

    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18096, new Class[0], void.class).isSupported) {
            return;
        }
        showTitle(getResources().getString(R.string.id_mgr_title));
        addIDCardBtn.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 18108,
                        new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Before the first list reply hasIdCards is still false, so an early tap shows the
                // real-name prompt instead of the add page.
                if (hasIdCards) {
                    AppRouter appRouter = new AppRouter();
                    appRouter.navigate(IDCardManagerActiviy.this, "zaapp://zai.id.mgr.add");
                } else {
                    showRealNamePrompt();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void onDataBack(int tag, Object t) {
        if (PatchProxy.proxy(new Object[]{new Integer(tag), t}, this, changeQuickRedirect, false, 18097,
                new Class[]{int.class, Object.class}, void.class).isSupported) {
            return;
        }
        // Loading is hidden before any check. A reply with another tag, a null payload or a
        // payload of the wrong type still clears it.
        hideLoading();
        // Only tag 10001 carries the card list here; replies with any other tag are ignored after
        // loading is hidden.
        if (10001 == tag) {
            if (null == t) {
                return;
            }
            if (!(t instanceof IDCardListResponse)) {
                return;
            }
            LogUtils.debug("IDCardMgr==>getListData");
            IDCardListResponse idCardListResponse = (IDCardListResponse) t;
            // Example: returnCode 9527 leaves hasIdCards false and prompts. Any other code,
            // failure codes included, sets it true and hands obj to the adapter.
            if (idCardListResponse.returnCode == 9527) {
                hasIdCards = false;
                showRealNamePrompt();
            } else {
                hasIdCards = true;
                // setIdCards ignores a null obj, so the previous rows stay while hasIdCards still
                // becomes true.
                idCardAdapter.setIdCards(idCardListResponse.obj);
                idCardAdapter.notifyDataSetChanged();
            }
        }


    }

    @Override
    public void onNoData(int tag, ResponseBase responseBase) {
        if (PatchProxy.proxy(new Object[]{new Integer(tag), responseBase}, this, changeQuickRedirect, false, 18098,
                new Class[]{int.class, ResponseBase.class}, void.class).isSupported) {
            return;
        }
        hideLoading();
        if (null == responseBase) {
            return;
        }
        ToastUtils.showToastWithFallback(responseBase.returnMsg);

    }


    /**
     * Holds no view references; bindHolder looks each view up with findViewById on every bind.
     */
    class IDMgrHolder extends RecyclerView.ViewHolder {
        public IDMgrHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Keeps the list passed to setIdCards itself as idCards. getItemCount and bindHolder read it
     * directly.
     */
    class IDCardAdapter extends RecyclerView.Adapter {
        public static ChangeQuickRedirect changeQuickRedirect;

        public List<IDCardDTO> idCards;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because every holder this adapter creates comes from createHolder.
            bindHolder((IDMgrHolder) holder, position);
        }

        public IDMgrHolder createHolder(ViewGroup parent, int viewType) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this,
                    changeQuickRedirect, false, 18109, new Class[]{ViewGroup.class, int.class}, IDMgrHolder.class);
            if (proxyResult.isSupported) {
                return (IDMgrHolder) proxyResult.result;
            }
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            // attachToRoot is false because RecyclerView adds the item view to the parent itself.
            View item = layoutInflater.inflate(R.layout.item_idmgr_list, parent, false);
            return new IDMgrHolder(item);
        }

        public void bindHolder(IDMgrHolder holder, int position) {
            if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 18110,
                    new Class[]{IDMgrHolder.class, int.class}, void.class).isSupported) {
                return;
            }
            // Position is below getItemCount, so idCards is non-null here. A null entry returns
            // before any view is touched, leaving whatever the reused holder showed last.
            IDCardDTO targetIdCard = idCards.get(position);
            if (targetIdCard == null) {
                return;
            }
            String certificatesType = targetIdCard.certificatesType;
            // Example: type "I" is always shown; type "P" with cerStatus "2" falls to the else
            // branch and is hidden with GONE, while "P" with "1" is shown.
            if ("I".equals(certificatesType) || !"2".equals(targetIdCard.cerStatus)) {
                // Holders are reused, so a row hidden by an earlier bind must be made visible
                // again.
                holder.itemView.setVisibility(View.VISIBLE);
                ImageView iconImageView = holder.itemView.findViewById(R.id.idmgr_id_icon);
                // Only type "I" gets the identity icon. Every other shown type, unknown ones
                // included, gets the passport icon.
                if ("I".equals(certificatesType)) {
                    iconImageView.setImageResource(R.drawable.id_mgr_id);
                } else {
                    iconImageView.setImageResource(R.drawable.id_mgr_passport);
                }
                TextView typeNameView = holder.itemView.findViewById(R.id.idmgr_id_type_name);
                typeNameView.setText(targetIdCard.typeName);
                TextView nameView = holder.itemView.findViewById(R.id.idmgr_id_name);
                TextView idNumberView = holder.itemView.findViewById(R.id.idmgr_id_no);
                String idNumber = targetIdCard.certificatesNumber;
                StringBuilder sb = new StringBuilder();
                // Mask every character except the first and the last one
                if (!TextUtils.isEmpty(idNumber)) {
                    sb.append(idNumber.charAt(0));
                    int length = idNumber.length();
                    if (length > 1) {
                        // This loop runs length - 2 times; the length > 1 check keeps that count
                        // non-negative, so the != test ends. Example: "123456" gives 1, four
                        // stars, then 6, i.e. "1****6". "AB" stays "AB" and "A" stays "A". An
                        // empty or null number shows an empty string.
                        for (int i = 0; i != length - 2; ++i) {
                            sb.append("*");
                        }
                        sb.append(idNumber.charAt(length - 1));
                    }
                }
                idNumberView.setText(sb.toString());

                TextView realnameTag = holder.itemView.findViewById(R.id.idmgr_id_status);
                if ("I".equals(certificatesType)) {
                    String targetName = targetIdCard.name;
                    if (!TextUtils.isEmpty(targetName) && targetName.length() > 1) {
                        // This replaces only the second character. Example: "ABC" becomes "A*C"
                        // and "AB" becomes "A*"; a one-character or empty name is left as it is.
                        targetName = targetName.charAt(0) + "*" + targetName.substring(2);
                    }
                    nameView.setText(targetName + " : ");

                    // Status "2" makes the badge visible with the orange "photo not uploaded"
                    // text. Both status branches send a tap to the identity-information route.
                    if ("2".equals(targetIdCard.cerStatus)) {
                        realnameTag.setVisibility(View.VISIBLE);
                        realnameTag.setText("未上传证件照");
                        realnameTag.setTextColor(Color.parseColor("#EC9131"));
                        // The background has 4dp rounded corners. Its colour is the badge text
                        // colour with an alpha byte of 0x19 in AARRGGBB form, giving a faint tint.
                        GradientDrawable drawable = new GradientDrawable();
                        drawable.setCornerRadius(DeviceUtils.dpToPx(IDCardManagerActiviy.this, 4.0F));
                        drawable.setColor(Color.parseColor("#19ec9131"));
                        realnameTag.setBackground(drawable);
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onClick(View v) {
                                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 18113,
                                        new Class[]{View.class}, void.class).isSupported) {
                                    return;
                                }
                                NBSActionInstrumentation.onClickEventEnter(v, this);
                                AppRouter appRouter = new AppRouter();
                                appRouter.navigate(IDCardManagerActiviy.this, "zaapp://zai.identity.information");
                                NBSActionInstrumentation.onClickEventExit();
                            }
                        });
                    } else {
                        // Any status other than "2" gets the green "verified" badge on the same
                        // kind of faint rounded background.
                        realnameTag.setText("已实名");
                        realnameTag.setTextColor(Color.parseColor("#12C287"));
                        GradientDrawable drawable = new GradientDrawable();
                        drawable.setCornerRadius(DeviceUtils.dpToPx(IDCardManagerActiviy.this, 4.0F));
                        drawable.setColor(Color.parseColor("#1912C287"));
                        realnameTag.setBackground(drawable);
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onClick(View v) {
                                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 18114,
                                        new Class[]{View.class}, void.class).isSupported) {
                                    return;
                                }
                                NBSActionInstrumentation.onClickEventEnter(v, this);
                                AppRouter appRouter = new AppRouter();
                                appRouter.navigate(IDCardManagerActiviy.this, "zaapp://zai.identity.information");
                                NBSActionInstrumentation.onClickEventExit();
                            }
                        });
                    }
                } else if ("P".equals(certificatesType)) {
                    realnameTag.setText("已绑定");
                    realnameTag.setTextColor(Color.parseColor("#12C287"));
                    GradientDrawable drawable = new GradientDrawable();
                    drawable.setCornerRadius(DeviceUtils.dpToPx(IDCardManagerActiviy.this, 4.0F));
                    drawable.setColor(Color.parseColor("#1912C287"));
                    nameView.setText(targetIdCard.certificatesName + " : ");
                    realnameTag.setBackground(drawable);
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onClick(View v) {
                            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 18115,
                                    new Class[]{View.class}, void.class).isSupported) {
                                return;
                            }
                            NBSActionInstrumentation.onClickEventEnter(v, this);
                            // The bundle carries the unmasked number, both names, the id and the
                            // image URL under these keys for the detail route.
                            Bundle bundle = new Bundle();
                            bundle.putLong("idmgr_id_id", targetIdCard.cerId);
                            bundle.putString("idmgr_id_no", targetIdCard.certificatesNumber);
                            bundle.putString("idmgr_id_en_name", targetIdCard.certificatesName);
                            bundle.putString("idmgr_id_ch_name", targetIdCard.name);
                            bundle.putString("idmgr_id_imgurl", targetIdCard.imageUrl);
                            AppRouter appRouter = new AppRouter();
                            appRouter.navigate(IDCardManagerActiviy.this, "zaapp://zai.idmgr.idcard.detail", bundle);
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    });
                } else {
                    // Rows of other shown types clear their text, background and click listener. A
                    // reused holder then keeps nothing from an earlier row.
                    nameView.setText("");
                    realnameTag.setText("");
                    realnameTag.setBackground(null);
                    holder.itemView.setOnClickListener(null);
                }
            } else {
                // The row is hidden with GONE but still counts in getItemCount, so it takes a
                // position without taking space.
                if (holder != null && holder.itemView != null) {
                    holder.itemView.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public int getItemCount() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18111,
                    new Class[0], int.class);
            if (proxyResult.isSupported) {
                return (Integer) proxyResult.result;
            }
            // Returns 0 until setIdCards has stored a list.
            return idCards != null ? idCards.size() : 0;
        }

        /**
         * A null list is ignored, so the adapter keeps its previous rows. A non-null list is
         * stored as given and the whole list is redrawn.
         */
        public void setIdCards(List<IDCardDTO> targetIdCards) {
            if (PatchProxy.proxy(new Object[]{targetIdCards}, this, changeQuickRedirect, false, 18112,
                    new Class[]{List.class}, void.class).isSupported) {
                return;
            }
            if (targetIdCards == null) {
                return;
            }
            this.idCards = targetIdCards;
            notifyDataSetChanged();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this,
                changeQuickRedirect, false, 18100, new Class[]{int.class, KeyEvent.class}, boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // Reports the key to the monitoring call, then keeps the default key handling from super.
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());

        return super.onKeyDown(keyCode, event);
    }
    /**
     * onRestart, onStart and onStop only report the lifecycle step to the monitoring calls around
     * their super calls.
     */
    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18099, new Class[0], void.class).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());

        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();

    }
    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18101, new Class[0], void.class).isSupported) {
            return;
        }
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());

        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();

    }
    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18102, new Class[0], void.class).isSupported) {
            return;
        }
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());

        super.onStop();

    }
}
