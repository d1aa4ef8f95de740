// Stand-in for Media3's GlTextureProducer listener (texture output), written from its callers here.
package media.effect;

/** Receives the processor's output textures; callers here only hand it on. */
public interface ShareTarget {
}
