/*
 * Decides which home-screen popup to show next and remembers, per device, what was already shown.
 * postPopup hands each HomePopupInfo to enqueuePopup, which records its type in shownTypes (kept
 * sorted by type order) and in pendingPopups, then calls showNextPopup. Nothing is shown until an
 * UPDATE type has been posted and no popup is currently showing; then the first pending type, in
 * order, that passes shouldShow goes to its listener. The shown entity is stamped with the time
 * and written to UserDataCache under CASH_TAG plus the IMEI, and that cached list is what later
 * repeat decisions compare against.
 */
package com.minofen.insurance.helper.homepopup;

import com.minofen.base.utils.DeviceUtils;
import com.minofen.base.utils.MainHandler;
import com.minofen.user.cms.CMSItem;
import com.minofen.user.data.UserDataCache;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class PopCashManager {

    public static String CASH_TAG = "HOMEPOPCASHTAG";
    public static PopCashManager INSTANCE = new PopCashManager();

    /**
     * Every posted type is appended, so a type posted twice appears twice; only clear removes
     * entries, and showNextPopup walks this list in order.
     */
    ArrayList<HomePopupEntity.ENIUM_POPUPSTYPE> shownTypes = new ArrayList<>();
    /**
     * True from showPopup until the listener calls onDismiss; while true, showNextPopup does
     * nothing.
     */
    boolean showing = false;
    boolean updatePending = false;

    /**
     * Keyed by type, so a later post of a type replaces an earlier one of that type that has not
     * been shown yet.
     */
    HashMap<HomePopupEntity.ENIUM_POPUPSTYPE, HomePopupInfo> pendingPopups = new HashMap<>();
    ArrayList<HomePopupEntity> cashPopEntities;
    /**
     * Field initializers run before the constructor body, so the constructor already sees this; it
     * is null when nothing was cached under this device key.
     */
    PopCashInfo cashInfo = UserDataCache.get(CASH_TAG + DeviceUtils.getImei(), PopCashInfo.class);

    private int getPopupOrder(HomePopupEntity entity) {
        return entity.getType().getOrder();
    }

    private PopCashManager() {
        if (cashInfo != null && cashInfo.cashPopEntityList != null) {
            cashPopEntities = cashInfo.cashPopEntityList;
        }
    }

    public static PopCashManager getInstance() {
        return INSTANCE;
    }

    /**
     * A marketing popup needs data and shows with showTimes reset to 0 when nothing is cached,
     * when its toString differs from the cached one, or on a new calendar day; otherwise it may
     * still show to rotate materials.
     */
    private boolean shouldShowMarketing(HomePopupEntity oldEntity, HomePopupEntity newEntity) {
        if (newEntity != null && newEntity.isHaveData()) {//有营销活动
            if (oldEntity == null) {//如果第一次，直接显示
                if (newEntity.isHaveData()) {
                    newEntity.setShowTimes(0);
                    return true;
                }
            } else {
                if (!oldEntity.toString().equals(newEntity.toString())) {//只要缓存数据和新数据不一样就显示
                    newEntity.setShowTimes(0);
                    return true;
                }
                // A cached entity without popTime counts as the same day, so it falls through to
                // the rotation rule.
                if (!isSameDay(new Date(), oldEntity.getPopTime())) {//不同天营销活动需要更新
                    newEntity.setShowTimes(0);
                    return true;
                } else {
                    // With 3 materials and a cached showTimes of 0, the new entity gets 1 because
                    // 1 < 3, then 2; at a cached 2 the test 3 < 3 fails, so no more showings that
                    // day.
                    if (newEntity.getData().cmsProgram.getMaterialVOList().size() > 1 && oldEntity.getShowTimes() + 1 < newEntity.getData().cmsProgram.getMaterialVOList().size()) {
                        newEntity.setShowTimes(oldEntity.getShowTimes() + 1);
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Compares year, month and day in the default time zone; a null on either side counts as the
     * same day, which turns off the day-change rule in both callers.
     */
    private boolean isSameDay(Date date1, Date date2) {
        if (date1 == null || date2 == null) {
            return true;
        }
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date1);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date2);
        boolean sameYear = cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR);
        boolean sameMonth = sameYear && cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH);
        return sameMonth && cal1.get(Calendar.DAY_OF_MONTH) == cal2.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * An update popup needs data and shows when nothing is cached or when its toString differs
     * from the cached entity; unchanged content is decided by its first material below.
     */
    private boolean shouldShowUpdate(HomePopupEntity oldEntity, HomePopupEntity newEntity) {
        if (newEntity != null && newEntity.isHaveData()) {//有更新
            if (oldEntity == null) {//如果第一次，直接显示
                if (newEntity.isHaveData())
                    return true;
            } else {
                if (!oldEntity.toString().equals(newEntity.toString())) {//只要缓存数据和新数据不一样就显示
                    return true;
                } else {
                    // For unchanged content, a first material whose extroInfo is "2" limits the
                    // popup to once per calendar day; any other value shows it every time.
                    CMSItem cmsItem = (CMSItem) newEntity.getData().cmsProgram.getMaterialVOList().get(0);
                    if (cmsItem != null && "2".equals(cmsItem.extroInfo)) {
                        if (!isSameDay(new Date(), oldEntity.getPopTime())) {
                            return true;
                        }
                    } else {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private boolean shouldShow(HomePopupInfo popupInfo) {
        if (popupInfo == null || popupInfo.entity == null || popupInfo.listener == null)
            return false;

        HomePopupEntity entitiy = popupInfo.entity;
        HomePopupEntity cashEntity = null;
        HomePopupEntity.ENIUM_POPUPSTYPE type = entitiy.getType();

        // Takes the first cached entity of the same type; null means none was cached, which both
        // rule methods treat as a first showing.
        if (cashPopEntities != null) {
            for (HomePopupEntity cashEntity1 : cashPopEntities) {
                if (cashEntity1.getType() == type) {
                    cashEntity = cashEntity1;
                    break;
                }
            }
        }

        boolean isShowUpdate = false;
        // NEWUSER and TOUTIAO ignore the cache and show whenever they reach this point; unknown
        // types never show.
        switch (type) {
            case NEWUSER:
                return true;

            case TOUTIAO:
                return true;

            case UPDATE:
                isShowUpdate = shouldShowUpdate(cashEntity, entitiy);

                if (isShowUpdate) {
                    return true;
                }
                break;

            case MARKETING:
                boolean isShowMarket = shouldShowMarketing(cashEntity, entitiy);

                if (isShowMarket) {
                    return true;
                }
                break;

            default:
                return false;

        }

        return isShowUpdate;
    }

    /**
     * Stamps the entity with the current time, replaces the cached entry of the same type in place
     * or appends it, and writes the whole list back under the device key.
     */
    private void saveCashPopEntity(HomePopupEntity entity) {
        entity.setPopTime(new Date());
        if (cashPopEntities != null) {
            int i = 0;
            for (; i < cashPopEntities.size(); i++) {
                HomePopupEntity cashEntity = cashPopEntities.get(i);
                if (entity.getType() == cashEntity.getType()) {
                    //遍历缓存的entity list，如果有一样的则替换
                    cashPopEntities.remove(i);
                    cashPopEntities.add(i, entity);

                    break;
                }
            }

            // i equals the size only when no entry matched, because a match breaks before i is
            // incremented.
            if (i == cashPopEntities.size()) {
                cashPopEntities.add(entity);
            }
        } else {
            cashPopEntities = new ArrayList<>();
            cashPopEntities.add(entity);
        }

        sortEntitiesByOrder(cashPopEntities);
        PopCashInfo popCashInfo = new PopCashInfo();
        popCashInfo.cashPopEntityList = cashPopEntities;
        UserDataCache.put(CASH_TAG + DeviceUtils.getImei(), popCashInfo);
    }

    /**
     * Copies to an array, sorts by type order and refills the same list; Arrays.sort on objects is
     * stable, so equal orders keep their relative order.
     */
    private void sortEntitiesByOrder(List<HomePopupEntity> entities) {
        if (entities != null) {
            Object[] array = new Object[entities.size()];
            for (int i = 0; i < entities.size(); i++) {
                array[i] = entities.get(i);
            }
            Arrays.sort(array, new Comparator<Object>() {
                @Override
                public int compare(Object obj1, Object obj2) {
                    return getPopupOrder((HomePopupEntity) obj1) - getPopupOrder((HomePopupEntity) obj2);
                }
            });
            entities.clear();
            for (int i = 0; i < array.length; i++) {
                entities.add((HomePopupEntity) array[i]);
            }
        }
    }

    private void sortTypesByOrder(List<HomePopupEntity.ENIUM_POPUPSTYPE> popTypes) {
        if (popTypes != null) {
            Object[] array = new Object[popTypes.size()];
            for (int i = 0; i < popTypes.size(); i++) {
                array[i] = popTypes.get(i);
            }
            Arrays.sort(array, new Comparator<Object>() {
                @Override
                public int compare(Object obj1, Object obj2) {
                    return ((HomePopupEntity.ENIUM_POPUPSTYPE) obj1).getOrder() - ((HomePopupEntity.ENIUM_POPUPSTYPE) obj2).getOrder();
                }
            });
            popTypes.clear();
            for (int i = 0; i < array.length; i++) {
                popTypes.add((HomePopupEntity.ENIUM_POPUPSTYPE) array[i]);
            }
        }
    }

    public interface Callback2 {
        void onDismiss();
    }

    public interface PopupShower {
        void show(int showTime, Callback2 callback);
    }

    private synchronized void enqueuePopup(HomePopupInfo popupInfo) {

        // After an UPDATE popup has been shown and dismissed, the next posted popup clears the
        // flag and is then queued as usual.
        if (updatePending && !showing) {
            updatePending = false;
        }
        // Posts without a type are dropped and do not trigger showNextPopup.
        if (popupInfo != null && popupInfo.entity != null && popupInfo.entity.getType() != null) {
            shownTypes.add(popupInfo.entity.getType());
            sortTypesByOrder(shownTypes);

            pendingPopups.put(popupInfo.entity.getType(), popupInfo);

            showNextPopup();
        }
    }

    private void showPopup(final HomePopupInfo popupInfo) {
        if (popupInfo != null && popupInfo.listener != null) {
            // Set before posting, so further posts cannot start a second popup before this one is
            // displayed.
            showing = true;
            if (popupInfo.entity.getType() == HomePopupEntity.ENIUM_POPUPSTYPE.UPDATE) {
                updatePending = true;
            }

            MainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // onDismiss only clears showing; the next popup appears on the next postPopup
                    // or an explicit showNextPopup call.
                    popupInfo.listener.show(popupInfo.entity.getShowTimes(), new Callback2() {
                        @Override
                        public void onDismiss() {
                            showing = false;
                        }
                    });
                }
            });
        }

        // Saving here makes later shouldShow calls for this type compare against this entity and
        // its new popTime.
        saveCashPopEntity(popupInfo.entity);
    }

    public void postPopup(final HomePopupInfo popupInfo) {
        if (popupInfo != null) {
            MainHandler.runOnMain(new Runnable() {
                @Override
                public void run() {
                    enqueuePopup(popupInfo);
                }
            });
        }
    }

    /**
     * Resets the queue and the showing flag but leaves updatePending and the cached entity list as
     * they are.
     */
    public void clear() {
        if (pendingPopups != null) {
            pendingPopups.clear();
        }

        if (shownTypes != null) {
            shownTypes.clear();
        }

        showing = false;
    }

    public void showNextPopup() {
        // The queue stays blocked until an UPDATE type has been posted, so other popups wait for
        // it even when they come first in order.
        if (pendingPopups != null && shownTypes.contains(HomePopupEntity.ENIUM_POPUPSTYPE.UPDATE) && !showing) {
            for (HomePopupEntity.ENIUM_POPUPSTYPE popType : shownTypes) {
                final HomePopupInfo popupInfo = pendingPopups.get(popType);

                if (shouldShow(popupInfo)) {

                    showPopup(popupInfo);

                    // Only the pending entry is removed; its type stays in shownTypes, and on
                    // later passes the null lookup fails shouldShow and is skipped.
                    pendingPopups.remove(popType);

                    break;
                }
            }
        }
    }
}
