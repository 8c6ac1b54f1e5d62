/*
 * Plain data holder that mirrors the table's columns one to one. Both id and community_id are
 * kept, and the coordinates stay text, so they must be parsed before use.
 */
package com.calteza.storage.entity;

/**
 * One row of community_table, the communities kept on the device (CommunityDao); every column is
 * text, keyed by community_id.
 */
public class CommunityEntity {
    public String id;
    public String name;
    public String city_id;
    public String county_id;
    public String street_id;
    public String post_code;
    public String address;
    public String volume_ratio;
    public String management;
    public String parking;
    public String first_spell;
    public String spell;
    public String create_time;
    public String state;
    public String dimension;
    public String longitude;
    public String community_id;
    public String community_name;
}
