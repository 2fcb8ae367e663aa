// Stand-in for the Facebook Audience Network Ad type: a marker for the ads handed to listeners.
package com.facebook.ads;

public interface Ad {
}
