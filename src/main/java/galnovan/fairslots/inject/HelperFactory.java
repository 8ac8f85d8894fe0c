/*
 * Dagger Factory that yields ErrorResultFactory objects: get() delegates to
 * provideErrorResultFactory(), which asks the GameModule for a new instance on each call and
 * rejects null with a NullPointerException. The module reference is fixed at construction and
 * never replaced.
 */
package galnovan.fairslots.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import galnovan.fairslots.utils.ErrorResultFactory;

public final class HelperFactory implements Factory<ErrorResultFactory> {
  private final GameModule module;

  public HelperFactory(GameModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ErrorResultFactory get() {
    return provideErrorResultFactory();
  }

  public static Factory<ErrorResultFactory> create(GameModule module) {
    return new HelperFactory(module);
  }

  /** Proxies {@link GameModule#provideErrorResultFactory()}. */
  public ErrorResultFactory provideErrorResultFactory() {
    return Preconditions.checkNotNull(
        module.provideErrorResultFactory(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
