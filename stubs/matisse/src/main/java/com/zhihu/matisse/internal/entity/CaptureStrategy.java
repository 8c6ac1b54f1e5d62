// Stand-in for Matisse's internal.entity.CaptureStrategy (the project's own replacement, not Matisse's code).
package com.zhihu.matisse.internal.entity;

/**
 * Where a photo taken from the picker goes: {@code <external files>/Pictures/<directory>}, shared
 * with the camera through the app's FileProvider {@code authority}; a public one is also handed
 * to the media scanner.
 */
public class CaptureStrategy {
    public final boolean isPublic;
    public final String authority;
    public final String directory;

    public CaptureStrategy(boolean isPublic, String authority, String directory) {
        this.isPublic = isPublic;
        this.authority = authority;
        this.directory = directory;
    }
}
