// Stand-in for Luban's OnCompressListener (the project's own replacement, not Luban's code).
package top.zibin.luban;

import java.io.File;

/** Called on the main thread: onStart once per source, then onSuccess or onError for it. */
public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
