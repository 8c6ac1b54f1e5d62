// Stand-in for Tencent TUIKit's component.AudioPlayer (the project's own replacement, not TUIKit's code).
package com.tencent.qcloud.tim.uikit.component;

/** Would play voice messages; the stand-in chat has none, so nothing is ever playing. */
public final class AudioPlayer {
    private static final AudioPlayer INSTANCE = new AudioPlayer();

    private AudioPlayer() {
    }

    public static AudioPlayer getInstance() { return INSTANCE; }

    /** Stops what is playing: nothing, in the stand-in. */
    public void stopPlay() {
    }
}
