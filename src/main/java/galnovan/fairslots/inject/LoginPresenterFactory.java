/*
 * Dagger Factory whose get() and provideLoginPresenter() both return a fresh LoginStyler from
 * LoginModule.provideLoginPresenter(); a null from the module becomes a NullPointerException with
 * the given message. create() is a static shortcut for the constructor and keeps no cache.
 */
package galnovan.fairslots.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import galnovan.fairslots.auth.LoginStyler;

public final class LoginPresenterFactory implements Factory<LoginStyler> {
  private final LoginModule module;

  public LoginPresenterFactory(LoginModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public LoginStyler get() {
    return provideLoginPresenter();
  }

  public static Factory<LoginStyler> create(LoginModule module) {
    return new LoginPresenterFactory(module);
  }

  /** Proxies {@link LoginModule#provideLoginPresenter()}. */
  public LoginStyler provideLoginPresenter() {
    return Preconditions.checkNotNull(
        module.provideLoginPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
