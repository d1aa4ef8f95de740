// Stand-in for Guava's Supplier, written from its callers here.
package config;

public interface ConfigListener {
    Object get();
}
