package com.smaato.sdk.ub;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/**
 * Stand-in for Smaato's unified bidding: a bid for a named ad space, posted to the main looper.
 */
public class UnifiedBidding {

    public interface PrebidListener {
        void onPrebidResult(UBBid ubBid, UBBidRequestError ubBidRequestError);
    }

    public static void prebidBanner(final String adSpaceId, UBBannerSize size, final PrebidListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(adSpaceId)) {
                    listener.onPrebidResult(null, new UBBidRequestError(UBBidRequestError.Error.BAD_REQUEST));
                } else {
                    listener.onPrebidResult(new UBBid(0.5), null);
                }
            }
        });
    }
}
