// Stand-in for Play services' LocationResult, written from its callers here.
package com.google.android.gms.location;

import android.location.Location;

import java.util.List;

/** The locations of one update, oldest first. */
public class LocationResult {
    public final List<Location> locations;

    public LocationResult(List<Location> locations) {
        this.locations = locations;
    }

    public List<Location> getLocations() {
        return locations;
    }
}
