/*
 * Builds the shared tables and serializer objects for HMAC keys once, when the class loads. The
 * static block fills two pairs of enum maps: proto output prefix to and from key variant, and
 * proto hash type to and from hash type. The pairs are filled in lockstep, so a value converted
 * one way converts back to itself. ProxyDispatcher's serializeKey and parseKey read hashMapper and
 * variantMapper. Class initialization sets both fields before either method can use them.
 */
package app.keys;

import java.util.Collections;
import java.util.HashMap;

import app.media2.MultiHolder;
import app.media2.AsciiBytes;
import app.media2.ResultMapper;
import app.media2.ParametersSerializer;

import app.crypto.mac.AesCmacKeyFormat;
import app.crypto.mac.HashType;
import app.crypto.mac.AudioRouteController;
import app.crypto.mac.HmacParameters;
import app.crypto.mac.KeyProtoHandler;

import proto.HashTypeProto;
import proto.OutputPrefixType;

public abstract class HmacRegistry 
{
    public static final MultiHolder variantMapper;
    public static final MultiHolder hashMapper;
    public static final ParametersSerializer keyManager;
    public static final ResultMapper keySerializer;
    public static final app.media2.KeySerializer keyParser;
    public static final app.media2.KeyParser keyFactory;

    
    static 
    {
        // One byte form of the HmacKey type URL, shared by keySerializer and keyFactory so both
        // key the same registry entry.
        data.Bytes typeUrlBytes = AsciiBytes.fromPrintableAscii("type.googleapis.com/google.crypto.tink.HmacKey");

        // Each put into one map is mirrored in the other, so a lookup either way returns the
        // partner value.
        HashMap<OutputPrefixType, AudioRouteController> prefixToVariant = new HashMap<OutputPrefixType, AudioRouteController>();
        HashMap<AudioRouteController, OutputPrefixType> variantToPrefix = new HashMap<AudioRouteController, OutputPrefixType>();
        prefixToVariant.put(OutputPrefixType.RAW, AudioRouteController.NO_PREFIX);
        variantToPrefix.put(AudioRouteController.NO_PREFIX, OutputPrefixType.RAW);
        prefixToVariant.put(OutputPrefixType.TINK, AudioRouteController.TINK);
        variantToPrefix.put(AudioRouteController.TINK, OutputPrefixType.TINK);
        prefixToVariant.put(OutputPrefixType.LEGACY, AudioRouteController.LEGACY);
        variantToPrefix.put(AudioRouteController.LEGACY, OutputPrefixType.LEGACY);
        prefixToVariant.put(OutputPrefixType.CRUNCHY, AudioRouteController.CRUNCHY);
        variantToPrefix.put(AudioRouteController.CRUNCHY, OutputPrefixType.CRUNCHY);
        // Only the four prefix types put here have entries in either direction.
        variantMapper = new MultiHolder(13, Collections.unmodifiableMap(prefixToVariant), Collections.unmodifiableMap(variantToPrefix), false);

        // Only the five hash types put below have entries in either direction.
        HashMap<HashTypeProto, HashType> hashToParams = new HashMap<HashTypeProto, HashType>();
        HashMap<HashType, HashTypeProto> paramsToHash = new HashMap<HashType, HashTypeProto>();
        hashToParams.put(HashTypeProto.SHA1, HashType.SHA1);
        paramsToHash.put(HashType.SHA1, HashTypeProto.SHA1);
        hashToParams.put(HashTypeProto.SHA224, HashType.SHA224);
        paramsToHash.put(HashType.SHA224, HashTypeProto.SHA224);
        hashToParams.put(HashTypeProto.SHA256, HashType.SHA256);
        paramsToHash.put(HashType.SHA256, HashTypeProto.SHA256);
        hashToParams.put(HashTypeProto.SHA384, HashType.SHA384);
        paramsToHash.put(HashType.SHA384, HashTypeProto.SHA384);
        hashToParams.put(HashTypeProto.SHA512, HashType.SHA512);
        paramsToHash.put(HashType.SHA512, HashTypeProto.SHA512);
        // The maps are wrapped unmodifiable, so the shared static tables cannot change after this
        // block.
        hashMapper = new MultiHolder(13, Collections.unmodifiableMap(hashToParams), Collections.unmodifiableMap(paramsToHash), false);
        keyManager = new ParametersSerializer(HmacParameters.class, new KeyProtoHandler(28));
        keySerializer = new ResultMapper(typeUrlBytes, new KeyProtoHandler(29));
        // The dispatchers built with kinds 0 and 1 reach serializeKey and parseKey, and neither of
        // those methods reads kind.
        keyParser = new app.media2.KeySerializer(AesCmacKeyFormat.class, new ProxyDispatcher(0));
        keyFactory = new app.media2.KeyParser(typeUrlBytes, new ProxyDispatcher(1));
    }
}
