/*
 * Builds a grid of text-only checkboxes from a list of CrowCodeBean items and reports which ones
 * the user ticked. updateUI rebuilds every child: one checkbox per item, each tagged with its
 * bean, then a Flow helper that lays them out four per row. isSelected, onReset and onConfirm walk
 * the children, so they reflect whatever the last updateUI call built.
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

public class FilterView extends ConstraintLayout {
    public FilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void updateUI(List<CrowCodeBean> list) {
        // Clearing first stops repeated calls from stacking old checkboxes and a second Flow. The
        // padding below writes into the caller's own list, so that list must be mutable when it
        // holds fewer than four items, and the caller sees the added entries afterwards.
        removeAllViews();

        // pad to a full row with invisible placeholders
        while (list.size() < 4)
            list.add(new CrowCodeBean());

        Context context = getContext();

        Resources res = context.getResources();
        int minWidth = res.getDimensionPixelSize(R.dimen.dip_69);
        int minHeight = res.getDimensionPixelSize(R.dimen.dip_24);
        int horizontalGap = res.getDimensionPixelSize(R.dimen.dip_17);
        int verticalGap = res.getDimensionPixelSize(R.dimen.dip_14);

        // Ids are kept in list order so that the Flow can reference the checkboxes; six items give
        // one row of four and one row of two.
        int[] arrays = new int[list.size()];
        for (int i = 0; i < list.size(); i++) {
            int id = arrays[i] = ViewCompat.generateViewId();
            CrowCodeBean bean = list.get(i);
            // The button drawable is removed so only the text shows, and the bean is stored as the
            // tag so that onConfirm can read it back.
            CheckBox checkBox = new AppCompatCheckBox(context, null) {
                {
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
            // An item without a code is hidden but keeps its cell, because INVISIBLE keeps its
            // layout space, and disabling it stops it being toggled. For example, two real items
            // still fill a row laid out for four.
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
        // Tying the wrap-content Flow to all four parent edges centres the block of rows in this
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
     * Returns true as soon as any checkbox is checked; with none checked, the view's own selected
     * state decides.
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
     * Unticks every checkbox, hidden placeholders included; the Flow child fails the type check.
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
     * Collects the infoCode of each checked box in child order, which matches list order. Boxes
     * without a bean tag or with a null code are left out, so nothing ticked yields an empty list.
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
