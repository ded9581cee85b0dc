/*
 * Bundles unrelated callbacks into one class: the kind code picks each callback's behavior, and
 * the single value field holds the object it acts on. Constructors fill value for the kind, or
 * take it from the caller. Callbacks that read value cast it to the type their role expects, so a
 * holder must be built with the matching value; a mismatch fails with ClassCastException.
 */
package app.callbacks2;

import compat.QuirkSet;

import app.ads.AdCloseListener;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.inputmethod.InputMethodManager;

import androidx.camera.camera2.internal.compat.quirk.AeFpsRangeLegacyQuirk;
import androidx.camera.camera2.internal.compat.quirk.ExtraCroppingQuirk;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.soltezo.finder.planner.gss.ui.satellite_view.SatelliteViewActivity;
import com.soltezo.finder.planner.gss.ui.voice_navigation.VoiceNavigationStartActivity;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;

import listeners.ResetListener;

import quirks.QuirkRegistry;

import reporting.GroupViewHolder;

import session.SettingsDialogBinding;
import session.SettingsItem;

import settings.AppSettings;

import startup.SettingsHolder;

public class MultiPurposeHolder implements AdCloseListener, hashing.DigestUpdater, ResetListener, SuccessContinuation {
    public final int kind;
    public Object value;

    /**
     * Kind 2 gets an empty HashMap, kind 9 gets the 8-byte buffer that updateDigest needs, and
     * kind 12 gets the registry's ExtraCroppingQuirk; any other kind leaves value null.
     */
    public MultiPurposeHolder(int kind) {
        this.kind = kind;
        if (kind != 2) {
            if (kind == 9) {
                this.value = ByteBuffer.allocate(8);
            } else if (kind != 12) {
            } else {
                this.value = (ExtraCroppingQuirk) QuirkRegistry.instance.get(ExtraCroppingQuirk.class);
            }
        } else {
            this.value = new HashMap();
        }
    }

    public MultiPurposeHolder(Object value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    private final void cancelDelayed() {
    }

    private final void cancelPending() {
    }

    /**
     * Wraps a non-hierarchical CollectionInfo under kind 10.
     */
    public static MultiPurposeHolder createCollectionInfo(int rowCount, int columnCount, int selectionMode) {
        return new MultiPurposeHolder(AccessibilityNodeInfo.CollectionInfo.obtain(rowCount, columnCount, false, selectionMode), 10);
    }

    /**
     * Expects value to be a View or null; null does nothing.
     */
    public void hideKeyboard() {
        View view = (View) this.value;
        if (view != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void onAdClosed() {
        // Kind 0 finishes a SatelliteViewActivity; any other kind treats value as a
        // VoiceNavigationStartActivity.
        switch (this.kind) {
            case 0:
                ((SatelliteViewActivity) this.value).finish();
                return;
            default:
                ((VoiceNavigationStartActivity) this.value).finish();
                return;
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
        // Tears down the failed item, then each item before it in the binding's snapshot. The loop
        // stops at the failed item, so items after it stay alive.
        SettingsItem settingsItem = (SettingsItem) this.value;
        settingsItem.dispose();
        settingsItem.worker.shutdown();
        SettingsDialogBinding settingsDialogBinding = settingsItem.binding;
        Iterator it = ((ArrayList) settingsDialogBinding.snapshot()).iterator();
        while (it.hasNext()) {
            SettingsItem otherItem = (SettingsItem) it.next();
            if (otherItem == settingsItem) {
                break;
            }
            otherItem.dispose();
            otherItem.worker.shutdown();
        }
        synchronized (settingsDialogBinding.lock) {
            ((LinkedHashSet) settingsDialogBinding.items).remove(settingsItem);
        }
    }

    @Override
    public void onReset() {
        int kind = this.kind;
    }

    @Override
    public void onSuccess(Object result) {
        Void ignored = (Void) result;
    }

    @Override
    public Task then(Object appSettings) {
        // A null settings result only logs and returns a completed task, so no cached reports are
        // sent.
        if (((AppSettings) appSettings) == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null);
            return Tasks.forResult(null);
        }
        SettingsHolder settingsHolder = (SettingsHolder) this.value;
        GroupViewHolder.initialize((GroupViewHolder) settingsHolder.controller);
        GroupViewHolder groupViewHolder = (GroupViewHolder) settingsHolder.controller;
        // Sends cached reports tagged with the app id, then completes settingsSource with null.
        groupViewHolder.reportsSender.send(null, groupViewHolder.config.appId);
        groupViewHolder.settingsSource.trySetResult(null);
        return Tasks.forResult(null);
    }

    @Override
    public void updateDigest(byte[] keyBytes, Object object, MessageDigest messageDigest) {
        Long l = (Long) object;
        messageDigest.update(keyBytes);
        ByteBuffer byteBuffer = (ByteBuffer) this.value;
        // The lock keeps concurrent callers from interleaving their reset, write and read of the
        // shared buffer.
        synchronized (byteBuffer) {
            ((Buffer) byteBuffer).position(0);
            // Rewinding to 0 lets putLong reuse the same 8 bytes; without it the second call would
            // overflow. In big-endian order, 1L adds seven zero bytes and then 1.
            messageDigest.update(byteBuffer.putLong(l.longValue()).array());
        }
    }

    public MultiPurposeHolder(QuirkSet quirks) {
        this(11);
        // Replaces the null left by kind 11 with the quirk's a field when the set holds an
        // AeFpsRangeLegacyQuirk.
        AeFpsRangeLegacyQuirk quirk = (AeFpsRangeLegacyQuirk) quirks.get(AeFpsRangeLegacyQuirk.class);
        if (quirk == null) {
            this.value = null;
        } else {
            this.value = quirk.a;
        }
    }
}
