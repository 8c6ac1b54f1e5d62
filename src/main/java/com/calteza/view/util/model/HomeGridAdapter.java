/*
 * Shows a grid of HomeBean.Grid entries in a RecyclerView, with each cell showing the entry's
 * iconName and its image loaded through Glide. updateDataSet replaces the adapter-owned itemList
 * as a whole and rebinds every cell. A holder keeps the entry it last bound, so its click handler
 * can dispatch on that entry's codeInfo even after recycling.
 */
package com.calteza.view.util.model;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.calteza.model.bean.response.HomeBean;
import com.calteza.view.R;
import com.calteza.view.house.filter.FilterActivity;
import com.calteza.view.my.house.Step1Fragment;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class HomeGridAdapter extends RecyclerView.Adapter<HomeGridAdapter.HomeGridHolder> {

    String[] texts = new String[]{"我要买房", "我要卖房", "房贷计算", "服务签约", "关于我们", "服务流程", "服务价格", "更多服务"};

    int[] resIds = new int[]{
            R.drawable.ic_home_grid_0,
            R.drawable.ic_home_grid_1,
            R.drawable.ic_home_grid_2,
            R.drawable.ic_home_grid_3,
            R.drawable.ic_home_grid_4,
            R.drawable.ic_home_grid_5,
            R.drawable.ic_home_grid_6,
            R.drawable.ic_home_grid_7
    };

    /**
     * This clears first and then copies, so old entries never remain. A null argument makes
     * ArrayList.addAll throw NullPointerException after the list is already cleared.
     */
    public void updateDataSet(List<HomeBean.Grid> data) {
        this.itemList.clear();
        this.itemList.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * The holder is its own click listener, so a click reads the grid entry bound to that holder
     * at that moment.
     */
    static class HomeGridHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView image_view;
        public final TextView text_view;

        /**
         * Set only by updateUI, so it always matches the row currently shown.
         */
        HomeBean.Grid grid;

        public HomeGridHolder(@NonNull View itemView) {
            super(itemView);
            image_view = itemView.findViewById(R.id.image_view);
            text_view = itemView.findViewById(R.id.text_view);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            String codeInfo = grid.codeInfo;
            // A null or empty code ends the click with no action.
            if (TextUtils.isEmpty(codeInfo)) {
                return;
            }
            Context context = v.getContext();
            switch (codeInfo) {
                case "009001":
                    FilterActivity.start(context, "110000", null);
                    break;
                case "009002":
                    Step1Fragment.start(context,"",null,null);
                    break;
                case "009003":
                    ToastUtils.showShort("todo");
                    break;
                case "009004":
                    ToastUtils.showShort("todo");
                    break;
                case "009005":
                    ToastUtils.showShort("todo");
                    break;
                case "009006":
                    ToastUtils.showShort("todo");
                    break;
                case "009007":
                    ToastUtils.showShort("todo");
                    break;
                case "009008":
                    ToastUtils.showShort("todo");
                    break;
            }
        }

        /**
         * The item must be stored here because recycled holders are rebound to new positions.
         */
        void updateUI(HomeBean.Grid item) {
            this.grid = item;
            text_view.setText(item.iconName);
            Glide.with(image_view).load(item.imageUrl).into(image_view);
        }
    }

    private List<HomeBean.Grid> itemList = new ArrayList<>();

    @NonNull
    @Override
    public HomeGridHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches the item view itself. The parent is
        // still passed so the layout params resolve.
        return new HomeGridHolder(inflater.inflate(R.layout.item_home_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull HomeGridHolder holder, @SuppressLint("RecyclerView") final int position) {
        holder.updateUI(itemList.get(position));
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }
}
