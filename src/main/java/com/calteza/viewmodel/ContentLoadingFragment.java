/*
 * Shows a loading dialog that cannot be cancelled. It inflates the content-loading layout, tints
 * the layout's indeterminate progress bar, and paints a black rounded-corner background behind the
 * view.
 */
package com.calteza.viewmodel;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.DialogFragment;

import java.util.Arrays;

public class ContentLoadingFragment extends DialogFragment {

    @Override
    public void setCancelable(boolean cancelable) {
        // Ignores the argument and always passes false, so this method cannot make the dialog
        // dismissible by back press or outside touch.
        super.setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the dialog fragment adds the returned view itself.
        return inflater.inflate(R.layout.dialog_content_loading, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ContentLoadingProgressBar progressBar = view.findViewById(R.id.content_loading_progress_bar);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Indeterminate tint lists exist only from API 21. The single empty state spec matches
            // every view state, so white is the tint the bar takes.
            progressBar.setIndeterminateTintList(new ColorStateList(new int[1][0], new int[]{Color.WHITE, 0xFFFF5342}));
        }
        ViewCompat.setBackground(view, new ShapeDrawable() {


            {
                // Eight values hold the x and y radius for each of the four corners, all set to
                // the same 8dp.
                final float[] radii = new float[8];
                // Converts 8dp to pixels for the current screen; for example, at a density of 2.0
                // this gives 16px.
                final float dp8 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getContext().getResources().getDisplayMetrics());
                Arrays.fill(radii, dp8);
                // Null inset and null inner radii give a filled rounded rectangle with no hole.
                setShape(new RoundRectShape(radii, null, null));
                getPaint().setColor(Color.BLACK);
                getPaint().setAntiAlias(true);
            }
        });
    }
}
