package com.mivator.footbattle.free.nads.model;

import com.mivator.footbattle.free.ads.model.AdBase;

/**
 * One ad network of the config. Two entries are the same network when name and type match.
 */
public class AdsData extends AdBase {
    public double score;
    public int current_priority;

    public AdsData(String name, String type) {
        this.name = name;
        this.type = type;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof AdBase)) {
            return false;
        }
        AdBase other = (AdBase) o;
        return (name + "/" + type).equals(other.name + "/" + other.type);
    }

    @Override
    public int hashCode() {
        return (name + "/" + type).hashCode();
    }
}
