/*
 * Dagger Factory for GameViewStyler: get() forwards to provideGameViewStyler(), which gets a new
 * styler built on the GameModule's activity each time. It throws NullPointerException with the
 * given message if the module returns null, and it holds no state beyond the module.
 */
package galnovan.fairslots.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import galnovan.fairslots.game.GameViewStyler;

public final class SpinControllerFactory implements Factory<GameViewStyler> {
  private final GameModule module;

  public SpinControllerFactory(GameModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public GameViewStyler get() {
    return provideGameViewStyler();
  }

  public static Factory<GameViewStyler> create(GameModule module) {
    return new SpinControllerFactory(module);
  }

  /** Proxies {@link GameModule#provideGameViewStyler()}. */
  public GameViewStyler provideGameViewStyler() {
    return Preconditions.checkNotNull(
        module.provideGameViewStyler(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
