/*
 * Replaces a container's content with an auto-looping image carousel built from BannerBean items,
 * with a centered circle indicator. BAdapter creates one BannerHolder per page and binds it to its
 * bean. Each image is loaded by Glide with center crop and rounded corners over a light grey
 * rounded placeholder. Tapping a page hands its bean and the container's context to
 * WebUtilKt.start.
 */
package com.calteza.view.house;

import android.content.Context;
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
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class HouseBannerHelper {

	public static void initBanner(ViewGroup viewGroup, List<BannerBean> beans) {
		ArrayList<String> list = new ArrayList<>();
		for (BannerBean bannerBean : beans) {
			list.add(bannerBean.httpUrl);
		}
		// Clearing the container first means repeated calls leave only the newest banner in it.
		viewGroup.removeAllViews();
		Context context = viewGroup.getContext();
		Banner banner = new Banner(context);
		banner.setAdapter(new BAdapter(beans))
				.isAutoLoop(true)
				.setIndicator(new CircleIndicator(context))
				.setIndicatorGravity(IndicatorConfig.Direction.CENTER)
				.setOnBannerListener(new OnBannerListener<BannerBean>() {
					@Override
					public void OnBannerClick(BannerBean data, int position) {
						WebUtilKt.start(context, data);
					}
				});
		// Index -1 appends the banner, and -1 by -1 is MATCH_PARENT for both width and height, so
		// the banner fills the container.
		viewGroup.addView(banner, -1, new ViewGroup.LayoutParams(-1, -1));
	}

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
		private final ImageView iv_url;
		/**
		 * Crops to fill the view first, then rounds the corners; RoundedCorners takes its radius
		 * in pixels.
		 */
		Transformation transformation = new MultiTransformation(new CenterCrop(), new RoundedCorners(5));

		public static BannerHolder create(ViewGroup parent) {
			ImageView iv_url = new ImageView(parent.getContext());
			// The image fills the whole banner page in both directions.
			iv_url.setLayoutParams(new RecyclerView.LayoutParams(-1, -1));
			return new BannerHolder(iv_url);
		}

		public BannerHolder(@NonNull View itemView) {
			super(itemView);
			this.iv_url = (ImageView) itemView;
			// The opaque light grey rounded background shows behind the image while it loads, or
			// where it does not fully cover the view.
			itemView.setBackground(new GradientDrawable() {
				{
					setCornerRadius(SizeUtils.dp2px(5));
					setColor(0xfff0f0f0);
				}
			});
		}

		BannerBean bean;

		public void bindTo(BannerBean bean) {
			this.bean = bean;
			// Glide.with(view) ties the request to the view's lifecycle, and into() replaces any
			// earlier load on a recycled holder.
			Glide.with(iv_url)
					.load(bean.httpUrl)
					.transform(transformation)
					.into(iv_url);
		}
	}

}
