/*
 * Holds one media album: an immutable bucket id and display name, plus a media count and cover
 * thumbnail URI that callers fill in after construction.
 */
package com.calteza.common.model;

import android.net.Uri;

public class Album {

    /**
     * 相册ID
     */
    public final long buckedId;

    /**
     * 相册名
     */
    public final String bucketDisplayName;

    /**
     * 相册内存储媒体数
     */
    public int count;

    /**
     * 相册'封面'缩略图
     */
    public Uri coverUri;

    /**
     * Only the id and name are set here; count stays 0 and coverUri stays null until assigned, and
     * toString prints all four fields.
     */
    public Album(long buckedId, String bucketDisplayName) {
        this.buckedId = buckedId;
        this.bucketDisplayName = bucketDisplayName;
    }

    @Override
    public String toString() {
        return "Album{" +
                "buckedId=" + buckedId +
                ", bucketDisplayName='" + bucketDisplayName + '\'' +
                ", count=" + count +
                ", coverUri=" + coverUri +
                '}';
    }
}
