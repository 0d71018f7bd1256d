/*
 * Shows the onboarding pages in a RecyclerView and can insert one native ad page at position 2.
 * The ad page appears only when the remote config flag equals 1, the network is available and the
 * user has not purchased. getItemCount and getItemViewType each check these same conditions on
 * every call, so the extra slot and the ad type appear together. onBindViewHolder then shifts
 * later positions back by one to index boardingList.
 */
package com.tallator.viewdocuments.convert.compressdocuments.mergefiles.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.R
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ads.Ads
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ads.isAlreadyPurchased
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.ads.showNativeAdsOnBoarding
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.config.remoteConfig
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.databinding.ItemBoardingScreenAdsBinding
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.databinding.ItemOnBoardingBinding
import com.tallator.viewdocuments.convert.compressdocuments.mergefiles.utils.OnBoardingItem

import java.util.ArrayList

class OnBoardingAdapter(
    private val context: Activity, private val boardingList: ArrayList<OnBoardingItem>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type ids returned by getItemViewType and checked in onCreateViewHolder, where any value
     * other than VIEW_TYPE_ITEM builds an ad holder.
     */
    companion object {
        private const val VIEW_TYPE_ITEM = 0
        private const val VIEW_TYPE_AD = 1
    }

    override fun getItemViewType(position: Int): Int {
        // Example: with four pages and all conditions true, there are five slots; position 2 is
        // the ad and positions 0, 1, 3 and 4 are pages.
        return if (remoteConfig.fullnativeonboarding.value == 1 && Ads.isNetworkAvailable(context) && position == 2 && !isAlreadyPurchased(
                context
            )
        ) {
            VIEW_TYPE_AD
        } else {
            VIEW_TYPE_ITEM
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == VIEW_TYPE_ITEM) {
            val binding = ItemOnBoardingBinding.inflate(
                LayoutInflater.from(context), parent, false
            )
            ItemViewHolder(binding)
        } else {
            val binding = ItemBoardingScreenAdsBinding.inflate(
                LayoutInflater.from(context), parent, false
            )
            AdViewHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ItemViewHolder) {
            // Items after the ad slot at position 2 are shifted by one, when the list has that slot
            val adjustedPosition = if (position > 2 && itemCount > boardingList.size) position - 1 else position
            // Example: with four pages and the ad shown, position 4 reads boardingList[3]; without
            // the ad, itemCount equals the list size and positions map directly.
            holder.bind(boardingList[adjustedPosition])
        } else if (holder is AdViewHolder) {
            holder.bind()
        }
    }

    override fun getItemCount(): Int {
        return if (remoteConfig.fullnativeonboarding.value == 1 && Ads.isNetworkAvailable(context) && !isAlreadyPurchased(
                context
            )
        ) {
            // The one extra slot is the ad page that getItemViewType places at position 2.
            boardingList.size + 1
        } else {
            boardingList.size
        }
    }

    inner class ItemViewHolder(private val binding: ItemOnBoardingBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: OnBoardingItem) {
            binding.tvTitle.text = item.largeText
            binding.tvDescription.text = item.smallText
            // The item's lottie value is used here as a drawable resource id for the image view.
            binding.ivImage.setImageResource(item.lottie)
        }
    }

    inner class AdViewHolder(private val binding: ItemBoardingScreenAdsBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind() {
            // Hands the activity, the container frame, the ad text view, the ad unit string and
            // the large video native layout to the ad helper, which does the loading.
            showNativeAdsOnBoarding(
                context,
                binding.frameLayout,
                binding.adText,
                true,
                context.getString(R.string.fullnativeonboarding),
                R.layout.native_ads_video_large
            )
        }
    }
}
