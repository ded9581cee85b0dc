/*
 * Turns a small integer selector into a fully bound screen. The `when` branch chosen by `viewId`
 * first checks that the stored activity has the matching concrete type. It then inflates that
 * screen's layout through the activity's `LayoutInflater` without attaching it, resolves every
 * required child id inside the new tree, and hands the kept views, the root and any nested
 * bindings to one binding constructor. Both constructor values are read-only, and each branch uses
 * the activity only for that type check and its `layoutInflater`. Every call to `invoke` inflates
 * a fresh tree and returns the binding as `Any`, so the caller must cast it. A missing child stops
 * construction with a `NullPointerException` naming the resource, and a view of the wrong class
 * stops it with a `ClassCastException`.
 */
package app.binding

import screens.AreaCalculatorBinding
import screens.AreaCalculatorHistoryBinding
import screens.CompassBinding
import screens.FamousPlacesBinding
import screens.FeedbackBinding
import screens.HistoryMyLocationBinding
import screens.HistoryRouteFinderBinding
import screens.HomeBinding
import screens.LanguageBinding
import screens.LiveTrafficBinding
import screens.LiveTrafficStartBinding
import screens.MainBinding
import screens.MapNavigatorBinding
import screens.MyLocationBinding
import screens.NearbyPlacesBinding
import screens.ParkingReminderBinding
import screens.PrivacyBinding
import screens.RouteFinderBinding
import screens.SatelliteViewBinding
import screens.SettingsBinding
import screens.SplashBinding
import screens.StreetViewBinding
import screens.StreetViewSubBinding
import screens.VoiceNavigationBinding
import screens.WeatherBinding

import rows.ItemRowBinding

import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.camera.view.PreviewView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentContainerView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import app.base.BaseActivity

import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.ChipGroup
import com.google.android.material.divider.MaterialDivider
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textview.MaterialTextView
import com.soltezo.finder.planner.gss.HomeActivity
import com.soltezo.finder.planner.gss.MainActivity
import com.soltezo.finder.planner.gss.SplashActivity
import com.soltezo.finder.planner.gss.core.util.CustomShadowView
import com.soltezo.finder.planner.gss.ui.area_calculator.AreaCalculatorActivity
import com.soltezo.finder.planner.gss.ui.area_calculator.history.AreaCalculatorHistoryActivity
import com.soltezo.finder.planner.gss.ui.compass.CompassActivity
import com.soltezo.finder.planner.gss.ui.famous_places.FamousPlacesActivity
import com.soltezo.finder.planner.gss.ui.feedback.FeedbackActivity
import com.soltezo.finder.planner.gss.ui.language.LanguageActivity
import com.soltezo.finder.planner.gss.ui.live_traffic.LiveTrafficActivity
import com.soltezo.finder.planner.gss.ui.live_traffic.LiveTrafficStartActivity
import com.soltezo.finder.planner.gss.ui.map_navigator.MapNavigatorActivity
import com.soltezo.finder.planner.gss.ui.my_location.MyLocationActivity
import com.soltezo.finder.planner.gss.ui.my_location.history.HistoryMyLocationActivity
import com.soltezo.finder.planner.gss.ui.nearby_places.NearbyPlacesActivity
import com.soltezo.finder.planner.gss.ui.parking_reminder.ParkingReminderActivity
import com.soltezo.finder.planner.gss.ui.route_finder.RouteFinderActivity
import com.soltezo.finder.planner.gss.ui.route_finder.history.HistoryRouteFinderActivity
import com.soltezo.finder.planner.gss.ui.satellite_view.SatelliteViewActivity
import com.soltezo.finder.planner.gss.ui.settings.PrivacyActivity
import com.soltezo.finder.planner.gss.ui.settings.SettingsActivity
import com.soltezo.finder.planner.gss.ui.street_view.StreetViewActivity
import com.soltezo.finder.planner.gss.ui.street_view.StreetViewSubActivity
import com.soltezo.finder.planner.gss.ui.voice_navigation.VoiceNavigationStartActivity
import com.soltezo.finder.planner.gss.ui.weather.WeatherActivity

import functions.NoArgFunction

import widgets.ToolbarBinding

import lists.ContentListBinding

import viewlookup.ViewLookup

/**
 * Inflates and binds the layout of the activity selected by [viewId];
 * the numbers are the generated layout and view resource ids.
 */
class BindingFactory(
    @JvmField val activity: BaseActivity, @JvmField val viewId: Int
) : NoArgFunction {
    /**
     * Dispatch depends only on `viewId`. Values 0 to 23 each select one screen, and any other
     * value, negative or above 23, falls to the final branch for `WeatherActivity`. For example,
     * `viewId` 7 with a `FeedbackActivity` yields a `FeedbackBinding`, while `viewId` 7 with an
     * activity that is not a `FeedbackActivity` throws on the branch's first line, before any
     * layout is inflated. In every branch the lookups run in ascending id order and the first
     * failure ends the call, so the exception always names the lowest-numbered missing id. Nothing
     * is cached, so two calls give two separate view trees.
     */
    override fun invoke(): Any = when (viewId) {
        // `HomeActivity`: eight children are checked but only five are kept. Ids 2131362149,
        // 2131362276 and 2131362677 are resolved only so that their absence or wrong class aborts
        // binding. No toolbar is bound in this branch, unlike every branch from 3 onward.
        0 -> {
            // The cast result is discarded. The statement exists for its side effect of throwing
            // `ClassCastException` when `viewId` and the activity's concrete class disagree, so a
            // wrong pairing fails before inflation instead of producing a binding for the wrong
            // screen. Every branch starts with the same kind of check.
            activity as HomeActivity
            // A null parent with `attachToRoot` false returns the layout's own root view, attached
            // to nothing. With no parent, the root element's `layout_` attributes cannot be turned
            // into `LayoutParams` at this point. Every branch inflates the same way.
            val view = activity.layoutInflater.inflate(2131558435, null, false)
            // A lookup whose value is not stored still acts as a check. The nullable cast succeeds
            // on null, the elvis then throws `NullPointerException`, and a found view of another
            // class throws `ClassCastException`. `getResourceName` is evaluated only on that
            // failure path, so a successful lookup never pays for building the message.
            ViewLookup.findChildViewById(view, 2131362149) as ConstraintLayout?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362149))
            // `bottomBarAdFrame` and `bottomBarAdImg` are both plain `ImageView` casts. The
            // `MainActivity` branch reads the frame from the same 2131362208 but the image from
            // 2131362225, so the same local name maps to different ids in the two branches.
            val bottomBarAdFrame = ViewLookup.findChildViewById(view, 2131362208) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362208))
            val bottomBarAdImg = ViewLookup.findChildViewById(view, 2131362214) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362214))
            ViewLookup.findChildViewById(view, 2131362276) as MaterialTextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362276))
            val layoutAd = ViewLookup.findChildViewById(view, 2131362333) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362333))
            // The two `RecyclerView` lookups use adjacent ids 2131362466 and 2131362467. Swapping
            // them would still pass every check, because both casts are to the same type, so only
            // the argument order below keeps them apart.
            val recyclerviewMainBanner = ViewLookup.findChildViewById(view, 2131362466) as RecyclerView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362466))
            val recyclerviewMainContent = ViewLookup.findChildViewById(view, 2131362467) as RecyclerView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362467))
            ViewLookup.findChildViewById(view, 2131362677) as MaterialTextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362677))
            // Arguments are positional: the root first, then the five kept views in lookup order.
            // The root cast to `ConstraintLayout` runs only after all eight children were found,
            // so a layout whose root is another `ViewGroup` fails here with `ClassCastException`
            // even when every child exists.
            HomeBinding(
                view as ConstraintLayout,
                bottomBarAdFrame,
                bottomBarAdImg,
                layoutAd,
                recyclerviewMainBanner,
                recyclerviewMainContent,
            )
        }

        // `MainActivity`: seven lookups, six kept. 2131362149 is checked and dropped just as in
        // the `HomeActivity` branch. This branch binds no toolbar and instead keeps a
        // `BottomNavigationView` and a `ViewPager2`.
        1 -> {
            activity as MainActivity
            val view = activity.layoutInflater.inflate(2131558439, null, false)
            val adContainer = ViewLookup.findChildViewById(view, 2131361909) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131361909))
            val nav = ViewLookup.findChildViewById(view, 2131361921) as BottomNavigationView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131361921))
            ViewLookup.findChildViewById(view, 2131362149) as ConstraintLayout?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362149))
            val bottomBarAdFrame = ViewLookup.findChildViewById(view, 2131362208) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362208))
            val bottomBarAdImg = ViewLookup.findChildViewById(view, 2131362225) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362225))
            // `rightView` must be a `ViewPager2` or a subclass. Any other class at 2131362344
            // throws `ClassCastException` here, before the root is cast.
            val rightView = ViewLookup.findChildViewById(view, 2131362344) as ViewPager2?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362344))
            val txtTitleTab = ViewLookup.findChildViewById(view, 2131362677) as MaterialTextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362677))
            // Seven arguments: the `ConstraintLayout` root followed by the six kept views in
            // lookup order.
            MainBinding(
                view as ConstraintLayout,
                adContainer,
                nav,
                bottomBarAdFrame,
                bottomBarAdImg,
                rightView,
                txtTitleTab,
            )
        }

        // `SplashActivity`: seven lookups, five kept, no toolbar. The two `MaterialTextView` ids
        // 2131362654 and 2131362671 are validated only and not passed on.
        2 -> {
            activity as SplashActivity
            val view = activity.layoutInflater.inflate(2131558451, null, false)
            // The animation view must be a `LottieAnimationView` from the `com.airbnb.lottie`
            // library. A plain `ImageView` at 2131362259 would throw `ClassCastException` here.
            val lottieAnimationView = ViewLookup.findChildViewById(view, 2131362259) as LottieAnimationView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362259))
            val loadingProgress = ViewLookup.findChildViewById(view, 2131362422) as ProgressBar?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362422))
            val native = ViewLookup.findChildViewById(view, 2131362424) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362424))
            val splashLogo = ViewLookup.findChildViewById(view, 2131362425) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362425))
            // `textView20` is typed as `TextView` rather than `MaterialTextView`, so any
            // `TextView` subclass at 2131362426, `MaterialTextView` included, satisfies the cast.
            val textView20 = ViewLookup.findChildViewById(view, 2131362426) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362426))
            ViewLookup.findChildViewById(view, 2131362654) as MaterialTextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362654))
            ViewLookup.findChildViewById(view, 2131362671) as MaterialTextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362671))
            // Six arguments: the root first and the five kept views after it, in lookup order.
            SplashBinding(
                view as ConstraintLayout,
                lottieAnimationView,
                loadingProgress,
                native,
                splashLogo,
                textView20,
            )
        }

        // `AreaCalculatorActivity`: seventeen lookups and fifteen constructor arguments. Ids
        // 2131361909, 2131361993 and 2131362693 are validated and dropped. The toolbar arrives as
        // a nested `ToolbarBinding` rather than as a raw view.
        3 -> {
            activity as AreaCalculatorActivity
            val view = activity.layoutInflater.inflate(
                2131558428, null, false
            )
            // `adFragment` must be a `FragmentContainerView`. The binding receives only the
            // container; this branch places no fragment in it.
            val adFragment = ViewLookup.findChildViewById(view, 2131361898) as FragmentContainerView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131361898))
            ViewLookup.findChildViewById(view, 2131361909) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131361909))
            val btnCalculate = ViewLookup.findChildViewById(view, 2131361949) as AppCompatButton?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131361949))
            ViewLookup.findChildViewById(view, 2131361993) as ConstraintLayout?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131361993))
            // The toolbar id is found as an untyped view and passed straight into
            // `ToolbarBinding.bind`. The elvis inside the argument ensures `bind` never receives
            // null. Every branch from here to the last uses this same id, 2131362148, and the same
            // nested binding.
            val toolbar = ToolbarBinding.bind(
                ViewLookup.findChildViewById(view, 2131362148)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362148))
            )
            val progressBar = ViewLookup.findChildViewById(view, 2131362421) as ProgressBar?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362421))
            // The nine `MaterialTextView` fields share one cast type, so neither the compiler nor
            // the casts can tell them apart. Only the argument order in the constructor call
            // decides which field receives which id.
            val textView2 = ViewLookup.findChildViewById(view, 2131362626) as MaterialTextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362626))
            val textView7 = ViewLookup.findChildViewById(view, 2131362644) as MaterialTextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362644))
            val textView9 = ViewLookup.findChildViewById(view, 2131362653) as MaterialTextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362653))
            val textView14 = ViewLookup.findChildViewById(view, 2131362660) as MaterialTextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362660))
            val textView16 = ViewLookup.findChildViewById(view, 2131362667) as MaterialTextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362667))
            val textView17 = ViewLookup.findChildViewById(view, 2131362668) as MaterialTextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362668))
            val textView19 = ViewLookup.findChildViewById(view, 2131362670) as MaterialTextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362670))
            val textView22 = ViewLookup.findChildViewById(view, 2131362678) as MaterialTextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362678))
            val textView23 = ViewLookup.findChildViewById(view, 2131362681) as MaterialTextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362681))
            ViewLookup.findChildViewById(view, 2131362693) as MaterialTextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362693))
            // `viewF` has no cast at all: any view at 2131362724 passes, and only its absence
            // fails.
            val viewF = ViewLookup.findChildViewById(view, 2131362724)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362724))
            // Fifteen arguments: the root, `adFragment`, `btnCalculate`, the nested toolbar
            // binding, `progressBar`, the nine text views in ascending id order, then `viewF`
            // last.
            AreaCalculatorBinding(
                view as ConstraintLayout,
                adFragment,
                btnCalculate,
                toolbar,
                progressBar,
                textView2,
                textView7,
                textView9,
                textView14,
                textView16,
                textView17,
                textView19,
                textView22,
                textView23,
                viewF,
            )
        }

        // `AreaCalculatorHistoryActivity`: three lookups, all kept, with no validate-only checks.
        // It matches the `HistoryRouteFinderActivity` branch except for the layout id and the
        // binding class.
        4 -> {
            activity as AreaCalculatorHistoryActivity
            val view = activity.layoutInflater.inflate(
                2131558429, null, false
            )
            val toolbar = ToolbarBinding.bind(
                ViewLookup.findChildViewById(view, 2131362148)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362148))
            )
            // 2131362234 is bound through `ContentListBinding.bind`, giving a nested binding for
            // the subtree at that id. The same id and nested binding also appear in the
            // `HistoryMyLocationActivity` and `HistoryRouteFinderActivity` branches.
            val contentList = ContentListBinding.bind(
                ViewLookup.findChildViewById(view, 2131362234)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362234))
            )
            val recyclerview = ViewLookup.findChildViewById(view, 2131362463) as RecyclerView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362463))
            // Four arguments: the root, the toolbar binding, the content-list binding, then the
            // `RecyclerView`.
            AreaCalculatorHistoryBinding(
                view as ConstraintLayout,
                toolbar,
                contentList,
                recyclerview,
            )
        }

        // `CompassActivity`: twenty lookups, eighteen kept, giving the second-largest constructor
        // call after the `WeatherActivity` branch. The two `ShapeableImageView` ids 2131362196 and
        // 2131362209 are validated and dropped.
        5 -> {
            activity as CompassActivity
            val view = activity.layoutInflater.inflate(
                2131558430, null, false
            )
            val adContainer = ViewLookup.findChildViewById(view, 2131361909) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131361909))
            val bottomNavigation = ViewLookup.findChildViewById(view, 2131361919) as BottomNavigationView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131361919))
            // `cameraPreview` must be a CameraX `PreviewView` from `androidx.camera.view`. The
            // binding receives only the view; nothing here starts a camera.
            val cameraPreview = ViewLookup.findChildViewById(view, 2131361975) as PreviewView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131361975))
            val compassHeaderLayout = ViewLookup.findChildViewById(view, 2131361995) as ConstraintLayout?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131361995))
            val compassViewLayout = ViewLookup.findChildViewById(view, 2131362000) as ConstraintLayout?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362000))
            val compassView = ViewLookup.findChildViewById(view, 2131362010) as FrameLayout?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362010))
            // `controlButtons` is a `ConstraintLayout` `Group`, a helper that references other
            // views by id rather than containing them. It is looked up and type-checked like any
            // other child.
            val controlButtons = ViewLookup.findChildViewById(view, 2131362141) as Group?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362141))
            val toolbar = ToolbarBinding.bind(
                ViewLookup.findChildViewById(view, 2131362148)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362148))
            )
            val iconSavedPlaces = ViewLookup.findChildViewById(view, 2131362195) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362195))
            ViewLookup.findChildViewById(view, 2131362196) as ShapeableImageView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362196))
            ViewLookup.findChildViewById(view, 2131362209) as ShapeableImageView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362209))
            // `layoutUserLocation` is typed as `ImageView`, so a `ShapeableImageView` or any other
            // `ImageView` subclass at 2131362210 also passes.
            val layoutUserLocation = ViewLookup.findChildViewById(view, 2131362210) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362210))
            val noti = ViewLookup.findChildViewById(view, 2131362636) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362636))
            val refreshLocation = ViewLookup.findChildViewById(view, 2131362641) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362641))
            // `text1` to `text6` are plain `TextView` casts. Ids 2131362647, 2131362651,
            // 2131362698 and 2131362699 are also looked up in the `MyLocationActivity` branch, but
            // each lookup searches only the tree inflated in its own branch.
            val text1 = ViewLookup.findChildViewById(view, 2131362647) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362647))
            val text2 = ViewLookup.findChildViewById(view, 2131362651) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362651))
            val text3 = ViewLookup.findChildViewById(view, 2131362665) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362665))
            val text4 = ViewLookup.findChildViewById(view, 2131362669) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362669))
            val text5 = ViewLookup.findChildViewById(view, 2131362698) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362698))
            val text6 = ViewLookup.findChildViewById(view, 2131362699) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362699))
            // Nineteen arguments: the root first, then the eighteen kept views in lookup order,
            // with the toolbar binding ninth.
            CompassBinding(
                view as ConstraintLayout,
                adContainer,
                bottomNavigation,
                cameraPreview,
                compassHeaderLayout,
                compassViewLayout,
                compassView,
                controlButtons,
                toolbar,
                iconSavedPlaces,
                layoutUserLocation,
                noti,
                refreshLocation,
                text1,
                text2,
                text3,
                text4,
                text5,
                text6,
            )
        }

        // `FamousPlacesActivity`: twelve lookups, six kept. Two `LinearLayout`s, a
        // `NestedScrollView`, a `CustomShadowView` and two `TextView`s are validated only.
        6 -> {
            activity as FamousPlacesActivity
            val view = activity.layoutInflater.inflate(
                2131558431, null, false
            )
            val adContainer = ViewLookup.findChildViewById(view, 2131361909) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131361909))
            val ivSearch = ViewLookup.findChildViewById(view, 2131361945) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131361945))
            // `searchEdt` must be a Material `TextInputEditText`. The search icon and the field
            // are both handed to the binding, and no listener is attached here.
            val searchEdt = ViewLookup.findChildViewById(view, 2131362101) as TextInputEditText?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362101))
            val toolbar = ToolbarBinding.bind(
                ViewLookup.findChildViewById(view, 2131362148)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362148))
            )
            ViewLookup.findChildViewById(view, 2131362336) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362336))
            ViewLookup.findChildViewById(view, 2131362337) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362337))
            ViewLookup.findChildViewById(view, 2131362358) as NestedScrollView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362358))
            // `rvCategories` and `rvHorizontal` are adjacent `RecyclerView` ids, 2131362469 and
            // 2131362470. As with any same-typed pair, only the argument order below distinguishes
            // them.
            val rvCategories = ViewLookup.findChildViewById(view, 2131362469) as RecyclerView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362469))
            val rvHorizontal = ViewLookup.findChildViewById(view, 2131362470) as RecyclerView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362470))
            // `CustomShadowView` comes from this app's `core.util` package, and the cast accepts
            // only that class or its subclasses.
            ViewLookup.findChildViewById(view, 2131362486) as CustomShadowView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362486))
            ViewLookup.findChildViewById(view, 2131362704) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362704))
            ViewLookup.findChildViewById(view, 2131362709) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362709))
            // Seven arguments: the root, `adContainer`, `ivSearch`, `searchEdt`, the toolbar
            // binding, then the two lists in lookup order.
            FamousPlacesBinding(
                view as ConstraintLayout,
                adContainer,
                ivSearch,
                searchEdt,
                toolbar,
                rvCategories,
                rvHorizontal,
            )
        }

        // `FeedbackActivity`: five lookups, all kept, with no validate-only checks.
        7 -> {
            activity as FeedbackActivity
            val view = activity.layoutInflater.inflate(2131558432, null, false)
            val btnSubmitFeedback = ViewLookup.findChildViewById(view, 2131361964) as AppCompatButton?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131361964))
            // `chipGroupFeedbackType` must be a Material `ChipGroup`; any other `ViewGroup` at
            // 2131361990 throws `ClassCastException`.
            val chipGroupFeedbackType = ViewLookup.findChildViewById(view, 2131361990) as ChipGroup?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131361990))
            val etFeedback = ViewLookup.findChildViewById(view, 2131362097) as TextInputEditText?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362097))
            val toolbar = ToolbarBinding.bind(
                ViewLookup.findChildViewById(view, 2131362148)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362148))
            )
            // `tvFeedbackHint` is cast to `RecyclerView`, so the view at 2131362464 must be a
            // `RecyclerView` or a subclass.
            val tvFeedbackHint = ViewLookup.findChildViewById(view, 2131362464) as RecyclerView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362464))
            // Six arguments: the root, then the five kept views in lookup order.
            FeedbackBinding(
                view as ConstraintLayout,
                btnSubmitFeedback,
                chipGroupFeedbackType,
                etFeedback,
                toolbar,
                tvFeedbackHint,
            )
        }

        // `LanguageActivity`: five lookups, four kept. The `CustomShadowView` at 2131362486 is
        // validated and dropped, as in several other branches that read that id.
        8 -> {
            activity as LanguageActivity
            val view = activity.layoutInflater.inflate(2131558436, null, false)
            val etSearch = ViewLookup.findChildViewById(view, 2131362100) as TextInputEditText?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362100))
            val toolbar = ToolbarBinding.bind(
                ViewLookup.findChildViewById(view, 2131362148)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362148))
            )
            // `tvHeader` is cast to `LinearLayout`. 2131362335 is also the id the
            // `StreetViewSubActivity` branch binds as `topView`.
            val tvHeader = ViewLookup.findChildViewById(view, 2131362335) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362335))
            val rvLanguages = ViewLookup.findChildViewById(view, 2131362465) as RecyclerView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362465))
            ViewLookup.findChildViewById(view, 2131362486) as CustomShadowView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362486))
            // Five arguments: the root, `etSearch`, the toolbar binding, `tvHeader`,
            // `rvLanguages`.
            LanguageBinding(
                view as ConstraintLayout,
                etSearch,
                toolbar,
                tvHeader,
                rvLanguages,
            )
        }

        // `LiveTrafficActivity`: twelve lookups, eight kept. A `ConstraintLayout`, two
        // `CustomShadowView`s and the `FragmentContainerView` at 2131362612 are validated only and
        // not passed on.
        9 -> {
            activity as LiveTrafficActivity
            val view = activity.layoutInflater.inflate(2131558437, null, false)
            // `ivSearch` here reads 2131361934, not the 2131361945 used by most other branches'
            // `ivSearch`, so the local name alone does not tell which id a branch reads.
            val ivSearch = ViewLookup.findChildViewById(view, 2131361934) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131361934))
            ViewLookup.findChildViewById(view, 2131361993) as ConstraintLayout?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131361993))
            val searchEdt = ViewLookup.findChildViewById(view, 2131362096) as TextInputEditText?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362096))
            val toolbar = ToolbarBinding.bind(
                ViewLookup.findChildViewById(view, 2131362148)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362148))
            )
            ViewLookup.findChildViewById(view, 2131362486) as CustomShadowView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362486))
            ViewLookup.findChildViewById(view, 2131362611) as CustomShadowView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362611))
            ViewLookup.findChildViewById(view, 2131362612) as FragmentContainerView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362612))
            // The five kept text views are all `MaterialTextView`. Their ids 2131362644,
            // 2131362653, 2131362668 and 2131362670 recur in the `AreaCalculatorActivity`,
            // `HistoryMyLocationActivity` and `ParkingReminderActivity` branches under other local
            // names.
            val tvHour = ViewLookup.findChildViewById(view, 2131362644) as MaterialTextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362644))
            val tvHumidity = ViewLookup.findChildViewById(view, 2131362653) as MaterialTextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362653))
            val tvMin = ViewLookup.findChildViewById(view, 2131362666) as MaterialTextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362666))
            val tvSecond = ViewLookup.findChildViewById(view, 2131362668) as MaterialTextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362668))
            val tvTemperature = ViewLookup.findChildViewById(view, 2131362670) as MaterialTextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362670))
            // Nine arguments: the root, `ivSearch`, `searchEdt`, the toolbar binding, then the
            // five text views in ascending id order.
            LiveTrafficBinding(
                view as ConstraintLayout,
                ivSearch,
                searchEdt,
                toolbar,
                tvHour,
                tvHumidity,
                tvMin,
                tvSecond,
                tvTemperature,
            )
        }

        // `LiveTrafficStartActivity`: eight lookups, six kept. A `ConstraintLayout` and a
        // `CustomShadowView` are validated only.
        10 -> {
            activity as LiveTrafficStartActivity
            val view = activity.layoutInflater.inflate(2131558438, null, false)
            // `nativeLoad` reads 2131361909, the id most other branches store as `adContainer`.
            // The local name differs, but the cast type, `LinearLayout`, is the same.
            val nativeLoad = ViewLookup.findChildViewById(view, 2131361909) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131361909))
            val btnUse = ViewLookup.findChildViewById(view, 2131361933) as AppCompatButton?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131361933))
            val ivSearch = ViewLookup.findChildViewById(view, 2131361945) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131361945))
            ViewLookup.findChildViewById(view, 2131361994) as ConstraintLayout?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131361994))
            ViewLookup.findChildViewById(view, 2131362021) as CustomShadowView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362021))
            val searchEdt = ViewLookup.findChildViewById(view, 2131362096) as TextInputEditText?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362096))
            val toolbar = ToolbarBinding.bind(
                ViewLookup.findChildViewById(view, 2131362148)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362148))
            )
            // `mainLayout` is cast to `MaterialTextView`, so the view at 2131362625 must be a
            // `MaterialTextView` or a subclass.
            val mainLayout = ViewLookup.findChildViewById(view, 2131362625) as MaterialTextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362625))
            // Seven arguments: the root, then the six kept views in lookup order, with the toolbar
            // binding sixth.
            LiveTrafficStartBinding(
                view as ConstraintLayout,
                nativeLoad,
                btnUse,
                ivSearch,
                searchEdt,
                toolbar,
                mainLayout,
            )
        }

        // `MapNavigatorActivity`: twelve lookups, nine kept. Here 2131362486 must be a
        // `ConstraintLayout`, while the `FamousPlacesActivity`, `LanguageActivity`,
        // `LiveTrafficActivity`, `StreetViewActivity` and `WeatherActivity` branches require a
        // `CustomShadowView` at that id. Each cast checks only its own layout.
        11 -> {
            activity as MapNavigatorActivity
            val view = activity.layoutInflater.inflate(2131558440, null, false)
            val adContainer = ViewLookup.findChildViewById(view, 2131361909) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131361909))
            // `btnUse` at 2131361942 is an `AppCompatButton` here; the
            // `VoiceNavigationStartActivity` branch reads the same id as a `MaterialButton` named
            // `btnMic`.
            val btnUse = ViewLookup.findChildViewById(view, 2131361942) as AppCompatButton?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131361942))
            val ivSearch = ViewLookup.findChildViewById(view, 2131361945) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131361945))
            ViewLookup.findChildViewById(view, 2131361999) as ConstraintLayout?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131361999))
            val searchEdt = ViewLookup.findChildViewById(view, 2131362096) as TextInputEditText?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362096))
            val toolbar = ToolbarBinding.bind(
                ViewLookup.findChildViewById(view, 2131362148)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362148))
            )
            ViewLookup.findChildViewById(view, 2131362486) as ConstraintLayout?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362486))
            ViewLookup.findChildViewById(view, 2131362590) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362590))
            // `layoutAr`, `layoutMap`, `layoutRoadSide` and `layoutVoiceNav` use the same ids and
            // cast type as in the `RouteFinderActivity` branch, and both branches pass them in the
            // same order.
            val layoutAr = ViewLookup.findChildViewById(view, 2131362630) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362630))
            val layoutMap = ViewLookup.findChildViewById(view, 2131362631) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362631))
            val layoutRoadSide = ViewLookup.findChildViewById(view, 2131362680) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362680))
            val layoutVoiceNav = ViewLookup.findChildViewById(view, 2131362686) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362686))
            // Ten arguments: the root, `adContainer`, `btnUse`, `ivSearch`, `searchEdt`, the
            // toolbar binding, then the four `LinearLayout`s in ascending id order.
            MapNavigatorBinding(
                view as ConstraintLayout,
                adContainer,
                btnUse,
                ivSearch,
                searchEdt,
                toolbar,
                layoutAr,
                layoutMap,
                layoutRoadSide,
                layoutVoiceNav,
            )
        }

        // `MyLocationActivity`: fourteen lookups, eleven kept. An `ImageView` and two `TextView`s
        // are validated only.
        12 -> {
            activity as MyLocationActivity
            val view = activity.layoutInflater.inflate(2131558441, null, false)
            val adContainer = ViewLookup.findChildViewById(view, 2131361909) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131361909))
            // The four `AppCompatButton` lookups share one type, so two swapped ids would pass
            // every check. Only the argument order keeps `btnEnable`, `btnHistory`, `btnSave` and
            // `btnShare` apart.
            val btnEnable = ViewLookup.findChildViewById(view, 2131361939) as AppCompatButton?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131361939))
            val btnHistory = ViewLookup.findChildViewById(view, 2131361953) as AppCompatButton?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131361953))
            val btnSave = ViewLookup.findChildViewById(view, 2131361954) as AppCompatButton?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131361954))
            val btnShare = ViewLookup.findChildViewById(view, 2131361962) as AppCompatButton?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131361962))
            // `container` is a `ConstraintLayout` `Group`, which only references other views by
            // id. The cast requires that helper class or a subclass at 2131362140.
            val container = ViewLookup.findChildViewById(view, 2131362140) as Group?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362140))
            val toolbar = ToolbarBinding.bind(
                ViewLookup.findChildViewById(view, 2131362148)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362148))
            )
            ViewLookup.findChildViewById(view, 2131362207) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362207))
            // This `ProgressBar` id, 2131362408, differs from the 2131362421 used for
            // `progressBar` in the `AreaCalculatorActivity` and `PrivacyActivity` branches.
            val progressBar = ViewLookup.findChildViewById(view, 2131362408) as ProgressBar?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362408))
            val tvAddress = ViewLookup.findChildViewById(view, 2131362625) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362625))
            val tvLat = ViewLookup.findChildViewById(view, 2131362647) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362647))
            val tvLong = ViewLookup.findChildViewById(view, 2131362651) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362651))
            ViewLookup.findChildViewById(view, 2131362698) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362698))
            ViewLookup.findChildViewById(view, 2131362699) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362699))
            // Twelve arguments: the root, `adContainer`, the four buttons, `container`, the
            // toolbar binding, `progressBar`, `tvAddress`, `tvLat`, `tvLong`.
            MyLocationBinding(
                view as ConstraintLayout,
                adContainer,
                btnEnable,
                btnHistory,
                btnSave,
                btnShare,
                container,
                toolbar,
                progressBar,
                tvAddress,
                tvLat,
                tvLong,
            )
        }

        // `HistoryMyLocationActivity`: fifteen lookups, every one kept, so the binding receives
        // sixteen arguments and no view is checked without being passed on.
        13 -> {
            activity as HistoryMyLocationActivity
            val view = activity.layoutInflater.inflate(2131558433, null, false)
            // `adContainer` here is a `ConstraintLayout` at 2131361993, not the `LinearLayout` at
            // 2131361909 that other branches store under that name.
            val adContainer = ViewLookup.findChildViewById(view, 2131361993) as ConstraintLayout?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131361993))
            val toolbar = ToolbarBinding.bind(
                ViewLookup.findChildViewById(view, 2131362148)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362148))
            )
            val castIcon = ViewLookup.findChildViewById(view, 2131362191) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362191))
            val cpImage = ViewLookup.findChildViewById(view, 2131362198) as ShapeableImageView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362198))
            val helpBg = ViewLookup.findChildViewById(view, 2131362206) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362206))
            // `contentList` is bound through `ContentListBinding.bind` between ordinary lookups,
            // and its place in the constructor, after `helpBg`, follows the lookup order.
            val contentList = ContentListBinding.bind(
                ViewLookup.findChildViewById(view, 2131362234)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362234))
            )
            val mainViewFrame = ViewLookup.findChildViewById(view, 2131362255) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362255))
            // `nativeFrame` must be a `FragmentContainerView`; nothing in this branch places a
            // fragment in it.
            val nativeFrame = ViewLookup.findChildViewById(view, 2131362267) as FragmentContainerView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362267))
            val recyclerview = ViewLookup.findChildViewById(view, 2131362463) as RecyclerView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362463))
            val txtTitleTab = ViewLookup.findChildViewById(view, 2131362625) as MaterialTextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362625))
            val tvCpAdTag = ViewLookup.findChildViewById(view, 2131362644) as MaterialTextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362644))
            val tvCpDes = ViewLookup.findChildViewById(view, 2131362659) as MaterialTextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362659))
            val tvCpHeading = ViewLookup.findChildViewById(view, 2131362668) as MaterialTextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362668))
            val tvCpViewFile = ViewLookup.findChildViewById(view, 2131362670) as MaterialTextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362670))
            val tvMapLabel = ViewLookup.findChildViewById(view, 2131362674) as MaterialTextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362674))
            // Sixteen arguments in lookup order: the root, `adContainer`, the toolbar binding,
            // three image views, the content-list binding, `mainViewFrame`, `nativeFrame`,
            // `recyclerview`, then six `MaterialTextView`s.
            HistoryMyLocationBinding(
                view as ConstraintLayout,
                adContainer,
                toolbar,
                castIcon,
                cpImage,
                helpBg,
                contentList,
                mainViewFrame,
                nativeFrame,
                recyclerview,
                txtTitleTab,
                tvCpAdTag,
                tvCpDes,
                tvCpHeading,
                tvCpViewFile,
                tvMapLabel,
            )
        }

        // `NearbyPlacesActivity`: six lookups, five kept. The `ConstraintLayout` at 2131362486 is
        // validated only.
        14 -> {
            activity as NearbyPlacesActivity
            val view = activity.layoutInflater.inflate(2131558442, null, false)
            // `adLayout` reads 2131361869, an id no other branch in this factory looks up.
            val adLayout = ViewLookup.findChildViewById(view, 2131361869) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131361869))
            val ivSearch = ViewLookup.findChildViewById(view, 2131361945) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131361945))
            val searchEdt = ViewLookup.findChildViewById(view, 2131362101) as TextInputEditText?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362101))
            val toolbar = ToolbarBinding.bind(
                ViewLookup.findChildViewById(view, 2131362148)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362148))
            )
            val rvNearby = ViewLookup.findChildViewById(view, 2131362468) as RecyclerView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362468))
            ViewLookup.findChildViewById(view, 2131362486) as ConstraintLayout?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362486))
            // The root is the third argument here, not the first, and the arguments do not follow
            // lookup order: `ivSearch` comes before `adLayout`, and `rvNearby` before `searchEdt`
            // and the toolbar binding. Reordering these positional arguments would hand views to
            // the wrong parameters or fail to compile.
            NearbyPlacesBinding(
                ivSearch,
                adLayout,
                view as ConstraintLayout,
                rvNearby,
                searchEdt,
                toolbar,
            )
        }

        // `ParkingReminderActivity`: eleven lookups, nine kept. A `ConstraintLayout` and the
        // `FragmentContainerView` at 2131362268 are validated only.
        15 -> {
            activity as ParkingReminderActivity
            val view = activity.layoutInflater.inflate(2131558444, null, false)
            val btnCloseAd = ViewLookup.findChildViewById(view, 2131361950) as AppCompatButton?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131361950))
            ViewLookup.findChildViewById(view, 2131361993) as ConstraintLayout?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131361993))
            val toolbar = ToolbarBinding.bind(
                ViewLookup.findChildViewById(view, 2131362148)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362148))
            )
            // `castIcon` and `cpImage` are both `ShapeableImageView` here. The
            // `HistoryMyLocationActivity` branch types its `castIcon` as `ImageView` and uses
            // different ids for both fields.
            val castIcon = ViewLookup.findChildViewById(view, 2131362197) as ShapeableImageView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362197))
            val cpImage = ViewLookup.findChildViewById(view, 2131362215) as ShapeableImageView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362215))
            ViewLookup.findChildViewById(view, 2131362268) as FragmentContainerView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362268))
            // `tvCpAdTag`, `tvCpDes`, `tvCpHeading` and `tvCpViewFile` read different ids than the
            // same-named fields in the `HistoryMyLocationActivity` branch. Only `tvMapLabel`, at
            // 2131362674, matches; for example, `tvCpAdTag` here reads 2131362625, which that
            // branch stores as `txtTitleTab`.
            val tvCpAdTag = ViewLookup.findChildViewById(view, 2131362625) as MaterialTextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362625))
            val tvCpDes = ViewLookup.findChildViewById(view, 2131362644) as MaterialTextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362644))
            val tvCpHeading = ViewLookup.findChildViewById(view, 2131362653) as MaterialTextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362653))
            val tvCpViewFile = ViewLookup.findChildViewById(view, 2131362668) as MaterialTextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362668))
            val tvMapLabel = ViewLookup.findChildViewById(view, 2131362674) as MaterialTextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362674))
            // Ten arguments: the root, `btnCloseAd`, the toolbar binding, the two shaped images,
            // then the five text views in lookup order.
            ParkingReminderBinding(
                view as ConstraintLayout,
                btnCloseAd,
                toolbar,
                castIcon,
                cpImage,
                tvCpAdTag,
                tvCpDes,
                tvCpHeading,
                tvCpViewFile,
                tvMapLabel,
            )
        }

        // `RouteFinderActivity`: twenty lookups, twelve kept. A `ConstraintLayout`, a `Group`, an
        // `ImageView`, two `MaterialDivider`s and three `TextView`s are validated only.
        16 -> {
            activity as RouteFinderActivity
            val view = activity.layoutInflater.inflate(2131558448, null, false)
            val ivBack = ViewLookup.findChildViewById(view, 2131361935) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131361935))
            val ivLocation = ViewLookup.findChildViewById(view, 2131361946) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131361946))
            val ivMap = ViewLookup.findChildViewById(view, 2131361947) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131361947))
            // `searchButton` must be a `MaterialButton`, the only button type kept in this branch.
            val searchButton = ViewLookup.findChildViewById(view, 2131361963) as MaterialButton?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131361963))
            ViewLookup.findChildViewById(view, 2131361996) as ConstraintLayout?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131361996))
            // `searchEdt` and `startLocEdt` are `TextInputEditText` lookups at 2131362096 and
            // 2131362102. The `VoiceNavigationStartActivity` branch reads the same two ids in the
            // same order.
            val searchEdt = ViewLookup.findChildViewById(view, 2131362096) as TextInputEditText?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362096))
            val startLocEdt = ViewLookup.findChildViewById(view, 2131362102) as TextInputEditText?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362102))
            ViewLookup.findChildViewById(view, 2131362142) as Group?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362142))
            val toolbar = ToolbarBinding.bind(
                ViewLookup.findChildViewById(view, 2131362148)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362148))
            )
            ViewLookup.findChildViewById(view, 2131362199) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362199))
            ViewLookup.findChildViewById(view, 2131362274) as MaterialDivider?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362274))
            ViewLookup.findChildViewById(view, 2131362275) as MaterialDivider?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362275))
            // `topView` here is 2131362334, different from the `topView` ids in the
            // `StreetViewActivity` (2131362333) and `StreetViewSubActivity` (2131362335) branches.
            val topView = ViewLookup.findChildViewById(view, 2131362334) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362334))
            val layoutAr = ViewLookup.findChildViewById(view, 2131362630) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362630))
            val layoutMap = ViewLookup.findChildViewById(view, 2131362631) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362631))
            val layoutRoadSide = ViewLookup.findChildViewById(view, 2131362680) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362680))
            val layoutVoiceNav = ViewLookup.findChildViewById(view, 2131362686) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362686))
            ViewLookup.findChildViewById(view, 2131362695) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362695))
            ViewLookup.findChildViewById(view, 2131362708) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362708))
            ViewLookup.findChildViewById(view, 2131362710) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362710))
            // Thirteen arguments in lookup order: the root, the three images, `searchButton`, the
            // two edit texts, the toolbar binding, `topView` and the four `LinearLayout`s.
            RouteFinderBinding(
                view as ConstraintLayout,
                ivBack,
                ivLocation,
                ivMap,
                searchButton,
                searchEdt,
                startLocEdt,
                toolbar,
                topView,
                layoutAr,
                layoutMap,
                layoutRoadSide,
                layoutVoiceNav,
            )
        }

        // `HistoryRouteFinderActivity`: the same three lookups as the
        // `AreaCalculatorHistoryActivity` branch (toolbar, content list and `RecyclerView`), but
        // against layout 2131558434.
        17 -> {
            activity as HistoryRouteFinderActivity
            val view = activity.layoutInflater.inflate(
                2131558434, null, false
            )
            val toolbar = ToolbarBinding.bind(
                ViewLookup.findChildViewById(view, 2131362148)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362148))
            )
            val contentList = ContentListBinding.bind(
                ViewLookup.findChildViewById(view, 2131362234)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362234))
            )
            val recyclerview = ViewLookup.findChildViewById(view, 2131362463) as RecyclerView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362463))
            // Four arguments in the same order as the `AreaCalculatorHistoryBinding` call, though
            // the two binding classes are distinct types.
            HistoryRouteFinderBinding(
                view as ConstraintLayout,
                toolbar,
                contentList,
                recyclerview,
            )
        }

        // `SatelliteViewActivity`: the smallest branch, with two lookups and a three-argument
        // constructor.
        18 -> {
            activity as SatelliteViewActivity
            val view = activity.layoutInflater.inflate(2131558449, null, false)
            val toolbar = ToolbarBinding.bind(
                ViewLookup.findChildViewById(view, 2131362148)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362148))
            )
            // `mapView` only has to be a `FrameLayout`. The binding gets the container, and
            // nothing here attaches a map to it.
            val mapView = ViewLookup.findChildViewById(view, 2131362474) as FrameLayout?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362474))
            SatelliteViewBinding(view as ConstraintLayout, toolbar, mapView)
        }

        // `PrivacyActivity`: four lookups, all kept.
        19 -> {
            activity as PrivacyActivity
            val view = activity.layoutInflater.inflate(2131558447, null, false)
            val toolbar = ToolbarBinding.bind(
                ViewLookup.findChildViewById(view, 2131362148)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362148))
            )
            // `wvPrivacyPolicy` must be an `android.webkit.WebView` or a subclass; no page is
            // loaded here.
            val wvPrivacyPolicy = ViewLookup.findChildViewById(view, 2131362264) as WebView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362264))
            // `progressBar` reads 2131362421, the same id and type as in the
            // `AreaCalculatorActivity` branch.
            val progressBar = ViewLookup.findChildViewById(view, 2131362421) as ProgressBar?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362421))
            val privacy = ViewLookup.findChildViewById(view, 2131362658) as MaterialTextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362658))
            // Five arguments: the root, the toolbar binding, the `WebView`, the `ProgressBar` and
            // the `MaterialTextView`, in lookup order.
            PrivacyBinding(
                view as ConstraintLayout,
                toolbar,
                wvPrivacyPolicy,
                progressBar,
                privacy,
            )
        }

        // `SettingsActivity`: twenty-three lookups with eleven kept. The twelve validate-only
        // checks are the most of any branch and cover a `CardView`, `ConstraintLayout`s, images,
        // `LinearLayout`s and text views.
        20 -> {
            activity as SettingsActivity
            val view = activity.layoutInflater.inflate(2131558450, null, false)
            ViewLookup.findChildViewById(view, 2131361909) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131361909))
            val bottomBarBase = ViewLookup.findChildViewById(view, 2131361967) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131361967))
            ViewLookup.findChildViewById(view, 2131361978) as CardView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131361978))
            // `clLanguage` is the only `ConstraintLayout` kept here; the two at 2131362016 and
            // 2131362018 are checked and dropped.
            val clLanguage = ViewLookup.findChildViewById(view, 2131362001) as ConstraintLayout?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362001))
            ViewLookup.findChildViewById(view, 2131362016) as ConstraintLayout?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362016))
            ViewLookup.findChildViewById(view, 2131362018) as ConstraintLayout?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362018))
            val toolbar = ToolbarBinding.bind(
                ViewLookup.findChildViewById(view, 2131362148)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362148))
            )
            ViewLookup.findChildViewById(view, 2131362179) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362179))
            ViewLookup.findChildViewById(view, 2131362201) as ShapeableImageView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362201))
            val imageView54 = ViewLookup.findChildViewById(view, 2131362202) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362202))
            // `layFive`, `layFour`, `layOne` and `layThree` are looked up in ascending id order,
            // and the constructor receives them in that same order. All four are `LinearLayout`s,
            // so a swap between them would pass every cast.
            val layFive = ViewLookup.findChildViewById(view, 2131362248) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362248))
            val layFour = ViewLookup.findChildViewById(view, 2131362249) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362249))
            val layOne = ViewLookup.findChildViewById(view, 2131362251) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362251))
            val layThree = ViewLookup.findChildViewById(view, 2131362252) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362252))
            ViewLookup.findChildViewById(view, 2131362254) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362254))
            ViewLookup.findChildViewById(view, 2131362337) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362337))
            ViewLookup.findChildViewById(view, 2131362581) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362581))
            ViewLookup.findChildViewById(view, 2131362583) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362583))
            // `textView5`, `textView6` and `textView7` are plain `TextView` casts. `textView7`
            // here reads 2131362684, not the 2131362644 the `AreaCalculatorActivity` branch uses
            // under the same name, and 2131362673 is read again as `weatherTxt9` in the
            // `WeatherActivity` branch.
            val textView5 = ViewLookup.findChildViewById(view, 2131362645) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362645))
            val textView6 = ViewLookup.findChildViewById(view, 2131362673) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362673))
            val textView7 = ViewLookup.findChildViewById(view, 2131362684) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362684))
            ViewLookup.findChildViewById(view, 2131362712) as MaterialTextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362712))
            ViewLookup.findChildViewById(view, 2131362716) as MaterialTextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362716))
            // Twelve arguments: the root, `bottomBarBase`, `clLanguage`, the toolbar binding,
            // `imageView54`, the four `LinearLayout`s, then the three text views.
            SettingsBinding(
                view as ConstraintLayout,
                bottomBarBase,
                clLanguage,
                toolbar,
                imageView54,
                layFive,
                layFour,
                layOne,
                layThree,
                textView5,
                textView6,
                textView7,
            )
        }

        // `StreetViewActivity`: six lookups, five kept. The `CustomShadowView` at 2131362486 is
        // validated only.
        21 -> {
            activity as StreetViewActivity
            val view = activity.layoutInflater.inflate(2131558452, null, false)
            val ivSearch = ViewLookup.findChildViewById(view, 2131361945) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131361945))
            val searchEdt = ViewLookup.findChildViewById(view, 2131362101) as TextInputEditText?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362101))
            val toolbar = ToolbarBinding.bind(
                ViewLookup.findChildViewById(view, 2131362148)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362148))
            )
            val topView = ViewLookup.findChildViewById(view, 2131362333) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362333))
            // `rvHorizontal` reads 2131362471 here and in the `StreetViewSubActivity` branch, but
            // 2131362470 in the `FamousPlacesActivity` branch.
            val rvHorizontal = ViewLookup.findChildViewById(view, 2131362471) as RecyclerView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362471))
            ViewLookup.findChildViewById(view, 2131362486) as CustomShadowView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362486))
            // As in the `NearbyPlacesActivity` branch, the root is the third positional argument
            // and the order departs from lookup order: `topView` is second, and `searchEdt` and
            // the toolbar binding come last.
            StreetViewBinding(
                ivSearch,
                topView,
                view as ConstraintLayout,
                rvHorizontal,
                searchEdt,
                toolbar,
            )
        }

        // `StreetViewSubActivity`: three lookups, all kept. It shares `rvHorizontal`'s id with the
        // `StreetViewActivity` branch but reads `topView` from 2131362335 instead of 2131362333.
        22 -> {
            activity as StreetViewSubActivity
            val view = activity.layoutInflater.inflate(
                2131558453, null, false
            )
            val toolbar = ToolbarBinding.bind(
                ViewLookup.findChildViewById(view, 2131362148)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362148))
            )
            val topView = ViewLookup.findChildViewById(view, 2131362335) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362335))
            val rvHorizontal = ViewLookup.findChildViewById(view, 2131362471) as RecyclerView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362471))
            // Unlike the `StreetViewBinding` call, this constructor takes the root first and the
            // rest in lookup order.
            StreetViewSubBinding(
                view as ConstraintLayout,
                toolbar,
                topView,
                rvHorizontal,
            )
        }

        // `VoiceNavigationStartActivity`: nineteen lookups, eleven kept, producing a
        // `VoiceNavigationBinding`. A `ConstraintLayout`, an `ImageView`, a `LottieAnimationView`,
        // two `MaterialDivider`s and three `TextView`s are validated only.
        23 -> {
            activity as VoiceNavigationStartActivity
            val view = activity.layoutInflater.inflate(2131558454, null, false)
            val adContainer = ViewLookup.findChildViewById(view, 2131361909) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131361909))
            val ivBack = ViewLookup.findChildViewById(view, 2131361935) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131361935))
            // `btnMic` must be a `MaterialButton` at 2131361942. The `MapNavigatorActivity` branch
            // casts the same id to `AppCompatButton`, and each cast holds only for its own layout.
            val btnMic = ViewLookup.findChildViewById(view, 2131361942) as MaterialButton?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131361942))
            val ivLocation = ViewLookup.findChildViewById(view, 2131361946) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131361946))
            val ivMap = ViewLookup.findChildViewById(view, 2131361947) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131361947))
            // `ivClear` must be an `ImageButton`; a plain `ImageView` that is not an `ImageButton`
            // would throw `ClassCastException`.
            val ivClear = ViewLookup.findChildViewById(view, 2131361968) as ImageButton?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131361968))
            // `nativeLoad` here is a `ConstraintLayout` at 2131361996, unlike the `LinearLayout`
            // at 2131361909 that the `LiveTrafficStartActivity` branch stores under that name. The
            // `RouteFinderActivity` branch reads 2131361996 too, but only validates it.
            val nativeLoad = ViewLookup.findChildViewById(view, 2131361996) as ConstraintLayout?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131361996))
            ViewLookup.findChildViewById(view, 2131362015) as ConstraintLayout?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362015))
            val searchEdt = ViewLookup.findChildViewById(view, 2131362096) as TextInputEditText?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362096))
            val startLocEdt = ViewLookup.findChildViewById(view, 2131362102) as TextInputEditText?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362102))
            val toolbar = ToolbarBinding.bind(
                ViewLookup.findChildViewById(view, 2131362148)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362148))
            )
            ViewLookup.findChildViewById(view, 2131362199) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362199))
            // The `LottieAnimationView` at 2131362260 is validated only; the `SplashActivity`
            // branch keeps its animation view at 2131362259.
            ViewLookup.findChildViewById(view, 2131362260) as LottieAnimationView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362260))
            ViewLookup.findChildViewById(view, 2131362274) as MaterialDivider?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362274))
            ViewLookup.findChildViewById(view, 2131362275) as MaterialDivider?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362275))
            ViewLookup.findChildViewById(view, 2131362675) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362675))
            ViewLookup.findChildViewById(view, 2131362695) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362695))
            ViewLookup.findChildViewById(view, 2131362710) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362710))
            // `searchLocData` is a `Group` and the last lookup, at the highest id in this branch.
            val searchLocData = ViewLookup.findChildViewById(view, 2131362741) as Group?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362741))
            // Twelve arguments in lookup order, with the toolbar binding eleventh and the `Group`
            // last.
            VoiceNavigationBinding(
                view as ConstraintLayout,
                adContainer,
                ivBack,
                btnMic,
                ivLocation,
                ivMap,
                ivClear,
                nativeLoad,
                searchEdt,
                startLocEdt,
                toolbar,
                searchLocData,
            )
        }

        else -> {
            // Every `viewId` not matched above lands here. A selector value missing from the
            // `when` therefore reaches this cast and throws `ClassCastException` unless the
            // activity really is a `WeatherActivity`.
            activity as WeatherActivity
            // The largest branch: thirty-seven lookups, twenty-seven kept, five of them nested
            // `ItemRowBinding` results.
            val view = activity.layoutInflater.inflate(2131558455, null, false)
            val adContainer = ViewLookup.findChildViewById(view, 2131361909) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131361909))
            val ivSearch = ViewLookup.findChildViewById(view, 2131361945) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131361945))
            val dayWeatherModel = ViewLookup.findChildViewById(view, 2131361965) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131361965))
            val dayWeatherTemp = ViewLookup.findChildViewById(view, 2131361969) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131361969))
            ViewLookup.findChildViewById(view, 2131361997) as ConstraintLayout?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131361997))
            ViewLookup.findChildViewById(view, 2131362002) as ConstraintLayout?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362002))
            // `refreshBtn` is a `Group`, a helper that references other views by id. The cast
            // rejects any other class at 2131362036.
            val refreshBtn = ViewLookup.findChildViewById(view, 2131362036) as Group?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362036))
            val searchBar = ViewLookup.findChildViewById(view, 2131362099) as TextInputEditText?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362099))
            ViewLookup.findChildViewById(view, 2131362125) as MaterialDivider?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362125))
            // A `Guideline` is a layout-only helper, yet it is still required here. A layout
            // without a `Guideline` at 2131362146 fails binding like any other missing child.
            ViewLookup.findChildViewById(view, 2131362146) as Guideline?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362146))
            val toolbar = ToolbarBinding.bind(
                ViewLookup.findChildViewById(view, 2131362148)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362148))
            )
            ViewLookup.findChildViewById(view, 2131362167) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362167))
            ViewLookup.findChildViewById(view, 2131362168) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362168))
            ViewLookup.findChildViewById(view, 2131362169) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362169))
            // `dayWeatherImg` reads 2131362225, the id the `MainActivity` branch stores as
            // `bottomBarAdImg`. Each lookup searches only its own freshly inflated tree.
            val dayWeatherImg = ViewLookup.findChildViewById(view, 2131362225) as ImageView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362225))
            // Each of the five ids 2131362232, 2131362233 and 2131362235 to 2131362237 goes
            // through its own `ItemRowBinding.bind` call, giving five independent row bindings.
            // They are passed to the constructor in lookup order.
            val weatherDay1 = ItemRowBinding.bind(
                ViewLookup.findChildViewById(view, 2131362232)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362232))
            )
            val weatherDay2 = ItemRowBinding.bind(
                ViewLookup.findChildViewById(view, 2131362233)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362233))
            )
            val weatherDay3 = ItemRowBinding.bind(
                ViewLookup.findChildViewById(view, 2131362235)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362235))
            )
            val weatherDay4 = ItemRowBinding.bind(
                ViewLookup.findChildViewById(view, 2131362236)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362236))
            )
            val weatherDay5 = ItemRowBinding.bind(
                ViewLookup.findChildViewById(view, 2131362237)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362237))
            )
            // Two `ProgressBar`s are kept: `weatherLocationsMainLayoutProgressBar` at 2131362407
            // and `loadingProgress` at 2131362422. 2131362422 is the same id the `SplashActivity`
            // branch uses for its `loadingProgress`.
            val weatherLocationsMainLayoutProgressBar = ViewLookup.findChildViewById(view, 2131362407) as ProgressBar?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362407))
            val loadingProgress = ViewLookup.findChildViewById(view, 2131362422) as ProgressBar?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362422))
            val weatherLocationsRecycler = ViewLookup.findChildViewById(view, 2131362472) as RecyclerView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362472))
            ViewLookup.findChildViewById(view, 2131362486) as CustomShadowView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362486))
            ViewLookup.findChildViewById(view, 2131362558) as ScrollView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362558))
            // `weatherTxt1` to `weatherTxt11` are eleven `TextView` lookups with one shared cast
            // type, so only argument order distinguishes them. They are passed in ascending id
            // order.
            val weatherTxt1 = ViewLookup.findChildViewById(view, 2131362632) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362632))
            val weatherTxt2 = ViewLookup.findChildViewById(view, 2131362635) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362635))
            val weatherTxt3 = ViewLookup.findChildViewById(view, 2131362639) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362639))
            val weatherTxt4 = ViewLookup.findChildViewById(view, 2131362640) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362640))
            val weatherTxt5 = ViewLookup.findChildViewById(view, 2131362643) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362643))
            val weatherTxt6 = ViewLookup.findChildViewById(view, 2131362646) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362646))
            val weatherTxt7 = ViewLookup.findChildViewById(view, 2131362649) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362649))
            val weatherTxt8 = ViewLookup.findChildViewById(view, 2131362652) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362652))
            val weatherTxt9 = ViewLookup.findChildViewById(view, 2131362673) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362673))
            val weatherTxt10 = ViewLookup.findChildViewById(view, 2131362685) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362685))
            val weatherTxt11 = ViewLookup.findChildViewById(view, 2131362687) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362687))
            // The last two `TextView`s, 2131362697 and 2131362700, are validated only.
            ViewLookup.findChildViewById(view, 2131362697) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362697))
            ViewLookup.findChildViewById(view, 2131362700) as TextView?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131362700))
            // Twenty-eight arguments, the largest constructor call in this factory: the root
            // first, then the kept views and nested bindings in lookup order, with the five row
            // bindings between `dayWeatherImg` and the two progress bars.
            WeatherBinding(
                view as ConstraintLayout,
                adContainer,
                ivSearch,
                dayWeatherModel,
                dayWeatherTemp,
                refreshBtn,
                searchBar,
                toolbar,
                dayWeatherImg,
                weatherDay1,
                weatherDay2,
                weatherDay3,
                weatherDay4,
                weatherDay5,
                weatherLocationsMainLayoutProgressBar,
                loadingProgress,
                weatherLocationsRecycler,
                weatherTxt1,
                weatherTxt2,
                weatherTxt3,
                weatherTxt4,
                weatherTxt5,
                weatherTxt6,
                weatherTxt7,
                weatherTxt8,
                weatherTxt9,
                weatherTxt10,
                weatherTxt11,
            )
        }
    }
}
