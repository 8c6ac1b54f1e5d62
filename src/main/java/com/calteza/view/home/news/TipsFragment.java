/*
 * Shows a list of tips from the activity-scoped NewsViewModel as collapsible rows. onViewCreated
 * installs an empty TipsAdapter, then onActivityCreated subscribes to tips and asks the view model
 * to load them, and each non-empty result replaces the adapter's rows. Tapping a row's title flips
 * that item's expandable flag and rebinds just that row. VHItem.bindTo turns the flag into arrow
 * rotation, divider and content visibility, and title line limits. The expanded state lives on the
 * NewsBean.News objects, so it stays with each item when holders are recycled.
 */
package com.calteza.view.home.news;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.calteza.model.bean.response.NewsBean;
import com.calteza.view.R;
import com.calteza.viewmodel.NewsViewModel;

import java.util.ArrayList;
import java.util.List;

public class TipsFragment extends Fragment {
    private TipsAdapter tipsAdapter;

    /**
     * Attaches an empty argument bundle, so getArguments() returns a non-null Bundle for instances
     * built here.
     */
    public static TipsFragment newInstance() {
        Bundle args = new Bundle();
        TipsFragment fragment = new TipsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tips, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recycler_view = view.findViewById(R.id.recycler_view);
        // The adapter has to exist before onActivityCreated registers the observer, because the
        // observer writes straight into tipsAdapter.dataSet.
        recycler_view.setAdapter(tipsAdapter = new TipsAdapter());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        FragmentActivity activity = requireActivity();
        // Scoped to the activity, so every fragment of that activity that asks for NewsViewModel
        // gets the same instance and the same tips data.
        NewsViewModel newsViewModel = new ViewModelProvider(activity).get(NewsViewModel.class);
        newsViewModel.observeTips(this, new Observer<NewsBean>() {
            @Override
            public void onChanged(@Nullable NewsBean newsBean) {
                if (null == newsBean) {
                    return;
                }
                List<NewsBean.News> dataList = newsBean.data;
                if (null == dataList || dataList.isEmpty()) {
                    return;
                }
                // Replaces the rows shown: observers added on an earlier view of this fragment
                // get the same batch, so appending would show it twice. Null or empty emissions
                // leave the list unchanged.
                tipsAdapter.dataSet.clear();
                tipsAdapter.dataSet.addAll(dataList);
                tipsAdapter.notifyDataSetChanged();
            }
        });
        // Runs after observeTips, so the observer above is already registered when this call is
        // made.
        newsViewModel.tips();
    }

    static class TipsAdapter extends RecyclerView.Adapter<VHItem> {
        /**
         * Holds the News objects themselves, so toggling expandable in the click handler changes
         * the same model that onBindViewHolder reads.
         */
        List<NewsBean.News> dataSet = new ArrayList<>();

        @NonNull
        @Override
        public VHItem onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            VHItem holder = VHItem.create(parent);
            // One listener is set per holder at creation rather than in onBindViewHolder, so it
            // reads the current position at click time because the holder is reused for other
            // rows.
            holder.title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int adapterPosition = holder.getBindingAdapterPosition();
                    // -1 is RecyclerView.NO_POSITION, which is returned while the holder is being
                    // removed or a data change is not yet laid out; the tap is ignored in that
                    // case.
                    if (-1 == adapterPosition) {
                        return;
                    }
                    NewsBean.News news = dataSet.get(adapterPosition);
                    news.expandable = !news.expandable;
                    // Rebinds only this row, and bindTo reapplies every expanded or collapsed
                    // attribute for the flipped flag.
                    notifyItemChanged(adapterPosition);
                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull VHItem holder, int position) {
            NewsBean.News news = dataSet.get(position);
            holder.bindTo(news);
        }

        @Override
        public int getItemCount() {
            return dataSet.size();
        }
    }

    static class VHItem extends RecyclerView.ViewHolder {
        public static VHItem create(ViewGroup parent) {
            LayoutInflater from = LayoutInflater.from(parent.getContext());
            View inflate = from.inflate(R.layout.item_news_tips, parent, false);
            return new VHItem(inflate);
        }

        private final View title;
        private final TextView tv_title;
        private final ImageView iv_arrow;
        private final View divider;
        private final TextView tv_content;

        public VHItem(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            tv_title = itemView.findViewById(R.id.tv_title);
            iv_arrow = itemView.findViewById(R.id.iv_arrow);
            divider = itemView.findViewById(R.id.divider);
            tv_content = itemView.findViewById(R.id.tv_content);
        }

        public void bindTo(NewsBean.News news) {
            tv_title.setText(news.title);
            tv_content.setText(news.content);
            iv_arrow.setRotation(news.expandable ? 90 : 0);
            // INVISIBLE keeps the divider's space in a collapsed row while GONE drops the
            // content's space, so only the content changes the row height.
            divider.setVisibility(news.expandable ? View.VISIBLE : View.INVISIBLE);
            tv_content.setVisibility(news.expandable ? View.VISIBLE : View.GONE);
            // setLines(1) pins both the minimum and the maximum to one line, so expanding has to
            // reset both limits before the full title can wrap.
            if (news.expandable) {
                tv_title.setMaxLines(Integer.MAX_VALUE);
                tv_title.setMinLines(0);
            } else {
                tv_title.setLines(1);
            }
        }
    }
}
