/*
 * Dagger members injector for ActivityRegister: create wraps a RegisterStyler provider, and
 * injectMembers rejects a null activity with NullPointerException, then sets the activity's
 * presenter field to whatever the provider's get returns at that call.
 */
package galnovan.fairslots.auth;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class RegisterMembersInjector implements MembersInjector<ActivityRegister> {
    private final Provider<RegisterStyler> provider;

    public RegisterMembersInjector(Provider<RegisterStyler> provider) {
        assert provider != null;
        this.provider = provider;
    }

    public static MembersInjector<ActivityRegister> create(Provider<RegisterStyler> provider) {
        return new RegisterMembersInjector(provider);
    }

    @Override
    public void injectMembers(ActivityRegister instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = provider.get();
    }
}
