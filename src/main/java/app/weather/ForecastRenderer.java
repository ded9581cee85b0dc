/*
 * Renders weather states onto the weather screen, either as a coroutine body built by create and
 * invoke or directly through handle. Both routes put the state in a field before invokeSuspend
 * reads it, and no branch ever suspends, so each returns Unit at once. Success also refills the
 * activity's weatherList and the adapter.
 */
package app.weather;

import android.util.Log;
import android.widget.TextView;

import com.soltezo.finder.planner.gss.ui.weather.WeatherActivity;

import com.soltezo.finder.planner.gss.domain.models.WeatherModel;
import java.util.List;
import java.util.stream.Collectors;

import kotlin.NoWhenBranchMatchedException;

import app.databinding.ActivityWeatherLayoutBinding;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import network.EmptyResult;
import network.ErrorResult;
import network.LoadingResult;
import network.SuccessResult;
import network.WeatherResult;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Applies each emitted WeatherState to the views, choosing the branch by the type of
 * forecastWeather.
 */
public final class ForecastRenderer
extends SuspendLambda
implements Function2<Object, Object, Object> {
    /**
     * Read and cast to WeatherState by invokeSuspend, so a null here throws NullPointerException
     * and another type throws ClassCastException.
     */
    public Object state;
    public final ActivityWeatherLayoutBinding binding;
    public final WeatherActivity activity;

    /**
     * Arity 2 matches invoke's two arguments, the state and the continuation.
     */
    public ForecastRenderer(ActivityWeatherLayoutBinding weatherBinding, Continuation continuation, WeatherActivity weatherActivity) {
        super(2, continuation);
        this.binding = weatherBinding;
        this.activity = weatherActivity;
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        ForecastRenderer collector = new ForecastRenderer(this.binding, continuation, this.activity);
        // invokeSuspend only receives Unit, so the emitted state is passed through this field.
        collector.state = object;
        return collector;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // A fresh instance per call keeps each state in its own renderer; the cast rejects a
        // non-WeatherState value first.
        return ((ForecastRenderer)this.create((WeatherState)object, (Continuation)object2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Throws only when resumed with a failure; handle passes Unit, so nothing is thrown on
        // that path.
        ResultKt.throwOnFailure(object);
        WeatherState weatherState = (WeatherState)this.state;
        // Only forecastWeather picks the branch; the state's error is read only for the log.
        WeatherResult forecastWeather = weatherState.getForecastWeather();
        // Branches run in order: error, empty, loading, success. Any other WeatherResult type
        // throws NoWhenBranchMatchedException.
        if (forecastWeather instanceof ErrorResult) {
            // The content view is left as it was, so content from an earlier success stays shown
            // along with the error.
            ActivityWeatherLayoutBinding weatherBinding = this.binding;
            TextView errorText = weatherBinding.errorText;
            // 0 is View.VISIBLE and 8 is View.GONE.
            errorText.setVisibility(0);
            weatherBinding.progressBar.setVisibility(8);
            // The user sees a fixed string resource; the error detail goes only to the log.
            errorText.setText((CharSequence)this.activity.getString(2132017617));
            Log.d((String)"cvvweather", (String)("weather error: " + weatherState.getError()));
            return Unit.INSTANCE;
        }
        // An empty result leaves every view as it was.
        if (forecastWeather instanceof EmptyResult) return Unit.INSTANCE;
        if (forecastWeather instanceof LoadingResult) {
            // Only the progress bar changes; the error text and content keep their earlier
            // visibility.
            this.activity.getBinding().progressBar.setVisibility(0);
            return Unit.INSTANCE;
        }
        if (forecastWeather instanceof SuccessResult) {
            Log.d((String)"CheckWeather", (String)("onCreate: " + ((SuccessResult)forecastWeather).getData()));
            this.activity.getBinding().progressBar.setVisibility(8);
            this.activity.getBinding().errorText.setVisibility(8);
            // Success undoes the error branch: progress and error hidden, content shown.
            this.activity.getBinding().contentView.setVisibility(0);
            // Resetting to the empty list first means a null success value shows no rows rather
            // than the old list.
            List list = this.activity.weatherList = EmptyList.INSTANCE;
            List value = (List)((SuccessResult)weatherState.getForecastWeather()).getData();
            // For example, data of three rows makes weatherList those three; null data keeps the
            // empty list set just before.
            this.activity.weatherList = value != null ? value : list;
            // While the weekly tab is on, only the weekly rows are shown, as the tab shows them.
            List<WeatherModel> shown = this.activity.weatherList;
            // weatherList always keeps every row; with date-time visible, rows [weekly, not
            // weekly, weekly] submit two, otherwise all three.
            this.activity.getWeatherAdapter().submitList((List) (this.activity.getWeatherAdapter().isDateTimeVisible()
                    ? shown.stream().filter(WeatherModel::isWeekly).collect(Collectors.toList()) : shown));
            return Unit.INSTANCE;
        }
        // Reached by an unmatched WeatherResult subtype, or by a null forecastWeather, since
        // instanceof is false for null.
        throw new NoWhenBranchMatchedException();
    }

    /**
     * No continuation, for use through handle outside a coroutine.
     */
    public ForecastRenderer(ActivityWeatherLayoutBinding weatherBinding, WeatherActivity weatherActivity) {
        this(weatherBinding, null, weatherActivity);
    }

    /**
     * Applies one state directly, outside a coroutine.
     */
    public final void handle(WeatherState weatherState) {
        this.state = weatherState;
        // Unit lets throwOnFailure pass; the views change on the calling thread and the returned
        // Unit is dropped.
        invokeSuspend(Unit.INSTANCE);
    }
}
