/*
 * Carries the id of a commodity whose news last-viewed time was just stored, so
 * CommodityListFragment reloads its list.
 */
package app.events;

/**
 * Posted when the news items of a commodity have been viewed and its last-viewed time stored.
 */
public class LastViewedUpdatedEvent {

    public final String commodityId;

    public LastViewedUpdatedEvent(String commodityId) {
        this.commodityId = commodityId;
    }
}
