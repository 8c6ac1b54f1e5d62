/*
 * Hosts any Fragment inside one generic activity that has a toolbar. The static helpers build an
 * Intent whose extras carry the caller's Bundle plus the title and fragment class name, then start
 * this activity. onCreate reads those extras, sets up the toolbar's back and title views, and on
 * first creation builds the named fragment and places it in the content container. The
 * setOnClickListener and setVisibility helpers reach into the same toolbar's tv_more view, so they
 * need an activity whose layout contains it.
 */
package com.calteza.common.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.calteza.common.R;
import com.calteza.common.util.SystemUI;

@Keep
public final class UIController extends AppCompatActivity {

    /**
     * 启动页面
     *
     * @deprecated 建议使用 push
     * @see #push(Context, Bundle, Class, String)
     */
    @Deprecated
    @SuppressWarnings({"unused"})
    public static void start(Context context, Class<? extends Fragment> cls, @Nullable Bundle extras) {
        Intent intent = new Intent(context, UIController.class);
        // The caller's extras are copied in first so that the class name added next overwrites any
        // KEY_NAME the caller already supplied.
        intent.putExtras(extras == null ? new Bundle() : extras);
        intent.putExtra(Extras.KEY_NAME, cls.getName());
        context.startActivity(intent);
    }

    /**
     * 启动页面
     */
    @SuppressWarnings({"unused"})
    public static void startForResult(Fragment context, @Nullable Bundle extras, Class<? extends Fragment> cls,
                                      String title, int requestCode) {
        Intent intent = new Intent(context.getContext(), UIController.class);
        intent.putExtras(extras == null ? new Bundle() : extras);
        intent.putExtra(Extras.KEY_TITLE, title);
        intent.putExtra(Extras.KEY_NAME, cls.getName());
        // Starting through the Fragment routes the result back to that fragment's onActivityResult
        // under requestCode.
        context.startActivityForResult(intent, requestCode, null);
    }

    /**
     * 推入页面
     */
    @SuppressWarnings({"unused"})
    public static void push(Context context, @Nullable Bundle extras, Class<? extends Fragment> cls, String title) {
        Intent intent = new Intent(context, UIController.class);
        intent.putExtras(extras == null ? new Bundle() : extras);
        intent.putExtra(Extras.KEY_TITLE, title);
        intent.putExtra(Extras.KEY_NAME, cls.getName());
        context.startActivity(intent);
    }


    /**
     * 返回上一页
     */
    @SuppressWarnings({"unused"})
    public static void pop(@Nullable Activity activity) {
        // Goes through the back-press path rather than finish, so the activity's normal back
        // handling runs first.
        if (activity != null) activity.onBackPressed();
    }


    /**
     * 关闭页面
     */
    @SuppressWarnings({"unused"})
    public static void finish(@Nullable Activity activity) {
        if (activity != null) activity.finish();
    }


    @SuppressWarnings({"unused", "WeakerAccess"})
    public static void setOnClickListener(Activity activity, CharSequence title, View.OnClickListener listener) {
        // Only works on an activity whose layout has R.id.tv_more, such as one hosted here;
        // anywhere else findViewById returns null and the next line throws.
        TextView tv_more = activity.findViewById(R.id.tv_more);
        tv_more.setText(title);
        tv_more.setOnClickListener(listener);
    }

    @SuppressWarnings("unused")
    public static void setVisibility(Activity activity, boolean flag) {
        activity.<TextView>findViewById(R.id.tv_more).setVisibility(flag ? View.VISIBLE : View.GONE);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // Defaults to -1 when the launcher set no layout type.
        int layout_type = intent.getIntExtra(Extras.KEY_LAYOUT_TYPE, -1);
        String title = intent.getStringExtra(Extras.KEY_TITLE);
        String fname = intent.getStringExtra(Extras.KEY_NAME);
        String tag = intent.getStringExtra(Extras.KEY_TAG);

        setContentView(R.layout.activity_ui);

        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView tv_back = toolbar.findViewById(R.id.tv_back);
        TextView tv_title = toolbar.findViewById(R.id.tv_title);
        toolbar.findViewById(R.id.tv_more);

        tv_title.setText(title);
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        SystemUI.hideActionBar(this);

        // On recreation the fragment manager restores the fragment itself; adding a new one here
        // would stack a duplicate over it.
        if (savedInstanceState != null) return;

        Fragment fragment;
        try {
            // The fragment factory builds the class named by KEY_NAME; a missing or wrong name
            // throws and ends up in the catch below.
            fragment = getSupportFragmentManager().getFragmentFactory().instantiate(
                    getClassLoader(),
                    fname
            );
            // The whole extras Bundle, including the title and name keys, becomes the fragment's
            // arguments.
            fragment.setArguments(intent.getExtras());
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.content, fragment, tag).commit();
        } catch (Exception e) {
            // On failure the activity stays open with its toolbar and an empty content area.
            e.printStackTrace();
        }
    }
}
