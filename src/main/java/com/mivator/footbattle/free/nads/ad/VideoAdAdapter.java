/*
 * A network adapter for video ads that can be shown on a page.
 */
package com.mivator.footbattle.free.nads.ad;

public abstract class VideoAdAdapter extends AdAdapter {

    public abstract void show(String page);
}
