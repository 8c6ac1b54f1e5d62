/*
 * Wraps an options picker with up to three columns of items of one type and turns the chosen
 * indexes back into items for the caller. The constructors only store the target view, lists and
 * callback. The first show call builds the picker from the target's context and caches it, and
 * later calls reuse it, changing only the initial selection. On confirm, each chosen index is
 * looked up in its list, a null list giving a null item, and the three items go to the callback.
 */
package com.calteza.common.picker;

import android.graphics.Color;
import android.view.View;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

import java.util.List;

public class OptionsPickerHelper<T> {

    private List<T> options1Items;
    private List<T> options2Items;
    private List<T> options3Items;
    private View target;
    private OnOptionsSelectCallback<T> callback;
    /**
     * Null until the first show call; after that the same picker is shown each time.
     */
    private OptionsPickerView<T> pickerView;

    public OptionsPickerHelper(View target, List<T> options1Items,
                               OnOptionsSelectCallback<T> callback) {
        this(target, options1Items, null, null, callback);
    }

    public OptionsPickerHelper(View target, List<T> options1Items, List<T> options2Items,
                               OnOptionsSelectCallback<T> callback) {
        this(target, options1Items, options2Items, null, callback);
    }

    public OptionsPickerHelper(View target, List<T> options1Items, List<T> options2Items,
                               List<T> options3Items, OnOptionsSelectCallback<T> callback) {
        this.target = target;
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        this.callback = callback;
    }

    public void show() {
        show(0, 0, 0);
    }

    public void show(int option1) {
        show(option1, 0, 0);
    }

    public void show(int option1, int option2) {
        show(option1, option2, 0);
    }

    /**
     * The picker is built only once, but the selection indexes are applied on every call, so
     * show(2) preselects the third item of the first column and the first item of the others.
     */
    public void show(int option1, int option2, int option3) {
        if (pickerView == null) {
            OnOptionsSelectListener listener = new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    if (callback != null) {
                        // An index becomes an item only when its list was given; with the one-list
                        // constructor the second and third items are always null.
                        T option1Item = options1Items != null ?
                                options1Items.get(options1) : null;
                        T option2Item = options2Items != null ?
                                options2Items.get(options2) : null;
                        T option3Item = options3Items != null ?
                                options3Items.get(options3) : null;
                        callback.onOptionsSelect(option1Item, option2Item, option3Item, v);
                    }
                }
            };

            // Cancel and submit texts and colours are fixed here, and setLabels gets nulls so no
            // labels are passed for the columns.
            OptionsPickerBuilder builder = new OptionsPickerBuilder(target.getContext(), listener)
                    .setCancelText("取消")
                    .setCancelColor(Color.GRAY)
                    .setSubmitText("确定")
                    .setSubmitColor(0xFF00C7C4)
                    .setTitleBgColor(0xFFFFFFFF)
                    .setBgColor(0xFFF0F0F0)
                    .setLabels(null, null, null);

            pickerView = builder.build();
            pickerView.setNPicker(options1Items, options2Items, options3Items);
        }

        pickerView.setSelectOptions(option1, option2, option3);
        pickerView.show();
    }

    public interface OnOptionsSelectCallback<T> {
        void onOptionsSelect(T option1, T option2, T option3, View view);
    }

}
