// Stand-in for the fields of a stats report, by name, written from its callers here.
package metrics;

import java.util.LinkedHashMap;

/** Report fields in the order they were set. */
public class ResultMapper extends LinkedHashMap<String, Object> {
}
