package galnovan.fairslots;

import android.app.Application;
import android.content.Context;

import galnovan.fairslots.component.AppComponent;
import galnovan.fairslots.component.AppComponentBuilder;
import galnovan.fairslots.game.SoundManager;
import galnovan.fairslots.inject.AppModule;

/**
 * The application: keeps its context for the code that has none at hand, loads the sounds and
 * builds the component that injects the application into the slot views.
 */
public class App extends Application {
    /**
     * Null until onCreate runs, so getContext must not be called earlier.
     */
    private static Context context;
    private static AppComponent component;

    public static Context getContext() {
        return context;
    }

    public static AppComponent getComponent() {
        return component;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the sounds and the component are built, because that code may call
        // getContext.
        context = this;
        SoundManager.init(this);
        // Only AppModule is set here, so this component can inject slot views; the game screen
        // needs a component built with a GameModule.
        component = AppComponentBuilder.builder().module(new AppModule(this)).build();
    }
}
