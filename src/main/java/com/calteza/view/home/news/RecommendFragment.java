/*
 * Shows the recommend feed, which is a banner header at adapter position 0 followed by news rows.
 * onActivityCreated gets a NewsViewModel scoped to the host activity, observes both the banner
 * list and the news list, then requests each. Banner data is stored on the adapter and only row 0
 * is rebound, while news batches replace dataSet. A news row at position p reads dataSet[p - 1],
 * so binding and clicks must both keep this one-row offset.
 */
package com.calteza.view.home.news;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.calteza.model.bean.response.BannerBean;
import com.calteza.model.bean.response.NewsBean;
import com.calteza.view.R;
import com.calteza.viewmodel.NewsViewModel;

import java.util.ArrayList;
import java.util.List;

public class RecommendFragment extends Fragment {
    /**
     * Differs from 0, the type the base getItemViewType returns for the news rows.
     */
    static final int VIEW_TYPE_HEADER = 1;
    /**
     * Type id or ids from the info_id argument, passed to listByTypes.
     */
    private String id;
    private RecommendAdapter recommendAdapter;

    public static RecommendFragment newInstance(String infoId) {
        Bundle args = new Bundle();
        args.putString("info_id", infoId);
        RecommendFragment fragment = new RecommendFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        id = requireArguments().getString("info_id");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_recommend, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        // The adapter exists before the observers below write into it.
        recyclerView.setAdapter(this.recommendAdapter = new RecommendAdapter());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        FragmentActivity activity = requireActivity();
        // Scoped to the activity, so any fragment of the same activity that also uses the activity
        // as owner shares this instance and its results.
        NewsViewModel newsViewModel = new ViewModelProvider(activity).get(NewsViewModel.class);

        newsViewModel.observeValidList(this, new Observer<List<BannerBean>>() {
            @Override
            public void onChanged(List<BannerBean> bannerData) {
                // May be null, in which case VHHeader.bindTo leaves the banner as it was.
                RecommendFragment.this.recommendAdapter.bannerData = bannerData;
                // Rebinds only the header row and leaves the news rows untouched.
                recommendAdapter.notifyItemChanged(0);
            }
        });

        newsViewModel.observeListByTypes(this, new Observer<NewsBean>() {
            @Override
            public void onChanged(NewsBean newsBean) {
                // A null or empty response leaves the list unchanged. Otherwise the batch
                // replaces the existing rows.
                if (newsBean == null) return;

                List<NewsBean.News> newsList = newsBean.data;
                if (newsList == null || newsList.isEmpty()) return;
                RecommendFragment.this.recommendAdapter.dataSet.clear();
                RecommendFragment.this.recommendAdapter.dataSet.addAll(newsList);
                RecommendFragment.this.recommendAdapter.notifyDataSetChanged();
            }
        });

        // Both observers are attached above, so each response lands in the adapter.
        newsViewModel.listByTypes(id);
        newsViewModel.validList();
    }

    static class RecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        List<NewsBean.News> dataSet = new ArrayList<>();
        /**
         * Stays null until validList delivers.
         */
        List<BannerBean> bannerData;

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Row 0 gets the header holder; every other row gets a clickable news row.
            if (VIEW_TYPE_HEADER == viewType) {
                return VHHeader.create(parent);
            }

            NewsViewHolder holder = NewsViewHolder.create(parent);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = holder.getBindingAdapterPosition();
                    if (-1 == position) return;
                    // The first news row sits at position 1 and opens dataSet.get(0).
                    NewsBean.News news = dataSet.get(position - 1);
                    NewsDetailFragment.start(view.getContext(), news.id);
                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (VIEW_TYPE_HEADER == getItemViewType(position)) {
                ((VHHeader) holder).bindTo(this.bannerData);
                return;
            }

            // With 3 items, positions 1 to 3 show dataSet indices 0 to 2.
            NewsBean.News news = dataSet.get(position - 1);
            ((NewsViewHolder) holder).bindTo(news);
        }

        // One extra row for the banner header at position 0
        @Override
        public int getItemCount() {
            return dataSet.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return VIEW_TYPE_HEADER;
            } else {
                return super.getItemViewType(position);
            }
        }
    }

    /**
     * Header row. Its layout root must be a ConstraintLayout holding a Flow with id flow, because
     * the constructor casts the root and hands both to RecommendBannerHelper.
     */
    static class VHHeader extends RecyclerView.ViewHolder {
        private final Flow flow;
        private final RecommendBannerHelper helper;

        public static VHHeader create(ViewGroup parent) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_news_header, parent, false);
            return new VHHeader(itemView);
        }

        public VHHeader(@NonNull View itemView) {
            super(itemView);
            flow = itemView.findViewById(R.id.flow);
            // Made once per holder, so the Banner view is created once and later binds change only
            // its adapter.
            helper = new RecommendBannerHelper((ConstraintLayout) itemView, flow);
        }

        public void bindTo(List<BannerBean> bannerData) {
            // A null list, as before banners arrive, leaves the banner empty or showing its last
            // data.
            if (bannerData == null) return;

            helper.bindTo(bannerData);
        }
    }
}
