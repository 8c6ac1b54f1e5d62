/*
 * Builds an auto-looping image banner inside a ConstraintLayout header and fills it from banner
 * data. The constructor creates the Banner view and hands it to the given Flow. bindTo installs a
 * fresh BAdapter over the list, a circle indicator and a click handler that opens the tapped item
 * through WebUtilKt. BannerHolder loads each page's image with Glide, center-cropped with rounded
 * corners, over a rounded background.
 */
package com.calteza.view.home.news;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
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

public class RecommendBannerHelper {
    /**
     * Created once per helper; each bindTo replaces its adapter.
     */
    private Banner<BannerBean, BAdapter> banner;

    public RecommendBannerHelper(ConstraintLayout container, Flow flow) {
        Context context = container.getContext();
        banner = new Banner<>(context);
        // A generated id is needed because Flow refers to the views it places by id.
        banner.setId(ViewCompat.generateViewId());
        flow.setReferencedIds(new int[]{banner.getId()});
        // Added at the end of the container with a 0x0 constraint size, so the Flow's constraints
        // decide the banner's size.
        container.addView(banner, -1, new ConstraintLayout.LayoutParams(0, 0));
    }

    /**
     * Calling it again swaps in a new adapter over the new list, so the pages show only the latest
     * data.
     */
    public void bindTo(List<BannerBean> bannerData) {
        Context context = banner.getContext();

        List<String> imageURLs = new ArrayList<>();
        for (BannerBean item : bannerData) {
            imageURLs.add(item.httpUrl);
        }
        BAdapter bAdapter = new BAdapter(bannerData);

        banner.setAdapter(bAdapter)
                .isAutoLoop(true)
                .setIndicator(new CircleIndicator(context))
                .setIndicatorGravity(1)
                .setOnBannerListener(new OnBannerListener<BannerBean>() {
                    @Override
                    public void OnBannerClick(BannerBean bean, int position) {
                        // Uses the banner's context and the bean of the tapped page.
                        WebUtilKt.start(context, bean);
                    }
                });
    }

    static class BannerHolder extends RecyclerView.ViewHolder {
        private final ImageView imageView;
        /**
         * Glide applies CenterCrop first and then RoundedCorners, so the corners are cut on the
         * cropped image.
         */
        Transformation transformation = new MultiTransformation<>(
                new CenterCrop(),
                new RoundedCorners(5));

        public static BannerHolder create(ViewGroup parent) {
            ImageView imageView = new ImageView(parent.getContext());
            // Pages fill the banner in both directions.
            RecyclerView.LayoutParams param = new RecyclerView.LayoutParams(-1, -1);
            imageView.setLayoutParams(param);
            return new BannerHolder(imageView);
        }

        public BannerHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView;
            // The rounded background, with 5dp corners, sits behind the image and shows while it
            // loads.
            itemView.setBackground(new GradientDrawable() {
                {
                    setCornerRadius(SizeUtils.dp2px(5));
                    setColor(0xFFF0F0F0);
                }
            });
        }

        BannerBean bean;

        public void bindTo(BannerBean bannerBean) {
            this.bean = bannerBean;
            ((RequestBuilder) Glide.with(imageView).load(bannerBean.httpUrl).transform(transformation)).into(imageView);
        }
    }

    /**
     * Binding of each page's bean is delegated to BannerHolder.
     */
    static class BAdapter extends BannerAdapter<BannerBean, BannerHolder> {
        public BAdapter(List<BannerBean> mData) {
            super(mData);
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
}
