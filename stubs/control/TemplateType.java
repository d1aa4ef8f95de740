// Stand-in for camera-pipe's request template choice, written from its callers here.
package control;

public enum TemplateType {
    DEFAULT
}
