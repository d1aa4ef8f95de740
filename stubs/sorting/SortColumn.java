// Stand-in for a bundled query sort order (column name and direction), written from its callers here.
package sorting;

public final class SortColumn {
    public final String name;
    public final boolean ascending;

    public SortColumn(String name, boolean ascending) {
        this.name = name;
        this.ascending = ascending;
    }
}
