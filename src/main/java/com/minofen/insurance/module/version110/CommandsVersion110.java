/*
 * Holds the request objects for server operations, each a subclass of BasicOperationCommand.
 * DataTransactionVersion110.transferCommand recognises each one by runtime type and unpacks it
 * into one IAppDataTransaction call. The superclass supplies the user token read at dispatch, and
 * the fields here carry the per-request arguments; most classes also carry a signData string.
 * Fields without setters have public or package access and are filled by direct assignment, so the
 * package-access ones can be set only from this package.
 */
package com.minofen.insurance.module.version110;

import com.minofen.insurance.module.BasicOperationCommand;

public class CommandsVersion110 {


    /**
     * The public file field is read directly by the dispatcher and passed after the token and
     * signData to upLoadBasePhoto.
     */
    public static class UPLOAD_BASE_PH_CMD extends BasicOperationCommand {
        public String file;
        private String signData;

        public String getSignData() {
            return signData;
        }

        public void setSignData(String sdata) {
            signData = sdata;
        }
    }

    /**
     * Beyond the token, only signData is passed, to haveUploadBP.
     */
    public static class HAVE_UPLOAD_BP_CMD extends BasicOperationCommand {
        private String signData;

        public String getSignData() {
            return signData;
        }

        public void setSignData(String sdata) {
            signData = sdata;
        }
    }


    /**
     * upLoadFreshPhoto receives the token, signData, file, then phoneNo, all read straight from
     * this object.
     */
    public static class UPLOAD_FRESH_PH_CMD extends BasicOperationCommand {
        public String file;
        public String phoneNo;
        private String signData;

        public String getSignData() {
            return signData;
        }

        public void setSignData(String sdata) {
            signData = sdata;
        }

    }


    /**
     * status has no setter and is passed as-is to setFaceLoginStatus after the token and signData.
     */
    public static class SET_FACE_LOGIN_STATUS_CMD extends BasicOperationCommand {
        private String signData;
        public String status;

        public String getSignData() {
            return signData;
        }

        public void setSignData(String sdata) {
            signData = sdata;
        }
    }


    /**
     * file has package access and no accessor, so only code in this package can fill it.
     */
    public static class HeadPicUpLoad_CMD extends BasicOperationCommand {
        String file;
        String signData;

        public String getSignData() {
            return signData;
        }

        public void setSignData(String sdata) {
            signData = sdata;
        }
    }

    /**
     * pageNo and pageSize have no accessors. The dispatcher, being in this package, reads them as
     * fields and passes them as strings to queryPoint after the token and signData.
     */
    public static class QueryPoint_CMD extends BasicOperationCommand {
        String signData;
        String pageNo;
        String pageSize;

        public String getSignData() {
            return signData;
        }

        public void setSignData(String sdata) {
            signData = sdata;
        }
    }


    /**
     * orderInfo has no accessor and is not read by the dispatcher; only the token and signData
     * reach seckillOrderList.
     */
    public static class SECKILLORDERLIST_CMD extends BasicOperationCommand {
        String signData;
        String orderInfo;

        public String getSignData() {
            return signData;
        }

        public void setSignData(String sdata) {
            signData = sdata;
        }
    }

    /**
     * orderInfo goes as the third argument to saveOrder, after the token and signData.
     */
    public static class SAVEORDER_CMD extends BasicOperationCommand {
        String signData;
        String orderInfo;

        public String getSignData() {
            return signData;
        }

        public void setSignData(String sdata) {
            signData = sdata;
        }


        public void setOrderInfo(String order) {
            orderInfo = order;
        }

        public String getOrderInfo() {
            return orderInfo;
        }
    }


    /**
     * orderNo goes to getOrderInfo after the token and signData.
     */
    public static class GETORDERINFO_CMD extends BasicOperationCommand {
        String signData;
        String orderNo;

        public String getSignData() {
            return signData;
        }

        public void setSignData(String sdata) {
            signData = sdata;
        }


        public void setOrderNo(String order) {
            orderNo = order;
        }

        public String getOrderNo() {
            return orderNo;
        }
    }

    /**
     * seckillId is the third argument to seckilling, after the token and signData.
     */
    public static class SECKILLING_CMD extends BasicOperationCommand {
        String signData;
        String seckillId;

        public String getSignData() {
            return signData;
        }

        public void setSignData(String sdata) {
            signData = sdata;
        }


        public void setSeckillId(String Id) {
            this.seckillId = Id;
        }

        public String getSeckillId() {
            return seckillId;
        }


    }

    /**
     * remindMe receives the token, signData, seckillId, then remindType, in that order.
     */
    public static class REMINDME_CMD extends BasicOperationCommand {
        String signData;
        String seckillId;
        String remindType;

        public String getSignData() {
            return signData;
        }

        public void setSignData(String sdata) {
            signData = sdata;
        }


        public void setSeckillId(String Id) {
            this.seckillId = Id;
        }

        public String getSeckillId() {
            return seckillId;
        }


        public void setRemindType(String Type) {
            this.remindType = Type;
        }

        public String getRemindType() {
            return remindType;
        }
    }

    /**
     * The dispatcher calls getYiYuanProductList with no arguments, so neither signData nor the
     * token is sent for this request.
     */
    public static class GET_YIYUAN_PRODUCTLIST_CMD extends BasicOperationCommand {
        String signData;

        public String getSignData() {
            return signData;
        }

        public void setSignData(String sdata) {
            signData = sdata;
        }
    }


    /**
     * secKillID follows the token and signData in the call to getGoodDetail.
     */
    public static class GOOD_DETAIL_CMD extends BasicOperationCommand {
        String signData;
        String secKillID;

        public String getSignData() {
            return signData;
        }

        public void setSignData(String sdata) {
            signData = sdata;
        }


        public String getSecKillID() {
            return secKillID;
        }

        public void setSecKillID(String secKillID) {
            this.secKillID = secKillID;
        }
    }


    /**
     * Has no signData; getWinnerList receives only the token and productId.
     */
    public static class GET_WINNER_LIST_CMD extends BasicOperationCommand {

        private String productId;

        /**
         * 商品ID.
         *
         * @param productId 商品ID
         */
        public void setProductId(String productId) {
            this.productId = productId;
        }

        /**
         * 获取商品ID.
         *
         * @return 商品ID
         */
        public String getProductId() {
            return productId;
        }
    }

    /**
     * getPreSaleList receives the token, curPage, pageSize, then queryType. That order differs
     * from the field declarations here, so match values by setter name rather than by position.
     */
    public static class GET_PRE_KILL_PRODUCT_LIST_CMD extends BasicOperationCommand {

        String queryType;//查询类型
        String curPage;
        String pageSize;

        public String getCurPage() {
            return curPage;
        }

        public void setCurPage(String curPage) {
            this.curPage = curPage;
        }

        public String getPageSize() {
            return pageSize;
        }

        public void setPageSize(String pageSize) {
            this.pageSize = pageSize;
        }

        public String getQueryType() {
            return queryType;
        }

        public void setQueryType(String queryType) {
            this.queryType = queryType;
        }
    }


}
