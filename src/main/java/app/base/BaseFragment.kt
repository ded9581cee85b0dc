/*
 * Base fragment that captures its host activity in onCreate and holds helper fields for
 * subclasses. The fields are lateinit and nothing here assigns them, so they must be set before
 * use. It can show the full-screen offline dialog, and on resume it closes the permission helper's
 * dialog once fine location is granted.
 */
package app.base

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.ads.InterstitialManager
import app.ads2.NativeAdHelper
import androidx.core.content.ContextCompat
import app.databinding.DialogBinding
import app.delegate.PurchaseManager
import app.delegate.TypedDelegate
import app.norrito.DialogClickListener
import app.main.PermissionManager

abstract class BaseFragment : Fragment() {

    lateinit var mContext: FragmentActivity
    lateinit var internetController: TypedDelegate
    lateinit var prefs: PurchaseManager
    lateinit var permissionsManager: PermissionManager
    lateinit var nativeAdController: NativeAdHelper
    lateinit var interstitialController: InterstitialManager
    /**
     * Reads and writes go to permissionsManager.
     */
    var adController: PermissionManager by this::permissionsManager
    val hostActivity: FragmentActivity
        get() = mContext

    fun interstitialHost(): PermissionManager = permissionsManager

    fun showNoInternetDialog() = showOfflineDialog()

    /**
     * The cast to BaseActivity throws ClassCastException when the fragment sits in any other
     * activity.
     */
    fun showOfflineDialog() {
        // Unlike BaseActivity.showOfflineDialog, there is no finishing check or exception guard
        // here, and the dialog is not kept in a field, so the fragment cannot dismiss it later.
        val binding = DialogBinding.inflate(layoutInflater)
        // 2132082987: full-screen dialog style
        val loadingDialog = Dialog(
            mContext,
            2132082987
        )
        loadingDialog.setContentView(binding.root)
        binding.button.setOnClickListener(
            DialogClickListener(
                loadingDialog,
                mContext as BaseActivity
            )
        )
        loadingDialog.show()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    /**
     * Final so no subclass can skip setting mContext; requireActivity throws if the fragment is
     * not attached.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = requireActivity()
    }

    override fun onResume() {
        super.onResume()

        // Mirrors BaseActivity.onResume: it is skipped while the helper is unset, and the dialog
        // closes once fine location is granted.
        if (::permissionsManager.isInitialized && permissionsManager.awaitingPermission &&
            ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION)
            == PackageManager.PERMISSION_GRANTED
        ) {
            permissionsManager.permissionDialog?.dismiss()
        }
    }

}
