/*
 * Feedback form: one checkable chip per option, an image list filled from the system picker, and a
 * submit button handled elsewhere. Picked image URIs come back through feedbackLauncher and are
 * added to both selectedItems and the adapter. The chip whose text matches the last option shows
 * or hides the image list. Submit is handed to OnClickDispatcher along with the binding, this
 * activity and a holder for that chip.
 */
package com.soltezo.finder.planner.gss.ui.feedback

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.base.BaseActivity
import app.ui.ImageListAdapter
import app.ui.OnClickDispatcher
import com.google.android.material.chip.Chip
import databinding.FeedbackBinding
import kotlin.jvm.internal.Ref

class FeedbackActivity : BaseActivity() {

    /**
     * Inflated on first access in onCreate, with no locking.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { FeedbackBinding.inflate(layoutInflater) }
    lateinit var adapter: ImageListAdapter
    /**
     * Given to ImageListAdapter at construction and also appended to by the picker result, so it
     * collects the picked URIs as strings.
     */
    val selectedItems = ArrayList<String>()

    /**
     * Registered as a property initializer, which satisfies the rule that result launchers must be
     * registered before the activity reaches STARTED.
     */
    private val feedbackLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->

            if (result.resultCode == RESULT_OK) {

                // A cancelled pick, or a result with no data URI, adds nothing.
                val imageUri = result.data?.data

                imageUri?.let {
                    selectedItems.add(it.toString())
                    adapter.add(it.toString())
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate, so it already holds this value while the base onCreate
        // runs.
        screenName = "feedback_activity"
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The first callback opens the image picker through feedbackLauncher. The second removes
        // the item at the given position from the adapter.
        adapter = ImageListAdapter(selectedItems,
            {
                val intent = Intent(Intent.ACTION_PICK)
                intent.type = "image/*"
                feedbackLauncher.launch(intent)
            }, {
                adapter.removeAt(it)
            })

        // Set up toolbar
        binding.toolbar.titleText.text = getString(2132017335)
        binding.toolbar.backButton.setOnClickListener { finish() }
        binding.toolbar.actionButton.isVisible = false

        binding.imagesRecycler.adapter = adapter
        // Initialize feedback options
        val feedbackOptions = listOf(
            getString(2132017707),
            getString(2132017419),
            getString(2132017256),
            getString(2132017873),
            getString(2132017879),
            getString(2132017680),
            getString(2132017632),
            getString(2132017726),
            getString(2132017573),
            getString(2132017598))

        // Add chips for each feedback option
        var otherChip: Chip? = null
        // Each option string becomes its own checkable chip, added to the group in list order.
        feedbackOptions.forEach { option ->
            val chip = Chip(getActivityContext()).apply {
                text = option
                isCheckable = true
                setTextAppearanceResource(2132082984)
                setChipBackgroundColorResource(2131099725)
                setTextColor(ContextCompat.getColor(this@FeedbackActivity, 2131099726))
                setMinHeight(resources.getDimensionPixelSize(2131166033))
                chipStrokeWidth = 0f
                // The chip whose text equals the last option's string is kept as otherChip. If
                // several options had the same text, the last one added wins.
                if (option == getString(2132017598)) {
                    otherChip = this
                }
            }
            binding.chipGroup.addView(chip)
        }
        // Only that chip toggles the image list: checking it shows the list and unchecking hides
        // it. If no chip matched, nothing is attached.
        otherChip?.setOnCheckedChangeListener { _, isChecked ->
            binding.imagesRecycler.visibility = if (isChecked) View.VISIBLE else View.GONE
        }

        // The submit checks the choice and the Other text, and mails them with the picked images.
        val otherRef = Ref.ObjectRef<Chip?>().apply { element = otherChip }
        binding.submitButton.setOnClickListener(OnClickDispatcher(binding.submitButton, binding, this, otherRef, 0))
    }

    /**
     * Back simply finishes this screen, with no ad or logging.
     */
    override fun handleBackPress() {
        finish()
    }
   
}
