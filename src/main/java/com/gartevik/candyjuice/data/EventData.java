/*
 * Carries the device id, model, version string and ad controller that CandyActivity.startServices
 * hands to EventTracker, as one value.
 */
package com.gartevik.candyjuice.data;

import com.gartevik.candyjuice.services.AdController;

public class EventData {

    public String deviceId;
    public String model;
    public String version;
    public AdController adController;

    public EventData(String deviceId, String model, String version, AdController adController) {
        this.deviceId = deviceId;
        this.model = model;
        this.version = version;
        this.adController = adController;
    }
}
