/*
 * Builds the family-protection section of the mine page: a guarantee card with the family count, a
 * warning tip, up to four member slots and a rotating welfare message strip, plus a horizontal
 * recommendation strip below it. bindViews must run first with a LinearLayout root, since it
 * inflates both blocks and fills the view fields that the bind methods use without null checks.
 * fetchData then issues three independent provider requests whose callbacks each update their own
 * part: family contacts go to the member slots, the matching floor entry goes to the tips and
 * recommendations, and welfare messages go to the flipper. The latest family response is kept in a
 * field that the invite button and the invite-answer dialog read. refresh re-binds only from
 * MineCache, without any network call.
 */
package com.minofen.insurance.minev3.floor.components.family;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.base.AppLogger;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.AppEnv;
import com.minofen.base.utils.DeviceUtils;
import com.minofen.base.utils.ImageLoader;
import com.minofen.insurance.R;
import com.minofen.insurance.minev3.MineCache;
import com.minofen.insurance.minev3.data.MineFloorDataDto;
import com.minofen.insurance.minev3.data.MineFloorInfo;
import com.minofen.insurance.minev3.data.MineWelfareMsgInfo;
import com.minofen.insurance.minev3.family.floor.MineFamilyFloor;
import com.minofen.insurance.minev3.floor.components.MineComponent;
import com.minofen.policy.newfamily.data.MyFamilyResponse;
import com.minofen.policy.newfamily.data.SingleFamilyMemberInfo;
import com.minofen.policy.newfamily.view.FamilyInviteDialogs;
import com.minofen.policy.newfamily.view.FamilyMemberHelper;
import com.minofen.user.pay.DrawableUtils;
import com.minofen.user.manager.UserManager;

public class MineFamilyGuaranteeFloor extends MineComponent<MineFloorDataDto> {

  private View titleLayout;

  private TextView guaranteeTipsView;
  private TextView defaultTipsView;
  private TextView familyCountView;
  private TextView inviteView;

  private View recommendView;
  private RecyclerView recommendRecycler;
  private TextView recommendReasonView;

  /**
   * Created in createRecommendView; until then bindRecommend skips the list update and the
   * recommend block's visibility.
   */
  private MineFamilyGuaranteeRecommendAdapter recommendAdapter;

  private LinearLayout memberLayout;
  /**
   * Four fixed slots filled in list order; contacts past the fourth are never shown.
   */
  private FamilyMemberHolder familyMemberHolder1;
  private FamilyMemberHolder familyMemberHolder2;
  private FamilyMemberHolder familyMemberHolder3;
  private FamilyMemberHolder familyMemberHolder4;

  private TextView welfareTitleView;
  private TextView unitView;
  private View welfareLayout;
  private ViewFlipper welfareFlipper;
  /**
   * Created lazily on the first non-empty welfare response and reused afterwards, with only its
   * messages swapped.
   */
  private MineFamilyWelfareMsgAdapter welfareAdapter;

  /**
   * Latest family response from fetchData, shared by onInviteClick and showMemberDialog; it stays
   * null until the first loadMyFamily callback, so earlier dialogs find no member.
   */
  private MyFamilyResponse familyResponse;

  public MineFamilyGuaranteeFloor(Context context, View rootView) {
    super(context, rootView);
  }

  /**
   * Binds only the tip and recommendation parts; member slots are bound separately from the family
   * response.
   */
  public void bindData(MineFloorDataDto data) {
    bindGuaranteeTips(data);
    bindRecommend(data);
  }

  /**
   * When data is null the count view is left untouched; when familyNumber is missing or empty the
   * count shows "0".
   */
  private void bindGuaranteeTips(final MineFloorDataDto data) {
    if (data != null) {
      if (data.familyProtection != null
          && !TextUtils.isEmpty(data.familyProtection.familyNumber)) {
        setTextOrSpace(familyCountView, data.familyProtection.familyNumber);
      } else {
        setTextOrSpace(familyCountView, "0");
      }
    }

    // A non-empty warning content replaces the default tip, and the listener is re-set on every
    // bind so clicks always use the latest data; type "1" opens the invite-answer dialog for
    // contactsId, and any other type routes to the warning url.
    if (data != null
        && data.lackWarningTail != null
        && !TextUtils.isEmpty(data.lackWarningTail.content)) {

      defaultTipsView.setVisibility(View.GONE);
      guaranteeTipsView.setVisibility(View.VISIBLE);
      guaranteeTipsView.setText(data.lackWarningTail.content);

      if ("1".equals(data.lackWarningTail.type)) {
        guaranteeTipsView.setOnClickListener(v -> {
          onInviteTipsClick(data, v);
        });
      } else {
        guaranteeTipsView.setOnClickListener(v -> {
          onFamiTipsClick(data, v);
        });
      }
    } else {
      // The hidden tips view keeps whatever click listener it had before.
      defaultTipsView.setVisibility(View.VISIBLE);
      guaranteeTipsView.setVisibility(View.GONE);
    }
  }

  private void onInviteTipsClick(MineFloorDataDto data, View v) {
    AppLogger.getInstance().logTrace("tag:My_InviteMessage");

    // showMemberDialog returns at once when contactsId is null, so a tip without a contact id does
    // nothing beyond the trace.
    showMemberDialog(data.lackWarningTail.contactsId);
  }

  private void onFamiTipsClick(MineFloorDataDto data, View v) {
    AppLogger.getInstance().logTrace("tag:My_FamiTips");

    AppRouter appRouter = new AppRouter();
    appRouter.navigate(context, data.lackWarningTail.url);
  }

  /**
   * An empty or missing service list hides the whole recommend block but leaves the adapter's
   * previous items in place.
   */
  private void bindRecommend(final MineFloorDataDto data) {
    if (recommendAdapter != null) {
      if (data != null && data.services != null && data.services.size() > 0) {
        recommendAdapter.setItems(data.services);
        recommendView.setVisibility(View.VISIBLE);
      } else {
        recommendView.setVisibility(View.GONE);
      }
    }

    // Replaces the listener set in createRecommendView: a reason url wins; otherwise the reason
    // view routes to the fixed family page.
    if (data != null && data.recommendReason != null && !TextUtils.isEmpty(
        data.recommendReason.url)) {
      recommendReasonView.setOnClickListener(v -> {
        onRecommendReasonClick(data, v);
      });
    } else {
      recommendReasonView.setOnClickListener(v -> {
        onRecommendDefaultClick(v);
      });
    }
  }

  private void onRecommendReasonClick(MineFloorDataDto data, View v) {
    AppLogger.getInstance().logTrace("tag:My_SuggestionReason");

    AppRouter appRouter = new AppRouter();
    appRouter.navigate(context, data.recommendReason.url);
  }

  private void onRecommendDefaultClick(View v) {
    AppLogger.getInstance().logTrace("tag:My_SuggestionReason");

    AppRouter appRouter = new AppRouter();
    appRouter.navigate(context, "zaapp://zai.my.family");
  }

  /**
   * All four slots are hidden first, then the first min(size, 4) are shown and bound. For example,
   * 3 contacts fail size > 3 and pass size > 2, so slots 1 to 3 appear and slot 4 stays invisible.
   * The early returns skip memberLayout.invalidate, so only the one-contact and empty cases reach
   * it.
   */
  private void bindFamilyMembers(MyFamilyResponse response) {
    familyMemberHolder1.setVisibility(View.INVISIBLE);
    familyMemberHolder2.setVisibility(View.INVISIBLE);
    familyMemberHolder3.setVisibility(View.INVISIBLE);
    familyMemberHolder4.setVisibility(View.INVISIBLE);

    if (response != null
        && response.obj != null
        && response.obj.userContactsList != null
        && response.obj.userContactsList.size() > 0) {
      if (response.obj.userContactsList.size() > 3) {
        familyMemberHolder1.setVisibility(View.VISIBLE);
        familyMemberHolder2.setVisibility(View.VISIBLE);
        familyMemberHolder3.setVisibility(View.VISIBLE);
        familyMemberHolder4.setVisibility(View.VISIBLE);
        familyMemberHolder1.bind(response.obj.userContactsList.get(0));
        familyMemberHolder2.bind(response.obj.userContactsList.get(1));
        familyMemberHolder3.bind(response.obj.userContactsList.get(2));
        familyMemberHolder4.bind(response.obj.userContactsList.get(3));
        return;
      } else if (response.obj.userContactsList.size() > 2) {
        familyMemberHolder1.setVisibility(View.VISIBLE);
        familyMemberHolder2.setVisibility(View.VISIBLE);
        familyMemberHolder3.setVisibility(View.VISIBLE);
        familyMemberHolder1.bind(response.obj.userContactsList.get(0));
        familyMemberHolder2.bind(response.obj.userContactsList.get(1));
        familyMemberHolder3.bind(response.obj.userContactsList.get(2));
        return;
      } else if (response.obj.userContactsList.size() > 1) {
        familyMemberHolder1.setVisibility(View.VISIBLE);
        familyMemberHolder2.setVisibility(View.VISIBLE);
        familyMemberHolder1.bind(response.obj.userContactsList.get(0));
        familyMemberHolder2.bind(response.obj.userContactsList.get(1));
        return;
      } else {
        familyMemberHolder1.setVisibility(View.VISIBLE);
        familyMemberHolder1.bind(response.obj.userContactsList.get(0));
      }
    } else {
      // With no contacts, slot 1 shows a placeholder icon chosen by gender: "M" gets one drawable
      // and any other value, including null, gets the other; its text, bind tag and click listener
      // are left as the last bind set them.
      familyMemberHolder1.setVisibility(View.VISIBLE);

      if ("M".equals(UserManager.getInstance().getUserData().getGender())) {
        Drawable drawable = DrawableUtils.loadDrawable(context, R.drawable.myfamily_husband);
        familyMemberHolder1.iconView.setImageDrawable(drawable);
      } else {
        Drawable drawable = DrawableUtils.loadDrawable(context, R.drawable.myfamily_wife);
        familyMemberHolder1.iconView.setImageDrawable(drawable);
      }
    }

    memberLayout.invalidate();
  }

  /**
   * Empty or null text becomes a single space, so the view never holds empty text; as a side
   * effect the unit label is always made visible.
   */
  private void setTextOrSpace(TextView view, String text) {
    unitView.setVisibility(View.VISIBLE);
    if (TextUtils.isEmpty(text)) {
      view.setText(" ");
    } else {
      view.setText(text);
    }
  }

  /**
   * For any root that is not a LinearLayout nothing is inflated and every view field stays null;
   * the guarantee card is added above the recommend strip.
   */
  @Override public void bindViews(View view) {
    if (view instanceof LinearLayout) {
      LinearLayout layout = (LinearLayout) view;
      layout.addView(createGuaranteeView(layout));
      layout.addView(createRecommendView(layout));
    }
  }

  private View createGuaranteeView(ViewGroup viewGroup) {
    // Inflated with attachToRoot false so that bindViews adds it to the layout itself.
    View guaranteeView =
        LayoutInflater.from(context)
            .inflate(R.layout.mine_page_family_gurantee_layout, viewGroup, false);

    titleLayout = guaranteeView.findViewById(R.id.title_layout);
    guaranteeTipsView = (TextView) guaranteeView.findViewById(R.id.guarantee_tips);
    defaultTipsView = (TextView) guaranteeView.findViewById(R.id.default_guarantee_tips);

    welfareLayout = guaranteeView.findViewById(R.id.mine_family_welfare);
    welfareFlipper = (ViewFlipper) guaranteeView.findViewById(R.id.viewflipper);
    welfareTitleView = (TextView) guaranteeView.findViewById(R.id.title_welfare);

    titleLayout.setOnClickListener(v -> {
      onTitleClick(v);
    });

    familyCountView = (TextView) guaranteeView.findViewById(R.id.insurance_family_count);
    memberLayout = (LinearLayout) guaranteeView.findViewById(R.id.family_member_layout);
    unitView = (TextView) guaranteeView.findViewById(R.id.jiaren_unit);
    inviteView = (TextView) guaranteeView.findViewById(R.id.invite_family);
    // Each holder looks up its icon, text and tag views inside its own slot view, so the four
    // slots can share one item layout.
    familyMemberHolder1 = new FamilyMemberHolder(guaranteeView.findViewById(R.id.family1));
    familyMemberHolder2 = new FamilyMemberHolder(guaranteeView.findViewById(R.id.family2));
    familyMemberHolder3 = new FamilyMemberHolder(guaranteeView.findViewById(R.id.family3));
    familyMemberHolder4 = new FamilyMemberHolder(guaranteeView.findViewById(R.id.family4));

    inviteView.setOnClickListener(v -> {
      onInviteClick(v);
    });

    // A click anywhere on the content area opens the family page with a "tab" extra of "1".
    guaranteeView.findViewById(R.id.guarantee_content_layout).setOnClickListener(v -> {
      onMemberDetailsClick(v);
    });

    return guaranteeView;
  }

  private void onTitleClick(View v) {

    AppRouter appRouter = new AppRouter();
    appRouter.navigate(context, "zaapp://zai.my.family");

    AppLogger.getInstance().logTrace("tag:My_FamilyDetails");
  }

  /**
   * Only when exactly one contact exists and its relationship is "1" does this open the
   * invite-member route with the extra argument 1; that path returns before the trace is logged.
   * Every other case, including a null response, opens the family main route and logs the trace.
   */
  private void onInviteClick(View v) {
    if (familyResponse != null
        && familyResponse.obj != null
        && familyResponse.obj.userContactsList != null
        && familyResponse.obj.userContactsList.size() == 1) {
      if ("1".equals(familyResponse.obj.userContactsList.get(0).relationship)) {
        AppRouter appRouter = new AppRouter();
        appRouter.navigate(context, "zaapp://myfamily.invite.member", 1);
        return;
      }
    }

    AppRouter appRouter = new AppRouter();
    appRouter.navigate(context, "zaapp://new.my.family.main");

    AppLogger.getInstance().logTrace("tag:My_InviteFamily");
  }

  private void onMemberDetailsClick(View v) {

    Bundle bundle = new Bundle();
    bundle.putString("tab", "1");

    AppLogger.getInstance().logTrace("tag:My_FamilyMemberDetails");
    AppRouter appRouter = new AppRouter();
    appRouter.navigate(context, "zaapp://zai.my.family", bundle);
  }

  private View createRecommendView(ViewGroup viewGroup) {
    recommendView =
        LayoutInflater.from(context)
            .inflate(R.layout.mine_page_guarantee_recommendation, viewGroup, false);

    recommendRecycler = (RecyclerView) recommendView.findViewById(R.id.tuijian_recycle);
    // Nested scrolling is turned off for the horizontal list so it does not take part in the
    // parent's nested scrolling.
    recommendRecycler.setNestedScrollingEnabled(false);
    recommendRecycler.addItemDecoration(
        new RecyclerView.ItemDecoration() {
          // The first item gets a 10dp left inset, the others 2dp, and the last item a 10dp right
          // inset. With 3 items, positions 0, 1 and 2 get left insets of 10, 2 and 2, and position
          // 2 also gets a right inset of 10; a single item gets 10dp on both sides.
          @Override public void getItemOffsets(Rect outRect, View view,
              RecyclerView parent, RecyclerView.State state) {
            int total = parent.getAdapter().getItemCount();
            int pos = parent.getChildAdapterPosition(view);
            if (pos == 0) {
              outRect.left = DeviceUtils.dpToPxDensity(AppEnv.context, 10);
            } else {
              outRect.left = DeviceUtils.dpToPxDensity(AppEnv.context, 2);
            }
            if (pos == total - 1) {
              outRect.right = DeviceUtils.dpToPxDensity(AppEnv.context, 10);
            }
          }
        });

    recommendReasonView = (TextView) recommendView.findViewById(R.id.tuijian_for_what);
    recommendRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

    // Starts with no items; bindRecommend fills it through setItems.
    recommendAdapter = new MineFamilyGuaranteeRecommendAdapter(context, null);
    recommendRecycler.setAdapter(recommendAdapter);
    // Default target until bindRecommend replaces it on each bind.
    recommendReasonView.setOnClickListener(v -> onFamilyMoreClick(v));

    return recommendView;
  }

  private void onFamilyMoreClick(View v) {
    AppRouter appRouter = new AppRouter();
    appRouter.navigate(context, "zaapp://zai.my.family");
  }

  /**
   * Re-binds from cached data only; new network data comes from fetchData.
   */
  @Override public void refresh() {
    loadFamilyInfo();
  }

  /**
   * Clears the tip text and recommendation items and hides the member slots; the count, tip
   * visibility and welfare strip are left as they were. The holders are used without a null check,
   * so bindViews must have built them.
   */
  @Override public void reset() {
    if (guaranteeTipsView != null) {
      guaranteeTipsView.setText("");
    }
    if (recommendAdapter != null) {
      recommendAdapter.setItems(null);
    }

    familyMemberHolder1.setVisibility(View.INVISIBLE);
    familyMemberHolder2.setVisibility(View.INVISIBLE);
    familyMemberHolder3.setVisibility(View.INVISIBLE);
    familyMemberHolder4.setVisibility(View.INVISIBLE);
  }

  /**
   * The three callbacks can arrive in any order, and each touches only its own views; onNoData is
   * empty, so a failed request keeps whatever was shown before.
   */
  @Override public void fetchData() {
    provider.loadMyFamily(
        0,
        new DataCallback() {
          @Override public void onDataBack(int requestId, Object object) {
            // Stored before binding so that the invite button and the dialog lookup see the same
            // contacts as the slots; the cache receives it even when it is null.
            familyResponse = (MyFamilyResponse) object;
            MineCache.getInstance().saveFamilyContacts(familyResponse);

            bindFamilyMembers(familyResponse);
          }

          @Override public void onNoData(int reqeustId, ResponseBase responseBase) {}
        });

    provider.loadMineFloor(
        0,
        "",
        "false",
        "0",
        1,
        new DataCallback() {
          @Override public void onDataBack(int requestId, Object object) {
            MineFloorInfo floorInfo = (MineFloorInfo) object;

            // A missing or empty floor list returns early and changes nothing on screen.
            if (floorInfo == null || floorInfo.data == null || floorInfo.data.size() <= 0) {
              return;
            }

            // The first entry with the matching channel code is bound and cached, and the loop
            // stops there; later duplicates are ignored.
            for (MineFloorDataDto itemDTO : floorInfo.data) {
              if (itemDTO != null) {
                if ("app_my_qrqm_family".equals(itemDTO.channelCode)) {
                  bindData(itemDTO);
                  cacheFloorData(itemDTO);
                  break;
                }
              }
            }
          }

          @Override public void onNoData(int reqeustId, ResponseBase responseBase) {}
        });

    provider.loadWelfareMessages(
        0,
        new DataCallback() {
          @Override public void onDataBack(int requestId, Object object) {
            bindWelfare((MineWelfareMsgInfo) object);
          }

          @Override public void onNoData(int reqeustId, ResponseBase responseBase) {}
        });
  }

  /**
   * Stored in MineCache so that loadFamilyInfo can re-bind without a request.
   */
  public void cacheFloorData(MineFloorDataDto data) {
    MineCache.getInstance().saveFamily(data);
  }

  /**
   * Slots are bound from cached contacts, but the dialog lookup in showMemberDialog searches the
   * familyResponse field, not the cache, so before the first fetch no dialog appears.
   */
  public void loadFamilyInfo() {
    bindFamilyMembers(MineCache.getInstance().getFamilyContacts());
    MineFloorDataDto family = MineCache.getInstance().getFamily();
    showMemberDialog(family == null || family.lackWarningTail == null ? null : family.lackWarningTail.contactsId);
  }

  /**
   * contactId is compared with the string form of each member's contactsId; a dialog is shown for
   * every match, and any answer triggers a full fetchData so all three parts reload.
   */
  private void showMemberDialog(String contactId) {
    if (contactId == null) return;

    if (familyResponse != null
        && familyResponse.obj != null
        && familyResponse.obj.userContactsList != null) {
      for (SingleFamilyMemberInfo info : familyResponse.obj.userContactsList) {
        if (info != null && (contactId.equals("" + info.contactsId))) {
          FamilyInviteDialogs.showInviteAnswerDialog(context, info,
              new FamilyInviteDialogs.InviteAnswerListener() {
                @Override public void onInviteAnswerResult(boolean result) {
                  fetchData();
                }
              });
        }
      }
    }
  }

  private void bindWelfare(MineWelfareMsgInfo info) {
    // With no messages, the flipper is emptied and stopped and the whole welfare block is hidden.
    if (info == null || info.data == null || info.data.msgs == null || info.data.msgs.size() == 0) {
      welfareFlipper.removeAllViews();
      welfareFlipper.stopFlipping();
      welfareLayout.setVisibility(View.GONE);
      return;
    }

    // An empty title keeps the previously shown title.
    if (!TextUtils.isEmpty(info.data.title)) {
      welfareTitleView.setText(info.data.title);
    }

    welfareLayout.setOnClickListener(v -> onWelfareClick(info, v));
    welfareLayout.setVisibility(View.VISIBLE);

    if (welfareAdapter == null) {
      welfareAdapter = new MineFamilyWelfareMsgAdapter(context, info.data.msgs);
    }
    welfareAdapter.setMessages(info.data.msgs);

    // The flipper is rebuilt only when its child count differs from the message count; otherwise
    // the existing views are refilled in place and keep their flipping state. For example, going
    // from 2 messages to 3 rebuilds three views and starts flipping, while a single message is
    // added but never flipped.
    if (welfareFlipper.getChildCount() != info.data.msgs.size()) {
      welfareFlipper.removeAllViews();
      welfareFlipper.stopFlipping();

      for (int i = 0; i < info.data.msgs.size(); i++) {
        MineFamilyWelfareMsgAdapter.FamilyMsgItemView itemView = welfareAdapter.createItemView();
        welfareAdapter.fillItemView(itemView, i);
        welfareFlipper.addView(itemView);
      }

      welfareFlipper.setInAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_marquee_in));
      welfareFlipper.setOutAnimation(
          AnimationUtils.loadAnimation(context, R.anim.anim_marquee_out));
      if (welfareFlipper.getChildCount() > 1) {
        welfareFlipper.startFlipping();
      }
    } else {
      // The instanceof check skips any child that is not an item view, so only adapter-made views
      // are refilled.
      for (int i = 0; i < welfareFlipper.getChildCount(); i++) {
        if (welfareFlipper.getChildAt(i)
            instanceof MineFamilyWelfareMsgAdapter.FamilyMsgItemView) {
          welfareAdapter.fillItemView(
              (MineFamilyWelfareMsgAdapter.FamilyMsgItemView) welfareFlipper.getChildAt(i), i);
        }
      }
    }
  }

  /**
   * Routes to the url of the welfare info captured when the listener was set, not to any later
   * response.
   */
  private void onWelfareClick(MineWelfareMsgInfo info, View v) {
    if (info.data.msgs.size() > 0) {
      AppRouter appRouter = new AppRouter();
      appRouter.navigate(context, info.data.url);
      AppLogger.getInstance().logTrace("tag:My_FamiBenefit");
    }
  }

  /**
   * Inner class so that bind and the click handler can use the floor's context; wraps one member
   * slot.
   */
  class FamilyMemberHolder {
    View itemView;
    SimpleDraweeView iconView;
    TextView textView;
    ImageView bindTagView;

    FamilyMemberHolder(View view) {
      itemView = view;
      iconView = (SimpleDraweeView) view.findViewById(R.id.tab_icon);
      textView = (TextView) view.findViewById(R.id.tab_text);
      bindTagView = (ImageView) view.findViewById(R.id.img_bind_tag);
    }

    public void setVisibility(int visibility) {
      itemView.setVisibility(visibility);
    }

    /**
     * The relation drawable is set first and then replaced by the head portrait image when a url
     * is present; a null name keeps the slot's previous text.
     */
    public void bind(SingleFamilyMemberInfo info) {
      Drawable drawable = FamilyMemberHelper.getRelationDrawable(context, info);
      String title = info.name;

      updateBindTag(context, info);

      if (drawable != null) {
        iconView.setImageDrawable(drawable);
      }

      if (!TextUtils.isEmpty(info.headPortrait)) {
        ImageLoader.display(iconView, (Object) info.headPortrait);
      }

      if (title != null) {
        textView.setText(title);
      }

      itemView.setOnClickListener(v -> {
        onItemClick(info, v);
      });
    }

    private void onItemClick(SingleFamilyMemberInfo info, View v) {
      // The clicked member's id is written, as a string, into a static field on MineFamilyFloor
      // before navigating to the family page with tab "1".
      MineFamilyFloor.selectedContactId = "" + info.contactsId;

      Bundle bundle = new Bundle();
      bundle.putString("tab", "1");

      AppRouter appRouter = new AppRouter();
      appRouter.navigate(context, "zaapp://zai.my.family", bundle);
    }

    /**
     * The tag is shown only for a member who is not the user and whose mgmStatus is "4"; a null
     * info leaves its visibility unchanged.
     */
    void updateBindTag(Context context, SingleFamilyMemberInfo info) {
      if (info == null) {
        return;
      }

      if (FamilyMemberHelper.isSelf(info)) { // 绑定的是自己
        bindTagView.setVisibility(View.INVISIBLE);
      } else if ("4".equals(info.mgmStatus)) {
        bindTagView.setVisibility(View.VISIBLE);
      } else {
        bindTagView.setVisibility(View.INVISIBLE);
      }
    }
  }
}
