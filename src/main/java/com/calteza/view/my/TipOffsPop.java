/*
 * Shows a small modal dropdown under an anchor view listing two actions. It hands the tapped row
 * to the caller's listener and then closes, so the caller identifies the action by the item text.
 */
package com.calteza.view.my;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.ListPopupWindow;

import com.blankj.utilcode.util.SizeUtils;

import java.util.Arrays;

public class TipOffsPop {

    public static void showPop(Context context, View anchor
            , AdapterView.OnItemClickListener listener) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context
                , android.R.layout.simple_list_item_1
                , Arrays.asList("举报", "拉黑"));

        ListPopupWindow listPop = new ListPopupWindow(context) {
            {
                setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
                // The width ends up at 80dp because this call replaces the previous one.
                setWidth(SizeUtils.dp2px(80F));
                setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
                setAnchorView(anchor);
                setModal(true);
                setAdapter(adapter);
            }
        };

        listPop.setOnItemClickListener((parent, view, position, id) -> {
            // The caller runs before the popup is dismissed. Position 0 is the first string and 1
            // the second.
            listener.onItemClick(parent, view, position, id);

            listPop.dismiss();
        });

        listPop.show();
    }
}
