/*
 * Shows two fixed relation labels, "儿子" and "女儿", as tappable rows, each with an avatar and a
 * checkbox that is visible only while the row is selected. Selection is kept per row position in a
 * SparseBooleanArray and redrawn from it on every bind, because holders are recycled. Tapping a
 * row either toggles it alone or, when FamilyPlanCalculator's relation list holds exactly nine
 * entries, makes the two rows mutually exclusive. getSelectedNames turns the selected rows into
 * numbered labels and advances the static counters shared through FamilyPlanCalculator.
 */
package com.minofen.policy.family.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.base.utils.FrescoUtils;
import com.minofen.policy.R;
import com.minofen.policy.family.data.FamilyPlanCalculator;

import java.util.ArrayList;

public class AddFamilyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    LayoutInflater inflater;
    ArrayList<String> names = new ArrayList<>();
    /**
     * Keyed by row position, so keys 0 and 1 pair with the two entries of names. A position never
     * put reads as false, so unknown rows count as unselected.
     */
    private SparseBooleanArray selections = new SparseBooleanArray();

    public AddFamilyAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);

        populateDefaults();
    }

    private void setSelected(int position, boolean isSelected) {
        this.selections.put(position, isSelected);
    }

    private boolean isSelected(int position) {
        return this.selections.get(position);
    }

    /**
     * Clears the list first so that a repeat call leaves exactly the two labels. Both rows start
     * unselected.
     */
    private void populateDefaults() {
        if (names.size() > 0) {
            names.clear();
        }
        names.add("儿子");
        names.add("女儿");
        setSelected(0, false);
        setSelected(1, false);
    }

    /**
     * Each selected label gets the static counter for its kind plus one after that counter is
     * advanced. For example, counterI at 0 becomes 1 and yields "儿子2". Every call advances the
     * counters again, so calling twice for the same selection gives different suffixes. Labels
     * other than the two known ones are skipped even when selected.
     */
    public ArrayList<String> getSelectedNames() {
        ArrayList<String> selectedNames = null;
        if (this.names != null) {
            selectedNames = new ArrayList<>();
            for (int i = 0; i < this.names.size(); i++) {
                if (isSelected(i)) {
                    if ("儿子".equals(names.get(i))) {
                        FamilyPlanCalculator.counterI++;
                        int safeCount = FamilyPlanCalculator.counterI;
                        selectedNames.add(this.names.get(i) + ++safeCount);
                    } else if ("女儿".equals(names.get(i))) {
                        FamilyPlanCalculator.counterJ++;
                        int safeCount = FamilyPlanCalculator.counterJ;
                        selectedNames.add(this.names.get(i) + ++safeCount);
                    }
                }
            }
        }
        return selectedNames;
    }

    @Override
    public int getItemCount() {
        return names == null ? 0 : names.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (this.names != null) {
            final String name = this.names.get(position);
            if (!TextUtils.isEmpty(name)) {
                ((AddFamilyHolder) holder).nameView.setText(name);
                FrescoUtils.setImage(((AddFamilyHolder) holder).avatar, FamilyPlanCalculator.relationIcon(name));
            }

            // Set in both directions so a recycled holder does not keep the previous row's
            // checkbox state.
            if (isSelected(position)) {
                ((AddFamilyHolder) holder).checkBox.setSelected(true);
                ((AddFamilyHolder) holder).checkBox.setVisibility(View.VISIBLE);
            } else {
                ((AddFamilyHolder) holder).checkBox.setSelected(false);
                ((AddFamilyHolder) holder).checkBox.setVisibility(View.GONE);
            }

            // The listener captures the position this row was bound at and toggles that key in
            // selections.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Below or above nine entries, rows toggle independently, and only this
                    // holder's checkbox is updated.
                    if (FamilyPlanCalculator.getRelationNames().size() != 9) { // 未达到9人
                        if (isSelected(position)) {
                            ((AddFamilyHolder) holder).checkBox.setSelected(false);
                            ((AddFamilyHolder) holder).checkBox.setVisibility(View.GONE);
                            setSelected(position, false);
                        } else {
                            ((AddFamilyHolder) holder).checkBox.setSelected(true);
                            ((AddFamilyHolder) holder).checkBox.setVisibility(View.VISIBLE);
                            setSelected(position, true);
                        }
                    } else {
                        // At exactly nine entries, the tapped row flips and the other row is
                        // forced off, so at most one can be selected.
                        if (position == 0) {
                            setSelected(0, !isSelected(position));
                            setSelected(1, false);
                        } else {
                            setSelected(0, false);
                            setSelected(1, !isSelected(position));
                        }
                        // A full refresh is needed because the other row's checkbox may have
                        // changed too, and its holder is not at hand here.
                        notifyDataSetChanged();
                    }
                }
            });

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View childView = this.inflater.inflate(R.layout.bottom_add_family_item, parent, false);
        return new AddFamilyHolder(childView);
    }

    class AddFamilyHolder extends RecyclerView.ViewHolder {

        SimpleDraweeView avatar;
        CheckBox checkBox;
        TextView nameView;

        public AddFamilyHolder(View itemView) {
            super(itemView);
            this.avatar = (SimpleDraweeView) itemView.findViewById(R.id.avatar);
            this.checkBox = (CheckBox) itemView.findViewById(R.id.checkbox);
            this.nameView = (TextView) itemView.findViewById(R.id.name);
        }

    }
}
