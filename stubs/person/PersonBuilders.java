// Stand-in for AndroidX Person builder helpers, written from its callers here.
package person;

import android.app.Person;
import android.graphics.drawable.Icon;

/** Makes and fills platform Person builders. */
public class PersonBuilders {
    public static Person.Builder newBuilder() {
        return new Person.Builder();
    }

    public static Person.Builder setIcon(Person.Builder builder, Icon icon) {
        return builder.setIcon(icon);
    }
}
