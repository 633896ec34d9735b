/*
 * Builds a readable reference string for a resource id, as @package:type/entry, or as @type/entry
 * for ids whose top byte is 0x7f. Without a Resources object it falls back to a plain numeric
 * form.
 */
package app.util;

import android.content.res.Resources;

import androidx.annotation.Nullable;

public final class ResourceNames {
  public static String getResourceName(int id, @Nullable Resources resources) throws Resources.NotFoundException {
    if (resources == null) {
      // No names can be looked up, so the id prints in decimal; for example, id 42 gives #42.
      return new StringBuilder("#").append(id).toString();
    }
    String packageName;
    String packageSeparator;
    // Package id 0x7f belongs to the app itself, so its package name is left out
    if ((id >>> 24 & 0xff) != 0x7f) {
      packageName = resources.getResourcePackageName(id);
      packageSeparator = ":";
    } else {
      packageName = "";
      packageSeparator = "";
    }
    // Both lookups throw Resources.NotFoundException for an unknown id, and the method passes it
    // on.
    String typeName = resources.getResourceTypeName(id);
    String entryName = resources.getResourceEntryName(id);
    // The capacity matches the exact output length: one character for @, one for /, plus the
    // package, separator, type and entry lengths.
    final StringBuilder sb = new StringBuilder(1 + packageName.length() + packageSeparator.length() + typeName.length() + 1 + entryName.length());
    sb.append("@").append(packageName).append(packageSeparator).append(typeName);
    return sb.append("/").append(entryName).toString();
  }
}
