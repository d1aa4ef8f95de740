// Stand-in for Media3's ExtensionLoader.ConstructorSupplier: the constructor of an optional extractor.
package media.effect;

import java.lang.reflect.Constructor;

public interface ShareSessionKey {
    Constructor getExtractorConstructor() throws Exception;
}
