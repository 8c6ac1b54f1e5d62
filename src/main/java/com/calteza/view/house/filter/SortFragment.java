package com.calteza.view.house.filter;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import com.blankj.utilcode.util.SizeUtils;
import com.calteza.view.house.HouseFragmentOld;
import com.calteza.view.util.FilterRes;

import java.util.ArrayList;
import java.util.List;

/**
 * The sort panel: one choice among the six orders SearchHouseBody.sort takes (codes "1" to "6").
 * A tap selects the order and sends it at once to whichever host is present, the HouseFragmentOld
 * parent or FilterActivity.
 */
public class SortFragment extends Fragment implements View.OnClickListener {
    /**
     * Codes and labels in the order of SearchHouseBody.sort: 1 newest first, 2 oldest first, 3 unit
     * price high to low, 4 unit price low to high, 5 views ascending, 6 views descending.
     */
    private static final String[] CODES = {"1", "2", "3", "4", "5", "6"};
    private static final String[] LABELS = {"最新发布", "最早发布", "单价从高到低", "单价从低到高", "浏览量从低到高", "浏览量从高到低"};

    private final List<CheckedTextView> items = new ArrayList<>();
    private String selected;

    public static SortFragment newInstance() {
        Bundle args = new Bundle();
        SortFragment fragment = new SortFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(requireContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(0xFFFFFFFF);
        int dp16 = SizeUtils.dp2px(16);
        int dp10 = SizeUtils.dp2px(10);
        layout.setPadding(dp16, dp10, dp16, dp10);
        items.clear();
        for (int i = 0; i < CODES.length; i++) {
            CheckedTextView item = new CheckedTextView(requireContext());
            item.setText(LABELS[i]);
            item.setTag(CODES[i]);
            item.setTextSize(14);
            item.setGravity(Gravity.CENTER_VERTICAL);
            item.setPadding(dp10, dp10, dp10, dp10);
            FilterRes.applyCheckBoxStyle(item);
            item.setChecked(CODES[i].equals(selected));
            item.setOnClickListener(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.topMargin = i == 0 ? 0 : SizeUtils.dp2px(6);
            layout.addView(item, params);
            items.add(item);
        }
        // Taps between the rows stop here instead of reaching the host's container, which closes
        // the panel.
        layout.setOnClickListener(this);
        return layout;
    }

    @Override public void onClick(View v) {
        if ( !(v instanceof CheckedTextView) ) {
            return;
        }
        selected = (String) v.getTag();
        for (CheckedTextView item : items) {
            item.setChecked(item == v);
        }
        Fragment parentFragment = getParentFragment();
        if ( parentFragment instanceof HouseFragmentOld ) {
            ((HouseFragmentOld) parentFragment).searchBySort(selected);
        }
        Activity activity = getActivity();
        if ( activity instanceof FilterActivity ) {
            ((FilterActivity) activity).searchBySort(selected);
        }
    }

    public boolean isSelected() {
        return selected != null;
    }
}
