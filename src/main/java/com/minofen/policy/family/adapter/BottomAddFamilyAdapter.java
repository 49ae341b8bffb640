/*
 * Shows a two-row picker, son and daughter, for adding family members, and keeps each row's
 * checked state in a position-keyed SparseBooleanArray. Binding reads that state to show or hide
 * the row's checkbox, and clicking a row flips it. Once the shared member list holds nine entries,
 * a click keeps at most one of the two rows selected. getSelectedItems then turns the selected
 * rows into numbered labels by advancing counters held in FamilyData.
 */
package com.minofen.policy.family.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.base.utils.ImageLoader;
import com.minofen.policy.R;
import com.minofen.policy.family.data.FamilyData;

import java.util.ArrayList;

public class BottomAddFamilyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    
    /**
     * Row labels. The click handler treats position 0 as the son row and position 1 as the
     * daughter row, so initItems must keep that order.
     */
    ArrayList<String> items = new ArrayList<String>();
    Context context;
    LayoutInflater inflater;
    
    /**
     * Keyed by adapter position, not by label. A missing key reads as false.
     */
    private SparseBooleanArray selectedStates = new SparseBooleanArray();
    public BottomAddFamilyAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        initItems();
    }
    
    private void setItemSelected(int position, boolean selected){
      selectedStates.put(position, selected);
    }
    
    private boolean isItemSelected(int position){
      return selectedStates.get(position);
    }

    /**
     * Refills the list from empty and marks both rows unselected.
     */
    private void initItems() {
        if(items.size() > 0){
            items.clear();
        }
        items.add("儿子");
        items.add("女儿");
        setItemSelected(0, false);
        setItemSelected(1, false);
    }

    /**
     * For each selected row, bumps the matching FamilyData counter and appends the counter plus
     * one to the label. For example, with sonCount at 0, a selected son row sets it to 1 and
     * yields "儿子2". Every call advances the shared counters again, so two calls give different
     * labels for the same selection. Rows whose text is neither label are skipped.
     */
    public ArrayList<String> getSelectedItems() {
        if(items != null){
            ArrayList<String> selectItems = new ArrayList<String>();
            for(int i = 0; i < items.size(); i++){
                if(isItemSelected(i)){
                    String s = "";
                    if("儿子".equals(items.get(i))){
                        FamilyData.sonCount ++;
                        s = items.get(i) + (FamilyData.sonCount + 1);
                    }else if("女儿".equals(items.get(i))){
                        FamilyData.daughterCount ++;
                        s = items.get(i) + (FamilyData.daughterCount + 1);
                    }else{
                        continue;
                    }
                    selectItems.add(s);
                }
            }
            return selectItems;
        }else{
            return null;
        }
    }
    
    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder,final int position) {
        if(items == null){
            return;
        }
        final String item = items.get(position);
        if(!TextUtils.isEmpty(item)){
            ((AddFamilyHolder)holder).nameText.setText(item);
            // The avatar resource is chosen by FamilyData from the row label.
            ImageLoader.display(((AddFamilyHolder)holder).avatar, FamilyData.getAvatarResId(item));
        }
        
        if(isItemSelected(position)){
            ((AddFamilyHolder)holder).checkBox.setSelected(true);
            ((AddFamilyHolder)holder).checkBox.setVisibility(View.VISIBLE);
        }else{
            ((AddFamilyHolder)holder).checkBox.setSelected(false);
            ((AddFamilyHolder)holder).checkBox.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // The member count is read from FamilyData on each click, so the limit reflects
                // members added after binding.
                int size = FamilyData.getMemberList().size();
                // Below the limit, only this holder's views and the stored state change, and no
                // notify is issued.
                if (size != 9) { // 家人数量未达9个，可多选
                    if (isItemSelected(position)) {
                        ((AddFamilyHolder)holder).checkBox.setSelected(false);
                        ((AddFamilyHolder)holder).checkBox.setVisibility(View.GONE);
                        setItemSelected(position, false);
                    }else{
                        ((AddFamilyHolder)holder).checkBox.setSelected(true);
                        ((AddFamilyHolder)holder).checkBox.setVisibility(View.VISIBLE);
                        setItemSelected(position, true);
                    }
                }else{ // 家人数量已达9个，儿子和女儿只能选其一
                    // 如果刚点击的是儿子
                    if (position == 0) {
                        setItemSelected(0, !isItemSelected(position));
                        setItemSelected(1, false);
                    }else {
                    // 如果刚点击的是女儿
                        // 取消儿子
                        setItemSelected(0, false);
                        setItemSelected(1, !isItemSelected(position));
                    }
                    // A full rebind is needed because the other row's selection may have been
                    // cleared, and its checkbox must be hidden as well.
                    BottomAddFamilyAdapter.this.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent with attachToRoot false, so the RecyclerView attaches the row
        // itself.
        View view = inflater.inflate(R.layout.bottom_add_family_item, parent, false);
        return new AddFamilyHolder(view);
    }

    class AddFamilyHolder extends RecyclerView.ViewHolder {

        SimpleDraweeView avatar;
        CheckBox checkBox;
        TextView nameText;

        public AddFamilyHolder(View itemView) {
            super(itemView);
            avatar = (SimpleDraweeView)itemView.findViewById(R.id.avatar);
            checkBox = (CheckBox)itemView.findViewById(R.id.checkbox);
            nameText = (TextView)itemView.findViewById(R.id.name);
        }

    }
    
}
