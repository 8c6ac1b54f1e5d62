/*
 * Replaces everything inside a container with an auto-looping Banner that shows one image per
 * BannerBean, with a circle page indicator. Tapping a page passes that page's bean to
 * WebUtilKt.start. BAdapter creates a bare ImageView holder for each page and loads the bean's
 * httpUrl into it, cropped with rounded corners.
 */
package com.calteza.view.home.square;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.calteza.model.bean.response.BannerBean;
import com.calteza.web.WebUtilKt;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图
 */
public class SquareBannerHelper {
    public static void initBanner(ViewGroup parent, List<BannerBean> bannerList) {
        List<String> urls = new ArrayList<>();
        for (BannerBean bannerBean : bannerList) {
            urls.add(bannerBean.httpUrl);
        }
        // Clearing the container first means repeated calls replace the old banner instead of
        // stacking new ones.
        parent.removeAllViews();
        final Context context = parent.getContext();
        Banner banner = new Banner(context);
        banner
                .setAdapter(new BAdapter(bannerList))
                .isAutoLoop(true)
                .setIndicator(new CircleIndicator(context))
                .setIndicatorGravity(1)
                .setOnBannerListener(new OnBannerListener<BannerBean>() {
                    @Override
                    public void OnBannerClick(BannerBean data, int position) {
                        WebUtilKt.start(context, data);
                    }
                });
        // Index -1 appends the banner, and -1 for both dimensions is MATCH_PARENT, so the banner
        // fills the container.
        parent.addView(banner, -1, new ViewGroup.LayoutParams(-1, -1));
    }

    /**
     * The Banner library calls onBindView with each page's bean, and the holder loads that bean's
     * image.
     */
    static class BAdapter extends BannerAdapter<BannerBean, BannerHolder> {
        public BAdapter(List<BannerBean> datas) {
            super(datas);
        }

        @Override
        public BannerHolder onCreateHolder(ViewGroup parent, int viewType) {
            return BannerHolder.create(parent);
        }

        @Override
        public void onBindView(BannerHolder holder, BannerBean data, int position, int size) {
            holder.bindTo(data);
        }
    }

    static class BannerHolder extends RecyclerView.ViewHolder {
        /**
         * CenterCrop runs before RoundedCorners, so the corners are cut on the already cropped
         * bitmap. The radius of 5 is passed to Glide as pixels.
         */
        Transformation<Bitmap> transformation = new MultiTransformation<>(new CenterCrop(), new RoundedCorners(5));

        BannerBean bean;
        private final ImageView imageView;

        public static BannerHolder create(ViewGroup parent) {
            // The page view is a bare ImageView that fills the page. The constructor casts
            // itemView to ImageView, so any view passed to it must be one.
            ImageView imageView = new ImageView(parent.getContext());
            imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return new BannerHolder(imageView);
        }

        public BannerHolder(@NonNull View itemView) {
            super(itemView);
            this.imageView = (ImageView) itemView;
            // A light grey background with 5dp rounded corners shows until the image has loaded.
            itemView.setBackground(new GradientDrawable() {{
                setColor(0xfff0f0f0);
                setCornerRadius(SizeUtils.dp2px(5));
            }});
        }

        public void bindTo(BannerBean bean) {
            this.bean = bean;
            // Each bind sends a new Glide request for the view, replacing the request from the
            // page previously shown in it.
            Glide.with(imageView).load(bean.httpUrl).transform(transformation).into(imageView);
        }
    }
}
