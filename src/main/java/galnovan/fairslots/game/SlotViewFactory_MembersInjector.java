/*
 * Dagger members injector that sets SlotViewFactory.application from a Provider each time
 * injectMembers runs.
 */
package galnovan.fairslots.game;

import android.app.Application;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SlotViewFactory_MembersInjector implements MembersInjector<SlotViewFactory> {
  private final Provider<Application> applicationProvider;

  public SlotViewFactory_MembersInjector(Provider<Application> applicationProvider) {
    // Checked only when JVM assertions are enabled; otherwise a null provider fails later, in
    // injectMembers.
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  public static MembersInjector<SlotViewFactory> create(Provider<Application> applicationProvider) {
    return new SlotViewFactory_MembersInjector(applicationProvider);
  }

  @Override
  public void injectMembers(SlotViewFactory instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calls get() on every injection; whether the same Application returns depends on the
    // provider.
    instance.application = applicationProvider.get();
  }
}
