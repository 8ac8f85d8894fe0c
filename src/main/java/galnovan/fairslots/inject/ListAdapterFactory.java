/*
 * Dagger Factory for SlotViewFactory: each get() calls GameModule.provideSlotViewFactory(), which
 * builds a new SlotViewFactory around the one inflater the module captured. checkNotNull throws
 * NullPointerException with the given message if that returns null.
 */
package galnovan.fairslots.inject;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import galnovan.fairslots.game.SlotViewFactory;

public final class ListAdapterFactory implements Factory<SlotViewFactory> {
  private final GameModule module;

  public ListAdapterFactory(GameModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public SlotViewFactory get() {
    return provideSlotViewFactory();
  }

  public static Factory<SlotViewFactory> create(GameModule module) {
    return new ListAdapterFactory(module);
  }

  /** Proxies {@link GameModule#provideSlotViewFactory()}. */
  public SlotViewFactory provideSlotViewFactory() {
    return Preconditions.checkNotNull(
        module.provideSlotViewFactory(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
