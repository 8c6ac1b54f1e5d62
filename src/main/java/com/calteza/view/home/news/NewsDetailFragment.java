/*
 * Shows one news item. start pushes this fragment through UIController with the item id, and
 * onActivityCreated asks NewsViewModel for the detail. The observer then fills the title, the date
 * and a WebView built from the item's HTML parts. The same loaded bean also feeds a share action
 * added to the host screen, and that action does nothing until the detail has arrived.
 */
package com.calteza.view.home.news;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.calteza.common.activity.UIController;
import com.calteza.model.bean.response.NewsDetailBean;
import com.calteza.share.ShareSDK;
import com.calteza.view.R;
import com.calteza.viewmodel.NewsViewModel;
import com.calteza.web.WebStarter;

@Deprecated
public class NewsDetailFragment extends Fragment {
    /**
     * Last detail delivered by the observer, read by the share click.
     */
    NewsDetailBean newsDetailBean;
    private String id;
    private TextView tv_news_title;
    private TextView tv_news_date;
    private WebView webView;

    /**
     * Puts the id under news_detail_id, the key onActivityCreated reads back from the host
     * activity's intent.
     */
    public static void start(Context context, String id) {
        Bundle args = new Bundle();
        args.putString("news_detail_id", id);
        UIController.push(context, args, NewsDetailFragment.class, "详情");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_news_detail, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tv_news_title = view.findViewById(R.id.tv_news_title);
        tv_news_date = view.findViewById(R.id.tv_news_date);
        webView = view.findViewById(R.id.web_view);
        WebSettings webSettings = webView.getSettings();
        // JavaScript is on so that the jQuery script added to the page and any scripts in the
        // loaded content can run.
        webSettings.setJavaScriptEnabled(true);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        FragmentActivity activity = requireActivity();

        // Registered before id is assigned, but the click reads id only when tapped, so it sees
        // the value set below.
        UIController.setOnClickListener(activity, "分享", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = WebStarter.BASE_URI.buildUpon()
                        .path("/pages/xinwen/detail")
                        .appendQueryParameter("title", "详情")
                        .appendQueryParameter("id", id)
                        .build();

                if (newsDetailBean == null) {
                    return;
                }
                String title = newsDetailBean.title;
                String description = newsDetailBean.subTitle;

                ShareSDK.share(activity, uri.toString(), title, "", description);
            }
        });

        // Read from the host activity's intent, not from this fragment's arguments.
        id = activity.getIntent().getStringExtra("news_detail_id");

        NewsViewModel newsViewModel = new ViewModelProvider(this).get(NewsViewModel.class);

        // The observer is attached before getById, so the result of that request reaches it.
        newsViewModel.observeGetById(this, new Observer<NewsDetailBean>() {
            @Override
            public void onChanged(NewsDetailBean newsDetailBean) {
                NewsDetailFragment.this.newsDetailBean = newsDetailBean;

                tv_news_title.setText(newsDetailBean.title);
                tv_news_date.setText(newsDetailBean.createTime);

                // The style caps every image at the page width. The body is preContent, content
                // and aftContent joined in that order.
                String data = "<head><style>img{max-width:100% !important;}</style><script src=\"https://libs.baidu.com/jquery/2.1.1/jquery.min.js\"></script></head>" + newsDetailBean.preContent + newsDetailBean.content + newsDetailBean.aftContent;
                // With a null base URL the page loads as about:blank, so relative links in the
                // content have no host to resolve against.
                webView.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);
            }
        });

        newsViewModel.getById(id);
    }
}
