// Stand-in for the AWS Mobile SDK core (not served here): service regions.
package com.amazonaws.regions;

/** AWS regions; the app uses Tokyo only. */
public enum Regions {
    AP_NORTHEAST_1
}
