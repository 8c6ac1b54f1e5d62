/*
 * Wraps a click listener so that, when LoginHelper reports no login, the click opens LoginActivity
 * instead of reaching the wrapped listener.
 */
package com.calteza.login;

import android.view.View;

import com.calteza.storage.LoginHelper;

public class OnClickListenerWrapper implements View.OnClickListener {
    View.OnClickListener target;

    public OnClickListenerWrapper(View.OnClickListener target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        if (!LoginHelper.isLogged()) {
            LoginActivity.start(v.getContext());
            return;
        }

        target.onClick(v);
    }
}
