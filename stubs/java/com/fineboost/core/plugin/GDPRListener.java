package com.fineboost.core.plugin;

/**
 * Stand-in for the maker's core library: the GDPR answer.
 */
public interface GDPRListener {
    void agree();

    void disagree();
}
