/*
 * Displays one route row whose look depends on its place in the list and on whether its model is
 * selected. The constructor builds, once per holder, level lists for the background and the avatar
 * in which levels 0, 1 and 2 each hold a selected and an unselected drawable, and it also sets a
 * state-aware text color. bindTo then picks the level from the adapter position and sets the
 * selected flag that all of these drawables and colors react to.
 */
package com.calteza.map.route;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LevelListDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.calteza.map.R;

import java.util.Arrays;
import java.util.List;

public class VHRouteLine extends RecyclerView.ViewHolder {

    /**
     * Inflates with attachToRoot false so that the RecyclerView, not the inflater, adds the row to
     * its parent.
     */
    public static VHRouteLine create(ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_route_line, parent, false);
        return new VHRouteLine(itemView);
    }

    private final ImageView iv_bg, iv_avatar;
    private final View divider;
    private final TextView tv_position;

    public VHRouteLine(@NonNull View itemView) {
        super(itemView);
        final Context context = itemView.getContext();
        iv_bg = itemView.findViewById(R.id.iv_bg);
        divider = itemView.findViewById(R.id.divider);
        iv_avatar = itemView.findViewById(R.id.iv_avatar);
        tv_position = itemView.findViewById(R.id.tv_position);

        // Three colored variants where level N holds the pair for row N. Only levels 0 to 2 exist,
        // so a row at position 3 or later matches no level and no background drawable is drawn for
        // it.
        iv_bg.setImageDrawable(new LevelListDrawable() {
            {
                List<StateListDrawable> states = Arrays.<StateListDrawable>asList(
                        new StateListDrawable() {
                            {
                                // The selected entry is added before the empty state set because a
                                // StateListDrawable uses the first entry that matches, and an
                                // empty set matches every state. In the reverse order the filled
                                // look would never appear.
                                addState(new int[]{android.R.attr.state_selected}, new GradientDrawable() {
                                    {
                                        setCornerRadius(SizeUtils.dp2px(5));
                                        setColor(0xff00c7c4);
                                    }
                                });
                                // The unselected look is a rounded outline with no fill, using a
                                // 0.5 dp stroke converted to pixels.
                                addState(new int[]{}, new GradientDrawable() {
                                    {
                                        setCornerRadius(SizeUtils.dp2px(5));
                                        setStroke(SizeUtils.dp2px(0.5f), 0xff999999);
                                    }
                                });
                            }
                        },
                        new StateListDrawable() {
                            {
                                addState(new int[]{android.R.attr.state_selected}, new GradientDrawable() {
                                    {
                                        setCornerRadius(SizeUtils.dp2px(5));
                                        setColor(0xff32c5ff);
                                    }
                                });
                                addState(new int[]{}, new GradientDrawable() {
                                    {
                                        setCornerRadius(SizeUtils.dp2px(5));
                                        setStroke(SizeUtils.dp2px(0.5f), 0xff999999);
                                    }
                                });
                            }
                        },
                        new StateListDrawable() {
                            {
                                addState(new int[]{android.R.attr.state_selected}, new GradientDrawable() {
                                    {
                                        setCornerRadius(SizeUtils.dp2px(5));
                                        setColor(0xfffa6400);
                                    }
                                });
                                addState(new int[]{}, new GradientDrawable() {
                                    {
                                        setCornerRadius(SizeUtils.dp2px(5));
                                        setStroke(SizeUtils.dp2px(0.5f), 0xff999999);
                                    }
                                });
                            }
                        }
                );
                // Each level range is a single value, index to index, so level 1 maps only to the
                // second variant.
                for (int index = 0; index < states.size(); index++) {
                    addLevel(index, index, states.get(index));
                }

            }
        });

        // All three selected entries share one icon, so selected avatars look the same on every
        // row. Unselected rows show a separate icon for each level.
        iv_avatar.setImageDrawable(new LevelListDrawable() {
            {
                List<StateListDrawable> states = Arrays.<StateListDrawable>asList(
                        new StateListDrawable() {
                            {
                                addState(new int[]{android.R.attr.state_selected}, ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_route_line_selected, null));
                                addState(new int[]{}, ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_route_line_0, null));
                            }
                        },
                        new StateListDrawable() {
                            {
                                addState(new int[]{android.R.attr.state_selected}, ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_route_line_selected, null));
                                addState(new int[]{}, ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_route_line_1, null));
                            }
                        },
                        new StateListDrawable() {
                            {
                                addState(new int[]{android.R.attr.state_selected}, ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_route_line_selected, null));
                                addState(new int[]{}, ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_route_line_2, null));
                            }
                        });
                for (int index = 0; index < states.size(); index++) {
                    addLevel(index, index, states.get(index));
                }
            }
        });

        // Text takes the first color when selected and falls back to the second otherwise. The
        // spec order matters here for the same first-match reason as with the drawables.
        tv_position.setTextColor(new ColorStateList(new int[][]{
                new int[]{android.R.attr.state_selected},
                new int[]{}
        }, new int[]{
                0xffffffff,
                0xff999999
        }));
    }

    @SuppressLint("SetTextI18n")
    public void bindTo(RouteLineModel model) {
        // Levels come from the row's place in the adapter, not from the model. With items at
        // positions 0, 1 and 2, the rows get the three variants in order.
        iv_bg.setImageLevel(getBindingAdapterPosition());
        iv_avatar.setImageLevel(getBindingAdapterPosition());
        // Selecting the item view also marks its child views selected, which switches the level
        // lists' state entries and the text color built in the constructor.
        itemView.setSelected(model.selected);
        // The divider is hidden while the row is selected and shown otherwise.
        divider.setVisibility(model.selected ? View.GONE : View.VISIBLE);
        // Shows the start and end addresses joined by a dash, for example "A - B". A null field
        // prints as "null".
        tv_position.setText(model.addressStart + " - " + model.addressEnd);
    }

}
