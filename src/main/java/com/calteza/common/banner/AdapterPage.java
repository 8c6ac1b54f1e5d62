/*
 * Feeds a list of image URL strings to a Banner. Each page gets a VHPage holder, which loads the
 * URL for its position.
 */
package com.calteza.common.banner;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class AdapterPage extends BannerAdapter<String, VHPage> {

    @SuppressWarnings("unchecked")
    public AdapterPage(List<String> list) {
        super(list);
    }

    @Override
    public VHPage onCreateHolder(@NonNull ViewGroup parent, int viewType) {
        return VHPage.create(parent);
    }

    @Override
    public void onBindView(VHPage holder, String data, int position, int size) {
        holder.bindTo(data);
    }


}
