/*
 * Shows a modal popup list, anchored to the given view and 80 dp wide, whose single entry is
 * chosen by isSelf. The caller's listener receives the tap.
 */
package com.calteza.view.home.square;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.ListPopupWindow;

import com.blankj.utilcode.util.SizeUtils;

import java.util.Collections;

public class PopWindowHelper {

    public static void showPop(
            Context context,
            View anchor,
            boolean isSelf,
            AdapterView.OnItemClickListener listener
    ) {

        final ArrayAdapter<String> adapter = new ArrayAdapter<>(
                context,
                android.R.layout.simple_list_item_1,
                Collections.singletonList(isSelf ? "删除" : "举报")
        );

        final ListPopupWindow popupWindow = new ListPopupWindow(context) {{
            setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            setWidth(SizeUtils.dp2px(80));
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            setAnchorView(anchor);
            setModal(true); // 点击外面可关闭。
            setAdapter(adapter);
        }};
        // The caller's listener runs before dismiss. The only entry has position 0, and the popup
        // closes after every choice.
        popupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listener.onItemClick(parent, view, position, id);
                popupWindow.dismiss();
            }
        });
        // show comes last because ListPopupWindow positions itself from the anchor and adapter set
        // above.
        popupWindow.show();
    }
}
