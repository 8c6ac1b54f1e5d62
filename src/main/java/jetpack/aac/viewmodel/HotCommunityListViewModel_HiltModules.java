/*
 * Registers HotCommunityListViewModel with Dagger under its fully qualified class name, binding it
 * into a String-to-ViewModel map and adding the same name to a String set.
 */
package jetpack.aac.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class HotCommunityListViewModel_HiltModules {
  private HotCommunityListViewModel_HiltModules() {}

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    @Binds
    @IntoMap
    @StringKey("jetpack.aac.viewmodel.HotCommunityListViewModel")
    public abstract ViewModel binds(HotCommunityListViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    /**
     * Static, so Dagger can call it without a KeyModule instance, which the private constructor
     * keeps from being made.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "jetpack.aac.viewmodel.HotCommunityListViewModel";
    }
  }
}
