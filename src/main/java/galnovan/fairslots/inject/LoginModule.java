/*
 * Keeps the login activity and builds a new LoginStyler around it on each provideLoginPresenter()
 * call.
 */
package galnovan.fairslots.inject;

import galnovan.fairslots.auth.ActivityLogin;
import galnovan.fairslots.auth.LoginStyler;

/**
 * Login dependencies.
 */
public class LoginModule {

    private ActivityLogin activity;

    public LoginModule(ActivityLogin activity) {
        this.activity = activity;
    }

    LoginStyler provideLoginPresenter() {
        return new LoginStyler(activity);
    }
}
