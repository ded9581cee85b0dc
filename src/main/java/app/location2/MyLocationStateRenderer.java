/*
 * Coroutine step that renders a LocationState onto MyLocationActivity. create builds a new
 * instance for the same activity and stores the incoming state in state, and invoke runs
 * invokeSuspend on it straight away. Each run copies the address and LatLng onto the activity,
 * writes latitude, longitude and address into the bound text views, and switches between the
 * loading view and the content group.
 */
package app.location2;

import android.view.View;

import androidx.constraintlayout.widget.Group;

import com.soltezo.finder.planner.gss.ui.my_location.MyLocationActivity;
import databinding.ActivityMyLocationBinding;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class MyLocationStateRenderer extends SuspendLambda implements Function2<Object, Object, Object> {

    public Object state;
    public final MyLocationActivity activity;

    public MyLocationStateRenderer(MyLocationActivity activity, Continuation completion) {
        super(2, completion);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        LocationState it = (LocationState) this.state;
        // The address and coordinates are kept on the activity so that other activity code can
        // read them as well as the views.
        activity.currentAddress = it.address;
        activity.currentLatLng = it.latLng;
        ActivityMyLocationBinding binding = activity.getBinding();
        // latLng is used without a null check, so a state whose latLng is null throws
        // NullPointerException here.
        binding.latitudeText.setText(String.valueOf(it.latLng.latitude));
        binding.longitudeText.setText(String.valueOf(it.latLng.longitude));
        binding.addressText.setText(it.address);
        Group group = binding.contentGroup;
        // Exactly one of the two views is visible: while loading only the loading view shows,
        // otherwise only the content group.
        if (it.loading) {
            binding.loadingView.setVisibility(View.VISIBLE);
            group.setVisibility(View.GONE);
        } else {
            binding.loadingView.setVisibility(View.GONE);
            group.setVisibility(View.VISIBLE);
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        MyLocationStateRenderer renderer = new MyLocationStateRenderer(this.activity, completion);
        renderer.state = value;
        return (Continuation) renderer;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((MyLocationStateRenderer) (Continuation) this.create((LocationState) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }
}
