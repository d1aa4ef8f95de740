// Stand-in for Room's RoomOpenHelper.ValidationResult, written from its callers here.
package d6;

/** b: the schema is valid; a: what is wrong otherwise. */
public final class t_2 {
    public final boolean b;
    public final String a;

    public t_2(boolean b, String a) {
        this.b = b;
        this.a = a;
    }
}
