/*
 * Dagger members injector for ActivityLogin: create wraps a LoginStyler provider, and
 * injectMembers rejects a null activity with NullPointerException, then sets the activity's
 * presenter field to whatever the provider's get returns at that moment.
 */
package galnovan.fairslots.auth;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class LoginMembersInjector implements MembersInjector<ActivityLogin> {
    private final Provider<LoginStyler> provider;

    public LoginMembersInjector(Provider<LoginStyler> provider) {
        assert provider != null;
        this.provider = provider;
    }

    public static MembersInjector<ActivityLogin> create(Provider<LoginStyler> provider) {
        return new LoginMembersInjector(provider);
    }

    @Override
    public void injectMembers(ActivityLogin instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = provider.get();
    }
}
