/*
 * Mutable holder for one media file's id, duration, date taken, size, MIME type and name; fields
 * default to zero or null.
 */
package com.calteza.common.model;

public class Gallery {

    /**
     * 媒体文件ID
     */
    public long id;

    /**
     * 媒体文件时长
     */
    public long duration;

    /**
     * 媒体文件创建时间
     */
    public long dateTaken;

    /**
     * 媒体文件大小
     */
    public int size;

    /**
     * 媒体文件MIME类型
     */
    public String mimeType;

    /**
     * 媒体文件名
     */
    public String displayName;

}
