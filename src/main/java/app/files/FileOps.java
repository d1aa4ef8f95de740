package app.files;

/** What a CallHandler works on. */
public interface FileOps {
}
