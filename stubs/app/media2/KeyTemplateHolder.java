// Stand-in for Tink's LegacyProtoKey: a key known only by its proto serialization.
package app.media2;

import app.support.permission.PermissionCompat;
import java.security.GeneralSecurityException;
import proto.OutputPrefixType;

public class KeyTemplateHolder extends PermissionCompat {
    public final KeyTemplate keyTemplate;

    public KeyTemplateHolder(KeyTemplate keyTemplate) {
        this.keyTemplate = keyTemplate;
    }

    /** A RAW key carries no id; every other prefix needs one. */
    public static void validate(KeyTemplate keyTemplate) throws GeneralSecurityException {
        if ((keyTemplate.outputPrefixType == OutputPrefixType.RAW) != (keyTemplate.idRequirement == null)) {
            throw new GeneralSecurityException("Output prefix type and id requirement do not match");
        }
    }
}
