/*
 * Parcelable model of one navigation menu entry, made of eight string fields from the server plus
 * the int bgDrawanleId. The int is written last, after the eight strings, and is read last as
 * well.
 */
package com.minofen.finance.msj.data;

import android.os.Parcel;
import android.os.Parcelable;

public class CustomerGeneralMenuBeanDTO implements Parcelable {
    public String materialId;//	素材id
    public String menuCode;//	导航菜单编码
    public String menuName;//	导航菜单名称
    public String menuDesc;//	导航菜单描述
    public String menuPicUrl;//	导航菜单图片url
    public String gotoUrl;//	导航菜单跳转地址
    public String extroInfo;//	额外信息
    public String bizOrigin;//	业务来源
    /**
     * Defaults to 0 on a new object; unlike the string fields it cannot be null, so a round trip
     * through the Parcel returns exactly the int that was written.
     */
    public int bgDrawanleId = 0;

    public CustomerGeneralMenuBeanDTO() {
    }

    /**
     * Must read the eight strings and then the int, in the order writeToParcel writes them;
     * reading the int earlier would take the first string's bytes as a number and misalign every
     * field after it.
     */
    protected CustomerGeneralMenuBeanDTO(Parcel in) {
        this.materialId = in.readString();
        this.menuCode = in.readString();
        this.menuName = in.readString();
        this.menuDesc = in.readString();
        this.menuPicUrl = in.readString();
        this.gotoUrl = in.readString();
        this.extroInfo = in.readString();
        this.bizOrigin = in.readString();
        this.bgDrawanleId = in.readInt();
    }

    public static final Creator<CustomerGeneralMenuBeanDTO> CREATOR = new Creator<CustomerGeneralMenuBeanDTO>() {
        @Override
        public CustomerGeneralMenuBeanDTO createFromParcel(Parcel in) {
            return new CustomerGeneralMenuBeanDTO(in);
        }

        @Override
        public CustomerGeneralMenuBeanDTO[] newArray(int size) {
            return new CustomerGeneralMenuBeanDTO[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.materialId);
        dest.writeString(this.menuCode);
        dest.writeString(this.menuName);
        dest.writeString(this.menuDesc);
        dest.writeString(this.menuPicUrl);
        dest.writeString(this.gotoUrl);
        dest.writeString(this.extroInfo);
        dest.writeString(this.bizOrigin);
        dest.writeInt(this.bgDrawanleId);

    }
}
