/*
 * Maps an int through ExternalEmbedder.c when kind is 0 and through ExternalEmbedder.b for any
 * other kind, fixed at construction.
 */
package app.embed;

import java.util.function.IntFunction;

import org.apache.tika.embedder.ExternalEmbedder;

public final class EmbedderIntFunction implements IntFunction {
	public final int kind;
	
	public EmbedderIntFunction(int kind) {
		this.kind = kind;
	}
	
	@Override
	public final Object apply(int value) {
		switch (this.kind) {
			case 0:
				return ExternalEmbedder.c(value);
			default:
				return ExternalEmbedder.b(value);
		}
	}
}
