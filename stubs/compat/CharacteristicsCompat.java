// Stand-in for camera-pipe's camera characteristics with its quirks, written from its callers here.
package compat;

import camera.Quirks;

public class CharacteristicsCompat {
    private final Quirks quirks = new Quirks();

    public Quirks quirks() {
        return quirks;
    }
}
