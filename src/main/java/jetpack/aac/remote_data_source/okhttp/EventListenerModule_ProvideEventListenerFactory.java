/*
 * Supplies the OkHttp EventListener from EventListenerModule to Dagger through a single shared
 * factory that needs no inputs.
 */
package jetpack.aac.remote_data_source.okhttp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.EventListener;

public final class EventListenerModule_ProvideEventListenerFactory implements Factory<EventListener> {
  @Override
  public EventListener get() {
    // No caching happens here; every get() goes back to the module's provider method.
    return provideEventListener();
  }

  public static EventListenerModule_ProvideEventListenerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static EventListener provideEventListener() {
    // checkNotNullFromProvides throws if the module returns null, so callers never receive a null
    // listener.
    return Preconditions.checkNotNullFromProvides(EventListenerModule.INSTANCE.provideEventListener());
  }

  /**
   * Holder idiom: the JVM initializes INSTANCE once, on the first call to create().
   */
  private static final class InstanceHolder {
    private static final EventListenerModule_ProvideEventListenerFactory INSTANCE = new EventListenerModule_ProvideEventListenerFactory();
  }
}
