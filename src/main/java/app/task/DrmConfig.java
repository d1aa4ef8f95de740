package app.task;

/** The stored config that sessions of supported request types are made over. */
public class DrmConfig {
}
