/*
 * Base for types that carry a last-update time as a raw long.
 */
package ads.auction;

public abstract class TimestampedBase
{
    public long lastUpdateTime;
}
