// Stand-in for Matisse's MimeType (com.zhihu.matisse; the project's own replacement, not Matisse's code).
package com.zhihu.matisse;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

/** The media types the picker can list, by MIME type. */
public enum MimeType {
    JPEG("image/jpeg"), PNG("image/png"), GIF("image/gif"), BMP("image/bmp"), WEBP("image/webp"),
    HEIC("image/heic"),
    MPEG("video/mpeg"), MP4("video/mp4"), QUICKTIME("video/quicktime"), THREEGPP("video/3gpp"),
    MKV("video/x-matroska"), WEBM("video/webm"), AVI("video/avi");

    private final String mime;

    MimeType(String mime) {
        this.mime = mime;
    }

    public String mime() { return mime; }

    public boolean isImage() { return mime.startsWith("image/"); }

    public boolean isVideo() { return mime.startsWith("video/"); }

    public static Set<MimeType> ofAll() { return EnumSet.allOf(MimeType.class); }

    public static Set<MimeType> ofImage() { return EnumSet.range(JPEG, HEIC); }

    public static Set<MimeType> ofVideo() { return EnumSet.range(MPEG, AVI); }

    public static Set<MimeType> of(MimeType type, MimeType... rest) {
        return Collections.unmodifiableSet(EnumSet.of(type, rest));
    }

    /** The constant for {@code mime}, or null. */
    public static MimeType forMime(String mime) {
        for (MimeType t : values()) if (t.mime.equalsIgnoreCase(mime)) return t;
        return null;
    }

    @Override
    public String toString() { return mime; }
}
