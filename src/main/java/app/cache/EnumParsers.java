/*
 * Gathers stateless static helpers: string builders that append their arguments in a fixed order,
 * parsers that turn a label string back into an int, formatters that turn int codes into
 * upper-case names, and a releaser that picks how to close an object by its runtime type. Each
 * parser scans the ints from IntEnums.values, maps each one to its label through a switch, and
 * compares that label with the input. All three parsers share sneakyThrow, which lets a checked
 * exception leave without a throws clause. No fields are kept, so the methods can be called in any
 * order.
 */
package app.cache;

import android.content.res.TypedArray;
import android.media.MediaDrm;
import android.media.MediaMetadataRetriever;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

import app.camera.CameraModule;
import app.camera.LazyProvider;
import app.crypto.mac.KeyProtoHandler;
import enums.IntEnums;
import events.Action;
import events.Listener;
import events.NonNullHandler;
import memo.Memoized;
import memo.Memoizer;
import registry.Registry;
import support.ResultProvider;
import text.HashBuilder;
import types.TypeEntry;

public abstract class EnumParsers implements ResultProvider {
	/**
	 * Appends in argument order, so appendIntPair(sb, 2, "x", 3, "") leaves sb ending in "2x3".
	 */
	public static void appendIntPair(StringBuilder sb, int i, String str2, int i2, String str3) {
		sb.append(i);
		sb.append(str2);
		sb.append(i2);
		sb.append(str3);
	}
	
	public static void appendFourStrings(StringBuilder sb, String str1, String str2, String str3, String str4) {
		sb.append(str1);
		sb.append(str2);
		sb.append(str3);
		sb.append(str4);
	}
	
	/**
	 * Only the null test reads obj, and NonNullHandler.handle() gets no argument, so a null input
	 * does nothing.
	 */
	public static void handleIfNonNull(Object obj) {
		if (obj == null) {
			return;
		}
		NonNullHandler.handle();
	}
	
	/**
	 * Each call builds a fresh Action around the listener before adding it to the registry.
	 */
	public static void registerListener(Listener listener, Registry registry) {
		registry.add(new Action(listener));
	}
	
	/**
	 * Codes 1 to 6 map to names; any other code returns the four-letter string "null", not a null
	 * reference.
	 */
	public static String describeState(int state) {
		switch (state) {
			case 1:
				return "INITIALIZING";
			case 2:
				return "IDLING";
			case 3:
				return "DISABLED";
			case 4:
				return "ENABLED";
			case 5:
				return "ERROR_ENCODER";
			case 6:
				return "ERROR_SOURCE";
			default:
				return "null";
		}
	}
	
	/**
	 * Uses the same scheme as describeState for codes 1 to 5, written as nested inequality tests;
	 * 2 gives INITIALIZING, and unknown codes give the string "null".
	 */
	public static String describeStatus(int status) {
		if (status != 1) {
			if (status != 2) {
				if (status != 3) {
					if (status != 4) {
						if (status != 5) {
							return "null";
						}
						else {
							return "RELEASED";
						}
					}
					else {
						return "READY";
					}
				}
				else {
					return "PENDING_RELEASE";
				}
			}
			else {
				return "INITIALIZING";
			}
		}
		else {
			return "NOT_INITIALIZED";
		}
	}
	
	// Rethrows any throwable without declaring it as checked.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable e) throws T {
		// The cast to T is erased, so the throwable leaves unchanged; the RuntimeException return
		// type lets callers write throw sneakyThrow(e), so the compiler sees that path end.
		throw (T) e;
	}
	
	public static int parseBrightness(String data) {
		try {
			// The first label equal to data returns its int, so "Brightness.dark" gives 2 when 2
			// is among the listed values.
			for (int brightness : IntEnums.values(2)) {
				String v3;
				switch (brightness) {
					case 1:
						v3 = "Brightness.light";
						break;
					case 2:
						v3 = "Brightness.dark";
						break;
					default:
						// An int outside the cases throws NullPointerException, which the catch
						// below rethrows unchanged.
						throw null;
				}
				
				// A null data never equals a label, so it ends in NoSuchFieldException.
				if (v3.equals(data)) {
					return brightness;
				}
			}
			
			throw new NoSuchFieldException(HashBuilder.concat("No such Brightness: ", data));
		} catch (Throwable e) {
			throw sneakyThrow(e);
		}
	}
	
	public static String concatStrings(String str1, String str2) {
		return str1 + str2;
	}
	
	public static String concatThreeStrings(String str1, String str2, String str3) {
		return new StringBuilder(str1).append(str2).append(str3).toString();
	}

	/** concatThreeStrings under the name the calendar query uses. */
	public static String concat(String str1, String str2, String str3) {
		return concatThreeStrings(str1, str2, str3);
	}
	
	public static String formatIntPair(int num1, int num2, String str1, String str2) {
		// Output order differs from parameter order: formatIntPair(3, 4, "w=", ",h=") gives
		// "w=3,h=4".
		return new StringBuilder(str1).append(num1).append(str2).append(num2).toString();
	}
	
	public static String formatWithError(String str1, Throwable th, String str2, String str3) {
		// th goes through append(Object), so a null throwable prints as "null".
		return new StringBuilder(str1).append(th).append(str2).append(str3).toString();
	}
	
	/**
	 * Mutates the caller's builder and returns its whole contents, not just the appended part.
	 */
	public static String appendLongAndString(StringBuilder builder, long numTables, String str1) {
		builder.append(numTables);
		builder.append(str1);
		return builder.toString();
	}
	
	public static StringBuilder concatFiveStrings(String str1, String str2, String str3, String str4, String str5) {
		return new StringBuilder(str1).append(str2).append(str3).append(str4).append(str5);
	}
	
	public static Map unmodifiableCopy(HashMap map) {
		// Copies first, so later changes to the argument map don't show through the returned view.
		return Collections.unmodifiableMap(new HashMap(map));
	}
	
	public static void releaseResource(AutoCloseable closeableObj) throws Exception {
		if (closeableObj instanceof AutoCloseable) {
			closeableObj.close();
			return;
		}
		if (closeableObj instanceof ExecutorService) {
			ExecutorService executorService = (ExecutorService) closeableObj;
			
			// The shared common pool is left running.
			if (executorService == ForkJoinPool.commonPool()) {
				return;
			}
			
			boolean z = executorService.isTerminated();
			
			if (z) {
				return;
			}
			
			// shutdown blocks new tasks; queued ones still run while the loop below waits.
			executorService.shutdown();
			
			boolean interrupted = false;
			
			// Wait until terminated; on the first interruption force a shutdown.
			while (!z) {
				try {
					// Waits in one-day slices until termination; only the first interruption calls
					// shutdownNow, and later ones are absorbed while the wait goes on.
					z = executorService.awaitTermination(1L, TimeUnit.DAYS);
				} catch (InterruptedException e) {
					if (!interrupted) {
						executorService.shutdownNow();
						interrupted = true;
					}
				}
			}
			
			if (interrupted) {
				// Restores the interrupt flag that the catch cleared, so callers still see it.
				Thread.currentThread().interrupt();
			}
			
			return;
		}
		
		if (closeableObj instanceof TypedArray) {
			((TypedArray) closeableObj).recycle();
			return;
		}
		
		if (closeableObj instanceof MediaMetadataRetriever) {
			((MediaMetadataRetriever) closeableObj).release();
			return;
		}
		
		if (closeableObj instanceof MediaDrm) {
			((MediaDrm) closeableObj).release();
			return;
		}
		
		// A null argument matches no instanceof test and reaches this call.
		KeyProtoHandler.throwIllegalArgumentNoMessage();
	}
	
	public static int parseHapticFeedbackType(String data) {
		try {
			for (int hapticFeedbackType : IntEnums.values(8)) {
				String v3;
				switch (hapticFeedbackType) {
					case 1:
						v3 = null;
						break;
					case 2:
						v3 = "HapticFeedbackType.lightImpact";
						break;
					case 3:
						v3 = "HapticFeedbackType.mediumImpact";
						break;
					case 4:
						v3 = "HapticFeedbackType.heavyImpact";
						break;
					case 5:
						v3 = "HapticFeedbackType.selectionClick";
						break;
					case 6:
						v3 = "HapticFeedbackType.successNotification";
						break;
					case 7:
						v3 = "HapticFeedbackType.warningNotification";
						break;
					case 8:
						v3 = "HapticFeedbackType.errorNotification";
						break;
					default:
						throw null;
				}
				
				// Case 1 maps to a null label, so a null data returns 1 when 1 is listed; the null
				// check keeps equals from being called on null.
				if ((v3 == null && data == null) || (v3 != null && v3.equals(data))) {
					return hapticFeedbackType;
				}
			}
			
			throw new NoSuchFieldException(HashBuilder.concat("No such HapticFeedbackType: ", data));
		} catch (Throwable e) {
			throw sneakyThrow(e);
		}
	}
	
	public static int parseSoundType(String data) {
		try {
			for (int soundType : IntEnums.values(3)) {
				String v3;
				switch (soundType) {
					case 1:
						v3 = "SystemSoundType.click";
						break;
					case 2:
						v3 = "SystemSoundType.tick";
						break;
					case 3:
						v3 = "SystemSoundType.alert";
						break;
					default:
						throw null;
				}
				
				// Works like parseBrightness with three labels; a null data ends in
				// NoSuchFieldException.
				if (v3.equals(data)) {
					return soundType;
				}
			}
			
			throw new NoSuchFieldException(HashBuilder.concat("No such SoundType: ", data));
		} catch (Throwable e) {
			throw sneakyThrow(e);
		}
	}
	
	public static Memoized createWrapped(CameraModule cameraModule, int socket) {
		return Memoizer.of(new LazyProvider(cameraModule, socket, 0));
	}
	
	public static int scaleWithOffsetClamped(int number, int num1, int max, int minOffset, int maxOffset) {
		// Uses integer math: number 5, num1 3, max 4 and minOffset 1 give 15/4=3, plus 1 makes 4,
		// and max(4, 2) returns 4, so maxOffset acts as a floor. A max of 0 throws
		// ArithmeticException, and a large product wraps.
		return Math.max(((number * num1) / max) + minOffset, maxOffset);
	}
	
	public static ClassCastException unexpectedElement(Iterator iterator) {
		// Advances the iterator one step and calls getClass on that element, so a null element
		// throws NullPointerException; the exception is returned for the caller to throw.
		iterator.next().getClass();
		return new ClassCastException();
	}
	
	public static HashMap singletonMap(Class keyClass, TypeEntry element) {
		HashMap map = new HashMap();
		// The result is a mutable HashMap holding just this one entry.
		map.put(keyClass, element);
		return map;
	}
}
