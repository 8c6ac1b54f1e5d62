// Stand-in for Matisse's internal.ui.BasePreviewActivity (the project's own replacement, not Matisse's code).
package com.zhihu.matisse.internal.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.SelectionCreator;

import java.util.ArrayList;

/**
 * The picked items full width, one under another, between a top bar ({@code R.id.top_toolbar})
 * and a bottom bar ({@code R.id.bottom_toolbar}) whose "use" confirms the pick (RESULT_OK). A tap
 * on a video plays it in the device's player; with autoHideToolbarOnSingleTap a tap elsewhere
 * hides or shows the bars.
 */
public class BasePreviewActivity extends Activity {
    public static final String EXTRA_URIS = "extra_preview_uris";
    public static final String EXTRA_MIMES = "extra_preview_mimes";
    /** Width and height of each item, in pairs (0 when unknown). */
    public static final String EXTRA_SIZES = "extra_preview_sizes";

    @Override
    protected void onCreate(Bundle state) {
        SelectionCreator spec = SelectionCreator.current();
        if (spec.themeId != 0) setTheme(spec.themeId);
        super.onCreate(state);
        if (spec.orientation != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) setRequestedOrientation(spec.orientation);
        ArrayList<Uri> uris = getIntent().getParcelableArrayListExtra(EXTRA_URIS);
        ArrayList<String> mimes = getIntent().getStringArrayListExtra(EXTRA_MIMES);
        int[] sizes = getIntent().getIntArrayExtra(EXTRA_SIZES);
        if (uris == null) uris = new ArrayList<>();

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(0xFF000000);
        ScrollView scroll = new ScrollView(this);
        LinearLayout column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(column);
        root.addView(scroll);
        LinearLayout top = bar("top_toolbar", Gravity.TOP);
        top.addView(label("\u2039   ", v -> finish()));
        top.addView(label(uris.size() + " 项", null));
        LinearLayout bottom = bar("bottom_toolbar", Gravity.BOTTOM);
        bottom.setGravity(Gravity.END);
        bottom.addView(label("使用", v -> {
            setResult(RESULT_OK);
            finish();
        }));
        root.addView(top);
        root.addView(bottom);

        int w = getResources().getDisplayMetrics().widthPixels;
        ImageEngine engine = spec.imageEngine;
        for (int i = 0; i < uris.size(); i++) {
            Uri uri = uris.get(i);
            String mime = mimes != null && i < mimes.size() ? mimes.get(i) : "";
            boolean sized = sizes != null && 2 * i + 1 < sizes.length && sizes[2 * i] > 0 && sizes[2 * i + 1] > 0;
            int h = sized ? (int) ((long) w * sizes[2 * i + 1] / sizes[2 * i]) : w;
            ImageView iv = new ImageView(this);
            if (engine != null && "image/gif".equals(mime) && engine.supportAnimatedGif()) engine.loadGifImage(this, w, h, iv, uri);
            else if (engine != null) engine.loadImage(this, w, h, iv, uri);
            if (mime.startsWith("video/")) iv.setOnClickListener(v -> play(uri, mime));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(w, h);
            lp.bottomMargin = 4;
            column.addView(iv, lp);
        }
        if (spec.autoHideToolbar) {
            column.setOnClickListener(v -> {
                int vis = top.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
                top.setVisibility(vis);
                bottom.setVisibility(vis);
            });
        }
        setContentView(root);
    }

    private void play(Uri uri, String mime) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(uri, mime).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
        } catch (ActivityNotFoundException ignored) { // no player on the device
        }
    }

    private LinearLayout bar(String idName, int gravity) {
        LinearLayout bar = new LinearLayout(this);
        int id = getResources().getIdentifier(idName, "id", getPackageName());
        bar.setId(id != 0 ? id : View.generateViewId());
        bar.setBackgroundColor(0xCC000000);
        int p = Math.round(12 * getResources().getDisplayMetrics().density);
        bar.setPadding(p, p, p, p);
        bar.setLayoutParams(new FrameLayout.LayoutParams(-1, -2, gravity));
        return bar;
    }

    private TextView label(String s, View.OnClickListener click) {
        TextView t = new TextView(this);
        t.setText(s);
        t.setTextSize(18);
        t.setTextColor(0xFFFFFFFF);
        if (click != null) t.setOnClickListener(click);
        return t;
    }
}
