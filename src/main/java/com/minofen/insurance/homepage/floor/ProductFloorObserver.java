/*
 * Holds the product floors and keeps them up to date from two kinds of data. A MultiFloorInfo
 * replaces the whole floor list, and a FloorServiceInfoContainCode replaces the services of the
 * floor with the same code. accepts reports true only when the stored content changed. Both
 * updates write the full floor list to PrefsUtil under KEY_CASH_PRODUCT_FLOOR_INFO, which
 * HomeFloorPresenter replays in loadCachedData.
 */
package com.minofen.insurance.homepage.floor;

import com.minofen.base.utils.PrefsUtil;
import com.minofen.insurance.homepage.data.FloorComp;
import com.minofen.insurance.homepage.data.FloorServiceInfoContainCode;
import com.minofen.insurance.homepage.data.MultiFloorInfo;
import com.minofen.user.cms.FloorCard;

import java.util.ArrayList;

public class ProductFloorObserver extends FloorObserver {

    /**
     * Object id of the last MultiFloorInfo seen; a repeated id is ignored.
     */
    String lastFloorId;

    ProductFloorObserver() {

    }

    @Override
    boolean accepts(Object data) {
        boolean updated = false;
        try {
            if (data instanceof MultiFloorInfo) {
                MultiFloorInfo multiFloorInfo = (MultiFloorInfo) data;
                updated = updateFloorInfo(multiFloorInfo);
            } else if (data instanceof FloorServiceInfoContainCode) {
                FloorServiceInfoContainCode serviceInfo = (FloorServiceInfoContainCode) data;
                updated = updateServices(serviceInfo);
            }

        } catch (Throwable tr) {
        }
        return updated;
    }


    /**
     * Matches the floor by code, then compares concatenated service object ids. For example, old
     * ids a,b and new ids a,b both give ab, so false is returned. The floor's services list is
     * changed in place.
     */
    private synchronized boolean updateServices(FloorServiceInfoContainCode serviceInfos) {
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i) instanceof FloorComp) {
                    FloorComp floorComp = (FloorComp) items.get(i);
                    if (floorComp.code.equals(serviceInfos.code)) {
                        if (serviceInfos.info != null && serviceInfos.info.data != null) {
                            String oldServices = joinObjectIds(floorComp.services);
                            String newServices = joinObjectIds(serviceInfos.info.data);
                            if (!oldServices.equals(newServices)) {
                                floorComp.services.clear();
                                floorComp.services.addAll(serviceInfos.info.data);

                                MultiFloorInfo info = new MultiFloorInfo();
                                // The cached wrapper points at the live items list, so the saved
                                // copy has every floor with its updated services.
                                info.data = items;
                                PrefsUtil.putObject("KEY_CASH_PRODUCT_FLOOR_INFO", info);

                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    private String joinObjectIds(ArrayList<FloorCard> products) {
        String s = "";
        if (products != null) {
            for (FloorCard product : products) {
                if (product != null) {
                    s += product.getObjectID();
                }
            }
        }
        return s;
    }

    private synchronized boolean updateFloorInfo(MultiFloorInfo newMultiFloorInfo) {
        if (newMultiFloorInfo != null) {
            // lastFloorId is recorded before data is checked, so even a response with null data
            // marks its id as seen for later responses.
            if ((lastFloorId == null || !lastFloorId.equals(newMultiFloorInfo.getObjectID()))) {
                lastFloorId = newMultiFloorInfo.getObjectID();
                if (newMultiFloorInfo.data != null) {
                    if (items == null) {
                        items = new ArrayList();
                    }
                    items.clear();
                    items.addAll(newMultiFloorInfo.data);

                    MultiFloorInfo multiFloorInfo = new MultiFloorInfo();
                    multiFloorInfo.data = newMultiFloorInfo.data;
                    PrefsUtil.putObject("KEY_CASH_PRODUCT_FLOOR_INFO", multiFloorInfo);

                    return true;
                }
            }
        }
        return false;
    }
}
