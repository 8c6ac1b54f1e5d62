/*
 * Lists blocked users in a RecyclerView and lets each one be removed. Each blacklist emission from
 * SettingViewModel replaces the adapter's whole list. A remove tap only sends removeBlackList with
 * the row's id, and the observed removal result triggers a fresh blackList request, so rows change
 * only when the list is reloaded. The adapter is made in onViewCreated and gets the view model in
 * onActivityCreated, so that order must hold. IDBlack paints a white card and an inset divider
 * behind every row.
 */
package com.calteza.view.my.setting;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.calteza.common.activity.UIController;
import com.calteza.model.bean.response.BlacklistBean;
import com.calteza.view.R;
import com.calteza.viewmodel.SettingViewModel;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class BlacklistFragment extends Fragment {

    public static void start(Context context) {
        UIController.push(context, null, BlacklistFragment.class, "黑名单");
    }

    /**
     * Created in onViewCreated; its viewModel field is filled in onActivityCreated, which
     * therefore must run after the view exists.
     */
    private BlackAdapter blackAdapter;
    private SettingViewModel viewModel;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_blacklist, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        RecyclerView recycler_view = view.findViewById(R.id.recycler_view);

        recycler_view.setAdapter(blackAdapter = new BlackAdapter());

        recycler_view.addItemDecoration(new IDBlack());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // ViewModelProvider(this) scopes the view model to this fragment, so it is not shared with
        // other fragments of the same activity.
        viewModel = new ViewModelProvider(this).get(SettingViewModel.class);
        // The adapter's remove buttons call this view model, so it must be set before any row can
        // be tapped.
        blackAdapter.viewModel = viewModel;

        viewModel.observeBlackList(this, new Observer<BlacklistBean>() {
            @Override
            public void onChanged(BlacklistBean blacklistBean) {
                // A null emission is ignored and the current rows stay on screen.
                if (null == blacklistBean) {
                    return;
                }
                // Clear then addAll replaces the list wholesale, and notifyDataSetChanged rebinds
                // every row because no finer change is computed.
                blackAdapter.dataSet.clear();
                blackAdapter.dataSet.addAll(blacklistBean.data);
                blackAdapter.notifyDataSetChanged();
            }
        });

        viewModel.observeRemoveBlackList(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // The emitted string is ignored; any removal result leads to reloading the full
                // list, which is how the removed row disappears.
                viewModel.blackList();
            }
        });

        // First load, issued after both observers are attached.
        viewModel.blackList();
    }

    /**
     * Draws a white background for each row, including its offset padding, and a thin grey divider
     * along the bottom edge.
     */
    static class IDBlack extends RecyclerView.ItemDecoration {

        final Rect outBounds;

        final Paint paint;

        public IDBlack() {
            outBounds = new Rect();
            paint = new Paint();
            paint.setAntiAlias(true);
        }

        /**
         * Pixel sizes are computed once per decoration instance; at density 3, dp2px(16) gives
         * 48px and dp2px(10) gives 30px.
         */
        final int dp29 = SizeUtils.dp2px(29);
        final int dp12 = SizeUtils.dp2px(12);
        final int dp10 = SizeUtils.dp2px(10);
        final int sp14 = SizeUtils.sp2px(14);
        final int dp16 = SizeUtils.dp2px(16);
        final int dp47 = SizeUtils.dp2px(47);
        final int dp19 = SizeUtils.dp2px(19);
        final int dividerHeight = SizeUtils.dp2px(0.5f);

        @Override
        public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.onDraw(c, parent, state);
            c.save();
            int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);
                // getDecoratedBoundsWithMargins includes the offsets from getItemOffsets, so the
                // white rectangle also covers the 16dp and 10dp padding around each row.
                parent.getDecoratedBoundsWithMargins(child, outBounds);

                paint.setColor(0xffffffff);
                c.drawRect(outBounds, paint);

                paint.setColor(0xffe6e6e6);
                // The divider is dividerHeight tall on the bottom edge of the decorated bounds,
                // from x = dp16 to 16dp short of the right edge; in a 1080px-wide list at density
                // 3 it spans 48px to 1032px.
                c.drawRect(dp16, outBounds.bottom - dividerHeight, outBounds.right - dp16, outBounds.bottom, paint);
            }
            c.restore();
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Overrides whatever super set: each row gets 16dp on both sides and 10dp above and
            // below, so adjacent rows sit 20dp apart.
            outRect.set(dp16, dp10, dp16, dp10);
        }
    }

    static class VHBlack extends RecyclerView.ViewHolder {
        public static VHBlack create(@NonNull ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_blacklist, parent, false);
            return new VHBlack(view);
        }

        private final ImageView iv_avatar;
        private final TextView tv_name;
        private final TextView tv_remove;

        public VHBlack(@NonNull View itemView) {
            super(itemView);
            iv_avatar = itemView.findViewById(R.id.iv_avatar);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_remove = itemView.findViewById(R.id.tv_remove);

            // A light grey circle with a 25dp radius shows wherever the loaded avatar does not
            // cover the view.
            iv_avatar.setBackground(new GradientDrawable() {
                {
                    setColor(0xfff0f0f0);
                    setCornerRadius(SizeUtils.dp2px(25));
                }
            });

            tv_remove.setBackground(new GradientDrawable() {
                {
                    setColor(0xffe0e0e0);
                    setCornerRadius(SizeUtils.dp2px(5));
                }
            });
        }

        /**
         * Glide is tied to the ImageView, so binding a recycled holder replaces that view's
         * earlier image request instead of racing it.
         */
        public void bindTo(BlacklistBean.Black black) {
            Glide.with(iv_avatar)
                    .load(black.imageUrl)
                    .circleCrop()
                    .into(iv_avatar);

            tv_name.setText(black.nickName);
        }
    }

    static class BlackAdapter extends RecyclerView.Adapter<VHBlack> {
        List<BlacklistBean.Black> dataSet = new ArrayList<>();
        SettingViewModel viewModel;

        @NonNull
        @Override
        public VHBlack onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            VHBlack vh = VHBlack.create(parent);
            // The listener is attached once per holder, not per bind, so the row is looked up from
            // the holder's position at click time.
            vh.tv_remove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getBindingAdapterPosition returns -1 (NO_POSITION) while the holder is being
                    // removed or the data has changed since the last layout, and such taps are
                    // dropped.
                    int bap = vh.getBindingAdapterPosition();
                    if (-1 == bap) {
                        return;
                    }
                    BlacklistBean.Black black = dataSet.get(bap);
                    // Only sends the request; the row stays until the removal result triggers a
                    // reload.
                    viewModel.removeBlackList(black.id);
                }
            });
            return vh;
        }

        @Override
        public void onBindViewHolder(@NonNull VHBlack holder, int position) {
            holder.bindTo(dataSet.get(position));
        }

        @Override
        public int getItemCount() {
            return dataSet.size();
        }
    }
}
