package app.task;

/** The configuration a media bridge releases its camera with. */
public class CameraConfig {
}
