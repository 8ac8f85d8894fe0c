/*
 * Dagger Factory for SlotAnimator: every get() goes through provideSlotAnimator() to GameModule,
 * which builds a new instance from the module's activity and slot height. checkNotNull turns a
 * null result into a NullPointerException carrying the given message.
 */
package galnovan.fairslots.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import galnovan.fairslots.game.SlotAnimator;

public final class BetControllerFactory implements Factory<SlotAnimator> {
  private final GameModule module;

  public BetControllerFactory(GameModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public SlotAnimator get() {
    return provideSlotAnimator();
  }

  public static Factory<SlotAnimator> create(GameModule module) {
    return new BetControllerFactory(module);
  }

  /** Proxies {@link GameModule#provideSlotAnimator()}. */
  public SlotAnimator provideSlotAnimator() {
    return Preconditions.checkNotNull(
        module.provideSlotAnimator(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
