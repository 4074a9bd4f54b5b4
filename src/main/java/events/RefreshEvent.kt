package events

/**
 * Asks the liked-template list to reload (LikeFragment). Nothing posts it yet.
 */
class RefreshEvent
