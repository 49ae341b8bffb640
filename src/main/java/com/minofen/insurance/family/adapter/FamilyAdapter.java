/*
 * Binds a list of family-member display names into selectable rows, each drawn by a
 * MemberAttachInfoBox. Each bound row reads shared static state in FamilyData: role prefixes,
 * stored ages, switch states, avatars and the selected-member set. A row therefore shows whatever
 * that store holds at bind time. Number checks raised by a row's info box are passed on to the
 * single listener given to setFamilyNumberListener.
 */
package com.minofen.insurance.family.adapter;

import com.minofen.policy.family.data.FamilyData;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.minofen.insurance.R;
import com.minofen.insurance.family.view.MemberAttachInfoBox;
import com.minofen.base.utils.ImageLoader;

import java.util.ArrayList;

public class FamilyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    LayoutInflater            inflater;

    Context                   context;
    ArrayList<String>         items;
    /**
     * Receives the callbacks passed on from info boxes; while it is null those callbacks are
     * dropped.
     */
    OnGetFamilyNumberListener familyNumberListener;

    public FamilyAdapter(Context context, ArrayList<String> items) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent so layout params apply, but not attached, because RecyclerView
        // attaches the row itself.
        View member = inflater.inflate(R.layout.select_family_item, parent, false);
        return new MemberViewHolder(member);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (items != null) {
            String displayName = items.get(position);
            // The prefix comes from the FamilyData member name at the same position, so items and
            // FamilyData.getMemberNames() must list members in the same order.
            String prefix = FamilyData
                .getRoleByName((String) FamilyData.getMemberNames().get(position));
            ((MemberViewHolder) holder).infoBox.setMemberPrefix(prefix);
            ((MemberViewHolder) holder).infoBox.nameText.setText(displayName);
            // The age key is the role of the display name, not of the FamilyData member name used
            // for the prefix above.
            Integer healthStatus = FamilyData.ageMap
                .get(FamilyData.getRoleByName(displayName));
            // The age is written when the store holds one for this role, otherwise it is cleared.
            if (healthStatus != null) {
                ((MemberViewHolder) holder).infoBox.ageInput.setText(healthStatus + "");
            } else {
                ((MemberViewHolder) holder).infoBox.ageInput.setText("");
            }

            // Switch state is keyed by the prefix; when there is no entry for it, the switch keeps
            // whatever state the reused view already had.
            if (FamilyData.switchStates != null
                && FamilyData.switchStates.containsKey(prefix)) {
                boolean flag = FamilyData.switchStates.get(prefix);
                if (!flag) {
                    ((MemberViewHolder) holder).infoBox.switchButton.turnOff();
                } else {
                    ((MemberViewHolder) holder).infoBox.switchButton.turnOn();
                }
            }

            ImageLoader.display(((MemberViewHolder) holder).infoBox.avatar,
                Integer.valueOf((FamilyData
                    .getAvatarRes((String) FamilyData.getMemberNames().get(position)))));

            ((MemberViewHolder) holder).infoBox
                .setOnCheckFamilyNumberListener(new MemberAttachInfoBox.OnCheckFamilyNumberListener() {
                    @Override
                    public void onCheckFamilyNumber(int number, boolean flag, EditText age) {
                        // The listener is set again on every bind, so a recycled box forwards to
                        // this adapter's current listener at the moment of the click.
                        if (familyNumberListener != null) {
                            familyNumberListener.onGetFamilyNumber(number, flag, age);
                        }
                    }
                });

            //存在已选成员时，按是否已选设置选中状态
            if (FamilyData.getSelectedMembers() != null
                && FamilyData.getSelectedMembers().size() > 0) {
                // Membership is tested on display names, e.g. with a selected set holding "B",
                // only the row showing "B" is checked and every other row is unchecked.
                if (FamilyData.getSelectedMembers().contains(displayName)) {
                    ((MemberViewHolder) holder).infoBox.checkBox.setChecked(true);
                } else {
                    ((MemberViewHolder) holder).infoBox.checkBox.setChecked(false);
                }
            } else {
                //默认选择"我"。
                if ("我".equals(displayName)) {
                    ((MemberViewHolder) holder).infoBox.checkBox.setChecked(true);
                } else {
                    ((MemberViewHolder) holder).infoBox.checkBox.setChecked(false);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is not reached while items is null.
        return items == null ? 0 : items.size();
    }

    public void notifyLastItemInserted() {
        // The new member must already be appended to the same list this adapter holds; with 4
        // items this notifies position 3.
        notifyItemInserted(items.size() - 1);
    }

    public void setFamilyNumberListener(OnGetFamilyNumberListener familyNumberListener) {
        this.familyNumberListener = familyNumberListener;
    }

    class MemberViewHolder extends RecyclerView.ViewHolder {

        MemberAttachInfoBox infoBox;

        public MemberViewHolder(View itemView) {
            super(itemView);
            // R.id.memberInfo in select_family_item must be a MemberAttachInfoBox, or this cast
            // throws.
            infoBox = (MemberAttachInfoBox) itemView.findViewById(R.id.memberInfo);
        }
    }

    /**
     * Implemented by the host to receive the number, flag and age field passed up from a row's
     * info box.
     */
    public interface OnGetFamilyNumberListener {
        public void onGetFamilyNumber(int number, boolean flag, EditText age);
    }

}
