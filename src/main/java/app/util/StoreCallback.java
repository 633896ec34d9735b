/*
 * Receives an asynchronous android.webkit value and stores it in the owner's map under the key's
 * name, replacing any earlier value for that name.
 */
package app.util;

import android.webkit.ValueCallback;

public final class StoreCallback implements ValueCallback<Object> {
  public final ScriptStore owner;
  public final ScriptStore.StoreKey key;

  public StoreCallback(ScriptStore owner, ScriptStore.StoreKey key) {
    this.owner = owner;
    this.key = key;
  }

  @Override
  public final void onReceiveValue(Object o) {
    // A result that is not a String makes this cast throw ClassCastException.
    String value = (String) o;
    owner.map.put(key.name, value);
  }
}
