/*
 * Dagger Factory that hands out the Application stored in an AppModule. get() and
 * provideApplication() read it afresh on each call and throw NullPointerException with the given
 * message if it is null.
 */
package galnovan.fairslots.inject;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationFactory implements Factory<Application> {
  private final AppModule module;

  public ApplicationFactory(AppModule module) {
    // Checked only when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public Application get() {
    return provideApplication();
  }

  public static Factory<Application> create(AppModule module) {
    return new ApplicationFactory(module);
  }

  /** Proxies {@link AppModule#getApplication()}. */
  public Application provideApplication() {
    return Preconditions.checkNotNull(
        module.getApplication(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
