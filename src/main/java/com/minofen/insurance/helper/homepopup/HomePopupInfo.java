/*
 * Pairs a HomePopupEntity, holding a popup type and CMS data, with the PopupShower that displays
 * it. The Builder creates the entity in its constructor, so withType and withData can be called in
 * any order. build returns the same instance every time, so builder calls made after build still
 * change it.
 */
package com.minofen.insurance.helper.homepopup;

import com.minofen.user.cms.CMS;

public class HomePopupInfo {

    public HomePopupEntity entity;

    public PopCashManager.PopupShower listener;

    public static class Builder{
        private HomePopupInfo info = new HomePopupInfo();

        public Builder(){
            info.entity = new HomePopupEntity();
        }

        public Builder withType(HomePopupEntity.ENIUM_POPUPSTYPE type){
            info.entity.setType(type);

            return this;
        }

        public Builder withListener(PopCashManager.PopupShower listener){
            info.listener = listener;

            return this;
        }

        public Builder withData(CMS data){
            info.entity.setData(data);

            return this;
        }

        public HomePopupInfo build(){
            return info;
        }
    }
}
