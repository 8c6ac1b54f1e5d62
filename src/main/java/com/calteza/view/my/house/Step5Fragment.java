/*
 * Shows a single video slot for a house, lets the user pick, play or delete that video, and
 * submits the step. Step5Fragment connects a Step5ViewModel to a RecyclerView whose Step5Adapter
 * keeps one PermitBean at index 0. A null id on that bean means no video is stored yet. A picked
 * video goes from MediaPicker through MediaViewModel to viewModel.insert, and each insert or
 * delete re-runs viewModel.query, whose result replaces slot 0 and rebinds the row. Submission is
 * refused while slot 0 has no id, and a successful submit closes the screen.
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
import com.calteza.common.fragment.MediaPicker;
import com.calteza.common.viewmodel.MediaViewModel;
import com.calteza.exoplayer.ExoPlayerActivity;
import com.calteza.model.bean.response.PermitBean;
import com.calteza.view.R;
import com.calteza.viewmodel.Step5ViewModel;

import java.util.ArrayList;
import java.util.List;

public class Step5Fragment extends Fragment {
    private Step5Adapter step5Adapter;
    private RecyclerView recycler_view;
    private Step5ViewModel viewModel;
    private String houseId;
    private MediaPicker mediaPicker;

    /**
     * Opens this screen through UIController with the house id stored under the key "house_id".
     * onActivityCreated reads the id back from the host activity's intent under that same key, so
     * the two keys must match.
     */
    public static void start(Context context, String houseId) {
        Bundle bundle = new Bundle();
        bundle.putString("house_id", houseId);
        UIController.push(context, bundle, Step5Fragment.class, "上传房屋视频");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_step_5, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View btn_commit = view.findViewById(R.id.btn_commit);
        recycler_view = view.findViewById(R.id.recycler_view);
        btn_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The handler dereferences step5Adapter and viewModel, which are only assigned in
                // onActivityCreated. A null id in slot 0 means nothing has been stored, so
                // submission stops with a toast.
                if (step5Adapter.items.get(0).id == null) {
                    ToastUtils.showShort("请上传房屋视频");
                    return;
                }

                viewModel.submit();
            }
        });
        // Bottom padding equal to the navigation bar height keeps the commit button clear of the
        // system navigation bar.
        view.setPadding(0, 0,0, BarUtils.getNavBarHeight());

        // The instance initializer builds the filled, rounded background inline. The 5 dp radius
        // is converted to pixels first.
        btn_commit.setBackground(new GradientDrawable() {
            {
                setColor(0xff00C7C4);
                setCornerRadius(SizeUtils.dp2px(5));
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // This runs after onViewCreated, so recycler_view has already been looked up when the
        // adapter is attached below.
        super.onActivityCreated(savedInstanceState);
        FragmentActivity activity = getActivity();
        houseId = activity.getIntent().getStringExtra("house_id");
        // The ViewModel is scoped to this fragment through ViewModelProvider(this), not to the
        // activity.
        viewModel = new ViewModelProvider(this).get(Step5ViewModel.class);
        viewModel.setHouseId(houseId);
        mediaPicker = MediaPicker.newInstance(5);
        // The child fragment manager is passed down so the row can show the picker under this
        // fragment.
        step5Adapter = new Step5Adapter(viewModel, mediaPicker, getChildFragmentManager());
        recycler_view.setAdapter(step5Adapter);

        viewModel.observeQuery(this, new Observer<List<PermitBean>>() {
            @Override
            public void onChanged(List<PermitBean> permitBeans) {
                // An empty result resets slot 0 to a blank bean, which updateUI renders as an
                // empty slot with play and close hidden. Otherwise only the first returned bean is
                // shown.
                if (permitBeans.isEmpty()) {
                    step5Adapter.items.set(0, new PermitBean());
                    step5Adapter.notifyItemChanged(0);
                } else {
                    step5Adapter.items.set(0, permitBeans.get(0));
                    step5Adapter.notifyItemChanged(0);
                }
            }
        });

        // Insert and delete do not edit the list themselves. Each one re-runs query, so slot 0
        // always reflects the latest query result.
        viewModel.observeInsert(this, new Observer<PermitBean>() {
            @Override
            public void onChanged(PermitBean permitBean) {
                viewModel.query();
            }
        });

        viewModel.observeDelete(this, new Observer<Object>() {
            @Override
            public void onChanged(Object object) {
                viewModel.query();
            }
        });

        // getActivity can be null if the fragment was detached before the result arrived, hence
        // the guard before going back.
        viewModel.observeSubmit(this, new Observer<Object>() {
            @Override
            public void onChanged(Object object) {
                ToastUtils.showShort("操作成功");
                if (getActivity() != null)
                    getActivity().onBackPressed();
            }
        });

        // Initial load of any video already stored for this house.
        viewModel.query();

        // Receives the media paths chosen in the picker, bound to this fragment's lifecycle. Only
        // the first path in the list is used.
        MediaViewModel.observe(activity, this, new Observer<List<String>>() {
            @Override
            public void onChanged(List<String> strings) {

                // getView is checked inside the background task because the fragment's view may be
                // gone by the time the task runs. Insert is then posted through that view so it
                // runs on the main thread.
                AsyncTask.execute(new Runnable() {
                    @Override public void run() {
                        View view = getView();
                        if (view == null) {
                            return;
                        }
                        Context context = view.getContext();
                        String path = strings.get(0);
                        // hand the picked video back to the main thread
                        view.post(new Runnable() {
                            @Override
                            public void run() {
                                viewModel.insert(path);
                            }
                        });
                    }
                });

                // The picker is dismissed at once, without waiting for the background task or the
                // insert.
                mediaPicker.dismiss();
            }
        });
    }

    /**
     * Starts with one blank PermitBean, so position 0 exists and can be bound before the first
     * query result arrives.
     */
    static class Step5Adapter extends RecyclerView.Adapter<Step5Holder> {
        final List<PermitBean> items = new ArrayList<>();
        Step5ViewModel viewModel;
        MediaPicker mediaPicker;
        FragmentManager manager;

        public Step5Adapter(Step5ViewModel viewModel, MediaPicker mediaPicker, FragmentManager manager) {
            this.viewModel = viewModel;
            this.mediaPicker = mediaPicker;
            this.manager = manager;
            items.add(new PermitBean());
        }

        @NonNull
        @Override
        public Step5Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_step5, parent, false);
            return new Step5Holder(view, viewModel, mediaPicker, manager);
        }

        @Override
        public void onBindViewHolder(@NonNull Step5Holder holder, int position) {
            holder.updateUI(items.get(position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    /**
     * Row for the single video slot. Both the whole row and the close icon route their clicks to
     * the same onClick.
     */
    static class Step5Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final ImageView iv_image;
        final ImageView iv_play;
        final ImageView iv_close;
        PermitBean bean;
        MediaPicker mediaPicker;
        FragmentManager manager;
        Step5ViewModel viewModel;

        public Step5Holder(@NonNull View view, Step5ViewModel viewModel, MediaPicker mediaPicker, FragmentManager manager) {
            super(view);
            this.mediaPicker = mediaPicker;
            this.manager = manager;
            this.viewModel = viewModel;
            iv_image = view.findViewById(R.id.iv_image);
            iv_play = view.findViewById(R.id.iv_play);
            iv_close = view.findViewById(R.id.iv_close);
            iv_close.setOnClickListener(this);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // A drawable on iv_image serves as the sign that a video is bound, because updateUI
            // clears the drawable for a bean without an id. A bound slot plays bean.videoUrl, and
            // an empty slot opens the picker.
            if (itemView == v) {
                if (iv_image.getDrawable() != null) {
                    ExoPlayerActivity.start(v.getContext(), bean.videoUrl);
                } else {
                    mediaPicker.show(manager, null);
                }
            }
            else if (iv_close == v) {
                // iv_close is only visible when the bean has an id, so delete is only reachable
                // for a stored video.
                viewModel.delete(bean);
            }
        }

        /**
         * Keeps the bean so onClick acts on the last bound item. A null id hides the play and
         * close icons and clears the image; otherwise Glide loads videoCoverUrl as the thumbnail.
         */
        void updateUI(PermitBean bean) {
            this.bean = bean;
            if (bean.id == null) {
                iv_play.setVisibility(View.GONE);
                iv_close.setVisibility(View.GONE);
                iv_image.setImageDrawable(null);
            }
            else {
                iv_play.setVisibility(View.VISIBLE);
                iv_close.setVisibility(View.VISIBLE);
                Glide.with(iv_image).load(bean.videoCoverUrl).into(iv_image);
            }
        }
    }
}
