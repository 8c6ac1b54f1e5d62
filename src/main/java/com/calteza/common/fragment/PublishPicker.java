/*
 * Bottom sheet with video, image and cancel rows for picking content to publish. A tap stores the
 * matching request code and checks storage permissions. The shared action runnable then opens the
 * PublishMatisse picker for that code, either at once or after the permission callback reports
 * every grant. Picked paths go to the activity-scoped PublishPickerViewModel, mimeType records
 * which kind was chosen, and the sheet dismisses itself. The video row shows only if showVideo()
 * was called before the dialog appears.
 */
package com.calteza.common.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.SizeUtils;
import com.calteza.common.R;
import com.calteza.common.viewmodel.PublishPickerViewModel;
import com.calteza.matisse.MatisseSDK;
import com.calteza.matisse.PublishMatisse;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布内容选择 视频或者图片
 */
public class PublishPicker extends BottomSheetDialogFragment implements View.OnClickListener {

	/**
	 * Public so callers can compare mimeType against these after a pick.
	 */
	public static final String MIME_TYPE_VIDEO = "video/*";
	public static final String MIME_TYPE_IMAGE = "image/*";

	/**
	 * Here 128 marks the video flow and 256 the image flow, both in the permission path and in
	 * onActivityResult.
	 */
	private static final int REQUEST_CODE_VIDEO = 128;
	private static final int REQUEST_CODE_IMAGE = 256;

	private PublishPickerViewModel viewModel;

	private View tv_video;
	private View tv_image;
	private View tv_cancel;
	/**
	 * Set in onClick and read by action, so a launch that follows a permission grant still knows
	 * which row was tapped.
	 */
	private int requestCode;
	/**
	 * Stays null until a pick succeeds, then holds one of the MIME_TYPE constants.
	 */
	public String mimeType = null;
	public boolean canSelectVideo;


	public static PublishPicker newInstance() {
		Bundle args = new Bundle();
		PublishPicker fragment = new PublishPicker();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(STYLE_NO_FRAME, R.style.Theme_Design_BottomSheetDialog);
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		Context context = requireContext();

		int height = SizeUtils.dp2px(45);
		int px = SizeUtils.dp2px(1);
		int dp8 = SizeUtils.dp2px(8);
		int dp10 = SizeUtils.dp2px(10);

		int color_divider = 0xffe6e6e6;

		LinearLayout container0 = new LinearLayout(context) {
			{
				tv_video = new AppCompatTextView(context) {
					{
						setText("选择视频");
						setTextSize(14);
						setTextColor(0xff333333);
						setGravity(Gravity.CENTER);
					}
				};

				tv_image = new AppCompatTextView(context) {
					{
						setText("选择图片");
						setTextSize(14);
						setTextColor(0xff333333);
						setGravity(Gravity.CENTER);
					}
				};

				tv_cancel = new AppCompatTextView(context) {
					{
						setText("取消");
						setTextSize(14);
						setTextColor(0xff333333);
						setGravity(Gravity.CENTER);
					}
				};

				View divider0 = new View(context, null) {
					{
						setBackgroundColor(color_divider);
					}
				};

				View divider1 = new View(context, null) {
					{
						setBackgroundColor(color_divider);
					}
				};

				addView(tv_video, LinearLayout.LayoutParams.MATCH_PARENT, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
				addView(divider0, LinearLayout.LayoutParams.MATCH_PARENT, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, px));
				addView(tv_image, LinearLayout.LayoutParams.MATCH_PARENT, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
				addView(divider1, LinearLayout.LayoutParams.MATCH_PARENT, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp10));
				addView(tv_cancel, LinearLayout.LayoutParams.MATCH_PARENT, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));

				// A GradientDrawable with one corner radius rounds all four corners.
				setBackground(new GradientDrawable() {
					{
						setColor(0xffffffff);
						setCornerRadius(dp8);
					}
				});
				setOrientation(LinearLayout.VERTICAL);
				setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			}
		};
		return container0;
	}

	/**
	 * Defaults to false, so the video row stays hidden unless showVideo() is called.
	 */
	private boolean visibility;
	public void showVideo() {
		this.visibility = true;
	}
	public void hideVideo() {
		this.visibility = false;
	}

	/**
	 * Visibility is applied when the dialog shows, since the row view exists by then; changing it
	 * while the sheet is already showing has no effect until it is shown again.
	 */
	@Override
	public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		dialog.setOnShowListener(new DialogInterface.OnShowListener() {
			@Override
			public void onShow(DialogInterface dialog1) {
				tv_video.setVisibility(visibility?View.VISIBLE:View.GONE);
			}
		});
		return dialog;
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		tv_video.setOnClickListener(this);
		tv_image.setOnClickListener(this);
		tv_cancel.setOnClickListener(this);
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		FragmentActivity activity = requireActivity();
		// Activity-scoped, so the host reads the same view model the picks are written to.
		viewModel = new ViewModelProvider(activity).get(PublishPickerViewModel.class);
	}

	/**
	 * @param canSelectVideo 是否可以选择视频文件
	 */
	public void setCanSelectVideo(boolean canSelectVideo) {
		this.canSelectVideo = canSelectVideo;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A missing result intent is skipped just like a cancelled launch.
		if (resultCode != Activity.RESULT_OK || null == data) return;

		// video
		if (REQUEST_CODE_VIDEO == requestCode) {
			// 从 intent --> 路径path
			List<String> pathList = MatisseSDK.obtainPathResult(data);
			// An empty result leaves the sheet open; otherwise only the first path is used.
			if (pathList.isEmpty()) return;
			mimeType = MIME_TYPE_VIDEO;
			viewModel.video(pathList.get(0));
			dismiss();
		}

		// image
		else if (REQUEST_CODE_IMAGE == requestCode) {
			// 从 intent --> 路径path
			List<String> list = MatisseSDK.obtainPathResult(data);
			if (list.isEmpty()) return;
			// mimeType is set before the list is handed on and the sheet dismissed.
			mimeType = MIME_TYPE_IMAGE;
			viewModel.imageList(list);
			dismiss();
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// An empty result array, as on an interrupted request, leaves the flag false; one denied
		// entry also makes it false.
		boolean isAllGranted = grantResults.length > 0;
		if (isAllGranted) {
			for (int grantResult : grantResults) {
				isAllGranted &= PackageManager.PERMISSION_GRANTED == grantResult;
			}
		}

		// action reads the requestCode field, which still holds the code from the last tap.
		if (isAllGranted) action.run();
	}

	@Override
	public void onClick(View v) {
		Context context = v.getContext();

		if (tv_video == v) {
			// requestCode must be set before the check, because action reads it when it runs.
			requestCode = REQUEST_CODE_VIDEO;
			requestPermissionsIfNeed(context);
		} else if (tv_image == v) {
			requestCode = REQUEST_CODE_IMAGE;
			requestPermissionsIfNeed(context);
		} else if (tv_cancel == v) {
			dismiss();
		}
	}

	/**
	 * Requests only the missing storage permissions, under the code from the last tap; if none is
	 * missing, the picker opens at once.
	 */
	private void requestPermissionsIfNeed(Context context) {
		List<String> rejectedList = new ArrayList<>();
		String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
		for (String permission : permissions) {
			if (PackageManager.PERMISSION_DENIED == ContextCompat.checkSelfPermission(context, permission)) {
				rejectedList.add(permission);
			}
		}

		if (rejectedList.isEmpty()) {
			action.run();
		} else {
			String[] rejected = rejectedList.toArray(new String[rejectedList.size()]);
			requestPermissions(rejected, requestCode);
		}
	}

	/**
	 * Shared by the immediate and the deferred path; it reads requestCode when it runs, so it
	 * launches for the most recent tap.
	 */
	private final Runnable action = new Runnable() {
		@Override
		public void run() {
			if (REQUEST_CODE_VIDEO == requestCode) {
				PublishMatisse.onlyOneVideo(PublishPicker.this, requestCode);
			}

			else if (REQUEST_CODE_IMAGE == requestCode) {
				// Opens the gallery picker with 9 as its last argument.
				PublishMatisse.fromGallery(PublishPicker.this, requestCode, 9);
			}
		}
	};
}
