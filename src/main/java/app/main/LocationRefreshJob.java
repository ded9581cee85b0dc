/*
 * Coroutine body that refreshes a PremiumViewModel's UI state and then, if no details have been
 * loaded yet, starts a data load. create copies the view model into a fresh instance, and invoke
 * runs that instance once with Unit.
 */
package app.main;

import continuations.Continuation;

import core.Unit;

import coroutines.SuspendLambda;

import functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import result.ResultKt;

public final class LocationRefreshJob extends SuspendLambda implements Function2 {
    public final PremiumViewModel viewModel;

    public LocationRefreshJob(PremiumViewModel premiumViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = premiumViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LocationRefreshJob(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // A new instance is built for every invocation; the scope argument is cast but not
        // otherwise used.
        LocationRefreshJob job = (LocationRefreshJob) create((CoroutineScope) obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows the carried exception if the resumed value is a failed Result, before any work
        // is done.
        ResultKt.throwOnFailure(obj);
        PremiumViewModel premiumViewModel = this.viewModel;
        PremiumViewModel.refreshUiState(premiumViewModel);
        // A null details field means nothing has been loaded, so the load runs only after the
        // refresh and only in that case.
        if (premiumViewModel.details == null) {
            PremiumViewModel.loadData(premiumViewModel);
        }
        return Unit.INSTANCE;
    }
}
