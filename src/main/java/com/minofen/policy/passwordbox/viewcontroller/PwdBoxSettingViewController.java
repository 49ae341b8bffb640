/*
 * Drives the password box settings screen. Once the layout is bound, it sets the title, starts an
 * asynchronous banner query and hooks up the change-password and share rows. It also shows the
 * fingerprint row only when the device can authenticate, and takes over touches on the fingerprint
 * switch. User actions are not acted on here but forwarded to the Callback2 layer, which replies
 * through setPeopleCount, setSwitchChecked and toggleConfirmDialog. Each method and listener first
 * offers its call to PatchProxy and skips its own body when the result reports the call as
 * supported.
 */
package com.minofen.policy.passwordbox.viewcontroller;

import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.base.AppLogger;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.mvp.mvc.MvcActBase;
import com.minofen.base.mvp.mvc.MvcViewBase;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.ImageLoader;
import com.minofen.base.views.dialog.ConfirmDialog;
import com.minofen.policy.R;
import com.minofen.policy.passwordbox.fingerprint.FingerprintHelper;
import com.minofen.user.cms.CmsRequestService;
import com.minofen.user.newcms.data.NewCms;
import com.minofen.user.newcms.data.NewCmsBaseBean;

public class PwdBoxSettingViewController
    extends MvcViewBase<PwdBoxSettingViewController.Callback2> {

  /**
   * Created once in the constructor and reused. toggleConfirmDialog(true) shows it,
   * toggleConfirmDialog(false) and the cancel button dismiss the same instance.
   */
  private ConfirmDialog dialog;
  public static ChangeQuickRedirect changeQuickRedirect;
  @BindView(R.id.pbset_ad_banner_img) SimpleDraweeView bannerImg;
  @BindView(R.id.pbset_ad_banner_view) View bannerView;
  @BindView(R.id.changepwd_container) RelativeLayout changepwdContainer;
  @BindView(R.id.peoplecount) TextView peoplecount;
  @BindView(R.id.share_container) RelativeLayout shareContainer;
  @BindView(R.id.switch_button) Switch switchBtn;
  @BindView(R.id.touch_container) ViewGroup touchContaienr;

  /**
   * The dialog is built here rather than in bindButterKnife, so toggleConfirmDialog has a dialog
   * even if called before the views are bound.
   */
  public PwdBoxSettingViewController(MvcActBase activity, Callback2 layer) {
    super(activity, layer);
    dialog = new ConfirmDialog();
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_passwordbox_setting;
  }

  @Override
  public void bindButterKnife(View view) {
    if (PatchProxy.proxy(
        new Object[] {view}, this, changeQuickRedirect, false, 13442, new Class[] {View.class},
        void.class)
        .isSupported) {
      return;
    }
    super.bindButterKnife(view);
    // The banner request is only started here; its result arrives later in the DataCallback and
    // may never arrive if there is no data.
    this.activity.showTitle("选项");
    loadBanner();
    // Each row only forwards the click to the layer. Navigation or sharing is the layer's job.
    this.changepwdContainer.setOnClickListener(
        new OnClickListener() {
          public static ChangeQuickRedirect changeQuickRedirect;

          @Override
          public void onClick(View v) {
            if (PatchProxy.proxy(
                new Object[] {v}, this, changeQuickRedirect, false, 13447, new Class[] {View.class},
                void.class)
                .isSupported) {
              return;
            }
            NBSActionInstrumentation.onClickEventEnter(v, this);
            PwdBoxSettingViewController.this.layer.onChangePwdClick();
            NBSActionInstrumentation.onClickEventExit();
          }
        });
    this.shareContainer.setOnClickListener(
        new OnClickListener() {
          public static ChangeQuickRedirect changeQuickRedirect;

          @Override
          public void onClick(View v) {
            if (PatchProxy.proxy(
                new Object[] {v}, this, changeQuickRedirect, false, 13448, new Class[] {View.class},
                void.class)
                .isSupported) {
              return;
            }
            NBSActionInstrumentation.onClickEventEnter(v, this);
            PwdBoxSettingViewController.this.layer.onShareClick();
            NBSActionInstrumentation.onClickEventExit();
          }
        });
    // The fingerprint row is hidden whenever the device
    // cannot authenticate.
    this.touchContaienr.setVisibility(
        !FingerprintHelper.getInstance(this.activity).canAuthenticate(this.activity) ? View.GONE : View.VISIBLE);
    // The listener returns true for every event, so the Switch never handles the touch itself and
    // never flips on its own. Its checked state changes only through the toggle below or through
    // setSwitchChecked.
    this.switchBtn.setOnTouchListener(
        new OnTouchListener() {
          public static ChangeQuickRedirect changeQuickRedirect;

          @Override
          public boolean onTouch(View v, MotionEvent event) {
            PatchProxyResult proxyResult =
                PatchProxy.proxy(
                    new Object[] {v, event},
                    this,
                    changeQuickRedirect,
                    false,
                    13449,
                    new Class[] {View.class, MotionEvent.class},
                    boolean.class);
            // When a patch handles the touch, its boolean result is returned as the consumed flag
            // instead of running the logic below.
            if (proxyResult.isSupported) {
              return ((Boolean) proxyResult.result).booleanValue();
            }
            // Each tap is reported once, on release.
            if (event.getAction() == MotionEvent.ACTION_UP) {
              // The decision uses the state before the tap. Unchecked means the user asks to turn
              // fingerprint on: the layer is told true, but the switch is left off until the layer
              // calls setSwitchChecked(true).
              if (!PwdBoxSettingViewController.this.switchBtn.isChecked()) {
                PwdBoxSettingViewController.this.layer.onSwitchChanged(true);
              } else {
                // Checked means turning off. The layer is told false and the switch is flipped off
                // at once, without waiting for the layer. For example, a release on a checked
                // switch sends false and leaves it unchecked.
                PwdBoxSettingViewController.this.layer.onSwitchChanged(false);
                PwdBoxSettingViewController.this.switchBtn.toggle();
              }
            }
            return true;
          }
        });
  }

  /**
   * Shows the given text as is. The layer is responsible for any formatting of the count.
   */
  public void setPeopleCount(String peopleCountStr) {
    if (PatchProxy.proxy(
        new Object[] {peopleCountStr}, this, changeQuickRedirect, false, 13443,
        new Class[] {String.class}, void.class)
        .isSupported) {
      return;
    }
    this.peoplecount.setText(peopleCountStr);
  }

  /**
   * true shows the shared dialog with fresh bindings each time, and false only dismisses it.
   * Calling true twice shows the same ConfirmDialog instance again.
   */
  public void toggleConfirmDialog(boolean turnOn) {
    if (PatchProxy.proxy(
        new Object[] {Byte.valueOf(turnOn ? (byte) 1 : (byte) 0)},
        this,
        changeQuickRedirect,
        false,
        13444,
        new Class[] {boolean.class},
        void.class)
        .isSupported) {
      return;
    }
    if (turnOn) {
      this.dialog.show(
          this.activity,
          new ConfirmDialog.ConfirmDialogListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void bindTitle(TextView title) {
              if (PatchProxy.proxy(
                  new Object[] {title}, this, changeQuickRedirect, false, 13450,
                  new Class[] {TextView.class}, void.class)
                  .isSupported) {
                return;
              }
              title.setText("开启密码保险箱触控ID");
            }

            @Override
            public void bindContent(TextView content) {
              if (PatchProxy.proxy(
                  new Object[] {content}, this, changeQuickRedirect, false, 13451,
                  new Class[] {TextView.class}, void.class)
                  .isSupported) {
                return;
              }
              content.setText("请使用指纹解锁");
              content.setGravity(Gravity.CENTER);
            }

            @Override
            public void bindConfirm(TextView confirm) {
              if (PatchProxy.proxy(
                  new Object[] {confirm}, this, changeQuickRedirect, false, 13452,
                  new Class[] {TextView.class}, void.class)
                  .isSupported) {
                return;
              }
              // With the confirm button hidden, the dialog closes only through
              // cancel or toggleConfirmDialog(false).
              confirm.setVisibility(View.GONE);
            }

            @Override
            public void bindCancel(TextView cancel) {
              if (PatchProxy.proxy(
                  new Object[] {cancel}, this, changeQuickRedirect, false, 13453,
                  new Class[] {TextView.class}, void.class)
                  .isSupported) {
                return;
              }
              cancel.setText("取消");
              // The cancel button is the dialog's only visible action, so this listener is where
              // the user backs out of enabling fingerprint.
              cancel.setOnClickListener(
                  new OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View v) {
                      if (PatchProxy.proxy(
                          new Object[] {v}, this, changeQuickRedirect, false, 13454,
                          new Class[] {View.class}, void.class)
                          .isSupported) {
                        return;
                      }
                      NBSActionInstrumentation.onClickEventEnter(v, this);
                      // Dismissed before notifying the layer, so the layer sees the dialog already
                      // closed, for example when it resets the switch.
                      PwdBoxSettingViewController.this.dialog.dismiss();
                      PwdBoxSettingViewController.this.layer.onCancelConfirm();
                      NBSActionInstrumentation.onClickEventExit();
                    }
                  });
            }

            @Override
            public void bindHorizontalDivider(View horizontalDivider) {}
          });
    } else {
      this.dialog.dismiss();
    }
  }

  /**
   * Asks the CMS service for the resource under this screen's key, with request code 0, and fills
   * bannerImg from the first entry. If no data comes back, onNoData does nothing and the banner
   * keeps whatever the layout shows by default.
   */
  private void loadBanner() {
    if (PatchProxy.proxy(
        new Object[0], this, changeQuickRedirect, false, 13445, new Class[0], void.class)
        .isSupported) {
      return;
    }
    new CmsRequestService()
        .queryResource(
            0,
            "app_passwordmanage_setting",
            NewCms.class,
            new DataCallback() {
              public static ChangeQuickRedirect changeQuickRedirect;

              @Override
              public void onNoData(int requestCode, ResponseBase responseBase) {}

              @Override
              public void onDataBack(int requestCode, Object data) {
                if (PatchProxy.proxy(
                    new Object[] {Integer.valueOf(requestCode), data},
                    this,
                    changeQuickRedirect,
                    false,
                    13455,
                    new Class[] {int.class, Object.class},
                    void.class)
                    .isSupported) {
                  return;
                }
                // The cast relies on the query having been made with NewCms.class as the result
                // type.
                final NewCms cms = (NewCms) data;
                if (cms != null && cms.data != null && cms.data.size() != 0) {
                  if (cms != null && cms.data != null && cms.data.size() > 0) {
                    // Only the first entry is used; any further entries are ignored.
                    NewCmsBaseBean item = cms.data.get(0);
                    // Captured as a final local so the click listener navigates to the URL from
                    // this response, even if the field on item changes later.
                    final String gotoUrl = item.gotoUrl;
                    ImageLoader.display(PwdBoxSettingViewController.this.bannerImg, (Object) item.imageUrl);
                    PwdBoxSettingViewController.this.bannerImg.setOnClickListener(
                        new OnClickListener() {
                          public static ChangeQuickRedirect changeQuickRedirect;

                          @Override
                          public void onClick(View v) {
                            if (PatchProxy.proxy(
                                new Object[] {v},
                                this,
                                changeQuickRedirect,
                                false,
                                13456,
                                new Class[] {View.class},
                                void.class)
                                .isSupported) {
                              return;
                            }
                            NBSActionInstrumentation.onClickEventEnter(v, this);
                            // The trace is logged before navigating, so every banner tap is
                            // recorded even if routing fails.
                            AppLogger.getInstance().logTrace("tag:mima_xx_banner");
                            new AppRouter()
                                .navigate(PwdBoxSettingViewController.this.activity, gotoUrl);
                            NBSActionInstrumentation.onClickEventExit();
                          }
                        });
                  }
                }
              }
            });
  }

  /**
   * This is the path that actually turns the switch on after onSwitchChanged(true). Because
   * setChecked goes through no touch, it does not call the layer again.
   */
  public void setSwitchChecked(boolean checked) {
    if (PatchProxy.proxy(
        new Object[] {Byte.valueOf(checked ? (byte) 1 : (byte) 0)},
        this,
        changeQuickRedirect,
        false,
        13446,
        new Class[] {boolean.class},
        void.class)
        .isSupported) {
      return;
    }
    this.switchBtn.setChecked(checked);
  }

  /**
   * Implemented by the layer that owns this view. Every call arrives on the UI thread from a
   * click, a touch or the dialog.
   */
  public interface Callback2 {
    /**
     * checked is the requested new state: true asks to enable fingerprint unlock, false reports
     * that the switch has already been turned off.
     */
    void onSwitchChanged(boolean checked);

    void onChangePwdClick();

    void onShareClick();

    /**
     * Called after the dialog has been dismissed by its cancel button.
     */
    void onCancelConfirm();
  }
}
