/*
 * Dagger Factory whose get() calls GameModule.provideServerRequester() each time, so every call
 * returns a new ServerRequester built on the module's activity. A null result makes
 * Preconditions.checkNotNull throw NullPointerException with the given message; create() only
 * wraps the constructor.
 */
package galnovan.fairslots.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import galnovan.fairslots.server.ServerRequester;

public final class BankManagerFactory implements Factory<ServerRequester> {
  private final GameModule module;

  public BankManagerFactory(GameModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ServerRequester get() {
    return provideServerRequester();
  }

  public static Factory<ServerRequester> create(GameModule module) {
    return new BankManagerFactory(module);
  }

  /** Proxies {@link GameModule#provideServerRequester()}. */
  public ServerRequester provideServerRequester() {
    return Preconditions.checkNotNull(
        module.provideServerRequester(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
