/*
 * Makes one registration-screen injector from a presenter factory over the RegisterModule and
 * keeps it for the component's whole life. Every inject call goes through that same injector. The
 * private constructor leaves the nested Builder as the only entry, and that builder checks that a
 * module was supplied before it constructs anything.
 */
package galnovan.fairslots.components;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import galnovan.fairslots.auth.ActivityRegister;
import galnovan.fairslots.auth.RegisterMembersInjector;
import galnovan.fairslots.inject.RegisterModule;
import galnovan.fairslots.inject.RegisterPresenterFactory;

/**
 * Injects the registration screen from its RegisterModule.
 */
public final class RegisterComponent {
    private final MembersInjector<ActivityRegister> activityRegisterMembersInjector;

    private RegisterComponent(Builder builder) {
        // Runs only after build() has checked the module, so registerModule is never null at this
        // point.
        activityRegisterMembersInjector = RegisterMembersInjector.create(RegisterPresenterFactory.create(builder.registerModule));
    }

    public static Builder builder() {
        return new Builder();
    }

    public void inject(ActivityRegister activity) {
        activityRegisterMembersInjector.injectMembers(activity);
    }

    public static final class Builder {
        private RegisterModule registerModule;

        private Builder() {
        }

        /**
         * Rejects null at once through Preconditions.checkNotNull and returns the same builder so
         * calls can chain; calling it again replaces the earlier module.
         */
        public Builder registerModule(RegisterModule registerModule) {
            this.registerModule = Preconditions.checkNotNull(registerModule);
            return this;
        }

        public RegisterComponent build() {
            if (registerModule == null) {
                throw new IllegalStateException(RegisterModule.class.getCanonicalName() + " must be set");
            }
            return new RegisterComponent(this);
        }
    }
}
