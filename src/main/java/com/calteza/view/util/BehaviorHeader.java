/*
 * Drives a collapsible header: this Behavior sits on the NestedScrollView header in a
 * CoordinatorLayout and reacts only to vertical nested scrolls that start inside that header. Each
 * accepted scroll start recomputes how far the header may slide up (upperBound). Upward drags move
 * the header by translationY until it reaches -upperBound. Downward drags that the scrolling view
 * leaves unconsumed move it back toward 0. A fling on the header is handed to the RecyclerView of
 * the ViewPager2's current page, so the list keeps scrolling after the gesture ends.
 */
package com.calteza.view.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.calteza.view.R;
import com.calteza.view.util.model.HomePageAdapter;
import com.google.android.material.tabs.TabLayout;

/**
 * 1. 顶部和内容双向滑动； 2. 顶部跟随内容向上或向下滚动；
 */
public class BehaviorHeader extends CoordinatorLayout.Behavior<NestedScrollView> {
  /**
   * Largest upward slide in px, recomputed on every accepted scroll start; the header's
   * translationY floor is -upperBound.
   */
  private int upperBound;

  public BehaviorHeader(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout,
                                     @NonNull NestedScrollView child, @NonNull View directTargetChild,
                                     @NonNull View target, int axes, int type) {
    // Accepts only scrolls where the header itself is both the direct child and the scrolling
    // target, on the vertical axis; any other scroll falls through to the default refusal.
    if (child == directTargetChild && child == target && (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0) {
      ConstraintLayout searchBar = coordinatorLayout.findViewById(R.id.search_bar);
      TabLayout tabLayout = child.findViewById(R.id.tab_layout);
      // The header may slide up until only the tab layout stays visible below the search bar; for
      // example, a 600px header, 100px tabs and a 150px search bar give 350.
      upperBound = child.getHeight() - tabLayout.getHeight() - searchBar.getHeight();
      return true;
    }
    return super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, axes, type);
  }

  @Override
  public void onNestedScrollAccepted(@NonNull CoordinatorLayout coordinatorLayout,
                                     @NonNull NestedScrollView child, @NonNull View directTargetChild,
                                     @NonNull View target, int axes, int type) {
    super.onNestedScrollAccepted(coordinatorLayout, child, directTargetChild, target, axes, type);
  }

  @Override
  public void onStopNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull NestedScrollView child, @NonNull View target, int type) {
    super.onStopNestedScroll(coordinatorLayout, child, target, type);
  }

  /**
   * 1. 向上滑动消耗余量；
   */
  @Override
  public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout,
                                @NonNull NestedScrollView child,
                                @NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
    super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
    // dy > 0 is an upward finger drag; downward drags are left to onNestedScroll.
    if (dy > 0) {
      // While not fully collapsed, the whole dy moves the header and is reported as consumed, so
      // the scroll view does not also scroll its content.
      if (upperBound + child.getTranslationY() > 0) {
        child.setTranslationY(child.getTranslationY() - dy);
        consumed[1] = dy;
      }
      // Clamps any overshoot: with upperBound 350, translationY -340 and dy 30 the header lands at
      // -370 and is reset to -350, though all 30 were reported consumed.
      if (upperBound + child.getTranslationY() < 0) {
        child.setTranslationY(-upperBound);
      }
    }
  }

  /**
   * 将余量交给视口；
   */
  @Override
  public void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout,
                             @NonNull NestedScrollView child,
                             @NonNull View target, int dxConsumed, int dyConsumed,
                             int dxUnconsumed, int dyUnconsumed, int type, @NonNull int[] consumed) {
    super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed,
            dxUnconsumed, dyUnconsumed, type, consumed);
    // 在这个变换里实际上是视口反向滚动，方向是向下，有一个复位过程；
    if (dyUnconsumed < 0) {
      // 如果折叠中；
      if (child.getTranslationY() < 0) {
        // dyUnconsumed is negative, so subtracting it raises translationY toward 0; for example,
        // -100 with -30 gives -70, and that amount is then reported consumed.
        child.setTranslationY(child.getTranslationY() - dyUnconsumed);
        // 在视口等比滚动
        consumed[1] = dyUnconsumed;
      }
      // Clamps over-expansion: -10 with -30 would give 20, so the header snaps back to 0.
      if (child.getTranslationY() > 0) {
        child.setTranslationY(0);
      }
    }
  }

  @Override
  public boolean onNestedPreFling(@NonNull CoordinatorLayout coordinatorLayout,
                                  @NonNull NestedScrollView child,
                                  @NonNull View target, float velocityX, float velocityY) {
    // 手势滑动开始前，传递速度给列表，并执行滑动动作；
    ViewPager2 viewPager2 = coordinatorLayout.findViewById(R.id.view_pager2);
    // Index of the page now showing; the flung list belongs to that page.
    int index = viewPager2.getCurrentItem();
    HomePageAdapter adapter = (HomePageAdapter) viewPager2.getAdapter();
    if (adapter != null && index < adapter.getItemCount()) {
      // Looks up the RecyclerView in the view of the adapter's list entry for that page, then
      // flings it with the vertical velocity truncated to int.
      RecyclerView rv = adapter.list.get(index).getView().findViewById(R.id.recycler_view);
      rv.fling(0, (int) velocityY);
      // Returning true claims the fling, so the header's own scroll view does not fling as well.
      return true;
    }
    return super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY);
  }

  @Override
  public boolean onNestedFling(@NonNull CoordinatorLayout coordinatorLayout,
                               @NonNull NestedScrollView child,
                               @NonNull View target, float velocityX, float velocityY,
                               boolean consumed) {
    return super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);
  }
}
