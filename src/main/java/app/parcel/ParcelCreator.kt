/*
 * Rebuilds parcelled objects for a whole family of types through one Parcelable.Creator, where the
 * constructor value kind selects which type createFromParcel reads and which element type newArray
 * allocates. Each branch consumes the parcel in a fixed sequence, so the matching writer must emit
 * the same fields in the same order or every later read shifts. Several branches pull nested
 * objects through other creators or class loaders, so one parcel can hold a tree of these types.
 * Kinds 0 to 25 are matched explicitly and any other value, negative ones included, falls through
 * to IndexState in both methods, so the two when blocks must stay aligned.
 */
package app.parcel

import places.PlaceViewHolder

import placeitems.PlaceItem

import ads.AdViewHolder

import messaging.BundleMessage

import android.content.Intent
import android.content.IntentSender
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

import androidx.fragment.app.f0_2
import androidx.fragment.app.l0
import androidx.fragment.app.o0_2
import androidx.versionedparcelable.ParcelImpl

import app.layouts.SpanItem
import app.layouts.SpanState
import app.layouts.AnchorState

import app.support.SupportState

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader
import com.google.android.material.datepicker.n_2
import com.google.firebase.perf.metrics.Trace

import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.Locale

import metrics.MetricSession
import metricrecords.MetricRecord

import result.ResultData
import result.SenderRequest

import saved.IndexState

import timing.TimeSpan

import views.ToggleState
import views.WidthState

import widgets.IconState

class ParcelCreator(val kind: Int) : Parcelable.Creator<Any> {
    /**
     * Dispatches once on kind and every branch returns directly, so nothing after the when runs;
     * no branch checks how many bytes remain before reading.
     */
    override fun createFromParcel(parcel: Parcel): Any {
        when (kind) {
            0 -> {
                val instance = VungleBannerAdapter()
                // These preset values are replaced by reads further down in this branch
                // (waypointID, isTrips, isSaveTripDB, customsRestDB and isPrivate), so they only
                // hold while the object is being filled.
                instance.waypointID = 255
                instance.isTrips = -2
                instance.isSaveTripDB = -2
                instance.customsRestDB = -2
                instance.isPrivate = true
                // noOfHours is a plain int while the counts that follow go through
                // readSerializable, which allows null; each cast to Int? throws ClassCastException
                // if the stream held some other serializable type.
                instance.noOfHours = parcel.readInt()
                instance.noOfTrips = parcel.readSerializable() as Int?
                instance.maxWaypoints = parcel.readSerializable() as Int?
                instance.maxTemplates = parcel.readSerializable() as Int?
                instance.maxSaveTrips = parcel.readSerializable() as Int?
                instance.atSearchAdvance = parcel.readSerializable() as Int?
                instance.atSearchAdvanceHrs = parcel.readSerializable() as Int?
                instance.maxStops = parcel.readSerializable() as Int?
                instance.waypointID = parcel.readInt()
                // readString can return null, and the nullable field takes it without a check.
                instance.waypointName = parcel.readString()
                instance.isTrips = parcel.readInt()
                instance.isSaveTripDB = parcel.readInt()
                instance.customsRestDB = parcel.readInt()
                instance.OPERATION_MANAGER = parcel.readString()
                instance.BILLING_MANAGER = parcel.readString()
                instance.baseNo = parcel.readInt()
                // From here to the end of the branch every value comes from readSerializable,
                // ending with a Locale, so the writer must use writeSerializable for each of them
                // in exactly this order.
                instance.appID = parcel.readSerializable() as Int?
                instance.vhID = parcel.readSerializable() as Int?
                instance.vhType = parcel.readSerializable() as Int?
                instance.bInsets = parcel.readSerializable() as Int?
                instance.iAdsImpression = parcel.readSerializable() as Int?
                instance.iNetBanner = parcel.readSerializable() as Int?
                instance.iNetInterstitial = parcel.readSerializable() as Int?
                instance.iNetNative = parcel.readSerializable() as Int?
                instance.iNetRewarded = parcel.readSerializable() as Int?
                instance.iNetAppOpen = parcel.readSerializable() as Int?
                instance.isPrivate = parcel.readSerializable() as Boolean?
                instance.locale = parcel.readSerializable() as Locale?
                instance.isProInPlace = parcel.readSerializable() as Boolean?
                return instance
            }

            1 -> {
                val iconState = IconState(parcel)
                // The parcel is handed to IconState's constructor first, and icon is read only
                // afterwards with readValue, which carries its own type tag and can yield null.
                iconState.icon = parcel.readValue(IconState::class.java.classLoader) as Int?
                return iconState
            }

            2 -> {
                // A null key, or any null entry string below, hits the !! and throws
                // NullPointerException.
                val key = parcel.readString()!!
                val dictSize = parcel.readInt()
                // The stored count sizes the map, and a negative count makes the LinkedHashMap
                // constructor throw IllegalArgumentException; the map keeps entries in read order.
                val valueMap = LinkedHashMap<String, String>(dictSize)
                repeat(dictSize) {
                    // Entries are stored as alternating key and value strings, so a count of 2
                    // consumes four strings after the count; a repeated key keeps the last value
                    // read.
                    valueMap[parcel.readString()!!] = parcel.readString()!!
                }
                return SupportState(key, valueMap)
            }

            3 -> {
                val placeViewHolder = PlaceItem()
                placeViewHolder.viewType = parcel.readInt()
                // nativeAd comes back null when a null parcelable was written.
                placeViewHolder.nativeAd = parcel.readParcelable<PlaceViewHolder>(PlaceItem::class.java.classLoader)
                return placeViewHolder
            }

            4 -> {
                // The parcel goes to AdViewHolder's constructor before these fields are read, so
                // their position in the stream follows whatever that constructor reads.
                val instance = AdViewHolder(parcel)
                instance.advertiser = parcel.readString()
                instance.rating = parcel.readFloat()
                // Only a stored 1 counts as true; 0 and every other int give false.
                instance.isVideo = parcel.readInt() == 1
                instance.localizedPrice = parcel.readString()
                instance.width = parcel.readInt()
                instance.height = parcel.readInt()
                return instance
            }

            5 -> {
                // Checks the object header and returns the parcel offset where this object's
                // fields end, which bounds the loop below.
                val endLen = SafeParcelReader.validateObjectHeader(parcel)
                var bundle: Bundle? = null
                // only field 2 (the bundle) is read, every other field is skipped
                while (parcel.dataPosition() < endLen) {
                    val currHeader = SafeParcelReader.readHeader(parcel)
                    val idHeader = SafeParcelReader.getFieldId(currHeader)
                    // Any field id other than 2 is skipped using the length in its own header, so
                    // extra fields do not stop the loop.
                    if (idHeader != 2) {
                        SafeParcelReader.skipUnknownField(parcel, currHeader)
                    } else {
                        bundle = SafeParcelReader.createBundle(parcel, currHeader)
                    }
                }
                // Throws if reading stopped anywhere other than the recorded end offset.
                SafeParcelReader.ensureAtEnd(parcel, endLen)
                // bundle stays null when no field 2 is present, and a repeated field 2 leaves the
                // last one read.
                return BundleMessage(bundle)
            }

            6 -> {
                // The b_2 and c_2 constructors take the parcel directly, so their field layouts
                // are defined in those classes.
                return androidx.fragment.app.b_2(parcel)
            }

            7 -> {
                return androidx.fragment.app.c_2(parcel)
            }

            8 -> {
                val instance = f0_2()
                instance.a = parcel.readString()
                instance.b = parcel.readInt()
                return instance
            }

            9 -> {
                val instance = l0()
                // e, f and g get empty defaults first and are then replaced by the reads below.
                instance.e = null
                instance.f = ArrayList()
                instance.g = ArrayList()
                instance.a = parcel.createStringArrayList()
                instance.b = parcel.createStringArrayList()
                // Nested arrays and lists are rebuilt through the CREATOR of b_2, c_2 and f0_2, so
                // those objects' own layouts sit inside this one's.
                instance.c = parcel.createTypedArray(androidx.fragment.app.b_2.CREATOR)
                instance.d = parcel.readInt()
                instance.e = parcel.readString()
                instance.f = parcel.createStringArrayList()
                instance.g = parcel.createTypedArrayList(androidx.fragment.app.c_2.CREATOR)
                instance.h = parcel.createTypedArrayList(f0_2.CREATOR)
                return instance
            }

            10 -> {
                return o0_2(parcel)
            }

            11 -> {
                val instance = AnchorState()
                // position and offset are taken as raw ints with no range check.
                instance.position = parcel.readInt()
                instance.offset = parcel.readInt()
                // fromEnd is true only for a stored 1.
                instance.fromEnd = parcel.readInt() == 1
                return instance
            }

            12 -> {
                val instance = SpanItem()
                instance.rx = parcel.readInt()
                instance.ry = parcel.readInt()
                instance.active = parcel.readInt() == 1

                // This count is stored separately from the array, and readIntArray reads its own
                // length prefix too, so keys [3, 7] appear as 2, then 2, 3, 7; a count of 0 or
                // less reads no array and leaves keys unset. readIntArray throws if the prefixed
                // length differs from the allocated size.
                val repKeys = parcel.readInt()
                if (repKeys > 0) {
                    instance.keys = IntArray(repKeys)
                    parcel.readIntArray(instance.keys)
                }
                return instance
            }

            13 -> {
                val instance = SpanState()
                instance.mode = parcel.readInt()
                instance.id = parcel.readInt()

                // The width count goes into mWidths while the values go into mWeights; both arrays
                // here follow the same count-then-array layout as SpanItem's keys.
                val widthsSize = parcel.readInt()
                instance.mWidths = widthsSize
                if (widthsSize > 0) {
                    instance.mWeights = IntArray(widthsSize)
                    parcel.readIntArray(instance.mWeights)
                }

                val heightSize = parcel.readInt()
                instance.mHeightsSize = heightSize
                if (heightSize > 0) {
                    instance.mHeights = IntArray(heightSize)
                    parcel.readIntArray(instance.mHeights)
                }

                // Three flags follow, each true only for a stored 1.
                instance.mReverse = parcel.readInt() == 1
                instance.mLinesUseStencil = parcel.readInt() == 1
                instance.mRtl = parcel.readInt() == 1

                // SpanItem's class loader is the one readArrayList uses to resolve the classes of
                // the stored elements.
                instance.height = parcel.readArrayList(SpanItem::class.java.classLoader)

                return instance
            }

            14 -> {
                // Three n_2 values and then one d_2 are read in sequence, yet the constructor
                // below takes dateBound before thirdMonth, so read order and argument order differ
                // and both must be kept when editing.
                val firstMonth = parcel.readParcelable<n_2>(n_2::class.java.classLoader)
                val secondMonth = parcel.readParcelable<n_2>(n_2::class.java.classLoader)
                val thirdMonth = parcel.readParcelable<n_2>(n_2::class.java.classLoader)
                val dateBound = parcel.readParcelable<com.google.android.material.datepicker.d_2>(com.google.android.material.datepicker.d_2::class.java.classLoader)
                val number = parcel.readInt()
                return com.google.android.material.datepicker.b_2(
                    firstMonth,
                    secondMonth,
                    dateBound,
                    thirdMonth,
                    number
                )
            }

            15 -> {
                // d_2 is rebuilt from a single long.
                return com.google.android.material.datepicker.d_2(parcel.readLong())
            }

            16 -> {
                // Kotlin evaluates arguments left to right, so the first stored int becomes the
                // first argument of n_2.a.
                return n_2.a(parcel.readInt(), parcel.readInt())
            }

            17 -> {
                // An int flag comes before the Intent: 0 means no Intent and nothing more is read
                // for it, any other value means the Intent follows inline and is parsed by
                // Intent.CREATOR.
                return ResultData(
                    parcel.readInt(),
                    if (parcel.readInt() == 0) null else Intent.CREATOR.createFromParcel(parcel)
                )
            }

            18 -> {
                // The IntentSender read uses !!, so a null sender throws NullPointerException,
                // while the Intent may be null; the two ints that follow are read in argument
                // order.
                return SenderRequest(
                    parcel.readParcelable<Parcelable>(IntentSender::class.java.classLoader)!! as IntentSender?,
                    parcel.readParcelable<Intent>(Intent::class.java.classLoader), parcel.readInt(),
                    parcel.readInt()
                )
            }

            19 -> {
                return MetricSession(parcel)
            }

            20 -> {
                return Trace(parcel, false)
            }

            21 -> {
                return MetricRecord(parcel)
            }

            22 -> {
                // Arguments are read left to right, so the first stored long is the first
                // constructor argument.
                return TimeSpan(parcel.readLong(), parcel.readLong())
            }

            23 -> {
                val instance = WidthState()
                instance.width = parcel.readInt()
                return instance
            }

            24 -> {
                val instance = ToggleState(parcel)
                // Any nonzero byte is read as true.
                instance.value = parcel.readByte() != 0.toByte()
                return instance
            }

            25 -> {
                return ParcelImpl(parcel)
            }

            else -> {
                // Every kind outside 0 to 25 ends here, so any unlisted value produces an
                // IndexState.
                val instance = IndexState(parcel)
                instance.index = parcel.readInt()
                return instance
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<Any?> {
        return when (kind) {
            0 -> arrayOfNulls<VungleBannerAdapter>(size)
            1 -> arrayOfNulls<IconState>(size)
            2 -> arrayOfNulls<SupportState>(size)
            3 -> arrayOfNulls<PlaceItem>(size)
            4 -> arrayOfNulls<AdViewHolder>(size)
            5 -> arrayOfNulls<BundleMessage>(size)
            6 -> arrayOfNulls<androidx.fragment.app.b_2>(size)
            7 -> arrayOfNulls<androidx.fragment.app.c_2>(size)
            8 -> arrayOfNulls<f0_2>(size)
            9 -> arrayOfNulls<l0>(size)
            10 -> arrayOfNulls<o0_2>(size)
            11 -> arrayOfNulls<AnchorState>(size)
            12 -> arrayOfNulls<SpanItem>(size)
            13 -> arrayOfNulls<SpanState>(size)
            14 -> arrayOfNulls<com.google.android.material.datepicker.b_2>(size)
            15 -> arrayOfNulls<com.google.android.material.datepicker.d_2>(size)
            16 -> arrayOfNulls<n_2>(size)
            17 -> arrayOfNulls<ResultData>(size)
            18 -> arrayOfNulls<SenderRequest>(size)
            19 -> arrayOfNulls<MetricSession>(size)
            20 -> arrayOfNulls<Trace>(size)
            21 -> arrayOfNulls<MetricRecord>(size)
            22 -> arrayOfNulls<TimeSpan>(size)
            23 -> arrayOfNulls<WidthState>(size)
            24 -> arrayOfNulls<ToggleState>(size)
            25 -> arrayOfNulls<ParcelImpl>(size)
            else -> arrayOfNulls<IndexState>(size)
        } as Array<Any?>
    }
}
