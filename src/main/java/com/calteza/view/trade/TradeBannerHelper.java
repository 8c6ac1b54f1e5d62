/*
 * Creates a Banner view at runtime inside a ConstraintLayout, positioned by an existing Flow
 * helper, and later fills it with BannerBean images. The constructor must run before bindTo. Each
 * bindTo call installs a new BAdapter, turns on auto looping with a circle indicator, and opens a
 * tapped bean through WebUtilKt.start. BAdapter creates one BannerHolder per page, and each holder
 * loads its bean's httpUrl with Glide, center-cropped with rounded corners.
 */
package com.calteza.view.trade;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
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

public class TradeBannerHelper {

    private Banner<BannerBean, BAdapter> banner;

    public TradeBannerHelper(ConstraintLayout group, Flow flow) {
        final Context context = flow.getContext();
        banner = new Banner<>(context);
        // Flow references children by id, so the banner needs a generated unique id before it can
        // be registered with the Flow.
        banner.setId(ViewCompat.generateViewId());
        // Replaces the Flow's referenced ids with the banner alone, so the Flow decides its
        // position and size.
        flow.setReferencedIds(new int[]{banner.getId()});
        // Index -1 appends the view; the 0 by 0 layout params are match-constraint sizes, so width
        // and height come from the Flow's constraints.
        group.addView(banner, -1, new ConstraintLayout.LayoutParams(0, 0));
    }

    public void bindTo(List<BannerBean> bannerList) {
        final Context context = banner.getContext();
        List<String> urlList = new ArrayList<>();
        for (BannerBean b : bannerList) {
            urlList.add(b.httpUrl);
        }
        // A fresh adapter is built from the given list on every call, so rebinding replaces the
        // pages rather than appending to them.
        final BAdapter bAdapter = new BAdapter(bannerList);
        banner.setAdapter(bAdapter)
                .isAutoLoop(true)
                .setIndicator(new CircleIndicator(context))
                .setIndicatorGravity(1)
                .setOnBannerListener(new OnBannerListener<BannerBean>() {
                    @Override
                    public void OnBannerClick(BannerBean bannerBean, int position) {
                        // Uses the banner's own context, captured when bindTo ran.
                        WebUtilKt.start(context, bannerBean);
                    }
                });
    }

    static class BAdapter extends BannerAdapter<BannerBean, BannerHolder> {

        public BAdapter(List<BannerBean> mDatas) {
            super(mDatas);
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

        private final ImageView imageView;

        BannerBean bean;

        /**
         * Glide's RoundedCorners takes its radius in pixels, whereas the background below converts
         * 5dp to pixels.
         */
        Transformation<Bitmap> transformation = new MultiTransformation<Bitmap>(
                new CenterCrop(),
                new RoundedCorners(5)
        );

        public static BannerHolder create(ViewGroup parent) {
            // Each page is a bare ImageView filling the banner; the constructor relies on this
            // when it casts itemView to ImageView.
            ImageView imageView = new ImageView(parent.getContext());
            imageView.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            ));
            return new BannerHolder(imageView);
        }

        public BannerHolder(@NonNull View itemView) {
            super(itemView);
            imageView = (ImageView) itemView;

            // Rounded solid background drawn behind the image, visible while Glide is still
            // loading or if the load yields no image.
            GradientDrawable background = new GradientDrawable() {
                {
                    setCornerRadius(SizeUtils.dp2px(5));
                    setColor(-986896);
                }
            };
            itemView.setBackground(background);
        }

        public void bindTo(BannerBean bean) {
            // Glide.with(imageView) ties the request to that view, so when a recycled holder is
            // bound again its new load replaces the earlier one.
            this.bean = bean;
            Glide.with(imageView).load(bean.httpUrl).transform(transformation).into(imageView);
        }
    }
}
