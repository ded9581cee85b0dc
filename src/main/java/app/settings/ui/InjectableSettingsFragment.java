/*
 * Builds a component context once from the base fragment's context and returns it from getContext.
 * It also fills the concrete SettingsFragment's dependency fields one time when the fragment is
 * attached. Both onAttach overloads call ensureComponentContext before injectMembers, so the
 * context exists before injection runs. Injection casts the generated component to
 * FragmentComponentImpl and copies singleton-scoped and activity-scoped objects into the fragment,
 * so only SettingsFragment can extend this class.
 */
package app.settings.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.soltezo.finder.planner.gss.ui.settings.SettingsFragment;

import app.ads.InterstitialManager;
import app.ads2.NativeAdHelper;
import app.base.BaseFragment;
import app.di.ActivityComponentImpl;
import app.di.FragmentComponentImpl;
import app.di.SingletonComponentImpl;

/** A Fragment that is injectable using Hilt. */
public abstract class InjectableSettingsFragment extends BaseFragment {

  /**
   * Null until the first attach or getContext call, then kept for the fragment's lifetime; nothing
   * here clears it.
   */
  public M6.j_2 componentContext;
  /**
   * Computed once beside componentContext; while true, getContext keeps returning componentContext
   * even after super.getContext() becomes null.
   */
  public boolean isContextSet;
  /**
   * Guards injectMembers so repeated attaches do not replace already injected fields.
   */
  public boolean isInjected = false;

  @Override
  public final Context getContext() {
    // Returns null only before attach (no base context) and when the flag was never set; otherwise
    // the context is created on demand.
    if (super.getContext() == null && !isContextSet) {
      return null;
    } else {
      ensureComponentContext();
      return componentContext;
    }
  }

  /** Injects the dependencies into the fragment - called only once */
  @Override
  public final void injectMembers() {
    if (!isInjected) {
      isInjected = true;
      // The generated component is taken to be both the injector and a FragmentComponentImpl,
      // which gives access to its singleton and activity parents.
      SettingsFragmentInjector injector = (SettingsFragmentInjector) generatedComponent();
      SettingsFragment fragment = (SettingsFragment) this;
      FragmentComponentImpl fragmentComponent = (FragmentComponentImpl) injector;
      SingletonComponentImpl singletonComponent = fragmentComponent.singletonComponent;
      fragment.appPreferences = singletonComponent.appPreferences();
      fragment.networkMonitor = singletonComponent.networkMonitor();
      // Provider results are discarded here and again further down; only the effect of the get
      // calls remains.
      singletonComponent.consentHelperProvider.get();
      singletonComponent.sessionManagerProvider.get();
      ActivityComponentImpl activityComponent = fragmentComponent.activityComponent;
      fragment.dialogHelper = activityComponent.dialogHelper();
      fragment.nativeAdHelper = (NativeAdHelper) singletonComponent.nativeAdHelperProvider.get();
      fragment.interstitialManager = (InterstitialManager) singletonComponent.interstitialManagerProvider.get();
      singletonComponent.consentHelperProvider.get();
      fragment.ratingHelper = activityComponent.ratingHelper();
      fragment.settingsNetworkMonitor = singletonComponent.networkMonitor();
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    ensureComponentContext();
    injectMembers();
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // A context that already exists must resolve to this same activity; attaching to a different
    // activity fails the check with the message below.
    M6.j_2 currentContext = componentContext;
    l4.b_2.d(
        currentContext == null || M6.f_2.c(currentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureComponentContext();
    injectMembers();
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Each inflater is cloned with a fresh context built from the inflater and this fragment, so
    // views inflated for this fragment see that context.
    return inflater.cloneInContext(new M6.j_2(inflater, this));
  }

  public final void ensureComponentContext() {
    if (componentContext == null) {
      // Built from the base context, so it must run after super.onAttach has supplied one.
      componentContext = new M6.j_2(super.getContext(), this);
      isContextSet = com.bumptech.glide.c_2.l(super.getContext());
    }
  }

}
