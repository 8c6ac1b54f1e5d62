/*
 * A form for the first step of uploading or editing a house. It covers the owner, community,
 * address, layout, structure, area, orientation and price. A fragment-scoped Step1ViewModel loads
 * the code lists for the structure picker and the orientation FlowView. When Next is tapped, the
 * fields are checked in a fixed order and copied into a reused HouseBody, which is passed to
 * insert. When the insert observer delivers a house id, the form opens Step2Fragment with that id
 * and finishes its host activity. The community name comes back from CommunitySearchActivity
 * through onActivityResult.
 */
package com.calteza.view.my.house;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.calteza.common.activity.UIController;
import com.calteza.common.picker.OptionsPickerHelper;
import com.calteza.model.bean.request.HouseBody;
import com.calteza.model.bean.response.CrowCodeBean;
import com.calteza.view.R;
import com.calteza.view.widget.FlowView;
import com.calteza.viewmodel.Step1ViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class Step1Fragment extends Fragment implements View.OnClickListener{

	/**
	 * Used both to start CommunitySearchActivity and to recognise its result in onActivityResult.
	 */
	public static final int REQUEST_CODE = 128;

	private String cityId;
	private String houseId;
	private String structureType;

	private EditText et_owner_name;//业主姓名
	private EditText et_owner_phone;//业主电话

	private TextView et_house_name;//小区名称

	private EditText et_house_1;//楼号
	private EditText et_house_2;//单元
	private EditText et_house_3;//室
	private EditText et_house_4;//层

	private View ll_house_type;//户型
	private TextView tv_house_type;//户型
	private List<String> picker_numbers = Arrays.asList("零","一","二","三","四","五","六","七","八","九");
	private List<String> picker_type = Arrays.asList("室","厅","卫");
	private List<List<String>> picker_type_lists;
	{
		List<List<String>> list = new ArrayList<>();
		for(String type : picker_type){
			List<String> l = new ArrayList<>();
			for(String n : picker_numbers){
				l.add(n + type);
			}
			list.add(l);
		}
		picker_type_lists = list;
	}

	private View ll_house_structure;//户型结构
	private TextView tv_house_structure;//户型结构
	private List<CrowCodeBean> list3040;//户型结构

	private EditText et_house_area;//建筑面积

	private FlowView filter_view;//朝向
	private List<CrowCodeBean> list3020;

	private EditText et_house_price;//价格
	private View btn_next_step;//下一步
	private Step1ViewModel viewModel;
	/**
	 * Kept across taps, so each Next overwrites the fields of the same object before insert.
	 */
	private HouseBody body = new HouseBody();

	public static void start(Context context, String cityId, String houseId, String structureType){
		Bundle bundle = new Bundle();
		bundle.putString("city_id", cityId);
		bundle.putString("house_id", houseId);
		bundle.putString("structure_type", structureType);
		UIController.push(context, bundle, Step1Fragment.class, "上传房本信息");
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState){
		return inflater.inflate(R.layout.fragment_step1, container, false);
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState){
		super.onViewCreated(view, savedInstanceState);
		et_owner_name = view.findViewById(R.id.et_owner_name);//业主姓名
		et_owner_phone = view.findViewById(R.id.et_owner_phone);//业主电话

		et_house_name = view.findViewById(R.id.et_house_name);//小区名称

		et_house_1 = view.findViewById(R.id.et_house_1);//楼号
		et_house_2 = view.findViewById(R.id.et_house_2);//单元
		et_house_3 = view.findViewById(R.id.et_house_3);//室
		et_house_4 = view.findViewById(R.id.et_house_4);//层

		et_house_area = view.findViewById(R.id.et_house_area);//建筑面积

		et_house_price = view.findViewById(R.id.et_house_price);//价格

		ll_house_type = view.findViewById(R.id.ll_house_type);//户型
		tv_house_type = view.findViewById(R.id.tv_house_type);//户型

		ll_house_structure = view.findViewById(R.id.ll_house_structure);//户型结构
		tv_house_structure = view.findViewById(R.id.tv_house_structure);//户型结构

		filter_view = view.findViewById(R.id.filter_view);//朝向

		btn_next_step = view.findViewById(R.id.btn_next_step);//下一步

		et_house_name.setOnClickListener(this);
		ll_house_type.setOnClickListener(this);
		ll_house_structure.setOnClickListener(this);
		btn_next_step.setOnClickListener(this);

		btn_next_step.setBackground(new GradientDrawable(){{
			setColor(0xFF00C7C4);
			setCornerRadius(SizeUtils.dp2px(5));
		}});
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState){
		super.onActivityCreated(savedInstanceState);
		Intent intent = requireActivity().getIntent();
		cityId = intent.getStringExtra("city_id");
		houseId = intent.getStringExtra("house_id");
		// The initial structureType comes from the caller and may be null. Picking a structure
		// replaces it.
		structureType = intent.getStringExtra("structure_type");

		// Scoped to this fragment, unlike the activity-scoped ViewModel in MyHouseFragment.
		viewModel = new ViewModelProvider(this).get(Step1ViewModel.class);

		viewModel.observeGetRCacheAllCodeSetInfo(this, new Observer<Map<String, List<CrowCodeBean>>>(){
			@Override
			public void onChanged(Map<String, List<CrowCodeBean>> map){
				// Either key may be absent. If list3040 is null, the structure picker does
				// nothing, and the FlowView stays empty when list3020 is null.
				list3040 = map.get("3040");
				list3020 = map.get("3020");
				if(null != list3020){
					filter_view.updateUI(list3020);
				}
			}
		});

		viewModel.observeInsert(this, new Observer<String>(){
			@Override
			public void onChanged(String houseId){
				// The returned id is stored before it is passed on, so Step2Fragment receives the
				// id from this insert.
				Step1Fragment.this.houseId = houseId;
				ToastUtils.showShort("操作成功");
				Step2Fragment.start(getContext(),cityId,Step1Fragment.this.houseId,structureType);
				if(null != getActivity()){
					// Finishes the host activity after launching step 2, closing this form.
					// getActivity() can be null if the fragment is already detached.
					getActivity().finish();
				}
			}
		});

		viewModel.getRCacheAllCodeSetInfo();

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data){
		super.onActivityResult(requestCode, resultCode, data);
		// Fills in the community only for this request code, an OK result, and non-null data.
		if(REQUEST_CODE==requestCode&&Activity.RESULT_OK==resultCode&& null!=data){
			String name = data.getStringExtra("community_name");
			et_house_name.setText(name);
		}
	}

	@Override
	public void onClick(View view){
		FragmentActivity activity = requireActivity();
		if(et_house_name==view){
			CommunitySearchActivity.startForResult(this, REQUEST_CODE, cityId);
		}else if(ll_house_type==view){
			KeyboardUtils.hideSoftInput(activity);
			// The three lists are independent picker columns. The chosen labels are joined with
			// single spaces, the exact format the submit code splits back apart.
			new OptionsPickerHelper<>(view, picker_type_lists.get(0), picker_type_lists.get(1), picker_type_lists.get(2),
					new OptionsPickerHelper.OnOptionsSelectCallback<String>(){
						@Override
						public void onOptionsSelect(String bed, String sitting, String toilet, View v){
							tv_house_type.setText(bed + " " + sitting + " " + toilet);
						}
					}).show();
		}else if(ll_house_structure==view){
			KeyboardUtils.hideSoftInput(activity);
			if(null==list3040)return;
			new OptionsPickerHelper<>(view, list3040, new OptionsPickerHelper.OnOptionsSelectCallback<CrowCodeBean>(){
				@Override
				public void onOptionsSelect(CrowCodeBean option1, CrowCodeBean option2, CrowCodeBean option3, View v){
					tv_house_structure.setText(option1.infoName);
					// infoName is shown to the user, while infoCode is what gets sent as
					// body.structureType.
					structureType = option1.infoCode;
				}
			}).show();
		}else if(btn_next_step==view){
			// Checks run top to bottom, and the first empty or invalid field shows its toast and
			// stops the submit. Only one message appears per tap.
			if(0==et_owner_name.length()){
				ToastUtils.showShort("请输入房主姓名");
				return;
			}if(0==et_owner_phone.length()){
				ToastUtils.showShort("请输入业主电话");
				return;
			}if(!RegexUtils.isMobileSimple(et_owner_phone.getText())){
				ToastUtils.showShort("请输入正确的业主电话");
				return;
			}if(0==et_house_name.length()){
				ToastUtils.showShort("请选择小区名称");
				return;
			}if(0==et_house_1.length()){
				ToastUtils.showShort("请输入楼号");
				return;
			}if(0==et_house_2.length()){
				ToastUtils.showShort("请输入单元");
				return;
			}if(0==et_house_3.length()){
				ToastUtils.showShort("请输入室");
				return;
			}if(0==et_house_4.length()){
				ToastUtils.showShort("请输入层");
				return;
			}if(0==tv_house_type.length()){
				ToastUtils.showShort("请选择户型");
				return;
			}if(0==tv_house_structure.length()){
				ToastUtils.showShort("请选择户型结构");
				return;
			}if(0==et_house_area.length()){
				ToastUtils.showShort("请输入建筑面积");
				return;
			}if(!filter_view.isSelected()){
				ToastUtils.showShort("请选择房屋朝向");
				return;
			}if(0==et_house_price.length()){
				ToastUtils.showShort("请输入售价");
				return;
			}

			body.ownerName = et_owner_name.getText().toString();
			body.ownerPhone = et_owner_phone.getText().toString();
			body.communityName = et_house_name.getText().toString();
			body.buildingNum = et_house_1.getText().toString();
			body.unitNum = et_house_2.getText().toString();
			body.roomNum = et_house_3.getText().toString();
			body.totalFloor = et_house_4.getText().toString();

			// Splits the displayed layout back into its three labels. For example, "三室 二厅 一卫"
			// gives indexes 3, 2 and 1, which are stored as "3", "2" and "1".
			String[] split =tv_house_type.getText().toString().split(" ");
			body.bedNum = String.valueOf(picker_type_lists.get(0).indexOf(split[0]));
			body.sittingNum = String.valueOf(picker_type_lists.get(1).indexOf(split[1]));
			body.toiletNum =String.valueOf(picker_type_lists.get(2).indexOf(split[2]));

			body.structureType = structureType;
			body.construction= et_house_area.getText().toString();

			// Orientation is taken from the FlowView's current selection, which the check above
			// required.
			body.towards = filter_view.onConfirm();

			body.price = et_house_price.getText().toString();
			// Null when the form was opened from the upload button in MyHouseFragment, since
			// start() then passes no house id.
			body.id = houseId;

			viewModel.insert(body);
		}
	}
}
