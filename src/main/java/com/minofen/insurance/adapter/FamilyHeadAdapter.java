/*
 * Shows up to four family-member avatars in a RecyclerView, and tapping any of them opens the
 * family page. createHolder inflates the item view and stores the parent's context. bindHolder
 * needs that context for resources and the click handler, so binding relies on a holder having
 * been created first. bindHolder picks each position's image from contacts, and getItemCount caps
 * how many positions exist.
 */
package com.minofen.insurance.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.base.utils.StringUtils;
import com.minofen.insurance.R;
import com.minofen.insurance.ui.widget.GotoFamilyManager;
import com.minofen.user.contact.data.ContactInfo;
import com.minofen.user.contact.presenter.ContactFormHelper;

import java.util.ArrayList;

public class FamilyHeadAdapter extends RecyclerView.Adapter {
    ArrayList<ContactInfo> contacts;
    private Context context;

    /**
     * 家庭成员头像Holder
     */
    class ImageHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView image;

        public ImageHolder(View convertView) {
            super(convertView);
            image = (SimpleDraweeView) convertView.findViewById(R.id.img);
        }
    }

    /**
     * This is set again on every bind, so a recycled holder always ends up with the listener that
     * opens the family page.
     */
    private void setAddClickListener(ImageHolder holder) {
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GotoFamilyManager.getInstance().openFamilyPage(context);
            }
        });
    }

    public ImageHolder createHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        LayoutInflater inf = LayoutInflater.from(parent.getContext());
        View convertView = inf.inflate(R.layout.family_header, null);
        return new ImageHolder(convertView);
    }

    public void bindHolder(ImageHolder holder, int position) {
        // The fourth slot always shows the shenglue drawable instead of a contact, even when
        // exactly four contacts exist.
        if (position == 3) {
            holder.image.setImageDrawable(context.getResources().getDrawable(R.drawable.shenglue));
            setAddClickListener(holder);
            return;
        }

        ContactInfo contact = contacts.get(position);

        // A null entry in the list falls back to the man_selected drawable.
        if (contact == null) {
            Drawable selectedDrawable = context.getResources().getDrawable(R.drawable.man_selected);
            holder.image.setImageDrawable(selectedDrawable);
        } else {
            if (!StringUtils.isBlank(contact.headPortrait)) {
                holder.image.setImageURI(contact.headPortrait);
            } else {
                // With no portrait URL, the drawable comes from the relation title worked out from
                // relationship and gender.
                String specificRelation = ContactFormHelper.getRelationTitle(contact.relationship, contact.gender);
                Drawable drawable = ContactFormHelper.getRelationDrawable(context, contact.gender, specificRelation);
                holder.image.setImageDrawable(drawable);
            }
        }
        setAddClickListener(holder);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ImageHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        // Caps the count at four. With six contacts this returns 4, so positions 0–2 show avatars
        // and position 3 shows the shenglue image; a null list gives 0.
        return contacts == null ? 0 : (contacts.size() > 4 ? 4 : contacts.size());
    }

}
