/*
 * Binds home-page CMS items into four card kinds inside a RecyclerView, each with its own layout
 * and holder class. getItemViewType routes every position through getCardType, which reads the
 * item's product-extra key and yields a type from 1 to 4. onCreateViewHolder inflates the matching
 * layout and sizes each card to a third of the screen width less a margin. onBindViewHolder sends
 * non-null items to bindCard, which loads the shared background image and then calls one bind
 * method per card kind; each method fills texts, chooses between a data view and a placeholder,
 * and wires clicks to CmsNavigator. The showAnim flag is state shared across the adapter so that
 * the icon animation is built once.
 */
package com.minofen.insurance.homepage.data;

import android.content.Context;
import android.graphics.Rect;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.base.manager.Router;
import com.minofen.base.utils.DensityUtils;
import com.minofen.base.utils.FrescoUtils;
import com.minofen.base.utils.StringUtil;
import com.minofen.base.views.recyclerview.BaseRecyclerAdapter;
import com.minofen.base.views.recyclerview.BetterRecyclerView;
import com.minofen.insurance.R;
import com.minofen.insurance.homepage.adapter.FamilyHeadAdapter;
import com.minofen.user.cms.CMSItem;
import com.minofen.user.cms.CmsNavigator;
import com.minofen.user.cms.SpecialInfo;
import com.minofen.user.ui.form.SafeClickListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页-保障管家卡片适配器
 */

public class HomeFamilyAdapter extends BaseRecyclerAdapter<CMSItem, RecyclerView.ViewHolder> {

    /**
     * Adapter-wide, not per holder: bindServiceCard sets it false after its first run, so the icon
     * animation controller is built once for the adapter's lifetime, however often service cards
     * are rebound or created.
     */
    private boolean showAnim = true;

    /**
     * Passes the context and item list to BaseRecyclerAdapter, which supplies the mData, mContext
     * and mInflater used below.
     */
    public HomeFamilyAdapter(Context context, List<CMSItem> items) {
        super(context, items);
    }

    /**
     * Maps an item's product-extra key to a view type in 1..4. Unknown keys, the explicit fourth
     * key and a null item (read as the empty key) all fall to 4, so every position gets a type
     * that onCreateViewHolder can build. Example: "PolicyServer" gives 2, which inflates
     * family_sub2 with a PolicyHolder.
     */
    private int getCardType(int position) {
        int type;
        CMSItem item = mData.get(position);
        switch (item == null ? "" : item.getProductExtra()) {
            case "jiatingbaozhangdengji":
                type = 1;
                break;
            case "MsjAccuntLoanInfo":
                type = 3;
                break;
            case "PolicyServer":
                type = 2;
                break;
            case "zhinengbaogu":
            default:
                type = 4;
                break;
        }
        return type;
    }

    /**
     * Picks the suffix shown beside a policy count from its status label; a null or empty label,
     * or one outside the five listed, yields an empty string, leaving the suffix view blank.
     */
    private String getUnitWord(String unit) {
        String result;
        if (TextUtils.isEmpty(unit)) {
            result = "";
        } else {
            switch (unit) {
                case "有效保单":
                case "保险卡待激活":
                    result = "张";
                    break;
                case "待续保":
                    result = "个";
                    break;
                case "理赔中":
                    result = "件";
                    break;
                case "订单待支付":
                    result = "笔";
                    break;
                default:
                    result = "";
                    break;
            }
        }
        return result;
    }

    /**
     * Card width is (display width - 28dp) / 3 with integer division, so three cards fit across
     * with the margin left over.
     */
    private void adjustItemWidth(RecyclerView.ViewHolder holder) {
        int width = ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        int space = DensityUtils.dp2px(mContext, 28.0F);
        // Example: on a 1080-pixel-wide display where dp2px turns 28dp into 84, each card gets
        // (1080 - 84) / 3 = 332 pixels. The params are changed in place, which works because
        // inflating with the parent gives itemView layout params.
        holder.itemView.getLayoutParams().width = (width - space) / 3;
    }

    /**
     * Returns the same 1..4 value that onCreateViewHolder branches on, so the two must change
     * together when a card kind is added.
     */
    @Override
    public int getItemViewType(int position) {
        return getCardType(position);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        CMSItem item = mData.get(position);
        // A null item skips bindCard, which would dereference it, and only goes through
        // setJumpListener; getCardType reads a null item as type 4.
        if (item == null) {
            setJumpListener(holder.itemView, position);
            return;
        }

        bindCard(holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any view type outside 1..4; getCardType never produces one.
        RecyclerView.ViewHolder holder = null;

        if (viewType == 1) {
            View view = mInflater.inflate(R.layout.family_sub1, parent, false);
            holder = new FamilyHeadHolder(view);
            adjustItemWidth(holder);
        } else if (viewType == 2) {
            View view = mInflater.inflate(R.layout.family_sub2, parent, false);
            holder = new PolicyHolder(view);
            adjustItemWidth(holder);
        } else if (viewType == 3) {
            View view = mInflater.inflate(R.layout.family_sub3, parent, false);
            holder = new MoneyHolder(view);
            adjustItemWidth(holder);
        } else if (viewType == 4) {
            View view = mInflater.inflate(R.layout.family_sub4, parent, false);
            holder = new ServiceHolder(view);
            adjustItemWidth(holder);
        }

        return holder;
    }

    /* 绑定各类型卡片 */
    private void bindCard(RecyclerView.ViewHolder holder, int position) {
        final CMSItem item = mData.get(position);
        if (!TextUtils.isEmpty(item.getIconImgUrl())) {
            // Runs for every card kind before the kind-specific binding, looking up a view with id
            // bg in that card's layout; an empty icon URL leaves whatever image a recycled view
            // already showed.
            FrescoUtils.setImage((SimpleDraweeView) holder.itemView.findViewById(R.id.bg), item.getIconImgUrl());

        }
        // Dispatches on the holder class rather than the view type, so the holder created in
        // onCreateViewHolder decides which bind method runs.
        if (holder instanceof FamilyHeadHolder) {
            FamilyHeadHolder tempHolder = (FamilyHeadHolder) holder;
            bindFamilyCard(tempHolder, item);
        } else if (holder instanceof PolicyHolder) {
            PolicyHolder tempHolder = (PolicyHolder) holder;
            bindPolicyCard(tempHolder, item);
        } else if (holder instanceof MoneyHolder) {
            MoneyHolder tempHolder = (MoneyHolder) holder;
            bindMoneyCard(tempHolder, item);
        } else if (holder instanceof ServiceHolder) {
            ServiceHolder tempHolder = (ServiceHolder) holder;
            bindServiceCard(tempHolder, item);
        }
    }

    /*
        跳转页面
     */
    private void setJumpListener(View view, int position) {
        // Each of types 1, 2 and 3 gets a fixed destination; any other type gets no listener here.
        int cardType = getCardType(position);
        if (cardType == 1) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 保障管家入口
                    new Router().navigate(mContext, "http://m.insurer.example/open/family/entry.vm");
                }
            });
        } else if (cardType == 2) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 客户端我的保单入口
                    new Router().navigate(mContext, "zaapp://zai.insurance.service?");

                }
            });
        } else if (cardType == 3) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 马上借钱入口
                    new Router().navigate(mContext, "zaapp://zai.finance.rn.msj");
                }
            });
        }
    }

    /**
     * titleView first takes the ads-pic name, but when special info exists the status label
     * overwrites it. The count and its suffix word then fill the container; missing special info
     * or an empty count hides the container and shows the placeholder image instead.
     */
    private void bindPolicyCard(PolicyHolder holder, final CMSItem item) {
        View.OnClickListener in;

        if (!TextUtils.isEmpty(item.getAdsPicName())) {
            holder.titleView.setText(item.getAdsPicName());
        }
        if (!TextUtils.isEmpty(item.getName())) {
            holder.descView.setText(item.getName());
        }

        if (item == null || item.getSpecialInfo() == null) {
            holder.container.setVisibility(View.GONE);
            holder.placeholderView.setVisibility(View.VISIBLE);
            FrescoUtils.setImage(holder.placeholderView, item.getImgUrl());
            in = new SafeClickListener() {
                @Override
                public void handleClick(View v) {

                    CmsNavigator.getInstance().jump(mContext, item);


                }
            };
        } else {
            // The label serves as both the title and the key for the suffix word; a label outside
            // getUnitWord's table still becomes the title, with a blank suffix.
            String countStr = item.getSpecialInfo().policyServerCount;
            String unit = item.getSpecialInfo().policyServerDesc;

            holder.countTypeView.setText(getUnitWord(unit));
            holder.titleView.setText(unit);

            // An empty count falls back to the placeholder even when a label exists; each branch
            // toggles both views, so exactly one of them is visible.
            if (StringUtil.isEmpty((CharSequence) countStr)) {
                holder.placeholderView.setVisibility(View.VISIBLE);
                holder.container.setVisibility(View.GONE);
                FrescoUtils.setImage(holder.placeholderView, item.getImgUrl());
            } else {
                holder.placeholderView.setVisibility(View.GONE);
                holder.container.setVisibility(View.VISIBLE);
                holder.countView.setText(countStr);
            }

            in = new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    CmsNavigator.getInstance().jump(mContext, item);


                }
            };
        }
        ((View) holder.descView.getParent()).setOnClickListener(in);

    }

    /**
     * Fills the service card: the icon animation on first use only, then two tip labels parsed
     * from the item's extra JSON, the background image, title, description and a click on the
     * whole card.
     */
    private void bindServiceCard(ServiceHolder holder, final CMSItem item) {
        if (showAnim) {
            FrescoUtils.buildController(holder.iconView, R.drawable.baugu_anim);
            showAnim = false;
        }

        try {
            // When extroInfo is empty neither tip view is touched, so a recycled holder keeps the
            // visibility it had for its previous item.
            if (!TextUtils.isEmpty(item.extroInfo)) {
                JSONObject json = new JSONObject(item.extroInfo);

                // getString throws JSONException when the "tips" key is missing; the catch below
                // only logs it, and the rest of the method still sets the image, texts and click
                // listener.
                String tips = json.getString("tips");
                // split drops trailing empty strings, and that picks the branch: "a;b" shows both
                // labels, "a" or "" gives one element and shows only floatView, and ";" gives zero
                // elements and hides both. Segments after the second are ignored.
                String[] strings = tips.split(";");
                if (strings.length == 1) {
                    holder.floatView.setText(strings[0]);

                    holder.floatView.setVisibility(View.VISIBLE);
                    holder.tipsView.setVisibility(View.GONE);
                } else if (strings.length > 1) {
                    holder.floatView.setText(strings[0]);
                    holder.tipsView.setText(strings[1]);

                    holder.floatView.setVisibility(View.VISIBLE);
                    holder.tipsView.setVisibility(View.VISIBLE);
                } else {
                    holder.tipsView.setVisibility(View.GONE);
                    holder.floatView.setVisibility(View.GONE);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        FrescoUtils.setImage(holder.bgView, item.getIconImgUrl());

        if (!TextUtils.isEmpty(item.getName())) {
            holder.titleView.setText(item.getName());
        }
        if (!TextUtils.isEmpty(item.getDesc())) {
            holder.descView.setText(item.getDesc());
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                CmsNavigator.getInstance().jump(mContext, item);


            }
        });
    }

    /**
     * Fills the family card. With no avatars it shows the placeholder image and a subtitle;
     * otherwise it shows the horizontal avatar list and a level label. The ads-pic name goes to
     * the subtitle or to the level view, depending on the case.
     */
    private void bindFamilyCard(FamilyHeadHolder holder, final CMSItem item) {

        View.OnClickListener in = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                CmsNavigator.getInstance().jump(mContext, item);


            }
        };

        // The listener is set only when the item has a go-to URL; otherwise any listener the
        // holder already had stays in place.
        if (!TextUtils.isEmpty(item.getGoToUrl())) {
            holder.itemView.setOnClickListener(in);
        }

        // Null special info, a null avatar list and an empty one all count as having no avatars.
        if (item.getSpecialInfo() == null ||
                item.getSpecialInfo().familyAvatars == null ||
                item.getSpecialInfo().familyAvatars.size() == 0) {
            // 无头像，展示占位图
            holder.avatarList.setVisibility(View.GONE);
            holder.placeholderView.setVisibility(View.VISIBLE);
            holder.levelView.setVisibility(View.GONE);
            holder.subtitleView.setVisibility(View.VISIBLE);

            FrescoUtils.setImage(holder.placeholderView, item.getImgUrl());

            if (!TextUtils.isEmpty(item.getAdsPicName())) {
                holder.subtitleView.setText(item.getAdsPicName());
            }
            if (!TextUtils.isEmpty(item.getName())) {
                holder.titleView.setText(item.getName());
            }


        } else {
            holder.avatarList.setVisibility(View.VISIBLE);
            holder.placeholderView.setVisibility(View.GONE);
            holder.levelView.setVisibility(View.VISIBLE);


            if (!TextUtils.isEmpty(item.getName())) {
                holder.titleView.setText(item.getName());
            }

            holder.subtitleView.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(item.getAdsPicName())) {
                holder.levelView.setText(item.getAdsPicName());
            }


            // The first bind with avatars copies them into a new list owned by a new
            // FamilyHeadAdapter. Later binds reuse that adapter, replacing its items and notifying
            // it, so one adapter stays attached to the list across recycling.
            if (holder.avatarAdapter == null) {
                ArrayList avatars = new ArrayList<>();
                avatars.addAll(item.getSpecialInfo().familyAvatars);
                holder.avatarAdapter = new FamilyHeadAdapter(mContext, avatars);
                holder.avatarList.setAdapter(holder.avatarAdapter);
            } else {
                holder.avatarAdapter.items.clear();
                holder.avatarAdapter.items.addAll(item.getSpecialInfo().familyAvatars);
                holder.avatarAdapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * Without special info, or with an empty amount, it hides the amount and shows wanLayout with
     * the ads-pic name and item name. With an amount, it shows the amount, takes the description
     * from special info and hides wanLayout.
     */
    private void bindMoneyCard(MoneyHolder holder, final CMSItem item) {

        View.OnClickListener in;
        SpecialInfo info = item.getSpecialInfo();
        if (info == null || TextUtils.isEmpty(info.amount)) {
            holder.amountView.setVisibility(View.GONE);
            holder.wanLayout.setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(item.getAdsPicName())) {
                holder.descView.setText(item.getAdsPicName());
            }
            if (!TextUtils.isEmpty(item.getName())) {
                holder.nameView.setText(item.getName());
            }

            in = new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    CmsNavigator.getInstance().jump(mContext, item);


                }
            };

        } else {
            // Unlike the other branch, these texts are set without emptiness checks, straight from
            // the data.
            holder.descView.setText(info.desc);
            holder.nameView.setText(item.getName());
            holder.amountView.setText(info.amount);
            holder.amountView.setVisibility(View.VISIBLE);
            holder.wanLayout.setVisibility(View.GONE);

            in = new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    CmsNavigator.getInstance().jump(mContext, item);


                }
            };
        }

        ((View) holder.descView.getParent()).setOnClickListener(in);
    }

    /**
     * Holds the family card views. The avatar list is set up once here as a horizontal,
     * overlapping list and starts hidden until bindFamilyCard finds avatars; avatarAdapter stays
     * null until that first bind.
     */
    static class FamilyHeadHolder extends RecyclerView.ViewHolder {

        BetterRecyclerView avatarList;
        TextView titleView;
        TextView subtitleView;
        SimpleDraweeView placeholderView;
        TextView levelView;
        FamilyHeadAdapter avatarAdapter;

        public FamilyHeadHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv1);
            subtitleView = itemView.findViewById(R.id.tv2);
            placeholderView = itemView.findViewById(R.id.placeholder);
            avatarList = itemView.findViewById(R.id.head_list);

            avatarList.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));

            avatarList.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);

                    // The index comes from the adapter, so the last avatar is found by comparing
                    // it with the adapter's item count.
                    int position = parent.getChildAdapterPosition(view);
                    int itemCount = parent.getAdapter().getItemCount();

                    // 除最后一个外，头像向左重叠
                    if (position == itemCount - 1) {
                        outRect.set(0, 0, 0, 0);
                    } else {
                        // A negative right offset pulls the following avatar 24dp over this one;
                        // the last avatar gets no offset because nothing follows it.
                        outRect.set(0, 0, -DensityUtils.dp2px(itemView.getContext(), 24.0F), 0);
                    }
                }
            });
            avatarList.setVisibility(View.GONE);

            levelView = itemView.findViewById(R.id.baozhang_level);
        }
    }

    /**
     * Holds the policy card views; the count container starts hidden, and bindPolicyCard shows it
     * only when a count is present.
     */
    static class PolicyHolder extends RecyclerView.ViewHolder {

        SimpleDraweeView placeholderView;
        TextView countView;
        TextView titleView;
        TextView descView;
        TextView countTypeView;
        LinearLayout container;

        public PolicyHolder(View view) {
            super(view);

            placeholderView = view.findViewById(R.id.policy_placeholder);
            container = view.findViewById(R.id.ll);
            container.setVisibility(View.GONE);
            countView = view.findViewById(R.id.count);
            titleView = view.findViewById(R.id.tv3);
            descView = view.findViewById(R.id.tv4);
            countTypeView = view.findViewById(R.id.count_type);
        }
    }

    /**
     * Holds the service card views; bg is the same id that bindCard loads the icon image into, and
     * bindServiceCard loads it again.
     */
    static class ServiceHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        TextView descView;
        SimpleDraweeView iconView;
        SimpleDraweeView bgView;
        private TextView floatView;
        private TextView tipsView;

        public ServiceHolder(View view) {
            super(view);

            titleView = view.findViewById(R.id.tv6);
            descView = view.findViewById(R.id.tv7);
            iconView = view.findViewById(R.id.icon);
            bgView = view.findViewById(R.id.bg);

            floatView = view.findViewById(R.id.tv_float);
            tipsView = view.findViewById(R.id.tv_tips);
        }
    }

    /**
     * Holds the money card views; bindMoneyCard shows either wanLayout or amountView, never both.
     */
    static class MoneyHolder extends RecyclerView.ViewHolder {
        TextView descView;
        TextView nameView;
        TextView amountView;
        LinearLayout wanLayout;

        public MoneyHolder(View view) {
            super(view);
            wanLayout = view.findViewById(R.id.wan_5);
            descView = view.findViewById(R.id.tv5);
            nameView = view.findViewById(R.id.tv6);
            amountView = view.findViewById(R.id.money_num);
        }
    }
}
