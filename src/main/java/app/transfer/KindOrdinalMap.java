package app.transfer;

// Ordinal lookup table used by switches over Kind.
public abstract class KindOrdinalMap {
    public static final int[] $SwitchMap$app$Kind;

    static {
        int[] table = new int[UploadPhase.values().length];
        try {
            // Kind ordinal 3 maps to switch case 1, and every other ordinal stays 0.
            table[3] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$Kind = table;
    }
}
