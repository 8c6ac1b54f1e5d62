/*
 * Shows a bottom sheet with capture, album and cancel rows, and turns a tap into a camera or
 * gallery launch chosen by the step type given to newInstance. Each launch goes through
 * requestPermissionsIfNeed, which stores the launch as a runnable keyed by request code. It then
 * runs the launch at once, or later from the permission callback once every permission is granted.
 * Results come back through onActivityResult and are posted as a list of file paths to the
 * MediaViewModel's live data, which the host activity shares because the provider is scoped to it.
 * The click handlers rely on the capture helpers and live data that onActivityCreated sets up.
 */
package com.calteza.common.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.SizeUtils;
import com.calteza.common.R;
import com.calteza.common.util.ImageCapture;
import com.calteza.common.util.VideoCapture;
import com.calteza.common.viewmodel.MediaViewModel;
import com.calteza.matisse.MatisseSDK;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MediaPicker extends BottomSheetDialogFragment implements View.OnClickListener {

	/**
	 * Compared against stepType in onClick and onActivityResult: STEP_5 selects video capture and
	 * single-video picking, STEP_2 selects the fromGallery picker, and any other value falls back
	 * to image capture and single-image picking.
	 */
	public static final int STEP_2 = 2;
	public static final int STEP_3 = 3;
	public static final int STEP_5 = 5;
	public static final int STEP_6 = 6;
	/**
	 * Request codes act both as keys into grantedActions and as the codes matched in
	 * onActivityResult, so the two values must stay distinct.
	 */
	private static final int REQUEST_CODE_ALBUM = 256;
	private static final int REQUEST_CODE_CAPTURE = 128;


	private View tv_capture;
	private View tv_album;
	private View tv_cancel;

	/**
	 * Read from the arguments in onActivityCreated; it stays 0 when there are no arguments, which
	 * onClick handles like any type other than STEP_5 or STEP_2.
	 */
	private int stepType;


	private ImageCapture imageCapture;
	private VideoCapture videoCapture;

	/**
	 * Every successful pick is posted here, as a one-element list from capture or as the full list
	 * from the album.
	 */
	private MutableLiveData<List<String>> liveData;
	/**
	 * Maps a request code to the launch deferred until permission is granted; captureImage and
	 * captureVideo share one code, and a repeated key replaces its entry, so it holds whichever
	 * was registered last.
	 */
	private SparseArray<Runnable> grantedActions = new SparseArray<>();


	/**
	 * The step type travels in the arguments bundle, so it is still there when the fragment is
	 * recreated.
	 */
	public static MediaPicker newInstance(int stepType) {
		Bundle args = new Bundle();
		args.putInt("step_type", stepType);
		MediaPicker fragment = new MediaPicker();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The style must be set in onCreate, before the dialog is built, for the bottom-sheet
		// theme to apply.
		setStyle(STYLE_NO_FRAME, R.style.Theme_Design_BottomSheetDialog);
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		Context context = getContext();

		// Rows are 45dp tall, the capture/album divider is 1dp, the band above cancel is 10dp and
		// the corner radius is 8dp, each converted to pixels once.
		int height = SizeUtils.dp2px(45);
		int px = SizeUtils.dp2px(1);
		int dp8 = SizeUtils.dp2px(8);
		int dp10 = SizeUtils.dp2px(10);

		int color_divider = 0xffe6e6e6;

		// The sheet is built in code through instance initializers; the three rows are stored in
		// fields here so onViewCreated can attach listeners.
		LinearLayout container0 = new LinearLayout(context) {
			{
				tv_capture = new AppCompatTextView(context) {
					{
						setText("拍照");
						setTextSize(14);
						setTextColor(0xff333333);
						setGravity(Gravity.CENTER);
					}
				};

				tv_album = new AppCompatTextView(context) {
					{
						setText("从手机相册选择");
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

				// The middle argument is the child index; MATCH_PARENT equals -1, which addView
				// treats as append, so the children stack in the order of these calls.
				addView(tv_capture, LinearLayout.LayoutParams.MATCH_PARENT, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
				addView(divider0, LinearLayout.LayoutParams.MATCH_PARENT, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, px));
				addView(tv_album, LinearLayout.LayoutParams.MATCH_PARENT, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
				addView(divider1, LinearLayout.LayoutParams.MATCH_PARENT, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp10));
				addView(tv_cancel, LinearLayout.LayoutParams.MATCH_PARENT, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));

				// The eight values are four x/y radius pairs, clockwise from the top-left, so only
				// the top-left and top-right corners are rounded and the bottom corners stay
				// square.
				float[] radii = {dp8, dp8, dp8, dp8, 0f, 0f, 0f, 0f};
				RoundRectShape shape = new RoundRectShape(radii, null, null);
				ShapeDrawable shapeDrawable = new ShapeDrawable(shape) {
					{
						getPaint().setColor(0xffffffff);
					}
				};

				setBackground(shapeDrawable);
				setOrientation(LinearLayout.VERTICAL);
				setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			}
		};
		return container0;
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Listeners are attached here because the row fields are filled in onCreateView, which
		// runs before this.
		tv_capture.setOnClickListener(this);
		tv_album.setOnClickListener(this);
		tv_cancel.setOnClickListener(this);
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Bundle bundle = getArguments();
		if (bundle != null) {
			stepType = bundle.getInt("step_type");
		}

		// Scoping the provider to the activity gives the host the same MediaViewModel instance, so
		// it can observe the paths posted here.
		MediaViewModel viewModel = new ViewModelProvider(getActivity()).get(MediaViewModel.class);
		// The cast requires getLiveData to return a MutableLiveData at runtime; any other LiveData
		// type throws ClassCastException here.
		this.liveData = (MutableLiveData<List<String>>) viewModel.getLiveData();

		// Both capture helpers are built with this fragment, and their launches report back to
		// this fragment's onActivityResult under the request code passed in.
		imageCapture = new ImageCapture(this);
		videoCapture = new VideoCapture(this);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled or failed launch leaves the live data untouched.
		if (resultCode != Activity.RESULT_OK) return;
		// capture
		if (REQUEST_CODE_CAPTURE == requestCode) {
			// Both captures share REQUEST_CODE_CAPTURE; STEP_5 started captureVideo, so its result
			// is the video path.
			String path = STEP_5 == stepType ? videoCapture.getCapturedVideoPath() : imageCapture.getCapturedImagePath();
			// postValue may be called from any thread; observers get the list on the main thread,
			// and a newer post made before delivery replaces the pending one.
			liveData.postValue(Collections.singletonList(path));
		}

		// album
		else if (REQUEST_CODE_ALBUM == requestCode) {
			List<String> list = MatisseSDK.obtainPathResult(data);
			// An empty album result posts nothing, so observers never get an empty list from this
			// path.
			if (list.isEmpty()) return;
			liveData.postValue(list);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// An empty grantResults array, which arrives when the request is interrupted, leaves the
		// flag false so nothing runs; for example {GRANTED, DENIED} ANDs down to false and the
		// deferred launch is dropped.
		boolean isAllGranted = grantResults.length > 0;
		if (isAllGranted) {
			for (int grantResult : grantResults) {
				isAllGranted &= PackageManager.PERMISSION_GRANTED == grantResult;
			}
		}

		if (isAllGranted) {
			// Fetches the launch that requestPermissionsIfNeed stored under this same request
			// code.
			Runnable action = grantedActions.get(requestCode);
			action.run();
		}
	}

	@Override
	public void onClick(View v) {
		Context context = v.getContext();

		if (tv_capture == v) {
			// The capture row records video only for STEP_5; every other step type takes a photo.
			if (STEP_5 == stepType) {
				captureVideo(context);
			}
			else {
				captureImage(context);
			}
		}

		else if (tv_album == v) {
			// The album row has three outcomes: single video for STEP_5, the fromGallery picker
			// for STEP_2, single image otherwise.
			if (STEP_5 == stepType) {
				singleVideoFromAlbum(context);
			}
			else if (STEP_2 == stepType) {
				selectFromAlbum(context);
			}
			else {
				singleImageFromAlbum(context);
			}
		}

		else if (tv_cancel == v) dismiss();
	}

	/**
	 * The action is stored before the check so the permission callback can find it; if nothing is
	 * denied it runs synchronously, otherwise it waits for onRequestPermissionsResult.
	 */
	private void requestPermissionsIfNeed(Context context, int requestCode, Runnable action, String... permissions) {
		grantedActions.append(requestCode, action);
		List<String> rejectedList = new ArrayList<>();
		for (String permission : permissions) {
			if (PackageManager.PERMISSION_DENIED == ContextCompat.checkSelfPermission(context, permission)) {
				rejectedList.add(permission);
			}
		}

		if (rejectedList.isEmpty()) {
			action.run();
		}
		else {
			rejectedList.toArray(new String[rejectedList.size()]);
			// The request uses the same request code the action was stored under, so the callback
			// maps back to that action.
			requestPermissions(permissions, requestCode);
		}
	}

	/**
	 * Needs the camera and both storage permissions; launching with REQUEST_CODE_CAPTURE routes
	 * the result to the capture branch of onActivityResult.
	 */
	private void captureImage(Context context) {
		requestPermissionsIfNeed(context, REQUEST_CODE_CAPTURE, () -> {
			imageCapture.captureImage(REQUEST_CODE_CAPTURE);
		}, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
	}

	/**
	 * Uses the same request code as captureImage; onActivityResult tells the two apart by
	 * stepType, not by code.
	 */
	private void captureVideo(Context context) {
		requestPermissionsIfNeed(context, REQUEST_CODE_CAPTURE, () -> {
			videoCapture.captureVideo(REQUEST_CODE_CAPTURE);
		}, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
	}

	/**
	 * Album launches need storage permissions only, and all three return through
	 * REQUEST_CODE_ALBUM; they differ only in the MatisseSDK entry point they call.
	 */
	private void selectFromAlbum(Context context) {
		requestPermissionsIfNeed(context, REQUEST_CODE_ALBUM, () -> {
			MatisseSDK.fromGallery(this, REQUEST_CODE_ALBUM);
		}, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
	}

	private void singleImageFromAlbum(Context context) {
		requestPermissionsIfNeed(context, REQUEST_CODE_ALBUM, () -> {
			MatisseSDK.onlyOnePhoto(this, REQUEST_CODE_ALBUM);
		}, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
	}

	private void singleVideoFromAlbum(Context context) {
		requestPermissionsIfNeed(context, REQUEST_CODE_ALBUM, () -> {
			MatisseSDK.onlyOneVideo(this, REQUEST_CODE_ALBUM);
		}, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
	}
}
