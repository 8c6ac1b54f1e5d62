/*
 * Registers ShareViewModel with Dagger: BindsModule maps it into a ViewModel map under its fully
 * qualified name, and KeyModule adds that name to a set of strings.
 */
package jetpack.aac.viewmodel.old;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ShareViewModel_HiltModules {
  private ShareViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * No body is needed: Dagger exposes the ShareViewModel argument as a ViewModel entry under
     * this key.
     */
    @Binds
    @IntoMap
    @StringKey("jetpack.aac.viewmodel.old.ShareViewModel")
    public abstract ViewModel binds(ShareViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "jetpack.aac.viewmodel.old.ShareViewModel";
    }
  }
}
