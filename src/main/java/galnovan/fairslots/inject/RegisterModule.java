/*
 * Keeps the register activity passed in and builds a new RegisterStyler around it each time
 * provideRegisterPresenter() is called.
 */
package galnovan.fairslots.inject;

import galnovan.fairslots.auth.ActivityRegister;
import galnovan.fairslots.auth.RegisterStyler;

/**
 * Register dependencies.
 */
public class RegisterModule {

    private ActivityRegister activity;

    public RegisterModule(ActivityRegister activity) {
        this.activity = activity;
    }

    RegisterStyler provideRegisterPresenter() {
        return new RegisterStyler(activity);
    }
}
