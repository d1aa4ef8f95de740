/*
 * Base class with an optional untyped name and an apply hook that does nothing until a subclass
 * overrides it.
 */
package compat;

import app.cloud.upload.AudioRouteListener;

/**
 * Base of a notification style that applies itself to a builder, and of a credential error kind
 * that carries its name.
 */
public class FlagsCacheHelper {
    /**
     * Set only by the one-argument constructor; otherwise null.
     */
    public Object name;

    public FlagsCacheHelper() {
    }

    public FlagsCacheHelper(Object name) {
        this.name = name;
    }

    /** Applies this style to the builder the accessor holds; the base style adds nothing. */
    public void apply(AudioRouteListener audioRouteListener) {
    }
}
