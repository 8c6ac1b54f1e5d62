/*
 * Lists the news items of one info type in a vertical RecyclerView built in code.
 * onActivityCreated observes NewsViewModel's list result and then requests it with the type id
 * from the arguments. Each non-empty batch replaces the adapter's rows, and tapping a row opens
 * NewsDetailFragment for that item's id.
 */
package com.calteza.view.home.news;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.calteza.model.bean.response.NewsBean;
import com.calteza.viewmodel.NewsViewModel;

import java.util.ArrayList;
import java.util.List;

public class NewsListFragment extends Fragment {
    /**
     * Info type id from the info_id argument, sent to listByTypes.
     */
    private String id;
    /**
     * Created in onCreateView; the observer writes into its dataSet.
     */
    private NewsAdapter newsAdapter;

    public static NewsListFragment newInstance(String infoId) {
        Bundle args = new Bundle();
        args.putString("info_id", infoId);
        NewsListFragment fragment = new NewsListFragment();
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
        Context context = requireContext();
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // The adapter is built here so that the observer set up later can fill it.
        recyclerView.setAdapter(this.newsAdapter = new NewsAdapter());
        // -1 is MATCH_PARENT for both width and height.
        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        int padding = SizeUtils.dp2px(16);
        // Padding is 16dp on the left and right only, so rows reach the top and bottom edges.
        recyclerView.setPadding(padding, 0, padding, 0);
        return recyclerView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Scoped to this fragment, so each list tab has its own NewsViewModel and never receives
        // another tab's results.
        NewsViewModel newsViewModel = new ViewModelProvider(this).get(NewsViewModel.class);

        // Observed before listByTypes, so the response is delivered here.
        newsViewModel.observeListByTypes(this, new Observer<NewsBean>() {
            @Override
            public void onChanged(NewsBean newsBean) {
                if (newsBean == null) return;

                List<NewsBean.News> newsList = newsBean.data;
                // A null or empty batch keeps the rows already shown.
                if (newsList == null || newsList.isEmpty()) return;
                // Replaces the rows shown, so a redelivered or repeated batch is not shown twice.
                NewsListFragment.this.newsAdapter.dataSet.clear();
                NewsListFragment.this.newsAdapter.dataSet.addAll(newsList);
                NewsListFragment.this.newsAdapter.notifyDataSetChanged();
            }
        });

        newsViewModel.listByTypes(id);
    }

    /**
     * Rows map one to one onto dataSet, so position n shows dataSet.get(n).
     */
    static class NewsAdapter extends RecyclerView.Adapter<NewsViewHolder> {
        List<NewsBean.News> dataSet = new ArrayList<>();

        @NonNull
        @Override
        public NewsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            NewsViewHolder holder = NewsViewHolder.create(parent);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Read at click time, so it reflects any moves since binding. -1 is
                    // NO_POSITION, which means the row has no current adapter position, for
                    // example while it is being removed.
                    int position = holder.getBindingAdapterPosition();
                    if (-1 == position) return;
                    NewsBean.News news = dataSet.get(position);
                    NewsDetailFragment.start(view.getContext(), news.id);
                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull NewsViewHolder holder, int position) {
            holder.bindTo(dataSet.get(position));
        }

        @Override
        public int getItemCount() {
            return dataSet.size();
        }
    }
}
