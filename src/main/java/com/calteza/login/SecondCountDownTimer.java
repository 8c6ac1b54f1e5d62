/*
 * Wraps Android's CountDownTimer so the public constructor takes a duration in seconds and ticks
 * once per second, then forwards each tick, converted to whole seconds, and the finish event to an
 * optional Callback that setCallback can replace.
 */
package com.calteza.login;

import android.os.CountDownTimer;

/**
 * 自定义倒计时器(以秒为单位的倒计时器)
 */
public final class SecondCountDownTimer extends CountDownTimer {
    //设置回调
    private Callback callback;

    public interface Callback {
        //[s]
        void onTick(long millisUntilFinished);

        void onFinish();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * @param millisInFuture [seconds]
     */
    public SecondCountDownTimer(long millisInFuture, Callback callback) {
        //注意 父类参数以毫秒为单位
        super(millisInFuture * 1000, 1000);
        this.callback = callback;
    }

    private SecondCountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 2,999 ms left is reported as 2 s; with no callback set,
        // ticks and finish are dropped.
        if (callback != null) {
            //[s]
            callback.onTick(millisUntilFinished / 1000);
        }
    }

    @Override
    public void onFinish() {
        if (callback != null) {
            callback.onFinish();
        }
    }
}
