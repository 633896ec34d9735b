/*
 * Reports a tap on a language row to the LanguageAdapter's listener with the adapter's selected
 * index, this row's position and the row's language code.
 */
package app.devices;

import android.view.View;

import app.model.LanguageItem;

public final class LanguageClickListener implements View.OnClickListener {
    public final int position;
    public final LanguageItem language;
    public final LanguageAdapter owner;

    public LanguageClickListener(LanguageAdapter languageAdapter, int i, LanguageItem languageItem) {
        this.owner = languageAdapter;
        this.position = i;
        this.language = languageItem;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        LanguageAdapter languageAdapter = this.owner;
        LanguageItem languageItem = this.language;
        // The selected index is read at tap time, while position and code were fixed when this
        // listener was made.
        languageAdapter.getListener().onLanguageClick(languageAdapter.getSelectedIndex(), this.position, languageItem.code);
    }
}
