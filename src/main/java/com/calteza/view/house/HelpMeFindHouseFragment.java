/*
 * Collects a property address and optional remarks and submits them through the activity-scoped
 * HouseViewModel. The click listener is set in onViewCreated and uses the view model, which is
 * assigned in onActivityCreated. That callback runs before the user can tap, so the field is set
 * by then. The success observer shows a centered multi-line toast and then leaves the screen.
 */
package com.calteza.view.house;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.ToastUtils;
import com.calteza.common.activity.UIController;
import com.calteza.view.R;
import com.calteza.viewmodel.HouseViewModel;

public class HelpMeFindHouseFragment extends Fragment {

	public static void start(Context context) {
		// Pushes this fragment through UIController with no arguments and the given title.
		UIController.push(context, null, HelpMeFindHouseFragment.class, "帮我找房");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager attaches the returned view itself.
		return inflater.inflate(R.layout.fragment_help_me_find_house, container, false);
	}

	private EditText et_address;
	private EditText et_remarks;
	private TextView tv_commit;

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		et_address = view.findViewById(R.id.et_address);
		et_remarks = view.findViewById(R.id.et_remarks);
		tv_commit = view.findViewById(R.id.tv_commit);
		tv_commit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only an empty address blocks submission; the remarks may be empty and are sent
				// as an empty string.
				if (et_address.length() == 0) {
					ToastUtils.showShort("请输入房产地址");
					return;
				}
				viewModel.helpMeFindHouse(et_address.getText().toString(), et_remarks.getText().toString());
			}
		});
	}

	private HouseViewModel viewModel;

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		FragmentActivity activity = requireActivity();
		// Scoping to the activity shares the same HouseViewModel instance with other fragments of
		// that activity.
		viewModel = new ViewModelProvider(activity).get(HouseViewModel.class);
		// The observer is bound to this fragment's lifecycle, and any emitted value counts as
		// success; the payload is ignored.
		viewModel.observeHelpMeFindHouse(this, new Observer<Object>() {
			@Override
			public void onChanged(Object o) {
				Toast toast = Toast.makeText(requireActivity().getApplicationContext(), "操作成功\n客服将在第一时间联系您\n请耐心等待", Toast.LENGTH_SHORT);
				// Looks up the platform's own "message" text view so the three-line toast text can
				// be centered. toast.getView() can return null, and then the toast is shown
				// uncentered.
				int id = Resources.getSystem().getIdentifier("message", "id", "android");
				View toastView = toast.getView();
				TextView v = toastView != null ? (TextView) toastView.findViewById(id) : null;
				if (v != null) {
					v.setGravity(Gravity.CENTER);
				}
				toast.show();
				// The fragment may already be detached when the result arrives, so the back press
				// is only sent when an activity is present.
				if (getActivity() != null) {
					getActivity().onBackPressed();
				}
			}
		});
	}
}
