/*
 * Groups an empty Query type with a ResponseBody holding a code, a message and a list of user
 * records, all plain data holders with no behavior.
 */
package com.calteza.model.bean;

import java.util.List;

public final class SysUserListOrderBean {

    public static class Query {

    }

    public static class ResponseBody {
        public Integer code;

        public String message;

        public List<Data> data;

        public static class Data {
            public Long id;

            public String name;

            public String phone;

            public String wxId;

            /**
             * Amounts are boxed Integers, so an absent value stays null rather than zero.
             */
            public Integer money;

            public Integer moneyToParent;

            public Long parentId;

            public String nickName;

            public Long comId;

            public String comName;

            public String imageUrl;

            public String createTime;

            public Integer type;
        }
    }
}
