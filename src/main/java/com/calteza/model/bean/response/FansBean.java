/*
 * One page of follower entries, with paging values held as strings.
 */
package com.calteza.model.bean.response;

import java.util.List;

public class FansBean {

    public String pageCount;
    public String recordsTotal;
    public List<Fans> data;
    public String pageSize;
    public String pageNo;

    public static class Fans {

        /**
         * Fans fields use snake_case and a capitalized Introduction, unlike the camelCase beans,
         * so code reading them by name must use these exact spellings.
         */
        public String head_photo_url;
        public String Introduction;
        public String user_id;
        public String master_slave_relation;
        public String fsh_ntroduction;
        public String user_ip;
        public String vstate;
        public String nice_name;
        public String release_role;
    }
}
