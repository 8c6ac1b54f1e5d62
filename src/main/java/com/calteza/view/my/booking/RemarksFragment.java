/*
 * Screen for writing a viewing record. The user ticks between one and MAX_SELECTABLE - 1 tag
 * checkboxes, types a remark and picks up to MAX_SELECTABLE images. Tag choices come from the
 * activity-scoped BookingViewModel's code-set info and are rebuilt as checkboxes inside a Flow.
 * Images live in RemarksAdapter, whose list ends in a null add tile while there is room.
 * Submitting is chained through observers: the confirm button validates and uploads the image
 * paths; the upload result triggers addComment with the joined tag codes and uploaded urls; the
 * addComment result closes the screen.
 */
package com.calteza.view.my.booking;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.calteza.common.activity.UIController;
import com.calteza.common.activity.ZoomActivity;
import com.calteza.common.fragment.Starter;
import com.calteza.model.bean.response.CrowCodeBean;
import com.calteza.model.bean.response.RCacheBean;
import com.calteza.model.bean.response.RemarkImgBean;
import com.calteza.view.R;
import com.calteza.viewmodel.BookingViewModel;

import java.util.ArrayList;
import java.util.List;

public class RemarksFragment extends Fragment {
    /**
     * Caps the image grid at four slots; tags are capped at one less, three.
     */
    static final int MAX_SELECTABLE = 4;
    private ConstraintLayout constraint_layout;
    private TextView tv_sub_title;
    private Flow flow;
    private EditText et_remarks;
    private TextView tv_remarks_hint;
    private RecyclerView recycler_view;

    private RemarksAdapter remarksAdapter;
    private BookingViewModel viewModel;
    private String subTitle;
    /**
     * Tag options taken from the fourth code-set entry; this stays null until that data arrives.
     */
    public List<CrowCodeBean> info3066;
    private String reserveId;
    private String houseId;

    //写看房记录
    public static void start(Context context,String reserveId, String houseId,String subTitle) {
        // These keys match the getStringExtra calls in onActivityCreated.
        Bundle bundle = new Bundle();
        bundle.putString("reserve_id", reserveId);
        bundle.putString("house_id", houseId);
        bundle.putString("sub_title", subTitle);
        UIController.push(context, bundle, RemarksFragment.class, "写看房记录");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_remarks, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        constraint_layout = view.findViewById(R.id.constraint_layout);
        tv_sub_title = view.findViewById(R.id.tv_sub_title);
        flow = view.findViewById(R.id.flow);
        et_remarks = view.findViewById(R.id.et_remarks);
        tv_remarks_hint = view.findViewById(R.id.tv_remarks_hint);
        recycler_view = view.findViewById(R.id.recycler_view);

        remarksAdapter = new RemarksAdapter();
        // The adapter hands this fragment to Starter.forImageResult when the add tile is tapped.
        remarksAdapter.fragment = this;
        recycler_view.setAdapter(remarksAdapter);

        et_remarks.setBackground(new GradientDrawable(){
            {
                setColor(0xffeeeff0);
                setCornerRadius(SizeUtils.dp2px(5));
            }
        });
        et_remarks.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the typed length over 50; for example, 12 characters give "12/50".
                tv_remarks_hint.setText(s.length() + "/50");
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        FragmentActivity activity = requireActivity();
        reserveId = activity.getIntent().getStringExtra("reserve_id");
        houseId = activity.getIntent().getStringExtra("house_id");
        subTitle = activity.getIntent().getStringExtra("sub_title");

        // Scoped to the activity, so this fragment shares the instance with others built from the
        // same activity.
        viewModel = new ViewModelProvider(activity).get(BookingViewModel.class);
        // Runs after uploadCommentFiles succeeds; a null list is ignored, so no comment is added.
        viewModel.observeUploadCommentFiles(this, new Observer<List<RemarkImgBean>>() {
            @Override
            public void onChanged(List<RemarkImgBean> beans) {
                if (beans == null) return;
                StringBuilder crows = new StringBuilder();
                ConstraintLayout layout = constraint_layout;
                for (int id : flow.getReferencedIds()) {
                    CheckBox checkBox = layout.findViewById(id);
                    Object tag = checkBox.getTag();
                    if (checkBox.isChecked()){
                        // Each checked box's tag holds its infoCode. Codes are joined with a
                        // trailing separator, so checked codes A and B give "A、B、".
                        crows.append(tag).append("、");
                    }
                }
                StringBuilder imgs = new StringBuilder();
                for (RemarkImgBean bean : beans) {
                    // Uploaded urls are joined the same way, each followed by the separator.
                    imgs.append(bean.url).append("、");
                }
                viewModel.addComment(reserveId, houseId, crows.toString(), et_remarks.getText().toString(), imgs.toString());
            }
        });
        viewModel.observeAddComment(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // The comment was saved; the screen closes unless the fragment is already
                // detached.
                if (getActivity() != null)
                    getActivity().onBackPressed();
            }
        });
        viewModel.observeGetRCacheAllCodeSetInfo(this, new Observer<List<RCacheBean>>() {
            @Override
            public void onChanged(List<RCacheBean> beans) {
                if (beans == null)return;
                // The tag list is read from index 3, so at least four entries are needed. A
                // shorter list leaves the current tags untouched.
                if (beans.size() >= 4){
                    info3066 = beans.get(3).listCrowCodeInfo;
                    updateHouseTag();
                }
            }
        });
        // Starts the load that the observer above handles; the observers are registered first so
        // the result is not missed.
        viewModel.getRCacheAllCodeSetInfo();
        tv_sub_title.setText(subTitle);

        UIController.setOnClickListener(requireActivity(), "确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int count = 0;
                ConstraintLayout layout = constraint_layout;
                for (int id : flow.getReferencedIds()) {
                    CheckBox checkBox = layout.findViewById(id);
                    if (checkBox.isChecked()){
                        ++count;
                    }
                }
                // At least one tag must be checked.
                if (count == 0){
                    ToastUtils.showShort("请选择标签备注");
                    return;
                }
                // Allows at most MAX_SELECTABLE - 1 = 3 tags, so a fourth checked box blocks
                // submitting.
                if (count > MAX_SELECTABLE -1){
                    ToastUtils.showShort("最多选择" + (MAX_SELECTABLE -1) + "个标签");
                    return;
                }
                if (et_remarks.length() == 0){
                    ToastUtils.showShort("请输入文字备注");
                    return;
                }
                List<String> list = new ArrayList<>();
                // Skips the null add tile so that only picked paths count toward the image check.
                for (String url : remarksAdapter.dataSet) {
                    if (url != null)
                        list.add(url);
                }
                if (list.isEmpty()){
                    ToastUtils.showShort("请至少选择一张图片");
                    return;
                }
                List<String> path = new ArrayList<>();
                for (String url : remarksAdapter.dataSet) {
                    if (url != null)
                        path.add(url);
                }
                // This only uploads; addComment runs later, in the upload observer, once the urls
                // are known.
                viewModel.uploadCommentFiles(path);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null)return;
        // Picked paths are inserted where the null add tile sits, so the tile stays last. With one
        // image the list is [a, null] and the picker was asked for 4 - 1 = 3. Picking three gives
        // [a, b, c, d, null].
        List<String> filePaths = Starter.obtainPathResult(data);
        int index = remarksAdapter.dataSet.indexOf(null);
        remarksAdapter.dataSet.addAll(index,filePaths);
        remarksAdapter.notifyItemRangeInserted(index,filePaths.size());
        // Five items exceed the four slots, so index 4 is removed; this is the trailing add tile,
        // dropped once all four images are filled.
        if (remarksAdapter.getItemCount() > MAX_SELECTABLE){
            remarksAdapter.dataSet.remove(MAX_SELECTABLE);
            remarksAdapter.notifyItemRemoved(MAX_SELECTABLE);
        }
    }

    private void updateHouseTag() {
        ConstraintLayout parent = constraint_layout;
        // Removes the previous tag boxes from both the Flow and the layout, so a repeated load
        // does not duplicate them.
        for (int id : flow.getReferencedIds()) {
            View view = parent.findViewById(id);
            flow.removeView(view);
            parent.removeView(view);
        }
        if (info3066 == null)return;
        Context context = parent.getContext();
        final int horizontal = SizeUtils.dp2px(5);
        final int vertical = SizeUtils.dp2px(2);
        for (CrowCodeBean item : info3066) {
            // Each tag becomes a checkbox without a button drawable, whose text and background
            // change colour when checked: white on teal versus dark on light gray.
            final AppCompatCheckBox checkBox = new AppCompatCheckBox(context) {
                {
                    setButtonDrawable(null);
                    setIncludeFontPadding(false);
                    setPadding(horizontal, vertical, horizontal, vertical);
                    setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_checked}, {}}, new int[]{0xffffffff, 0xff333333}));
                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                    setBackground(new StateListDrawable() {
                        {
                            addState(new int[]{android.R.attr.state_checked}, new GradientDrawable() {
                                {
                                    setColor(0xff00c7c4);
                                    setCornerRadius(SizeUtils.dp2px(5));
                                }
                            });
                            addState(new int[]{}, new GradientDrawable() {
                                {
                                    setColor(0xfff6f7f8);
                                    setCornerRadius(SizeUtils.dp2px(5));
                                }
                            });
                        }
                    });
                    setText(item.infoName);
                    // A generated id is needed because Flow references its children by id.
                    setId(ViewCompat.generateViewId());
                    // This infoCode tag is what the upload observer joins for addComment.
                    setTag(item.infoCode);
                }
            };
            // -2 is WRAP_CONTENT for both sizes. The box is added to the ConstraintLayout before
            // Flow references it for positioning.
            parent.addView(checkBox,-1,new ConstraintLayout.LayoutParams(-2,-2));
            flow.addView(checkBox);
        }
    }

    /**
     * Holds picked image paths followed by a null entry that renders as the add tile. The null is
     * absent only when all MAX_SELECTABLE slots hold images.
     */
    static class RemarksAdapter extends RecyclerView.Adapter<VHRemarks> {
        RemarksFragment fragment;
        List<String> dataSet = new ArrayList<>();

        public RemarksAdapter() {
            dataSet.add(null);
        }

        @NonNull
        @Override
        public VHRemarks onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            final VHRemarks vh = VHRemarks.create(parent);
            vh.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // -1 means the holder has no adapter position, as during a removal, so the tap
                    // is ignored.
                    int position = vh.getBindingAdapterPosition();
                    if (-1 == position)return;
                    String url = dataSet.get(position);
                    if (url == null){
                        // Requests only the free slots. With the add tile at position 2, two
                        // images exist, so 4 - 2 = 2 more may be picked; 128 is the request code.
                        Starter.forImageResult(fragment, MAX_SELECTABLE - position, 128);
                    }else {
                        // Opens the viewer on a copy of the list, starting at the tapped image.
                        ZoomActivity.start(v.getContext(), new ArrayList<>(dataSet),position);
                    }
                }
            });
            vh.iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = vh.getBindingAdapterPosition();
                    if (-1 == position)return;
                    dataSet.remove(position);
                    notifyItemRemoved(position);
                    // A null tile is appended only when there is room and the list does not
                    // already end in one. Removing b from [a, b, c, d] leaves [a, c, d]: 3 < 4 and
                    // d is not null, so the null goes at index 3.
                    int count = getItemCount();
                    if (count < MAX_SELECTABLE && dataSet.get(count - 1) != null){
                        dataSet.add(null);
                        notifyItemInserted(count);
                    }
                }
            });
            return vh;
        }

        @Override
        public void onBindViewHolder(@NonNull VHRemarks holder, int position) {
            holder.bindTo(dataSet.get(position));
        }

        @Override
        public int getItemCount() {
            return dataSet.size();
        }
    }

    static class VHRemarks extends RecyclerView.ViewHolder {
        private final ImageView iv_url;
        private final ImageView iv_close;
        private final TextView tv_add;
        /**
         * Centre-crops, then rounds the corners by 5 pixels.
         */
        MultiTransformation transformation = new MultiTransformation<>(new CenterCrop(), new RoundedCorners(5));

        public static VHRemarks create(ViewGroup parent) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_remarks, parent, false);
            return new VHRemarks(itemView);
        }

        public VHRemarks(@NonNull View itemView) {
            super(itemView);
            iv_url = itemView.findViewById(R.id.iv_url);
            iv_close = itemView.findViewById(R.id.iv_close);
            tv_add = itemView.findViewById(R.id.tv_add);
            iv_url.setBackground(new GradientDrawable(){
                {
                    setColor(0xffeeeff0);
                    setCornerRadius(SizeUtils.dp2px(5));
                }
            });
        }

        public void bindTo(String url) {
            ((RequestBuilder) Glide.with(iv_url).load(url).transform(transformation)).into(iv_url);
            // Only real images show the close button; only the null tile shows the add label.
            iv_close.setVisibility(url == null ? View.GONE : View.VISIBLE);
            tv_add.setVisibility(url == null ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Spaces grid cells by column. Every cell gets 10dp above and below. The first column gets a
     * 16dp left edge, the last a 16dp right edge, and the others a 10dp left gap. With 4 spans,
     * position 7 is column 3, the last, so it gets 10dp left and 16dp right.
     */
    static class IDRemark extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // The cast requires a GridLayoutManager. With a single span every cell is column 0 and
            // gets the first-column offsets.
            GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
            if (layoutManager == null){
                outRect.set(0,0,0,0);
                return;
            }
            int position = layoutManager.getPosition(view);
            int spanCount = layoutManager.getSpanCount();
            int column = position % spanCount;
            if (column == 0){
                outRect.set(SizeUtils.dp2px(16),SizeUtils.dp2px(10),SizeUtils.dp2px(0),SizeUtils.dp2px(10));
            }else if (spanCount - 1 == column){
                outRect.set(SizeUtils.dp2px(10),SizeUtils.dp2px(10),SizeUtils.dp2px(16),SizeUtils.dp2px(10));
            }else {
                outRect.set(SizeUtils.dp2px(10),SizeUtils.dp2px(10),SizeUtils.dp2px(0),SizeUtils.dp2px(10));
            }
        }
    }
}
