// Stand-in for Firebase's DefaultUserAgentPublisher: the user agent made of the library versions.
package platform;

import java.util.Set;

public final class UserAgentPublisher {
    public final Set versions;
    public final VersionRegistrar registrar;

    public UserAgentPublisher(Set versions, VersionRegistrar registrar) {
        this.versions = versions;
        this.registrar = registrar;
    }

    /** name/version pairs joined by spaces, the component ones then the registered ones. */
    public String getUserAgent() {
        // The string is rebuilt on each call; Firebase's publisher joins the component versions
        // once, in its constructor.
        StringBuilder agent = new StringBuilder();
        for (Object v : versions) {
            append(agent, (LibraryVersion) v);
        }
        synchronized (registrar.versions) {
            for (LibraryVersion v : registrar.versions) {
                append(agent, v);
            }
        }
        return agent.toString();
    }

    private static void append(StringBuilder agent, LibraryVersion v) {
        agent.append(agent.length() == 0 ? "" : " ").append(v.name).append('/').append(v.version);
    }
}
