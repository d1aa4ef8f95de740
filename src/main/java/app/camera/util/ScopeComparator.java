/*
 * Orders objects by a string key. Kind 0 compares xe.e_2 values by their n field, and every other
 * kind compares Scope values by their o field.
 */
package app.camera.util;

import com.google.android.gms.common.api.Scope;

import java.util.Comparator;

public final class ScopeComparator implements Comparator {
  public static final ScopeComparator SCOPE_ORDER = new ScopeComparator(1);

  public final int kind;

  public ScopeComparator(int kind) {
    this.kind = kind;
  }

  @Override
  public final int compare(Object o1, Object o2) {
    switch (kind) {
      case 0:
        xe.e_2 p1 = (xe.e_2)o1;
        xe.e_2 p2 = (xe.e_2)o2;
        // Kotlin's compareValues orders a null before any non-null string instead of throwing.
        return kotlin.comparisons.ComparisonsKt.compareValues((String)p1.n, (String)p2.n);
      case 1:
        Scope scope1 = (Scope)o1;
        Scope scope2 = (Scope)o2;
        // String.compareTo is lexicographic and case-sensitive.
        return scope1.o.compareTo(scope2.o);
    }

    Scope scope1 = (Scope)o1;
    Scope scope2 = (Scope)o2;
    return scope1.o.compareTo(scope2.o);
  }
}
