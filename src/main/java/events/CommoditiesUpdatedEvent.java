package events;

/**
 * Posted once the user's subscribed commodities have changed.
 */
public class CommoditiesUpdatedEvent {
}
