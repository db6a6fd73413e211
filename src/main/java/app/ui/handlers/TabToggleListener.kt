/*
 * Handles taps on the commodity detail tabs: id 0 is the market-rate button and any other id is
 * the news button. Each branch acts only when the other tab is current (page 1 is market rates,
 * page 2 is news) and detail.loading is false. Repeated taps and taps during a load therefore do
 * nothing. A switch runs both buttons' TransitionDrawable backgrounds forward or back over 250 ms
 * and swaps text colors and icons. It then updates currentPage and either shows market rates
 * directly or starts NewsItemsLoader.
 */
package app.ui.handlers

import android.graphics.Color
import android.graphics.drawable.TransitionDrawable
import android.view.View
import com.zalvilix.bharatiagri.app.api.CommodityLists
import com.zalvilix.bharatiagri.databinding.CommodityDetailActivityBinding as CommodityDetailBinding
import com.zalvilix.bharatiagri.R
import com.zalvilix.bharatiagri.activities.CommodityDetail
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class TabToggleListener(
  private val detail: CommodityDetail,
  private val binding: CommodityDetailBinding,
  private val lastViewedTime: Long,
  private val id: Int) : View.OnClickListener {
  override fun onClick(view: View) {
    when(id) {
      0 -> {
        // Only leaving the news page switches back, and not while a news load is in progress.
        if(detail.currentPage == 2 && !detail.loading) {
          val marketRateButtonBackground = binding.marketRateButton.background
            as TransitionDrawable
          // reverseTransition undoes the startTransition from the news branch, so the two branches
          // must stay paired. A background that is not a TransitionDrawable would throw here.
          marketRateButtonBackground.reverseTransition(250)
          val newsButtonBackground = binding.newsButton.background
            as TransitionDrawable
          newsButtonBackground.reverseTransition(250)
          binding.newsButton.setTextColor(Color.parseColor("#0F9494"))
          binding.marketRateButton.setTextColor(Color.parseColor("#FBFBFB"))
          binding.newsButton.setCompoundDrawablesWithIntrinsicBounds(
            detail.resources.getDrawable(R.drawable.ic_news_view_selected, detail.theme),
            null, null, null
          )
          binding.marketRateButton.setCompoundDrawablesWithIntrinsicBounds(
            detail.resources.getDrawable(R.drawable.ic_market_rate_unselected, detail.theme),
            null, null, null
          )
          // currentPage is updated before showMarketRates runs.
          detail.currentPage = 1
          detail.showMarketRates(binding, lastViewedTime)
        }
      }
      else -> {
        if(detail.currentPage == 1 && !detail.loading) {
          val marketRateButtonBackground = binding.marketRateButton.background
            as TransitionDrawable
          marketRateButtonBackground.startTransition(250)
          val newsButtonBackground = binding.newsButton.background
            as TransitionDrawable
          newsButtonBackground.startTransition(250)
          binding.marketRateButton.setTextColor(Color.parseColor("#0F9494"))
          binding.newsButton.setTextColor(Color.parseColor("#FBFBFB"))
          binding.newsButton.setCompoundDrawablesWithIntrinsicBounds(
            detail.resources.getDrawable(R.drawable.ic_news_view_unselected, detail.theme),
            null, null, null
          )
          binding.marketRateButton.setCompoundDrawablesWithIntrinsicBounds(
            detail.resources.getDrawable(R.drawable.ic_market_rate_selected, detail.theme),
            null, null, null
          )
          detail.currentPage = 2
          // Setting loading before the launch blocks both branches until NewsItemsLoader clears
          // it. On failure, its invoke does this.
          detail.loading = true
          CommodityLists.isBusy = false
          detail.launch(Dispatchers.IO) {
            // The same binding is passed as both the content binding and errorSuppressor. On
            // failure, the loader hides its loading animation through errorSuppressor.
            NewsItemsLoader(detail, binding, lastViewedTime, binding)()
          }
        }
      }
    }
  }
}
