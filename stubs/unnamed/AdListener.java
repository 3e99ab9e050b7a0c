/*
 * Stand-in for the ad SDK's listener interface (package unnamed), written for this project so that
 * it builds and runs without the SDK.
 */
package unnamed;

import java.util.Vector;

public interface AdListener {
    /**
     * Element 0 is the ad's Image, element 1 its click URL.
     */
    void onAdsReceived(Vector ads);

    void onAdsFailed();
}
