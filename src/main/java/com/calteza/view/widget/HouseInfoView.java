/*
 * Holds public references to text, edit, image and checkbox views for house and owner details, so
 * callers can reach them directly. The constructor creates only the eight tv_ text views and adds
 * only the owner name and owner phone views to the layout; every other field stays null until it
 * is assigned elsewhere.
 */
package com.calteza.view.widget;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public class HouseInfoView extends ConstraintLayout {

    public TextView tv_owner_name;
    public TextView tv_owner_phone;
    public TextView tv_house_name;
    public TextView tv_house_type;
    public TextView tv_house_structure;
    public TextView tv_house_area;
    public TextView tv_house_orientation;
    public TextView tv_house_price;

    public ImageView iv_HuXingJieGou_JianTou;
    public TextView tv_HuXingJieGou_;
    public TextView tv_HuXing_;
    public TextView tv_JianZhuMianJi_m2;

    public EditText et_ShouJia, et_Shi, et_Ceng, et_DanYuan, et_HaoLou;
    public TextView et_ShouJia_Wan;
    public TextView tv_Shi, tv_Ceng, tv_DanYuan, tv_HaoLou;
    public EditText et_owner_name;
    public EditText et_owner_phone;
    public EditText et_house_name;
    public ImageView iv_house_name_arrow;
    public CheckBox cb_Dong, cb_Xi, cb_Nan, cb_Bei;
    public HouseInfoView(Context context) {
        super(context);
        tv_owner_name = new TextView(context);
        tv_owner_phone = new TextView(context);
        tv_house_name = new TextView(context);
        tv_house_type = new TextView(context);
        tv_house_structure = new TextView(context);
        tv_house_area = new TextView(context);
        tv_house_orientation = new TextView(context);
        tv_house_price = new TextView(context);

        // Both views use wrap-content size and have no constraints, so they sit at the top-left
        // corner and the phone view draws over the name view.
        addView(tv_owner_name, -1,
                new LayoutParams(-2, -2) {
                });
        addView(tv_owner_phone, -1,
                new LayoutParams(-2, -2) {
                });
    }
}
