/*
 * Shows the current user's fans in a list and opens a social page for a tapped fan.
 * onActivityCreated gets an activity-scoped view model, observes its fans result and requests the
 * data with LoginHelper.getUserIp(). onResume repeats the request, so both calls run when the
 * fragment first appears, and the list refreshes on each later return. Each result replaces the
 * adapter's list, and a null result or null data keeps the old one. IDFans pads every row equally
 * and paints a white background with a divider under it. VHFans binds the avatar, the V icon, the
 * name and the description.
 */
package com.calteza.view.my;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.calteza.common.activity.UIController;
import com.calteza.model.bean.response.FansBean;
import com.calteza.storage.LoginHelper;
import com.calteza.view.R;
import com.calteza.viewmodel.FansViewModel;

import java.util.ArrayList;
import java.util.List;

public class FansFragment extends Fragment {
    public static void start(Context context) {
        // Pushes this fragment with no arguments and a title string.
        UIController.push(context, null, FansFragment.class, "我的粉丝");
    }

    private FansAdapter fansAdapter;
    private FansViewModel viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_fans, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recycler_view = view.findViewById(R.id.recycler_view);
        recycler_view.setAdapter(fansAdapter = new FansAdapter());
        recycler_view.addItemDecoration(new IDFans());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        FragmentActivity activity = requireActivity();
        // Every caller that uses this activity as owner gets the same view model instance.
        viewModel = new ViewModelProvider(activity).get(FansViewModel.class);

        /**
         * 数据绑定
         */
        viewModel.observeGetFans(this, new Observer<FansBean>() {
            @Override
            public void onChanged(FansBean fansBean) {
                // A null result or null data list leaves the current rows unchanged, while an
                // empty list clears them.
                if (null == fansBean || null == fansBean.data) {
                    return;
                }
                fansAdapter.dataSet.clear();
                fansAdapter.dataSet.addAll(fansBean.data);
                fansAdapter.notifyDataSetChanged();
            }
        });
        /**
         * load
         */
        viewModel.getFans(LoginHelper.getUserIp());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches on every resume; on first appearance this follows the request already made in
        // onActivityCreated.
        viewModel.getFans(LoginHelper.getUserIp());
    }

    static class IDFans extends RecyclerView.ItemDecoration {

        int lr = SizeUtils.dp2px(16.f);
        int tb = SizeUtils.dp2px(16.f);
        int divider = SizeUtils.dp2px(0.5f);

        Rect outBounds = new Rect();
        Paint paint;

        public IDFans() {
            paint = new Paint();
            paint.setAntiAlias(true);
        }

        @Override
        public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.onDraw(c, parent, state);

            c.save();
            int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View itemView = parent.getChildAt(i);

                /**
                 * 背景
                 */
                parent.getDecoratedBoundsWithMargins(itemView, outBounds);
                // Painted before the children draw, so the white lies under the row content.
                paint.setColor(0xFFFFFFFF);
                c.drawRect(outBounds, paint);

                /**
                 * 线
                 */
                paint.setColor(0xFFE6E6E6);
                c.drawRect(
                        lr, outBounds.bottom - divider,
                        outBounds.right - lr, outBounds.bottom,
                        paint);

            }
            c.restore();
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Uniform offsets: every row gets lr on the left and right and tb above and below, so
            // adjacent rows' contents sit 2 * tb apart, which is 32dp here.
            outRect.set(lr, tb, lr, tb);
        }
    }

    static class FansAdapter extends RecyclerView.Adapter<VHFans> {
        List<FansBean.Fans> dataSet = new ArrayList<>();

        @NonNull
        @Override
        public VHFans onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            VHFans vhFans = VHFans.create(parent);
            /**
             * 打开社交媒体动态页
             */
            vhFans.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is taken at click time; NO_POSITION while an update is pending
                    // drops the click.
                    int layoutPosition = vhFans.getBindingAdapterPosition();
                    if (RecyclerView.NO_POSITION == layoutPosition) {
                        return;
                    }
                    FansBean.Fans fans = dataSet.get(layoutPosition);
                    // Passes the fan's user_id and user_ip along with the logged-in user's value
                    // from LoginHelper.
                    SocialUserFragment.start(v.getContext(), fans.user_id, fans.user_ip, LoginHelper.getUserIp());
                }
            });
            return vhFans;
        }

        @Override
        public void onBindViewHolder(@NonNull VHFans holder, int position) {
            holder.bindTo(dataSet.get(position));
        }

        @Override
        public int getItemCount() {
            return dataSet.size();
        }
    }

    static class VHFans extends RecyclerView.ViewHolder {

        private final ImageView iv_avatar;
        private final ImageView iv_v_state;
        private final TextView tv_name;
        private final TextView tv_describe;

        /**
         * Inflates item_fans without attaching it to the parent, since RecyclerView attaches
         * holder views itself.
         */
        public static VHFans create(ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fans, parent, false);
            return new VHFans(view);
        }

        /**
         * The child views are looked up once per holder and reused across binds.
         */
        public VHFans(View itemView) {
            super(itemView);
            iv_avatar = itemView.findViewById(R.id.iv_avatar);
            iv_v_state = itemView.findViewById(R.id.iv_v_state);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_describe = itemView.findViewById(R.id.tv_describe);
        }

        public void bindTo(FansBean.Fans bean) {

            // Glide loads the avatar into the ImageView and crops it to a circle; because the
            // request is tied to the view, a rebind replaces any earlier load into it.
            Glide
                    .with(iv_avatar)
                    .load(bean.head_photo_url)
                    .circleCrop()
                    .into(iv_avatar);

            // State为1则为认证，显示V图标
            iv_v_state.setVisibility("1".equals(bean.vstate) ? View.VISIBLE : View.GONE);

            tv_name.setText(bean.nice_name);

            tv_describe.setText(bean.Introduction);

        }
    }

}
