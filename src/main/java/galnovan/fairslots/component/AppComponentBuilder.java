package galnovan.fairslots.component;

import dagger.internal.Preconditions;

import galnovan.fairslots.inject.AppModule;
import galnovan.fairslots.inject.GameModule;

/**
 * Builds an AppComponent from the module of what it is to inject: GameModule for the game screen,
 * AppModule for the slot views.
 */
public final class AppComponentBuilder {
    private GameModule gameModule;
    private AppModule appModule;

    private AppComponentBuilder() {
    }

    public static AppComponentBuilder builder() {
        return new AppComponentBuilder();
    }

    /**
     * The module overloads are picked by argument type. Null is rejected here.
     */
    public AppComponentBuilder module(GameModule gameModule) {
        this.gameModule = Preconditions.checkNotNull(gameModule);
        return this;
    }

    public AppComponentBuilder module(AppModule appModule) {
        this.appModule = Preconditions.checkNotNull(appModule);
        return this;
    }

    /**
     * Neither module is required here; a component can only inject what its set module covers.
     */
    public AppComponent build() {
        return new AppComponent(gameModule, appModule);
    }
}
