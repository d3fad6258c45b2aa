/*
 * Robolectric tests of the dictionary rules that need no screen: how DictionaryEngine counts and
 * rewrites words, and how DictionaryManagerSingleton keeps its index of saved dictionaries. Before
 * each test the manager is given the app context and an empty index is written. Dictionaries are
 * then built from raw text through counted() or createAndSaveDictionary. The word map, or the
 * index rendered as key=friendlyName strings, is then checked.
 */
package com.bratevo.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.SystemClock;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DictionaryRulesTest {

    @Before
    public void setContext() {
        DictionaryManagerSingleton.setContext(RuntimeEnvironment.getApplication());
        // The index is cached in a static between tests of one sandbox
        DictionaryManagerSingleton.saveDiccionaryListNames(new ArrayList<Pair<String, String>>());
    }

    /**
     * Builds a dictionary from raw text only, with no name and nothing saved.
     */
    private static Dictionary counted(String rawData) {
        Dictionary dictionary = new Dictionary();
        DictionaryEngine.SetUpDictionary(dictionary, rawData);
        return dictionary;
    }

    @Test
    public void countingKeepsEmptyWordsAndCapitalsAddUpCounts() {
        Dictionary dictionary = counted("Sol  sol SOL");
        // The double space in "Sol  sol SOL" yields one empty word, which is counted.
        assertEquals(Integer.valueOf(1), dictionary.getElements().get(""));
        DictionaryEngine.toCapital(dictionary);
        assertEquals(Integer.valueOf(3), dictionary.getElements().get("SOL"));
        // Sol, sol and SOL merge into SOL=3, so the map is SOL plus the empty word: size 2.
        assertEquals(2, dictionary.getElements().size());
    }

    @Test
    public void removeNumbersKeepsSignsAndDecimals() {
        Dictionary dictionary = counted("-5 3.5 12 007 diez");
        DictionaryEngine.removeNumbers(dictionary);
        // 12 and 007 are removed; -5 and 3.5, with their sign and point, stay, as does the word
        // diez.
        assertEquals(new HashSet<String>(Arrays.asList("-5", "3.5", "diez")), dictionary.getElements().keySet());
    }

    /**
     * Renders the index in order as key=friendlyName, so one list assert checks both order and
     * names.
     */
    private static List<String> index() {
        List<String> names = new ArrayList<String>();
        for (Pair<String, String> pair : DictionaryManagerSingleton.getDiccionaryListNames()) {
            names.add(pair.first + "=" + pair.second);
        }
        return names;
    }

    @Test
    public void indexKeepsOneEntryPerDictionary() {
        Dictionary first = DictionaryManagerSingleton.createAndSaveDictionary("http://example.org/a-very-long-address", "a");
        // The 38-character address becomes its first 30 characters as the friendly name.
        assertEquals("http://example.org/a-very-long", first.getFriendlyName());
        // Advances Robolectric's clock 5 ms, so the two creations happen at different times.
        SystemClock.sleep(5);
        Dictionary second = DictionaryManagerSingleton.createAndSaveDictionary("http://example.org/b", "b");

        // Saving again moves the entry to the end
        DictionaryManagerSingleton.saveDictionary(first);
        // Saving first again moved its entry behind second's.
        assertEquals(Arrays.asList(second.getName() + "=http://example.org/b", first.getName() + "=http://example.org/a-very-long"), index());

        DictionaryManagerSingleton.changeName(second, "B");
        // Renaming also moves the renamed entry to the end and updates the index's friendly name.
        assertEquals(Arrays.asList(first.getName() + "=http://example.org/a-very-long", second.getName() + "=B"), index());
        // The stored dictionary carries the new name as well, not just the index.
        assertEquals("B", DictionaryManagerSingleton.getDictionary(second.getName()).getFriendlyName());

        DictionaryManagerSingleton.deleteDictionary(first.getName());
        assertEquals(Arrays.asList(second.getName() + "=B"), index());
        // Deleting drops both the index entry and the stored dictionary.
        assertNull(DictionaryManagerSingleton.getDictionary(first.getName()));
    }
}
