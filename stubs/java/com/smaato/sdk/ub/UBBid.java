package com.smaato.sdk.ub;

/**
 * Stand-in for the Smaato ad network: a bid.
 */
public class UBBid {

    public final double bidPrice;

    UBBid(double bidPrice) {
        this.bidPrice = bidPrice;
    }
}
