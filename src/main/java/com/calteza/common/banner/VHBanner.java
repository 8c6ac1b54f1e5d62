/*
 * ViewHolder for a list row that holds an auto-looping image banner with a circle indicator.
 * create inflates the row, the constructor configures the Banner once, and bindTo gives the banner
 * a fresh AdapterPage built from a list of image URLs each time the row is bound.
 */
package com.calteza.common.banner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.calteza.common.R;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import java.util.List;

public class VHBanner extends RecyclerView.ViewHolder {
    public final Banner<String, AdapterPage> banner;

    public static VHBanner create(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_banner, parent, false);
        return new VHBanner(view);
    }

    public VHBanner(View itemView) {
        super(itemView);
        Context context = itemView.getContext();
        banner = itemView.findViewById(R.id.banner);
        banner.isAutoLoop(true)
                .setIndicator(new CircleIndicator(context))//这里可以换成任何你喜欢的指示器，或者自定义
                .setIndicatorGravity(1); // 居中
    }

    public void bindTo(List<String> dataSet) {
        // Each bind replaces the adapter, so the banner shows exactly the URL list passed in.
        banner.setAdapter(new AdapterPage(dataSet));
    }
}
