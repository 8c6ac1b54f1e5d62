/*
 * Renders a list of CrowCodeBean items as text-only checkboxes that a Flow helper wraps four per
 * row, then reads back what was ticked. updateUI rebuilds every child from scratch; isSelected,
 * onReset and onConfirm walk those children, so they act on whatever the latest updateUI call
 * built. The list is not padded, so a short list simply gives a shorter row.
 */
package com.calteza.view.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.CheckBox;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;

import com.calteza.model.bean.response.CrowCodeBean;
import com.calteza.view.R;
import com.calteza.view.util.FilterRes;

import java.util.ArrayList;
import java.util.List;

public class FlowView extends ConstraintLayout {
    public FlowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void updateUI(List<CrowCodeBean> list) {
        // Removing the old children first means each call yields exactly one checkbox per item
        // plus one Flow.
        removeAllViews();
        Context context = getContext();

        Resources res = context.getResources();
        int minWidth = res.getDimensionPixelSize(R.dimen.dip_40);
        int minHeight = res.getDimensionPixelSize(R.dimen.dip_20);
        int horizontalGap = res.getDimensionPixelSize(R.dimen.dip_10);
        int verticalGap = res.getDimensionPixelSize(R.dimen.dip_10);

        // One generated id per item, in list order; the Flow lays the boxes out by this array, so
        // five items give a row of four and a row of one.
        int[] arrays = new int[list.size()];
        for (int i = 0; i < list.size(); i++) {
            int id = arrays[i] = ViewCompat.generateViewId();
            CrowCodeBean bean = list.get(i);
            // The text colour is set to opaque dark grey, and the bean is stored as the tag so
            // that onConfirm can map a ticked box back to its code.
            CheckBox checkBox = new AppCompatCheckBox(context, null) {
                {
                    setTextColor(0xff333333);
                    setTextSize(12);
                    setGravity(Gravity.CENTER);
                    setButtonDrawable(null);
                    setMinimumWidth(minWidth);
                    setMinimumHeight(minHeight);
                    setText(bean.infoName);
                    setId(id);
                    setTag(bean);
                    FilterRes.applyCheckBoxStyle(this);
                }
            };
            // An item with a null code still takes its cell, but it is hidden and cannot be
            // toggled.
            if (bean.infoCode == null) {
                checkBox.setVisibility(INVISIBLE);
                checkBox.setEnabled(false);
            }
            addView(checkBox, -1, new LayoutParams(0, LayoutParams.WRAP_CONTENT));
        }
        Flow flowView = new Flow(context, null) {
            {
                setOrientation(HORIZONTAL);
                setMaxElementsWrap(4);
                setWrapMode(Flow.WRAP_CHAIN);
                setHorizontalStyle(Flow.CHAIN_PACKED);
                setVerticalStyle(Flow.CHAIN_PACKED);
                setHorizontalGap(horizontalGap);
                setVerticalGap(verticalGap);
                setHorizontalAlign(Flow.HORIZONTAL_ALIGN_START);
                setVerticalAlign(Flow.VERTICAL_ALIGN_TOP);
                setReferencedIds(arrays);
            }
        };
        // Wrap-content size with all four edges tied to the parent centres the rows inside this
        // layout.
        addView(flowView, -1,
                new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT) {
                    {
                        leftToLeft = PARENT_ID;
                        rightToRight = PARENT_ID;
                        topToTop = PARENT_ID;
                        bottomToBottom = PARENT_ID;
                    }
                });
    }

    /**
     * Any checked box makes this view report selected; with none checked, the view's own state
     * decides.
     */
    @Override
    public boolean isSelected() {
        int count = getChildCount();

        for (int i = 0; i < count; i++) {
            if (getChildAt(i) instanceof CheckBox) {
                if (((CheckBox) getChildAt(i)).isChecked())
                    return true;
            }
        }
        return super.isSelected();
    }

    /**
     * Clears every checkbox; the Flow child fails the type check and is left untouched.
     */
    public void onReset() {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            if (getChildAt(i) instanceof CheckBox) {
                ((CheckBox) getChildAt(i)).setChecked(false);
            }
        }
    }

    /**
     * Returns the codes of the checked boxes in the order they were added. Untagged boxes and null
     * codes are skipped, and an empty result means nothing was ticked.
     */
    public List<String> onConfirm() {
        List<String> list = new ArrayList<>();

        int i = 0, count = getChildCount();
        while (i < count) {

            if (getChildAt(i) instanceof CheckBox) {
                CheckBox child = (CheckBox) getChildAt(i);
                if (child.getTag() instanceof CrowCodeBean) {
                    CrowCodeBean tag = (CrowCodeBean) child.getTag();
                    if (tag.infoCode != null) {
                        if (child.isChecked()) {
                            list.add(tag.infoCode);
                        }
                    }
                }
            }
            i++;
        }

        return list;
    }
}
