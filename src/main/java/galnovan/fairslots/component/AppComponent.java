/*
 * Wires two injection targets from two modules. inject(ActivityViewGame) turns the GameModule into
 * five factory providers for GameMembersInjector. inject(SlotViewFactory) turns the AppModule into
 * one application provider for SlotViewFactory_MembersInjector. Both build their injector again on
 * each call and keep nothing between calls.
 */
package galnovan.fairslots.component;

import galnovan.fairslots.game.ActivityViewGame;
import galnovan.fairslots.game.GameMembersInjector;
import galnovan.fairslots.game.SlotViewFactory;
import galnovan.fairslots.game.SlotViewFactory_MembersInjector;
import galnovan.fairslots.inject.AppModule;
import galnovan.fairslots.inject.ApplicationFactory;
import galnovan.fairslots.inject.BankManagerFactory;
import galnovan.fairslots.inject.BetControllerFactory;
import galnovan.fairslots.inject.GameModule;
import galnovan.fairslots.inject.HelperFactory;
import galnovan.fairslots.inject.ListAdapterFactory;
import galnovan.fairslots.inject.SpinControllerFactory;

/**
 * Injects the game screen from its GameModule and slot views from the AppModule; each needs the
 * component built with its module.
 */
public final class AppComponent {
    private final GameModule gameModule;
    private final AppModule appModule;

    /**
     * Package-private, so AppComponentBuilder is the way in; the builder passes on whatever
     * modules were set, so a module that was never set arrives here as null.
     */
    AppComponent(GameModule gameModule, AppModule appModule) {
        this.gameModule = gameModule;
        this.appModule = appModule;
    }

    public void inject(ActivityViewGame activity) {
        // The five providers are matched by position, so their order has to follow the parameter
        // order of GameMembersInjector.create.
        GameMembersInjector.create(HelperFactory.create(gameModule), BetControllerFactory.create(gameModule),
                SpinControllerFactory.create(gameModule), ListAdapterFactory.create(gameModule),
                BankManagerFactory.create(gameModule)).injectMembers(activity);
    }

    public void inject(SlotViewFactory slotViewFactory) {
        SlotViewFactory_MembersInjector.create(ApplicationFactory.create(appModule)).injectMembers(slotViewFactory);
    }
}
