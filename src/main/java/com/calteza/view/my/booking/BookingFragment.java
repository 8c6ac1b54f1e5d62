package com.calteza.view.my.booking;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.SizeUtils;
import com.calteza.common.activity.UIController;
import com.calteza.model.bean.response.BookingBean;
import com.calteza.model.bean.response.CrowCodeBean;
import com.calteza.model.bean.response.RCacheBean;
import com.calteza.view.R;
import com.calteza.view.home.route.PlanSelectorFragment;
import com.calteza.viewmodel.BookingViewModel;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The bookings ("行程"): one tab per reserve status, each a BookingStateFragment, and a route-plan
 * button that is enabled once the shown status has bookings. It also holds the reason code sets
 * its child lists offer in their pickers (3062 refuse reasons, 3063 cancel reasons).
 */
public class BookingFragment extends Fragment {
    /**
     * Reserve statuses, one per tab in order: applying, waiting, seen, cancelled.
     */
    private static final String[] STATUS = {"047001", "047002", "047003", "047004"};
    private static final String[] TITLES = {"申请中", "待赴约", "已赴约", "已取消"};

    public List<CrowCodeBean> info3062 = new ArrayList<>();
    public List<CrowCodeBean> info3063 = new ArrayList<>();

    private TextView tv_route_plan;

    public static void start(Context context) {
        UIController.push(context, null, BookingFragment.class, "我的预约");
    }

    public static BookingFragment newInstance(String cityId) {
        Bundle arguments = new Bundle();
        arguments.putString("city_id", cityId);
        BookingFragment fragment = new BookingFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = requireContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        TabLayout tabLayout = new TabLayout(context);
        for (String title : TITLES) {
            tabLayout.addTab(tabLayout.newTab().setText(title), false);
        }
        root.addView(tabLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        FrameLayout pages = new FrameLayout(context);
        pages.setId(R.id.container);
        root.addView(pages, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        tv_route_plan = new TextView(context);
        tv_route_plan.setText("行程规划");
        tv_route_plan.setTextSize(14);
        tv_route_plan.setGravity(Gravity.CENTER);
        tv_route_plan.setTextColor(context.getColorStateList(R.color.calteza_view_button_text));
        tv_route_plan.setBackgroundResource(R.drawable.calteza_view_button_bg);
        int dp12 = SizeUtils.dp2px(12);
        tv_route_plan.setPadding(dp12, dp12, dp12, dp12);
        tv_route_plan.setEnabled(false);
        tv_route_plan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlanSelectorFragment.start(v.getContext());
            }
        });
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        buttonParams.setMargins(dp12, dp12, dp12, dp12);
        root.addView(tv_route_plan, buttonParams);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A fresh list per selection; the button waits for that list's result.
                tv_route_plan.setEnabled(false);
                getChildFragmentManager().beginTransaction()
                        .replace(R.id.container, BookingStateFragment.newInstance(STATUS[tab.getPosition()]))
                        .commit();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        tabLayout.selectTab(tabLayout.getTabAt(0));
        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        BookingViewModel viewModel = new ViewModelProvider(this).get(BookingViewModel.class);
        viewModel.observeGetRCacheAllCodeSetInfo(this, new Observer<List<RCacheBean>>() {
            @Override
            public void onChanged(List<RCacheBean> response) {
                // Read by position, in the order requested: 3062, 3063, 3064, 3066.
                if (response == null || response.size() < 2) {
                    return;
                }
                info3062 = response.get(0).listCrowCodeInfo;
                info3063 = response.get(1).listCrowCodeInfo;
            }
        });
        viewModel.getRCacheAllCodeSetInfo();
    }

    /**
     * Called by the shown status list with each result, null and empty ones included: a route
     * can be planned only through bookings that are there.
     */
    public void setEnableRoutePlan(BookingBean response) {
        if (tv_route_plan == null) {
            return;
        }
        tv_route_plan.setEnabled(response != null && response.data != null && !response.data.isEmpty());
    }
}
