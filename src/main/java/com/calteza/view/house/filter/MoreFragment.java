/*
 * Provides the more filter panel with five multi-choice groups: area, orientation, elevator,
 * decoration and heating. Their options arrive as code lists from the activity-scoped
 * HouseViewModel. Reset clears all five groups. Confirm collects each group's selection and passes
 * all five lists to searchByMore on the host, which is either a HouseFragmentOld parent or a
 * FilterActivity.
 */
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

public class MoreFragment extends Fragment implements View.OnClickListener {
    private FilterView filter_more_area;
    private FilterView filter_more_orientation;
    private FilterView filter_more_elevator;
    private FilterView filter_more_decoration;
    private FilterView filter_more_heating;

    private View tv_reset;
    private View btn_confirm;

    /**
     * The bundle is empty. The panel takes no arguments and gets all its data from the view model.
     */
    public static MoreFragment newInstance() {
        Bundle args = new Bundle();
        MoreFragment fragment = new MoreFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_filter_more, container, false);
    }

    @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        filter_more_area = view.findViewById(R.id.filter_more_area);
        filter_more_orientation = view.findViewById(R.id.filter_more_orientation);
        filter_more_elevator = view.findViewById(R.id.filter_more_elevator);
        filter_more_decoration = view.findViewById(R.id.filter_more_decoration);
        filter_more_heating = view.findViewById(R.id.filter_more_heating);

        tv_reset = view.findViewById(R.id.tv_reset);
        btn_confirm = view.findViewById(R.id.btn_confirm);

        // The five filter views stay empty until onActivityCreated's observers deliver their
        // option lists.
        FilterRes.applyButtonStyle(btn_confirm);

        // The root gets a listener that onClick ignores. This makes the panel consume taps, so
        // taps inside it do not reach the FilterActivity overlay container behind, which would
        // close the panel.
        view.setOnClickListener(this);
        tv_reset.setOnClickListener(this);
        btn_confirm.setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Uses the activity's view model instance, so option lists loaded by the host activity
        // reach this panel.
        HouseViewModel viewModel = new ViewModelProvider(getActivity()).get(HouseViewModel.class);

        viewModel.observeArea(this, new Observer<List<CrowCodeBean>>() {
            @Override public void onChanged(List<CrowCodeBean> areas) {
                filter_more_area.updateUI(areas);
            }
        });

        viewModel.observeOrientation(this, new Observer<List<CrowCodeBean>>() {
            @Override
            public void onChanged(List<CrowCodeBean> orientations) {
                filter_more_orientation.updateUI(orientations);
            }
        });

        viewModel.observeElevator(this, new Observer<List<CrowCodeBean>>() {
            @Override public void onChanged(List<CrowCodeBean> elevators) {
                // 为电梯文字特殊处理
                for (CrowCodeBean elevator: elevators) {
                    // Before the list is shown, the display name is replaced for two specific
                    // codes. Other entries keep their names. This edits the received objects
                    // themselves, not copies.
                    if ( "018001".equals(elevator.infoCode) ) {
                        elevator.infoName = "无电梯";
                    } else if ( "018002".equals(elevator.infoCode) ) {
                        elevator.infoName = "有电梯";
                    }
                }
                filter_more_elevator.updateUI(elevators);
            }
        });

        viewModel.observeDecoration(this, new Observer<List<CrowCodeBean>>() {
            @Override public void onChanged(List<CrowCodeBean> fitments) {
                filter_more_decoration.updateUI(fitments);
            }
        });

        viewModel.observeHeating(this, new Observer<List<CrowCodeBean>>() {
            @Override public void onChanged(List<CrowCodeBean> heatings) {
                filter_more_heating.updateUI(heatings);
            }
        });
    }

    @Override public void onClick(View v) {
        // Resets only the selections in the filter views. Nothing is searched until confirm is
        // pressed.
        if ( tv_reset == v ) {
            filter_more_area.onReset();
            filter_more_orientation.onReset();
            filter_more_elevator.onReset();
            filter_more_decoration.onReset();
            filter_more_heating.onReset();
        } else if ( btn_confirm == v ) {
            Fragment parentFragment = getParentFragment();
            // Both host checks run independently, and each host call reads onConfirm from every
            // filter view again.
            if ( parentFragment instanceof HouseFragmentOld ) {
                ((HouseFragmentOld) parentFragment).searchByMore(filter_more_area.onConfirm(),
                                                              filter_more_orientation.onConfirm(),
                                                              filter_more_elevator.onConfirm(),
                                                              filter_more_decoration.onConfirm(),
                                                              filter_more_heating.onConfirm());
            }
            Activity activity = getActivity();
            // FilterActivity stores the five lists in its shared search body, searches and hides
            // the overlay.
            if ( activity instanceof FilterActivity ) {
                ((FilterActivity)activity).searchByMore(filter_more_area.onConfirm(),
                                                 filter_more_orientation.onConfirm(),
                                                 filter_more_elevator.onConfirm(),
                                                 filter_more_decoration.onConfirm(),
                                                 filter_more_heating.onConfirm());
            }
        }
    }

    public boolean isSelected() {
        return ! isHidden() || filter_more_area.isSelected() || filter_more_orientation.isSelected() || filter_more_elevator.isSelected() || filter_more_decoration.isSelected() || filter_more_heating.isSelected();
    }
}
