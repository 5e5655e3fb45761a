package settings;

/**
 * App-wide settings that the drawing code reads.
 */
public final class Preferences {
    public static final Preferences instance = new Preferences();

    private Preferences() { }

    /** The ball's wave runs in the positive direction; the app offers no switch for it. */
    public boolean isWaveDirectionPositive() {
        return true;
    }
}
