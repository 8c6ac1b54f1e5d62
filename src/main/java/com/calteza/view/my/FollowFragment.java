/*
 * Shows the signed-in user's follow list in a RecyclerView, using the fans layout, adapter and
 * item decoration from FansFragment. A FansViewModel scoped to the host activity supplies the
 * data. The fragment observes its focus result and asks for it, with a value from LoginHelper,
 * once the activity exists and again on every resume. Each non-null result replaces the whole
 * adapter list. The nested classes below build fans items as well: their holder factory returns a
 * FansFragment.VHFans.
 */
package com.calteza.view.my;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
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

public class FollowFragment extends Fragment {

    /**
     * Opens this fragment through UIController with no arguments and a fixed title string.
     */
    public static void start(Context context) {
        UIController.push(context, null, FollowFragment.class, "我的关注");
    }

    private FansViewModel viewModel;
    /**
     * Created in onViewCreated. The observer writes into its dataSet, so it must exist before the
     * first result arrives; the lifecycle order onViewCreated then onActivityCreated ensures that.
     */
    private FansFragment.FansAdapter followAdapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_fans, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setAdapter(followAdapter = new FansFragment.FansAdapter());
        recyclerView.addItemDecoration(new FansFragment.IDFans());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        FragmentActivity activity = requireActivity();
        // Scoped to the activity, so the same FansViewModel instance is shared with any other
        // fragment in that activity that requests it.
        viewModel = new ViewModelProvider(activity).get(FansViewModel.class);
        // The observer is bound to the fragment's own lifecycle, not its view lifecycle.
        viewModel.observeGetFocus(this, new Observer<FansBean>() {
            @Override
            public void onChanged(FansBean fansBean) {
                // A null result or a null list is ignored, so the list already on screen stays.
                if (fansBean == null || fansBean.data == null) {
                    return;
                }
                // Replaces rather than appends: clear then addAll stops rows from piling up when
                // both onActivityCreated and onResume fetch.
                followAdapter.dataSet.clear();
                followAdapter.dataSet.addAll(fansBean.data);
                followAdapter.notifyDataSetChanged();
            }
        });
        viewModel.getFocus(LoginHelper.getUserIp());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches each time the fragment returns to the foreground; on first display this
        // follows the request made in onActivityCreated.
        viewModel.getFocus(LoginHelper.getUserIp());
    }

    static class VHFollow extends RecyclerView.ViewHolder {

        /**
         * Inflates item_fans into the parent without attaching it, and wraps it in
         * FansFragment.VHFans rather than in this class.
         */
        public static FansFragment.VHFans create(ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fans, parent, false);
            return new FansFragment.VHFans(view);
        }

        private final ImageView iv_avatar;
        private final ImageView iv_v_state;
        private final TextView tv_name;
        private final TextView tv_describe;

        public VHFollow(@NonNull View itemView) {
            super(itemView);
            iv_avatar = itemView.findViewById(R.id.iv_avatar);
            iv_v_state = itemView.findViewById(R.id.iv_v_state);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_describe = itemView.findViewById(R.id.tv_describe);
        }

        public void bindTo(FansBean.Fans fans) {
            Glide.with(iv_avatar).load(fans.head_photo_url).into(iv_avatar);
            // The badge shows only when vstate is exactly the string "1"; any other value,
            // including null, hides it and frees its space.
            iv_v_state.setVisibility("1".equals(fans.vstate) ? View.VISIBLE : View.GONE);
            tv_name.setText(fans.nice_name);
            tv_describe.setText(fans.fsh_ntroduction);
        }
    }

    static class FollowAdapter extends RecyclerView.Adapter<FansFragment.VHFans> {

        List<FansBean.Fans> dataSet = new ArrayList<>();

        @NonNull
        @Override
        public FansFragment.VHFans onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return FansFragment.VHFans.create(parent);
        }

        @Override
        public void onBindViewHolder(@NonNull FansFragment.VHFans holder, int position) {
            holder.bindTo(dataSet.get(position));
        }

        @Override
        public int getItemCount() {
            return dataSet.size();
        }
    }

    static class IDFollow extends RecyclerView.ItemDecoration {

        /**
         * All three sizes are converted from dp once per decoration instance, at construction.
         */
        int lr = SizeUtils.dp2px(16);
        int tb = SizeUtils.dp2px(16);
        int divider = SizeUtils.dp2px(0.5f);

        Paint paint;

        public IDFollow() {
            paint = new Paint();
            paint.setAntiAlias(true);
        }

        Rect outBounds = new Rect();

        @Override
        public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.onDraw(c, parent, state);
            c.save();
            int childCount = parent.getChildCount();
            View child;
            for (int i = 0; i < childCount; i++) {
                child = parent.getChildAt(i);
                parent.getDecoratedBoundsWithMargins(child, outBounds);
                paint.setColor(Color.WHITE);
                c.drawRect(outBounds, paint);
                paint.setColor(0xffe6e6e6);
                // The line is divider pixels tall. It starts lr pixels from the canvas's left edge
                // and ends lr pixels short of the item's right bound.
                c.drawRect(lr, outBounds.bottom - divider, outBounds.right - lr, outBounds.bottom, paint);
            }
            c.restore();
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Every item gets the same inset on all four sides, so two neighbouring items are
            // separated by tb twice, 32dp in all.
            outRect.set(lr, tb, lr, tb);
        }
    }
}
