/*
 * Builds the row layout for an A–Z contact list, where a divider row with a letter is inserted
 * before the first contact of each starting letter. map walks the contact list once and fills two
 * maps: mAbsolutePositionMap, from display row to either the letter String (a divider) or the
 * Integer index in the contact list (a contact), and mDividerPositionMap, from letter to the list
 * index of its first contact. Both maps are static, so every instance shares them; each
 * constructor replaces them and each map call clears them. mAlphabetPositions is built once from a
 * string-array resource when the class loads.
 */
package com.dradenor.android.contacts.az;

import android.text.TextUtils;

import com.dradenor.android.Application;
import com.dradenor.android.R;
import com.dradenor.models.Contact;
import com.dradenor.models.ContactList;
import com.dradenor.models.internal.Utilities;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

public class LetterPositionMapper {
    private static final String TAG = LetterPositionMapper.class.getSimpleName();

    /**
     * Letter to contact-list index (not display row) of the first contact with that letter, in the
     * order letters first appear in the list.
     */
    private static LinkedHashMap<String, Integer> mDividerPositionMap;
    private static LinkedHashMap<Integer, Object> mAbsolutePositionMap;
    public static final LinkedHashMap<String, Integer> mAlphabetPositions = new LinkedHashMap<>();
    public static final String[] mAlphaIndexes = Application.getContext().getResources().getStringArray(R.array.alpha_indexes);

    static {
        // Starts at 1, so the first array entry gets no position; entry i maps to i - 1, e.g.
        // entry 1 maps to 0.
        for (int i = 1; i < mAlphaIndexes.length; ++i)
            mAlphabetPositions.put(mAlphaIndexes[i], i - 1);
    }

    /**
     * Assigning new static maps here also empties what any earlier instance sees.
     */
    public LetterPositionMapper() {
        mDividerPositionMap = new LinkedHashMap<>();
        mAbsolutePositionMap = new LinkedHashMap<>();
    }

    public LetterPositionMapper(ContactList contactList) {
        this();
        map(contactList);
    }

    /**
     * Uses only the first char and adds one to its code, so "A" gives "B".
     */
    private String nextAlphabeticalLetter(String alphaLetter) {
        return String.valueOf((char) (alphaLetter.charAt(0) + 1));
    }

    /**
     * Finds the divider letter that follows the given letter in the divider map.
     *
     * @return the next displayed letter, or the placeholder "$|£" if there is none
     */
    private String nextDisplayedLetter(String alphaLetter) {
        boolean previousMatch = false;

        String hardcoded = "$|£";
        String next = hardcoded;

        // The flag set on a match makes the next entry in insertion order become the result; with
        // dividers A, C, F and input "C" the result is "F", while "F" or an absent letter keeps
        // the placeholder.
        for (Map.Entry<String, Integer> s : mDividerPositionMap.entrySet()) {
            String currentAlphabeticalLetter = s.getKey();
            if (previousMatch) {
                next = currentAlphabeticalLetter;
                previousMatch = false;
            }
            if (currentAlphabeticalLetter.equals(alphaLetter)) {
                if (s.getKey() != null) {
                    previousMatch = true;
                }
            }
        }
        return next;
    }

    /**
     * Computes summaries of the maps for debugging; the results are not used.
     */
    private void printDebug() {
        int sizeDivider = mDividerPositionMap.size();
        String keysDividerValues = mDividerPositionMap.toString();
        int sizeAbsolute = mAbsolutePositionMap.size();
        String keysAbsoluteValues = mAbsolutePositionMap.toString();
        int sizeAlphabet = mAlphabetPositions.size();
        String keysAlphabetValues = mAlphabetPositions.toString();
        String arrayValues = Arrays.toString(mAlphaIndexes);
    }

    private void resetMaps() {
        mDividerPositionMap.clear();
        mAbsolutePositionMap.clear();
    }

    /**
     * Returns a String for a divider row, an Integer list index for a contact row, or null for a
     * row that was not mapped.
     */
    public Object get(int position) {
        return mAbsolutePositionMap.get(position);
    }

    /**
     * Gives the list index of the letter's first contact, or -1 for an empty input or a letter
     * with no contacts.
     */
    public int getLetterPosition(String alphabeticalLetter) {
        if (!TextUtils.isEmpty(alphabeticalLetter)) {
            String cap = Utilities.firstCapitalized(alphabeticalLetter);
            if (mDividerPositionMap.containsKey(cap)) {
                return mDividerPositionMap.get(cap);
            }
        }
        return -1;
    }

    public boolean letterIsPopulated(String alphabeticalLetter) {
        if (!TextUtils.isEmpty(alphabeticalLetter)) {
            String cap = Utilities.firstCapitalized(alphabeticalLetter);
            String nextAlpha = nextAlphabeticalLetter(cap);
            String nextDisplayed = nextDisplayedLetter(cap);
            // True only if the letter and the char after it are both alphabet entries and the
            // letter has a divider. The last test passes when a later divider follows, because
            // nextDisplayed is then a divider key. With dividers A and C, "c" fails, since C is
            // the last divider and gets the placeholder.
            return mAlphabetPositions.containsKey(cap)
                    && mAlphabetPositions.containsKey(nextAlpha)
                    && mDividerPositionMap.containsKey(cap)
                    && mDividerPositionMap.containsKey(nextDisplayed);
        }
        return false;
    }

    public void map(ContactList contactList) {
        resetMaps();

        if (contactList != null && !contactList.isEmpty()) {
            // Counts dividers inserted so far; each contact's row is its list index plus this
            // count. For three contacts whose letters give A, A, B the rows are 0:"A", 1:0, 2:1,
            // 3:"B", 4:2.
            int previousFilledCount = 0;

            for (int i = 0; i < contactList.size(); i++) {
                Contact contact = contactList.get(i);
                String sortingVar = contact.getLetter();

                // Contacts with a negative id or no letter get a row but never start a divider.
                if (contact.getIntId() < 0 || TextUtils.isEmpty(sortingVar)) {
                    mAbsolutePositionMap.put(i + previousFilledCount, i);
                    continue;
                }

                String firstLetter = Utilities.firstCapitalized(sortingVar);

                if (!mDividerPositionMap.containsKey(firstLetter)) {
                    mDividerPositionMap.put(firstLetter, i);
                    mAbsolutePositionMap.put(i + previousFilledCount, firstLetter);
                    previousFilledCount++;
                }
                mAbsolutePositionMap.put(i + previousFilledCount, i);
            }
        }
        printDebug();
    }

    /**
     * Total rows, i.e. mapped contacts plus dividers.
     */
    public int size() {
        return mAbsolutePositionMap.size();
    }
}
