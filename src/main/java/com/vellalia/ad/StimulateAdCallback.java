package com.vellalia.ad;

/**
 * Handed on to the ad SDK with showStimulateAd; the SDK defines what it reports.
 */
public interface StimulateAdCallback {
}
