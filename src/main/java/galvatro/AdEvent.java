/*
 * Event that keeps the ad it was built with in a final field.
 */
package galvatro;

import ads.Ad;

public final class AdEvent {
    public final Ad ad;

    public AdEvent(Ad ad) {
        this.ad = ad;
    }

}
