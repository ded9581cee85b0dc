/*
 * Coroutine body that only refreshes a PremiumViewModel's UI state; unlike LocationRefreshJob it
 * never starts a data load. Each invoke builds a fresh instance through create and runs it once
 * with Unit.
 */
package app.main;

import continuations.Continuation;

import core.Unit;

import coroutines.SuspendLambda;

import functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import result.ResultKt;

public final class MapRefreshJob extends SuspendLambda implements Function2 {
    public final PremiumViewModel viewModel;

    public MapRefreshJob(PremiumViewModel premiumViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = premiumViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new MapRefreshJob(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        MapRefreshJob job = (MapRefreshJob) create((CoroutineScope) obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Stops with the carried exception if the incoming value is a failed Result.
        ResultKt.throwOnFailure(obj);
        PremiumViewModel.refreshUiState(this.viewModel);
        return Unit.INSTANCE;
    }
}
