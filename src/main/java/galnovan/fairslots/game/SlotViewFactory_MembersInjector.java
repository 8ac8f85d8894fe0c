package galnovan.fairslots.game;

import android.app.Application;

/**
 * Sets the application field of a SlotViewFactory from the provider.
 */
public final class SlotViewFactory_MembersInjector implements a.a_2<SlotViewFactory> {
  private final c.a.a_2<Application> applicationProvider;

  public SlotViewFactory_MembersInjector(c.a.a_2<Application> applicationProvider) {
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  public static a.a_2<SlotViewFactory> create(c.a.a_2<Application> applicationProvider) {
    return new SlotViewFactory_MembersInjector(applicationProvider);
  }

  @Override
  public void a(SlotViewFactory instance) {
    // A null instance is rejected with a NullPointerException instead of being skipped.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.application = applicationProvider.get();
  }
}
