/*
 * Shows a settings screen made of one WebView built in code that fills its container; start opens
 * it through UIController with a fixed label.
 */
package com.calteza.view.my.setting;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.calteza.common.activity.UIController;

public class AboutUsFragment extends Fragment {

    /**
     * Pushes this fragment through UIController with no argument bundle (null) and a fixed Chinese
     * label.
     */
    public static void start(Context context) {
        UIController.push(context, null, AboutUsFragment.class, "关于我们");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // requireContext throws IllegalStateException if the fragment is not attached, so the
        // WebView is only built once the fragment has a host.
        Context context = requireContext();
        WebView webView = new WebView(context);
        // MATCH_PARENT on both axes makes the WebView fill whatever container the fragment is
        // placed in, since no layout file is inflated.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(layoutParams);
        return webView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
}
