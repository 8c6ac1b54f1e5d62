/*
 * Shows one picture per banner page for house media. HouseInfoBannerHelper assigns each item's
 * viewType, and bindTo uses it to pick the cover, photo or floor-plan URL to load with Glide. A
 * play icon is shown only on video pages.
 */
package com.calteza.view.house;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calteza.model.bean.response.HouseInfoBannerBean;
import com.calteza.view.R;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class HouseInfoBannerAdapter extends BannerAdapter<HouseInfoBannerBean, HouseInfoBannerAdapter.VHBanner> {

    /**
     * These values must equal the ones HouseInfoBannerHelper writes into viewType, because bindTo
     * compares against these.
     */
    static final int VIEW_TYPE_VIDEO = 10;
    static final int VIEW_TYPE_IMAGE = 20;
    static final int VIEW_TYPE_HOUSE = 30;

    public HouseInfoBannerAdapter(List<HouseInfoBannerBean> datas) {
        super(datas);
    }

    @Override
    public VHBanner onCreateHolder(ViewGroup parent, int viewType) {
        // Every page uses the same holder; the item's type only changes what bindTo loads.
        return VHBanner.create(parent);
    }

    @Override
    public void onBindView(VHBanner holder, HouseInfoBannerBean data, int position, int size) {
        holder.bindTo(data);
    }

    static class VHBanner extends RecyclerView.ViewHolder {

        final ImageView iv_url;
        final ImageView iv_video_play;

        public static VHBanner create(ViewGroup parent) {
            @SuppressLint("InflateParams")
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_house_info_banner, parent, false);
            // Each page is made to fill the banner, whatever size the layout file gives its root.
            itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return new VHBanner(itemView);
        }

        public VHBanner(View itemView) {
            super(itemView);
            iv_url = itemView.findViewById(R.id.iv_url);
            iv_video_play = itemView.findViewById(R.id.iv_video_play);
        }

        public void bindTo(HouseInfoBannerBean data) {
            int viewType = data.viewType;
            // For any other viewType, url stays null and the play icon is hidden.
            String url = null;
            if (VIEW_TYPE_VIDEO == viewType) {
                url = data.videoCoverUrl;

            } else if (VIEW_TYPE_IMAGE == viewType) {
                url = data.imageUrl;

            } else if (VIEW_TYPE_HOUSE == viewType) {
                url = data.houseTypeUrl;
            }
            Glide.with(iv_url).load(url).into(iv_url);
            iv_video_play.setVisibility(VIEW_TYPE_VIDEO == viewType ? View.VISIBLE : View.GONE);
        }
    }


}
