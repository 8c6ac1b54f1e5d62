/*
 * Declares one method that supplies dependencies to a given FavoriteFragment instance.
 */
package com.obvitra.house.ui.my.favorite;

public interface FavoriteFragment_GeneratedInjector {
  void injectFavoriteFragment(FavoriteFragment favoriteFragment);
}
