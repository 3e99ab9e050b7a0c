/*
 * Stand-in for the ad SDK's loader (package unnamed), written for this project: no network. It
 * answers on its own thread about a second after a request. When the system property ad.image
 * names an image resource of the jar it sends that image with the URL in ad.link; otherwise it
 * reports that no ad came.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class AdLoader implements Runnable {
    private AdListener listener;

    public AdLoader(MIDlet midlet, String placementId, int width, int height, AdListener listener,
            String market, String fullScreen) {
        this.listener = listener;
    }

    public void load() {
        new Thread(this).start();
    }

    public void requestAds() {
        load();
    }

    public void run() {
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
        }
        String imagePath = System.getProperty("ad.image");
        Image image = null;
        try {
            if (imagePath != null) {
                image = Image.createImage(imagePath);
            }
        } catch (Exception e) {
        }
        if (image == null) {
            listener.onAdsFailed();
            return;
        }
        Vector ads = new Vector();
        ads.addElement(image);
        ads.addElement(System.getProperty("ad.link"));
        listener.onAdsReceived(ads);
    }
}
