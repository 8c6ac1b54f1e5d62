/*
 * Shows a list of start/end route items with driving and transit tabs, and starts route searches
 * through the shared RoutePlanSearchViewModel. The current item is adapter.lastSelectedPosition,
 * which starts at -1. New data from the view model resets it to 0 and selects the driving tab.
 * Selecting a tab swaps the child fragment and searches the current item in that mode, and tapping
 * an item toggles its selection and searches it in the current tab's mode. Child fragments send
 * results back through updateDriving and updateTransit, which pass them with the current position
 * to RoutePlanActivity.
 */
package com.calteza.map.route;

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

import com.calteza.map.R;
import com.calteza.map.route.driving.DrivingFragment;
import com.calteza.map.route.driving.DrivingModel;
import com.calteza.map.route.transit.TransitFragment;
import com.calteza.map.route.transit.TransitModel;
import com.calteza.map.viewmodel.RoutePlanSearchViewModel;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 路线规划的子项
 */
public class RouteLineFragment extends Fragment implements View.OnClickListener {

    private RouteLineAdapter adapter;
    private RecyclerView recycler_view;
    private TabLayout tab_layout;
    /**
     * Set in onActivityCreated with the activity as owner, so it is the same instance other
     * components of that activity get; tab code only reaches it once an item is current.
     */
    private RoutePlanSearchViewModel viewModel;

    public static RouteLineFragment newInstance() {
        final Bundle args = new Bundle();
        final RouteLineFragment fragment = new RouteLineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_route_line, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recycler_view = view.findViewById(R.id.recycler_view);
        tab_layout = view.findViewById(R.id.tab_layout);

        adapter = new RouteLineAdapter(this);
        recycler_view.setAdapter(adapter);

        // Tabs are added unselected, so none is selected until the observer selects the first one
        // when data arrives.
        final List<String> tabTitles = Arrays.asList("驾车出行", "公交出行");
        for (int i = 0; i < tabTitles.size(); i++) {
            final TabLayout.Tab tab = tab_layout.newTab();
            TabHolder.create(tab).setText(tabTitles.get(i));
            tab_layout.addTab(tab, i, false);
        }

        // List index matches tab index (0 is driving, 1 is transit), and the same two fragment
        // instances are reused on every switch.
        final List<Fragment> fragments = Arrays.asList(
                DrivingFragment.newInstance(),
                TransitFragment.newInstance());
        tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                final int position = tab.getPosition();

                getChildFragmentManager().beginTransaction()
                        .replace(R.id.container, fragments.get(position))
                        .commit();
                final int lastSelectedPosition = adapter.lastSelectedPosition;
                // With no current item the tab only swaps its fragment, which also keeps viewModel
                // from being used before onActivityCreated has set it.
                if (-1 == lastSelectedPosition) return;
                final RouteLineModel model = adapter.dataSet.get(lastSelectedPosition);
                if (position == 0) {
                    viewModel.drivingSearch(model.latLngStart, model.latLngEnd);
                } else if (1 == position) {
                    viewModel.transitSearch(model.latLngStart, model.latLngEnd);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        TabHolder.addOnTabSelectedListener(tab_layout);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        final FragmentActivity activity = requireActivity();
        viewModel = new ViewModelProvider(activity).get(RoutePlanSearchViewModel.class);
        viewModel.observeRouteLineModels(this, new Observer<List<RouteLineModel>>() {
            @Override
            public void onChanged(List<RouteLineModel> models) {
                // New data makes item 0 (if any) the current one, and selecting tab 0 then starts a
                // driving search for it.
                adapter.lastSelectedPosition = models.isEmpty() ? -1 : 0;
                //激活点击
                adapter.dataSet.clear();
                adapter.dataSet.addAll(models);
                adapter.notifyDataSetChanged();
                // Selecting tab 0 triggers onTabSelected unless it is already selected, in which
                // case the driving search is started here.
                final TabLayout.Tab firstTab = tab_layout.getTabAt(0);
                if (firstTab != null && firstTab.isSelected()) {
                    if (-1 != adapter.lastSelectedPosition) {
                        final RouteLineModel model = adapter.dataSet.get(adapter.lastSelectedPosition);
                        viewModel.drivingSearch(model.latLngStart, model.latLngEnd);
                    }
                } else {
                    tab_layout.selectTab(firstTab);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        v.getContext();
        // Only taps on list rows count; a view outside a VHRouteLine holder is ignored.
        final RecyclerView.ViewHolder viewHolder = recycler_view.findContainingViewHolder(v);
        if (viewHolder instanceof VHRouteLine) {
            int position = viewHolder.getBindingAdapterPosition();
            // -1 is RecyclerView.NO_POSITION, which is returned while the row has no bound data
            // position, for example during a pending update.
            if (-1 == position) return;
            final int lastSelectedPosition = adapter.lastSelectedPosition;
            // The tapped row becomes current even when this tap deselects it.
            adapter.lastSelectedPosition = position;
            final List<RouteLineModel> dataSet = adapter.dataSet;
            final RouteLineModel item = dataSet.get(position);
            // Tapping the selected row again turns it off and starts no search; tapping any other
            // row selects it.
            item.selected = !item.selected;
            adapter.notifyItemChanged(position);
            //判断上一个路线状态
            if (item.selected && -1 != lastSelectedPosition && position != lastSelectedPosition) {
                dataSet.get(lastSelectedPosition).selected = false;
                adapter.notifyItemChanged(lastSelectedPosition);
            }

            //调用算路
            if (item.selected) {
                // The search mode follows the selected tab; when no tab is selected (-1), nothing
                // is searched.
                final int tabPosition = tab_layout.getSelectedTabPosition();
                final RouteLineModel model = adapter.dataSet.get(position);
                if (tabPosition == 0) {
                    viewModel.drivingSearch(model.latLngStart, model.latLngEnd);
                } else if (1 == tabPosition) {
                    viewModel.transitSearch(model.latLngStart, model.latLngEnd);
                }
            }

        }
    }

    /**
     * 更新数据
     *
     * @param model 模型
     */
    public final void updateDriving(final DrivingModel model) {
        // Results are stored against the current row; this can be -1 when no row is current, and
        // the value is passed on unchecked.
        final int position = adapter.lastSelectedPosition;
        if (getActivity() instanceof RoutePlanActivity) {
            ((RoutePlanActivity) getActivity()).updateDriving(position, model);
        }
    }

    /**
     * Transit counterpart of updateDriving, using the current row in the same way.
     */
    public final void updateTransit(final TransitModel model) {
        final int position = adapter.lastSelectedPosition;
        if (getActivity() instanceof RoutePlanActivity) {
            ((RoutePlanActivity) getActivity()).updateTransit(position, model);
        }
    }

    /**
     * Owns the displayed list and the current row index, and the fragment reads and writes both
     * directly.
     */
    static class RouteLineAdapter extends RecyclerView.Adapter<VHRouteLine> {
        final List<RouteLineModel> dataSet = new ArrayList<>();
        final View.OnClickListener listener;
        //记录上一次选择的数据
        int lastSelectedPosition = -1;

        public RouteLineAdapter(View.OnClickListener onClick) {
            this.listener = onClick;
        }

        @NonNull
        @Override
        public VHRouteLine onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            final VHRouteLine holder = VHRouteLine.create(parent);
            // The click listener is set once for each created holder, so a recycled holder keeps
            // it when it is bound again.
            holder.itemView.setOnClickListener(listener);
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull VHRouteLine holder, int position) {
            holder.bindTo(dataSet.get(position));
        }

        @Override
        public int getItemCount() {
            return dataSet.size();
        }
    }
}
