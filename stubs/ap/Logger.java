// Stand-in for SLF4J's Logger as the app's shrunk copy kept it (the logging/ helpers implement it): its name, one
// enabled check and six logging calls under their shrunk names.
package ap;

public interface Logger {
    String getName();

    boolean a();

    void b(String message, Throwable throwable);

    void c(String message);

    void d(String message, Throwable throwable);

    void e(String message);

    void f(String message);

    void g(String message);
}
