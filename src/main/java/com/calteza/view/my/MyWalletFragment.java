/*
 * Opens a page titled for the wallet that inflates the same layout as the service page and finds
 * its RecyclerView without attaching an adapter. onActivityCreated gets the activity-scoped
 * MyViewModel, registers an observer with an empty body and requests the operator list, so nothing
 * from the result reaches the screen.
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
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.calteza.common.activity.UIController;
import com.calteza.model.bean.response.MyServiceBean;
import com.calteza.view.R;
import com.calteza.viewmodel.MyViewModel;

public class MyWalletFragment extends Fragment {

    /**
     * Shared with other fragments of the same activity, because it comes from the activity's
     * ViewModelProvider.
     */
    private MyViewModel viewModel;

    public static void start(Context context) {
        UIController.push(context, null, MyWalletFragment.class,"我的钱包");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_serve, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        FragmentActivity activity = requireActivity();

        // 服务列表
        viewModel = new ViewModelProvider(activity).get(MyViewModel.class);
        // The result arrives here but is not used; the call below still sends the request each
        // time onActivityCreated runs.
        viewModel.observeListByOperator(this, new Observer<MyServiceBean>() {
            @Override
            public void onChanged(MyServiceBean myServiceBean) {

            }
        });
        viewModel.listByOperator();


    }

}
