/*
 * Shows a RecyclerView of houses for a type of 1 or 2 passed in through the fragment arguments. In
 * onActivityCreated it observes two HomeViewModel list streams, keeps only results whose extend
 * string equals the type, and appends them through HouseAdapter.onLoadMore. It then requests the
 * list for its own type. The adapter is created in onViewCreated, before the observers can deliver
 * anything.
 */
package com.calteza.view.util.model;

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

import com.calteza.model.bean.response.HomeBean;
import com.calteza.model.bean.response.HouseBean;
import com.calteza.view.R;
import com.calteza.viewmodel.HomeViewModel;

import java.util.List;

@Deprecated
public class HomeListFragment extends Fragment {
    private HouseAdapter houseAdapter;
    private RecyclerView recycler_view;


    /**
     * The Integer is unboxed by putInt, so passing null throws NullPointerException.
     */
    public static HomeListFragment newInstance(Integer type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        HomeListFragment fragment = new HomeListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_page, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recycler_view = view.findViewById(R.id.recycler_view);
        recycler_view.setAdapter(houseAdapter = new HouseAdapter());
        // With clipping off, rows can scroll into the RecyclerView's padding instead of being cut
        // at its edge.
        recycler_view.setClipToPadding(false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // requireArguments throws if no arguments were set, and getInt returns 0 when the key is
        // missing.
        Integer type = requireArguments().getInt("type");
        // A type of 1 becomes "1", which must equal data.extend exactly for a result to be shown.
        String extend = type.toString();

        HomeViewModel model = new ViewModelProvider(this).get(HomeViewModel.class);
        model.observeList7th(this, new Observer<HomeBean.List7th>() {
            @Override
            public void onChanged(HomeBean.List7th data) {
                // equals returns false for a null extend, so such results are ignored. Matching
                // results are appended, not replacing earlier ones.
                if (extend.equals(data.extend)) {
                    List<HouseBean> list = data.data;
                    houseAdapter.onLoadMore(list);
                }
            }
        });
        model.observeList7th2(this, new Observer<HomeBean.List7th>() {
            @Override
            public void onChanged(HomeBean.List7th data) {
                if (extend.equals(data.extend)) {
                    List<HouseBean> list = data.data;
                    houseAdapter.onLoadMore(list);
                }
            }
        });

        // Any type other than 1 or 2 sends no request, so the list stays empty.
        if (type == 1) {
            model.requestList1();
        }
        if (type == 2) {
            model.requestList2();
        }
    }

}
