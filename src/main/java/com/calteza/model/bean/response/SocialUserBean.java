/*
 * Social profile with follow count and relation type, plus two nested holders: IpBen with profile
 * and role fields, and RelationIp holding masterIp, slaveIp and their relation string.
 */
package com.calteza.model.bean.response;

public class SocialUserBean {
    public String imageUrl;
    public String isSelf;
    public String focusNum;
    public String userIp;
    public String vstate;
    public String nickName;
    public String introduction;
    public String relationType;
    public String userId;

    /**
     * IpBen uses camelCase forms of names that FansBean.Fans spells in snake_case, keeping the
     * fshNtroduction spelling.
     */
    public static class IpBen {
        public String fshNtroduction;
        public String niceName;
        public String releaseRole;
        public String headPhotoUrl;
        public String introduction;
        public String userId;
        public String userIp;
        public String vstate;
        public String id;
    }

    public static class RelationIp {
        public String id;
        public String socialRelationIp;
        public String masterIp;
        public String masterSlaveRelation;
        public String slaveIp;
    }
}
