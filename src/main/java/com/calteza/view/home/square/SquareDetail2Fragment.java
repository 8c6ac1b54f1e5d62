/*
 * Shows one topic comment as a header row followed by all replies to it, and lets the user post,
 * target and delete replies. start packs the header comment into a Bundle and pushes this
 * fragment. onActivityCreated rebuilds that comment from the host activity's intent extras, stores
 * it in the adapter and as the input box's tag, then asks the activity-scoped view model for the
 * reply list. Detail2Adapter puts the header at position 0 and reply i at position i+1, and routes
 * row taps back to this fragment's onClick. Posting or deleting makes an observer reload the list.
 */
package com.calteza.view.home.square;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.calteza.common.activity.UIController;
import com.calteza.model.bean.response.SquareDetailCommentBean;
import com.calteza.storage.LoginHelper;
import com.calteza.login.OnClickListenerWrapper;
import com.calteza.view.R;
import com.calteza.view.my.SocialUserFragment;
import com.calteza.viewmodel.SquareDetailViewModel;

import java.util.ArrayList;
import java.util.List;

//话题广场(全部回复)
public class SquareDetail2Fragment extends Fragment implements View.OnClickListener {
    /**
     * Created in onViewCreated; onActivityCreated and onClick read its headerData and dataSet, so
     * they rely on the view having been created first.
     */
    private Detail2Adapter detail2Adapter;
    /**
     * Besides the typed text, its tag carries the Item a new reply is addressed to; the publish
     * tap sends nothing unless that tag is an Item.
     */
    private EditText et_publish;
    private RecyclerView recycler_view;
    /**
     * Assigned in onActivityCreated, after the publish listener is installed; the listener reads
     * it only at tap time.
     */
    private SquareDetailViewModel viewModel;

    /**
     * Copies each header field as a string under its own key; onActivityCreated reads the same
     * keys from the activity intent, so renaming a key here means renaming it there too.
     */
    public static void start(Context context, SquareDetailCommentBean.Item headerData) {
        Bundle bundle = new Bundle();
        bundle.putString("contentId", headerData.contentId);
        bundle.putString("id", headerData.id);
        bundle.putString("masterName", headerData.masterName);
        bundle.putString("masterImageUrl", headerData.masterImageUrl);
        bundle.putString("masterCommentsIp", headerData.masterCommentsIp);
        bundle.putString("commentsContent", headerData.commentsContent);
        bundle.putString("commentsContent", headerData.commentsContent);
        bundle.putString("createTime", headerData.createTime);
        bundle.putString("slaveNum", headerData.slaveNum);
        bundle.putString("vstate", headerData.vstate);
        bundle.putString("userId", headerData.userId);
        UIController.push(
                context,
                bundle,
                SquareDetail2Fragment.class,
                "详情"
        );
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_square_detail2, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recycler_view = view.findViewById(R.id.recycler_view);
        et_publish = view.findViewById(R.id.et_publish);
        View tv_publish = view.findViewById(R.id.tv_publish);
        // The field and the local name hold the same adapter; passing this as its listener makes
        // every row tap land in onClick.
        Detail2Adapter detail2Adapter = this.detail2Adapter = new Detail2Adapter(this);
        recycler_view.setAdapter(detail2Adapter);
        // Fills the publish button with a right-to-left two-color gradient and 5dp rounded corners
        // built in code.
        tv_publish.setBackground(new GradientDrawable() {
            {
                setOrientation(Orientation.RIGHT_LEFT);
                setColors(new int[]{0xff00d4c1, 0xff08b9be});
                setCornerRadius(SizeUtils.dp2px(5));
            }
        });
        tv_publish.setOnClickListener(new OnClickListenerWrapper(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty box shows a toast and stops; text made only of spaces has a nonzero
                // length and is sent.
                if (et_publish.length() == 0) {
                    ToastUtils.showShort("请输入评论");
                    return;
                }
                // The tag starts as the header comment and becomes whichever header or reply row
                // was tapped last, so the reply goes to that row's masterCommentsIp while the
                // parent id stays headerData.id.
                if (et_publish.getTag() instanceof SquareDetailCommentBean.Item) {
                    SquareDetailCommentBean.Item headerData = SquareDetail2Fragment.this.detail2Adapter.headerData;
                    SquareDetailCommentBean.Item item = (SquareDetailCommentBean.Item) et_publish.getTag();
                    // Success is handled by the observeInsert observer, which clears the box and
                    // reloads the list.
                    viewModel.insert(
                            item.contentId/*from获取*/,
                            LoginHelper.getUserIp()/*from自己手机ip*/,
                            item.masterCommentsIp/*to获取*/,
                            et_publish.getText().toString(),
                            headerData.id/*from获取*/
                    );
                }
            }
        }));
    }

    /**
     * Runs after onViewCreated, so et_publish and detail2Adapter already exist here. The header
     * Item is rebuilt from intent extras; a missing extra leaves its field null.
     */
    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        FragmentActivity requireActivity = requireActivity();
        Intent intent = requireActivity.getIntent();
        SquareDetailCommentBean.Item headerData = new SquareDetailCommentBean.Item() {
            {
                contentId = intent.getStringExtra("contentId");
                id = intent.getStringExtra("id");
                masterName = intent.getStringExtra("masterName");
                masterImageUrl = intent.getStringExtra("masterImageUrl");
                masterCommentsIp = intent.getStringExtra("masterCommentsIp");
                commentsContent = intent.getStringExtra("commentsContent");
                createTime = intent.getStringExtra("createTime");
                slaveNum = intent.getStringExtra("slaveNum");
                vstate = intent.getStringExtra("vstate");
                userId = intent.getStringExtra("userId");
            }
        };
        // Makes the header comment the default reply target until a row tap changes the tag.
        et_publish.setTag(headerData);
        detail2Adapter.headerData = headerData;
        // Position 0 was first bound while headerData was null, which VHHeader.bindTo skips; this
        // rebinds it with the real data.
        detail2Adapter.notifyItemChanged(0);
        // Scoped to the hosting activity rather than this fragment, via
        // ViewModelProvider(requireActivity).
        SquareDetailViewModel viewModel = this.viewModel = new ViewModelProvider(requireActivity).get(SquareDetailViewModel.class);
        viewModel.observeZlist(this, new Observer<com.calteza.model.bean.response.SquareDetailCommentBean>() {
            @Override
            public void onChanged(com.calteza.model.bean.response.SquareDetailCommentBean response) {
                // A null response or null list leaves the rows already shown untouched.
                if (response == null || response.data == null) {
                    return;
                }
                List<SquareDetailCommentBean.Item> data = response.data;
                // Replaces the whole list, then writes the reply count into the header: with 3
                // replies slaveNum becomes "3" and the adapter reports 4 rows.
                detail2Adapter.dataSet.clear();
                detail2Adapter.dataSet.addAll(data);
                detail2Adapter.notifyDataSetChanged();
                detail2Adapter.headerData.slaveNum = data.size() + "";
                detail2Adapter.notifyItemChanged(0);
            }
        });
        viewModel.observeInsert(this, new Observer<Object>() {
            @Override
            public void onChanged(Object response) {
                // Only the text is cleared; the hint and tag still point at the last reply target.
                et_publish.getEditableText().clear();
                viewModel.zlist(
                        headerData.contentId,
                        headerData.id
                );
            }
        });
        // After a delete the list is fetched again instead of removing the row locally, so the
        // header count is recomputed by the zlist observer.
        viewModel.observeDeleteById(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                ToastUtils.showShort("删除成功");
                viewModel.zlist(
                        headerData.contentId,
                        headerData.id
                );
            }
        });
        // Initial load, issued only after all three observers are registered.
        viewModel.zlist(
                headerData.contentId,
                headerData.id
        );
    }

    /**
     * One handler for every clickable view in the rows: it finds the holder containing the tapped
     * view, then compares the view with that holder's fields to pick the action.
     */
    @Override
    public void onClick(View view) {
        Context context = view.getContext();
        RecyclerView.ViewHolder viewHolder = recycler_view.findContainingViewHolder(view);
        if (null == viewHolder) {
            return;
        }
        // NO_POSITION means the row is being removed or rebound, so the tap is dropped.
        int adapterPosition = viewHolder.getBindingAdapterPosition();
        if (RecyclerView.NO_POSITION == adapterPosition) {
            return;
        }
        if (viewHolder instanceof VHHeader) {
            VHHeader vh = (VHHeader) viewHolder;
            SquareDetailCommentBean.Item headerData = detail2Adapter.headerData;
            // Opens the header author's profile with the author's id and IP plus the current
            // user's IP.
            if (vh.iv_avatar == view) {//fromId+fromIp
                SocialUserFragment.start(
                        context,
                        headerData.userId,
                        headerData.masterCommentsIp,
                        LoginHelper.getUserIp()
                );
            } else if (vh.itemView == view) {//回复
                // Reply mode: the keyboard opens, the hint names the author and the tag makes the
                // next publish address this comment.
                KeyboardUtils.showSoftInput();
                et_publish.setHint("@" + headerData.masterName);
                et_publish.setTag(headerData);
            }
        } else if (viewHolder instanceof VHDetail2) {
            VHDetail2 vh = (VHDetail2) viewHolder;
            // Offset by one because position 0 is the header; position 1 maps to dataSet index 0.
            SquareDetailCommentBean.Item item = detail2Adapter.dataSet.get(adapterPosition - 1);
            if (vh.iv_avatar == view) {//fromId+fromIp
                SocialUserFragment.start(
                        context,
                        item.userId,
                        item.masterCommentsIp,
                        LoginHelper.getUserIp()
                );
            } else if (vh.tv_describe == view) {
                // Tapping the reply text opens the profile of the user it was aimed at, using
                // atUserId and slaveCommentsIp instead of the author's fields.
                SocialUserFragment.start(
                        context,
                        item.atUserId,
                        item.slaveCommentsIp,
                        LoginHelper.getUserIp()
                );
            } else if (vh.tv_delete_self == view) {//删除评论
                // The delete button is visible only on rows whose author IP matches the current
                // user's (see VHDetail2.bindTo); the observeDeleteById observer refreshes the
                // list.
                viewModel.deleteById(
                        item.id
                );
            } else if (vh.itemView == view) {//回复
                KeyboardUtils.showSoftInput();
                et_publish.setHint("@" + item.masterName);
                et_publish.setTag(item);
            }
        }
    }

    /**
     * Keeps the header Item apart from the reply list; the row count is always the list size plus
     * one, so an empty list still shows the header.
     */
    static class Detail2Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        SquareDetailCommentBean.Item headerData;
        List<SquareDetailCommentBean.Item> dataSet = new ArrayList<>();
        /**
         * The fragment itself; each clickable child is wired to it so onClick can sort taps by
         * holder and view.
         */
        View.OnClickListener listener;

        public Detail2Adapter(View.OnClickListener listener) {
            this.listener = listener;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            if (VIEW_TYPE_HEADER == i) {
                VHHeader vh = VHHeader.create(viewGroup);
                // Header taps go through OnClickListenerWrapper, so replying to the header or opening
                // its profile first passes the login check.
                vh.itemView.setOnClickListener(new OnClickListenerWrapper(listener));
                vh.iv_avatar.setOnClickListener(new OnClickListenerWrapper(listener));
                return vh;
            }
            VHDetail2 vh = VHDetail2.create(viewGroup);
            // The reply row's whole-item tap goes to the listener directly, while its avatar,
            // delete and text taps go through OnClickListenerWrapper.
            vh.itemView.setOnClickListener(listener);
            vh.iv_avatar.setOnClickListener(new OnClickListenerWrapper(listener));
            vh.tv_delete_self.setOnClickListener(new OnClickListenerWrapper(listener));
            vh.tv_describe.setOnClickListener(new OnClickListenerWrapper(listener));
            return vh;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder vh, int i) {
            if (VIEW_TYPE_HEADER == vh.getItemViewType()) {
                VHHeader vhHeader = (VHHeader) vh;
                vhHeader.bindTo(headerData);
            } else {
                // i - 1 skips the header, which only position 0 can be, since getItemViewType
                // returns VIEW_TYPE_HEADER there alone.
                SquareDetailCommentBean.Item item = dataSet.get(i - 1);
                VHDetail2 vhDetail2 = (VHDetail2) vh;
                vhDetail2.bindTo(item);
            }
        }

        @Override
        public int getItemCount() {
            return this.dataSet.size() + 1;
        }

        /**
         * Position 0 gets VIEW_TYPE_HEADER; every other position gets RecyclerView's default type
         * 0, which onCreateViewHolder treats as a reply row.
         */
        @Override
        public int getItemViewType(int position) {
            if (0 == position) {
                return VIEW_TYPE_HEADER;
            }
            return super.getItemViewType(position);
        }
    }

    /**
     * Only needs to differ from the default type 0 used by reply rows.
     */
    private static final int VIEW_TYPE_HEADER = 20;

    /**
     * Holds the views of the header row, which shows the comment being replied to and the total
     * reply count.
     */
    static class VHHeader extends RecyclerView.ViewHolder {
        private ImageView iv_avatar;
        private ImageView iv_vstate;
        private TextView tv_name;
        private TextView tv_describe;
        private TextView tv_follow;
        private TextView tv_time;
        private TextView tv_views;
        private TextView tv_up;
        private TextView tv_comment;
        private TextView tv_comment_total;

        public static VHHeader create(ViewGroup viewGroup) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_square_detail2_header, viewGroup, false);
            return new VHHeader(view);
        }

        public VHHeader(View itemView) {
            super(itemView);
            iv_avatar = itemView.findViewById(R.id.iv_avatar);
            iv_vstate = itemView.findViewById(R.id.iv_vstate);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_follow = itemView.findViewById(R.id.tv_follow);
            tv_describe = itemView.findViewById(R.id.tv_describe);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_views = itemView.findViewById(R.id.tv_views);
            tv_up = itemView.findViewById(R.id.tv_up);
            tv_comment = itemView.findViewById(R.id.tv_comment);
            tv_comment_total = itemView.findViewById(R.id.tv_comment_total);
            // A light grey oval sits behind the avatar and stays visible around or before the
            // circle-cropped image Glide loads.
            iv_avatar.setBackground(new ShapeDrawable(new OvalShape()) {
                {
                    getPaint().setAntiAlias(true);
                    getPaint().setColor(0xfff0f0f0);
                }
            });
            // Gives the follow label an outlined pill shape: 12dp corners and a 1dp grey stroke.
            tv_follow.setBackground(new GradientDrawable() {
                {
                    setCornerRadius(SizeUtils.dp2px(12));
                    setStroke(SizeUtils.dp2px(1), 0xffbababa);
                }
            });
        }

        public void bindTo(SquareDetailCommentBean.Item item) {
            // headerData is null until onActivityCreated sets it, so the first bind leaves the
            // header unfilled.
            if (null == item) {
                return;
            }
            RequestOptions requestOptions = RequestOptions.circleCropTransform();
            Glide.with(iv_avatar)
                    .load(item.masterImageUrl)
                    .apply(requestOptions)
                    .into(iv_avatar);
            iv_vstate.setVisibility(
                    "1".equals(item.vstate) ? View.VISIBLE : View.INVISIBLE
            );
            tv_name.setText(item.masterName);
            tv_describe.setText(item.commentsContent);
            tv_time.setText(item.createTime);
            // The view and like counts are cleared rather than filled from the item.
            tv_views.setText(null);
            tv_up.setText(null);
            tv_comment.setText(item.slaveNum);
            // slaveNum is shown twice: as the bare count and inside the total line, e.g. "3"
            // becomes 回复（3条）.
            tv_comment_total.setText("回复（" + item.slaveNum + "条）");
        }
    }

    /**
     * Holds the views of one reply row and decides whether its delete button is shown.
     */
    static class VHDetail2 extends RecyclerView.ViewHolder {
        private final ImageView iv_avatar;
        private final ImageView iv_vstate;
        private final TextView tv_name;
        private final TextView tv_delete_self;
        private final TextView tv_describe;
        private final TextView tv_time;
        private final TextView tv_views;
        private final TextView tv_up;
        private final TextView tv_comment;
        private String userIp;

        public static VHDetail2 create(ViewGroup viewGroup) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_square_detail2, viewGroup, false);
            return new VHDetail2(view);
        }

        public VHDetail2(View itemView) {
            super(itemView);
            iv_avatar = itemView.findViewById(R.id.iv_avatar);
            iv_vstate = itemView.findViewById(R.id.iv_vstate);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_delete_self = itemView.findViewById(R.id.tv_delete_self);
            tv_describe = itemView.findViewById(R.id.tv_describe);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_views = itemView.findViewById(R.id.tv_views);
            tv_up = itemView.findViewById(R.id.tv_up);
            tv_comment = itemView.findViewById(R.id.tv_comment);
            iv_avatar.setBackground(new ShapeDrawable(new OvalShape()) {
                {
                    getPaint().setAntiAlias(true);
                    getPaint().setColor(0xfff0f0f0);
                }
            });
            // Read once per holder, so it reflects the login state when the holder was created;
            // null becomes an empty string so the equals call in bindTo never runs on null.
            userIp = LoginHelper.getUserIp();
            if (null == userIp) {
                userIp = "";
            }
        }

        public void bindTo(SquareDetailCommentBean.Item item) {
            // Delete shows only when the current user's IP equals the row author's
            // masterCommentsIp; otherwise it is GONE and takes no space.
            tv_delete_self.setVisibility(userIp.equals(item.masterCommentsIp) ? View.VISIBLE : View.GONE);

            Glide.with(iv_avatar)
                    .load(item.masterImageUrl)
                    .circleCrop()
                    .into(iv_avatar);
            iv_vstate.setVisibility(
                    "1".equals(item.vstate) ? View.VISIBLE : View.INVISIBLE
            );
            tv_name.setText(item.masterName);


            // This plain text is overwritten further down by the spanned version.
            tv_describe.setText(item.commentsContent);


            // The spaces around the name keep it apart from the prefix and the content that
            // follow.
            String slaveName = " @" + item.slaveName + " ";
            String commentsContent = item.commentsContent;

            // The prefix is two characters, so span 0 to 2 covers it in grey. With slaveName "Bob"
            // the part " @Bob " is 6 long, giving a teal span from 2 to 8, and the content after
            // it keeps the default color.
            SpannableString spanString = new SpannableString("回复" + slaveName + commentsContent);
            spanString.setSpan(new ForegroundColorSpan(0xff999999), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanString.setSpan(new ForegroundColorSpan(0xff00d4c1), 2, 2 + slaveName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_describe.setText(spanString);
        }
    }
}
