/*
 * Holds the trip card payload as a tree of Parcelable beans: a base-info block, a delayed-flight
 * summary with its flight list, and visa orders that each pair a recommended product with an
 * order. Each bean writes its fields in a fixed sequence in writeToParcel and reads them in that
 * same sequence in its Parcel constructor, which its CREATOR calls. Parents nest children with
 * writeParcelable or writeList and pass the child class's loader when reading. Changing a field
 * means editing the writer and the reader together, or every later field is read from the wrong
 * position.
 */
package com.minofen.insurance.homepage.trip.data;

import android.os.Parcel;

import com.minofen.base.network.ResponseBase;

import java.util.ArrayList;
import java.util.List;

public class TripCardResultBean extends ResponseBase {
    /**
     * Parcel-aware code uses this to rebuild instances. newArray only allocates an array of nulls
     * of the requested size.
     */
    public static final Creator<TripCardResultBean> CREATOR = new Creator<TripCardResultBean>() {
        @Override
        public TripCardResultBean createFromParcel(Parcel source) {
            return new TripCardResultBean(source);
        }

        @Override
        public TripCardResultBean[] newArray(int size) {
            return new TripCardResultBean[size];
        }
    };
    public BaseInfoBean baseInfo;
    public DelayFlightBean delayFlight;
    /**
     * After unparceling this is always a list and never null, because the constructor creates it
     * before filling it.
     */
    public List<VisaOrdersBean> visaOrders;

    public TripCardResultBean() {
    }

    /**
     * Mirrors writeToParcel: base-class data first, then baseInfo, delayFlight and visaOrders in
     * that order.
     */
    public TripCardResultBean(Parcel in) {
        super(in);
        this.baseInfo = in.readParcelable(BaseInfoBean.class.getClassLoader());
        this.delayFlight = in.readParcelable(DelayFlightBean.class.getClassLoader());
        // readList appends into an existing list, so a fresh ArrayList is created first. The
        // elements are rebuilt with VisaOrdersBean's class loader.
        this.visaOrders = new ArrayList<>();
        in.readList(this.visaOrders, VisaOrdersBean.class.getClassLoader());
    }

    /**
     * Returns 0 because none of the fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.baseInfo, flags);
        dest.writeParcelable(this.delayFlight, flags);
        // writeList records each element together with its type, which is why the reader needs
        // only a class loader.
        dest.writeList(this.visaOrders);
    }

    /**
     * Flags and counters for the card header, all kept as strings. The seven strings are parceled
     * in declaration order after the base-class data.
     */
    public static class BaseInfoBean extends ResponseBase {
        public static final Creator<BaseInfoBean> CREATOR = new Creator<BaseInfoBean>() {
            @Override
            public BaseInfoBean createFromParcel(Parcel source) {
                return new BaseInfoBean(source);
            }

            @Override
            public BaseInfoBean[] newArray(int size) {
                return new BaseInfoBean[size];
            }
        };
        public String isGet;
        public String isLogin;
        public String isVisaOrder;
        public String isShowFlight;
        /**
         * Stored as String, so any numeric use needs parsing first.
         */
        public String totalNum;
        public String residueNum;
        public String link;

        public BaseInfoBean() {
        }

        /**
         * Reads the seven strings in the exact order writeToParcel writes them. A null that was
         * written comes back as null.
         */
        public BaseInfoBean(Parcel in) {
            super(in);
            this.isGet = in.readString();
            this.isLogin = in.readString();
            this.isVisaOrder = in.readString();
            this.isShowFlight = in.readString();
            this.totalNum = in.readString();
            this.residueNum = in.readString();
            this.link = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeString(this.isGet);
            dest.writeString(this.isLogin);
            dest.writeString(this.isVisaOrder);
            dest.writeString(this.isShowFlight);
            dest.writeString(this.totalNum);
            dest.writeString(this.residueNum);
            dest.writeString(this.link);
        }
    }

    /**
     * Flight-delay summary with two integer totals and a flight list. Unlike its sibling beans, it
     * neither reads nor writes base-class data, so its parcel holds only these three fields. Its
     * writer and reader must keep matching in that respect.
     */
    public static class DelayFlightBean extends ResponseBase {
        public static final Creator<DelayFlightBean> CREATOR = new Creator<DelayFlightBean>() {
            @Override
            public DelayFlightBean createFromParcel(Parcel source) {
                return new DelayFlightBean(source);
            }

            @Override
            public DelayFlightBean[] newArray(int size) {
                return new DelayFlightBean[size];
            }
        };
        public int totalFlightTimes;
        public int totalDelayRedpacket;
        public List<FlightsBean> flights;

        public DelayFlightBean() {
        }

        /**
         * Reads the two ints and then the flight list, matching writeToParcel. The list is created
         * non-null before readList fills it with FlightsBean elements.
         */
        public DelayFlightBean(Parcel in) {
            this.totalFlightTimes = in.readInt();
            this.totalDelayRedpacket = in.readInt();
            this.flights = new ArrayList<>();
            in.readList(this.flights, FlightsBean.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.totalFlightTimes);
            dest.writeInt(this.totalDelayRedpacket);
            dest.writeList(this.flights);
        }

        /**
         * One flight entry. Ten strings are parceled after the base-class data in declaration
         * order, and the constructor reads them back in that same order.
         */
        public static class FlightsBean extends ResponseBase {
            public static final Creator<FlightsBean> CREATOR = new Creator<FlightsBean>() {
                @Override
                public FlightsBean createFromParcel(Parcel source) {
                    return new FlightsBean(source);
                }

                @Override
                public FlightsBean[] newArray(int size) {
                    return new FlightsBean[size];
                }
            };
            public String flightNo;
            public String flightDate;
            public String flightArrCity;
            public String flightDeptimeplan;
            public String flightCompany;
            public String link;
            public String flightDepCity;
            public String flightDeptime;
            public String claimStatus;
            public String delayRedpacket;

            public FlightsBean() {
            }

            /**
             * Each readString must line up with the writeString of the same field; for example,
             * link is the sixth value in both.
             */
            public FlightsBean(Parcel in) {
                super(in);
                this.flightNo = in.readString();
                this.flightDate = in.readString();
                this.flightArrCity = in.readString();
                this.flightDeptimeplan = in.readString();
                this.flightCompany = in.readString();
                this.link = in.readString();
                this.flightDepCity = in.readString();
                this.flightDeptime = in.readString();
                this.claimStatus = in.readString();
                this.delayRedpacket = in.readString();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // super.writeToParcel has to come first so its bytes line up with the super(in)
                // call in the constructor.
                super.writeToParcel(dest, flags);
                dest.writeString(this.flightNo);
                dest.writeString(this.flightDate);
                dest.writeString(this.flightArrCity);
                dest.writeString(this.flightDeptimeplan);
                dest.writeString(this.flightCompany);
                dest.writeString(this.link);
                dest.writeString(this.flightDepCity);
                dest.writeString(this.flightDeptime);
                dest.writeString(this.claimStatus);
                dest.writeString(this.delayRedpacket);
            }
        }
    }


    /**
     * Visa order entry pairing a recommended product with an order. Either one may be null, since
     * writeParcelable and readParcelable carry nulls through.
     */
    public static class VisaOrdersBean extends ResponseBase {
        public static final Creator<VisaOrdersBean> CREATOR = new Creator<VisaOrdersBean>() {
            @Override
            public VisaOrdersBean createFromParcel(Parcel source) {
                return new VisaOrdersBean(source);
            }

            @Override
            public VisaOrdersBean[] newArray(int size) {
                return new VisaOrdersBean[size];
            }
        };
        public RecommendBean recommend;
        public OrderBean order;

        public VisaOrdersBean() {
        }

        /**
         * Reads recommend before order, matching writeToParcel. Each is rebuilt with its own
         * class's loader.
         */
        public VisaOrdersBean(Parcel in) {
            super(in);
            this.recommend = in.readParcelable(RecommendBean.class.getClassLoader());
            this.order = in.readParcelable(OrderBean.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeParcelable(this.recommend, flags);
            dest.writeParcelable(this.order, flags);
        }

        /**
         * Product recommendation with five strings parceled after the base-class data. goodsPrice
         * is text, not a number.
         */
        public static class RecommendBean extends ResponseBase {
            public static final Creator<RecommendBean> CREATOR = new Creator<RecommendBean>() {
                @Override
                public RecommendBean createFromParcel(Parcel source) {
                    return new RecommendBean(source);
                }

                @Override
                public RecommendBean[] newArray(int size) {
                    return new RecommendBean[size];
                }
            };
            public String image;
            public String goodsPrice;
            public String link;
            public String goodsName;
            public String goodsDesc;

            public RecommendBean() {
            }

            public RecommendBean(Parcel in) {
                super(in);
                this.image = in.readString();
                this.goodsPrice = in.readString();
                this.link = in.readString();
                this.goodsName = in.readString();
                this.goodsDesc = in.readString();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                super.writeToParcel(dest, flags);
                dest.writeString(this.image);
                dest.writeString(this.goodsPrice);
                dest.writeString(this.link);
                dest.writeString(this.goodsName);
                dest.writeString(this.goodsDesc);
            }
        }

        /**
         * Order entry with four strings parceled after the base-class data. No value of status is
         * checked here.
         */
        public static class OrderBean extends ResponseBase {
            public static final Creator<OrderBean> CREATOR = new Creator<OrderBean>() {
                @Override
                public OrderBean createFromParcel(Parcel source) {
                    return new OrderBean(source);
                }

                @Override
                public OrderBean[] newArray(int size) {
                    return new OrderBean[size];
                }
            };
            public String orderNo;
            public String link;
            public String goodsName;
            public String status;

            public OrderBean() {
            }

            public OrderBean(Parcel in) {
                super(in);
                this.orderNo = in.readString();
                this.link = in.readString();
                this.goodsName = in.readString();
                this.status = in.readString();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * This write sequence defines the parcel layout that the constructor above reads back.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                super.writeToParcel(dest, flags);
                dest.writeString(this.orderNo);
                dest.writeString(this.link);
                dest.writeString(this.goodsName);
                dest.writeString(this.status);
            }
        }
    }
}
