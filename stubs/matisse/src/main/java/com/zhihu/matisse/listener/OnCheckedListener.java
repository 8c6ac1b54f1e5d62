// Stand-in for Matisse's listener.OnCheckedListener (the project's own replacement, not Matisse's code).
package com.zhihu.matisse.listener;

/** Told when the "original" option is ticked or cleared. */
public interface OnCheckedListener {
    void onCheck(boolean isChecked);
}
