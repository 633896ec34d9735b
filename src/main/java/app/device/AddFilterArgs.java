/*
 * Reuses FilterArgs's fields and read method unchanged and adds no members.
 */
package app.device;

public final class AddFilterArgs extends FilterArgs {
}
