// Stand-in for Google datatransport's Priority, written from its callers here.
package c9;

public enum d_2 {
    DEFAULT, VERY_LOW, HIGHEST
}
