/*
 * Holds one journal record as a public revision number and a sealed payload byte array; toString
 * prints the revision and never the payload bytes.
 */
package app.transfer;

/** A journal record: its revision and sealed payload. */
public class CloudUploadJournalRecord
{
    public final long revision;
    public final byte[] payload;

    public CloudUploadJournalRecord(long revision, byte[] payload)
    {
        this.revision = revision;
        this.payload = payload;
    }

    @Override
    public final String toString()
    {
        return "CloudUploadJournalRecord(revision=" + revision + ", payload=<sealed projection>)";
    }
}
