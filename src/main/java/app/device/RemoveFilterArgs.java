/*
 * Remove-filter request arguments, with exactly the fields and handling of FilterArgs.
 */
package app.device;

public final class RemoveFilterArgs extends FilterArgs {
}
