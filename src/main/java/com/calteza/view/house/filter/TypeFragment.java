package com.calteza.view.house.filter;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import com.calteza.model.bean.response.CrowCodeBean;
import com.calteza.view.R;
import com.calteza.view.house.HouseFragmentOld;
import com.calteza.view.util.FilterRes;
import com.calteza.view.widget.FilterView;
import com.calteza.viewmodel.HouseViewModel;
import java.util.List;

/**
 * The house type filter panel: bedrooms, living rooms and bathrooms. Like the other panels it
 * sends the selection to whichever host is present, the HouseFragmentOld parent or FilterActivity.
 */
public class TypeFragment extends Fragment implements View.OnClickListener {
    private FilterView filter_type_room;
    private FilterView filter_type_living_room;
    private FilterView filter_type_bathroom;

    private View tv_reset;
    private View btn_confirm;

    public static TypeFragment newInstance() {
        Bundle args = new Bundle();
        TypeFragment fragment = new TypeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_filter_type, container, false);
    }

    @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        filter_type_room = view.findViewById(R.id.filter_type_room);
        filter_type_living_room = view.findViewById(R.id.filter_type_living_room);
        filter_type_bathroom = view.findViewById(R.id.filter_type_bathroom);

        tv_reset = view.findViewById(R.id.tv_reset);
        btn_confirm = view.findViewById(R.id.btn_confirm);

        FilterRes.applyButtonStyle(btn_confirm);

        // Taps inside the panel stop here instead of reaching the host's container, which closes
        // the panel.
        view.setOnClickListener(this);
        tv_reset.setOnClickListener(this);
        btn_confirm.setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Activity scope: the host requested the code sets on the same HouseViewModel.
        HouseViewModel viewModel = new ViewModelProvider(requireActivity()).get(HouseViewModel.class);

        viewModel.observeRoom(this, new Observer<List<CrowCodeBean>>() {
            @Override public void onChanged(List<CrowCodeBean> rooms) {
                filter_type_room.updateUI(rooms);
            }
        });

        viewModel.observeLivingRoom(this, new Observer<List<CrowCodeBean>>() {
            @Override public void onChanged(List<CrowCodeBean> livingRooms) {
                filter_type_living_room.updateUI(livingRooms);
            }
        });

        viewModel.observeBathroom(this, new Observer<List<CrowCodeBean>>() {
            @Override public void onChanged(List<CrowCodeBean> bathrooms) {
                filter_type_bathroom.updateUI(bathrooms);
            }
        });
    }

    @Override public void onClick(View v) {
        if ( tv_reset == v ) {
            filter_type_room.onReset();
            filter_type_living_room.onReset();
            filter_type_bathroom.onReset();
        } else if ( btn_confirm == v ) {
            Fragment parentFragment = getParentFragment();
            if ( parentFragment instanceof HouseFragmentOld ) {
                ((HouseFragmentOld) parentFragment).searchByType(filter_type_room.onConfirm(),
                                                              filter_type_living_room.onConfirm(),
                                                              filter_type_bathroom.onConfirm());
            }
            Activity activity = getActivity();
            if ( activity instanceof FilterActivity ) {
                ((FilterActivity) activity).searchByType(filter_type_room.onConfirm(),
                                                         filter_type_living_room.onConfirm(),
                                                         filter_type_bathroom.onConfirm());
            }
        }
    }

    public boolean isSelected() {
        return filter_type_room.isSelected() || filter_type_living_room.isSelected() || filter_type_bathroom.isSelected();
    }
}
