/*
 * Stores five providers at construction. On each injectMembers call it pulls one value from each
 * provider and writes it into the matching ActivityViewGame field. Whether a call yields a fresh
 * object or a shared one is up to each provider. The fields are assigned directly, so they must
 * stay visible to this class in the same package.
 */
package galnovan.fairslots.game;

import dagger.MembersInjector;
import javax.inject.Provider;

import galnovan.fairslots.server.ServerRequester;
import galnovan.fairslots.utils.ErrorResultFactory;

/**
 * Fills the game screen's helpers from their providers; each injectMembers call asks them again.
 */
public final class GameMembersInjector implements MembersInjector<ActivityViewGame> {
    private final Provider<ErrorResultFactory> errorResultFactoryProvider;
    private final Provider<SlotAnimator> tapeAnimatorProvider;
    private final Provider<GameViewStyler> gamePresenterProvider;
    private final Provider<SlotViewFactory> slotViewFactoryProvider;
    private final Provider<ServerRequester> serverRequestsProvider;

    public GameMembersInjector(Provider<ErrorResultFactory> errorResultFactoryProvider,
                               Provider<SlotAnimator> tapeAnimatorProvider,
                               Provider<GameViewStyler> gamePresenterProvider,
                               Provider<SlotViewFactory> slotViewFactoryProvider,
                               Provider<ServerRequester> serverRequestsProvider) {
        this.errorResultFactoryProvider = errorResultFactoryProvider;
        this.tapeAnimatorProvider = tapeAnimatorProvider;
        this.gamePresenterProvider = gamePresenterProvider;
        this.slotViewFactoryProvider = slotViewFactoryProvider;
        this.serverRequestsProvider = serverRequestsProvider;
    }

    /**
     * Does the same as the constructor; each parameter has its own Provider type, so the compiler
     * checks the order in which a caller passes them.
     */
    public static MembersInjector<ActivityViewGame> create(Provider<ErrorResultFactory> errorResultFactoryProvider,
                                                          Provider<SlotAnimator> tapeAnimatorProvider,
                                                          Provider<GameViewStyler> gamePresenterProvider,
                                                          Provider<SlotViewFactory> slotViewFactoryProvider,
                                                          Provider<ServerRequester> serverRequestsProvider) {
        return new GameMembersInjector(errorResultFactoryProvider, tapeAnimatorProvider, gamePresenterProvider,
                slotViewFactoryProvider, serverRequestsProvider);
    }

    @Override
    public void injectMembers(ActivityViewGame instance) {
        // Rejects null before any provider is asked, so nothing is created for a missing target.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The providers are asked in this order; if one throws, the fields already set keep their
        // new values and the later ones are left untouched.
        instance.errorResultFactory = errorResultFactoryProvider.get();
        instance.tapeAnimator = tapeAnimatorProvider.get();
        instance.gamePresenter = gamePresenterProvider.get();
        instance.slotViewFactory = slotViewFactoryProvider.get();
        instance.serverRequests = serverRequestsProvider.get();
    }
}
