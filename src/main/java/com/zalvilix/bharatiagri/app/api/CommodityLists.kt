/*
 * Keeps process-wide mutable state in one object that Java reaches as plain static fields and
 * accessors. Nothing here takes a lock.
 */
package com.zalvilix.bharatiagri.app.api

import model.MarketRate
import model.NewsItem

/**
 * The lists a commodity's screen hands to the detail screens, and the flags the list adapters use
 * to show the unread badge only on the first bind after a load.
 */
object CommodityLists {
    @JvmField var marketRates: ArrayList<MarketRate> = ArrayList()
    @JvmField var newsItems: ArrayList<NewsItem> = ArrayList()
    /**
     * Both seen flags change here only through the loaded and isBusy setters, and those only set
     * them back to false.
     */
    @JvmField var marketRatesSeen = false
    @JvmField var newsSeen = false

    /** Set when market rates are (re)loaded; resets [marketRatesSeen]. */
    @JvmStatic var loaded = false
        set(value) { field = value; marketRatesSeen = false }

    /** Set when the news tab starts loading; resets [newsSeen]. */
    @JvmStatic var isBusy = false
        set(value) { field = value; newsSeen = false }
}
