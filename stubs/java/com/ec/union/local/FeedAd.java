// Stand-in for an ad network plug-in: the "local" feed ad, a green placeholder.
package com.ec.union.local;

public class FeedAd extends LocalAd {
    public FeedAd() {
        super(0xFF4CAF50, false);
    }
}
