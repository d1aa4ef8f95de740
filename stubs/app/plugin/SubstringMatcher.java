// Stand-in for Kotlin's StringsKt.contains under the name the device info code uses.
package app.plugin;

public class SubstringMatcher extends text.StringsKt {
}
