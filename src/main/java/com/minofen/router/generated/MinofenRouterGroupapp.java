/*
 * Registers the app group's routes: one static loadInto fills the caller's map with string keys
 * under the zaapp scheme. Each key maps to a RouterMeta for an activity class, tagged with the
 * group name "app". RouterInit reaches this class only through reflection, building its name from
 * MinofenRouterGroup plus "app" and looking up a public static loadInto(Map). Renaming the class
 * or changing that signature makes the lookup fail, and the whole group is dropped. The method
 * keeps no state of its own and only adds to the map it is given.
 */
package com.minofen.router.generated;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.minofen.annoation.RouterMeta;
import com.minofen.insurance.appmsg.ui.CustomerServiceMsgActivity;
import com.minofen.insurance.encouragegold.ui.EGExchangeActivity;
import com.minofen.insurance.encouragegold.ui.EGExchangeDetailActivity;
import com.minofen.insurance.encouragegold.ui.EGImgRuleActivity;
import com.minofen.insurance.encouragegold.ui.EGTextRuleActivity;
import com.minofen.insurance.encouragegold.ui.EncourageGoldActivity;
import com.minofen.insurance.headline.ui.HLVideoDetailActivity;
import com.minofen.insurance.headline.ui.HlPosterShareActivity;
import com.minofen.insurance.homepage.zixun.MyTopNewsActivity;
import com.minofen.insurance.mine.morebusiness.MyRemindBusinessActivity;
import com.minofen.insurance.mine.reward.MyRewardActivity;
import com.minofen.insurance.mine.serviceorder.MyServiceOrderActivity;
import com.minofen.insurance.mine.suggestion.MySuggestionFeedBackActivity;
import com.minofen.insurance.minev3.family.FamilyActivity;
import com.minofen.insurance.minev3.family.FamilyGuaranteeDetailActivity;
import com.minofen.insurance.minev3.kaquan.MyCouponActivity;
import com.minofen.insurance.running.ui.activity.CompleteInfoActivity;
import com.minofen.insurance.running.ui.activity.InsuranceObtinActivity;
import com.minofen.insurance.running.ui.activity.PersonalShapeActivity;
import com.minofen.insurance.running.ui.activity.RunHomeActivity;
import com.minofen.insurance.running.ui.activity.RunningActivity;
import com.minofen.insurance.running.ui.activity.RunningResultActivity;
import com.minofen.insurance.running.ui.activity.ShareRunPosterActivity;
import com.minofen.insurance.ui.activity.AppGuideActivity;
import com.minofen.insurance.ui.activity.AppStartActivity;
import com.minofen.insurance.ui.activity.LogoutDialogActivity;
import com.minofen.insurance.ui.activity.MainActivity;
import com.minofen.insurance.ui.activity.PictureShareActivity;
import com.minofen.insurance.ui.activity.PushBlankActivity;
import com.minofen.insurance.ui.activity.SDKListActivity;
import com.minofen.insurance.ui.activity.SetUpActivity;
import com.minofen.insurance.ui.activity.UpdateActivity;
import com.minofen.insurance.ui.activity.finance.BorrowMoneyCalculatorActivity;
import com.minofen.insurance.ui.activity.findv3.FindRewardActivity;
import com.minofen.insurance.ui.activity.findv3.FindRightsActivity;
import com.minofen.insurance.ui.activity.findv3.FindTaskListActivity;
import com.minofen.insurance.ui.activity.findv4.MarketCenterActivity;
import com.minofen.insurance.ui.activity.findv4.ZAMemberCenterActivity;
import com.minofen.insurance.ui.activity.homemessage.NormalMsgListActivity;
import com.minofen.insurance.ui.activity.homemessage.NoticeMsgListActivity;
import com.minofen.insurance.weightscale.ui.WsAddMemberActivity;
import com.minofen.insurance.weightscale.ui.WsAgeSetActivity;
import com.minofen.insurance.weightscale.ui.WsChartDetailActivity;
import com.minofen.insurance.weightscale.ui.WsDataDetailActivity;
import com.minofen.insurance.weightscale.ui.WsGoalSettingActivity;
import com.minofen.insurance.weightscale.ui.WsHeightSetActivity;
import com.minofen.insurance.weightscale.ui.WsHistoryDataActivity;
import com.minofen.insurance.weightscale.ui.WsMainActivity;
import com.minofen.insurance.weightscale.ui.WsMemberListActivity;
import com.minofen.insurance.weightscale.ui.WsSexSetActivity;
import com.minofen.insurance.weightscale.ui.WsShareActivity;
import com.minofen.insurance.weightscale.ui.WsWeightGetActivity;

import java.util.Map;

/**
 * Holds only static members; RouterInit never creates an instance and invokes loadInto with a null
 * receiver.
 */
public class MinofenRouterGroupapp {

    /**
     * Starts as null, like any static reference field; when a Robust patch assigns it, PatchProxy
     * can send calls to loadInto into the patch instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Adds to atlas and returns nothing; entries under other keys are left alone and an equal key
     * is replaced, as Map.put does. A null atlas fails with NullPointerException at the first put,
     * once the patch check has passed.
     */
    public static void loadInto(Map<String, RouterMeta> atlas) {
        // The null receiver and the true isStatic flag describe this static method, unlike
        // RouterInit's instance loadInto, which passes this and false. When no patch claims the
        // method, isSupported is false and the registrations below run.
        if (PatchProxy.proxy(new Object[]{atlas}, null, changeQuickRedirect, true, 15608, new Class[]{Map.class}, Void.TYPE).isSupported) {
            // Returning here leaves atlas as the patch left it, with none of the entries below
            // added.
            return;
        }
        // Keys are stored exactly as written, with no normalising, so lookups must use the same
        // string. If a put throws, Method.invoke in RouterInit wraps the exception and the catch
        // there prints it. Entries put before it stay in the map, and the rest of this group is
        // never added.
        atlas.put("zaapp://zai.headline.poster.share", RouterMeta.create(RouterMeta.Type.ACTIVITY, HlPosterShareActivity.class, "app"));
        atlas.put("zaapp://zai.headline.video.detail", RouterMeta.create(RouterMeta.Type.ACTIVITY, HLVideoDetailActivity.class, "app"));
        atlas.put("zaapp://zai.my.service.order", RouterMeta.create(RouterMeta.Type.ACTIVITY, MyServiceOrderActivity.class, "app"));
        atlas.put("zaapp://zai.my.suggestions", RouterMeta.create(RouterMeta.Type.ACTIVITY, MySuggestionFeedBackActivity.class, "app"));
        atlas.put("zaapp://zai.my.reward", RouterMeta.create(RouterMeta.Type.ACTIVITY, MyRewardActivity.class, "app"));
        atlas.put("zaapp://zai.todolist", RouterMeta.create(RouterMeta.Type.ACTIVITY, MyRemindBusinessActivity.class, "app"));
        atlas.put("zaapp://zai.app.msg.customer.service", RouterMeta.create(RouterMeta.Type.ACTIVITY, CustomerServiceMsgActivity.class, "app"));
        atlas.put("zaapp://zai.update", RouterMeta.create(RouterMeta.Type.ACTIVITY, UpdateActivity.class, "app"));
        atlas.put("zaapp://zai.prev.level", RouterMeta.create(RouterMeta.Type.ACTIVITY, MainActivity.class, "app"));
        atlas.put("zaapp://zai.offline.notice", RouterMeta.create(RouterMeta.Type.ACTIVITY, LogoutDialogActivity.class, "app"));
        atlas.put("zaapp://zai.alltasks.reward", RouterMeta.create(RouterMeta.Type.ACTIVITY, FindRewardActivity.class, "app"));
        atlas.put("zaapp://zai.member.right", RouterMeta.create(RouterMeta.Type.ACTIVITY, FindRightsActivity.class, "app"));
        // This key mixes upper- and lower-case letters; String equality is case-sensitive, so a
        // lower-case spelling does not find this entry in an equality-based map.
        atlas.put("zaapp://zai.VIP.AllTasks", RouterMeta.create(RouterMeta.Type.ACTIVITY, FindTaskListActivity.class, "app"));
        atlas.put("zaapp://zai.start.first", RouterMeta.create(RouterMeta.Type.ACTIVITY, AppStartActivity.class, "app"));
        // Same key and class as the line above, so this put replaces the first entry with one
        // built from the same arguments. The map ends up with a single entry for this key.
        atlas.put("zaapp://zai.start.first", RouterMeta.create(RouterMeta.Type.ACTIVITY, AppStartActivity.class, "app"));
        atlas.put("zaapp://zai.share.pic", RouterMeta.create(RouterMeta.Type.ACTIVITY, PictureShareActivity.class, "app"));
        atlas.put("zaapp://zai.home.message.normal.msg.list", RouterMeta.create(RouterMeta.Type.ACTIVITY, NormalMsgListActivity.class, "app"));
        atlas.put("zaapp://zai.home.message.abandon", RouterMeta.create(RouterMeta.Type.ACTIVITY, NoticeMsgListActivity.class, "app"));
        atlas.put("zaapp://zai.start.guide", RouterMeta.create(RouterMeta.Type.ACTIVITY, AppGuideActivity.class, "app"));
        atlas.put("zaapp://zai.cash.loans.calculate", RouterMeta.create(RouterMeta.Type.ACTIVITY, BorrowMoneyCalculatorActivity.class, "app"));
        atlas.put("zaapp://zai.my.setup", RouterMeta.create(RouterMeta.Type.ACTIVITY, SetUpActivity.class, "app"));
        atlas.put("zaapp://zai.push.blank", RouterMeta.create(RouterMeta.Type.ACTIVITY, PushBlankActivity.class, "app"));
        atlas.put("zaapp://zai.sdk.service.list", RouterMeta.create(RouterMeta.Type.ACTIVITY, SDKListActivity.class, "app"));
        atlas.put("zaapp://zai.market.activity", RouterMeta.create(RouterMeta.Type.ACTIVITY, MarketCenterActivity.class, "app"));
        atlas.put("zaapp://zai.member.center", RouterMeta.create(RouterMeta.Type.ACTIVITY, ZAMemberCenterActivity.class, "app"));
        atlas.put("zaapp://zai.run.share.poster", RouterMeta.create(RouterMeta.Type.ACTIVITY, ShareRunPosterActivity.class, "app"));
        atlas.put("zaapp://zai.run.personalshape", RouterMeta.create(RouterMeta.Type.ACTIVITY, PersonalShapeActivity.class, "app"));
        atlas.put("zaapp://zai.run.map.running", RouterMeta.create(RouterMeta.Type.ACTIVITY, RunningActivity.class, "app"));
        atlas.put("zaapp://zai.run.home", RouterMeta.create(RouterMeta.Type.ACTIVITY, RunHomeActivity.class, "app"));
        // Unlike most keys here, this one has no zai segment after the scheme; lookups compare the
        // whole string, so it has to be requested in exactly this form, as does the
        // obtain.free.insurance key below.
        atlas.put("zaapp://complete.personal.weight.height", RouterMeta.create(RouterMeta.Type.ACTIVITY, CompleteInfoActivity.class, "app"));
        atlas.put("zaapp://zai.run.record.detail", RouterMeta.create(RouterMeta.Type.ACTIVITY, RunningResultActivity.class, "app"));
        atlas.put("zaapp://obtain.free.insurance", RouterMeta.create(RouterMeta.Type.ACTIVITY, InsuranceObtinActivity.class, "app"));
        atlas.put("zaapp://zai.my.coupon", RouterMeta.create(RouterMeta.Type.ACTIVITY, MyCouponActivity.class, "app"));
        atlas.put("zaapp://zai.my.family", RouterMeta.create(RouterMeta.Type.ACTIVITY, FamilyActivity.class, "app"));
        atlas.put("zaapp://zai.my.family.guaranteedetail", RouterMeta.create(RouterMeta.Type.ACTIVITY, FamilyGuaranteeDetailActivity.class, "app"));
        // The keys through homepage.encourage.gold also skip the zai segment. rule.encourage.gold
        // and award.rule.encourage.gold are separate strings mapped to different classes; a map
        // lookup never matches one through the other.
        atlas.put("zaapp://detail.healthBonus.exchange", RouterMeta.create(RouterMeta.Type.ACTIVITY, EGExchangeDetailActivity.class, "app"));
        atlas.put("zaapp://home.healthBonus.exchange", RouterMeta.create(RouterMeta.Type.ACTIVITY, EGExchangeActivity.class, "app"));
        atlas.put("zaapp://award.rule.encourage.gold", RouterMeta.create(RouterMeta.Type.ACTIVITY, EGTextRuleActivity.class, "app"));
        atlas.put("zaapp://rule.encourage.gold", RouterMeta.create(RouterMeta.Type.ACTIVITY, EGImgRuleActivity.class, "app"));
        atlas.put("zaapp://homepage.encourage.gold", RouterMeta.create(RouterMeta.Type.ACTIVITY, EncourageGoldActivity.class, "app"));
        atlas.put("zaapp://ws.set.age", RouterMeta.create(RouterMeta.Type.ACTIVITY, WsAgeSetActivity.class, "app"));
        atlas.put("zaapp://ws.get.weight", RouterMeta.create(RouterMeta.Type.ACTIVITY, WsWeightGetActivity.class, "app"));
        atlas.put("zaapp://ws.set.height", RouterMeta.create(RouterMeta.Type.ACTIVITY, WsHeightSetActivity.class, "app"));
        atlas.put("zaapp://ws.goal.setting", RouterMeta.create(RouterMeta.Type.ACTIVITY, WsGoalSettingActivity.class, "app"));
        atlas.put("zaapp://ws.set.sex", RouterMeta.create(RouterMeta.Type.ACTIVITY, WsSexSetActivity.class, "app"));
        atlas.put("zaapp://ws.history.data", RouterMeta.create(RouterMeta.Type.ACTIVITY, WsHistoryDataActivity.class, "app"));
        atlas.put("zaapp://ws.share", RouterMeta.create(RouterMeta.Type.ACTIVITY, WsShareActivity.class, "app"));
        atlas.put("zaapp://ws.main", RouterMeta.create(RouterMeta.Type.ACTIVITY, WsMainActivity.class, "app"));
        atlas.put("zaapp://ws.add.member", RouterMeta.create(RouterMeta.Type.ACTIVITY, WsAddMemberActivity.class, "app"));
        atlas.put("zaapp://ws.chart.detail", RouterMeta.create(RouterMeta.Type.ACTIVITY, WsChartDetailActivity.class, "app"));
        atlas.put("zaapp://ws.member.manager", RouterMeta.create(RouterMeta.Type.ACTIVITY, WsMemberListActivity.class, "app"));
        atlas.put("zaapp://ws.data.detail", RouterMeta.create(RouterMeta.Type.ACTIVITY, WsDataDetailActivity.class, "app"));
        // Position in this list matters only for equal keys. A new route can be added anywhere,
        // but if its key already appears here, whichever put runs later replaces the other.
        atlas.put("zaapp://zai.my.top.news", RouterMeta.create(RouterMeta.Type.ACTIVITY, MyTopNewsActivity.class, "app"));
    }
}
