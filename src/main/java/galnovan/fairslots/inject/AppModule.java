/*
 * Holds the Application given to its constructor so ApplicationFactory can hand it out on request.
 */
package galnovan.fairslots.inject;

import android.app.Application;

/**
 * Application dependencies.
 */
public class AppModule {

    Application application;

    public AppModule(Application application) {
        this.application = application;
    }

    Application getApplication() {
        return application;
    }
}
