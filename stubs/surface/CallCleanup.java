// Stand-in for CameraX's surface config source (which combination table a config is checked against).
package surface;

public enum CallCleanup {
    CAPTURE_SESSION_TABLES,
    FEATURE_COMBINATION_TABLE
}
