/*
 * Builds one radio group per field inside container, keeps each group paired with its field in
 * groups, and reads answers back from the tag of the checked button. populate (or render) must run
 * first: every later call reads groups and loadedData, and each populate call clears both along
 * with the container, so calling it again replaces the questions instead of adding to them.
 * Checking a button clears that question's error and calls onDataChanged, while isAllValid sets
 * the errors.
 */
package com.zalderia.booking

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.content.ContextCompat
import com.zalderia.barslona.R
import com.zalderia.binding.ProfileRadioButtonExtraFieldBinding
import com.zalderia.binding.RadioGroupExtraFieldBinding
import com.zalderia.staff.models.clonesmodels.ProfileExtraField
import com.zalderia.staff.room.tables.ProfileExtraFieldData

/**
 * Shows each extra profile field as a yes/no question in container; an answer is stored as
 * ProfileExtraFieldData(key, "true" or "false"). Every question must be answered.
 */
class ExtraFieldsManager(
    private val container: ViewGroup,
    private val onDataChanged: () -> Unit = {}
) {

    // Kept in the order of fields, so getFieldValues returns answers in that order.
    private val groups = mutableListOf<Pair<ProfileExtraField, RadioGroupExtraFieldBinding>>()
    private var loadedData: List<ProfileExtraFieldData> = emptyList()

    fun render(context: Context, fields: List<ProfileExtraField>, data: List<ProfileExtraFieldData>) =
        populate(context, fields, data)

    fun populate(context: Context, fields: List<ProfileExtraField>, data: List<ProfileExtraFieldData>) {
        container.removeAllViews()
        groups.clear()
        // Kept whole so getExtraFieldDataList can compare it with the current keys: data keys a
        // and b with fields a only gives back b.
        loadedData = data
        val inflater = LayoutInflater.from(context)
        fields.forEach { field ->
            val group = RadioGroupExtraFieldBinding.inflate(inflater, container, true)
            group.title.text = field.title
            // With duplicate keys the first entry wins; a missing answer, or a value other than
            // "true" or "false", leaves both buttons unchecked.
            val answer = data.firstOrNull { it.key == field.key }?.value
            listOf(R.string.yes to ANSWER_YES, R.string.no to ANSWER_NO).forEach { (label, value) ->
                ProfileRadioButtonExtraFieldBinding.inflate(inflater, group.root, true).root.apply {
                    // Both buttons come from one layout and would share its id, but RadioGroup
                    // tells its buttons apart by id.
                    id = View.generateViewId()
                    // The tag carries the stored string that answerOf reads back.
                    tag = value
                    setText(label)
                    isChecked = value == answer
                }
            }
            // Set after the stored answer is checked, so prefilling does not trigger
            // onDataChanged.
            group.root.setOnCheckedChangeListener { _, _ ->
                group.title.error = null
                onDataChanged()
            }
            groups.add(field to group)
        }
    }

    // With nothing checked the id is -1, the lookup finds no view, and the result is null.
    private fun answerOf(group: RadioGroup): String? =
        group.findViewById<RadioButton>(group.checkedRadioButtonId)?.tag as? String

    /**
     * The answered fields.
     */
    fun getFieldValues(): List<ProfileExtraFieldData> = groups.mapNotNull { (field, group) ->
        answerOf(group.root)?.let { ProfileExtraFieldData(key = field.key, value = it) }
    }

    fun getExtraFieldValues(): List<ProfileExtraFieldData> = getFieldValues()

    /**
     * Stored answers of fields that are no longer asked, to be deleted.
     */
    fun getExtraFieldDataList(): List<ProfileExtraFieldData> =
        loadedData.filter { data -> groups.none { it.first.key == data.key } }

    /**
     * Marks the unanswered questions.
     */
    fun isAllValid(): Boolean {
        groups.forEach { (_, group) ->
            if (answerOf(group.root) == null) group.title.error = container.context.getString(R.string.profile_field_not_filled_error)
        }
        // An empty groups list counts as valid.
        return groups.all { answerOf(it.second.root) != null }
    }

    fun areRequiredFieldsFilled(): Boolean = isAllValid()

    fun showSuccess(activity: Activity) {
        groups.forEach { (_, group) ->
            group.title.error = null
            group.title.setTextColor(ContextCompat.getColor(activity, R.color.textInputLayoutSucceed))
        }
    }

    companion object {
        private const val ANSWER_YES = "true"
        private const val ANSWER_NO = "false"
    }
}
