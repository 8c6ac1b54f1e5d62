/*
 * Wraps a code and a message around one paged Data object whose page and record counts are boxed
 * Integers and whose item type declares no fields.
 */
package com.calteza.model.bean;

import java.util.List;

public final class SysUserSearchCountHouseBean {

    public static class Query {

    }

    public static class ResponseBody {
        public Integer code;

        public String message;

        public Data data;

        public static class Data {
            public Integer pageCount;

            public Integer pageNo;

            public Integer pageSize;

            public Integer recordsTotal;

            public Integer recordsFiltered;

            public List<InnerData> data;

            public static class InnerData {

            }
        }
    }
}
