/*
 * Plain response holder filled field by field from the server's answer. A page wraps a list of
 * Item rows, and each row may carry SubItem replies that hold only the replier's name and text.
 */
package com.calteza.model.bean.response;

import java.util.List;

/**
 * A page of comments on a square post, or of the replies to one comment.
 */
public class SquareDetailCommentBean {

    /**
     * The paging counts arrive as text, so they must be parsed before they are compared or used in
     * arithmetic.
     */
    public String pageCount;
    public String recordsTotal;
    public List<Item> data;
    public String pageSize;
    public String pageNo;

    /**
     * One comment: master* is its author, slave* the user it answers; slaveNum counts its
     * replies (as text), childSocialContentComments are the first replies shown under it.
     */
    public static class Item {
        public String id;
        public String contentId;
        public String userId;
        public String atUserId;
        public String masterName;
        public String masterImageUrl;
        public String masterCommentsIp;
        public String slaveName;
        public String slaveCommentsIp;
        public String commentsContent;
        public String createTime;
        public String slaveNum;
        public String vstate;
        public List<SubItem> childSocialContentComments;

        public static class SubItem {
            public String masterName;
            public String commentsContent;
        }
    }
}
