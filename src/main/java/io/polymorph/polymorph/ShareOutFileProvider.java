/*
 * Final subclass of b_2 that adds no members, so all behavior comes from b_2.
 */
package io.polymorph.polymorph;

import t1.b_2;

public final class ShareOutFileProvider extends b_2 {
}
