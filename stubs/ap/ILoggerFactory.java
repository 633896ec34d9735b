// Stand-in for SLF4J's ILoggerFactory as the app's shrunk copy kept it: a logger by name.
package ap;

public interface ILoggerFactory {
    Logger getLogger(String name);
}
