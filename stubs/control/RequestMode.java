// Stand-in for camera-pipe's request submission mode, written from its callers here.
package control;

public enum RequestMode {
    DEFAULT
}
