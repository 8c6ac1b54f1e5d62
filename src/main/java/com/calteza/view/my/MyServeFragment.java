/*
 * Shows the list returned by listByOperator as white cards in a RecyclerView. onViewCreated builds
 * the list and its adapter, then onActivityCreated gets the activity-scoped MyViewModel, observes
 * listByOperator results and starts the request, so the adapter exists before any result arrives.
 * Each result replaces the adapter's rows. VHServe binds one Serve per row and IDServe spaces and
 * paints the cards. Tapping a row's state view opens service details for that row's trade record
 * id.
 */
package com.calteza.view.my;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.calteza.common.activity.UIController;
import com.calteza.model.bean.response.MyServiceBean;
import com.calteza.view.R;
import com.calteza.viewmodel.MyViewModel;
import com.calteza.web.WebStarter;

import java.util.ArrayList;
import java.util.List;

public class MyServeFragment extends Fragment {

    /**
     * Comes from the activity's ViewModelProvider, so other fragments of the same activity get the
     * same instance; it is assigned only in onActivityCreated.
     */
    private MyViewModel viewModel;
    private ServeAdapter serveAdapter;

    public static void start(Context context) {
        UIController.push(context, null, MyServeFragment.class,"我的服务");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_serve, container, false);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The adapter and decoration are attached here, before onActivityCreated starts the
        // request, so the observer below always finds serveAdapter set.
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        serveAdapter = new ServeAdapter();
        recyclerView.setAdapter(serveAdapter);
        IDServe itemDecoration = new IDServe();
        recyclerView.addItemDecoration(itemDecoration);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        FragmentActivity activity = requireActivity();

        // 服务列表
        viewModel = new ViewModelProvider(activity).get(MyViewModel.class);
        // A null bean or null data leaves the current rows unchanged. Otherwise the rows are
        // replaced entirely rather than appended, so repeated results never duplicate entries.
        viewModel.observeListByOperator(this, new Observer<MyServiceBean>() {
            @Override
            public void onChanged(MyServiceBean myServiceBean) {
                if (myServiceBean != null && myServiceBean.data != null) {
                    serveAdapter.dataSet.clear();
                    serveAdapter.dataSet.addAll(myServiceBean.data);
                    // A full refresh, since after the wholesale replacement any row may have
                    // changed.
                    serveAdapter.notifyDataSetChanged();
                }
            }
        });

        // Issued after the observer is registered, so this request's result reaches the adapter.
        viewModel.listByOperator();
    }

    /**
     * Gives every row a 16dp margin on all sides and fills each row's bounds, margin included,
     * with white. Between two rows the white gap is 16 + 16 = 32dp.
     */
    static class IDServe extends RecyclerView.ItemDecoration {
        /**
         * Converted once, when the decoration is built; at a density of 3.0 this is 48 pixels.
         */
        int dp16 = SizeUtils.dp2px(16);
        Paint paint;
        /**
         * Reused for every child in onDraw, so no Rect is allocated per row per frame.
         */
        Rect outBounds = new Rect();

        public IDServe() {
            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setColor(Color.WHITE);
        }

        @Override
        public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.onDraw(c, parent, state);
            c.save();
            // Only children currently laid out are painted, so the work follows the visible rows,
            // not the data size.
            final int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);
                // getDecoratedBoundsWithMargins adds the getItemOffsets insets to the child's
                // bounds, so the white area covers the 16dp border. ItemDecoration.onDraw runs
                // before the children draw, so the white sits beneath the row content.
                parent.getDecoratedBoundsWithMargins(child, outBounds);
                c.drawRect(outBounds, paint);
            }
            c.restore();
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Replaces whatever the superclass put in outRect with 16dp on every side, the same
            // for the first and last rows as for all others.
            outRect.set(dp16, dp16, dp16, dp16);
        }
    }


    /**
     * Holds the TextViews of one item_my_serve row, looked up once when the holder is created.
     */
    static class VHServe extends RecyclerView.ViewHolder {
        public static VHServe create(ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_serve, parent, false);
            return new VHServe(view);
        }

        private final TextView tv_serve_num;
        private final TextView tv_serve_state;
        private final TextView tv_serve_name;
        private final TextView tv_serve_price;

        private final TextView tv_house_describe;
        private final TextView tv_trade_adviser;

        private final TextView tv_phone_num;
        private final TextView tv_state_view;
        private final TextView tv_location_key;

        public VHServe(@NonNull View itemView) {
            super(itemView);
            tv_serve_num = itemView.findViewById(R.id.tv_serve_num);
            tv_serve_state = itemView.findViewById(R.id.tv_serve_state);
            tv_serve_name = itemView.findViewById(R.id.tv_serve_name);
            tv_serve_price = itemView.findViewById(R.id.tv_serve_price);

            tv_house_describe = itemView.findViewById(R.id.tv_house_describe);
            tv_trade_adviser = itemView.findViewById(R.id.tv_trade_adviser);

            tv_phone_num = itemView.findViewById(R.id.tv_phone_num);
            tv_state_view = itemView.findViewById(R.id.tv_state_view);
            tv_location_key = itemView.findViewById(R.id.tv_location_key);

            // A rounded 5dp outline with a 0.5dp light grey stroke and no fill colour set.
            tv_state_view.setBackground(new GradientDrawable() {{
                setCornerRadius(SizeUtils.dp2px(5));
                setStroke(SizeUtils.dp2px(0.5f), 0xffe0e0e0);
            }});


        }

        /**
         * Every view is written on each call, including clearing those with nothing to show,
         * because a recycled holder keeps what the previous row set.
         */
        public void bindTo(MyServiceBean.Serve serve) {
            tv_serve_num.setText("服务编号：" + serve.serial);
            tv_serve_state.setText(serve.stateStr);
            tv_serve_name.setText(serve.serviceName);
            tv_serve_price.setText("¥" + serve.servicePrice);

            MyServiceBean.Serve.TradeBuy tradeBuy = serve.businessTradeBuy;
            // Without a trade record the location marker becomes INVISIBLE, which keeps its space,
            // while the state view further down becomes GONE.
            if (tradeBuy == null) {
                tv_location_key.setVisibility(View.INVISIBLE);
                tv_house_describe.setText(null);
            } else {
                tv_location_key.setVisibility(View.VISIBLE);
                // When origin equals this code, the fixed label named in the comment replaces the
                // location. Calling equals on the literal lets a null origin fall through to the
                // location branch.
                if ("043002".equals(tradeBuy.origin)) {// 外部房产
                    tv_house_describe.setText("外部房产");
                } else {
                    tv_house_describe.setText(tradeBuy.location);
                }
            }
            // Always cleared; no Serve field is bound to it.
            tv_trade_adviser.setText(null);

            tv_phone_num.setText(serve.consumerPhone);

            // Visible only when a trade record exists; the adapter's click handler relies on this
            // when it reads businessTradeBuy.id.
            tv_state_view.setVisibility(tradeBuy == null ? View.GONE : View.VISIBLE);


        }
    }

    /**
     * Owns the row list, which the fragment's observer fills directly through dataSet.
     */
    static class ServeAdapter extends RecyclerView.Adapter<VHServe> {

        List<MyServiceBean.Serve> dataSet;

        public ServeAdapter() {
            dataSet = new ArrayList<>();
        }

        @NonNull
        @Override
        public VHServe onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            VHServe vhServe = VHServe.create(parent);
            // The listener is attached once per holder. The row is looked up at click time by
            // binding position, so the click follows whichever Serve the holder is bound to at
            // that moment.
            vhServe.tv_state_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MyServiceBean.Serve serve = dataSet.get(vhServe.getBindingAdapterPosition());
                    WebStarter.startServeDetails(v.getContext(), serve.businessTradeBuy.id);
                }
            });
            return vhServe;
        }

        @Override
        public void onBindViewHolder(@NonNull VHServe holder, int position) {
            holder.bindTo(dataSet.get(position));
        }

        @Override
        public int getItemCount() {
            return dataSet.size();
        }
    }
}
