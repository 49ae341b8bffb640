/*
 * Keeps the ordered floor list for the nested floor RecyclerView. accept takes floor DTOs or
 * family responses. A floor replaces any existing floor with the same channelCode, and otherwise
 * it is appended. Family contacts are copied into the family floor whichever of the two arrives
 * second. After every change the list is re-sorted by channel priority. accept and updateFamily
 * are synchronized, and reset clears all state.
 */
package com.minofen.insurance.minev3.floor;

import com.minofen.insurance.minev3.MineCashManager;
import com.minofen.insurance.minev3.data.MineFloorDataDto;
import com.minofen.policy.newfamily.data.MyFamilyResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class MineFloorList {
    /**
     * Null until the first accept call and again after reset. sortItems clears and refills this
     * same list, so any adapter holding it sees the new order.
     */
    public List<Object> floorItems;

    /**
     * familyResponse and familyFloor keep the latest family response and family floor so that the
     * one arriving later can be merged with the other.
     */
    MyFamilyResponse familyResponse;
    MineFloorDataDto familyFloor;

    public void reset() {
        floorItems = null;
        familyFloor=null;
        familyResponse = null;
    }

    /**
     * Null is ignored. An object of any other type still creates the empty list but adds nothing
     * to it.
     */
    public synchronized void accept(Object data) {
        if (data == null) {
            return;
        }
        if (floorItems == null) {
            floorItems = new ArrayList<>();
        }
        if (data instanceof MineFloorDataDto) {
            updateFloor((MineFloorDataDto) data);
        } else if (data instanceof MyFamilyResponse) {
            updateFamily((MyFamilyResponse) data);
        }
    }

    /**
     * Copies into an array first because clearing floorItems also empties the list being sorted.
     * Arrays.sort on objects is stable, so equal priorities keep their order. For example, family,
     * service, property becomes family, property, service.
     */
    private void sortItems(List items){
        if(items != null){
            Object[] array = new Object[items.size()];
            for(int i=0;i<items.size();i++){
                array[i] = items.get(i);
            }
            Arrays.sort(array, new Comparator<Object>() {
                @Override
                public int compare(Object lhs, Object rhs) {
                    return priorityOf(lhs)-priorityOf(rhs);
                }
            });
            floorItems.clear();
            for(int i=0;i< array.length;i++){
                floorItems.add(array[i]);
            }
        }

    }

    /**
     * Each floor is cached through putServiceFloor. When added only through this method, each
     * channelCode appears at most once in the list.
     */
    private boolean updateFloor(MineFloorDataDto floorDto) {
        if (floorDto != null) {
            if ("app_my_qrqm_family".equals(floorDto.channelCode)) {
                familyFloor = floorDto;
                if(familyResponse!=null && familyResponse.obj!=null && familyResponse.obj.userContactsList!=null){
                    floorDto.userContactsList = familyResponse.obj.userContactsList;
                }
            }
            MineCashManager.getInstance().putServiceFloor(floorDto);
            for (int i = 0; i < floorItems.size(); i++) {
                if (floorItems.get(i) instanceof MineFloorDataDto && ((MineFloorDataDto) floorItems.get(i)).channelCode.equals(floorDto.channelCode)) {
                    floorItems.set(i, floorDto);
                    sortItems(floorItems);
                    return true;
                }
            }
            floorItems.add(floorDto);
            sortItems(floorItems);
            return true;
        }
        return false;
    }

    /**
     * Stores the response even when no family floor exists yet, so the next family floor passed to
     * updateFloor picks up its contacts.
     */
    public synchronized boolean updateFamily(MyFamilyResponse family) {
        familyResponse = family;
        // 只有在楼层数据已经刷新过一次之后才会继续刷新家人数据到楼层上， 不允许单独添加家人楼层
        if (familyFloor != null) {
            if (family != null && family.obj != null && family.obj.userContactsList != null) {
                familyFloor.userContactsList = familyResponse.obj.userContactsList;
                // Finds the family floor by its channelCode, replaces it with itself and re-sorts
                // the list.
                updateFloor(familyFloor);
                return true;
            }
        }
        return false;
    }

    /**
     * Objects that are not DTOs, and unlisted channel codes, keep -1 and so sort before family
     * (4), property (5) and service (6).
     */
    private int priorityOf(Object item) {
        int priority = -1;
        if (!(item instanceof MineFloorDataDto)) {
            return priority;
        }
        switch (((MineFloorDataDto) item).channelCode) {
            case "app_my_qrqm_family":
                priority = 4;
                break;
            case "app_my_qrqm_property":
                priority = 5;
                break;
            case "app_my_qrqm_service":
                priority = 6;
                break;
        }
        return priority;
    }
}
