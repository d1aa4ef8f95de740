// Stand-in for camera-camera2-pipe's module config (a_3 context or metadata, b executor or graph config, c pipe or listener, d lens source or surface graph, e session config or stream graph, f surface combination or camera source), written from its callers here.
package app.camera;

public class a_2 {
    public Object a_3;
    public Object b;
    public Object c;
    public Object d;
    public Object e;
    public Object f;
}
