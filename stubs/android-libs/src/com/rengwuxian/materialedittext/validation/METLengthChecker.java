// Stand-in for MaterialEditText (com.rengwuxian.materialedittext:library), whose served versions need the old Android
// support library: how the text's length is counted.
package com.rengwuxian.materialedittext.validation;

public abstract class METLengthChecker {
    public abstract int getLength(CharSequence text);
}
