/*
 * Package-private contract shared by the banner, icon and exit ads: load, destroy, placement id.
 */
package com.mivator.footbattle.free.adboost;

interface Ad {
    void loadAd();

    void destroy();

    String getPlacementId();
}
