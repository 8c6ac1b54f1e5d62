/*
 * Static entry points that open the Matisse picker from a Fragment with preset configurations and
 * read back its result. Each launcher chains builder calls on Matisse.from(fragment) and ends with
 * forResult(requestCode). The selection therefore returns to that fragment under the same request
 * code, where obtainResult, obtainPathResult and obtainOriginalState decode the returned Intent.
 * Launchers differ in media set, limits, theme, capture and grid settings. All use
 * GlideImageEngine, and all but forVideoResult add the same GIF size filter. Some launchers call
 * requireContext or getResources, which throw if the fragment is not attached.
 */
package com.calteza.matisse;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.List;

@SuppressWarnings("unused")
public interface MatisseSDK {

    /**
     * Image-only picker allowing up to maxSelectable items, with camera capture, the original-size
     * toggle and preview enabled, locked to portrait.
     */
    static void forImageResult(Fragment fragment, int maxSelectable, int requestCode) {
        // 特定格式过滤器：此处表示GIF宽高在320以内，文件大小在5MB以内
        GifSizeFilter gifSizeFilter = new GifSizeFilter(320, 320, 5 * Filter.K * Filter.K);

        // A single flag feeds both the CaptureStrategy and capture(), which keeps the two in
        // agreement.
        boolean captureEnable = true;
        // The authority is built from the running package name, so package a.b gives
        // a.b.fileprovider. Captured photos go under matisse_dir.
        String captureStrategyAuthority = fragment.requireContext().getPackageName() + ".fileprovider";
        String captureStrategyDirectory = "matisse_dir";
        CaptureStrategy captureStrategy = new CaptureStrategy(captureEnable, captureStrategyAuthority, captureStrategyDirectory);

        // maxOriginalSize of Integer.MAX_VALUE, in the MB unit noted below, puts no practical cap
        // on originals. The two null listeners register no callbacks.
        Matisse.from(fragment)
                // 只显示图片
                .choose(MimeType.ofImage(), false)
                // 是否只显示单一类型
                .showSingleMediaType(true)
                // 主题
                .theme(R.style.Matisse_Zhihu)
                // 显示当前图片数标识
                .countable(true)
                // 最大可选择数
                .maxSelectable(maxSelectable)
                // 特定格式过滤器
                .addFilter(gifSizeFilter)
                // 是否允许拍照
                .capture(captureEnable)
                // 是否可以选择原图
                .originalEnable(true)
                // 单击时是否自动隐藏工具栏
                .autoHideToolbarOnSingleTap(true)
                // 原图大小上限，单位为 MB
                .maxOriginalSize(Integer.MAX_VALUE)
                // 拍照配置
                .captureStrategy(captureStrategy)
                // 固定竖屏
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                // 每行展示数
                .spanCount(3)
                // 每行展示的期望宽度
                .gridExpectedSize(0)
                // 缩略图大小比例
                .thumbnailScale(0.5f)
                // 图片加载引擎
                .imageEngine(new GlideImageEngine())
                // 选择变化回调
                .setOnSelectedListener(null)
                // 原图勾选状态回调
                .setOnCheckedListener(null)
                // 是否显示预览
                .showPreview(true)
                // 请求码
                .forResult(requestCode);
    }

    /**
     * Video-only counterpart of forImageResult: capture and original selection are off, so no
     * CaptureStrategy or GIF filter is built.
     */
    static void forVideoResult(Fragment fragment, int maxSelectable, int requestCode) {
        Matisse.from(fragment)
                // 只显示视频
                .choose(MimeType.ofVideo(), false)
                // 是否只显示单一类型
                .showSingleMediaType(true)
                // 主题
                .theme(R.style.Matisse_Zhihu)
                // 显示当前图片数标识
                .countable(true)
                // 最大可选择数
                .maxSelectable(maxSelectable)
                // 是否允许拍照
                .capture(false)
                // 是否可以选择原图
                .originalEnable(false)
                // 单击时是否自动隐藏工具栏
                .autoHideToolbarOnSingleTap(true)
                // 原图大小上限，单位为 MB
                .maxOriginalSize(Integer.MAX_VALUE)
                // 固定竖屏
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                // 每行展示数
                .spanCount(3)
                // 每行展示的期望宽度
                .gridExpectedSize(0)
                // 缩略图大小比例
                .thumbnailScale(0.5f)
                // 图片加载引擎
                .imageEngine(new GlideImageEngine())
                // 选择变化回调
                .setOnSelectedListener(null)
                // 原图勾选状态回调
                .setOnCheckedListener(null)
                // 是否显示预览
                .showPreview(true)
                // 请求码
                .forResult(requestCode);
    }

    /**
     * Mixed image and video picker whose caps are set per type through maxImage and maxVideo. For
     * example, (9, 1) caps images at nine and videos at one.
     */
    static void forResult(Fragment fragment, int maxImage, int maxVideo, int requestCode) {
        // 特定格式过滤器：此处表示GIF宽高在320以内，文件大小在5MB以内
        GifSizeFilter gifSizeFilter = new GifSizeFilter(320, 320, 5 * Filter.K * Filter.K);

        boolean captureEnable = true;
        String captureStrategyAuthority = fragment.requireContext().getPackageName() + ".fileprovider";
        String captureStrategyDirectory = "matisse_dir";
        CaptureStrategy captureStrategy = new CaptureStrategy(captureEnable, captureStrategyAuthority, captureStrategyDirectory);

        // showSingleMediaType(false) keeps both kinds of media visible, unlike the single-type
        // launchers.
        Matisse.from(fragment)
                // 显示图片+视频
                .choose(MimeType.ofAll(), true)
                // 是否只显示单一类型
                .showSingleMediaType(false)
                // 主题
                .theme(R.style.Matisse_Zhihu)
                // 显示当前图片数标识
                .countable(true)
                // 最大可选择数
                .maxSelectable(1)
                // 按类型分别设置最大可选数（图片、视频）
                .maxSelectablePerMediaType(maxImage, maxVideo)
                // 特定格式过滤器
                .addFilter(gifSizeFilter)
                // 是否允许拍照
                .capture(captureEnable)
                // 是否可以选择原图
                .originalEnable(true)
                // 单击时是否自动隐藏工具栏
                .autoHideToolbarOnSingleTap(true)
                // 原图大小上限，单位为 MB
                .maxOriginalSize(Integer.MAX_VALUE)
                // 拍照配置
                .captureStrategy(captureStrategy)
                // 固定竖屏
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                // 每行展示数
                .spanCount(3)
                // 每行展示的期望宽度
                .gridExpectedSize(0)
                // 缩略图大小比例
                .thumbnailScale(0.5f)
                // 图片加载引擎
                .imageEngine(new GlideImageEngine())
                // 选择变化回调
                .setOnSelectedListener(null)
                // 原图勾选状态回调
                .setOnCheckedListener(null)
                // 是否显示预览
                .showPreview(true)
                // 请求码
                .forResult(requestCode);
    }

    /**
     * Dark-themed image picker without counters. Capture is never enabled here. It allows up to
     * 127 items, and originals up to 10 in the maxOriginalSize unit.
     */
    static void fromGallery(Fragment fragment, int requestCode) {
        // 特定格式过滤器：此处表示GIF宽高在320以内，文件大小在5MB以内
        GifSizeFilter gifSizeFilter = new GifSizeFilter(320, 320, 5 * Filter.K * Filter.K);
        Matisse.from(fragment)
                .choose(MimeType.ofImage(), true)
                .theme(R.style.Matisse_Dracula)
                .countable(false)
                .addFilter(gifSizeFilter)
                .maxSelectable(127)
                .originalEnable(true)
                .maxOriginalSize(10)
                .imageEngine(new GlideImageEngine())
                .showSingleMediaType(true)
                .forResult(requestCode);
    }

    /**
     * Same settings as fromGallery, but the selection is capped at one image.
     */
    static void onlyOnePhoto(Fragment fragment, int requestCode) {
        // 特定格式过滤器：此处表示GIF宽高在320以内，文件大小在5MB以内
        GifSizeFilter gifSizeFilter = new GifSizeFilter(320, 320, 5 * Filter.K * Filter.K);
        Matisse.from(fragment)
                .choose(MimeType.ofImage(), true)
                .theme(R.style.Matisse_Dracula)
                .countable(false)
                .addFilter(gifSizeFilter)
                .maxSelectable(1)
                .originalEnable(true)
                .maxOriginalSize(10)
                .imageEngine(new GlideImageEngine())
                .showSingleMediaType(true)
                .forResult(requestCode);
    }
    /**
     * Single-video variant of onlyOnePhoto with the same dark theme, filter and original-size
     * settings.
     */
    static void onlyOneVideo(Fragment fragment, int requestCode) {
        // 特定格式过滤器：此处表示GIF宽高在320以内，文件大小在5MB以内
        GifSizeFilter gifSizeFilter = new GifSizeFilter(320, 320, 5 * Filter.K * Filter.K);
        Matisse.from(fragment)
                .choose(MimeType.ofVideo(), true)
                .theme(R.style.Matisse_Dracula)
                .countable(false)
                .addFilter(gifSizeFilter)
                .maxSelectable(1)
                .originalEnable(true)
                .maxOriginalSize(10)
                .imageEngine(new GlideImageEngine())
                .showSingleMediaType(true)
                .forResult(requestCode);
    }

    /**
     * GIF-only picker with up to nine selections and larger thumbnails: scale 0.85, against 0.5 in
     * the launchers above that set it.
     */
    static void gif(Fragment fragment, int requestCode) {
        // getDimensionPixelSize converts the dimension resource to whole pixels, so the column
        // width follows screen density. For example, 120dp at density 2.0 gives 240.
        int gridExpectedSize = fragment.getResources().getDimensionPixelSize(R.dimen.grid_expected_size);
        GifSizeFilter gifSizeFilter = new GifSizeFilter(320, 320, 5 * Filter.K * Filter.K);
        Matisse.from(fragment)
                .choose(MimeType.of(MimeType.GIF), false)
                // 显示当前图片数标识
                .countable(true)
                // 最大可选数
                .maxSelectable(9)
                // 特定格式过滤器
                .addFilter(gifSizeFilter)
                // 每行展示的期望宽度
                .gridExpectedSize(gridExpectedSize)
                // 固定竖屏
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                // 缩略图大小比例
                .thumbnailScale(0.85f)
                // 图片加载引擎
                .imageEngine(new GlideImageEngine())
                // 是否只显示单一类型
                .showSingleMediaType(true)
                .originalEnable(true)
                .maxOriginalSize(10)
                .autoHideToolbarOnSingleTap(true)
                .forResult(requestCode);
    }

    /**
     * Video picker with up to nine selections that reuses the gif launcher's grid width and
     * thumbnail scale.
     */
    static void aaa(Fragment fragment, int requestCode) {
        int gridExpectedSize = fragment.getResources().getDimensionPixelSize(R.dimen.grid_expected_size);
        GifSizeFilter gifSizeFilter = new GifSizeFilter(320, 320, 5 * Filter.K * Filter.K);
        // No theme is set in this chain, so the library's default theme applies.
        Matisse.from(fragment)
                .choose(MimeType.ofVideo(), true)
                .countable(true)
                .maxSelectable(9)
                .addFilter(gifSizeFilter)
                .gridExpectedSize(gridExpectedSize)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideImageEngine())
                .showSingleMediaType(true)
                .originalEnable(true)
                .maxOriginalSize(10)
                .autoHideToolbarOnSingleTap(true)
                .forResult(requestCode);
    }

    /**
     * Returns the content Uris of the chosen items. data must be the Intent delivered for the
     * requestCode used when launching.
     */
    static List<Uri> obtainResult(Intent data) {
        return Matisse.obtainResult(data);
    }

    /**
     * Returns the same selection as file paths instead of Uris.
     */
    static List<String> obtainPathResult(Intent data) {
        return Matisse.obtainPathResult(data);

    }

    /**
     * Reports the state of the original-size toggle carried in the result Intent.
     */
    static boolean obtainOriginalState(Intent data) {
        return Matisse.obtainOriginalState(data);
    }

    static void init(Application application) {
    }
}
