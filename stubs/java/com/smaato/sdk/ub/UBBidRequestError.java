package com.smaato.sdk.ub;

/**
 * Stand-in for the Smaato ad network: a failed bid request.
 */
public class UBBidRequestError {

    public enum Error {
        BAD_REQUEST
    }

    public final Error error;

    UBBidRequestError(Error error) {
        this.error = error;
    }
}
