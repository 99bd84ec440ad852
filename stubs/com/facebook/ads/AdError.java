// Stand-in for Facebook Audience Network (com.facebook.ads.AdError): the error its callbacks pass.
package com.facebook.ads;

public class AdError {
}
