/*
 * A bottom sheet offering three attachment choices (gallery, photo and file), each of which posts
 * its own action object on the default EventBus and then dismisses the sheet. onCreateView
 * inflates the binding that every other method reads, so listeners can only be wired afterwards,
 * which onViewCreated does. Touching a row paints it in blue with a highlighted background and
 * returns the other two rows to grey on white. The sheet is forced into the expanded state twice:
 * once in onViewCreated and again when the dialog is shown.
 */
package com.dradenor.android.contacts.noteCall.bottomsheet

import de.greenrobot.event.EventBus
import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.textview.MaterialTextView
import com.dradenor.R
import com.dradenor.databinding.NotesAttachementsBottomSheetBinding
import androidx.core.content.res.ResourcesCompat

class AttachmentsMenuBottomSheet : BottomSheetDialogFragment() {

    /**
     * Set only in onCreateView; any listener or helper that runs before then would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: NotesAttachementsBottomSheetBinding

    @SuppressLint("ClickableViewAccessibility")
    private fun listenAddFileBtn() {
        // Runs for every motion event of a touch, not only the first, so the highlight is
        // reapplied on each event and stays after release until another row is touched.
        binding.vgAddFile.setOnTouchListener { _, _ ->
            selectedHoverAnimation(
                binding.tvAddFile,
                binding.vgAddFile,
                binding.imgFile,
                R.drawable.ic_file_blue
            )
            resetActionSelectedHoverAnimation()
            resetCallSelectedHoverAnimation()
            // Returning false leaves the touch unconsumed, so the click listener below still
            // receives it and fires.
            false
        }

        binding.vgAddFile.setOnClickListener {
            // Hands the chosen action to EventBus.getDefault() before dismissing, so it is sent even though the
            // sheet closes right after.
            EventBus.getDefault().post(AddFileAction())
            dismiss()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun listenAddGalleryBtn() {
        binding.vgAddGallery.setOnTouchListener { _, _ ->
            selectedHoverAnimation(
                binding.tvAddGallery,
                binding.vgAddGallery,
                binding.imgGallery,
                R.drawable.ic_division_with_empty_screen_and_photo_outline_blue
            )
            // Gallery highlighted means file and photo are reset, so at most one row shows the
            // highlight at a time.
            resetNoteSelectedHoverAnimation()
            resetCallSelectedHoverAnimation()
            false
        }

        binding.vgAddGallery.setOnClickListener {
            EventBus.getDefault().post(AddGalleryAction())
            dismiss()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun listenAddPhotoBtn() {
        binding.vgAddPhoto.setOnTouchListener { _, _ ->
            selectedHoverAnimation(
                binding.tvAddPhoto,
                binding.vgAddPhoto,
                binding.imgPhoto,
                R.drawable.ic_image_blue
            )
            resetActionSelectedHoverAnimation()
            resetNoteSelectedHoverAnimation()
            false
        }

        binding.vgAddPhoto.setOnClickListener {
            EventBus.getDefault().post(AddPhotoAction())
            dismiss()
        }
    }

    /**
     * Returns the gallery row to grey text, white background and its grey icon.
     */
    private fun resetActionSelectedHoverAnimation() {
        resetSelectedHoverAnimation(
            binding.tvAddGallery,
            binding.vgAddGallery,
            binding.imgGallery,
            R.drawable.ic_division_with_empty_screen_outlines_grey
        )
    }

    /**
     * Returns the photo row to its idle grey look.
     */
    private fun resetCallSelectedHoverAnimation() {
        resetSelectedHoverAnimation(
            binding.tvAddPhoto,
            binding.vgAddPhoto,
            binding.imgPhoto,
            R.drawable.ic_image_grey
        )
    }

    /**
     * Returns the file row to its idle grey look.
     */
    private fun resetNoteSelectedHoverAnimation() {
        resetSelectedHoverAnimation(
            binding.tvAddFile,
            binding.vgAddFile,
            binding.imgFile,
            R.drawable.ic_file_grey
        )
    }

    /**
     * Shared idle style: text and background colours are fixed here, and only the icon varies per
     * row. A null theme is passed, so colours and drawables resolve without theme attributes.
     */
    private fun resetSelectedHoverAnimation(
        textView: MaterialTextView,
        layout: ConstraintLayout,
        imageView: AppCompatImageView,
        @DrawableRes drawableRes: Int
    ) {
        textView.setTextColor(
            ResourcesCompat.getColor(
                resources,
                R.color.color_grey_light_text,
                null
            )
        )

        layout.setBackgroundColor(
            ResourcesCompat.getColor(
                resources,
                R.color.color_white,
                null
            )
        )

        imageView.setImageDrawable(
            ResourcesCompat.getDrawable(
                resources,
                drawableRes,
                null
            )
        )
    }

    /**
     * Mirror of the reset helper: blue text, hover background and the row's blue icon.
     */
    private fun selectedHoverAnimation(
        textView: MaterialTextView,
        layout: ConstraintLayout,
        imageView: AppCompatImageView,
        @DrawableRes drawableRes: Int
    ) {
        textView.setTextColor(
            ResourcesCompat.getColor(
                resources,
                R.color.color_scheme_blue,
                null
            )
        )

        layout.setBackgroundColor(
            ResourcesCompat.getColor(
                resources,
                R.color.color_action_logger_hover,
                null
            )
        )

        imageView.setImageDrawable(
            ResourcesCompat.getDrawable(
                resources,
                drawableRes,
                null
            )
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The base class builds the BottomSheetDialog whose show listener is attached below.
        val dialog: Dialog = super.onCreateDialog(savedInstanceState)

        // Expand the sheet fully once it is shown
        dialog?.apply {
            // Setting a show listener replaces any listener set earlier on this dialog.
            setOnShowListener { dialogInterface ->

                val bottomSheetDialog = dialogInterface as BottomSheetDialog
                val bottomSheetInternal =
                    bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)
                // If the Material sheet container is not found, the sheet keeps its default state.
                if (bottomSheetInternal != null) {
                    val behaviour = BottomSheetBehavior.from(bottomSheetInternal)
                    behaviour.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }

        return dialog
    }

    override fun getTheme(): Int {
        // Supplies the style the base class uses to build the dialog.
        return R.style.ModalBottomSheetDialogTheme
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the dialog fragment adds the returned root view to the
        // dialog itself.
        binding = NotesAttachementsBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (this.dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        listenAddGalleryBtn()
        listenAddPhotoBtn()
        listenAddFileBtn()
    }

    companion object {
        /**
         * Fixed string constant; nothing in this class reads it.
         */
        const val TAG = "ModalBottomSheetDialog"
    }
}
