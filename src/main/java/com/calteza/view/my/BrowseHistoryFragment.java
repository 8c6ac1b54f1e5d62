/*
 * Shows browsing history as one flat list of houses grouped under dates. onActivityCreated gets
 * the activity-scoped view model and observes its history data. Each update flattens every dated
 * group into BHModel rows that flag the first and last house of the group, then replaces the
 * adapter's list. IDHistory reads those flags to size each row's offsets and to paint the date,
 * divider lines and the gap between groups. A clear goes through the view model, and its result
 * triggers a fresh load. The adapter and decoration are set up in onViewCreated, which runs before
 * onActivityCreated, so the adapter exists when the first data arrives.
 */
package com.calteza.view.my;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.calteza.common.activity.UIController;
import com.calteza.model.bean.response.BrowseHistoryBean;
import com.calteza.model.bean.response.HouseBean;
import com.calteza.view.R;
import com.calteza.view.house.HouseDetailsActivity;
import com.calteza.view.house.VHHouse;
import com.calteza.viewmodel.BrowseHistoryViewModel;

import java.util.ArrayList;
import java.util.List;

public class BrowseHistoryFragment extends Fragment {

    /**
     * Pushes this fragment through UIController with no arguments and a title string.
     */
    public static void start(Context context) {
        UIController.push(context, null, BrowseHistoryFragment.class, "浏览历史");
    }

    /**
     * Created in onViewCreated; its dataSet is replaced wholesale on every history update.
     */
    private BHAdapter historyAdapter;
    private BrowseHistoryViewModel viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_browse_history, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recycler_view = view.findViewById(R.id.recycler_view);
        // The adapter is created here, before onActivityCreated registers the observers that write
        // into its dataSet.
        recycler_view.setAdapter(historyAdapter = new BHAdapter());
        recycler_view.addItemDecoration(new IDHistory());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        FragmentActivity activity = requireActivity();

        // The listener reads viewModel only when clicked, and by then the assignment below has
        // already run.
        UIController.setOnClickListener(activity, "清空历史", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.clearHistoryBrowse();
            }
        });

        // Scoped to the activity, so any other caller that uses this activity as owner gets the
        // same instance.
        viewModel = new ViewModelProvider(activity).get(BrowseHistoryViewModel.class);

        /**
         * 数据绑定
         */
        viewModel.observeHistoryBrowse(this, new Observer<List<BrowseHistoryBean>>() {
            @Override
            public void onChanged(List<BrowseHistoryBean> browseHistoryBeans) {
                // A null update leaves the current list on screen.
                if (null == browseHistoryBeans) {
                    return;
                }

                // Flattens the groups into rows. For example, groups of 3 and 1 houses give four
                // rows: the first group's rows are flagged header, none and footer, and the single
                // row is flagged both; each header carries its group's date.
                List<BHModel> bhModels = new ArrayList<>();
                for (BrowseHistoryBean bean : browseHistoryBeans) {
                    List<HouseBean> list = bean.list;
                    // A group with a null list adds no rows; an empty list adds none either, so
                    // its date never appears.
                    if (null == list) {
                        continue;
                    }
                    for (HouseBean houseBean : list) {
                        BHModel bhModel = new BHModel();
                        bhModel.houseBean = houseBean;

                        // The position within this group's list decides the flags: index 0 is the
                        // header, size - 1 is the footer, and a one-house group is both.
                        int index = list.indexOf(houseBean);

                        if (0 == index) {
                            bhModel.isHeader = true;
                        }
                        if (list.size() - 1 == index) {
                            bhModel.isFooter = true;
                        }
                        // Only header rows carry a date, and IDHistory draws text only for rows
                        // with the header flag.
                        if (bhModel.isHeader) {
                            bhModel.date = bean.date;
                        }

                        bhModels.add(bhModel);
                    }
                }
                // This is a full replace followed by notifyDataSetChanged, so every visible row is
                // rebound and redecorated.
                historyAdapter.dataSet.clear();
                historyAdapter.dataSet.addAll(bhModels);
                historyAdapter.notifyDataSetChanged();
            }
        });

        // A finished clear triggers a reload, which comes back through the history observer above
        // and rebuilds the list.
        viewModel.observeClearHistoryBrowse(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                viewModel.historyBrowse();
            }
        });

        /**
         * load
         */
        viewModel.historyBrowse();

    }


    /**
     * Gives each row padding according to its header and footer flags and paints behind it. It
     * paints a white background, the group's date in the top band of a header row, a grey divider
     * under every row that is not last in its group, and a light band at the bottom of the last
     * row. It indexes BHAdapter's dataSet by adapter position, so it draws and offsets nothing for
     * any other adapter.
     */
    static class IDHistory extends RecyclerView.ItemDecoration {

        /**
         * Pixel sizes are converted once from dp. divider is the line thickness, dp47 the top band
         * that holds the date, and dp29 a footer row's bottom offset, of which the lowest dp10 is
         * painted as the group gap.
         */
        int divider = SizeUtils.dp2px(0.5f);
        int dp10 = SizeUtils.dp2px(10.f);
        int dp12 = SizeUtils.dp2px(12.f);
        int dp16 = SizeUtils.dp2px(16.f);
        int dp19 = SizeUtils.dp2px(19.f);
        int dp29 = SizeUtils.dp2px(29.f);
        int dp47 = SizeUtils.dp2px(47.f);

        /**
         * Reused for every child on every draw rather than allocated per item.
         */
        Rect outBounds = new Rect();
        Paint paint = new Paint();
        Paint.FontMetrics metrics = new Paint.FontMetrics();
        float interlineSpacing;
        int sp14 = SizeUtils.sp2px(14.f);

        public IDHistory() {
            paint.setAntiAlias(true);
        }

        @Override
        public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.onDraw(c, parent, state);

            RecyclerView.Adapter adapter = parent.getAdapter();
            if (!(adapter instanceof BHAdapter)) {
                return;
            }
            List<BHModel> dataSet = ((BHAdapter) adapter).dataSet;

            c.save();
            int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View itemView = parent.getChildAt(i);

                /**
                 * 背景
                 */
                parent.getDecoratedBoundsWithMargins(itemView, outBounds);
                // Fills the whole decorated area, offsets included, in white before the child
                // draws its content over it.
                paint.setColor(0xFFFFFFFF);
                c.drawRect(outBounds, paint);

                /**
                 * 仅一个的特殊
                 */
                int adapterPosition = parent.getChildAdapterPosition(itemView);
                // The row's flags pick which parts to paint, following the same four cases as
                // getItemOffsets.
                BHModel bhModel = dataSet.get(adapterPosition);
                if (bhModel.isHeader && bhModel.isFooter) {
                    /**
                     * 时间
                     */
                    paint.setColor(0xFF666666);
                    paint.setTextSize(sp14);
                    interlineSpacing = paint.getFontMetrics(metrics);
                    // This baseline shift centres the text vertically. With top -20 and bottom 5,
                    // v is 25 / 2 - 5 = 7.5, so the glyphs span from centre - 12.5 to centre +
                    // 12.5 around the middle of the dp47 band.
                    float v = (metrics.bottom - metrics.top) / 2f - metrics.bottom;
                    c.drawText(bhModel.date, outBounds.left + dp16, outBounds.top + dp47 / 2f + v, paint);
                    /**
                     * 底部空白
                     */
                    paint.setColor(0xFFFAFAFA);
                    // The row is alone in its group: the bottom dp10 of its dp29 offset is painted
                    // light grey to part it from the next group, and no divider line is drawn.
                    c.drawRect(outBounds.left, outBounds.bottom - dp10, outBounds.right, outBounds.bottom, paint);
                }
                /**
                 * 伴随 header
                 */
                else if (bhModel.isHeader) {
                    /**
                     * 时间
                     */
                    paint.setColor(0xFF666666);
                    paint.setTextSize(sp14);
                    interlineSpacing = paint.getFontMetrics(metrics);
                    float v = (metrics.bottom - metrics.top) / 2f - metrics.bottom;
                    c.drawText(bhModel.date, outBounds.left + dp16, outBounds.top + dp47 / 2f + v, paint);
                    /**
                     * 线
                     */
                    paint.setColor(0xFFE6E6E6);
                    // The divider occupies the lowest pixels of the bottom offset, with dp16 kept
                    // clear at each end.
                    c.drawRect(dp16, outBounds.bottom - divider, outBounds.right - dp16, outBounds.bottom, paint);
                }
                /**
                 * 伴随 footer
                 */
                else if (bhModel.isFooter) {
                    /**
                     * 底部空白
                     */
                    paint.setColor(0xFFFAFAFA);
                    c.drawRect(outBounds.left, outBounds.bottom - dp10, outBounds.right, outBounds.bottom, paint);
                }
                /**
                 * 标准 具线的条目
                 */
                else {
                    /**
                     * 线
                     */
                    paint.setColor(0xFFE6E6E6);
                    c.drawRect(dp16, outBounds.bottom - divider, outBounds.right - dp16, outBounds.bottom, paint);
                }

            }
            c.restore();
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);

            int childAdapterPosition = parent.getChildAdapterPosition(view);
            RecyclerView.Adapter adapter = parent.getAdapter();
            if (!(adapter instanceof BHAdapter)) {
                return;
            }
            // The position comes from the adapter, so the flags read here and in onDraw refer to
            // the same BHModel.
            BHModel bhModel = ((BHAdapter) adapter).dataSet.get(childAdapterPosition);
            if (bhModel.isHeader && bhModel.isFooter) {
                outRect.set(dp16, dp47, dp16, dp29);
            } else if (bhModel.isHeader) {
                outRect.set(dp16, dp47, dp16, dp19);
            } else if (bhModel.isFooter) {
                outRect.set(dp16, dp12, dp16, dp29);
            } else {
                outRect.set(dp16, dp12, dp16, dp19);
            }

        }

    }

    /**
     * One row of the flattened list. date is set only on header rows, and a row can be header and
     * footer at once.
     */
    static class BHModel {
        public String date;
        public HouseBean houseBean;
        public boolean isHeader, isFooter;
    }

    /**
     * Binds each row's house into a VHHouse, with a single view type for every row.
     */
    static class BHAdapter extends RecyclerView.Adapter<VHHouse> {
        List<BHModel> dataSet = new ArrayList<>();

        @Override
        public VHHouse onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            VHHouse vhHouse = VHHouse.create(parent);
            /**
             * 打开房源详情页
             */
            vhHouse.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time because holders are recycled; NO_POSITION
                    // comes back while the holder's place is unknown after an update, and the
                    // click is then dropped.
                    int adapterPosition = vhHouse.getBindingAdapterPosition();
                    if (RecyclerView.NO_POSITION == adapterPosition) {
                        return;
                    }
                    BHModel bhModel = dataSet.get(adapterPosition);
                    HouseDetailsActivity.start(v.getContext(), bhModel.houseBean.houseId);
                }
            });
            return vhHouse;
        }

        @Override
        public void onBindViewHolder(@NonNull VHHouse holder, int position) {
            holder.bindTo(dataSet.get(position).houseBean);
        }

        @Override
        public int getItemCount() {
            return dataSet.size();
        }
    }

}
