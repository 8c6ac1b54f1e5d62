package com.calteza.storage.dao;

import jetpack.aac.model.room.entity.NotifyEntity;

import java.util.List;

/**
 * Stores and lists the received notices (NotifyEntity rows).
 */
public interface NoticeDao {
    public void insert(NotifyEntity noticeEntity);

    public List<NotifyEntity> query();
}
