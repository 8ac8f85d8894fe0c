/*
 * Dagger Factory that supplies RegisterStyler objects by calling
 * RegisterModule.provideRegisterPresenter() on every get(), so no instance is cached here.
 * Preconditions.checkNotNull throws NullPointerException with the given message if the module
 * returns null; the constructor's assert catches a null module only when assertions are enabled.
 */
package galnovan.fairslots.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import galnovan.fairslots.auth.RegisterStyler;

public final class RegisterPresenterFactory implements Factory<RegisterStyler> {
  private final RegisterModule module;

  public RegisterPresenterFactory(RegisterModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public RegisterStyler get() {
    return provideRegisterPresenter();
  }

  public static Factory<RegisterStyler> create(RegisterModule module) {
    return new RegisterPresenterFactory(module);
  }

  /** Proxies {@link RegisterModule#provideRegisterPresenter()}. */
  public RegisterStyler provideRegisterPresenter() {
    return Preconditions.checkNotNull(
        module.provideRegisterPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
