/*
 * Shows a two-column staggered grid of square items for the "icon_type" extra read from the host
 * activity's intent. The row layout is picked per item type. The fragment builds its RecyclerView
 * in code. Once the activity exists, it gets the activity-scoped SquareViewModel, observes ccclist
 * results and requests them with ccclist(iconType). start stores the type under the same key in a
 * Bundle handed to UIController.push. AreaAdapter maps each item's type to one of three view types
 * and creates and binds the matching VHVideo, VHImage or VHText holder.
 */
package com.calteza.view.home.square;

import android.content.Context;
import android.content.Intent;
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
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.blankj.utilcode.util.SizeUtils;
import com.calteza.common.activity.UIController;
import com.calteza.model.bean.response.SquareListBean;
import com.calteza.viewmodel.SquareViewModel;

import java.util.ArrayList;
import java.util.List;

public class AreaFragment extends Fragment {

    /**
     * onCreateViewHolder, onBindViewHolder and getItemViewType all branch on these ids, so a new
     * type needs a case in all three.
     */
    private static final int VIEW_TYPE_VIDEO = 21;
    private static final int VIEW_TYPE_IMAGE = 22;
    private static final int VIEW_TYPE_TEXT = 23;

    private SquareViewModel viewModel;

    /**
     * Read from the activity intent, not from getArguments(). It is null when the extra is absent
     * and is then passed to ccclist as it is.
     */
    private String iconType;
    private RecyclerView recyclerView;
    private AreaAdapter areaAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final Context context = requireContext();
        recyclerView = new RecyclerView(context);

        // Two spans laid out vertically, with MATCH_PARENT params so the list fills its container.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        ));
        recyclerView.addItemDecoration(new AreaItemDecoration());

        // The adapter starts empty and is filled later by the observer, so the first layout shows
        // no rows.
        areaAdapter = new AreaAdapter();
        recyclerView.setAdapter(areaAdapter);

        return recyclerView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        final FragmentActivity activity = requireActivity();
        Intent intent = activity.getIntent();
        iconType = intent.getStringExtra("icon_type");

        // An activity-scoped provider means every fragment in the same activity gets the same
        // SquareViewModel instance.
        viewModel = new ViewModelProvider(activity).get(SquareViewModel.class);
        // Each emitted list is swapped in, so every result of ccclist replaces the rows already
        // shown.
        viewModel.observeCcclist(this, new Observer<SquareListBean>() {
            @Override
            public void onChanged(SquareListBean squareListBean) {

                // A null bean or a null data list leaves the rows already shown unchanged.
                if (null == squareListBean)
                    return;

                List<SquareListBean.Square> data = squareListBean.data;
                if (null == data) return;
                areaAdapter.dataSet.clear();
                areaAdapter.dataSet.addAll(data);
                // A full refresh is needed because the new rows may differ in count and in view
                // type.
                areaAdapter.notifyDataSetChanged();
            }
        });

        // Results arrive through the observer registered above.
        viewModel.ccclist(iconType);
    }

    public static void start(Context context, String ccc, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("icon_type", ccc);
        UIController.push(
                context,
                bundle, AreaFragment.class, title
        );
    }

    /**
     * Gives every item a 5 dp margin on each side, so neighbouring cards end up 10 dp apart and
     * edge cards 5 dp from the list border.
     */
    private static class AreaItemDecoration extends RecyclerView.ItemDecoration {

        /**
         * 5 dp is converted to pixels once per decoration instance, using the current screen
         * density.
         */
        int dp5 = SizeUtils.dp2px(5.0F);

        @Override
        public void getItemOffsets(
                @NonNull Rect outRect,
                @NonNull View view,
                @NonNull RecyclerView parent,
                @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);

            final int position = parent.getChildAdapterPosition(view);
            // Views without a position keep the zero offsets set by super.
            if (RecyclerView.NO_POSITION == position) {
                return;
            }

            if (0 == position % 2) {
                outRect.set(dp5, dp5, dp5, dp5);
            } else {
                outRect.set(dp5, dp5, dp5, dp5);
            }
        }
    }

    static class AreaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        List<SquareListBean.Square> dataSet = new ArrayList<>();

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            // An unknown viewType falls through to VHText, matching the fallback in
            // getItemViewType.
            if (VIEW_TYPE_VIDEO == viewType) {
                return VHVideo.create(parent);
            } else if (VIEW_TYPE_IMAGE == viewType) {
                return VHImage.create(parent);
            } else {
                return VHText.create(parent);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            // The type is recomputed from dataSet, so each cast matches the holder that
            // onCreateViewHolder built for that same type.
            int viewType = getItemViewType(position);
            if (VIEW_TYPE_VIDEO == viewType) {
                final SquareListBean.Square square = dataSet.get(position);
                ((VHVideo) holder).bindTo(square);
            } else if (VIEW_TYPE_IMAGE == viewType) {
                final SquareListBean.Square square = dataSet.get(position);
                ((VHImage) holder).bindTo(square);
            } else if (VIEW_TYPE_TEXT == viewType) {
                final SquareListBean.Square square = dataSet.get(position);
                ((VHText) holder).bindTo(square);
            }
        }

        @Override
        public int getItemCount() {
            return dataSet.size();
        }

        /**
         * A null square.type falls to the text case. A null entry in dataSet throws here.
         */
        @Override
        public int getItemViewType(int position) {

            final SquareListBean.Square square = dataSet.get(position);
            String type = square.type;

            if ("0".equals(type)) { // 视频。
                return VIEW_TYPE_VIDEO;
            } else if ("1".equals(type)) { // 图文。
                return VIEW_TYPE_IMAGE;
            } else { // 纯文本。
                return VIEW_TYPE_TEXT;
            }
        }
    }
}
