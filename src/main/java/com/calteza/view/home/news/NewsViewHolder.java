/*
 * Row holder for one news item, shared by the plain list and the recommend feed. create inflates
 * the item layout, and bindTo copies the title, subtitle and view count into its three text views.
 */
package com.calteza.view.home.news;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calteza.model.bean.response.NewsBean;
import com.calteza.view.R;

public class NewsViewHolder extends RecyclerView.ViewHolder {
    private final TextView tv_title;
    private final TextView tv_content;
    private final TextView tv_views;

    public static NewsViewHolder create(ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent still
        // supplies the layout params.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_news, parent, false);
        return new NewsViewHolder(itemView);
    }

    public NewsViewHolder(@NonNull View itemView) {
        super(itemView);
        tv_title = itemView.findViewById(R.id.tv_title);
        tv_content = itemView.findViewById(R.id.tv_content);
        tv_views = itemView.findViewById(R.id.tv_views);
    }

    /**
     * Overwrites all three fields, so a recycled row keeps nothing from its previous item.
     */
    public void bindTo(NewsBean.News news) {
        tv_title.setText(news.title);
        tv_content.setText(news.subTitle);
        tv_views.setText(news.browseNum);
    }
}
