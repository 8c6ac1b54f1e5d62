/*
 * Shows a list of districts taken from the activity-scoped HouseViewModel and turns taps into
 * searches. onViewCreated creates the adapter and wires the reset and confirm buttons.
 * onActivityCreated then subscribes to the street list and replaces the adapter's data on each
 * update. onClick handles the buttons and, through the adapter, every row. It passes the chosen
 * row's id, or null from the confirm button, to searchByDistrict on whichever host is present: a
 * HouseFragmentOld parent or a FilterActivity.
 */
package com.calteza.view.house.filter;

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

import com.blankj.utilcode.util.ToastUtils;
import com.calteza.model.bean.response.DistrictBean;
import com.calteza.view.R;
import com.calteza.view.house.HouseFragmentOld;
import com.calteza.view.util.FilterRes;
import com.calteza.viewmodel.HouseViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 商圈
 */
public class DistrictFragment extends Fragment implements View.OnClickListener {

    /**
     * The arguments are an empty Bundle, and this fragment reads none of them.
     */
    public static DistrictFragment newInstance() {
        Bundle args = new Bundle();
        DistrictFragment fragment = new DistrictFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private RecyclerView recycler_view;
    private View tv_reset, btn_confirm;
    private DistrictAdapter districtAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_filter_district, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recycler_view = view.findViewById(R.id.recycler_view);
        tv_reset = view.findViewById(R.id.tv_reset);
        btn_confirm = view.findViewById(R.id.btn_confirm);
        // The fragment itself is the adapter's click listener, so row taps arrive in onClick
        // alongside the two buttons.
        districtAdapter = new DistrictAdapter(this);
        recycler_view.setAdapter(districtAdapter);
        tv_reset.setOnClickListener(this);
        btn_confirm.setOnClickListener(this);
        FilterRes.applyButtonStyle(btn_confirm);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        FragmentActivity activity = requireActivity();
        // A provider scoped to the activity returns the same HouseViewModel to every fragment in
        // that activity, so this list is shared with them. The adapter must already exist, from
        // onViewCreated, before updates arrive.
        new ViewModelProvider(activity).get(HouseViewModel.class).observeListStreet(this, new Observer<List<DistrictBean>>() {
            @Override
            public void onChanged(List<DistrictBean> districtBeans) {
                // Each update replaces the whole list and triggers a full rebind rather than
                // item-level changes.
                districtAdapter.dataSet.clear();
                districtAdapter.dataSet.addAll(districtBeans);
                districtAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (tv_reset == view) {
            // Reset only shows a toast; it doesn't change the list or start a search.
            ToastUtils.showShort("重置成功");
        } else if (btn_confirm == view) {
            //直接触发搜索
            if (getParentFragment() instanceof HouseFragmentOld) {
                ((HouseFragmentOld) getParentFragment()).searchByDistrict(null, null);
            }
            // This check is independent of the parent-fragment check, so if both hosts match, both
            // receive the search.
            if (getActivity() instanceof FilterActivity) {
                ((FilterActivity) getActivity()).searchByDistrict(null, null);
            }
        } else {
            // The clicked view is a row's itemView, and its adapter position maps it back to
            // dataSet. NO_POSITION comes back when the view no longer has a bound position, and
            // such clicks are ignored.
            int adapterPosition = recycler_view.getChildAdapterPosition(view);
            if (RecyclerView.NO_POSITION == adapterPosition) {
                return;
            }
            String districtId = districtAdapter.dataSet.get(adapterPosition).id;
            if (getParentFragment() instanceof HouseFragmentOld) {
                ((HouseFragmentOld) getParentFragment()).searchByDistrict(districtId, null);
            }
            if (getActivity() instanceof FilterActivity) {
                ((FilterActivity) getActivity()).searchByDistrict(districtId, null);
            }
        }
    }

    /**
     * dataSet is package-visible and is mutated directly by the fragment, which must call a notify
     * method after each change. The listener is attached once per created holder, not at each
     * bind.
     */
    static class DistrictAdapter extends RecyclerView.Adapter<VHDistrict> {

        View.OnClickListener listener;

        public DistrictAdapter(View.OnClickListener listener) {
            this.listener = listener;
        }

        List<DistrictBean> dataSet = new ArrayList<>();

        @NonNull
        @Override
        public VHDistrict onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            VHDistrict vhDistrict = VHDistrict.create(parent);
            vhDistrict.itemView.setOnClickListener(listener);
            return vhDistrict;
        }

        @Override
        public void onBindViewHolder(@NonNull VHDistrict holder, int position) {
            DistrictBean districtBean = dataSet.get(position);
            holder.bindTo(districtBean);
        }

        /**
         * Returns the total number of items in the data set held by the adapter.
         *
         * @return The total number of items in this adapter.
         */
        @Override
        public int getItemCount() {
            return dataSet.size();
        }
    }

    /**
     * Inflates one district row and shows only the bean's name. Clicks are handled by the listener
     * that the adapter sets.
     */
    static class VHDistrict extends RecyclerView.ViewHolder {

        public static VHDistrict create(ViewGroup viewGroup) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_filter_district, viewGroup, false);
            return new VHDistrict(view);
        }

        private final TextView tv_district;

        public VHDistrict(View view) {
            super(view);
            tv_district = view.findViewById(R.id.tv_district);
        }

        public void bindTo(DistrictBean districtBean) {
            tv_district.setText(districtBean.name);
        }
    }
}
