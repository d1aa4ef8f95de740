// Stand-in for Media3's input stream registration (type and frame info), written from its callers here.
package media.effect;

/** An input stream the processor switched to. */
public final class FileOps {
    /** What is known of the input: its id. */
    public static final class Details {
        public final int inputId;

        public Details(int inputId) {
            this.inputId = inputId;
        }
    }

    public final Details details;

    public FileOps(Details details) {
        this.details = details;
    }
}
