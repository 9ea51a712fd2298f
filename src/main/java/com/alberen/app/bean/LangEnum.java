/*
 * Pairs each language code with a numeric string, e.g. EN holds "en" and "1".
 */
package com.alberen.app.bean;

public enum LangEnum {

    ZH("zh", "0"), EN("en", "1"), ES("es", "2"), RU("ru", "3"), FR("fr", "4");
    public String lang;
    public String value;

    LangEnum(String language, String value) {
        lang = language;
        this.value = value;
    }
}
