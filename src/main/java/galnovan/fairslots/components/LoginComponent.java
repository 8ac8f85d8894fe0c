/*
 * Builds the login-screen injector once, when the component is constructed, from a presenter
 * factory over the LoginModule, and reuses it for every inject call. The nested Builder is the
 * only way to construct the component, and its build() refuses to run until a module is set.
 */
package galnovan.fairslots.components;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import galnovan.fairslots.auth.ActivityLogin;
import galnovan.fairslots.auth.LoginMembersInjector;
import galnovan.fairslots.inject.LoginModule;
import galnovan.fairslots.inject.LoginPresenterFactory;

/**
 * Injects the login screen from its LoginModule.
 */
public final class LoginComponent {
    private final MembersInjector<ActivityLogin> activityLoginMembersInjector;

    private LoginComponent(Builder builder) {
        activityLoginMembersInjector = LoginMembersInjector.create(LoginPresenterFactory.create(builder.loginModule));
    }

    public static Builder builder() {
        return new Builder();
    }

    public void inject(ActivityLogin activity) {
        activityLoginMembersInjector.injectMembers(activity);
    }

    public static final class Builder {
        private LoginModule loginModule;

        private Builder() {
        }

        public Builder loginModule(LoginModule loginModule) {
            this.loginModule = Preconditions.checkNotNull(loginModule);
            return this;
        }

        public LoginComponent build() {
            // Checked here because the setter only rejects a null argument; a builder whose setter
            // was never called would otherwise reach the constructor with no module.
            if (loginModule == null) {
                throw new IllegalStateException(LoginModule.class.getCanonicalName() + " must be set");
            }
            return new LoginComponent(this);
        }
    }
}
