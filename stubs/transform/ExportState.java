// Stand-in for Media3 transformer's ExportResult.Builder, written from its callers here.
package transform;

import collect.ListBuilder;

/** What an export has found so far: processed inputs, encoder names and its status. */
public final class ExportState {
    public final Object builder = new ListBuilder();
    public String primaryName;
    public String secondaryName;
    public int status;
}
