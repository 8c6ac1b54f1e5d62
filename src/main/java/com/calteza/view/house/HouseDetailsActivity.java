/*
 * Shows one house listing: it builds label columns from string arrays into Flow helpers inside a
 * ConstraintLayout, then fills matching value columns once the view model delivers the house
 * detail. Loading the house triggers loading its community, which fills the community rows and
 * swaps in a map fragment. Clicks on collect, share, chat, booking, the mortgage calculator and
 * call-owner are routed through onClick. Calling the owner first checks permissions, then asks the
 * server for a number; a phone state listener gives that number back through cancelPhone once the
 * call ends, and onDestroy removes the listener.
 */
package com.calteza.view.house;

import android.Manifest.permission;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.calteza.im.chat.ChatActivity;
import com.calteza.map.HouseDetailMapFragment;
import com.calteza.model.bean.response.CommunityBean;
import com.calteza.model.bean.response.HouseDetailBean;
import com.calteza.model.bean.response.HouseInfoBannerBean;
import com.calteza.model.bean.response.HouseTag;
import com.calteza.model.bean.response.PhoneBean;
import com.calteza.share.ShareSDK;
import com.calteza.login.OnClickListenerWrapper;
import com.calteza.view.R;
import com.calteza.view.my.booking.FormCommitFragment;
import com.calteza.view.util.HouseDetailRes;
import com.calteza.viewmodel.HouseDetailViewModel;
import com.calteza.web.WebStarter;
import com.google.android.material.tabs.TabLayout;
import com.youth.banner.Banner;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HouseDetailsActivity extends FragmentActivity implements View.OnClickListener {

    /**
     * Launches the screen for one house; the id travels as the "house_id" extra that onCreate
     * reads back into houseId.
     */
    public static void start(Context context, String houseId) {
        Intent intent = new Intent(context, HouseDetailsActivity.class);
        intent.putExtra("house_id", houseId);
        // NEW_TASK lets this start from a non-activity context; CLEAR_TOP brings an existing
        // instance forward and finishes the activities above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    private Banner<HouseInfoBannerBean, HouseInfoBannerAdapter> banner;
    private TabLayout tab_layout;
    private ConstraintLayout constraint_layout;
    private Flow flow_house_tag;
    private TextView tv_sub_title;
    private TextView tv_views;
    private TextView tv_price;
    private TextView tv_construction;
    private TextView tv_discount;
    private TextView tv_bed_sit_toilet;
    private Flow flow_house_info;
    private Flow flow_house_ext_info;
    private TextView tv_community_name;
    private Flow flow_community_info;
    private Flow flow_calculator;
    private TextView tv_custom_calculator;
    private View layout_call_owner;
    private TextView tv_im;
    private TextView tv_booking;
    private View layout_tail;

    /**
     * Its checked state is set from isCollect in updateUI, and after a tap it holds the state the
     * user just chose.
     */
    private CheckBox cb_collection;
    private CheckBox cb_share;

    private ImageView iv_back;

    private HouseDetailViewModel viewModel;

    /**
     * Used as the key for collecting, sharing, booking and fetching a callable number; null if the
     * activity was started without the extra.
     */
    private String houseId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_details);

        banner = findViewById(R.id.banner);
        tab_layout = findViewById(R.id.tab_layout);
        constraint_layout = findViewById(R.id.constraint_layout);
        flow_house_tag = findViewById(R.id.flow_house_tag);
        tv_sub_title = findViewById(R.id.tv_sub_title);
        tv_views = findViewById(R.id.tv_views);
        tv_price = findViewById(R.id.tv_price);
        tv_construction = findViewById(R.id.tv_construction);
        tv_discount = findViewById(R.id.tv_discount);
        tv_bed_sit_toilet = findViewById(R.id.tv_bed_sit_toilet);

        flow_house_info = findViewById(R.id.flow_house_info);
        flow_house_ext_info = findViewById(R.id.flow_house_ext_info);

        tv_community_name = findViewById(R.id.tv_community_name);
        flow_community_info = findViewById(R.id.flow_community_info);

        flow_calculator = findViewById(R.id.flow_calculator);
        tv_custom_calculator = findViewById(R.id.tv_custom_calculator);

        layout_call_owner = findViewById(R.id.layout_call_owner);

        tv_im = findViewById(R.id.tv_im);
        tv_booking = findViewById(R.id.tv_booking);

        layout_tail = findViewById(R.id.layout_tail);

        iv_back = findViewById(R.id.iv_back);
        cb_collection = findViewById(R.id.cb_collection);
        cb_share = findViewById(R.id.cb_share);

        Resources resources = getApplicationContext().getResources();
        // The order of each array must match the order of the value lists built in updateUI and
        // the community observer, because labels and values are paired by position.
        String[] houseInfoKeys = resources.getStringArray(R.array.house_info);
        String[] houseExtInfoKeys = resources.getStringArray(R.array.house_ext_info);

        String[] communityInfoKeys = resources.getStringArray(R.array.community_info);
        String[] calculatorInfoKeys = resources.getStringArray(R.array.calculator_info);

        // Labels must exist before any values are added, since updateFlowByValues anchors each
        // value on the id of the label at the same index in the Flow.
        updateFlowByKeys(houseInfoKeys, constraint_layout, flow_house_info);
        updateFlowByKeys(houseExtInfoKeys, constraint_layout, flow_house_ext_info);
        updateFlowByKeys(communityInfoKeys, constraint_layout, flow_community_info);
        updateFlowByKeys(calculatorInfoKeys, constraint_layout, flow_calculator);

        // A corner-rounded, semi-transparent two-color gradient running right to left as the
        // discount badge background.
        tv_discount.setBackground(new GradientDrawable() {
            {
                setOrientation(Orientation.RIGHT_LEFT);
                setCornerRadius(SizeUtils.dp2px(2.5F));
                setColors(new int[] {0x4A04B4B3, 0x4A0285C6});
            }
        });
        tv_custom_calculator.setBackground(new GradientDrawable() {
            {
                setCornerRadius(SizeUtils.dp2px(5.F));
                setStroke(SizeUtils.dp2px(0.5F), 0xFF02CEC1);
            }
        });
        HouseDetailRes.applyTabLayoutStyle(tab_layout);

        // Collect, call, booking and IM go through OnClickListenerWrapper. Share and the calculator call
        // this activity directly.
        cb_collection.setOnClickListener(new OnClickListenerWrapper(this));
        cb_share.setOnClickListener(this);
        tv_custom_calculator.setOnClickListener(this);
        layout_call_owner.setOnClickListener(new OnClickListenerWrapper(this));
        tv_booking.setOnClickListener(new OnClickListenerWrapper(this));
        tv_im.setOnClickListener(new OnClickListenerWrapper(this));
        // The checked state is added first because a StateListDrawable uses the first matching
        // entry; the empty state set matches everything and acts as the fallback.
        cb_collection.setBackground(new StateListDrawable() {
            {
                addState(new int[]{android.R.attr.state_checked}, ResourcesCompat.getDrawable(resources, R.drawable.ic_house_detail_collect_selected, null));
                addState(new int[]{}, ResourcesCompat.getDrawable(resources, R.drawable.ic_house_detail_collect, null));
            }
        });

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Read after the views are set up but before the view model is created, so it is ready for
        // getHouseInfo at the end of onCreate.
        houseId = getIntent().getStringExtra("house_id");

        viewModel = new ViewModelProvider(this).get(HouseDetailViewModel.class);

        // Delivers the house detail fetched by getHouseInfo; each delivery refreshes the whole
        // screen.
        viewModel.observeGetHouseInfo(this, new Observer<HouseDetailBean>() {
            @Override
            public void onChanged(HouseDetailBean houseDetailBean) {
                // The bean is stored as a view tag so onClick can build the share payload and the
                // chat target; until this runs, both clicks do nothing.
                cb_share.setTag(houseDetailBean);
                tv_im.setTag(houseDetailBean);
                updateUI(houseDetailBean);

                // The community request is chained here because its id is only known from the
                // house detail.
                String communityId = houseDetailBean.houseDetail.communityId;
                viewModel.getCommunityInfo(communityId);
            }
        });
        viewModel.observeCollect(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                ToastUtils.showShort("收藏成功");
            }
        });
        viewModel.observeUnCollect(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                ToastUtils.showShort("取消收藏成功");
            }
        });
        // Three cases: flag "0" with no phone shows the busy toast, flag "0" with a phone dials
        // it, and any other flag shows the allowed calling window from disturbTime.
        viewModel.observeRinging(this, new Observer<PhoneBean>() {
            @Override
            public void onChanged(PhoneBean phoneBean) {
                if("0".equals(phoneBean.flag) && phoneBean.phone == null) {
                    ToastUtils.showShort("网络繁忙，请稍后再拨");
                    return;
                }

                isCanCall = "0".equals(phoneBean.flag) && phoneBean.phone != null;
                // The number is kept so the phone state listener can release it after the call
                // ends.
                middleNumber = phoneBean.phone;

                if(isCanCall && middleNumber != null) {
                    // ACTION_CALL dials without a confirmation screen and needs CALL_PHONE, which
                    // requestPermissions has checked before getValidPhone was called.
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + middleNumber));
                    startActivity(intent);
                } else {
                    ToastUtils.showShort("该时间段暂时不可拨打电话，请在" + phoneBean.disturbTime + "内拨打");
                }
            }

        });
        viewModel.observeIdle(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {

            }
        });
        viewModel.observeGetCommunityInfo(this, new Observer<CommunityBean>() {
            @Override
            public void onChanged(CommunityBean communityBean) {
                tv_community_name.setText(communityBean.communityName);
                // Arrays.asList gives a fixed-size list backed by the array, so set() below works
                // but add() or remove() would throw.
                List<String> communityInfoValues = Arrays.asList(
                        communityBean.unitPrice + "元/m²",
                        communityBean.buildType,
                        communityBean.total + "套在售"
                );

                for(int i = 0; i < communityInfoValues.size(); i++) {
                    String value = communityInfoValues.get(i);
                    // String concatenation turns a null field into text, e.g. a null unitPrice
                    // gives "null元/m²", so any value containing "null" or empty is shown as "未知".
                    if(TextUtils.isEmpty(value) || value.contains("null")) value = "未知";
                    communityInfoValues.set(i, value);
                }
                updateFlowByValues(communityInfoValues, constraint_layout, flow_community_info);

                // The map fragment is replaced on each community delivery; commitAllowingStateLoss
                // does not throw if the state was already saved, though the change can be lost on
                // restore.
                HouseDetailMapFragment fragment = HouseDetailMapFragment.newInstance(communityBean.communityName);
                getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commitAllowingStateLoss();
            }
        });

        // Runs after all observers are registered, so the first result reaches the UI.
        viewModel.getHouseInfo(houseId);

        TelephonyManager telephonyManager = ContextCompat.getSystemService(this, TelephonyManager.class);
        if(telephonyManager != null) {
            // When a call ends after the assigned number was fetched, the number is released
            // through cancelPhone. Outgoing calls report no number, so none is compared.
            telephonyManager.listen(phoneStateListener = new PhoneStateListener() {
                private boolean offhook;

                @Override
                public void onCallStateChanged(int state, String phoneNumber) {
                    super.onCallStateChanged(state, phoneNumber);
                    // Records that a call was actually connected or dialed, so the IDLE state
                    // reached at registration or after ringing alone does not release the number.
                    if(state == TelephonyManager.CALL_STATE_OFFHOOK) {
                        offhook = true;
                    } else if(state == TelephonyManager.CALL_STATE_IDLE) {
                        // middleNumber is cleared after cancelPhone so later IDLE events do not
                        // release the same number twice.
                        if(offhook && middleNumber != null) {
                            viewModel.cancelPhone(middleNumber);
                            middleNumber = null;
                        }
                        offhook = false;
                    }
                }
            }, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    /**
     * Set only by the ringing observer; true when the server returned flag "0" together with a
     * number.
     */
    private boolean isCanCall;

    /**
     * Kept so onDestroy can unregister the same instance.
     */
    private PhoneStateListener phoneStateListener;

    @Override
    protected void onDestroy() {
        TelephonyManager telephonyManager = ContextCompat.getSystemService(this, TelephonyManager.class);
        if(telephonyManager != null && phoneStateListener != null) {
            // LISTEN_NONE unregisters the listener so call state callbacks stop reaching this
            // activity after it is destroyed.
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 100 is the request code passed in requestPermissions below; other codes are ignored
        // here.
        if(requestCode == 100) {
            // Starts false when grantResults is empty, as when the request is cancelled, so no
            // call is made; any denied entry also turns it false.
            boolean hasAllGranted = grantResults.length > 0;
            for(int i = 0; i < permissions.length; i++) {
                hasAllGranted &= grantResults[i] == PackageManager.PERMISSION_GRANTED;
            }
            if(hasAllGranted) {
                // 请求拨打电话
                call();
            }
        }
    }

    /**
     * Total price in 万 as text, set at the end of updateUI; before the detail arrives the
     * calculator receives null.
     */
    String houseTotalPrice;

    /**
     * The number handed out by the server for this call, shared between the ringing observer and
     * the phone state listener.
     */
    private String middleNumber;
    @Override
    public void onClick(View v) {
        Context context = v.getContext();
        // Each branch compares the clicked view by identity against the fields set up in onCreate.
        if(tv_im == v) {
            if(tv_im.getTag() instanceof HouseDetailBean) {
                HouseDetailBean houseDetailBean = (HouseDetailBean) tv_im.getTag();
                // 发起IM会话
                ChatActivity.start(v.getContext(), houseDetailBean.houseDetail.userId, houseDetailBean.houseDetail.nickName);
            }
        } else if(cb_collection == v) {
            // A CheckBox toggles before its click listener runs, so isChecked is the state the
            // user just chose: checked collects, unchecked removes.
            if(cb_collection.isChecked())
                viewModel.insertCollect(houseId);
            else
                viewModel.delCollect(houseId);
        } else if(cb_share == v) {
            if(cb_share.getTag() instanceof HouseDetailBean) {
                HouseDetailBean houseDetailBean = (HouseDetailBean) cb_share.getTag();
                // The link reuses the base URI with its path replaced and the house id added as
                // the "id" query parameter; title, thumbnail and subtitle come from the stored
                // bean.
                ShareSDK.share(this, WebStarter.BASE_URI.buildUpon().path("/pages/ershoufang/detail").appendQueryParameter("id", houseId).build().toString(), houseDetailBean.houseDetail.mainTitle, houseDetailBean.houseDetail.thumbUrl, houseDetailBean.houseDetail.subTitle);
            }
        } else if(tv_custom_calculator == v) {
            WebStarter.startMortgageCalculation(context, houseTotalPrice);
        } else if(layout_call_owner == v) {
            // Calling goes through a permission check first; the number is fetched only after both
            // permissions are held.
            requestPermissions();
        } else if(tv_booking == v) {
            FormCommitFragment.start(context, houseId);
        }
    }

    private void requestPermissions() {
        List<String> permissions = new ArrayList<>();
        // Only denied permissions are requested; if both are already granted the call proceeds at
        // once.
        if(PackageManager.PERMISSION_DENIED == ContextCompat.checkSelfPermission(this, permission.CALL_PHONE)) {
            permissions.add(permission.CALL_PHONE);
        }
        if(PackageManager.PERMISSION_DENIED == ContextCompat.checkSelfPermission(this, permission.READ_CALL_LOG)) {
            permissions.add(permission.READ_CALL_LOG);
        }

        if(permissions.isEmpty()) {
            // 请求拨打电话
            call();
        } else {
            String[] requests = new String[permissions.size()];
            permissions.toArray(requests);
            // The result comes back in onRequestPermissionsResult with code 100, which calls
            // call() only if everything was granted.
            ActivityCompat.requestPermissions(this, requests, 100);
        }
    }

    private void call() {
        // Only asks for a number; dialing happens in the ringing observer once the server answers.
        viewModel.getValidPhone(houseId);
    }

    private void updateUI(HouseDetailBean houseDetailBean) {
        // 预约按钮状态更新
        tv_booking.setVisibility("1".equals(houseDetailBean.isSelf) ? View.GONE : View.VISIBLE);
        // When isReserve is "1" the button is disabled, greyed and shows the server's status text
        // instead of the booking label.
        if("1".equals(houseDetailBean.isReserve)) {
            tv_booking.setEnabled(false);
            tv_booking.setBackgroundColor(0xFFF0F0F0);
            tv_booking.setText(houseDetailBean.reserveStatusString);
        } else {
            tv_booking.setEnabled(true);
            tv_booking.setBackgroundColor(0xFF00C7C4);
            tv_booking.setText("预约看房");
        }
        List<HouseInfoBannerBean> banners = houseDetailBean.pictureList;
        HouseDetailBean.HouseDetail houseDetail = houseDetailBean.houseDetail;

        // 更新Banner和TabLayout
        new HouseInfoBannerHelper(banners, tab_layout, banner);

        // 更新收藏按钮状态
        cb_collection.setChecked("1".equals(houseDetailBean.isCollect));

        // 更新房源标签
        updateHouseTag(houseDetail.houseTagList);

        tv_sub_title.setText(houseDetail.subTitle);
        tv_views.setText(houseDetail.browseNum + "人浏览");
        tv_discount.setText("在反手猴交易只收服务费15800元");
        // tv_price shows the unit price, tv_construction the total price in 万, and
        // tv_bed_sit_toilet the floor area.
        tv_price.setText(houseDetail.unitPrice);
        tv_bed_sit_toilet.setText(houseDetail.construction + "m²");
        tv_construction.setText(houseDetail.price + "万");

        // Twelve values in the same order as the house_info labels; combined fields such as rooms
        // or floors still contain "null" if any part is null and are then shown as "未知".
        List<String> houseInfoValues = Arrays.asList(
                houseDetail.bedNum + "室" + houseDetail.sittingNum + "厅" + houseDetail.toiletNum + "卫",
                "第" + houseDetail.selfFloor + "层(共" + houseDetail.totalFloor + "层)",
                houseDetail.construction + "m²",
                houseDetail.structureType,
                houseDetail.within + "m²",
                houseDetail.buildingType,
                houseDetail.toward,
                houseDetail.houseStructure,
                houseDetail.decorate,
                houseDetail.elevator,
                houseDetail.heating,
                houseDetail.elevatorNum + "梯" + houseDetail.familyNum + "户"
        );
        for(int i = 0; i < houseInfoValues.size(); i++) {
            String value = houseInfoValues.get(i);
            if(TextUtils.isEmpty(value) || value.contains("null")) value = "未知";
            houseInfoValues.set(i, value);
        }
        updateFlowByValues(houseInfoValues, constraint_layout, flow_house_info);
        List<String> houseExtInfoValues = Arrays.asList(
                TextUtils.isEmpty(houseDetail.builtYear) ? "未知" : houseDetail.builtYear + "年建成",
                houseDetail.houseProperty,
                houseDetail.houseType,
                houseDetail.year,
                houseDetail.rightsProperty,
                houseDetail.mortgage,
                houseDetail.permit
        );

        for(int i = 0; i < houseExtInfoValues.size(); i++) {
            String value = houseExtInfoValues.get(i);
            if(TextUtils.isEmpty(value) || value.contains("null")) value = "未知";
            houseExtInfoValues.set(i, value);
        }

        updateFlowByValues(houseExtInfoValues, constraint_layout, flow_house_ext_info);

        // 等额本息月供：贷款为总价的65%，年利率4.65%，240期
        double annualInterest = Double.parseDouble(houseDetail.price) * 0.65 * 0.0465;
        double months = 240;
        double monthlyPayment = annualInterest / 12 * Math.pow(1.003875, months) / (Math.pow(1.003875, months) - 1) * 10000;

        // Formats the payment with exactly two decimals, e.g. 4165.03.
        DecimalFormat df = new DecimalFormat("##0.00");
        // The "35%" shown is the down payment matching the 65% loan used above; the rate and
        // 20-year term mirror the formula's constants.
        updateFlowByValues(Arrays.asList(houseDetail.price + "万", "商业贷款", "35%", "4.65%", "20年", "等额本息", df.format(monthlyPayment) + "元"), constraint_layout, flow_calculator);

        // Stored for the calculator click, which opens the web calculator with this price.
        houseTotalPrice = houseDetail.price;

        // 自己发布的房源不显示底部操作栏
        layout_tail.setVisibility("1".equals(houseDetailBean.isSelf) ? View.GONE : View.VISIBLE);
    }

    /**
     * Puts each value to the right of the label at the same position in the Flow, aligned on the
     * label's baseline; values are added to the layout only, not to the Flow.
     */
    private void updateFlowByValues(List<String> values, ConstraintLayout layout, Flow flow) {
        Context context = layout.getContext();
        // These ids belong to the label views that updateFlowByKeys added earlier, in insertion
        // order.
        int[] houseInfoIds = flow.getReferencedIds();
        for(int i = 0; i < values.size(); i++) {
            String key = values.get(i);
            int id = houseInfoIds[i];
            // The MATCH_PARENT argument here is the child index, and an index of -1 appends the
            // view at the end.
            layout.addView(
                new AppCompatTextView(context) {
                    {
                        setIncludeFontPadding(false);
                        setTextColor(0xFF333333);
                        setTextSize(14);
                        setText(key);
                        setId(ViewCompat.generateViewId());
                    }
                },
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    new ConstraintLayout.LayoutParams(
                            ConstraintLayout.LayoutParams.WRAP_CONTENT,
                            ConstraintLayout.LayoutParams.WRAP_CONTENT
                    ) {
                        {
                            // Baseline alignment keeps the 14sp value text level with the 12sp
                            // label text despite the different sizes.
                            baselineToBaseline = id;
                            leftToRight = id;
                        }
                    }
            );
        }
    }

    /**
     * Creates one grey 12sp label per key, each with a fresh id, and adds it to the layout before
     * adding it to the Flow so the Flow can reference it.
     */
    private void updateFlowByKeys(String[] keys, ConstraintLayout layout, Flow flow) {
        Context context = layout.getContext();
        for(String key : keys) {
            AppCompatTextView appCompatTextView = new AppCompatTextView(context) {
                {
                    setIncludeFontPadding(false);
                    setTextColor(0xFF9FA3A4);
                    setTextSize(12);
                    setText(key);
                    setId(ViewCompat.generateViewId());
                }
            };
            layout.addView(
                    appCompatTextView,
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    new ConstraintLayout.LayoutParams(
                            ConstraintLayout.LayoutParams.WRAP_CONTENT,
                            ConstraintLayout.LayoutParams.WRAP_CONTENT
                    )
            );
            // Adding to the Flow registers the view's id in its referenced ids, which
            // updateFlowByValues later reads.
            flow.addView(appCompatTextView);
        }
    }

    /**
     * Rebuilds the tag row from scratch on each update: old tag views are removed, then one
     * rounded, colored text view per tag is added.
     */
    private void updateHouseTag(List<HouseTag> houseTags) {
        ConstraintLayout constraint_layout = this.constraint_layout;
        Flow flow_house_tag = this.flow_house_tag;
        int[] houseTagIds = flow_house_tag.getReferencedIds();
        // 删除旧的View
        for(int tagId : houseTagIds) {
            View view = constraint_layout.findViewById(tagId);
            flow_house_tag.removeView(view);
            constraint_layout.removeView(view);
        }

        // A null or empty list leaves the tag row empty after the removal above.
        if(houseTags != null && !houseTags.isEmpty()) {
            Context context = constraint_layout.getContext();
            int padding = SizeUtils.dp2px(4.F);
            for(int i = 0; i < houseTags.size(); i++) {
                HouseTag houseTag = houseTags.get(i);
                AppCompatTextView houseTagView = new AppCompatTextView(context) {
                    {
                        setIncludeFontPadding(false);
                        setPadding(padding, padding, padding, padding);
                        setTextColor(houseTag.textColor);
                        // The text size is in dp rather than sp, so tag text ignores the user's
                        // font scale.
                        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
                        setBackground(new GradientDrawable() {
                            {
                                setColor(houseTag.backgroundColor);
                                setCornerRadius(SizeUtils.dp2px(5.F));
                            }
                        });
                        setText(houseTag.value);
                        setId(ViewCompat.generateViewId());
                    }
                };
                constraint_layout.addView(
                        houseTagView,
                        ConstraintLayout.LayoutParams.MATCH_PARENT,
                        new ConstraintLayout.LayoutParams(
                                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                                ConstraintLayout.LayoutParams.WRAP_CONTENT
                        )
                );
                flow_house_tag.addView(houseTagView);
            }
        }
    }

}
