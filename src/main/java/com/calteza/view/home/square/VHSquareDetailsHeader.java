/*
 * Builds the header row of a post's detail list: the media area, author block, view count and
 * comment total. The constructor finds the views, styles the follow button, hides the toolbar and
 * title bar, and gives the "more" button an icon in place of text. bindTo picks the media area by
 * header.type: a video player, an image banner that opens a zoom screen on click, or no media with
 * the toolbar shown instead. The player or banner is created into the container on the first bind
 * and reused afterwards. onResume and onPause only forward to the player, so the hosting screen
 * must call them in step with its own lifecycle.
 */
package com.calteza.view.home.square;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.calteza.common.activity.ZoomActivity;
import com.calteza.common.banner.AdapterPage;
import com.calteza.common.banner.VHBanner;
import com.calteza.exoplayer.VHExoPlayer;
import com.calteza.model.bean.response.SquareDetailCommentBean;
import com.calteza.model.bean.response.SquareDetailHeaderBean;
import com.calteza.storage.LoginHelper;
import com.calteza.view.R;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class VHSquareDetailsHeader extends RecyclerView.ViewHolder {

    /**
     * Inflates without attaching, since RecyclerView adds the header view itself.
     */
    public static VHSquareDetailsHeader create(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_square_detail_header, parent, false);
        return new VHSquareDetailsHeader(view);
    }

    public final ImageView iv_avatar;
    private final ImageView iv_vstate;
    private final TextView tv_name, tv_describe, tv_time, tv_views, tv_up, tv_comment, tv_comment_total;
    public final TextView tv_follow;

    private String userIp;

    private final ViewGroup layout_toolbar;
    public final ViewGroup layout_user_info;
    private final ViewGroup layout_title;
    public final ImageView iv_back;
    public final TextView tv_back;
    public final TextView tv_title;
    public final ImageView iv_more;
    public final TextView tv_more;
    private final FrameLayout container;
    /**
     * Stays null until a video header is bound into an empty container; onResume and onPause check
     * for that.
     */
    public VHExoPlayer vhExoPlayer;
    public VHBanner vhBanner;
    public Banner<String, AdapterPage> banner;

    public VHSquareDetailsHeader(View itemView) {
        super(itemView);

        layout_toolbar = itemView.findViewById(R.id.layout_toolbar);
        layout_title = itemView.findViewById(R.id.layout_title);
        container = itemView.findViewById(R.id.container);
        layout_user_info = itemView.findViewById(R.id.layout_user_info);

        iv_avatar = itemView.findViewById(R.id.iv_avatar);
        iv_vstate = itemView.findViewById(R.id.iv_vstate);

        tv_name = itemView.findViewById(R.id.tv_name);
        tv_follow = itemView.findViewById(R.id.tv_follow);
        tv_describe = itemView.findViewById(R.id.tv_describe);

        tv_time = itemView.findViewById(R.id.tv_time);
        tv_views = itemView.findViewById(R.id.tv_views);
        tv_up = itemView.findViewById(R.id.tv_up);
        tv_comment = itemView.findViewById(R.id.tv_comment);

        tv_comment_total = itemView.findViewById(R.id.tv_comment_total);

        // Rounded outline for the follow button: 12dp corner radius and a 1dp grey stroke,
        // converted to pixels by SizeUtils.
        tv_follow.setBackground(new GradientDrawable() {
            {
                setCornerRadius(SizeUtils.dp2px(12));
                setStroke(SizeUtils.dp2px(1), 0xFFBABABA);
            }
        });
        // Hidden until bindTo knows the follow relation and whether the post is the user's own.
        tv_follow.setVisibility(View.GONE);

        // A null IP is replaced by "" so the equals call in bindTo never runs on null.
        userIp = LoginHelper.getUserIp();
        if (userIp == null) {
            userIp = "";
        }

        // Both bars stay hidden until bindTo chooses one from the header type.
        layout_toolbar.setVisibility(View.GONE);
        layout_title.setVisibility(View.GONE);

        iv_back = itemView.findViewById(R.id.iv_back);
        iv_more = itemView.findViewById(R.id.iv_more);
        tv_back = itemView.findViewById(R.id.tv_back);
        tv_title = itemView.findViewById(R.id.tv_title);
        tv_more = itemView.findViewById(R.id.tv_more);

        tv_title.setText("详情");
        tv_more.setText("更多");

        layout_toolbar.setBackgroundColor(0xFFF0F0F0);

        // Clears the "更多" text set just above and shows an icon instead. setBounds is needed
        // because setCompoundDrawables draws a drawable at its current bounds, which would
        // otherwise give it no size.
        tv_more.setText(null);
        Drawable drawable = ContextCompat.getDrawable(itemView.getContext(), R.drawable.ic_square_details_more);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        tv_more.setCompoundDrawables(drawable, null, null, null);
    }

    @SuppressLint("SetTextI18n")
    public void bindTo(SquareDetailHeaderBean header) {
        // A null header leaves the views exactly as the constructor or a previous bind left them.
        if (header == null) {
            return;
        }

        // type: "0" video, "1" image banner, "2" text only
        String type = header.type;
        // Video header: the title bar is shown above the media and the toolbar is hidden.
        if ("0".equals(type)) {
            layout_toolbar.setVisibility(View.GONE);
            layout_title.setVisibility(View.VISIBLE);
            container.setVisibility(View.VISIBLE);

            // An empty container means no player exists yet, so the first bind creates one and
            // later binds reuse it; index -1 appends and -1,-1 fill the container.
            if (0 == container.getChildCount()) {
                vhExoPlayer = VHExoPlayer.create(container);
                container.addView(vhExoPlayer.itemView, -1, new ViewGroup.LayoutParams(-1, -1));
            }

            // The player gets the cover image and the video address.
            vhExoPlayer.bindTo(header.coverUrl, header.url);
        } else if ("1".equals(type)) {
            layout_toolbar.setVisibility(View.GONE);
            layout_title.setVisibility(View.VISIBLE);
            container.setVisibility(View.VISIBLE);

            // Same lazy creation as the video case, this time with the banner holder.
            if (0 == container.getChildCount()) {
                vhBanner = VHBanner.create(container);
                container.addView(vhBanner.itemView, -1, new ViewGroup.LayoutParams(-1, -1));
            }
            List<SquareDetailHeaderBean.Banner> socialContenDataList = header.socialContenDataList;
            if (socialContenDataList != null) {
                // URLs are gathered in list order, and the same list goes to ZoomActivity with the
                // tapped position, so the zoom screen opens on the image that was tapped. A null
                // list leaves the banner unbound.
                List<String> list = new ArrayList<>();
                for (SquareDetailHeaderBean.Banner item : socialContenDataList) {
                    list.add(item.url);
                }
                vhBanner.bindTo(list);
                vhBanner.banner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(Object data, int position) {
                        ZoomActivity.start(itemView.getContext(), list, position);
                    }
                });
            }
        } else if ("2".equals(type)) {
            // Text-only post: there is no media, so the toolbar takes the title bar's place. A
            // type outside "0" to "2" changes no visibility.
            layout_toolbar.setVisibility(View.VISIBLE);
            layout_title.setVisibility(View.GONE);
            container.setVisibility(View.GONE);
        }

        // circleCrop makes the loaded avatar round.
        Glide.with(iv_avatar).load(header.imageUrl).circleCrop().into(iv_avatar);
        iv_vstate.setVisibility("1".equals(header.vstate) ? View.VISIBLE : View.INVISIBLE);
        // hide "follow" when already following or when viewing one's own post
        tv_follow.setVisibility("1".equals(header.masterSlaveRelation) || userIp.equals(header.ip) ? View.GONE : View.VISIBLE);
        tv_name.setText(header.masterName);
        tv_describe.setText(header.content);
        tv_time.setText(header.createTime);

        // counts of 1000 and more are shown as e.g. "1.2k"
        int thousands = header.browseNum / 1000;
        // The digit after the point is the hundreds, truncated, not rounded: 25780 gives 25 and 7,
        // so "25.7k", and 1999 gives "1.9k"; below 1000 the plain number is shown.
        int hundreds = header.browseNum % 1000 / 100;
        String unit = thousands == 0 ? header.browseNum + "" : thousands + "." + hundreds + "k";

        tv_views.setText(unit);
        // The like count text is cleared on every bind.
        tv_up.setText(null);
        tv_comment.setText(header.commentNum);

        // For a comment count of 12 this reads "评论（12条）".
        tv_comment_total.setText("评论（" + header.commentNum + "条）");
    }

    public void bindTo(SquareDetailCommentBean header) {
    }

    /**
     * Only video headers create a player, so for other types this does nothing.
     */
    public void onResume() {
        if (null != vhExoPlayer) vhExoPlayer.attach();
    }

    public void onPause() {
        if (null != vhExoPlayer) vhExoPlayer.detach();
    }
}
