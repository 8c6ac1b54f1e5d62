/*
 * Compresses images with Luban into the app cache directory and returns the result paths. Both
 * methods share one filter that lets empty paths and names ending in .gif, in any case, skip
 * compression, and ignoreBy(100) leaves files under about 100 KB uncompressed. An IOException is
 * printed and swallowed: batchCompress then returns an empty list and compress returns null.
 */
package com.calteza.common.util;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;

public class CompressUtil {

    /**
     * All paths are loaded into one builder and get() runs once; results are copied only after it
     * returns, so a single failure leaves the whole returned list empty.
     */
    public static List<String> batchCompress(Context context, List<String> sourcePaths) {
        List<String> result = new ArrayList<>();
        try {
            CompressionPredicate predicate = new CompressionPredicate() {
                @Override
                public boolean apply(String path) {
                    return !TextUtils.isEmpty(path) && !path.toLowerCase().endsWith(".gif");
                }
            };

            Luban.Builder builder = Luban.with(context).filter(predicate)
                    .ignoreBy(100)
                    .setTargetDir(context.getCacheDir().getAbsolutePath());
            for (String path : sourcePaths) {
                builder.load(path);
            }

            List<File> files = builder.get();
            for (File file : files) {
                result.add(file.getAbsolutePath());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns the absolute path of the first result, or null when Luban returns no file or throws.
     */
    public static String compress(Context context, String sourcePath) {
        String result = null;
        try {
            CompressionPredicate predicate = new CompressionPredicate() {
                @Override
                public boolean apply(String path) {
                    return !TextUtils.isEmpty(path) && !path.toLowerCase().endsWith(".gif");
                }
            };

            List<File> files = Luban.with(context).filter(predicate)
                    .ignoreBy(100)
                    .setTargetDir(context.getCacheDir().getAbsolutePath())
                    .load(sourcePath).get();
            if (!files.isEmpty()) {
                result = files.get(0).getAbsolutePath();
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }
}
