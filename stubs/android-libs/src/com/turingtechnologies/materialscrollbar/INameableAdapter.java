// Stand-in for MaterialScrollBar (com.turingtechnologies.materialscrollbar), which no registry serves: an adapter that
// names the letter of each position.
package com.turingtechnologies.materialscrollbar;

public interface INameableAdapter {
    Character getCharacterForElement(int position);
}
