/*
 * Lists the user's collected houses, using a different row kind per view type, and lets the user
 * open a house or delete one. onActivityCreated creates a fragment-scoped view model and observes
 * two results. The list result replaces the adapter's data and passes UIController.setVisibility
 * whether any item has view type 2. The delete result reloads the list. Loading starts in
 * onResume, so the list is refetched every time the fragment returns to the foreground. The
 * fragment itself is the click listener for the rows, and onClick works out from the RecyclerView
 * which row and which view were clicked.
 */
package com.calteza.view.my;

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
import androidx.recyclerview.widget.RecyclerView;

import com.calteza.common.activity.UIController;
import com.calteza.model.bean.response.HouseBean;
import com.calteza.view.R;
import com.calteza.view.home.route.CollectionPlanSelectorFragment;
import com.calteza.view.house.HouseDetailsActivity;
import com.calteza.view.house.IDHouse;
import com.calteza.view.house.VHHouse;
import com.calteza.view.my.house.IDHouseInvalid;
import com.calteza.view.my.house.VHHouseInvalid;
import com.calteza.view.my.house.VHOther;
import com.calteza.viewmodel.CollectionViewModel;

import java.util.ArrayList;
import java.util.List;

public class CollectionFragment extends Fragment implements View.OnClickListener {

    public static void start(Context context) {
        // Pushes this fragment with an empty Bundle and a title string.
        UIController.push(context, new Bundle(), CollectionFragment.class, "我的收藏");
    }

    private CollectionViewModel viewModel;
    private RecyclerView recycler_view;
    private CollectionAdapter collectionAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_collection, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recycler_view = view.findViewById(R.id.recycler_view);
        // The fragment is passed in as the one click listener shared by the rows' clickable views.
        recycler_view.setAdapter(collectionAdapter = new CollectionAdapter(this));
        // IDHouseInvalid is added before IDHouse, so RecyclerView applies it first.
        recycler_view.addItemDecoration(new IDHouseInvalid());
        recycler_view.addItemDecoration(new IDHouse());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        UIController.setOnClickListener(requireActivity(), "行程规划", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CollectionPlanSelectorFragment.start(v.getContext());
            }
        });

        // Scoped to this fragment, not the activity, so it is created again for each new fragment
        // instance.
        viewModel = new ViewModelProvider(this).get(CollectionViewModel.class);
        viewModel.observeListCollect(this, new Observer<List<HouseBean>>() {
            @Override
            public void onChanged(List<HouseBean> houseBeans) {
                // editable ends up true when at least one item has view type 2. For example, types
                // 2, 4 and 4 give valid 1 and editable true, while types 4 and 4 give false.
                boolean editable = false;
                int valid = 0;
                for (HouseBean housebean : houseBeans) {
                    int viewType = VHHouse.getViewType(housebean);
                    if (2 == viewType) {
                        valid++;
                    }
                }
                if (valid > 0) {
                    editable = true;
                }
                UIController.setVisibility(getActivity(), editable);
                collectionAdapter.dataSet.clear();
                collectionAdapter.dataSet.addAll(houseBeans);
                collectionAdapter.notifyDataSetChanged();
            }
        });

        // After a delete completes, the whole list is fetched again rather than the row being
        // removed locally.
        viewModel.observeDelCollect(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                viewModel.listCollect();
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, the first one included, so the list is refetched each time the
        // fragment comes back to the foreground.
        viewModel.listCollect();
    }

    @Override
    public void onClick(View v) {
        Context context = v.getContext();

        // Finds the holder whose item view contains v, which works both for a row's itemView and
        // for a child such as tv_delete.
        RecyclerView.ViewHolder vh = recycler_view.findContainingViewHolder(v);

        if (vh instanceof VHHouse) {
            // A click while a layout update is pending gets NO_POSITION and is ignored.
            int adapterPosition = vh.getBindingAdapterPosition();
            if (RecyclerView.NO_POSITION == adapterPosition) {
                return;
            }
            HouseBean houseBean = collectionAdapter.dataSet.get(adapterPosition);
            /**
             * 打开房源详情页
             */
            HouseDetailsActivity.start(context, houseBean.houseId);

        } else if (vh instanceof VHHouseInvalid) {
            VHHouseInvalid vhHouseInvalid = (VHHouseInvalid) vh;
            // Only the delete view triggers a delete; it is the only view in this holder that was
            // given the listener.
            if (vhHouseInvalid.tv_delete == v) {
                int adapterPosition = vh.getBindingAdapterPosition();
                if (RecyclerView.NO_POSITION == adapterPosition) {
                    return;
                }
                HouseBean houseBean = collectionAdapter.dataSet.get(adapterPosition);
                /**
                 * 删除
                 */
                viewModel.delCollect(houseBean.houseId);
            }
        }

    }

    /**
     * Maps each HouseBean to a holder chosen by VHHouse.getViewType. Type 2 gets a clickable
     * VHHouse row, type 4 a VHHouseInvalid row whose delete view is clickable, and any other type
     * a VHOther row that is never bound.
     */
    static class CollectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public CollectionAdapter(View.OnClickListener listener) {
            this.listener = listener;
        }

        View.OnClickListener listener;
        List<HouseBean> dataSet = new ArrayList<>();

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (2 == viewType) {
                VHHouse vhHouse = VHHouse.create(parent);
                vhHouse.itemView.setOnClickListener(listener);
                return vhHouse;
            } else if (4 == viewType) {
                VHHouseInvalid vhHouseInvalid = VHHouseInvalid.create(parent);
                vhHouseInvalid.tv_delete.setOnClickListener(listener);
                return vhHouseInvalid;
            } else {
                return VHOther.create(parent);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            HouseBean houseBean = dataSet.get(position);
            if (holder instanceof VHHouse) {
                ((VHHouse) holder).bindTo(houseBean);
            } else if (holder instanceof VHHouseInvalid) {
                ((VHHouseInvalid) holder).bindTo(houseBean);
            }
        }

        @Override
        public int getItemCount() {
            return dataSet.size();
        }

        @Override
        public int getItemViewType(int position) {
            // The view type is computed from the bean, so the same rule drives holder creation
            // here and the type-2 count in the list observer.
            HouseBean houseBean = dataSet.get(position);
            return VHHouse.getViewType(houseBean);
        }
    }

}
