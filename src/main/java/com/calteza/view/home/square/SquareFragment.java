package com.calteza.view.home.square;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.calteza.login.OnClickListenerWrapper;
import com.calteza.model.bean.response.BannerBean;
import com.calteza.view.R;
import com.calteza.viewmodel.SquareViewModel;

import java.util.List;

/**
 * The square tab of the old home: the advert banner, the square's areas (each opens its posts in
 * AreaFragment) and a button to publish a post, for a logged-in user.
 */
public class SquareFragment extends Fragment {

    private FrameLayout bannerContainer;
    private RecyclerView rvArea;

    public static SquareFragment newInstance(String cityId) {
        Bundle args = new Bundle();
        args.putString("city_id", cityId);
        SquareFragment fragment = new SquareFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = requireContext();
        int dp12 = SizeUtils.dp2px(12);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);

        bannerContainer = new FrameLayout(context);
        LinearLayout.LayoutParams bannerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(160));
        bannerParams.setMargins(dp12, dp12, dp12, 0);
        layout.addView(bannerContainer, bannerParams);

        rvArea = new RecyclerView(context);
        rvArea.setLayoutManager(new GridLayoutManager(context, 4));
        rvArea.setNestedScrollingEnabled(false);
        LinearLayout.LayoutParams areaParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        areaParams.setMargins(dp12, dp12, dp12, 0);
        layout.addView(rvArea, areaParams);

        TextView tvPublish = new TextView(context);
        tvPublish.setText("发布动态");
        tvPublish.setTextSize(14);
        tvPublish.setGravity(android.view.Gravity.CENTER);
        tvPublish.setTextColor(context.getColorStateList(R.color.calteza_view_button_text));
        tvPublish.setBackgroundResource(R.drawable.calteza_view_button_bg);
        tvPublish.setPadding(dp12, dp12, dp12, dp12);
        tvPublish.setOnClickListener(new OnClickListenerWrapper(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PublishFragment.start(v.getContext());
            }
        }));
        LinearLayout.LayoutParams publishParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        publishParams.setMargins(dp12, dp12, dp12, dp12);
        layout.addView(tvPublish, publishParams);

        NestedScrollView scrollView = new NestedScrollView(context);
        scrollView.addView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return scrollView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Fragment scope: AreaFragment, in its own activity, keeps its own SquareViewModel.
        SquareViewModel viewModel = new ViewModelProvider(this).get(SquareViewModel.class);
        viewModel.observeValidList(this, new Observer<List<BannerBean>>() {
            @Override
            public void onChanged(List<BannerBean> banners) {
                if (banners != null && !banners.isEmpty()) {
                    SquareBannerHelper.initBanner(bannerContainer, banners);
                }
            }
        });
        viewModel.observeGetIconList(this, new Observer<List<BannerBean>>() {
            @Override
            public void onChanged(List<BannerBean> areas) {
                if (areas != null) {
                    SquareAreaHelper.initArea(rvArea, areas);
                }
            }
        });
        viewModel.validList();
        viewModel.getIconList();
    }
}
