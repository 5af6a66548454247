package com.torroren.android.main.widget.pinyin;

import android.icu.text.Transliterator;

/**
 * Turns Chinese text into pinyin, for sorting and searching the contact list by letter: each Han
 * character becomes its pinyin syllable without tone marks, other characters stay as they are,
 * and the result is lower case without spaces ("张三" gives "zhangsan").
 */
public class CharacterParser {

    private static CharacterParser instance;

    private final Transliterator transliterator;

    private CharacterParser() {
        // Han-Latin gives pinyin with tone marks, and Latin-ASCII then strips the marks.
        // android.icu needs API 24 or later.
        transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
    }

    public static synchronized CharacterParser getInstance() {
        if (instance == null) {
            instance = new CharacterParser();
        }
        return instance;
    }

    /**
     * The pinyin spelling of the whole text; null gives an empty string.
     */
    public String getSelling(String chs) {
        if (chs == null) {
            return "";
        }
        String latin;
        // A Transliterator is not thread-safe, so calls through the shared instance take turns.
        synchronized (transliterator) {
            latin = transliterator.transliterate(chs);
        }
        // Han-Latin separates syllables with spaces; removing them turns "zhang san" into
        // "zhangsan".
        return latin.replaceAll("\\s+", "").toLowerCase();
    }
}
