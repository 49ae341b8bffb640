/*
 * Binds one editable member row per name. The row's relation, tag code and avatar come from
 * FamilyPlanCalculator.getRelationNames() at the same position, so names must line up with that
 * list by index. Age, social flag and selection are read from static state in
 * FamilyPlanCalculator. A missing age is defaulted from the relation category and written back
 * there. Check changes from the info box are forwarded to the OnCheckListener, and age edits go to
 * the age edit listener.
 */
package com.minofen.policy.family.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.minofen.base.utils.FrescoUtils;
import com.minofen.policy.R;
import com.minofen.policy.family.data.FamilyPlanCalculator;
import com.minofen.policy.family.view.MemberAttachInfoBox;

import java.util.ArrayList;

public class SelectFamilyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    LayoutInflater inflater;
    ArrayList<String> names;
    /**
     * Read when each check event fires, so a listener set after binding still receives later
     * events.
     */
    OnCheckListener addFamilyAdapter;
    MemberAttachInfoBox.OnAgeEditListener ageEditListener;

    public SelectFamilyAdapter(Context context, ArrayList<String> names) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.names = names;
    }

    public void setAddFamilyAdapter(OnCheckListener listener) {
        addFamilyAdapter = listener;
    }

    public void setAgeEditListener(MemberAttachInfoBox.OnAgeEditListener listener) {
        ageEditListener = listener;
    }


    @Override
    public int getItemCount() {
        return names == null ? 0 : names.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (this.names != null) {
            String name = this.names.get(position);
            String relation = (String) FamilyPlanCalculator.getRelationNames().get(position);
            final String tagCode = FamilyPlanCalculator.relationToTagCode(relation);
            ((MemberHolder) holder).infoBox.setMemberPrefix(tagCode);
            ((MemberHolder) holder).infoBox.name.setText(name);
            // The lookup key comes from the row's name, while a default age is stored under the
            // tag code of the relation at this position. The two keys match only when both strings
            // map to the same code.
            Integer age = FamilyPlanCalculator.ageValues.get(FamilyPlanCalculator.relationToTagCode(name));
            int relationCategory = FamilyPlanCalculator.relationCategory(tagCode);
            // Categories 1 and 2 default to 30, 3 to 10 and 4 to 50. Any other category keeps age
            // null, so nothing is stored and the age text is left unset.
            if (age == null) {
                // default age by relation category
                switch (relationCategory) {
                    case 1:
                    case 2:
                        age = 30;
                        break;
                    case 3:
                        age = 10;
                        break;
                    case 4:
                        age = 50;
                        break;
                    default:
                        break;
                }
                // The default is stored through three separate calls: the ageValues map, setAgeTag
                // and putAge.
                if (age != null) {
                    FamilyPlanCalculator.ageValues.put(tagCode, age);
                    FamilyPlanCalculator.setAgeTag(tagCode, age.intValue());
                    FamilyPlanCalculator.putAge(tagCode, age.intValue());
                }
            }
            if (age != null) {
                // An age of 0 in category 3 is shown as "30天" rather than "0岁".
                if (relationCategory == 3
                        && age.intValue() == 0) {
                    ((MemberHolder) holder).infoBox.ageEdit.setText("30天");
                } else {
                    ((MemberHolder) holder).infoBox.ageEdit.setText(age + "岁");
                }
            }

            // The switch is set only when a flag exists for this tag code. Otherwise it keeps
            // whatever state the recycled view had.
            if (FamilyPlanCalculator.socialFlags != null && FamilyPlanCalculator.socialFlags.containsKey(tagCode)) {
                if (FamilyPlanCalculator.socialFlags.get(tagCode).booleanValue()) {
                    ((MemberHolder) holder).infoBox.switchButton.switchOn();
                } else {
                    ((MemberHolder) holder).infoBox.switchButton.switchOff();
                }

            }
            FrescoUtils.setImage(((MemberHolder) holder).infoBox.avatar, FamilyPlanCalculator.relationIcon((String) FamilyPlanCalculator.getRelationNames().get(position)));

            ((MemberHolder) holder).infoBox.setOnAgeEditListener(ageEditListener);
            ((MemberHolder) holder).infoBox.setOnCheckFamilyNumberListener(new MemberAttachInfoBox.OnFamilyNumberCheckedListener() {
                @Override
                public void onFamilyNumberChecked(int mapPosition, boolean checked, EditText editText) {
                    // Events are dropped when no OnCheckListener is set.
                    if (addFamilyAdapter != null) {
                        addFamilyAdapter.onCheckChanged(mapPosition, checked, editText);
                    }
                }
            });

            // When some relations are selected, a row is checked only if its name is among them.
            // Otherwise only the "我" row starts checked.
            if (FamilyPlanCalculator.getSelectedRelations() != null && FamilyPlanCalculator.getSelectedRelations().size() > 0) {
                if (FamilyPlanCalculator.getSelectedRelations().contains(name)) {
                    ((MemberHolder) holder).infoBox.checkBox.setChecked(true);
                } else {
                    ((MemberHolder) holder).infoBox.checkBox.setChecked(false);
                }
            } else {
                if ("我".equals(name)) {
                    ((MemberHolder) holder).infoBox.checkBox.setChecked(true);
                } else {
                    ((MemberHolder) holder).infoBox.checkBox.setChecked(false);
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View childView = this.inflater.inflate(R.layout.select_family_item, parent, false);
        RecyclerView.ViewHolder holder = new MemberHolder(childView);
        return holder;
    }

    class MemberHolder extends RecyclerView.ViewHolder {

        MemberAttachInfoBox infoBox;

        public MemberHolder(View itemView) {
            super(itemView);
            this.infoBox = (MemberAttachInfoBox) itemView.findViewById(R.id.memberInfo);
        }
    }

    public interface OnCheckListener {
        void onCheckChanged(int mapPosition, boolean isChecked, EditText editText);
    }
}
