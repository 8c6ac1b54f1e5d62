// Stand-in (the project's own) for Android-PickerView.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

public class OptionsPickerBuilder {
	private final PickerOptions o = new PickerOptions();

	public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
		o.context = context;
		o.optionsSelectListener = listener;
	}

	public OptionsPickerBuilder setCancelText(String text) {
		o.cancelText = text;
		return this;
	}

	public OptionsPickerBuilder setCancelColor(int color) {
		o.cancelColor = color;
		return this;
	}

	public OptionsPickerBuilder setSubmitText(String text) {
		o.submitText = text;
		return this;
	}

	public OptionsPickerBuilder setSubmitColor(int color) {
		o.submitColor = color;
		return this;
	}

	public OptionsPickerBuilder setTitleBgColor(int color) {
		o.titleBgColor = color;
		return this;
	}

	public OptionsPickerBuilder setBgColor(int color) {
		o.bgColor = color;
		return this;
	}

	/** Text appended to every item of each column; null for none. */
	public OptionsPickerBuilder setLabels(String label1, String label2, String label3) {
		o.labels = new String[]{label1, label2, label3};
		return this;
	}

	public <T> OptionsPickerView<T> build() { return new OptionsPickerView<>(o); }
}
