/*
 * Lists the owner's houses in a RecyclerView. The data comes from a MyHouseViewModel scoped to the
 * host activity. Each result replaces the adapter's whole list, and the list is requested again on
 * every resume. The fragment itself is the single click listener for rows. It resolves a clicked
 * view to its view holder and list position, then opens the details or management screen with that
 * row's houseId. The upload button opens Step1Fragment for a new entry.
 */
package com.calteza.view.my.house;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.calteza.common.activity.UIController;
import com.calteza.model.bean.response.HouseBean;
import com.calteza.view.R;
import com.calteza.view.house.HouseDetailsActivity;
import com.calteza.viewmodel.MyHouseViewModel;

import java.util.ArrayList;
import java.util.List;

public class MyHouseFragment extends Fragment implements View.OnClickListener{

	private String cityId;
	private View tv_upload;//上传
	private RecyclerView recycler_view;
	private MyHouseViewModel viewModel;
	private MyHouseAdapter adapter;

	public static void start(Context context, String cityId){
		Bundle bundle = new Bundle();
		bundle.putString("city_id", cityId);
		UIController.push(context, bundle, MyHouseFragment.class, "我的房产");
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState){
		return inflater.inflate(R.layout.fragment_house_list, container, false);
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState){
		super.onViewCreated(view, savedInstanceState);
		recycler_view = view.findViewById(R.id.recycler_view);
		tv_upload = view.findViewById(R.id.btn_upload);

		// The adapter must be created here, before onActivityCreated registers the observer that
		// fills adapter.dataSet.
		adapter = new MyHouseAdapter(this);
		recycler_view.setAdapter(adapter);
		recycler_view.addItemDecoration(new IDHouseValid());
		recycler_view.addItemDecoration(new IDHouseInvalid());

		tv_upload.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v){
				// Null house id and structure type, so Step1Fragment's body.id stays null for this
				// entry.
				Step1Fragment.start(v.getContext(), cityId, null,null);
			}
		});

		tv_upload.setBackground(new GradientDrawable(){{
			setColor(0xFF00C7C4);
			setCornerRadius(SizeUtils.dp2px(5));
		}});
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState){
		super.onActivityCreated(savedInstanceState);
		FragmentActivity activity = requireActivity();
		// Reads the same "city_id" key that start() stores in the bundle.
		cityId = activity.getIntent().getStringExtra("city_id");
		// Scoping the ViewModel to the activity shares it with other fragments hosted by the same
		// activity.
		viewModel = new ViewModelProvider(activity).get(MyHouseViewModel.class);
		viewModel.observeGetOwnerHouse(this, new Observer<List<HouseBean>>(){
			@Override
			public void onChanged(List<HouseBean> housBeans){
				// Clear and addAll replace the entire list rather than merging.
				// notifyDataSetChanged then rebinds every visible row.
				adapter.dataSet.clear();
				adapter.dataSet.addAll(housBeans);
				adapter.notifyDataSetChanged();
			}
		});
		viewModel.getOwnerHouse();
	}

	@Override
	public void onResume(){
		super.onResume();
		// onResume also runs right after onActivityCreated on first display, so the list is
		// requested again there. It is requested as well whenever this screen comes back into
		// view.
		viewModel.getOwnerHouse();
	}

	@Override
	public void onClick(View v){
		Context context = v.getContext();
		RecyclerView.ViewHolder holder = recycler_view.findContainingViewHolder(v);
		if(holder instanceof VHHouseEditable){
			VHHouseEditable h = (VHHouseEditable)holder;
			int position = h.getBindingAdapterPosition();
			// -1 is RecyclerView.NO_POSITION, returned when the holder has no current adapter
			// position. Returning here avoids indexing dataSet with it.
			if(-1 == position)return;
			String houseId = adapter.dataSet.get(position).houseId;
			HouseManagerFragment.start(context, cityId, houseId);
		}else if(holder instanceof VHHouseValid){
			VHHouseValid h = (VHHouseValid)holder;
			int position = h.getBindingAdapterPosition();
			if(-1 == position)return;
			String houseId = adapter.dataSet.get(position).houseId;
			if(h.tv_delete == v){
				// 删除按钮不处理
			}else if(h.tv_view_details == v){
				HouseDetailsActivity.start(context, houseId);
			}else if(h.tv_edit_info == v){
				HouseManagerFragment.start(context, cityId, houseId);
			}
		}else if(holder instanceof VHHouseInvalid){
			VHHouseInvalid h = (VHHouseInvalid)holder;

		}
	}

	/**
	 * Maps view types to holders. Type 1 is editable, 2 is valid, 4 is invalid, and any other
	 * value is VHOther. Each type wires clicks differently.
	 */
	static class MyHouseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
		List<HouseBean> dataSet = new ArrayList<>();
		View.OnClickListener listener;

		public MyHouseAdapter(View.OnClickListener listener){
			this.listener = listener;
		}

		@Override
		public int getItemViewType(int position){
			// Every position reports type 1, so onCreateViewHolder and onBindViewHolder take the
			// VHHouseEditable branch.
			return 1;
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType){
			RecyclerView.ViewHolder holder;
			if(1 == viewType){
				VHHouseEditable h = VHHouseEditable.create(parent);
				holder = h;
				// The whole row is clickable here. The fragment's onClick turns that click into
				// HouseManagerFragment for the row's house.
				h.itemView.setOnClickListener(listener);
			}else if(2 == viewType){
				VHHouseValid h = VHHouseValid.create(parent);
				holder = h;
				// Only these two buttons get the listener. The delete button is hidden during
				// binding.
				h.tv_view_details.setOnClickListener(listener);
				h.tv_edit_info.setOnClickListener(listener);
			}else if(4 == viewType){
				holder = VHHouseInvalid.create(parent);
			}else {
				holder = VHOther.create(parent);
			}
			return holder;
		}

		@Override
		public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position){
			HouseBean bean = dataSet.get(position);
			// Branches on the holder's own type, so each cast matches the class created in
			// onCreateViewHolder.
			int viewType = holder.getItemViewType();
			if(1 == viewType){
				VHHouseEditable h = (VHHouseEditable)holder;
				h.bindTo(bean);
			}else if(2 == viewType){
				VHHouseValid h = (VHHouseValid)holder;
				h.bindTo(bean);
				h.tv_delete.setVisibility(View.GONE);
			}else if(4 == viewType){
				VHHouseInvalid h = (VHHouseInvalid)holder;
				h.bindTo(bean);
				h.tv_delete.setVisibility(View.GONE);
			}
		}

		@Override
		public int getItemCount(){
			return dataSet.size();
		}
	}
}
