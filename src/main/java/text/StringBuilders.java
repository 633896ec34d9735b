package text;

public final class StringBuilders {

    public static StringBuilder of(String text) {

        return new StringBuilder(text);
    }
}
