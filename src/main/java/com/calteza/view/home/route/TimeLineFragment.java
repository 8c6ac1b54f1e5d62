/*
 * Shows a vertical list of date headings, each row carrying its own nested RecyclerView. The
 * RecyclerView is built in code in onCreateView, receives a TimeLineAdapter in onViewCreated, and
 * gets a fixed list of six date labels in onActivityCreated. This order means the adapter exists
 * before submitList runs. TimeLineAdapter is a ListAdapter, so each row's label comes from getItem
 * on the submitted list.
 */
package com.calteza.view.home.route;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.calteza.view.R;

import java.util.Arrays;

public class TimeLineFragment extends Fragment {
    private RecyclerView recyclerView;
    private TimeLineAdapter timeLineAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = requireContext();
        // Built in code with a LinearLayoutManager, filling its parent, instead of being inflated
        // from a layout resource.
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        return recyclerView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        timeLineAdapter = new TimeLineAdapter();
        recyclerView.setAdapter(timeLineAdapter);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // On this first submission ListAdapter has no previous list, so all six rows are inserted
        // without diffing.
        timeLineAdapter.submitList(Arrays.asList(
                "8月31日",
                "8月30日",
                "8月29日",
                "8月28日",
                "8月27日",
                "8月26日"
        ));
    }

    static protected class TimeLineAdapter extends ListAdapter<String, TimeLineHolder> {
        public TimeLineAdapter() {
            // Both callbacks return false, so on any later submitList every old item counts as
            // different from every new one, and rows are replaced rather than moved or rebound in
            // place.
            this(new DiffUtil.ItemCallback<String>() {
                @Override
                public boolean areItemsTheSame(@NonNull String oldItem, @NonNull String newItem) {
                    return false;
                }

                @Override
                public boolean areContentsTheSame(@NonNull String oldItem, @NonNull String newItem) {
                    return false;
                }
            });
        }

        /**
         * Lets a subclass supply its own DiffUtil callback instead of the default one above.
         */
        protected TimeLineAdapter(@NonNull DiffUtil.ItemCallback<String> diffCallback) {
            super(diffCallback);
        }

        @NonNull
        @Override
        public TimeLineHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater from = LayoutInflater.from(parent.getContext());
            View view = from.inflate(R.layout.item_time_line, parent, false);
            return new TimeLineHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull TimeLineHolder holder, int position) {
            String date = getItem(position);
            holder.bindTo(date);
        }
    }

    static protected class TimeLineHolder extends RecyclerView.ViewHolder {
        private final TextView tv_time;
        protected final RecyclerView recycler_view;

        public TimeLineHolder(@NonNull View itemView) {
            super(itemView);
            tv_time = itemView.findViewById(R.id.tv_time);
            // The nested list inside each row is a protected field, so subclasses can reach it.
            recycler_view = itemView.findViewById(R.id.recycler_view);
        }

        public void bindTo(String date) {
            tv_time.setText(date);
            // The nested list's adapter is cleared on every bind, so a recycled holder shows no
            // rows left over from its previous date.
            recycler_view.setAdapter(null);
        }
    }
}
