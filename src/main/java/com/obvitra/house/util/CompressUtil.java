/*
 * Compresses image files with the Luban library into the app's cache directory and returns the
 * output paths. Both methods use the same setup: paths that are empty or end in .gif, in any
 * letter case, fail the filter, and the ignoreBy threshold is 100. An IOException is printed and
 * becomes an empty list or null instead of being thrown.
 */
package com.obvitra.house.util;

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
     * All paths are queued before a single get() call. Paths are added to the result only after
     * get() returns, so an IOException leaves an empty list.
     */
    public static List<String> batchCompress(Context context, List<String> urlList){
        List<String> resultList =  new ArrayList<>();
        try {
            Luban.Builder builder = Luban.with(context).filter(new CompressionPredicate() {
                        @Override
                        public boolean apply(String path) {
                            return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                        }
                    }).ignoreBy(100).setTargetDir(context.getCacheDir().getAbsolutePath());
            for(String url : urlList){
                builder.load(url);
            }
            List<File> fileList =  builder.get();
            for(File file : fileList){
                resultList.add(file.getAbsolutePath());
            }
        } catch (IOException e){
            e.printStackTrace();
        }
        return resultList;
    }

    /**
     * Returns the first output path, or null when Luban yields no file or throws IOException.
     */
    public static String compress(Context context, String url) {
        try {
            List<File> fileList = Luban.with(context).filter(new CompressionPredicate() {
                @Override
                public boolean apply(String path) {
                    return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                }
            }).ignoreBy(100).setTargetDir(context.getCacheDir().getAbsolutePath()).load(url).get();
            if (!fileList.isEmpty()) {
                return fileList.get(0).getAbsolutePath();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
