/*
 * Holds a program record that extends ResponseBase and parcels ResponseBase's part first, then its
 * own fields, reading them back in the same order. A program can hold one nested CMSProgram, a
 * list of CMSItem and a list of child programs, so parcelling recurses through that tree.
 * getObjectID is an MD5 of toString, and toString folds in each item's and each child's
 * getObjectID. Any change that alters an item's or child's ID therefore alters the ID of every
 * program above it. getSpecifiedInfo finds the first item whose extroInfo JSON holds a given
 * productExtra string.
 */
package com.minofen.user.cms;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.JsonUtils;
import com.minofen.base.utils.StringUtils;
import com.google.gson.JsonParseException;

import java.util.List;
import java.util.Map;

@NBSInstrumented
public class CMSProgram extends ResponseBase {

    /**
     * Redirect argument for the PatchProxy.proxy calls in writeToParcel, toString, getObjectID and
     * the static getSpecifiedInfo. The CREATOR has its own field of this name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public String title = "";   // 名 称

    public String desc = "";    // 描 述

    /**
     * Parcelled and included in toString, while serviceUnReadNum is only parcelled. So only this
     * count affects getObjectID, and a value of 3 appears in the joined string as the text 3.
     */
    public int unReadNum = 0;   // 未读消息总数

    public int serviceUnReadNum = 0;  // 服务未读消息数

    public String code = "";    // 编 码

    public String startTone = ""; // 开始播放提示音

    public String endTone = ""; // 结束播放提示音

    public String channelUrl = ""; // 频道链接

    public String seoDesc = "";  // 频道 SEO 描述

    public String icoImgUrl = ""; // 图标地址

    public String materialId = ""; // 素材ID

    public String currPage = "";

    public String morePage = "";

    /**
     * Written with writeInt right after morePage and left out of toString.
     */
    public int page;

    /**
     * Parcelled as a typed list. Each item is written through CMSItem.writeToParcel and rebuilt
     * with CMSItem.CREATOR.
     */
    public List<CMSItem> materialVOList;

    /**
     * A single nested program, parcelled with writeParcelable and read with this class's class
     * loader. It is not part of toString, so it does not affect getObjectID.
     */
    public CMSProgram cmsProgram;

    /**
     * Child programs parcel recursively through this class's CREATOR, and each child's getObjectID
     * feeds into this program's toString.
     */
    public List<CMSProgram> childProgramList;

    public CMSProgram() {
    }


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getUnReadNum() {
        return unReadNum;
    }

    public void setUnReadNum(int unReadNum) {
        this.unReadNum = unReadNum;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getStartTone() {
        return startTone;
    }

    public void setStartTone(String startTone) {
        this.startTone = startTone;
    }

    public String getEndTone() {
        return endTone;
    }

    public void setEndTone(String endTone) {
        this.endTone = endTone;
    }

    public String getChannelUrl() {
        return channelUrl;
    }

    public void setChannelUrl(String channelUrl) {
        this.channelUrl = channelUrl;
    }

    public String getSeoDesc() {
        return seoDesc;
    }

    public void setSeoDesc(String seoDesc) {
        this.seoDesc = seoDesc;
    }

    public String getIcoImgUrl() {
        return icoImgUrl;
    }

    public void setIcoImgUrl(String icoImgUrl) {
        this.icoImgUrl = icoImgUrl;
    }

    public String getMaterialId() {
        return materialId;
    }

    public void setMaterialId(String materialId) {
        this.materialId = materialId;
    }

    public String getCurrPage() {
        return currPage;
    }

    public void setCurrPage(String currPage) {
        this.currPage = currPage;
    }

    public String getMorePage() {
        return morePage;
    }

    public void setMorePage(String morePage) {
        this.morePage = morePage;
    }

    public List<CMSItem> getMaterialVOList() {
        return materialVOList;
    }

    public void setMaterialVOList(List<CMSItem> materialVOList) {
        this.materialVOList = materialVOList;
    }

    public List<CMSProgram> getChildProgramList() {
        return childProgramList;
    }

    public void setChildProgramList(List<CMSProgram> childProgramList) {
        this.childProgramList = childProgramList;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 16823,
                new Class[]{Parcel.class, int.class}, void.class).isSupported) {
            return;
        }
        // ResponseBase's fields go first to match super(in) at the start of the Parcel
        // constructor. The fields after it must keep the same sequence as the reads there.
        super.writeToParcel(dest, flags);
        dest.writeString(title);
        dest.writeString(desc);
        dest.writeInt(unReadNum);
        dest.writeInt(serviceUnReadNum);
        dest.writeString(code);
        dest.writeString(startTone);
        dest.writeString(endTone);
        dest.writeString(channelUrl);
        dest.writeString(seoDesc);
        dest.writeString(icoImgUrl);
        dest.writeString(materialId);
        dest.writeString(currPage);
        dest.writeString(morePage);

        // The nested values follow the string block: page, then the nested program, then the
        // items, then the children. The constructor reads them in that same order.
        dest.writeInt(page);
        dest.writeParcelable(cmsProgram, flags);
        dest.writeTypedList(materialVOList);
        dest.writeTypedList(childProgramList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this field by name. createFromParcel goes through parseParcel, where a
     * supported PatchProxy result takes the place of the Parcel constructor.
     */
    public static final Parcelable.Creator<CMSProgram> CREATOR = new Parcelable.Creator<CMSProgram>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public CMSProgram createFromParcel(Parcel in) {
            return parseParcel(in);
        }

        @Override
        public CMSProgram[] newArray(int size) {
            return createArray(size);
        }

        public CMSProgram parseParcel(Parcel in) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 16824,
                    new Class[]{Parcel.class}, CMSProgram.class);
            if (result.isSupported) {
                return (CMSProgram) result.result;
            }
            return new CMSProgram(in);
        }

        public CMSProgram[] createArray(int size) {
            return new CMSProgram[size];
        }
    };

    public CMSProgram(Parcel in) {
        // Must run first, because it consumes ResponseBase's part of the Parcel before the fields
        // below are read.
        super(in);
        title = in.readString();
        desc = in.readString();
        unReadNum = in.readInt();
        serviceUnReadNum = in.readInt();
        code = in.readString();
        startTone = in.readString();
        endTone = in.readString();
        channelUrl = in.readString();
        seoDesc = in.readString();
        icoImgUrl = in.readString();
        materialId = in.readString();
        currPage = in.readString();
        morePage = in.readString();

        page = in.readInt();
        cmsProgram = in.readParcelable(CMSProgram.class.getClassLoader());
        materialVOList = in.createTypedArrayList(CMSItem.CREATOR);
        // Passing this class's own CREATOR makes reading recurse once for each level of child
        // programs.
        childProgramList = in.createTypedArrayList(CREATOR);
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16820, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Joins fields with no separators. Item IDs are added in list order with null items
        // skipped, and the children's IDs come after them. serviceUnReadNum, startTone, endTone,
        // channelUrl, page and cmsProgram are left out. Example: title News, unReadNum 3, code c1,
        // other strings empty and both lists null gives News3c1.
        String idStr = "";
        if (materialVOList != null) {
            for (CMSItem cdt : materialVOList) {
                if (cdt == null) continue;
                idStr += cdt.getObjectID();
            }
        }

        String childProgramStr = "";
        if (childProgramList != null) {
            for (CMSProgram childProgram : childProgramList) {
                childProgramStr += childProgram.getObjectID();
            }
        }
        return (title + desc + unReadNum + code + seoDesc + icoImgUrl + materialId + currPage + morePage + idStr + childProgramStr);
    }

    // 按 extroInfo 中的 productExtra 查找素材
    public static CMSItem getSpecifiedInfo(CMSProgram cmsProgram, String productExtra) {
        // Static, so the proxy call passes null as the target. Returns null when productExtra, the
        // program or its item list is null. Otherwise it returns the first item, in list order,
        // whose productExtra entry equals the given string.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cmsProgram, productExtra}, null, changeQuickRedirect, true, 16821,
                new Class[]{CMSProgram.class, String.class}, CMSItem.class);
        if (result.isSupported) {
            return (CMSItem) result.result;
        }
        if (productExtra == null || cmsProgram == null || cmsProgram.materialVOList == null) {
            return null;
        }

        for (int i = 0; i < cmsProgram.materialVOList.size(); i++) {
            CMSItem item = cmsProgram.materialVOList.get(i);
            if (item != null) {
                // Items whose extroInfo cannot be parsed or gives no map are skipped.
                Map extroInfoMap;
                // Only JsonParseException is caught here, while CMSItem.getProductExtra catches
                // every Exception.
                try {
                    extroInfoMap = JsonUtils.gson.fromJson(item.getExtroInfo(), Map.class);
                } catch (JsonParseException e) {
                    continue;
                }
                // equals is called on the argument, so a map without the key does not match.
                // Neither does a non-string value, such as a number Gson parsed as a Double. With
                // items holding productExtra A1 and B2, searching for B2 returns the second item.
                if (extroInfoMap != null && productExtra.equals(extroInfoMap.get("productExtra"))) {
                    return item;
                }
            }
        }
        // Reached when nothing matches, including when the list is empty.
        return null;
    }

    public String getObjectID() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16822, new Class[0],
                String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Because toString calls getObjectID on each item and child, computing one program's ID
        // hashes its whole subtree.
        return StringUtils.md5(toString());
    }
}
