/*
 * Declares the storage operations for CommunityEntity records: insert, delete, update, remove all,
 * list all, and look up one by community_id.
 */
package com.calteza.storage.dao;

import com.calteza.storage.entity.CommunityEntity;

import java.util.List;

public interface CommunityDao {
    public void insert(CommunityEntity communityEntity);

    public void delete(CommunityEntity communityEntity);

    public void clear();

    public List<CommunityEntity> query();

    public CommunityEntity query(String community_id);

    public void update(CommunityEntity communityEntity);
}
