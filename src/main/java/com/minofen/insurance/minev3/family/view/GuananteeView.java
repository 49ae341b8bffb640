/*
 * Shows one family member's coverage floor inside this LinearLayout. The constructor inflates the
 * layout and attaches a FamilyFloorBinder. bindData stores the member and paints either the passed
 * DTO or a copy from MineFloorCache, then loadFloorData asks FloorDataProvider for fresh data. A
 * response is applied only while the same member is still bound. Each non-empty response is saved
 * under a key built from the member, so the next bind that is not from onCreate can show it before
 * the network answers.
 */
package com.minofen.insurance.minev3.family.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.StringUtils;
import com.minofen.insurance.R;
import com.minofen.insurance.minev3.MineFloorCache;
import com.minofen.insurance.minev3.data.MineFloorDataDto;
import com.minofen.insurance.minev3.data.MineFloorServieCellInfo;
import com.minofen.insurance.minev3.family.binder.FamilyFloorBinder;
import com.minofen.insurance.provider.FloorDataProvider;
import com.minofen.policy.newfamily.data.SingleFamilyMemberInfo;

public class GuananteeView extends LinearLayout {

    Context              context;

    FamilyFloorBinder    floorBinder;

    FloorDataProvider    floorProvider;

    /**
     * The member currently shown. It is replaced on every bindData, and the request callback
     * compares against it by reference to drop late responses.
     */
    public SingleFamilyMemberInfo memberInfo;

    public GuananteeView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with this view as root attaches the layout's children directly under this
        // LinearLayout, so setupViews gets the tree that is now on screen.
        View view = inflater.inflate(R.layout.jiaren_baozhang_mingxi_layout, this);
        setupViews(view, context);
    }

    /**
     * Appends the first certificate entry's contactsId to a fixed prefix, then the relationship,
     * and hashes the result with md5. The id falls back to 0 when that list is null or empty, so
     * such a member hashes the prefix, then "0", then the relationship. Returns null when no
     * member is set, and callers then skip the cache.
     */
    private String getCashKey() {
        String key = null;
        if (memberInfo != null) {
            String keyBase = "app_my_qrqm_family";
            long contactsId = 0;
            if (memberInfo.contactsCertiMapList != null && memberInfo.contactsCertiMapList.size() > 0) {
                contactsId = memberInfo.contactsCertiMapList.get(0).contactsId;
            }
            keyBase += contactsId;
            keyBase += memberInfo != null ? memberInfo.relationship : "";
            key = StringUtils.md5(keyBase);
        }
        return key;
    }

    private void setMemberInfo(SingleFamilyMemberInfo memberInfo) {
        this.memberInfo = memberInfo;
    }

    public void refresh() {
        loadFloorData();
    }

    public void setupViews(View mainView, Context context) {

        floorBinder = new FamilyFloorBinder(context);
        floorBinder.bindView(mainView);
        floorProvider = new FloorDataProvider();
    }

    /**
     * The member is stored before the null check, so even with a null DTO a later refresh can
     * still load. When isOnCreate is true the given DTO is painted. Otherwise the DTO only gates
     * the call, and the cached copy is painted if one exists. Both paths then reload from the
     * network.
     */
    public void bindData(MineFloorDataDto mineFloorDataDto, SingleFamilyMemberInfo memberInfo, boolean isOnCreate) {

        setMemberInfo(memberInfo);

        if (mineFloorDataDto == null || floorBinder == null) {
            return;
        }
        if (isOnCreate) {
            floorBinder.setData(mineFloorDataDto);
        } else {
            String key = getCashKey();
            if (!TextUtils.isEmpty(key)) {
                MineFloorDataDto cachedData = MineFloorCache.getInstance().read(key);
                if (cachedData != null) {
                    floorBinder.setData(cachedData);
                }
            }
        }

        loadFloorData();
    }

    /**
     * Does nothing until a member is bound. The request uses the member's own contactsId, not the
     * certificate entry's id that goes into the cache key.
     */
    public void loadFloorData() {
        if (memberInfo == null) {
            return;
        }

        String idcard = null;
        if (memberInfo.contactsCertiMapList != null && memberInfo.contactsCertiMapList.size() > 0) {
            idcard = memberInfo.contactsCertiMapList.get(0).certificatesNumber;
        }
        if (memberInfo.gender != null && !"M".equals(memberInfo.gender)) {
        }

        // Captured so the callback can tell whether bindData swapped in another member while the
        // request was in flight. Rebinding the same object still counts as current.
        final SingleFamilyMemberInfo requestedMember = memberInfo;
        floorProvider.requestFloorData(0, "", "app_my_qrqm_family", "" + memberInfo.contactsId, "true", new DataCallback() {

                    @Override
                    public void onDataBack(int reqId, Object data) {
                        if (requestedMember != memberInfo) {
                            return;
                        }
                        // A null payload or null data leaves both the binder and the cache as they
                        // were.
                        MineFloorServieCellInfo floorCellInfo = (MineFloorServieCellInfo) data;
                        if (floorCellInfo != null && floorCellInfo.data != null && floorBinder != null) {
                            floorBinder.setData(floorCellInfo.data);
                        }

                        // The key is recomputed from the current member, which the guard above has
                        // confirmed is the requested one.
                        if (floorCellInfo != null && floorCellInfo.data != null && !TextUtils.isEmpty(getCashKey())) {
                            MineFloorCache.getInstance().save(floorCellInfo.data, getCashKey());
                        }
                    }

                    // A failed request leaves whatever the binder already shows, such as the
                    // cached copy.
                    @Override
                    public void onNoData(int reqId, ResponseBase data) {

                    }
                });
    }

}
