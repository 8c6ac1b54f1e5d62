/*
 * Keeps the ViewPager2 tied to the header above it and lets lists inside the pager collapse or
 * expand that header. layoutDependsOn stores the NestedScrollView sibling in the dependency field.
 * onDependentViewChanged then sets the pager's top margin and height and copies the header's
 * translationY, so the pager moves with the header. Vertical nested scrolls from a RecyclerView in
 * the pager change the header's translationY with the same upperBound arithmetic as
 * BehaviorHeader. The scroll callbacks read dependency, so they rely on layoutDependsOn having
 * matched a NestedScrollView first; onDependentViewRemoved sets the field to null.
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
import com.google.android.material.tabs.TabLayout;

public class BehaviorViewPager2 extends CoordinatorLayout.Behavior<ViewPager2> {
  /**
   * Header this pager follows; set in layoutDependsOn, cleared in onDependentViewRemoved, and
   * dereferenced by every scroll callback.
   */
  private NestedScrollView dependency;
  /**
   * Same collapse limit as in BehaviorHeader, measured on the stored header at each accepted
   * scroll start.
   */
  private int upperBound;

  public BehaviorViewPager2(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * 声明ViewPager2 对NestedScrollView有依赖；
   */
  @Override
  public boolean layoutDependsOn(@NonNull CoordinatorLayout parent, @NonNull ViewPager2 child, @NonNull View dependency) {
    // Any NestedScrollView sibling qualifies; if there are several, the field keeps the last one
    // checked.
    if (dependency instanceof NestedScrollView) {
      this.dependency = ((NestedScrollView) dependency);
      return true;
    }
    return super.layoutDependsOn(parent, child, dependency);
  }

  /**
   * NestedScrollView 尺寸改变后，ViewPager2 的顶部外边距也要改变；
   */
  @Override
  public boolean onDependentViewChanged(@NonNull CoordinatorLayout parent,
                                        @NonNull ViewPager2 child,
                                        @NonNull View dependency) {
    // The pager's layout params are changed in place rather than replaced.
    CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
    // The pager starts right below the header's laid-out bottom edge.
    params.topMargin = dependency.getHeight();

    ConstraintLayout searchBar = parent.findViewById(R.id.search_bar);
    TabLayout tabLayout = dependency.findViewById(R.id.tab_layout);
    // Height leaves room for the tabs and search bar only. With a 2000px parent, a 600px header,
    // 100px tabs and a 150px search bar: upperBound is 350, a collapsed pager top is 600-350=250,
    // and a 1750px height ends exactly at 2000.
    params.height = parent.getHeight() - tabLayout.getHeight() - searchBar.getHeight();
    // 间距变化后，要同步滑动角标；
    child.setTranslationY(dependency.getTranslationY());
    // true tells CoordinatorLayout that the child's position or size changed.
    return true;
  }

  @Override
  public void onDependentViewRemoved(@NonNull CoordinatorLayout parent, @NonNull ViewPager2 child, @NonNull View dependency) {
    super.onDependentViewRemoved(parent, child, dependency);
    // Drops the reference once the header is removed; later scroll callbacks would then find no
    // header.
    this.dependency = null;
  }

  @Override
  public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout,
                                     @NonNull ViewPager2 child, @NonNull View directTargetChild,
                                     @NonNull View target, int axes, int type) {
    // 接受纵向滑动；
    if (child == directTargetChild && target instanceof RecyclerView
            && (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0) {
      // Reached only for vertical scrolls from a RecyclerView inside this pager; the limit is
      // computed from the header, as in BehaviorHeader, with the search bar taken from the
      // CoordinatorLayout.
      ConstraintLayout searchBar = coordinatorLayout.findViewById(R.id.search_bar);
      TabLayout tabLayout = dependency.findViewById(R.id.tab_layout);
      upperBound = dependency.getHeight() - tabLayout.getHeight() - searchBar.getHeight();
      return true;
    }
    return super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, axes, type);
  }

  @Override
  public void onNestedScrollAccepted(@NonNull CoordinatorLayout coordinatorLayout,
                                     @NonNull ViewPager2 child, @NonNull View directTargetChild,
                                     @NonNull View target, int axes, int type) {
    super.onNestedScrollAccepted(coordinatorLayout, child, directTargetChild, target, axes, type);
  }

  @Override
  public void onStopNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull ViewPager2 child, @NonNull View target, int type) {
    super.onStopNestedScroll(coordinatorLayout, child, target, type);
  }

  /**
   * 用户上滑，消耗余量；
   */
  @Override
  public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout,
                                @NonNull ViewPager2 child, @NonNull View target, int dx,
                                int dy, @NonNull int[] consumed, int type) {
    super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
    if (dy > 0) {
      // Moves the header instead of the pager; the pager follows through onDependentViewChanged.
      // While the header is above its floor, the whole upward dy is consumed before the list
      // scrolls.
      if (upperBound + dependency.getTranslationY() > 0) {
        dependency.setTranslationY(dependency.getTranslationY() - dy);
        consumed[1] = dy;
      }
      // Overshoot clamp: with upperBound 350, -340 minus 30 is -370, which resets to -350.
      if (upperBound + dependency.getTranslationY() < 0) {
        dependency.setTranslationY(-upperBound);
      }
    }
  }

  /**
   * 将余量交给视口；
   */
  @Override
  public void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout,
                             @NonNull ViewPager2 child, @NonNull View target, int dxConsumed,
                             int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type,
                             @NonNull int[] consumed) {
    super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed,
            dxUnconsumed, dyUnconsumed, type, consumed);
    // 在这个变换里实际上是视口反向滚动，方向是向下，有一个复位过程；
    if (dyUnconsumed < 0) {
      // 如果折叠中；
      if (dependency.getTranslationY() < 0) {
        // Once the list can scroll no further down, the leftover negative dy pulls the header back
        // toward 0 and is reported consumed.
        dependency.setTranslationY(dependency.getTranslationY() - dyUnconsumed);
        // 在视口等比滚动
        consumed[1] = dyUnconsumed;
      }
      // Keeps the header from moving below its laid-out position.
      if (dependency.getTranslationY() > 0) {
        dependency.setTranslationY(0);
      }
    }
  }

  @Override
  public boolean onNestedPreFling(@NonNull CoordinatorLayout coordinatorLayout,
                                  @NonNull ViewPager2 child, @NonNull View target, float velocityX,
                                  float velocityY) {
    return super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY);
  }

  @Override
  public boolean onNestedFling(@NonNull CoordinatorLayout coordinatorLayout,
                               @NonNull ViewPager2 child, @NonNull View target, float velocityX,
                               float velocityY, boolean consumed) {
    return super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);
  }
}
