/*
 * A plain data holder for one health-service entry (texts, image, button state, roll fields, a
 * card object and a list of summary strings) that can be passed through an Android Parcel.
 * writeToParcel and the Parcel constructor form a pair: they must write and read the same fields
 * in the same order, because a Parcel stores values by position, not by name. CREATOR is how the
 * framework, and HealthServiceResult's typed list, rebuild instances. Each method that starts with
 * a PatchProxy.proxy call lets an installed Robust patch run in its place, and the original body
 * is skipped when the patch reports it handled the call.
 */
package com.minofen.insurance.homepage.health.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

public class HealthServiceInfo implements Parcelable {
    /**
     * Robust patch hook for this class; while it stays null, the PatchProxy checks below fall
     * through to the original code.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public String summary;
    public String adsUrl;
    public String moduleCode;
    public String moduleName;
    public String buttonInfo;
    public String materialId;
    public String serviceImg;
    public String serviceMark;
    public String butStatus;

    public String isNeedLogin; //是否需要登录

    public String money;
    public String pecuniaryUnit;
    public String title;
    public String rollSummary;
    public String rollInfo;
    /**
     * Boxed Integer rather than int so that a missing value can stay null; this is why it goes
     * through writeValue/readValue instead of writeInt.
     */
    public Integer roll;
    public String rollMark;

    public HealthCardInfoDto cardInfo;
    public ArrayList<String> summarys; // 摘要信息


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // If a patch takes over, nothing is written here, so the patch must write exactly what the
        // Parcel constructor expects to read.
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 4126, new Class[]{Parcel.class, int.class}, void.class).isSupported) {
            return;
        }
        // The write order below is a contract with HealthServiceInfo(Parcel): summary first and
        // summarys last. Adding, removing or moving a field on only one side makes every later
        // field read the wrong value.
        dest.writeString(this.summary);
        dest.writeString(this.adsUrl);
        dest.writeString(this.moduleCode);
        dest.writeString(this.moduleName);
        dest.writeString(this.buttonInfo);
        dest.writeString(this.materialId);
        dest.writeString(this.serviceImg);
        dest.writeString(this.serviceMark);
        dest.writeString(this.butStatus);
        dest.writeString(this.isNeedLogin);
        dest.writeString(this.money);
        dest.writeString(this.pecuniaryUnit);
        dest.writeString(this.title);
        dest.writeString(this.rollSummary);
        dest.writeString(this.rollInfo);
        // writeValue tags the value with its type, so a null roll comes back as null rather than
        // 0.
        dest.writeValue(this.roll);
        dest.writeString(this.rollMark);
        // A null cardInfo is written as a null marker and read back as null.
        dest.writeParcelable(this.cardInfo, flags);
        dest.writeStringList(this.summarys);
    }

    public HealthServiceInfo() {
    }

    /**
     * Mirrors writeToParcel field for field; keep both lists in step.
     */
    public HealthServiceInfo(Parcel in) {
        this.summary = in.readString();
        this.adsUrl = in.readString();
        this.moduleCode = in.readString();
        this.moduleName = in.readString();
        this.buttonInfo = in.readString();
        this.materialId = in.readString();
        this.serviceImg = in.readString();
        this.serviceMark = in.readString();
        this.butStatus = in.readString();
        this.isNeedLogin = in.readString();
        this.money = in.readString();
        this.pecuniaryUnit = in.readString();
        this.title = in.readString();
        this.rollSummary = in.readString();
        this.rollInfo = in.readString();
        // readValue needs a class loader to resolve the tagged value; Integer's loader is enough
        // for a boxed int or a null.
        this.roll = (Integer) in.readValue(Integer.class.getClassLoader());
        this.rollMark = in.readString();
        this.cardInfo = in.readParcelable(HealthCardInfoDto.class.getClassLoader());
        this.summarys = in.createStringArrayList();
    }

    public static final Creator<HealthServiceInfo> CREATOR = new Creator() {
        public static ChangeQuickRedirect changeQuickRedirect;

        // Builds one instance by reading the Parcel in the order writeToParcel used, unless a
        // patch supplies the instance.
        public HealthServiceInfo parseFromParcel(Parcel source) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 4127, new Class[]{Parcel.class}, HealthServiceInfo.class);
            if (result.isSupported) {
                return (HealthServiceInfo) result.result;
            }
            return new HealthServiceInfo(source);
        }

        public HealthServiceInfo[] newInfoArray(int size) {
            return new HealthServiceInfo[size];
        }

        // The framework calls these raw-typed overrides; they only forward to the typed helpers
        // above.
        @Override
        public Object[] newArray(int size) {
            return this.newInfoArray(size);
        }

        @Override
        public Object createFromParcel(Parcel source) {
            return this.parseFromParcel(source);
        }
    };
}
