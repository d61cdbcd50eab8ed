// Stand-in for Facebook Audience Network: an ad service that can't be reached here; no ad ever
// loads.
package com.facebook.ads;

public interface Ad {
}
