package com.calteza.storage.dao;

import com.calteza.storage.entity.NoticeEntity;

import java.util.List;

/**
 * Stores and lists NoticeEntity rows.
 */
public interface NoticeDao {
    public void insert(NoticeEntity noticeEntity);

    public List<NoticeEntity> query();
}
