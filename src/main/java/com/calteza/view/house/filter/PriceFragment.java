/*
 * Provides the price filter panel, where the user can type a minimum and maximum price and pick
 * preset price tags. The tags come from the activity-scoped HouseViewModel. Confirm forwards the
 * raw text of both fields and the selected tags to searchByPrice on a HouseFragmentOld parent or a
 * FilterActivity host. Reset clears the fields and the tags.
 */
package com.calteza.view.house.filter;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.calteza.model.bean.response.CrowCodeBean;
import com.calteza.view.R;
import com.calteza.view.house.HouseFragmentOld;
import com.calteza.view.util.FilterRes;
import com.calteza.view.widget.FilterView;
import com.calteza.viewmodel.HouseViewModel;

import java.util.List;

public class PriceFragment extends Fragment implements View.OnClickListener {
    private EditText et_min_price;
    private EditText et_max_price;
    private FilterView filter_price_view;

    private View tv_reset;
    private View btn_confirm;

    public static PriceFragment newInstance() {
        Bundle args = new Bundle();
        PriceFragment fragment = new PriceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_filter_price, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        et_min_price = view.findViewById(R.id.et_min_price);
        et_max_price = view.findViewById(R.id.et_max_price);
        filter_price_view = view.findViewById(R.id.filter_price_view);

        tv_reset = view.findViewById(R.id.tv_reset);
        btn_confirm = view.findViewById(R.id.btn_confirm);

        FilterRes.applyButtonStyle(btn_confirm);

        // Both price fields get the shared edit-text style, just as the confirm button gets the
        // shared button style.
        FilterRes.applyEditTextStyle(et_min_price);
        FilterRes.applyEditTextStyle(et_max_price);

        // The root listener does nothing in onClick, but it makes the panel consume taps that
        // would otherwise close the host's overlay.
        view.setOnClickListener(this);
        tv_reset.setOnClickListener(this);
        btn_confirm.setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        FragmentActivity activity = requireActivity();
        // The view model is taken from the activity, so this panel shares one instance with the
        // host. requireActivity throws if the fragment is not attached.
        HouseViewModel viewModel = new ViewModelProvider(activity).get(HouseViewModel.class);
        viewModel.observePrice(this, new Observer<List<CrowCodeBean>>() {
            @Override
            public void onChanged(List<CrowCodeBean> priceTags) {
                filter_price_view.updateUI(priceTags);
            }
        });
    }

    @Override public void onClick(View v) {
        if ( tv_reset == v ) {
            // A null text clears the field, which makes its length 0 for isSelected.
            et_min_price.setText(null);
            et_max_price.setText(null);
            filter_price_view.onReset();
        } else if ( btn_confirm == v ) {
            Fragment parentFragment = getParentFragment();
            if ( parentFragment instanceof HouseFragmentOld ) {
                HouseFragmentOld houseFragment = (HouseFragmentOld) parentFragment;
                // The fields are sent as typed, unparsed. An empty field becomes an empty string
                // rather than null.
                houseFragment.searchByPrice(et_min_price.getEditableText().toString(), et_max_price.getEditableText().toString(), filter_price_view.onConfirm());
            }
            Activity activity = getActivity();
            // This host check is separate from the parent-fragment check above, so the fields and
            // tags are read again for this call.
            if ( activity instanceof FilterActivity ) {
                ((FilterActivity)activity).searchByPrice(et_min_price.getEditableText().toString(), et_max_price.getEditableText().toString(), filter_price_view.onConfirm());
            }
        }
    }

    public boolean isSelected() {
        // Counts as selected if either field has any text or the tag view reports a selection.
        // Text such as "0" still counts.
        return et_min_price.length() > 0 || et_max_price.length() > 0 || filter_price_view.isSelected();
    }
}
