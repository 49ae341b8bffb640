/*
 * Builds one tab of the family tab bar by inflating the tab item layout and exposing its icon,
 * label, content container and underline. bind sets the icon padding, background, image and title
 * from a member, and null arguments leave their parts unchanged. MineFamilyDelegate toggles the
 * line view on selection. The static background helper takes only a context, a member and an icon,
 * so it does not depend on a tab instance.
 */
package com.minofen.insurance.minev3.floor.delegate.family;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.insurance.R;
import com.minofen.policy.newfamily.data.SingleFamilyMemberInfo;
import com.minofen.policy.newfamily.helper.FamilyMemberHelper;

public class MineFamilyTab extends LinearLayout {
    public SimpleDraweeView icon;
    public TextView text;
    public Context context;
    public View content;
    public View line;

    public MineFamilyTab(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.mine_family_tab_item, this);
        content = view.findViewById(R.id.tab_content);
        icon = (SimpleDraweeView) view.findViewById(R.id.tab_icon);
        text = (TextView) view.findViewById(R.id.tab_text);
        line =  view.findViewById(R.id.item_line);
    }

    /**
     * A null member or the user's own entry gets no background. Other members get the green circle
     * background when mgmStatus is "4" and the gray one for every other value, including null.
     */
    public static void applyIconBackground(Context context, SingleFamilyMemberInfo member, SimpleDraweeView icon) {
        if (member == null) {
            icon.setBackground(null);
            return;
        }
        if (FamilyMemberHelper.isSelf(member)) {
            icon.setBackground(null);
        } else {
            if ("4".equals(member.mgmStatus)) {
                Resources resources = context.getResources();
                icon.setBackground(resources.getDrawable(R.drawable.image_circle_green_bg));
            } else {
                Resources resources = context.getResources();
                icon.setBackground(resources.getDrawable(R.drawable.image_circle_gray_bg));
            }
        }
    }

    public MineFamilyTab bind(SingleFamilyMemberInfo member, Drawable image, String title) {
        // Only a member whose relationship is "1" has its icon padding cleared. Otherwise the
        // padding from the layout stays.
        if (member != null && "1".equals(member.relationship)) {
            icon.setPadding(0, 0, 0, 0);
        }

        applyIconBackground(context, member, icon);

        // A null image or title leaves whatever the inflated layout already shows.
        if (image != null) {
            icon.setImageDrawable(image);
        }
        if (title != null) {
            this.text.setText(title);
        }

        return this;
    }
}
