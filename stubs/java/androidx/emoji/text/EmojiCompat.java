/*
 * Stand-in for androidx.emoji's EmojiCompat (not served): init keeps one instance, as the real one does.
 */
package androidx.emoji.text;

public class EmojiCompat {
    private static EmojiCompat instance;

    private EmojiCompat() {
    }

    /**
     * The config is ignored and no emoji data is loaded, whereas androidx's init starts loading
     * with it.
     */
    public static synchronized EmojiCompat init(Config config) {
        if (instance == null) {
            instance = new EmojiCompat();
        }
        return instance;
    }

    public abstract static class Config {
    }
}
