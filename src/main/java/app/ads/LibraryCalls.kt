package app.ads

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.facebook.shimmer.ShimmerFrameLayout

/*
 * The library calls that the ad code spells by their shortened names: start and stop a shimmer
 * placeholder, drop an owner's observers, set live data.
 */

fun ShimmerFrameLayout.b() = startShimmer()

fun ShimmerFrameLayout.c() = stopShimmer()

fun <T> LiveData<T>.h(owner: LifecycleOwner) = removeObservers(owner)

fun <T> MutableLiveData<T>.i(value: T) {
    this.value = value
}
