/*
 * Adapter for an auto-scrolling banner of recommendation cards. Each position gets its own view
 * type, position plus a random offset, and holderMap keeps the holders created or bound for each
 * type. The banner's auto-scroll callbacks look up the holders for currentPosition's type, then
 * start their countdown or push progress into them, so setCurrentPosition must follow the shown
 * page. setRecommends refreshes both the adapter and the banner. setContacts supplies contact
 * heads by the same index and causes no rebind.
 */
package com.minofen.insurance.minev3.floor.components.family;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.minofen.insurance.R;
import com.minofen.insurance.minev3.data.MineFamilyGuaranteeRecommendDto;
import com.minofen.insurance.minev3.floor.components.viewpager.AutoScrollviewBanner;
import com.minofen.policy.newfamily.data.SingleFamilyMemberInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

public class MineProductBannerAdapter extends RecyclerView.Adapter implements AutoScrollviewBanner.AutoScrollStateListener {
    private ArrayList<MineFamilyGuaranteeRecommendDto> recommends=new ArrayList();
    /**
     * Maps a view type to every holder created or bound under it. The lists only grow in this
     * class.
     */
    private HashMap<Integer,ArrayList> holderMap=new HashMap<>();
    public Context context;
    private AutoScrollviewBanner banner;
    private int viewTypeOffset;
    private int currentPosition;
    private ArrayList<SingleFamilyMemberInfo> contacts;
    private FamilyGuaranteeComponent.DialogCallback recommendDialogListener;

    /**
     * Notifies the adapter first, then the banner, so the banner reacts to the new count.
     */
    public void setRecommends(ArrayList<MineFamilyGuaranteeRecommendDto> recommends) {
        this.recommends = recommends;
        notifyDataSetChanged();
        if(banner!=null){
            banner.onDataChanged();
        }
    }

    /**
     * Does not rebind. The new contacts reach holders only on their next bind.
     */
    public void setContacts(ArrayList<SingleFamilyMemberInfo> contacts) {
        this.contacts = contacts;
    }

    /**
     * Registers this adapter as the banner's scroll listener, so banner must not be null.
     */
    public MineProductBannerAdapter(Context context,AutoScrollviewBanner banner) {
        this.context=context;
        this.banner=banner;
        banner.setOnAutoScrollStateListener(this);
    }

    /**
     * The contains check keeps a holder from being listed twice when it is bound again under the
     * same type.
     */
    private void registerHolder(MineFamilyAutoViewPagerHolder holder,int type){
        if(holder!=null&&holderMap!=null){
            if(holderMap.get(type)==null){
                ArrayList<MineFamilyAutoViewPagerHolder> holders=new ArrayList<>();
                holders.add(holder);
                holderMap.put(type,holders);
            }else{
                ArrayList<MineFamilyAutoViewPagerHolder> holders=holderMap.get(type);
                if(!holders.contains(holder)){
                    holders.add(holder);
                }
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }

    @NonNull
    public MineFamilyAutoViewPagerHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        MineFamilyAutoViewPagerHolder holder=new MineFamilyAutoViewPagerHolder(LayoutInflater.from(context).inflate(R.layout.item_mine_family_guarantee_layout,parent,false));
        registerHolder(holder,viewType);
        // The countdown starts as soon as the holder exists, and again on each bind.
        holder.productComponent.startCutDown();
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindHolder((MineFamilyAutoViewPagerHolder)holder,position);
    }

    public void bindHolder(@NonNull MineFamilyAutoViewPagerHolder holder, int position){
        // Positions past the recommendation list skip the card bind but may still get a contact
        // head.
        if(position < recommends.size()){
            holder.productComponent.startCutDown();
            holder.productComponent.setShowRecommendDiaog(recommendDialogListener);
            holder.bind(recommends.get(position),position,getItemCount());
            // Registered again under this position's type. Because each position has its own type,
            // a holder normally returns to the same type.
            registerHolder(holder,getItemViewType(position));
        }

        // Contacts run in parallel to recommends by index. A missing contact leaves the holder's
        // previous head.
        if(contacts != null && position < contacts.size()){
            holder.productComponent.setContactHead(contacts.get(position));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with an offset of 25, position 3 gets type 28. Distinct types keep RecyclerView
        // from reusing a holder across positions.
        return position+viewTypeOffset;
    }

    /**
     * 随机初始化viewType起点
     */
    public void randomizeViewTypeOffset(){
        // nextInt(20) gives 0 to 19, so the offset lands between 20 and 39.
        viewTypeOffset=new Random().nextInt(20)+20;
    }

    @Override
    public int getItemCount() {
        if (recommends == null) return 0;
        return recommends.size();
    }

    @Override
    public void onAutoScrollStart() {

        // If currentPosition's type has no registered holders, nothing starts.
        ArrayList<MineFamilyAutoViewPagerHolder> cardList = holderMap.get(getItemViewType(currentPosition));
        if(cardList != null && cardList.size()>0) {
            for (MineFamilyAutoViewPagerHolder temp : cardList) {
                temp.productComponent.startCutDown();
            }
        }
    }

    @Override
    public void onAutoScrollStop() {
    }

    /**
     * Callers must update this when the banner page changes, or progress reaches the wrong card.
     */
    public void setCurrentPosition(int position){
        this.currentPosition = position;
    }

    @Override
    public void onAutoScrollProgress(int progress) {
        // Progress goes to every holder registered under the current card's type, and to no
        // others.
        ArrayList<MineFamilyAutoViewPagerHolder> cardList = holderMap.get(getItemViewType(currentPosition));
        if(cardList != null && cardList.size()>0){
            for(MineFamilyAutoViewPagerHolder temp:cardList){
                temp.productComponent.setProgress(progress);
            }
        }
    }

    public void setRecommendDialogListener(FamilyGuaranteeComponent.DialogCallback recommendDialogListener) {
        this.recommendDialogListener = recommendDialogListener;
    }
}
