/*
 * Holds and fills one house row. create inflates the row layout, the constructor looks up its
 * views once, and bindTo writes a HouseBean's image, titles, tags and prices into them at each
 * bind. getViewType separately sorts a bean into one of three view-type constants by its state
 * code. Because holders are reused across beans, bindTo overwrites every view it touches, and the
 * tag container is emptied before it is refilled.
 */
package com.calteza.view.house;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.calteza.model.bean.response.HouseBean;
import com.calteza.model.bean.response.HouseTag;
import com.calteza.view.R;

import java.util.List;

/**
 * 房源列表项
 */
public class VHHouse extends RecyclerView.ViewHolder {

    public static final int VIEW_TYPE_EDITABLE = 1;
    public static final int VIEW_TYPE_VALID = 2;
    public static final int VIEW_TYPE_INVALID = 4;

    public static VHHouse create(ViewGroup viewGroup) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_house, viewGroup, false);
        return new VHHouse(view);
    }

    public static final String HOUSE_STATE_2 = "002002";
    public static final String HOUSE_STATE_8 = "002008";

    public static final String HOUSE_STATE_7 = "002007";
    public static final String HOUSE_STATE_4 = "002004";

    public static final String HOUSE_STATE_3 = "002003";
    public static final String HOUSE_STATE_1 = "002001";
    public static final String HOUSE_STATE_9 = "002009";
    public static final String HOUSE_STATE_6 = "002006";
    public static final String HOUSE_STATE_5 = "002005";

    /**
     * Calling equals on the constant keeps a null state from throwing, and null falls to the
     * editable branch. Example: "002007" gives VIEW_TYPE_VALID, "002006" gives VIEW_TYPE_INVALID,
     * and "002001", "002002" or any unlisted code gives VIEW_TYPE_EDITABLE.
     */
    public static int getViewType(HouseBean houseBean) {
        String state = houseBean.state;
        if (HOUSE_STATE_3.equals(state) || HOUSE_STATE_7.equals(state) || HOUSE_STATE_4.equals(state)) {
            return VIEW_TYPE_VALID;
        } else if (HOUSE_STATE_5.equals(state) || HOUSE_STATE_8.equals(state)
                || HOUSE_STATE_9.equals(state) || HOUSE_STATE_6.equals(state)) {
            return VIEW_TYPE_INVALID;
        } else {
            //未知类型按 可编辑 处理
            return VIEW_TYPE_EDITABLE;
        }
    }

    private final ImageView iv_url;
    private final TextView tv_sub_title;
    private final TextView tv_combination;
    private final ViewGroup layout_tags;
    private final TextView tv_price;
    private final TextView tv_discount;

    public VHHouse(View view) {
        super(view);
        iv_url = view.findViewById(R.id.iv_url);
        tv_sub_title = view.findViewById(R.id.tv_sub_title);
        tv_combination = view.findViewById(R.id.tv_combination);
        layout_tags = view.findViewById(R.id.layout_tags);
        tv_price = view.findViewById(R.id.tv_price);
        tv_discount = view.findViewById(R.id.tv_discount);

        //图片占位背景：浅灰色圆角
        iv_url.setBackground(new GradientDrawable() {{
            setColor(0xfff0f0f0);
            setCornerRadius(SizeUtils.dp2px(6));
        }});
    }

    public void bindTo(HouseBean houseBean) {
        // Glide ties the request to this view, so a new load into the same ImageView replaces the
        // request from its previous binding.
        Glide.with(iv_url).load(houseBean.imageUrl).into(iv_url);

        // String.format prints a null field as "null". Example: construction "89", toward "南",
        // selfFloor "5" and totalFloor "18" give "89㎡ / 南/ 第5层(共18层)".
        String subTitle = String.format("%s㎡ / %s/ 第%s层(共%s层)", houseBean.construction, houseBean.toward, houseBean.selfFloor, houseBean.totalFloor);

        // The view named tv_sub_title receives mainTitle, while the formatted subTitle string goes
        // to tv_combination.
        tv_sub_title.setText(houseBean.mainTitle);
        tv_combination.setText(subTitle);
        updateHouseTag(houseBean.houseTagList);

        // Example: a price of "120" is shown as "120万".
        tv_price.setText(String.format("%s万", houseBean.price));
        tv_discount.setText(String.format("%s/㎡", houseBean.unitPrice));
    }

    /**
     * 刷新房源标签信息
     *
     * @param houseTagList 房源标签列表
     */
    private void updateHouseTag(List<HouseTag> houseTagList) {
        // Clearing first is required because a recycled holder would otherwise keep the previous
        // bean's tags and append the new ones after them. A null or empty list leaves the row with
        // no tags.
        layout_tags.removeAllViews();
        if (null != houseTagList && !houseTagList.isEmpty()) {
            Context context = layout_tags.getContext();
            final int padding = SizeUtils.dp2px(2);
            for (int i = 0; i < houseTagList.size(); i++) {
                HouseTag houseTag = houseTagList.get(i);
                // houseTag is effectively final, which lets the anonymous subclass's initializer
                // read it. setTextSize(9) is measured in scaled pixels.
                AppCompatTextView tv = new AppCompatTextView(context) {{
                    setIncludeFontPadding(false);
                    setPadding(padding, padding, padding, padding);
                    setTextColor(houseTag.textColor);
                    setTextSize(9);
                    setBackground(new GradientDrawable() {{
                        setColor(houseTag.backgroundColor);
                        setCornerRadius(SizeUtils.dp2px(5));
                    }});
                    setText(houseTag.value);
                }};
                // Index -1 appends at the end, so tags appear in list order. -2 means wrap content
                // for both width and height, and the 5dp right margin spaces neighbouring tags
                // apart.
                layout_tags.addView(tv, -1, new LinearLayout.LayoutParams(-2, -2) {{
                    rightMargin = SizeUtils.dp2px(5);
                }});
            }
        }
    }
}
