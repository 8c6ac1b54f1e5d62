/*
 * Lists transit route options in a RecyclerView built in code and fills it from the
 * activity-scoped RoutePlanSearchViewModel. Each new list resets the adapter's selected index to 0
 * and passes the first option to the parent RouteLineFragment. Each tap toggles that row's
 * `selected` flag, clears the previously selected row and passes the tapped model to the parent.
 * The fragment changes the adapter's list and selected index directly. `onCreateView` must run
 * before the observer fires, because it creates the adapter.
 */
package com.calteza.map.route.transit;

import android.content.Context;
import android.graphics.Color;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calteza.map.route.RouteLineFragment;
import com.calteza.map.viewmodel.RoutePlanSearchViewModel;

import java.util.ArrayList;
import java.util.List;

/*	公交	*/
public class TransitFragment extends Fragment implements View.OnClickListener {
	
	/**
	 * Creates the fragment with an empty argument bundle.
	 */
	public static TransitFragment newInstance() {
		Bundle bundle = new Bundle();
		TransitFragment transit = new TransitFragment();
		transit.setArguments(bundle);
		return transit;
	}
	
	private RecyclerView recyclerView;
	private TransitAdapter adapter;
	
	/**
	 * The fragment itself is passed as the click listener, so a click on any row is handled by
	 * `onClick`.
	 */
	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
		Context context = requireContext();
		recyclerView = new RecyclerView(context);
		adapter = new TransitAdapter(this);
		recyclerView.setAdapter(adapter);
		recyclerView.setLayoutManager(new LinearLayoutManager(context));
		recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		recyclerView.setBackgroundColor(Color.WHITE);
		return recyclerView;
	}
	
	/**
	 * The ViewModel is scoped to the activity, so this fragment sees the same instance that runs
	 * `transitSearch`; the observer is tied to this fragment's lifecycle.
	 */
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		FragmentActivity activity = requireActivity();
		ViewModelProvider provider = new ViewModelProvider(activity);
		RoutePlanSearchViewModel viewModel = provider.get(RoutePlanSearchViewModel.class);
		Observer<List<TransitModel>> observer = new Observer<List<TransitModel>>() {
			@Override
			public void onChanged(List<TransitModel> transits) {
				// Row 0 becomes the selected index, so the first tap on another row clears row 0's
				// flag; the list is refilled in place because the adapter's `dataSet` is final.
				adapter.lastSelectedPosition = 0;
				adapter.dataSet.clear();
				adapter.dataSet.addAll(transits);
				adapter.notifyDataSetChanged();
				Fragment parent = getParentFragment();
				// `get(0)` needs a non-empty list; `transitSearch` posts only lists with at least
				// one route line.
				if(parent instanceof RouteLineFragment) ((RouteLineFragment)parent).updateTransit(adapter.dataSet.get(0));
			}
		};
		viewModel.observeTransitModelList(this, observer);
	}
	
	@Override
	public void onClick(View v) {
		v.getContext();
		// Maps the clicked row view back to its holder.
		RecyclerView.ViewHolder viewHolder = recyclerView.findContainingViewHolder(v);
		if(viewHolder instanceof VHTransit) {
			int position = viewHolder.getBindingAdapterPosition();
			// `NO_POSITION` is returned while the item is being removed or the layout is pending,
			// so the click is dropped.
			if(RecyclerView.NO_POSITION == position) return;
			int lastSelectedPosition = adapter.lastSelectedPosition;
			adapter.lastSelectedPosition = position;
			List<TransitModel> dataSet = adapter.dataSet;
			TransitModel model = dataSet.get(position);
			// A second tap on the selected row clears its flag, but the model is still passed to
			// the parent.
			model.selected = !model.selected;
			adapter.notifyItemChanged(position);
			if(model.selected) {
				// Example: row 1 is selected and row 3 is tapped, so row 3 becomes true, row 1 is
				// set false, both rows are rebound, and `lastSelectedPosition` is now 3. The -1
				// check matches the adapter's starting `NO_POSITION`.
				if(-1 != lastSelectedPosition && position != lastSelectedPosition) {
					TransitModel lastSelectedRouteLineModel = dataSet.get(lastSelectedPosition);
					lastSelectedRouteLineModel.selected = false;
					adapter.notifyItemChanged(lastSelectedPosition);
				}
			}
			
			Fragment parent = getParentFragment();
			if(parent instanceof RouteLineFragment) ((RouteLineFragment)parent).updateTransit(model);
		}
	}
	
	/**
	 * Holds the rows and the selected index; both fields are package-visible so the fragment can
	 * update them.
	 */
	static class TransitAdapter extends RecyclerView.Adapter<VHTransit> {
		final List<TransitModel> dataSet = new ArrayList<>();
		final View.OnClickListener listener;
		int lastSelectedPosition = RecyclerView.NO_POSITION;
		
		public TransitAdapter(View.OnClickListener listener) {
			this.listener = listener;
		}
		
		@NonNull
		@Override
		public VHTransit onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
			VHTransit viewHolderTransit = VHTransit.create(parent);
			// Every row shares the one listener, which finds the position through the holder.
			viewHolderTransit.itemView.setOnClickListener(listener);
			return viewHolderTransit;
		}
		
		@Override
		public void onBindViewHolder(@NonNull VHTransit holder, int position) {
			holder.bindTo(dataSet.get(position));
		}
		
		@Override
		public int getItemCount() {return dataSet.size();}
	}
}
