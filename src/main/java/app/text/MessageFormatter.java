package app.text;

public final class MessageFormatter {
    private MessageFormatter() {
    }

    public static String concat(String first, String second) {
        return first + second;
    }
}
