// Stand-in for SLF4J's LoggingEvent as the app's shrunk copy kept it: what a logger's log(event) method takes.
package bp;

/**
 * Unlike SLF4J's, declares no getters.
 */
public interface b_2 {
}
