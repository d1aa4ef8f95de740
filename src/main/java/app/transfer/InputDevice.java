package app.transfer;

/** An audio input's id and type. */
public final class InputDevice {
    public final int id;
    public final int type;

    public InputDevice(int id, int type) {
        this.id = id;
        this.type = type;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof InputDevice && id == ((InputDevice) other).id && type == ((InputDevice) other).type;
    }

    @Override
    public int hashCode() {
        return id * 31 + type;
    }

    @Override
    public String toString() {
        return "InputDevice(id=" + id + ", type=" + type + ")";
    }
}
