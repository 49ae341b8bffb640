/*
 * Shows one custom tab per family member and, under the tabs, a content view for the selected
 * member. bind rebuilds the tabs only when the user contact object id changes. contentViews caches
 * one MineFamilyContentView per contactsId, so rebuilding the tabs and switching between them
 * reuse existing views. Selecting a tab moves the underline and swaps the view in contentLayout.
 * Once tabs are added, adjustTabStrip posts a pass that resizes the tab views through TabLayout's
 * private strip field.
 */
package com.minofen.insurance.minev3.family;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.za.tracker.EventTracker;
import com.minofen.base.manager.Router;
import com.minofen.base.utils.DensityUtils;
import com.minofen.base.utils.FrescoUtils;
import com.minofen.insurance.R;
import com.minofen.insurance.minev3.data.MineFloorDataDto;
import com.minofen.insurance.minev3.floor.FloorViewHolder;
import com.minofen.insurance.minev3.floor.delegate.family.MineFamilyContentView;
import com.minofen.insurance.minev3.floor.delegate.family.MineFamilyTab;
import com.minofen.policy.newfamily.data.SingleFamilyMemberInfo;
import com.minofen.policy.newfamily.helper.FamilyMemberHelper;
import com.minofen.user.manager.UserManager;
import com.minofen.user.pay.DrawableUtils;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;

public class FamilyMemberTabFloor extends FloorViewHolder<MineFloorDataDto> {
  LinearLayout contentLayout;
  /**
   * A raw map from the boxed long contactsId to MineFamilyContentView. It is never cleared, so a
   * member's view survives later rebuilds of the tabs.
   */
  HashMap contentViews = new HashMap<>();
  MineFloorDataDto floorData;
  ImageView inviteImage;
  /**
   * The object id from the last bind, used to skip rebuilding the tabs when the same data is bound
   * again.
   */
  String lastContactObjectId;
  View titleLayout;
  TabLayout tabLayout;

  public FamilyMemberTabFloor(Context context, int layoutResId, ViewGroup parent) {
    super(context, layoutResId, parent);
  }

  private void setupTabs() {
    // 0 is TabLayout.MODE_SCROLLABLE, so many members scroll horizontally instead of being
    // squeezed into the bar.
    this.tabLayout.setTabMode(0);
    this.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
      @Override
      public void onTabReselected(TabLayout.Tab arg0) {
      }

      @Override
      public void onTabSelected(TabLayout.Tab tab) {
        try {
          if (FamilyMemberTabFloor.this.contentViews == null) {
            FamilyMemberTabFloor.this.contentViews = new HashMap();
          }
          // Shows item_line under the selected tab and hides it on the others; INVISIBLE keeps
          // each tab's height steady. If a tab has no custom view, the handler returns before the
          // content is swapped.
          for (int i = 0; i < FamilyMemberTabFloor.this.tabLayout.getTabCount(); ++i) {

            View tabView = FamilyMemberTabFloor.this.tabLayout.getTabAt(i).getCustomView();
            if (tabView == null) {
              return;
            }
            View vv = tabView.findViewById(R.id.item_line);

            if (i == tab.getPosition()) {
              vv.setVisibility(View.VISIBLE);
            } else {
              vv.setVisibility(View.INVISIBLE);
            }
          }


          int postion = tab.getPosition();
          if (FamilyMemberTabFloor.this.contentLayout != null) {
            // Member content is shown only when the selected position exists in userContactsList;
            // the empty-list case is handled below.
            if (FamilyMemberTabFloor.this.floorData != null && FamilyMemberTabFloor.this.floorData.userContactsList != null
                && FamilyMemberTabFloor.this.floorData.userContactsList.size() > postion) {

              long memberId = FamilyMemberTabFloor.this.floorData.userContactsList.get(postion).contactsId;

              // A cached view is re-indexed and re-attached without being rebound. Only position 0
              // also gets the full floorData through setData.
              if (FamilyMemberTabFloor.this.contentViews != null && FamilyMemberTabFloor.this.contentViews.containsKey(memberId)
                  && FamilyMemberTabFloor.this.contentViews.get(memberId) instanceof MineFamilyContentView) {
                View v = (View) FamilyMemberTabFloor.this.contentViews.get(memberId);
                MineFamilyContentView cv = (MineFamilyContentView) v;
                if (cv != null) {
                  FamilyMemberTabFloor.this.contentLayout.removeAllViews();
                  cv.viewModel.setIndex(postion + "");
                  FamilyMemberTabFloor.this.contentLayout.addView(cv);
                  if (postion == 0) {
                    cv.setData(FamilyMemberTabFloor.this.floorData);
                  }
                }
              } else {
                // With no cached view, a new one is bound to this member and cached under
                // memberId, so selecting the tab again reuses it.
                FamilyMemberTabFloor.this.contentLayout.removeAllViews();
                MineFamilyContentView mineContentview = new MineFamilyContentView(FamilyMemberTabFloor.this.context)
                    .bind(FamilyMemberTabFloor.this.floorData.userContactsList.get(postion), postion, true);
                FamilyMemberTabFloor.this.contentLayout.addView(mineContentview);
                //如果下面是自己 则需要刷自己的，
                if (postion == 0) {
                  mineContentview.setData(FamilyMemberTabFloor.this.floorData);
                }
                FamilyMemberTabFloor.this.contentViews.put(memberId, mineContentview);
              }
            }

            if (FamilyMemberTabFloor.this.floorData != null) {
              // With no members, the single placeholder tab shows a content view bound to a null
              // member. That view is not cached, so each selection creates a new one.
              if (FamilyMemberTabFloor.this.floorData.userContactsList == null ||
                  FamilyMemberTabFloor.this.floorData.userContactsList.size() == 0) {
                FamilyMemberTabFloor.this.contentLayout.removeAllViews();
                MineFamilyContentView mineContentview = new MineFamilyContentView(FamilyMemberTabFloor.this.context)
                    .bind(null, 0, true);
                FamilyMemberTabFloor.this.contentLayout.addView(mineContentview);
              }
            }
          }
        } catch (Exception ex) {
          ex.printStackTrace();
        }
      }

      @Override
      public void onTabUnselected(TabLayout.Tab arg0) {
      }
    });
  }

  /**
   * Rebuilds every tab from scratch. Adding the first tab to an empty TabLayout selects it, which
   * fires onTabSelected and fills contentLayout. Because of that, contentViews must already hold
   * the member's view before addTab runs, and it does, since the view is built earlier in each
   * loop step.
   */
  private void bindMembers(List<SingleFamilyMemberInfo> members) {
    if (members != null && members.size() > 0) {
      if (this.tabLayout != null && this.tabLayout.getTabCount() > 0) {
        this.tabLayout.removeAllTabs();
      }


      for (int i = 0; i < members.size(); i++) {
        SingleFamilyMemberInfo member = members.get(i);
        // A member with contactsId 0 is never looked up in the cache; it always gets a new view,
        // which replaces whatever is stored under key 0.
        if (member.contactsId != 0 && contentViews.containsKey(member.contactsId)
            && contentViews.get(member.contactsId) != null && contentViews.get(member.contactsId) instanceof MineFamilyContentView) {
          MineFamilyContentView contentView = (MineFamilyContentView) contentViews.get(member.contactsId);
          contentView.viewModel.setIndex(i + "'");
        } else {
          MineFamilyContentView contentView = new MineFamilyContentView(context).bind(member, i, floorData, true);
          contentViews.put(member.contactsId, contentView);
        }

        MineFamilyTab familyTab = new MineFamilyTab(context)
            .bind(member, FamilyMemberHelper.getMemberAvatar(context, member), FamilyMemberHelper
                .getRelationshipName(member));
        tabLayout.addTab(tabLayout.newTab().setCustomView(familyTab));
        // The avatar from headPortrait is loaded into the tab's icon after the tab has been added.
        FrescoUtils.setImage(familyTab.icon, member.headPortrait);
      }
    }
    //如果为空
    else {
      if (this.tabLayout != null && this.tabLayout.getTabCount() > 0) {
        this.tabLayout.removeAllTabs();
      }
      Drawable headImgIcon = null;
      // Any gender other than "M", including null, gets the wife icon on the single "本人" tab.
      if ("M".equals(UserManager.getInstance().getUserData().getGender())) {
        headImgIcon = DrawableUtils.loadDrawable(context, R.drawable.myfamily_husband);
      } else {
        headImgIcon = DrawableUtils.loadDrawable(context, R.drawable.myfamily_wife);
      }
      MineFamilyContentView contentView = new MineFamilyContentView(context);
      contentView.bind(null, 0, floorData, true);

      MineFamilyTab familyTab = new MineFamilyTab(context).bind(null, headImgIcon, "本人");
      tabLayout.addTab(tabLayout.newTab().setCustomView(familyTab));
    }

    adjustTabStrip(this.tabLayout, 0, 0);
  }

  /**
   * Posted so that it runs after the tabs just added have their views. Each tab view loses its
   * padding and becomes 45dp wide, with a 15dp left margin on the first tab, 6dp on the others,
   * and 6dp on the right of every tab. Example: three tabs start 15dp in, with 12dp between
   * neighbours. If the field is missing, the error is printed and the tabs keep their default
   * layout.
   */
  public void adjustTabStrip(final TabLayout tabLayout, final int tabMargin, final int tabPadding) {
    tabLayout.post(new Runnable() {
      @Override
      public void run() {
        try {
          //拿到tabLayout的mTabStrip属性
          Field mTabStripField = tabLayout.getClass().getDeclaredField("mTabStrip");

          mTabStripField.setAccessible(true);

          LinearLayout mTabStrip = (LinearLayout) mTabStripField.get(tabLayout);

          int dp15 = DensityUtils.dp2px(FamilyMemberTabFloor.this.context, 15.0F);
          int dp6 = DensityUtils.dp2px(FamilyMemberTabFloor.this.context, 6.0F);

          for (int i = 0; i < mTabStrip.getChildCount(); i++) {
            View tabView = mTabStrip.getChildAt(i);

            tabView.setPadding(0, 0, 0, 0);


            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tabView.getLayoutParams();
            layoutParams.width = DensityUtils.dp2px(FamilyMemberTabFloor.this.context, 45.0F);
            if (i == 0) {
              layoutParams.leftMargin = dp15;
            } else {
              layoutParams.leftMargin = dp6;
            }
            layoutParams.rightMargin = dp6;


            tabView.setLayoutParams(layoutParams);
            tabView.invalidate();
          }
        } catch (NoSuchFieldException e) {
          e.printStackTrace();
        } catch (IllegalAccessException e2) {
          e2.printStackTrace();
        }
      }
    });
  }

  @Override
  protected void initView(View rootView) {
    this.titleLayout = rootView.findViewById(R.id.title_layout);
    this.tabLayout = (TabLayout) rootView.findViewById(R.id.tab);
    this.inviteImage = (ImageView) rootView.findViewById(R.id.invite_family);
    this.contentLayout = (LinearLayout) rootView.findViewById(R.id.content);

    setupTabs();

    // The title and the invite image open the same page and record the same tracking event.
    this.titleLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        new Router().navigate(FamilyMemberTabFloor.this.context, "zaapp://new.my.family.main");
        EventTracker.getInstance().track("tag:My_invitefamily");
      }
    });
    this.inviteImage.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        new Router().navigate(FamilyMemberTabFloor.this.context, "zaapp://new.my.family.main");
        EventTracker.getInstance().track("tag:My_invitefamily");
      }
    });
  }

  @Override
  public void bind(MineFloorDataDto data, int position, String lastKey) {
    // floorData is replaced on every bind, but the tabs are rebuilt only when the id changes.
    // Example: binding id "a" twice builds the tabs once. A null id never equals the stored one,
    // so it rebuilds on every bind.
    if (data != null && data instanceof MineFloorDataDto) {
      String contactId = data.getUserContactObjectID();
      floorData = data;
      if (lastContactObjectId == null || !lastContactObjectId.equals(contactId)) {
        bindMembers(data.userContactsList);
      }
      lastContactObjectId = contactId;
    }
  }
}
