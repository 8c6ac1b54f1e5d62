/*
 * Shows a full-screen confirmation dialog built from dialog_booking that the user cannot cancel.
 * show creates an AppCompatDialog whose onCreate hides any action bar, sets the layout, and draws
 * the backgrounds of the backdrop, the content card and the negative button. It then wires the two
 * buttons: the negative button only closes the dialog, and the positive button runs the caller's
 * listener and then closes it.
 */
package com.obvitra.house.ui.my.booking;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;
import androidx.core.app.DialogCompat;

import com.blankj.utilcode.util.SizeUtils;
import com.obvitra.house.R;

public class BookingDialog {
  public static void show(
      Context context,
      View.OnClickListener listener
  ) {
    AppCompatDialog dialog =
        new AppCompatDialog(context, android.R.style.Theme_Translucent_NoTitleBar) {
          @Override
          protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The platform action bar and the support action bar are each checked for null before
            // hiding, because either may be absent under this theme.
            if (getActionBar() != null) {
              getActionBar().hide();
            }
            if (getSupportActionBar() != null) {
              getSupportActionBar().hide();
            }
            setContentView(R.layout.dialog_booking);
            // Back presses and outside taps are both disabled, so the two buttons are the user's
            // only way to close the dialog.
            setCancelable(false);
            setCanceledOnTouchOutside(false);
            // requireViewById throws if an id is not in the layout, so dialog_booking must contain
            // all four of these ids.
            View root = DialogCompat.requireViewById(this, R.id.root);
            View layoutContent = DialogCompat.requireViewById(this, R.id.layout_content);
            View tvNegative = DialogCompat.requireViewById(this, R.id.tv_negative);
            View tvPositive = DialogCompat.requireViewById(this, R.id.tv_positive);
            GradientDrawable rootBg = new GradientDrawable() {
              {
                setColor(Color.BLACK);
                // An alpha of 127 out of 255 makes the black backdrop roughly half transparent.
                setAlpha(127);
              }
            };
            root.setBackground(rootBg);
            GradientDrawable layoutBg = new GradientDrawable() {
              {
                setColor(Color.WHITE);
                setCornerRadius(SizeUtils.dp2px(5f));
              }
            };
            layoutContent.setBackground(layoutBg);
            GradientDrawable negativeBg = new GradientDrawable() {
              {
                // Draws a 0.5dp outline with the same 5dp corner radius as the content card.
                // SizeUtils.dp2px converts both values to pixels for the device's screen density.
                setStroke(SizeUtils.dp2px(0.5f), 0xfff3f3f4);
                setCornerRadius(SizeUtils.dp2px(5f));
              }
            };
            tvNegative.setBackground(negativeBg);
            tvNegative.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                dismiss();
              }
            });
            tvPositive.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                // The listener runs before dismiss, so it receives the positive button as its view
                // while the dialog is still showing.
                listener.onClick(view);
                dismiss();
              }
            });
          }
        };
    dialog.show();
  }
}
