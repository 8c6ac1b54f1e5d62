/*
 * Supplies a RecyclerView holder for rows that have no content of their own.
 */
package com.calteza.view.my.house;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class VHOther extends RecyclerView.ViewHolder {
    public static VHOther create(ViewGroup parent) {
        // The view gets zero width and height in its layout params, so the row takes no space in
        // the list.
        return new VHOther(new View(parent.getContext()) {
            {
                setLayoutParams(new RecyclerView.LayoutParams(0, 0));
            }
        });
    }

    public VHOther(@NonNull View itemView) {
        super(itemView);
    }
}
