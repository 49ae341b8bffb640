/*
 * Binds one row per family member name, reading and writing per-member state held statically in
 * FamilyData: stored ages, switch states and the checked-member set. A missing age is filled with
 * a type-based default and written back through FamilyData before it is shown. Check changes from
 * each row's MemberAttachInfoBox go to the listener set with setCheckListener. Age edits go to the
 * listener set with setOnAgeEditListener, which is handed to rows at bind time and so must be set
 * before rows bind to reach them.
 */
package com.minofen.policy.family.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.minofen.base.utils.ImageLoader;
import com.minofen.policy.R;
import com.minofen.policy.family.data.FamilyData;
import com.minofen.policy.family.view.MemberAttachInfoBox;

import java.util.ArrayList;

public class FamilyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    
    Context context;
    LayoutInflater inflater;

    /**
     * Display names. FamilyData.getMemberList() is indexed with the same position, so the two
     * lists must stay aligned in size and order.
     */
    ArrayList<String> members;
    
    OnFamilyCheckListener checkListener;

    MemberAttachInfoBox.OnAgeEditListener ageEditListener;
    public FamilyAdapter(Context c, ArrayList<String> members) {
        this.context = c;
        inflater = LayoutInflater.from(this.context);
        this.members = members;
    }
    
    public void setCheckListener(OnFamilyCheckListener listener){
        this.checkListener = listener;
    }

    public void setOnAgeEditListener(MemberAttachInfoBox.OnAgeEditListener ageEditListener) {
        this.ageEditListener = ageEditListener;
    }

    @Override
    public int getItemCount() {
        return members == null ? 0 : members.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if(members == null){
            return;
        }
        String name = members.get(position);
        // The prefix used to store age and switch state comes from FamilyData's member list entry,
        // while the name text comes from members.
        String fullPrefix = FamilyData.getMemberPrefix(FamilyData.getMemberList().get(position));
        ((MemberHolder)holder).memberInfoBox.setMemberPrefix(fullPrefix);
        ((MemberHolder)holder).memberInfoBox.nameView.setText(name);
        
        // This lookup is keyed by the prefix of the display name. The default written below uses
        // fullPrefix.
        Integer age = FamilyData.ageMap.get(FamilyData.getMemberPrefix(name));
        
        // The member type picks the default age below and the day-based age text for type 3.
        int id = FamilyData.getMemberType(fullPrefix);

        //设置初始年龄
        if (age == null) {
            // Default ages by member type are 30 for types 1 and 2, 10 for type 3, and 50 for type
            // 4. Any other type leaves age null, which is still stored, and the age text is cleared.
            switch (id) {

                case 1:
                    age = 30;
                    break;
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

            // The default is written to ageMap and also passed to saveAge and setAge, all under
            // fullPrefix.
            FamilyData.ageMap.put(fullPrefix, age);
            FamilyData.saveAge(fullPrefix, age);
            FamilyData.setAge(fullPrefix, age);
        }

        // Any other age is shown in years, so 30 becomes "30岁". A null age clears the text.
        if(age != null){
            //类型3且年龄为0时显示30天
            if (id == 3 && age == 0) {
                ((MemberHolder)holder).memberInfoBox.ageInput.setText("30天");
            } else {
                ((MemberHolder)holder).memberInfoBox.ageInput.setText(age + "岁");
            }
        } else {
            ((MemberHolder)holder).memberInfoBox.ageInput.setText("");
        }
        
        //按保存的开关状态设置开关
        if (FamilyData.switchStates != null && FamilyData.switchStates.containsKey(fullPrefix)) {
            // Reached only when switchStates has a key for this prefix. With no key, the switch is
            // left as it is.
            if (!FamilyData.switchStates.get(fullPrefix)) {
                ((MemberHolder)holder).memberInfoBox.switchButton.turnOff();
            } else {
                //并且打开开关
                ((MemberHolder)holder).memberInfoBox.switchButton.turnOn();
            }
        }
        
        // The avatar resource comes from the member list entry, not from the display name.
        ImageLoader.display(((MemberHolder)holder).memberInfoBox.avatar, FamilyData.getAvatarResId(FamilyData.getMemberList().get(position)));

        ((MemberHolder)holder).memberInfoBox.setOnAgeEditListener(ageEditListener);
        
        ((MemberHolder)holder).memberInfoBox.setOnCheckFamilyNumberListener(new MemberAttachInfoBox.OnFamilyNumberListener(){
            @Override
            public void onFamilyNumber(int child, boolean isChecked, EditText valueView) {
                // checkListener is read at click time, so a listener set after binding still
                // receives later changes.
                if(checkListener != null){
                    checkListener.onCheckChanged(child, isChecked, valueView);
                }
            }
        });
        // When any members are checked, each checkbox mirrors that set by name. When none are,
        // only "我" is set to checked and other rows are unchecked.
        if(FamilyData.getCheckedMembers() != null && FamilyData.getCheckedMembers().size() > 0){
            if(FamilyData.getCheckedMembers().contains(name)){
                ((MemberHolder)holder).memberInfoBox.checkBox.setChecked(true);
            }else{
                ((MemberHolder)holder).memberInfoBox.checkBox.setChecked(false);
            }
        }else{
            if("我".equals(name)){
                ((MemberHolder)holder).memberInfoBox.checkBox.setChecked(true);
            }else{
                ((MemberHolder)holder).memberInfoBox.checkBox.setChecked(false);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView =  inflater.inflate(R.layout.select_family_item, parent, false);
        return new MemberHolder(itemView);
    }
    
    class MemberHolder  extends RecyclerView.ViewHolder {

        MemberAttachInfoBox memberInfoBox;
        
        public MemberHolder(View itemView) {
            super(itemView);
            memberInfoBox = (MemberAttachInfoBox)itemView.findViewById(R.id.memberInfo);
        }
        
    }
    
    /**
     * Receives the row's child index, the new checked state and the value EditText from
     * MemberAttachInfoBox.
     */
    public interface OnFamilyCheckListener {
        public void onCheckChanged(int position, boolean isChecked,EditText valueView);
    }

}
