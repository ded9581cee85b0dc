/*
 * Carries the native ad layout binding for an ad row in MainListAdapter's list.
 */
package app.more

import androidx.recyclerview.widget.RecyclerView
import app.ads.NativeAdLayoutBinding
import app.home.adapter.MainListAdapter

class NativeAdHolder(val owner: MainListAdapter, val binding: NativeAdLayoutBinding) : RecyclerView.ViewHolder(binding.root)
