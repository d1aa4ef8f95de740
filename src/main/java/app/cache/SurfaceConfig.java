/*
 * Holds a surface and a renderer; getClass() throws NullPointerException on any null argument
 * before a field is set, and stream and format are only checked.
 */
package app.cache;

import permission.CallerInfo;
import permission.ChannelTask;
import permission.FormatSpec;
import permission.TokenResult;

public final class SurfaceConfig {
	public final ChannelTask surface;
	public final CallerInfo renderer;
	
	public SurfaceConfig(ChannelTask surface, CallerInfo renderer, TokenResult stream, FormatSpec format) {
		surface.getClass();
		renderer.getClass();
		stream.getClass();
		format.getClass();
		this.surface = surface;
		this.renderer = renderer;
	}
}
