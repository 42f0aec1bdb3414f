/*
 * Base for slot implementations that share a raw entry list and one listener.
 */
package ads.auction;

import java.util.ArrayList;

import listeners.SlotListener;
import slot.AdSlot;

public abstract class AbstractAdSlot implements AdSlot
{
    public ArrayList entries;
    public SlotListener listener;
}
