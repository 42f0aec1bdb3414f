/*
 * Progress event that keeps only the integer value, not the ad argument.
 */
package galvatro;

import ads.Ad;

public final class AdProgressEvent {
    public final int value;

    public AdProgressEvent(Ad ad, int value) {
        this.value = value;
    }

}
