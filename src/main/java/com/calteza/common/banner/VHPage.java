/*
 * ViewHolder for one banner page. It inflates the item_page layout and loads an image URL into its
 * ImageView with Glide. The loaded image is center-cropped so it fills the view.
 */
package com.calteza.common.banner;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.calteza.common.R;

public class VHPage extends RecyclerView.ViewHolder {

    /**
     * One center-crop transformation is created per holder and reused for every URL bound to it.
     */
    final MultiTransformation transformation = new MultiTransformation<>(new CenterCrop());
    public ImageView iv_page;

    public static VHPage create(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_page, parent, false);
        return new VHPage(view);
    }

    public VHPage(View itemView) {
        super(itemView);
        iv_page = itemView.findViewById(R.id.iv_page);
    }

    public void bindTo(String url) {
        ((RequestBuilder) Glide.with(iv_page).load(url).transform(transformation)).into(iv_page);
    }
}
