/*
 * Binds a LinearLayout-rooted multiple-choice form made of a CustomGridView of choices, a label
 * and an error label. bind looks each child up in a fixed order and either returns a binding
 * holding all four views or throws, naming the first one missing. inflate creates the layout and
 * passes it through bind, so both entry points apply the same checks.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradenor.android.contacts.edit.dynamic.customfields.CustomGridView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CustomFieldsEditMultipleChoiceBinding implements ViewBinding {

   private final LinearLayout rootView;

   public final LinearLayout customFieldsCheckboxesMultipleChoice;

   public final CustomGridView customFieldsCheckboxesMultipleChoiceChoices;

   public final TextView customFieldsCheckboxesMultipleChoiceLabel;

   public final TextView editContactCustomFieldsCheckboxesMultipleChoiceErrorLabel;

   private CustomFieldsEditMultipleChoiceBinding(LinearLayout rootView, LinearLayout customFieldsCheckboxesMultipleChoice, CustomGridView customFieldsCheckboxesMultipleChoiceChoices, TextView customFieldsCheckboxesMultipleChoiceLabel, TextView editContactCustomFieldsCheckboxesMultipleChoiceErrorLabel) {
      this.rootView = rootView;
      this.customFieldsCheckboxesMultipleChoice = customFieldsCheckboxesMultipleChoice;
      this.customFieldsCheckboxesMultipleChoiceChoices = customFieldsCheckboxesMultipleChoiceChoices;
      this.customFieldsCheckboxesMultipleChoiceLabel = customFieldsCheckboxesMultipleChoiceLabel;
      this.editContactCustomFieldsCheckboxesMultipleChoiceErrorLabel = editContactCustomFieldsCheckboxesMultipleChoiceErrorLabel;
   }

   public static CustomFieldsEditMultipleChoiceBinding bind(View view) {
      LinearLayout layout = (LinearLayout)view;
      // missingId is advanced just before each lookup, so when the chain falls through it still
      // holds the id of the view that was not found; for example, if the grid is found but the
      // label is not, the thrown message names the label's id.
      int missingId = 2131362184;
      CustomGridView choices = (CustomGridView)ViewBindings.findChildViewById(view, 2131362184);
      if (choices != null) {
         missingId = 2131362185;
         TextView label = (TextView)ViewBindings.findChildViewById(view, 2131362185);
         if (label != null) {
            missingId = 2131362410;
            TextView errorLabel = (TextView)ViewBindings.findChildViewById(view, 2131362410);
            if (errorLabel != null) {
               // The root layout is passed twice because it serves both as the private root and as
               // the public customFieldsCheckboxesMultipleChoice field.
               return new CustomFieldsEditMultipleChoiceBinding(layout, layout, choices, label, errorLabel);
            }
         }
      }

      StringBuilder message = new StringBuilder();
      message.append("Missing required view with ID: ");
      // getResourceName turns the numeric id into its package:type/entry name, so the message is
      // readable.
      message.append(view.getResources().getResourceName(missingId));
      throw new NullPointerException(message.toString());
   }

   public static CustomFieldsEditMultipleChoiceBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   public static CustomFieldsEditMultipleChoiceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(2131558553, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   @Override
   public LinearLayout getRoot() {
      return this.rootView;
   }
}
