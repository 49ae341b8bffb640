/*
 * One tab for a family member. It inflates its own layout and shows an icon, a label and a bind
 * tag. A tap forwards the tab's position and member to a listener. bindWithPosition sets content,
 * position and listener. bind sets only the content, so the position and listener stay as they
 * were. notifySelected fires the same callback from code.
 */
package com.minofen.insurance.minev3.floor.components.family;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.base.utils.ImageLoader;
import com.minofen.insurance.R;
import com.minofen.policy.newfamily.data.SingleFamilyMemberInfo;
import com.minofen.policy.newfamily.view.FamilyMemberHelper;

public class MineFamilyTab extends LinearLayout {

    public interface MemberClickListener {
        void onMemberClick(int position, SingleFamilyMemberInfo member);
    }

    public Context context;
    public View content;
    public SimpleDraweeView icon;
    public TextView text;
    public View line;

    /**
     * position and listener are set only by bindWithPosition. Until then, listener is null and
     * taps do nothing.
     */
    public int position;
    public SingleFamilyMemberInfo member;
    public ImageView bindTag;

    MemberClickListener listener;

    public MineFamilyTab(@NonNull Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // Inflating with this as the parent attaches the layout's children to this LinearLayout,
        // so root is this view and the lookups search under it.
        View root = LayoutInflater.from(context).inflate(R.layout.mine_family_tab_item, this);

        content = root.findViewById(R.id.tab_content);
        icon = root.findViewById(R.id.tab_icon);
        text = root.findViewById(R.id.tab_text);
        line = root.findViewById(R.id.item_line);
        bindTag = root.findViewById(R.id.img_bind_tag);

        // The whole tab is clickable, not just the icon or the text.
        setOnClickListener(view -> onTabClick(view));
    }

    private void onTabClick(View view) {
        if (listener != null) {
            listener.onMemberClick(position, member);
        }
    }

    /**
     * Lets a caller select a tab in code through the same callback a tap would use.
     */
    public void notifySelected() {
        if (listener != null) {
            listener.onMemberClick(position, member);
        }
    }

    public MineFamilyTab bindWithPosition(SingleFamilyMemberInfo member, Drawable drawable, String string, int position, MemberClickListener listener) {
        this.member = member;
        // member is stored before the null check. A null member replaces it and returns, leaving
        // the previous icon, text and tag on screen.
        if (member == null) return this;

        updateBindTag(context, member);

        // The drawable is set first, and a non-empty headPortrait URL is loaded on top of it, so
        // the remote image replaces the local one once it arrives.
        if (drawable != null) {
            // 如果没有头像可以使用资源
            icon.setImageDrawable(drawable);
        }
        if (!TextUtils.isEmpty(member.headPortrait)) {
            ImageLoader.display(icon, member.headPortrait);
        }
        // A null string keeps the previous label. An empty string clears it.
        if (string != null) {
            text.setText(string);
        }
        this.position = position;
        this.listener = listener;
        return this;
    }

    /**
     * Same as bindWithPosition, but leaves position and listener untouched.
     */
    public MineFamilyTab bind(SingleFamilyMemberInfo member, Drawable drawable, String string) {
        this.member = member;

        if (member == null) return this;

        updateBindTag(context, member);

        if (drawable != null) {
            // 如果没有头像可以使用资源
            icon.setImageDrawable(drawable);
        }
        if (!TextUtils.isEmpty(member.headPortrait)) {
            ImageLoader.display(icon, member.headPortrait);
        }
        if (string != null) {
            text.setText(string);
        }
        return this;
    }

    public void updateBindTag(Context activity, SingleFamilyMemberInfo member) {
        if (member == null) return;
        // The member who is the user always has the tag hidden. Any other member shows it only
        // when mgmStatus is exactly "4".
        if (FamilyMemberHelper.isSelf(member)) {
            bindTag.setVisibility(View.INVISIBLE);
        } else {
            if ("4".equals(member.mgmStatus)) {
                bindTag.setVisibility(View.VISIBLE);
            } else {
                bindTag.setVisibility(View.INVISIBLE);
            }
        }
    }
}
