/*
 * Plain serializable holder for one home-tab pop-up entry: material name and description, image
 * and target URLs, channel, service code and a close id. It has no parcel code, so instances
 * travel through Java serialization instead.
 */
package com.minofen.insurance.data.homemsg;

import java.io.Serializable;

public class HomeTabPopBean implements Serializable {
    /**
     * id, materialName, resourceId and closeId have getters but no setters, so they can be filled
     * only by code that writes private fields directly, such as Java deserialization.
     */
    private String id;
    private String materialName;
    /**
     * Primitive int, so an instance that never had it assigned reports 0 rather than null.
     */
    private int resourceId;
    private String materialDesc;
    private String closeId;
    private String channel;
    private String gotoUrl;
    private String imageUrl;
    private String serviceCode;
    private String markIcon;

    public String getId() {
        return id;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public int getResourceId() {
        return resourceId;
    }

    public String getMaterialDesc() {
        return materialDesc;
    }

    public String getMaterialName() {
        return materialName;
    }

    public void setMaterialDesc(String materialDesc) {
        this.materialDesc = materialDesc;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getGotoUrl() {
        return gotoUrl;
    }

    public void setGotoUrl(String gotoUrl) {
        this.gotoUrl = gotoUrl;
    }

    public String getCloseId() {
        return closeId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
