/*
 * Looks up the eight child components of HealthHeaderComponent by id, casts each one to its
 * declared type and stores it in the target's field. A missing view or a view of another type
 * makes the lookup throw, so the header layout must contain every id used here. unbind clears the
 * same eight fields, and calling it again throws because target was set to null the first time.
 */
package com.minofen.insurance.homepage.health.ui;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.insurance.R;

public class HealthHeaderComponent_ViewBinding implements Unbinder {

  /**
   * Public static hook field that this class never reads.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  private HealthHeaderComponent target;

  @UiThread
  public HealthHeaderComponent_ViewBinding(HealthHeaderComponent target, View view) {
    this.target = target;

    // Each lookup passes its field's name, so an error message shows which binding failed.
    target.goldComponent = Utils.findRequiredViewAsType(view, R.id.gold_component, "field 'goldComponent'",
        GoldComponent.class);
    target.toolsComponent = Utils
        .findRequiredViewAsType(view, R.id.tool_component, "field 'toolsComponent'", ToolsComponent.class);
    target.dailyNewsComponent = Utils
        .findRequiredViewAsType(view, R.id.daily_component, "field 'dailyNewsComponent'", DailyNewsComponent.class);
    target.keyProductComponent = Utils
        .findRequiredViewAsType(view, R.id.product_component, "field 'keyProductComponent'", KeyProductComponent.class);
    target.diseaseComponent = Utils
        .findRequiredViewAsType(view, R.id.disease_component, "field 'diseaseComponent'", SubjectComponent.class);
    target.moreServiceComponent = Utils
        .findRequiredViewAsType(view, R.id.service_component, "field 'moreServiceComponent'",
            MoreServiceComponent.class);
    target.bannerComponent = Utils
        .findRequiredViewAsType(view, R.id.banner_component, "field 'bannerComponent'", BannerComponent.class);
    target.headLineComponent = Utils
        .findRequiredViewAsType(view, R.id.headline_component, "field 'headLineComponent'", HeadLineComponent.class);
  }

    @Override
    public void unbind() {
        HealthHeaderComponent target = this.target;
        // Guards against a double unbind, since the fields below would already be null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.goldComponent = null;
        target.toolsComponent = null;
        target.dailyNewsComponent = null;
        target.keyProductComponent = null;
        target.diseaseComponent = null;
        target.moreServiceComponent = null;
        target.bannerComponent = null;
        target.headLineComponent = null;
    }
}
