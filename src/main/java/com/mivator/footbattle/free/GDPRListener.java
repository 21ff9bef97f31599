/*
 * Re-exposes the plugin GDPR listener here; implementers must handle agree and disagree.
 */
package com.mivator.footbattle.free;

/**
 * GDPR 监听
 */
public interface GDPRListener extends com.fineboost.core.plugin.GDPRListener {
    @Override
    void agree();

    @Override
    void disagree();
}
