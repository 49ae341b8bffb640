/*
 * Describes one exchangeable product with its price, image and button behaviour, and flattens
 * itself into a Parcel field by field. The Parcel constructor reads the ten fields in exactly the
 * order writeToParcel writes them, so a field added to one must go at the same position in the
 * other. Instances also travel inside EGExchangeResponse's product list.
 */
package com.minofen.insurance.encouragegold.data;

import android.os.Parcel;
import android.os.Parcelable;

public class EGExchangeBean implements Parcelable{
    
    public String productName;//商品名称
    public String productCode;//商品号 productID
    /**
     * An int count of fen, so 1500 stands for 15.00 in display units.
     */
    public int productMoney;// 启动金额，单位：分
    public String imageUrl;//商品图片 productImage
    public String productType;//兑换类型  null - e豆
    public String buttonName;       //按钮展示文字提示
    public String gotoUrl;      // 按钮点击跳转地址, 如果不为空, 则需要跳转处理, 否则, 则按钮是不可操作的, 不需要跳转处理
    public int buttonStatus;    //按钮跳转状态, 0-跳转到商品详情; 1-跳转H5;
    public String id;
    public String extraDescription;
    
    
    /**
     * The two ints sit at the third and eighth positions of the sequence; reading a string where
     * an int was written would shift every later field.
     */
    public EGExchangeBean(Parcel pc) {
        productName = pc.readString();
        productCode = pc.readString();
        productMoney = pc.readInt();
        imageUrl = pc.readString();
        productType = pc.readString();
        buttonName = pc.readString();
        gotoUrl = pc.readString();
        buttonStatus = pc.readInt();
        id = pc.readString();
        extraDescription = pc.readString();
    }
    

    public EGExchangeBean() {
    }

    public static final Creator<EGExchangeBean> CREATOR = new Creator<EGExchangeBean>() {
        public EGExchangeBean createFromParcelImpl(Parcel p) {
            return new EGExchangeBean(p);
        }

        public EGExchangeBean[] newArrayImpl(int n) {
            return new EGExchangeBean[n];
        }

        @Override
        public EGExchangeBean createFromParcel(Parcel parcel) {
            return createFromParcelImpl(parcel);
        }

        @Override
        public EGExchangeBean[] newArray(int i) {
            return newArrayImpl(i);
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel pc, int flag) {
        pc.writeString(productName);
        pc.writeString(productCode);
        pc.writeInt(productMoney);
        pc.writeString(imageUrl);
        pc.writeString(productType);
        pc.writeString(buttonName);
        pc.writeString(gotoUrl);
        pc.writeInt(buttonStatus);
        pc.writeString(id);
        pc.writeString(extraDescription);
    }
}
