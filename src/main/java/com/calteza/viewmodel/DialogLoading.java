/*
 * Builds the same loading indicator as a plain AppCompat dialog instead of a fragment. The dialog
 * has no title, a transparent window background, hidden action bars, the content-loading layout
 * and a tinted progress bar.
 */
package com.calteza.viewmodel;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;

import androidx.appcompat.app.AppCompatDialog;
import androidx.core.app.DialogCompat;
import androidx.core.widget.ContentLoadingProgressBar;

public class DialogLoading {

    public static Dialog create(Context context) {
        return new AppCompatDialog(context) {
            @Override
            protected void onCreate(Bundle savedInstanceState) {
                // Window features must be requested before content is set, so this runs before
                // super.onCreate and setContentView.
                requestWindowFeature(Window.FEATURE_NO_TITLE);
                super.onCreate(savedInstanceState);
                // Made transparent so only the layout's own content shows, without the default
                // dialog frame behind it.
                getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                if (getActionBar() != null) {
                    getActionBar().hide();
                }

                if (getSupportActionBar()!=null){
                    getSupportActionBar().hide();
                }
                setContentView(R.layout.dialog_content_loading);

                // requireViewById throws if the layout lacks this id, instead of returning null.
                ContentLoadingProgressBar progressBar = (ContentLoadingProgressBar) DialogCompat.requireViewById(this,R.id.content_loading_progress_bar);
                // setIndeterminateTintList is only available from API 21, so older devices keep
                // the bar's default colour.
                if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.LOLLIPOP)
                progressBar.setIndeterminateTintList(new ColorStateList(new int[1][0], new int[]{Color.WHITE, 0xFFFF5342}));
            }
        };
    }

}
