/*
 * Immutable event payload whose single public final field subscribers read directly; it has no
 * getter.
 */
package events;

/**
 * Posted when the market rates of a commodity have been viewed and its last-viewed time stored.
 */
public class MarketRateViewedEvent {

    public final String commodityId;

    public MarketRateViewedEvent(String commodityId) {
        this.commodityId = commodityId;
    }
}
