/*
 * Banner adapter that mixes video and picture pages according to each bean's viewType. Type 0 gets
 * a VHExoPlayer holder, and any other type gets an ImageHolder. That holder loads imageUrl for
 * type 1 and houseTypeUrl for type 2. Video holders are resumed when attached to the window and
 * paused when detached, so playback follows page visibility.
 */
package com.calteza.view.house;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calteza.exoplayer.VHExoPlayer;
import com.calteza.model.bean.response.HouseInfoBannerBean;
import com.calteza.view.R;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

@Deprecated
public class HouseDetailBannerAdapter extends BannerAdapter<HouseInfoBannerBean, RecyclerView.ViewHolder> {

	public HouseDetailBannerAdapter(List<HouseInfoBannerBean> datas) {
		super(datas);
	}

	/**
	 * Replaces the contents in place, so the list instance held by the adapter stays the same,
	 * then redraws every page.
	 */
	public void updateData(List<HouseInfoBannerBean> newData) {
		mDatas.clear();
		mDatas.addAll(newData);
		notifyDataSetChanged();
	}

	@Override
	public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
		// viewType comes from getItemViewType below: 0 creates a video holder, and every other
		// value creates an image holder.
		if (viewType == 0) {
			return VHExoPlayer.create(parent);
		} else {
			return ImageHolder.create(parent);
		}
	}

	@Override
	public void onBindView(RecyclerView.ViewHolder holder, HouseInfoBannerBean data, int position, int size) {
		// The casts rely on onCreateHolder having picked the holder class by the same viewType
		// test.
		if (data.viewType == 0) {
			((VHExoPlayer) holder).updateUI(data.videoCoverUrl, data.videoUrl);
		} else {
			((ImageHolder) holder).updateUI(data);
		}
	}

	@Override
	public int getItemViewType(int position) {
		// Maps the adapter position to the data index before reading the type, so the holder type
		// matches the bean that will be bound.
		return getData(getRealPosition(position)).viewType;
	}

	@Override
	public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
		// Resuming on attach and pausing on detach keeps video playing only on pages that are on
		// screen.
		if (holder instanceof VHExoPlayer) {
			((VHExoPlayer) holder).onResume();
		}
	}

	@Override
	public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
		if (holder instanceof VHExoPlayer) {
			((VHExoPlayer) holder).onPause();
		}
	}

	static class ImageHolder extends RecyclerView.ViewHolder {
		ImageView iv_url;

		public static ImageHolder create(ViewGroup parent) {
			return new ImageHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_house_info_banner, parent, false));
		}

		public ImageHolder(@NonNull View itemView) {
			super(itemView);
			this.iv_url = itemView.findViewById(R.id.iv_url);
		}

		HouseInfoBannerBean bean;

		void updateUI(HouseInfoBannerBean bean) {
			this.bean = bean;
			if (1 == bean.viewType) {
				Glide.with(iv_url)
						.load(bean.imageUrl)
						.centerCrop()
						.into(iv_url);
			} else if (2 == bean.viewType) {
				Glide.with(iv_url)
						.load(bean.houseTypeUrl)
						.centerCrop()
						.into(iv_url);
			} else {
				// Clears any picture left on a recycled holder when the bean is neither type 1 nor
				// type 2.
				iv_url.setImageDrawable(null);
			}
		}
	}
}
