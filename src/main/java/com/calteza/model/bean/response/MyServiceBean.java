/*
 * One page of service orders whose Serve entries may carry a nested TradeBuy trade record; paging
 * values and all scalar fields are strings.
 */
package com.calteza.model.bean.response;

import java.util.List;

public class MyServiceBean {

    public List<Serve> data;
    public String recordsTotal;
    public String pageNo;
    public String pageCount;
    public String pageSize;

    /**
     * A service order with its consumer, review and price details, plus state and its display
     * string stateStr side by side.
     */
    public static class Serve {
        public String serviceName;
        public String operateType;
        public String reviewTime;
        public String consumerId;
        public String createTime;
        /**
         * businessTradeBuy stays null unless a trade is supplied, so readers check it before use.
         */
        public TradeBuy businessTradeBuy;
        public String state;
        public String reviewResultDesc;
        public String id;
        public String consumerPhone;
        public String reviewUserName;
        public String serviceId;
        public String consumerRemark;
        public String stateStr;
        public String consumerHouseAddress;
        public String serial;
        public String servicePrice;
        public String consumerNickName;

        /**
         * Trade record naming the buyer and the seller, the house and its location, prices and
         * deed-tax state; ids, prices and codes are all text.
         */
        public static class TradeBuy {
            public String onlyHouse;
            public String houseProperty;
            public String stateDescp;
            public String desp;
            public String createUserId;
            public String sellerName;
            public String countyCode;
            public String houseSerial;
            public String location;
            public String cityName;
            public String buyerHouseOrder;
            public String buyerName;
            public String communityId;
            public String streetName;
            public String id;
            public String houseRegister;
            public String deedTaxPrice;
            public String communityName;
            public String serial;
            public String houseId;
            /**
             * finalPrice, buyPrice and deedTaxPrice are strings, so any sum or comparison needs
             * parsing first, with null or blank values handled by the caller.
             */
            public String finalPrice;
            public String ticketId;
            public String sellerPhone;
            public String cityCode;
            public String buyerId;
            public String origin;
            public String roomNum;
            public String streetId;
            public String countyName;
            public String state;
            public String buildingNum;
            public String createTime;
            public String buyerPhone;
            public String unitNum;
            public String sellerId;
            public String buyPrice;
            public String deedTaxState;
            public String createUserName;
            public String buyerCredentials;
        }
    }
}
