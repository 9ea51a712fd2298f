/*
 * Text setters that record their source so reloadLanguage can read it again.
 */
package com.alberen.app.view;

public interface LanguageView {
    void setTextById(int id);

    void setTextWithString(String text);

    void setTextByArrayAndIndex(int arrayId, int index);

    void reloadLanguage();
}
