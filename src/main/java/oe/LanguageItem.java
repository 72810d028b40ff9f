package oe;

/** A row of the language list: display name, language code, flag drawable and whether it is chosen. */
public final class LanguageItem {
    public final String name;
    public final String code;
    public final int flag;
    /**
     * This is the only mutable field. The adapter marks the row whenever it is true, whatever
     * selectedLanguage says.
     */
    public boolean selected;

    public LanguageItem(String name, String code, int flag) {
        this.name = name;
        this.code = code;
        this.flag = flag;
    }
}
