/*
 * Shows one comment row in a square post's detail list: the author's avatar, name, text, time and
 * reply count, plus a preview of up to two replies. create inflates the row, and the constructor
 * looks up each view once and reads the logged-in user's IP from LoginHelper. bindTo later
 * compares that IP with the comment's IP to decide whether the delete action appears. Because
 * holders are recycled, bindTo sets the delete action and reply preview visibilities again on
 * every bind.
 */
package com.calteza.view.home.square;

import android.annotation.SuppressLint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calteza.model.bean.response.SquareDetailCommentBean;
import com.calteza.storage.LoginHelper;
import com.calteza.view.R;

import java.util.List;

public class VHSquareDetails extends RecyclerView.ViewHolder {

    /**
     * Inflates with attachToRoot false because RecyclerView adds the row itself; the parent only
     * supplies layout params for the root.
     */
    public static VHSquareDetails create(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_square_detail, parent, false);
        return new VHSquareDetails(view);
    }

    /**
     * Public, like tv_delete_self, so code outside the holder can reach these two views directly.
     */
    public final ImageView iv_avatar;
    private final ImageView iv_vstate;

    public final TextView tv_delete_self;
    private final TextView tv_name,
            tv_describe,
            tv_time,
            tv_comment;

    private final ViewGroup
            sub_container;
    private final ViewGroup
            sub_1,
            sub_2;
    private final TextView
            tv_comment_num;
    private final TextView
            tv_sub_title_1,
            tv_sub_content_1;
    private final TextView
            tv_sub_title_2,
            tv_sub_content_2;

    public VHSquareDetails(@NonNull View itemView) {
        super(itemView);
        iv_avatar = itemView.findViewById(R.id.iv_avatar);
        iv_vstate = itemView.findViewById(R.id.iv_vstate);

        tv_delete_self = itemView.findViewById(R.id.tv_delete_self);
        tv_name = itemView.findViewById(R.id.tv_name);
        tv_describe = itemView.findViewById(R.id.tv_describe);
        tv_time = itemView.findViewById(R.id.tv_time);
        tv_comment = itemView.findViewById(R.id.tv_comment);

        sub_container = itemView.findViewById(R.id.sub_container);
        // These lookups search only inside sub_container, so sub_1, sub_2 and tv_comment_num must
        // sit under it in the layout, and the two title/content pairs under their own sub view.
        sub_1 = sub_container.findViewById(R.id.sub_1);
        sub_2 = sub_container.findViewById(R.id.sub_2);
        tv_comment_num = sub_container.findViewById(R.id.tv_comment_num);
        tv_sub_title_1 = sub_1.findViewById(R.id.tv_sub_title_1);
        tv_sub_content_1 = sub_1.findViewById(R.id.tv_sub_content_1);
        tv_sub_title_2 = sub_2.findViewById(R.id.tv_sub_title_2);
        tv_sub_content_2 = sub_2.findViewById(R.id.tv_sub_content_2);

        // A light grey oval sits behind the avatar, so a round placeholder shows while Glide is
        // still loading the image.
        iv_avatar.setBackground(new ShapeDrawable(new OvalShape()) {
            {
                getPaint().setAntiAlias(true);
                getPaint().setColor(0xFFF0F0F0);
            }
        });

        // Hidden until bindTo has compared the comment's IP with the current user's.
        tv_delete_self.setVisibility(View.GONE);
        // A null IP becomes "" so the equals call in bindTo never runs on null.
        userIp = LoginHelper.getUserIp();
        if (userIp == null) {
            userIp = "";
        }
    }

    private String userIp;

    @SuppressLint("SetTextI18n")
    public void bindTo(SquareDetailCommentBean.Item item) {
        // only the author of a comment may delete it
        tv_delete_self.setVisibility(userIp.equals(item.masterCommentsIp) ? View.VISIBLE : View.GONE);

        Glide.with(iv_avatar)
                .load(item.masterImageUrl)
                .into(iv_avatar);
        // Only the value "1" shows the badge; INVISIBLE keeps its space so neighbouring views
        // don't shift between rows.
        iv_vstate.setVisibility("1".equals(item.vstate) ? View.VISIBLE : View.INVISIBLE);
        tv_name.setText(item.masterName);
        tv_describe.setText(item.commentsContent);
        tv_time.setText(item.createTime);
        // The raw reply count text goes straight into the view; the same value also builds the
        // "more" label below.
        tv_comment.setText(item.slaveNum);
        // For slaveNum "7" this reads "共7条>"; whether it shows is decided at the end of bindTo.
        tv_comment_num.setText("共" + item.slaveNum + "条>");

        // preview at most the first two replies
        List<SquareDetailCommentBean.Item.SubItem> childSocialContentComments = item.childSocialContentComments;
        // With no replies the whole preview block is hidden; sub_1 and sub_2 keep their old
        // visibility, which doesn't matter while their container is gone.
        if (childSocialContentComments == null || childSocialContentComments.isEmpty()) {
            sub_container.setVisibility(View.GONE);
        } else {
            // With exactly one reply the second slot is hidden so it can't show text left over
            // from a recycled row.
            if (childSocialContentComments.size() == 1) {
                sub_1.setVisibility(View.VISIBLE);
                sub_2.setVisibility(View.GONE);
                sub_container.setVisibility(View.VISIBLE);
                SquareDetailCommentBean.Item.SubItem subItem = childSocialContentComments.get(0);
                tv_sub_title_1.setText(subItem.masterName);
                tv_sub_content_1.setText(subItem.commentsContent);
            } else {
                // With two or more replies only indexes 0 and 1 are read, so a list of five
                // previews just its first two.
                sub_container.setVisibility(View.VISIBLE);
                sub_1.setVisibility(View.VISIBLE);
                sub_2.setVisibility(View.VISIBLE);
                SquareDetailCommentBean.Item.SubItem subItem1 = childSocialContentComments.get(0);
                SquareDetailCommentBean.Item.SubItem subItem2 = childSocialContentComments.get(1);
                tv_sub_title_1.setText(subItem1.masterName);
                tv_sub_content_1.setText(subItem1.commentsContent);
                tv_sub_title_2.setText(subItem2.masterName);
                tv_sub_content_2.setText(subItem2.commentsContent);
            }

        }

        // The "more" label appears only when the total exceeds the two previewed replies, e.g. "3"
        // shows it and "2" hides it. If slaveNum is null or not a number, the exception is caught
        // and the label keeps the visibility it had before.
        try {
            int count = Integer.parseInt(item.slaveNum);
            tv_comment_num.setVisibility(count > 2 ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
