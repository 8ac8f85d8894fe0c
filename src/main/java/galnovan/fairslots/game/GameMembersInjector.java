package galnovan.fairslots.game;

import dagger.MembersInjector;
import javax.inject.Provider;

import galnovan.fairslots.server.ServerRequester;
import galnovan.fairslots.utils.ErrorResultFactory;

/**
 * Fills the game screen's helpers from their providers; each injectMembers call asks them again.
 */
public final class GameMembersInjector implements MembersInjector<ActivityViewGame> {
    private final Provider<ErrorResultFactory> responseValidatorProvider;
    private final Provider<SlotAnimator> tapeAnimatorProvider;
    private final Provider<GameViewStyler> gamePresenterProvider;
    private final Provider<SlotViewFactory> slotImageProviderProvider;
    private final Provider<ServerRequester> serverRequestsProvider;

    public GameMembersInjector(Provider<ErrorResultFactory> responseValidatorProvider,
                               Provider<SlotAnimator> tapeAnimatorProvider,
                               Provider<GameViewStyler> gamePresenterProvider,
                               Provider<SlotViewFactory> slotImageProviderProvider,
                               Provider<ServerRequester> serverRequestsProvider) {
        this.responseValidatorProvider = responseValidatorProvider;
        this.tapeAnimatorProvider = tapeAnimatorProvider;
        this.gamePresenterProvider = gamePresenterProvider;
        this.slotImageProviderProvider = slotImageProviderProvider;
        this.serverRequestsProvider = serverRequestsProvider;
    }

    public static MembersInjector<ActivityViewGame> create(Provider<ErrorResultFactory> responseValidatorProvider,
                                                          Provider<SlotAnimator> tapeAnimatorProvider,
                                                          Provider<GameViewStyler> gamePresenterProvider,
                                                          Provider<SlotViewFactory> slotImageProviderProvider,
                                                          Provider<ServerRequester> serverRequestsProvider) {
        return new GameMembersInjector(responseValidatorProvider, tapeAnimatorProvider, gamePresenterProvider,
                slotImageProviderProvider, serverRequestsProvider);
    }

    @Override
    public void injectMembers(ActivityViewGame instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.responseValidator = responseValidatorProvider.get();
        instance.tapeAnimator = tapeAnimatorProvider.get();
        instance.gamePresenter = gamePresenterProvider.get();
        instance.slotImageProvider = slotImageProviderProvider.get();
        instance.serverRequests = serverRequestsProvider.get();
    }
}
