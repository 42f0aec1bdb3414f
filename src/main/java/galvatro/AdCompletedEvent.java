/*
 * Event for a completed ad; it has no fields, only its type.
 */
package galvatro;

import ads.Ad;

public final class AdCompletedEvent  {

    public AdCompletedEvent(Ad ad) {
    }

}
