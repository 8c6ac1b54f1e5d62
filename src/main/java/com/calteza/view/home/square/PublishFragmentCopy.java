/*
 * A screen for writing a post: the user types text and attaches either images or one video, then
 * sends it through PublishViewModel. The media live in PublishAdapter.dataSet as URI strings,
 * where a null entry is the "add" slot that opens PublishPicker when tapped. Picker results come
 * back through activity-scoped PublishPickerViewModel observers that rewrite dataSet around that
 * slot. The observers are registered in onActivityCreated, which runs after onViewCreated has
 * built publishAdapter. An ItemTouchHelper lets the user long-press and drag to reorder entries,
 * but the add slot can neither be dragged nor used as a drop target.
 */
package com.calteza.view.home.square;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.calteza.common.activity.UIController;
import com.calteza.common.activity.ZoomActivity;
import com.calteza.common.fragment.PublishPicker;
import com.calteza.common.viewmodel.PublishPickerViewModel;
import com.calteza.view.R;
import com.calteza.viewmodel.PublishViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 发布页面
 */
public class PublishFragmentCopy extends Fragment {

    private EditText et_content;
    private RecyclerView recycler_view;
    private View tv_publish;

    /**
     * Pushes this fragment through UIController, with null as the second argument and the Chinese
     * label string as the last.
     */
    public static void start(Context context) {
        UIController.push(context, null, PublishFragmentCopy.class, "编辑内容");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_publish, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        et_content = view.findViewById(R.id.et_content);
        recycler_view = view.findViewById(R.id.recycler_view);
        tv_publish = view.findViewById(R.id.tv_publish);

        // One picker instance is shared by the adapter and every holder. Its mimeType field is
        // what the publish button and the close buttons read to tell video mode from image mode.
        final PublishPicker publishPicker = PublishPicker.newInstance();
        publishAdapter = new PublishAdapter(publishPicker, getChildFragmentManager());

        recycler_view.setAdapter(publishAdapter);
        // While dragging, the callback reorders dataSet through PublishAdapter.onItemMove.
        ItemTouchHelper.Callback callback = new SimpleItemTouchHelperCallback(publishAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(recycler_view);

        // The double-brace anonymous subclass configures each drawable in its instance
        // initializer: a light grey fill with 5dp corners here, and a two-color gradient with 20dp
        // corners on the publish button.
        et_content.setBackground(new GradientDrawable() {{
            setColor(0xfff0f0f0);
            setCornerRadius(SizeUtils.dp2px(5));
        }});

        tv_publish.setBackground(new GradientDrawable() {{
            setOrientation(Orientation.RIGHT_LEFT);
            setColors(new int[]{0xff00d4c1, 0xff08b9be});
            setCornerRadius(SizeUtils.dp2px(20));
        }});

        tv_publish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // As PublishFragment: the typed text, with the picked video, the picked images
                // (the "add" slot left out), or nothing.
                String content = et_content.getText().toString();
                // Picked items are always inserted ahead of the null slot, and that slot cannot be
                // moved. So a null at index 0 means nothing is attached: [null] sends text only,
                // while [a, b, null] sends images a and b.
                String first = publishAdapter.dataSet.get(0);
                if (first == null) {
                    viewModel.text(content);
                } else if ("video/*".equals(publishPicker.mimeType)) {
                    viewModel.video(content, first);
                } else {
                    List<String> pictures = new ArrayList<>(publishAdapter.dataSet);
                    pictures.removeAll(Collections.singleton(null));
                    viewModel.image(content, pictures);
                }
            }
        });
    }

    private PublishViewModel viewModel;
    private PublishAdapter publishAdapter;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // This runs after onViewCreated, so publishAdapter already exists when these observers
        // fire.
        super.onActivityCreated(savedInstanceState);
        FragmentActivity activity = requireActivity();
        // The provider is scoped to the activity, so anything else that asks this activity's
        // provider for these view models gets the same instances.
        ViewModelProvider viewModelProvider = new ViewModelProvider(activity);
        final PublishPickerViewModel publishPickerViewModel = viewModelProvider.get(PublishPickerViewModel.class);
        publishPickerViewModel.observeVideo(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                //移除所有图片
                int idx = publishAdapter.getItemCount() - 1;
                // The last entry is taken to be the add slot, and the video takes its place. For
                // example, [a, b, null] becomes [a, b, v], and the loop below then reduces it to
                // [v].
                publishAdapter.dataSet.set(idx, s);
                publishAdapter.notifyItemChanged(idx);

                // Drops every item before the video, so the list holds exactly one entry while a
                // video is chosen.
                while (publishAdapter.getItemCount() > 1) {
                    idx = 0;
                    publishAdapter.dataSet.remove(idx);
                    publishAdapter.notifyItemRemoved(idx);
                }
            }
        });
        publishPickerViewModel.observeImageList(this, new Observer<List<String>>() {
            @Override
            public void onChanged(List<String> strings) {
                int idx = publishAdapter.getItemCount() - 1;
                // New images go in front of the add slot. Starting from [a, null] and adding nine
                // images gives eleven entries. Trimming from the end first drops the null and then
                // n9, leaving nine images and no add slot.
                publishAdapter.dataSet.addAll(idx, strings);
                publishAdapter.notifyItemRangeInserted(idx, strings.size());

                //移除多余的
                while (publishAdapter.getItemCount() > 9) {
                    idx = publishAdapter.getItemCount() - 1;
                    publishAdapter.dataSet.remove(idx);
                    publishAdapter.notifyItemRemoved(idx);
                }
            }
        });


        //发送监听
        viewModel = viewModelProvider.get(PublishViewModel.class);
        viewModel.observeVideo(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
            }
        });
        viewModel.observeImage(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
            }
        });
        viewModel.observeText(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
            }
        });
    }

    /**
     * Shows one entry. A tap on an empty image opens the picker, a tap on a loaded one opens the
     * preview, and the close icon removes the entry.
     */
    static class PublishHolder extends RecyclerView.ViewHolder {
        /**
         * Null for the add slot. SimpleItemTouchHelperCallback reads it to block dragging the slot
         * and dropping onto it.
         */
        String uri;
        PublishAdapter adapter;
        PublishPicker picker;
        FragmentManager fm;

        private final ImageView iv_image;
        private final ImageView iv_close;

        public static PublishHolder create(ViewGroup parent, final PublishAdapter adapter, final PublishPicker picker, final FragmentManager fm) {
            final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_publish, parent, false);
            return new PublishHolder(itemView, adapter, picker, fm);
        }

        public PublishHolder(@NonNull final View itemView, final PublishAdapter adapter, final PublishPicker picker, final FragmentManager fm) {
            super(itemView);
            this.adapter = adapter;
            this.picker = picker;
            this.fm = fm;

            iv_image = itemView.findViewById(R.id.iv_image);
            iv_close = itemView.findViewById(R.id.iv_close);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //添加图片
                    if (iv_image.getDrawable() == null) {
                        // A non-null first entry means images are already attached, so the video
                        // option is hidden. Video can only be offered while the list holds nothing
                        // but the add slot.
                        if (adapter.dataSet.get(0) != null) {
                            picker.hideVideo();
                        } else {
                            picker.showVideo();
                        }
                        picker.show(fm, null);
                        return;
                    }
                    Context context = v.getContext();

                    // Nulls are skipped. Because the add slot sits last, the tapped adapter
                    // position still matches the same image's index in uris.
                    ArrayList<String> uris = new ArrayList<>();
                    for (String s : adapter.dataSet) {
                        if (s != null) {
                            uris.add(s);
                        }
                    }
                    //预览图片
                    ZoomActivity.start(context, uris, getBindingAdapterPosition());
                }
            });
            iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so it stays correct after earlier
                    // removals or moves.
                    int idx = getBindingAdapterPosition();
                    if ("video/*".equals(picker.mimeType)) {
                        //删除当前视频
                        adapter.dataSet.set(idx, null);
                        adapter.notifyItemChanged(idx);
                    } else if ("image/*".equals(picker.mimeType)) {
                        //删除当前图片
                        adapter.dataSet.remove(idx);
                        adapter.notifyItemRemoved(idx);

                        //如果最后一张不能当 "添加" 按钮，则增加一张空图片
                        if (adapter.getItemCount() < 9 && adapter.dataSet.get(adapter.getItemCount() - 1) != null) {
                            adapter.dataSet.add(null);
                            adapter.notifyItemInserted(adapter.getItemCount() - 1);
                        }
                    }
                }
            });
        }

        public void bindTo(String item) {
            this.uri = item;
            Glide.with(iv_image).load(uri).into(iv_image);
            // The close icon is hidden on the add slot, so only real media can be removed.
            iv_close.setVisibility(uri == null ? View.GONE : View.VISIBLE);
        }

        /**
         * Changes only the close icon; the image itself stays visible.
         */
        public void setVisibility(int visibility) {
            iv_close.setVisibility(visibility);
        }
    }

    /**
     * Holders and the fragment's observers change dataSet directly and then send the matching
     * notify call themselves.
     */
    static class PublishAdapter extends RecyclerView.Adapter<PublishHolder> implements ItemTouchHelperAdapter {
        List<String> dataSet = new ArrayList<>();

        PublishPicker picker;
        FragmentManager fm;

        public PublishAdapter(PublishPicker picker, FragmentManager fm) {
            this.picker = picker;
            this.fm = fm;

            //用于初始占位图片
            for (int i = 0; i < 1; i++) {
                dataSet.add(null);
            }
        }

        @NonNull
        @Override
        public PublishHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return PublishHolder.create(parent, this, picker, fm);
        }

        @Override
        public void onBindViewHolder(@NonNull PublishHolder holder, int position) {
            holder.bindTo(dataSet.get(position));
        }

        @Override
        public int getItemCount() {
            return dataSet.size();
        }

        @Override
        public void onItemMove(int fromPosition, int toPosition) {
            // ItemTouchHelper calls onMove for each position the dragged item passes. Repeated
            // swaps of two neighbors therefore move it step by step.
            Collections.swap(dataSet, fromPosition, toPosition);
            notifyItemMoved(fromPosition, toPosition);
        }

        @Override
        public void onItemDissmiss(int position) {
            // Reached only through onSwiped, which stays idle while isItemViewSwipeEnabled returns
            // false.
            dataSet.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * ItemTouchHelper 示例
     */
    public static class SimpleItemTouchHelperCallback extends ItemTouchHelper.Callback {
        private ItemTouchHelperAdapter mAdapter;

        public SimpleItemTouchHelperCallback(ItemTouchHelperAdapter adapter) {
            mAdapter = adapter;
        }

        @Override
        public boolean isLongPressDragEnabled() {
            return true;
        }

        @Override
        public boolean isItemViewSwipeEnabled() {
            return false;
        }

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // Zero flags for the add slot mean it cannot be picked up.
            if (viewHolder instanceof PublishHolder && ((PublishHolder) viewHolder).uri == null) {
                return makeMovementFlags(0, 0);
            }
            int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN
                    | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            int swipeFlags = 0;
            return makeMovementFlags(dragFlags, swipeFlags);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
            // Refusing the add slot as a target keeps it in last place.
            if (target instanceof PublishHolder && ((PublishHolder) target).uri == null) {
                return false;
            }
            mAdapter.onItemMove(source.getBindingAdapterPosition(), target.getBindingAdapterPosition());
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            mAdapter.onItemDissmiss(viewHolder.getBindingAdapterPosition());
        }

    }


    /**
     * Lets the callback drive reordering and removal without depending on PublishAdapter directly.
     */
    public interface ItemTouchHelperAdapter {
        void onItemMove(int fromPosition, int toPosition);

        void onItemDissmiss(int position);
    }
}
