/*
 * Builds a list of two config pairs, PRIV with JPEG and then PRIV with JPEG_R, with each entry
 * made by FallbackConverter.buildConfig from privData or imageData. buildPrivacyPairs doesn't read
 * the two static LazyHolder fields.
 */
package app.cache;

import java.util.ArrayList;

import app.camera2.FallbackConverter;
import imaging.ColorSpaces;
import imaging.ImageColorSpace;
import imaging.ImageData;
import imaging.ImageFormat;
import imaging.ImagePairList;
import unnamed.MediaCapabilityProvider;
import lazy.LazyHolder;

public abstract class ImagePairFactory {
	public static final LazyHolder firstHolder = new LazyHolder(new MediaCapabilityProvider(5));
	public static final LazyHolder secondHolder = new LazyHolder(new MediaCapabilityProvider(6));
	
	public static ArrayList buildPrivacyPairs(ImageData privData, ImageData imageData) {
		ArrayList pairs = new ArrayList();
		
		//pair 1: PRIV + JPEG
		ImagePairList pair1 = new ImagePairList();
		ImageColorSpace colorSpace = ColorSpaces.DEFAULT_COLOR_SPACE;

		// The constant and the local colorSpace are the same value, so all four configs share one
		// color space.
		pair1.add(FallbackConverter.buildConfig(ImageFormat.PRIV, privData, ColorSpaces.DEFAULT_COLOR_SPACE));
		pair1.add(FallbackConverter.buildConfig(ImageFormat.JPEG, imageData, colorSpace));
		pairs.add(pair1);
		
		//pair 2: PRIV + JPEG_R
		ImagePairList pair2 = new ImagePairList();
		pair2.add(FallbackConverter.buildConfig(ImageFormat.PRIV, privData, colorSpace));
		pair2.add(FallbackConverter.buildConfig(ImageFormat.JPEG_R, imageData, colorSpace));
		pairs.add(pair2);
		
		return pairs;
	}
}
