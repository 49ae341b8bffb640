/*
 * Response entity whose ResultBean carries status, cacheTime, recordNum and updateTime, with both
 * levels parcelable. Each level writes its ResponseBase fields first and then its own, and its
 * Parcel constructor reads them back in that same order. The outer object stores ResultBean as a
 * nested parcelable, so restoring it goes through ResultBean's CREATOR. Any field added at either
 * level must be written and read at the same position.
 */
package com.minofen.insurance.homepage.zixun.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.minofen.base.network.ResponseBase;

/**
 * 资讯红点提示返回实体
 */
public class NewsRedPointInfo extends ResponseBase {

    protected NewsRedPointInfo(Parcel in) {
        super(in);
        // Runs after super(in) because writeToParcel writes the superclass fields first. The class
        // loader lets readParcelable find ResultBean's CREATOR, and a null result written by
        // writeParcelable reads back as null.
        result = in.readParcelable(ResultBean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(result, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<NewsRedPointInfo> CREATOR = new Creator<NewsRedPointInfo>() {
        @Override
        public NewsRedPointInfo createFromParcel(Parcel in) {
            return new NewsRedPointInfo(in);
        }

        @Override
        public NewsRedPointInfo[] newArray(int size) {
            return new NewsRedPointInfo[size];
        }
    };

    public NewsRedPointInfo() {

    }

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean extends ResponseBase {
        protected ResultBean(Parcel in) {
            super(in);
            // These reads must follow the order of writeToParcel: three ints, then a string.
            // Swapping status and cacheTime on one side only would silently exchange their values.
            status = in.readInt();
            cacheTime = in.readInt();
            recordNum = in.readInt();
            updateTime = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The superclass fields go first so that super(in) in the Parcel constructor consumes
            // them before the ints are read.
            super.writeToParcel(dest, flags);
            dest.writeInt(status);
            dest.writeInt(cacheTime);
            dest.writeInt(recordNum);
            dest.writeString(updateTime);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<ResultBean> CREATOR = new Creator<ResultBean>() {
            @Override
            public ResultBean createFromParcel(Parcel in) {
                return new ResultBean(in);
            }

            @Override
            public ResultBean[] newArray(int size) {
                return new ResultBean[size];
            }
        };

        public ResultBean() {

        }

        private int status;
        private int cacheTime;
        private int recordNum;
        private String updateTime;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getCacheTime() {
            return cacheTime;
        }

        public void setCacheTime(int cacheTime) {
            this.cacheTime = cacheTime;
        }

        public int getRecordNum() {
            return recordNum;
        }

        public void setRecordNum(int recordNum) {
            this.recordNum = recordNum;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }
    }
}
