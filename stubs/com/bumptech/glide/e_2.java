// Stand-in for Glide's GlideContext, written from its callers here.
package com.bumptech.glide;

import android.content.Context;
import android.content.ContextWrapper;

/** The application context Glide runs in, with its experiments {@code g}. */
public class e_2 extends ContextWrapper {
    public final experiments.ExperimentFlags g;

    public e_2(Context base, experiments.ExperimentFlags experiments) {
        super(base);
        this.g = experiments;
    }
}
