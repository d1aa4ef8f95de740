// Stand-in for Media3's SectionReader, written from its callers here.
package ts;

/** The payload reader of one PID whose sections go to reader. */
public class SectionReader {
    public final TsStreamState reader;

    public SectionReader(TsStreamState reader) {
        this.reader = reader;
    }
}
