/*
 * Shows a modal confirmation dialog whose positive button runs the given listener and then closes
 * the dialog, while the negative button only closes it. The layout comes from dialog_booking, and
 * every background is built in code as a GradientDrawable.
 */
package com.calteza.view.my.booking;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;
import androidx.core.app.DialogCompat;

import com.blankj.utilcode.util.SizeUtils;
import com.calteza.view.R;

public class DialogBooking {

    public static void show(Context context, View.OnClickListener listener) {
        // The translucent no-title theme draws no window background, so the dim backdrop comes
        // from the root view's background set below.
        new AppCompatDialog(context, android.R.style.Theme_Translucent_NoTitleBar) {
            @Override
            protected void onCreate(@Nullable Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                if (getActionBar() != null) {
                    getActionBar().hide();
                }
                if (getSupportActionBar() != null) {
                    getSupportActionBar().hide();
                }
                setContentView(R.layout.dialog_booking);

                // Back presses and outside taps do not close the dialog; only the two buttons do.
                setCancelable(false);
                setCanceledOnTouchOutside(false);

                View root = DialogCompat.requireViewById(this, R.id.root);
                View layoutContent = DialogCompat.requireViewById(this, R.id.layout_content);
                View negativeView = DialogCompat.requireViewById(this, R.id.tv_negative);
                View positiveView = DialogCompat.requireViewById(this, R.id.tv_positive);

                root.setBackground(new GradientDrawable() {
                    {
                        setColor(Color.BLACK);
                        // An alpha of 127 out of 255 gives about half-transparent black.
                        setAlpha(127);
                    }
                });

                layoutContent.setBackground(new GradientDrawable() {
                    {
                        setColor(Color.WHITE);
                        // dp2px converts density-independent sizes to pixels, so the corners and
                        // the 0.5 dp stroke scale with screen density.
                        setCornerRadius(SizeUtils.dp2px(5));
                    }
                });
                negativeView.setBackground(new GradientDrawable() {
                    {
                        setStroke(SizeUtils.dp2px(0.5f), 0xFFF3F3F4);
                        setCornerRadius(SizeUtils.dp2px(5));
                    }
                });
                positiveView.setBackground(new GradientDrawable() {
                    {
                        setColor(0xFF00C7C4);
                        setCornerRadius(SizeUtils.dp2px(5));
                    }
                });

                negativeView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
                positiveView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener runs before dismiss and receives the positive button as its
                        // view.
                        listener.onClick(v);
                        dismiss();
                    }
                });
            }
        }.show();
    }
}
