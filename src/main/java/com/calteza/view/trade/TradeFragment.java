/*
 * Shows a two-column grid of trade items under a full-width header that holds the banner.
 * TradeAdapter reserves adapter position 0 for the header and maps every other position p to
 * dataSet[p - 1]; the span lookup and TradeItemDecoration both follow that layout. In
 * onActivityCreated a TradeViewModel scoped to this fragment is observed for banner data, which
 * replaces headerData and redraws position 0, and for the item list, which replaces dataSet
 * wholesale. validList and searchMall are then called to start loading.
 */
package com.calteza.view.trade;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.calteza.model.bean.response.BannerBean;
import com.calteza.model.bean.response.TradeBean;
import com.calteza.view.R;
import com.calteza.viewmodel.TradeViewModel;
import com.calteza.web.WebStarter;

import java.util.ArrayList;
import java.util.List;

public class TradeFragment extends Fragment {

    /**
     * Every other position returns the default view type 0, so only this value marks the header.
     */
    static final int VIEW_TYPE_HEADER = 1;

    private TradeAdapter tradeAdapter;

    public TradeFragment() {
    }

    /**
     * Attaches an empty argument Bundle, so getArguments returns non-null for instances made here.
     */
    public static TradeFragment newInstance() {
        Bundle args = new Bundle();

        TradeFragment fragment = new TradeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_trade, group, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Context context = requireContext();
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        final GridLayoutManager layoutManager = new GridLayoutManager(context, 2);

        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Position 0 is the header and takes both spans; each item takes one span, giving
                // two items per row.
                return (0 == position) ? 2 : 1;
            }
        });
        tradeAdapter = new TradeAdapter();
        recyclerView.setAdapter(tradeAdapter);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new TradeItemDecoration());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        requireActivity();
        // Scoped to this fragment rather than the activity, so this screen gets its own
        // TradeViewModel instance.
        TradeViewModel viewModel = new ViewModelProvider(TradeFragment.this).get(TradeViewModel.class);

        // Both observers are tied to this fragment's lifecycle, so they stop delivering once it is
        // destroyed.
        viewModel.observeValidList(this, new Observer<List<BannerBean>>() {
            @Override
            public void onChanged(List<BannerBean> list) {
                tradeAdapter.headerData = list;
                // Only the header row is rebound; the item rows are left as they are.
                tradeAdapter.notifyItemChanged(0);
            }
        });
        viewModel.observeSearchMall(this, new Observer<List<TradeBean>>() {
            @Override
            public void onChanged(List<TradeBean> list) {
                // dataSet is owned by the adapter, so it is cleared and refilled in place rather
                // than swapped; notifyDataSetChanged then rebinds every row, header included.
                tradeAdapter.dataSet.clear();
                tradeAdapter.dataSet.addAll(list);
                tradeAdapter.notifyDataSetChanged();
            }
        });

        viewModel.validList();
        viewModel.searchMall();
    }

    static class TradeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Item i sits at adapter position i + 1 because position 0 is the header.
         */
        List<TradeBean> dataSet = new ArrayList<>();
        /**
         * Null until the first banner list arrives; the header holder skips binding while it is
         * null.
         */
        List<BannerBean> headerData;

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Header holders get no click listener; only item holders open a detail page.
            if (VIEW_TYPE_HEADER == viewType) {
                return TradeHeaderHolder.create(parent);
            }

            final VHTrade vhTrade = VHTrade.create(parent);
            vhTrade.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos = vhTrade.getBindingAdapterPosition();
                    if (RecyclerView.NO_POSITION == pos) {
                        return;
                    }
                    // Subtracts one to skip the header; for example, adapter position 3 reads
                    // dataSet[2].
                    TradeBean tradeBean = dataSet.get(pos - 1);
                    WebStarter.startTradeDetails(view.getContext(), tradeBean.id);
                }
            });
            return vhTrade;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (VIEW_TYPE_HEADER == getItemViewType(position)) {
                ((TradeHeaderHolder) holder).bindTo(headerData);
            } else {
                ((VHTrade) holder).bindTo(dataSet.get(position - 1));
            }
        }

        @Override
        public int getItemCount() {
            // Plus one for the header, so an empty list still shows the header row.
            return dataSet.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            if (0 == position) return VIEW_TYPE_HEADER;
            return super.getItemViewType(position);
        }
    }

    static class TradeHeaderHolder extends RecyclerView.ViewHolder {
        private final Flow flow;
        private final TradeBannerHelper helper;

        public static TradeHeaderHolder create(ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_trade_header, parent, false);
            return new TradeHeaderHolder(view);
        }

        public TradeHeaderHolder(@NonNull View itemView) {
            super(itemView);
            flow = itemView.findViewById(R.id.flow);
            // The header layout's root must be a ConstraintLayout containing the Flow; the helper
            // adds its banner to that root once per holder.
            helper = new TradeBannerHelper((ConstraintLayout) itemView, flow);
        }

        public void bindTo(List<BannerBean> bannerList) {
            // A null list, as before the first banner result, leaves the header without banner
            // pages.
            if (bannerList != null) {
                helper.bindTo(bannerList);
            }
        }
    }

    static class VHTrade extends RecyclerView.ViewHolder {

        public static VHTrade create(ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_trade, parent, false);
            return new VHTrade(view);
        }

        private final ImageView iv_url;
        private final TextView tv_service_name;
        private final TextView tv_service_price;
        private final TextView tv_pay_times;

        public VHTrade(@NonNull View itemView) {
            super(itemView);
            iv_url = itemView.findViewById(R.id.iv_url);
            tv_service_name = itemView.findViewById(R.id.tv_service_name);
            tv_service_price = itemView.findViewById(R.id.tv_service_price);
            tv_pay_times = itemView.findViewById(R.id.tv_pay_times);
        }

        public void bindTo(TradeBean tradeBean) {
            Glide.with(iv_url).load(tradeBean.allPicture).into(iv_url);
            tv_service_name.setText(tradeBean.title);
            // The price is shown with a yuan sign prefixed to the price value.
            tv_service_price.setText("¥" + tradeBean.price);
        }
    }

    /**
     * Spaces the grid with 10dp under the header. Each item gets 10dp on its outer edge, 5dp on
     * its inner edge and 10dp below, so the gap between the two columns totals 10dp.
     */
    static class TradeItemDecoration extends RecyclerView.ItemDecoration {

        int dp10 = SizeUtils.dp2px(10);
        int dp5 = SizeUtils.dp2px(5);

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);

            int childAdapterPosition = parent.getChildAdapterPosition(view);
            // NO_POSITION arises for views being removed; they keep whatever offsets super set.
            if (RecyclerView.NO_POSITION == childAdapterPosition) {
                return;
            }
            // Without an adapter the view type cannot be read, so no spacing is applied.
            if (null == parent.getAdapter()) {
                outRect.set(0, 0, 0, 0);
                return;
            }

            int viewType = parent.getAdapter().getItemViewType(childAdapterPosition);
            if (VIEW_TYPE_HEADER == viewType) {
                outRect.set(0, 0, 0, dp10);
            } else if (1 == (childAdapterPosition % 2)) {
                outRect.set(dp10, 0, dp5, dp10);
            } else {
                outRect.set(dp5, 0, dp10, dp10);
            }
        }
    }
}
