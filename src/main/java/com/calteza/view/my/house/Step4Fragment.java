/*
 * Collects the extra details of one house through pickers and text fields, checks them, and
 * submits them as a single request body. Each picker row shows the chosen item's name in a
 * TextView and keeps the matching code in that view's tag, so the visible text and the submitted
 * value travel together. The code lists behind the pickers arrive through view-model observers,
 * which are registered in onActivityCreated before the one load request is made. Two rows, the
 * ladder-to-household ratio and the loan amount, stay hidden until a particular answer is picked
 * above them. The next-step button validates the fields in screen order, builds the body from the
 * tags and inputs, and hands it to the view model; a successful insert closes the screen.
 */
package com.calteza.view.my.house;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.calteza.common.activity.UIController;
import com.calteza.common.picker.OptionsPickerHelper;
import com.calteza.common.picker.TimePickerHelper;
import com.calteza.model.bean.request.HouseExtBody;
import com.calteza.model.bean.response.CrowCodeBean;
import com.calteza.view.R;
import com.calteza.viewmodel.Step4ViewModel;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class Step4Fragment extends Fragment implements View.OnClickListener {

    /**
     * Pushes this fragment with the house id in a bundle under "house_id", the same key
     * onActivityCreated later reads back from the hosting activity's intent.
     */
    public static void start(Context context, String houseId) {
        Bundle bundle = new Bundle();
        bundle.putString("house_id", houseId);
        UIController.push(context, bundle, Step4Fragment.class, "完善房屋信息");
    }

    /**
     * Clickable row containers; onClick tells which picker to open by comparing the clicked view
     * against these references.
     */
    private View ll_heating_mode, ll_decor_style, ll_has_elevator, layout_ladder_household_ratio
            , ll_build_year, ll_last_deal_time, ll_has_mortgage, layout_loan_amount
            , ll_is_unique, ll_house_use, ll_deal_use, ll_ownership, ll_build_type;

    /**
     * Display views for picked values; each one's tag holds the value that is actually submitted,
     * while its text is only for display.
     */
    private TextView tv_heating_mode, tv_decor_style, tv_has_elevator, tv_ladder_household_ratio
            , tv_build_year, tv_last_deal_time, tv_has_mortgage, et_loan_amount
            , tv_is_unique, tv_house_use, tv_deal_use, tv_ownership, tv_build_type;

    private EditText et_inside_area, et_original_price, et_reserve_phone;

    private View btn_next_step;

    private Step4ViewModel viewModel;
    /**
     * Code lists for the pickers, filled by the view-model observers; each stays null until its
     * data has arrived, and clicking its row does nothing until then.
     */
    private List<CrowCodeBean> heatingList;
    private List<CrowCodeBean> decorList;
    private List<CrowCodeBean> hasElevatorList;
    private List<CrowCodeBean> hasMortgageList;
    private List<CrowCodeBean> isUniqueList;
    private List<CrowCodeBean> houseUseList;
    private List<CrowCodeBean> dealUseList;
    private List<CrowCodeBean> ownerShipList;
    private List<CrowCodeBean> buildTypeList;
    /**
     * Numerals for zero to nine, so each entry's index is its digit; the ratio picker uses this to
     * turn a picked numeral back into a number.
     */
    private List<String> picker_numbers = Arrays.asList("零", "一", "二", "三", "四"
            , "五", "六", "七", "八", "九");

    private String houseId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_step4, container, false);
    }

    /**
     * Binds the views, sends every row and the button to this fragment's onClick, and sets how the
     * screen first looks.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ll_heating_mode = view.findViewById(R.id.ll_heating_mode);
        ll_decor_style = view.findViewById(R.id.ll_decor_style);
        ll_has_elevator = view.findViewById(R.id.ll_has_elevator);
        layout_ladder_household_ratio = view.findViewById(R.id.layout_ladder_household_ratio);
        ll_build_year = view.findViewById(R.id.ll_build_year);
        ll_last_deal_time = view.findViewById(R.id.ll_last_deal_time);
        ll_has_mortgage = view.findViewById(R.id.ll_has_mortgage);
        layout_loan_amount = view.findViewById(R.id.layout_loan_amount);
        ll_is_unique = view.findViewById(R.id.ll_is_unique);
        ll_house_use = view.findViewById(R.id.ll_house_use);
        ll_deal_use = view.findViewById(R.id.ll_deal_use);
        ll_ownership = view.findViewById(R.id.ll_ownership);
        ll_build_type = view.findViewById(R.id.ll_build_type);

        tv_heating_mode = view.findViewById(R.id.tv_heating_mode);
        tv_decor_style = view.findViewById(R.id.tv_decor_style);
        tv_has_elevator = view.findViewById(R.id.tv_has_elevator);
        tv_ladder_household_ratio = view.findViewById(R.id.tv_ladder_household_ratio);
        tv_build_year = view.findViewById(R.id.tv_build_year);
        tv_last_deal_time = view.findViewById(R.id.tv_last_deal_time);
        tv_has_mortgage = view.findViewById(R.id.tv_has_mortgage);
        et_loan_amount = view.findViewById(R.id.et_loan_amount);
        tv_is_unique = view.findViewById(R.id.tv_is_unique);
        tv_house_use = view.findViewById(R.id.tv_house_use);
        tv_deal_use = view.findViewById(R.id.tv_deal_use);
        tv_ownership = view.findViewById(R.id.tv_ownership);
        tv_build_type = view.findViewById(R.id.tv_build_type);

        et_inside_area = view.findViewById(R.id.et_inside_area);
        et_original_price = view.findViewById(R.id.et_original_price);
        et_reserve_phone = view.findViewById(R.id.et_reserve_phone);

        btn_next_step = view.findViewById(R.id.btn_next_step);

        ll_heating_mode.setOnClickListener(this);
        ll_decor_style.setOnClickListener(this);
        ll_has_elevator.setOnClickListener(this);
        layout_ladder_household_ratio.setOnClickListener(this);
        ll_build_year.setOnClickListener(this);
        ll_last_deal_time.setOnClickListener(this);
        ll_has_mortgage.setOnClickListener(this);
        ll_is_unique.setOnClickListener(this);
        ll_house_use.setOnClickListener(this);
        ll_deal_use.setOnClickListener(this);
        ll_ownership.setOnClickListener(this);
        ll_build_type.setOnClickListener(this);
        btn_next_step.setOnClickListener(this);
        // Both dependent rows start hidden; the elevator and mortgage callbacks in onClick show
        // them when the matching answer is picked.
        layout_ladder_household_ratio.setVisibility(View.GONE);
        layout_loan_amount.setVisibility(View.GONE);

        // Anonymous GradientDrawable subclass whose initializer block sets a solid fill and
        // rounded corners, so no drawable resource is needed for the button.
        btn_next_step.setBackground(new GradientDrawable() {
            {
                setColor(0xFF00C7C4);
                setCornerRadius(SizeUtils.dp2px(5));
            }
        });

        // Raises the button above the navigation bar by setting its bottom margin to the bar
        // height, changing the existing layout params in place.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) btn_next_step.getLayoutParams();
        layoutParams.bottomMargin = BarUtils.getNavBarHeight();
    }

    /**
     * Reads the house id, wires up the view-model observers, and only then starts loading the code
     * sets, so every observer is in place when results come back.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        houseId = getActivity().getIntent().getStringExtra("house_id");

        viewModel = new ViewModelProvider(this).get(Step4ViewModel.class);
        // Registered with this fragment as lifecycle owner, like every observer below, so updates
        // stop once the fragment is destroyed.
        viewModel.observeGetRCacheAllCodeSetInfo(this);

        viewModel.observeHeating(this, new Observer<List<CrowCodeBean>>() {
            @Override
            public void onChanged(List<CrowCodeBean> beans) {
                heatingList = beans;
            }
        });
        viewModel.observeDecor(this, new Observer<List<CrowCodeBean>>() {
            @Override
            public void onChanged(List<CrowCodeBean> beans) {
                decorList = beans;
            }
        });
        viewModel.observeHasElevator(this, new Observer<List<CrowCodeBean>>() {
            @Override
            public void onChanged(List<CrowCodeBean> beans) {
                hasElevatorList = beans;
            }
        });
        viewModel.observeHasMortgage(this, new Observer<List<CrowCodeBean>>() {
            @Override
            public void onChanged(List<CrowCodeBean> beans) {
                hasMortgageList = beans;
            }
        });
        viewModel.observeIsUnique(this, new Observer<List<CrowCodeBean>>() {
            @Override
            public void onChanged(List<CrowCodeBean> CrowCodeBeans) {
                isUniqueList = CrowCodeBeans;
            }
        });
        viewModel.observeHouseUse(this, new Observer<List<CrowCodeBean>>() {
            @Override
            public void onChanged(List<CrowCodeBean> CrowCodeBeans) {
                houseUseList = CrowCodeBeans;
            }
        });
        viewModel.observeDealUse(this, new Observer<List<CrowCodeBean>>() {
            @Override
            public void onChanged(List<CrowCodeBean> CrowCodeBeans) {
                dealUseList = CrowCodeBeans;
            }
        });
        viewModel.observeOwnerShip(this, new Observer<List<CrowCodeBean>>() {
            @Override
            public void onChanged(List<CrowCodeBean> CrowCodeBeans) {
                ownerShipList = CrowCodeBeans;
            }
        });
        viewModel.observeBuildType(this, new Observer<List<CrowCodeBean>>() {
            @Override
            public void onChanged(List<CrowCodeBean> CrowCodeBeans) {
                buildTypeList = CrowCodeBeans;
            }
        });
        // Runs after a successful insert: a short toast, then a back press to leave the screen.
        // getActivity is checked because the fragment may already be detached when the result
        // arrives.
        viewModel.observeInsert(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                ToastUtils.showShort("操作成功");
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }
        });
        // A single request loads the code sets; the observers above split the result into
        // per-field lists.
        viewModel.getRCacheAllCodeSetInfo();
    }

    /**
     * Dispatches on the clicked view. Each picker branch returns once its picker is shown; a
     * branch whose list is still null falls through, no later check matches that view, and the
     * click does nothing.
     */
    @Override
    public void onClick(View v) {
        if (ll_heating_mode == v) {
            if (heatingList != null) {
                // Single-column picker; the callback uses only item1, since item2 and item3 belong
                // to the unused second and third columns.
                new OptionsPickerHelper<CrowCodeBean>(v, heatingList
                        , new OptionsPickerHelper.OnOptionsSelectCallback<CrowCodeBean>() {
                    @Override
                    public void onOptionsSelect(CrowCodeBean item1, CrowCodeBean item2, CrowCodeBean item3, View v) {
                        tv_heating_mode.setText(item1.infoName);
                        tv_heating_mode.setTag(item1.infoCode);
                    }
                }).show();
                return;
            }
        }

        if (ll_decor_style == v) {
            if (decorList != null) {
                new OptionsPickerHelper<CrowCodeBean>(v, decorList
                        , new OptionsPickerHelper.OnOptionsSelectCallback<CrowCodeBean>() {
                    @Override
                    public void onOptionsSelect(CrowCodeBean item1, CrowCodeBean item2, CrowCodeBean item3, View v) {
                        tv_decor_style.setText(item1.infoName);
                        tv_decor_style.setTag(item1.infoCode);
                    }
                }).show();
                return;
            }
        }

        // Before the picker opens, the display names in the list are overwritten in place: code
        // "018001" becomes "无" and "018002" becomes "有". The list keeps these names, so later
        // clicks just write them again.
        if (ll_has_elevator == v) {
            if (hasElevatorList != null) {
                for (CrowCodeBean bean : hasElevatorList) {
                    if ("018001".equals(bean.infoCode)) {
                        bean.infoName = "无";
                    }
                    if ("018002".equals(bean.infoCode)) {
                        bean.infoName = "有";
                    }
                }

                new OptionsPickerHelper<CrowCodeBean>(v, hasElevatorList
                        , new OptionsPickerHelper.OnOptionsSelectCallback<CrowCodeBean>() {
                    @Override
                    public void onOptionsSelect(CrowCodeBean item1, CrowCodeBean item2, CrowCodeBean item3, View v) {
                        tv_has_elevator.setText(item1.infoName);
                        tv_has_elevator.setTag(item1.infoCode);
                        // Picking "018002" shows the ratio row and any other code hides it, so the
                        // next-step check and the body builder both use the row's visibility to
                        // decide whether a ratio is needed.
                        if ("018002".equals(item1.infoCode)) {
                            layout_ladder_household_ratio.setVisibility(View.VISIBLE);
                        } else {
                            layout_ladder_household_ratio.setVisibility(View.GONE);
                        }
                    }
                }).show();
                return;
            }
        }

        // Two-column picker built from the same numeral list for both columns; it has no null
        // guard because its data is a fixed list.
        if (layout_ladder_household_ratio == v) {
            new OptionsPickerHelper<String>(v, picker_numbers, picker_numbers, null
                    , new OptionsPickerHelper.OnOptionsSelectCallback<String>() {
                @Override
                public void onOptionsSelect(String item1, String item2, String item3, View v) {
                    // Example: picking "二" and "四" shows "二梯 四户" and stores the pair ("2", "4"),
                    // because indexOf returns each numeral's position, which is also its digit.
                    tv_ladder_household_ratio.setText(item1 + "梯 " + item2 + "户");
                    Pair<String, String> pair = new Pair<>(picker_numbers.indexOf(item1) + "", picker_numbers.indexOf(item2) + "");
                    tv_ladder_household_ratio.setTag(pair);
                }
            }).show();
            return;
        }

        // Year-only picker. The display text carries a year suffix, and the tag keeps the bare
        // digits.
        if (ll_build_year == v) {
            new TimePickerHelper(v, new TimePickerHelper.onTimeSelectCallback() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy年");
                    String yearText = sdf.format(date);
                    tv_build_year.setText(yearText);
                    // Drops the last character, the "年" suffix, so "2015年" is stored as "2015".
                    tv_build_year.setTag(yearText.substring(0, yearText.length() - 1));
                }
            }).showYear();
            return;
        }

        // Full-date picker; text and tag both hold the date formatted as yyyy-MM-dd, for example
        // "2021-03-09".
        if (ll_last_deal_time == v) {
            new TimePickerHelper(v, new TimePickerHelper.onTimeSelectCallback() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    String dateText = sdf.format(date);
                    tv_last_deal_time.setText(dateText);
                    tv_last_deal_time.setTag(dateText);
                }
            }).show();
            return;
        }

        // Relabels the same codes as the elevator branch does ("018001" to "无", "018002" to "有")
        // before showing the list.
        if (ll_has_mortgage == v) {
            if (hasMortgageList != null) {
                for (CrowCodeBean bean : hasMortgageList) {
                    if ("018001".equals(bean.infoCode)) {
                        bean.infoName = "无";
                    }
                    if ("018002".equals(bean.infoCode)) {
                        bean.infoName = "有";
                    }
                }

                new OptionsPickerHelper<CrowCodeBean>(v, hasMortgageList
                        , new OptionsPickerHelper.OnOptionsSelectCallback<CrowCodeBean>() {
                    @Override
                    public void onOptionsSelect(CrowCodeBean item1, CrowCodeBean item2, CrowCodeBean item3, View v) {
                        tv_has_mortgage.setText(item1.infoName);
                        tv_has_mortgage.setTag(item1.infoCode);
                        // Picking "018002" shows the loan-amount input; any other code hides it,
                        // so the amount is neither required nor sent.
                        if ("018002".equals(item1.infoCode)) {
                            layout_loan_amount.setVisibility(View.VISIBLE);
                        } else {
                            layout_loan_amount.setVisibility(View.GONE);
                        }
                    }
                }).show();
                return;
            }
        }

        // Relabels the same two codes as yes/no wording: "018001" to "否" and "018002" to "是".
        if (ll_is_unique == v) {
            if (isUniqueList != null) {
                for (CrowCodeBean bean : isUniqueList) {
                    if ("018001".equals(bean.infoCode)) {
                        bean.infoName = "否";
                    }
                    if ("018002".equals(bean.infoCode)) {
                        bean.infoName = "是";
                    }
                }
                new OptionsPickerHelper<CrowCodeBean>(v, isUniqueList
                        , new OptionsPickerHelper.OnOptionsSelectCallback<CrowCodeBean>() {
                    @Override
                    public void onOptionsSelect(CrowCodeBean item1, CrowCodeBean item2, CrowCodeBean item3, View v) {
                        tv_is_unique.setText(item1.infoName);
                        tv_is_unique.setTag(item1.infoCode);
                    }
                }).show();
                return;
            }
        }

        // The remaining pickers show their lists as loaded, with no relabelling, and store the
        // picked code in the tag.
        if (ll_house_use == v) {
            if (houseUseList != null) {
                new OptionsPickerHelper<CrowCodeBean>(v, houseUseList
                        , new OptionsPickerHelper.OnOptionsSelectCallback<CrowCodeBean>() {
                    @Override
                    public void onOptionsSelect(CrowCodeBean item1, CrowCodeBean item2, CrowCodeBean item3, View v) {
                        tv_house_use.setText(item1.infoName);
                        tv_house_use.setTag(item1.infoCode);
                    }
                }).show();
                return;
            }
        }

        if (ll_deal_use == v) {
            if (dealUseList != null) {
                new OptionsPickerHelper<CrowCodeBean>(v, dealUseList
                        , new OptionsPickerHelper.OnOptionsSelectCallback<CrowCodeBean>() {
                    @Override
                    public void onOptionsSelect(CrowCodeBean item1, CrowCodeBean item2, CrowCodeBean item3, View v) {
                        tv_deal_use.setText(item1.infoName);
                        tv_deal_use.setTag(item1.infoCode);
                    }
                }).show();
                return;
            }
        }

        if (ll_ownership == v) {
            if (ownerShipList != null) {
                new OptionsPickerHelper<CrowCodeBean>(v, ownerShipList
                        , new OptionsPickerHelper.OnOptionsSelectCallback<CrowCodeBean>() {
                    @Override
                    public void onOptionsSelect(CrowCodeBean item1, CrowCodeBean item2, CrowCodeBean item3, View v) {
                        tv_ownership.setText(item1.infoName);
                        tv_ownership.setTag(item1.infoCode);
                    }
                }).show();
                return;
            }
        }

        if (ll_build_type == v) {
            if (buildTypeList != null) {
                new OptionsPickerHelper<CrowCodeBean>(v, buildTypeList
                        , new OptionsPickerHelper.OnOptionsSelectCallback<CrowCodeBean>() {
                    @Override
                    public void onOptionsSelect(CrowCodeBean item1, CrowCodeBean item2, CrowCodeBean item3, View v) {
                        tv_build_type.setText(item1.infoName);
                        tv_build_type.setTag(item1.infoCode);
                    }
                }).show();
                return;
            }
        }

        // Checks the fields one at a time in screen order and stops at the first gap with a toast
        // naming it, so only one error message appears per tap.
        if (btn_next_step == v) {
            if (et_inside_area.length() == 0) {
                ToastUtils.showShort("请输入房本专有建筑面积");
                return;
            }
            // Checking the display text's length stands in for checking the tag, since each picker
            // callback sets the text and the tag together.
            if (tv_heating_mode.length() == 0) {
                ToastUtils.showShort("请选择供暖方式");
                return;
            }
            if (tv_decor_style.length() == 0) {
                ToastUtils.showShort("请选择装修");
                return;
            }
            if (tv_has_elevator.length() == 0) {
                ToastUtils.showShort("请选择电梯");
                return;
            }
            // The ratio is only required while its row is visible; if the row was shown and hidden
            // again, any ratio picked earlier is ignored.
            if (layout_ladder_household_ratio.getVisibility() == View.VISIBLE) {
                if (tv_ladder_household_ratio.length() == 0) {
                    ToastUtils.showShort("请选择梯户比例");
                    return;
                }
            }
            if (tv_build_year.length() == 0) {
                ToastUtils.showShort("请选择建成年份");
                return;
            }
            if (tv_last_deal_time.length() == 0) {
                ToastUtils.showShort("请选择上次交易时间");
                return;
            }
            if (et_original_price.length() == 0) {
                ToastUtils.showShort("请输入原始购房价格");
                return;
            }
            if (tv_has_mortgage.length() == 0) {
                ToastUtils.showShort("请选择尚有抵押贷款未结清");
                return;
            }
            // The loan amount is checked only while its row is visible, mirroring the ratio rule.
            if (layout_loan_amount.getVisibility() == View.VISIBLE) {
                if (et_loan_amount.length() == 0) {
                    ToastUtils.showShort("请输入贷款未还金额");
                    return;
                }
            }
            if (tv_is_unique.length() == 0) {
                ToastUtils.showShort("请选择是否唯一");
                return;
            }
            if (tv_house_use.length() == 0) {
                ToastUtils.showShort("请选择房屋用途");
                return;
            }
            if (tv_deal_use.length() == 0) {
                ToastUtils.showShort("请选择交易用途");
                return;
            }
            if (tv_ownership.length() == 0) {
                ToastUtils.showShort("请选择产权所属");
                return;
            }
            if (tv_build_type.length() == 0) {
                ToastUtils.showShort("请选择楼型");
                return;
            }
            // Runs last and checks the backup phone against the library's simple mobile-number
            // pattern; an empty field fails this check as well.
            if (!RegexUtils.isMobileSimple(et_reserve_phone.getText())) {
                ToastUtils.showShort("请输入备用电话");
                return;
            }

            // Anonymous HouseExtBody subclass filled in its initializer block. Picker values are
            // taken from the tags, not the display text, so codes are submitted rather than names.
            HouseExtBody body = new HouseExtBody() {
                {
                    within = et_inside_area.getText().toString();
                    heating = (String) tv_heating_mode.getTag();
                    decorate = (String) tv_decor_style.getTag();
                    elevator = (String) tv_has_elevator.getTag();
                    // Visibility is checked again so the Pair cast runs only when validation has
                    // already required a picked ratio; while the row is hidden, elevatorNum and
                    // familyNum are left unset.
                    if (layout_ladder_household_ratio.getVisibility() == View.VISIBLE) {
                        Pair<String, String> pair = (Pair<String, String>) tv_ladder_household_ratio.getTag();
                        elevatorNum = pair.first;
                        familyNum = pair.second;
                    }
                    // The bare year digits stored by the year picker, not the suffixed text shown
                    // on screen.
                    builtYear = (String) tv_build_year.getTag();
                    houseUpdateTime = (String) tv_last_deal_time.getTag();
                    buyPrice = et_original_price.getText().toString();
                    mortgage = (String) tv_has_mortgage.getTag();
                    // The loan amount goes into the body only while its row is visible, so a
                    // hidden leftover value is not sent.
                    if (layout_loan_amount.getVisibility() == View.VISIBLE) {
                        mortgageAmount = et_loan_amount.getText().toString();
                    }
                    onlyHouse = (String) tv_is_unique.getTag();
                    houseType = (String) tv_house_use.getTag();
                    houseProperty = (String) tv_deal_use.getTag();
                    rightsProperty = (String) tv_ownership.getTag();
                    buildingType = (String) tv_build_type.getTag();
                    backPhone = et_reserve_phone.getText().toString();
                    // Inside the initializer, a plain houseId would mean the body's own field, so
                    // the fragment's id has to be reached through Step4Fragment.this.
                    houseId = Step4Fragment.this.houseId;
                }
            };
            // Submits the body. The insert observer set up in onActivityCreated reports success
            // and closes the screen; this branch does nothing else after the call.
            viewModel.insert(body);
        }
    }
}
