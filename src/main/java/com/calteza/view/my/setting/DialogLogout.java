/*
 * Builds and shows a one-off confirmation dialog with the caller's message. The negative button
 * only closes it, and the positive button runs the caller's listener and then closes it. Back
 * presses and outside taps are disabled, so the two buttons are the only way out. All colours and
 * corners are set in code with GradientDrawables on the dialog_booking layout.
 */
package com.calteza.view.my.setting;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.core.app.DialogCompat;

import com.blankj.utilcode.util.SizeUtils;
import com.calteza.view.R;

public class DialogLogout {

    public static void showLogout(Context context, CharSequence content, View.OnClickListener listener) {
        // The translucent no-title theme leaves the window without its own frame, so the layout's
        // root draws the dimmed backdrop itself.
        new AppCompatDialog(context, android.R.style.Theme_Translucent_NoTitleBar) {

            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                // Hides a platform or support action bar if the theme produced one; each getter
                // can return null, hence the checks.
                if (null != getActionBar()) {
                    getActionBar().hide();
                }
                if (null != getSupportActionBar()) {
                    getSupportActionBar().hide();
                }
                setContentView(R.layout.dialog_booking);
                // With both flags off, neither the back key nor a tap outside the content closes
                // the dialog.
                setCancelable(false);
                setCanceledOnTouchOutside(false);

                // requireViewById throws IllegalArgumentException if the layout lacks the id, so a
                // mismatched layout fails here rather than later.
                View root = DialogCompat.requireViewById(this, R.id.root);
                View layoutContent = DialogCompat.requireViewById(this, R.id.layout_content);
                TextView tv_content = (TextView) DialogCompat.requireViewById(this, R.id.tv_content);
                View tv_negative = DialogCompat.requireViewById(this, R.id.tv_negative);
                View tv_positive = DialogCompat.requireViewById(this, R.id.tv_positive);

                tv_content.setText(content);

                root.setBackground(new GradientDrawable() {
                    {
                        setColor(0xff000000);
                        // Alpha 127 of 255 over opaque black gives a roughly half-transparent
                        // black backdrop.
                        setAlpha(127);
                    }
                });

                layoutContent.setBackground(new GradientDrawable() {
                    {
                        setColor(0xffffffff);
                        setCornerRadius(SizeUtils.dp2px(5));
                    }
                });

                tv_negative.setBackground(new GradientDrawable() {
                    {
                        setStroke(SizeUtils.dp2px(0.5f), 0xfff3f3f4);
                        setCornerRadius(SizeUtils.dp2px(5));
                    }
                });

                tv_positive.setBackground(new GradientDrawable() {
                    {
                        setColor(0xffff383c);
                        setCornerRadius(SizeUtils.dp2px(5));
                    }
                });

                tv_negative.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });

                tv_positive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener runs first, with the dialog still showing; if it throws,
                        // dismiss is never reached and the dialog stays open.
                        listener.onClick(v);
                        dismiss();
                    }
                });
            }
        }.show();
    }
}
