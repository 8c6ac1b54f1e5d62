// Stand-in (the project's own) for Android-PickerView.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

/**
 * A title bar (cancel, submit) over a row of wheels. Not a dialog: added at the bottom of the
 * decor view (the builder's, else the activity's content, dimmed behind); a dialog otherwise.
 */
public abstract class BasePickerView {
	protected final PickerOptions options;
	private final FrameLayout root;
	private final LinearLayout content, wheels;
	private Dialog dialog;
	private boolean showing;

	BasePickerView(PickerOptions o) {
		options = o;
		Context c = o.context;
		root = new FrameLayout(c);
		content = new LinearLayout(c);
		content.setOrientation(LinearLayout.VERTICAL);
		content.setBackgroundColor(o.bgColor);
		content.setClickable(true);
		LinearLayout bar = new LinearLayout(c);
		bar.setBackgroundColor(o.titleBgColor);
		bar.setGravity(Gravity.CENTER_VERTICAL);
		// The id is set only when the app itself defines rv_topbar, so
		// findViewById(R.id.rv_topbar) can find nothing here; the library's own layout always
		// gives the title bar that id.
		int id = c.getResources().getIdentifier("rv_topbar", "id", c.getPackageName());
		if (id != 0) bar.setId(id);
		bar.addView(button(o.cancelText, o.cancelColor, v -> dismiss()));
		bar.addView(new View(c), new LinearLayout.LayoutParams(0, 1, 1f));
		bar.addView(button(o.submitText, o.submitColor, v -> {
			onSubmit(v);
			dismiss();
		}));
		wheels = new LinearLayout(c);
		wheels.setGravity(Gravity.CENTER);
		content.addView(bar, new LinearLayout.LayoutParams(-1, dp(44)));
		content.addView(wheels, new LinearLayout.LayoutParams(-1, -2));
		if (!o.isDialog) {
			root.addView(content, new FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM));
			if (o.decorView == null) root.setBackgroundColor(0x60000000);
			root.setOnClickListener(v -> {
				if (options.outSideCancelable) dismiss();
			});
		}
	}

	private TextView button(String text, int color, View.OnClickListener l) {
		TextView t = new TextView(options.context);
		t.setText(text);
		t.setTextColor(color);
		t.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		t.setPadding(dp(16), 0, dp(16), 0);
		t.setGravity(Gravity.CENTER);
		t.setOnClickListener(l);
		t.setLayoutParams(new LinearLayout.LayoutParams(-2, -1));
		return t;
	}

	int dp(float v) {
		return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, options.context.getResources().getDisplayMetrics()));
	}

	/** Adds one wheel; every change of it calls onWheelChanged. */
	NumberPicker wheel() {
		NumberPicker p = new NumberPicker(options.context);
		p.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, options.contentTextSize, options.context.getResources().getDisplayMetrics()));
		p.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		p.setWrapSelectorWheel(false);
		p.setOnValueChangedListener((picker, oldVal, newVal) -> onWheelChanged());
		wheels.addView(p, new LinearLayout.LayoutParams(0, -2, 1f));
		return p;
	}

	void onWheelChanged() {
	}

	abstract void onSubmit(View submit);

	public void show() {
		if (showing) return;
		ViewGroup parent = options.isDialog ? null : decor();
		if (parent == null) {
			if (dialog == null) {
				dialog = new Dialog(options.context);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(content);
				dialog.setCanceledOnTouchOutside(options.outSideCancelable);
				dialog.setOnDismissListener(d -> showing = false);
				if (dialog.getWindow() != null) dialog.getWindow().setGravity(Gravity.BOTTOM);
			}
			dialog.show();
			if (dialog.getWindow() != null) dialog.getWindow().setLayout(-1, -2);
		} else if (root.getParent() == null) {
			parent.addView(root, new ViewGroup.LayoutParams(-1, -1));
		}
		showing = true;
	}

	public void dismiss() {
		if (dialog != null) dialog.dismiss();
		else if (root.getParent() instanceof ViewGroup) ((ViewGroup) root.getParent()).removeView(root);
		showing = false;
	}

	public boolean isShowing() { return showing; }

	/** Looks the id up in the picker's own views (for example the title bar, R.id.rv_topbar). */
	public <T extends View> T findViewById(int id) { return content.findViewById(id); }

	private ViewGroup decor() {
		if (options.decorView != null) return options.decorView;
		for (Context c = options.context; c instanceof ContextWrapper; c = ((ContextWrapper) c).getBaseContext()) {
			if (c instanceof Activity) return ((Activity) c).getWindow().getDecorView().findViewById(android.R.id.content);
		}
		return null;
	}
}
