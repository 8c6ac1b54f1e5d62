/*
 * Creates a youth Banner carousel at runtime and places it inside a ConstraintLayout through a
 * Flow, then fills it with BannerBean images. The constructor gives the banner a generated id,
 * points the Flow at that id and adds the view. bindTo later installs a new BAdapter over the
 * list, turns on auto-loop and a centered circle indicator, and sends clicks to WebUtilKt.start.
 * BAdapter creates one BannerHolder per page, each a full-size ImageView loaded through Glide with
 * center-crop and rounded corners.
 */
package com.calteza.view.home.selected;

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
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class SelectedBannerHelper {

    /**
     * Created once in the constructor and reused by every bindTo; only its adapter and listeners
     * are replaced.
     */
    private Banner<BannerBean, BAdapter> banner;

    public SelectedBannerHelper(ConstraintLayout parent, Flow flow) {
        Context context = parent.getContext();

        banner = new Banner<>(context);

        // 设置id
        banner.setId(ViewCompat.generateViewId());
        // 添加到flow引用
        int id = banner.getId();
        // A Flow references views only by id, so the id must be set before this call. The 0x0
        // params used when adding the view mean MATCH_CONSTRAINT, so the Flow decides the banner's
        // size and place. Index -1 appends it as the last child.
        flow.setReferencedIds(new int[]{id});

        // 参数
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(0, 0);
        // 添加进布局
        parent.addView(banner, -1, params);
    }

    /**
     * Each call builds a fresh adapter over data and replaces the previous one. data is iterated
     * directly, so it must not be null; VHHeader.bindToBanner filters out null before calling
     * here.
     */
    public void bindTo(List<BannerBean> data) {
        // 获得上下文
        Context context = banner.getContext();

        // 组装banner链接列表
        List<String> urlList = new ArrayList<>();
        for (BannerBean bean : data) {
            urlList.add(bean.httpUrl);
        }

        BAdapter adapter = new BAdapter(data);
        banner
                .setAdapter(adapter)
                .isAutoLoop(true)
                .setIndicator(new CircleIndicator(context))
                .setIndicatorGravity(IndicatorConfig.Direction.CENTER)
                .setOnBannerListener(new OnBannerListener<BannerBean>() {
                    @Override
                    public void OnBannerClick(BannerBean data, int position) {
                        // Uses the context captured when bindTo ran and the bean of the clicked
                        // page.
                        WebUtilKt.start(context, data);
                    }
                });
    }

    static class BannerHolder extends RecyclerView.ViewHolder {
        private final ImageView imageView;

        BannerBean bean;
        /**
         * MultiTransformation applies its parts in order: the bitmap is first cropped to the
         * view's size, then its corners are rounded with radius 5 passed to RoundedCorners.
         * Rounding before cropping would let the crop cut the rounded corners away.
         */
        Transformation transformation = new MultiTransformation<Bitmap>(new CenterCrop(), new RoundedCorners(5));

        public static BannerHolder create(ViewGroup parent) {
            ImageView imageView = new ImageView(parent.getContext());
            // Both -1 values mean MATCH_PARENT, so each page image fills the whole page area.
            imageView.setLayoutParams(new RecyclerView.LayoutParams(-1,-1));
            return new BannerHolder(imageView);
        }

        public BannerHolder(@NonNull View itemView) {
            super(itemView);
            imageView = (ImageView) itemView;
            // The light gray rounded background shows wherever the image has not been drawn yet,
            // for example while Glide is still loading.
            imageView.setBackground(new GradientDrawable(){{
                setCornerRadius(SizeUtils.dp2px(5));
                setColor(0xfff0f0f0);
            }});
        }

        public void bindTo(BannerBean bean) {
            this.bean = bean;
            // Glide.with(imageView) ties the request to the view's lifecycle, and into() on the
            // same view replaces any earlier load when a recycled holder is bound again.
            Glide.with(imageView).load(bean.httpUrl).transform(transformation).into(imageView);
        }
    }

    static class BAdapter extends BannerAdapter<BannerBean, BannerHolder> {

        /**
         * 构造函数
         *
         * @param datas 数据
         */
        public BAdapter(List<BannerBean> datas) {
            super(datas);
        }

        @Override
        public BannerHolder onCreateHolder(ViewGroup parent, int viewType) {
            return BannerHolder.create(parent);
        }

        @Override
        public void onBindView(BannerHolder holder, BannerBean data, int position, int size) {
            // Only the bean is used; the position and page count are ignored.
            holder.bindTo(data);
        }
    }

}
