/*
 * Builds a headline ticker inside a ConstraintLayout. The constructor inflates the news layout,
 * attaches it through a Flow, and sets up a paged RecyclerView; bindTo installs a fresh adapter of
 * headlines. One shared Runnable moves the list forward one headline every 3 seconds: it
 * smooth-scrolls to the next position, and the scroll listener posts it again once scrolling goes
 * idle, while at the last headline it jumps back to 0 and posts itself directly. attachToWindow
 * and detachFromWindow start and stop the cycle, and a headline click pauses it, opens the news
 * detail and starts it again.
 */
package com.calteza.view.home.selected;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.obvitra.house.ui.home.SmoothScrollerLinearLayoutManager;
import com.calteza.model.bean.response.NewsBean;
import com.calteza.view.R;
import com.calteza.web.WebStarter;

import java.util.ArrayList;
import java.util.List;

public class SelectedNewsHelper {

    /**
     * Public so the host can attach a click listener to the whole news area.
     */
    public final View layout_news;
    private final RecyclerView recyclerView;

    public SelectedNewsHelper(ConstraintLayout parent, Flow flow) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_selected_news, parent, false);

        // 布局引用
        layout_news = view.findViewById(R.id.layout_news);

        // 列表引用
        recyclerView = view.findViewById(R.id.recycler_view);

        // 贴靠
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        // 贴靠列表
        snapHelper.attachToRecyclerView(recyclerView);

        // 布局管理器
        recyclerView.setLayoutManager(new SmoothScrollerLinearLayoutManager(context));

        // 滚动状态
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // This is what keeps the cycle going after each smooth scroll finishes, and after
                // a user drag settles.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    recyclerView.postDelayed(action, 3000);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // 设置flow
        flow.setReferencedIds(new int[]{view.getId()});

        // 设置parent
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(0, 0);
        // The 0x0 params mean MATCH_CONSTRAINT, so the Flow, which references the inflated root's
        // own id, sizes and places it; -1 appends it as the last child.
        parent.addView(view, -1, layoutParams);
    }

    /**
     * Each call builds a new adapter and copies data into the adapter's own list; action is passed
     * in so a click can pause the cycle. data must not be null.
     */
    public void bindTo(List<NewsBean.News> data) {
        // 创建适配器
        HeadlinesAdapter headlinesAdapter = new HeadlinesAdapter(action);
        headlinesAdapter.dataSet.addAll(data);

        // 设置适配器
        recyclerView.setAdapter(headlinesAdapter);
    }

    public void attachToWindow() {
        // Schedules the first advance 3 seconds after the header appears.
        recyclerView.postDelayed(action, 3000);
    }

    public void detachFromWindow() {
        // Removes any pending advance, so the cycle stops while the header is off screen.
        recyclerView.removeCallbacks(action);
    }

    /**
     * Index of the headline last scrolled to; it starts at 0 and is shared by every run of action.
     */
    private int position;

    private Runnable action = new Runnable() {
        @Override
        public void run() {
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            if (null == adapter) {
                // No adapter is bound yet, so it tries again in 3 seconds.
                recyclerView.postDelayed(this, 3000);
                return;
            }

            // Example with 3 headlines: runs at positions 0 and 1 smooth-scroll to 1 and 2; the
            // next run finds 2 >= 3-1, resets to 0 and jumps back. An instant jump does not go
            // through the idle callback, so it posts itself here.
            if (position >= adapter.getItemCount() - 1) {
                position = 0;
                recyclerView.scrollToPosition(position);
                recyclerView.postDelayed(this, 3000);
            } else {
                // Posts nothing here; the next run is posted by the scroll listener when this
                // smooth scroll goes idle.
                recyclerView.smoothScrollToPosition(++position);
            }
        }
    };

    static class HeadlinesHolder extends RecyclerView.ViewHolder {
        private final TextView tv_text;

        public static HeadlinesHolder create(ViewGroup parent) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_headlines, parent, false);
            return new HeadlinesHolder(itemView);
        }

        public HeadlinesHolder(@NonNull View itemView) {
            super(itemView);

            tv_text = itemView.findViewById(R.id.tv_text);
        }

        public void bindTo(NewsBean.News news) {
            tv_text.setText(news.title);
        }
    }

    static class HeadlinesAdapter extends RecyclerView.Adapter<SelectedNewsHelper.HeadlinesHolder> {

        List<NewsBean.News> dataSet = new ArrayList<>();
        /**
         * The helper's ticker runnable, kept so a click can cancel and reschedule it.
         */
        Runnable action;

        public HeadlinesAdapter(Runnable action) {
            this.action = action;
        }

        @NonNull
        @Override
        public SelectedNewsHelper.HeadlinesHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            HeadlinesHolder holder = HeadlinesHolder.create(parent);

            // 点击监听
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 获取资讯位置
                    final int bindingAdapterPosition = holder.getBindingAdapterPosition();
                    // -1
                    if (-1 == bindingAdapterPosition) {
                        // -1 means the holder is not bound to a position right now, so there is no
                        // headline to open.
                        return;
                    }

                    // 暂停
                    parent.removeCallbacks(action);

                    // 获取news
                    NewsBean.News news = dataSet.get(bindingAdapterPosition);

                    // 网页资讯详情
                    WebStarter.startNewsDetail(v.getContext(), "新闻资讯", news.id);

                    // 启动
                    parent.postDelayed(action, 3000);
                }
            });

            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull SelectedNewsHelper.HeadlinesHolder holder, int position) {
            // Only the title is shown for each headline; the id is read on click.
            holder.bindTo(dataSet.get(position));
        }

        @Override
        public int getItemCount() {
            return dataSet.size();
        }
    }
}
