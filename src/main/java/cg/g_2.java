// Stands for the billing library's internal client config (pending purchases on), which the client above builds for itself.
package cg;

/**
 * Declares no members; only the implicit public no-argument constructor exists.
 */
public final class g_2 {
}
