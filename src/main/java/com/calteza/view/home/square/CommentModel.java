/*
 * Groups a view type with a detail header, an optional comment item and a comment bean. It has no
 * logic of its own.
 */
package com.calteza.view.home.square;

import androidx.annotation.Nullable;

import com.calteza.model.bean.response.SquareDetailCommentBean;
import com.calteza.model.bean.response.SquareDetailHeaderBean;

public class CommentModel {

    public int viewType;
    public SquareDetailHeaderBean headerBean;
    @Nullable
    public SquareDetailCommentBean.Item item;

    public SquareDetailCommentBean commentBean;

}
