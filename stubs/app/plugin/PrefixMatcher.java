// Stand-in for Kotlin's StringsKt.startsWith under the name the device info code uses.
package app.plugin;

public class PrefixMatcher extends text.StringsKt {
}
