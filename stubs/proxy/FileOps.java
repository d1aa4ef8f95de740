// Stand-in for Firebase messaging's preference and service-start helpers; one class with messaging.FileOps, written from its callers here.
package proxy;

/** Messaging preferences and wakeful service start. */
public class FileOps extends messaging.FileOps {
}
