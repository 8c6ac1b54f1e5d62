// Stand-in (the project's own) for Android-PickerView.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.List;

/** Up to three independent columns; each item shows as its toString() plus the column's label. */
public class OptionsPickerView<T> extends BasePickerView {
	private final NumberPicker[] w = new NumberPicker[3];

	public OptionsPickerView(PickerOptions o) {
		super(o);
		for (int i = 0; i < 3; i++) {
			w[i] = wheel();
			w[i].setVisibility(View.GONE);
		}
	}

	public void setPicker(List<T> options1Items) {
		setNPicker(options1Items, null, null);
	}

	/** A null or empty list hides its column. */
	public void setNPicker(List<T> options1Items, List<T> options2Items, List<T> options3Items) {
		fill(0, options1Items);
		fill(1, options2Items);
		fill(2, options3Items);
	}

	private void fill(int i, List<T> items) {
		NumberPicker p = w[i];
		p.setDisplayedValues(null);
		if (items == null || items.isEmpty()) {
			p.setVisibility(View.GONE);
			return;
		}
		String label = options.labels != null && options.labels[i] != null ? options.labels[i] : "";
		String[] names = new String[items.size()];
		// Every item is shown through toString() here, while the library shows the
		// getPickerViewText() of items that implement its IPickerViewData.
		for (int k = 0; k < names.length; k++) names[k] = items.get(k) + label;
		p.setMinValue(0);
		p.setMaxValue(names.length - 1);
		p.setDisplayedValues(names);
		p.setValue(0);
		p.setVisibility(View.VISIBLE);
	}

	public void setSelectOptions(int option1) {
		setSelectOptions(option1, 0, 0);
	}

	public void setSelectOptions(int option1, int option2, int option3) {
		int[] o = {option1, option2, option3};
		for (int i = 0; i < 3; i++) w[i].setValue(Math.max(w[i].getMinValue(), Math.min(w[i].getMaxValue(), o[i])));
	}

	@Override
	void onSubmit(View submit) {
		if (options.optionsSelectListener == null) return;
		options.optionsSelectListener.onOptionsSelect(pick(0), pick(1), pick(2), submit);
	}

	private int pick(int i) {
		return w[i].getVisibility() == View.VISIBLE ? w[i].getValue() : 0;
	}
}
