/*
 * Lets the user pick, view full size or delete one image for a house, then submit the step.
 * Step6Fragment connects a Step6ViewModel to a RecyclerView whose Step6Adapter keeps a single
 * PermitBean at index 0, where a null id means no image yet. A picked image is compressed on a
 * background thread, and viewModel.insert then runs on the main thread. Each query result is
 * written straight into slot 0. Submission is blocked while slot 0 has no id, and a successful
 * submit closes the screen.
 */
package com.calteza.view.my.house;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.calteza.common.activity.UIController;
import com.calteza.common.activity.ZoomActivity;
import com.calteza.common.fragment.MediaPicker;
import com.calteza.common.util.CompressUtil;
import com.calteza.common.viewmodel.MediaViewModel;
import com.calteza.model.bean.response.PermitBean;
import com.calteza.view.R;
import com.calteza.viewmodel.Step6ViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Step6Fragment extends Fragment {
    private Step6Adapter step6Adapter;
    private RecyclerView recycler_view;
    private Step6ViewModel viewModel;
    private String houseId;
    private MediaPicker mediaPicker;

    /**
     * Uses the same "house_id" key that onActivityCreated later reads from the host activity's
     * intent.
     */
    public static void start(Context context, String houseId) {
        Bundle bundle = new Bundle();
        bundle.putString("house_id", houseId);
        UIController.push(context, bundle, Step6Fragment.class, "上传购房发票");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_step_6, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View btn_commit = view.findViewById(R.id.btn_commit);
        recycler_view = view.findViewById(R.id.recycler_view);
        // Turns off nested scrolling, so the RecyclerView does not dispatch nested scroll events
        // to a scrolling parent.
        recycler_view.setNestedScrollingEnabled(false);
        btn_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // step6Adapter and viewModel are assigned only in onActivityCreated. A null id in
                // slot 0 means no image is stored, so submission stops with a toast.
                if (step6Adapter.items.get(0).id == null) {
                    ToastUtils.showShort("请选择房屋发票");
                    return;
                }

                viewModel.submit();
            }
        });

        // Bottom padding keeps the commit button above the system navigation bar.
        view.setPadding(0, 0, 0, BarUtils.getNavBarHeight());
        btn_commit.setBackground(new GradientDrawable() {
            {
                setColor(0xff00C7C4);
                setCornerRadius(SizeUtils.dp2px(5));
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // This runs after onViewCreated, so recycler_view is already set when setAdapter is called
        // here.
        super.onActivityCreated(savedInstanceState);
        FragmentActivity activity = getActivity();
        houseId = activity.getIntent().getStringExtra("house_id");
        viewModel = new ViewModelProvider(this).get(Step6ViewModel.class);
        viewModel.setHouseId(houseId);
        mediaPicker = MediaPicker.newInstance(6);
        // The picker and the child fragment manager are handed to the adapter so rows can open the
        // picker under this fragment.
        step6Adapter = new Step6Adapter(viewModel, mediaPicker, getChildFragmentManager());
        recycler_view.setAdapter(step6Adapter);

        // Unlike the video step, this query delivers one PermitBean rather than a list, and it
        // replaces slot 0 directly before the row is rebound.
        viewModel.observeQuery(this, new Observer<PermitBean>() {
            @Override
            public void onChanged(PermitBean permitBean) {
                step6Adapter.items.set(0, permitBean);
                step6Adapter.notifyItemChanged(0);
            }
        });

        // getActivity can be null if the fragment was detached before the submit result arrived.
        viewModel.observeSubmit(this, new Observer<Object>() {
            @Override
            public void onChanged(Object object) {
                ToastUtils.showShort("操作成功");
                if (getActivity() != null)
                    getActivity().onBackPressed();
            }
        });

        // Initial load of any image already stored for this house.
        viewModel.query();

        MediaViewModel.observe(activity, this, new Observer<List<String>>() {
            @Override
            public void onChanged(List<String> strings) {

                // getView is checked first because the fragment's view may be gone when the task
                // runs. Only the first picked path is compressed and inserted.
                AsyncTask.execute(new Runnable() {
                    @Override public void run() {
                        View view = getView();
                        if (view == null) {
                            return;
                        }
                        Context context = view.getContext();
                        // compress off the main thread, then insert on it
                        String path = CompressUtil.compress(context, strings.get(0));
                        view.post(new Runnable() {
                            @Override
                            public void run() {
                                viewModel.insert(path);
                            }
                        });
                    }
                });

                // Dismisses the picker immediately, independent of the background compression.
                mediaPicker.dismiss();
            }
        });
    }

    /**
     * Starts with one blank PermitBean so position 0 can be bound before the first query result
     * arrives.
     */
    static class Step6Adapter extends RecyclerView.Adapter<Step6Holder> {
        final List<PermitBean> items = new ArrayList<>();
        Step6ViewModel viewModel;
        MediaPicker mediaPicker;
        FragmentManager manager;

        public Step6Adapter(Step6ViewModel viewModel, MediaPicker mediaPicker, FragmentManager manager) {
            this.viewModel = viewModel;
            this.mediaPicker = mediaPicker;
            this.manager = manager;
            items.add(new PermitBean());
        }

        @NonNull
        @Override
        public Step6Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Rows use the item_step2 layout, which must provide iv_image and iv_close for
            // Step6Holder.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_step2, parent, false);
            return new Step6Holder(view, viewModel, mediaPicker, manager);
        }

        @Override
        public void onBindViewHolder(@NonNull Step6Holder holder, int position) {
            holder.updateUI(items.get(position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    /**
     * Row for the single image slot. The whole row and the close icon share one click handler.
     */
    static class Step6Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final ImageView iv_image;
        final ImageView iv_close;
        PermitBean bean;
        MediaPicker mediaPicker;
        FragmentManager manager;
        Step6ViewModel viewModel;

        public Step6Holder(@NonNull View view, Step6ViewModel viewModel, MediaPicker mediaPicker, FragmentManager manager) {
            super(view);
            this.mediaPicker = mediaPicker;
            this.manager = manager;
            this.viewModel = viewModel;
            iv_image = view.findViewById(R.id.iv_image);
            iv_close = view.findViewById(R.id.iv_close);
            iv_close.setOnClickListener(this);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (itemView == v) {
                // A drawable on iv_image marks a bound image, since updateUI clears it for a bean
                // without an id. The zoom viewer gets a one-element list holding bean.url, plus
                // the adapter position as the start index, which is 0 for the single slot.
                if (iv_image.getDrawable() != null) {
                    ZoomActivity.start(v.getContext(), new ArrayList<String>(Collections.singleton(bean.url)), getAdapterPosition());
                } else {
                    mediaPicker.show(manager, null);
                }
            }
            else if (iv_close == v) {
                // Only reachable when iv_close is visible, which updateUI allows only for a bean
                // with an id.
                viewModel.delete(bean);
            }
        }

        /**
         * Keeps the bean for onClick. A null id hides close and clears the image; otherwise Glide
         * loads bean.url into iv_image.
         */
        void updateUI(PermitBean bean) {
            this.bean = bean;
            if (bean.id == null) {
                iv_close.setVisibility(View.GONE);
                iv_image.setImageDrawable(null);
            }
            else {
                iv_close.setVisibility(View.VISIBLE);
                Glide.with(iv_image).load(bean.url).into(iv_image);
            }
        }
    }
}
