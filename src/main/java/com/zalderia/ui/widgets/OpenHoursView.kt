/*
 * Compound view for one entry of opening hours: an optional icon, an optional title and a list of
 * day and time rows. The caller sets each part separately and can move the view into any parent
 * with attachTo.
 */
package com.zalderia.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewManager
import android.widget.LinearLayout
import com.zalderia.App
import com.zalderia.barslona.R
import com.zalderia.binding.OpenHoursItemBinding
import com.zalderia.binding.ItemOpenHoursSubitemBinding
import com.zalderia.booking.extensions.getResourceId
import com.zalderia.booking.extensions.gone
import com.zalderia.booking.extensions.hide
import com.zalderia.booking.extensions.show
import com.zalderia.staff.models.clonesmodels.WorkTimeIntervalModel

class OpenHoursView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    private val binding: OpenHoursItemBinding = OpenHoursItemBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    fun attachTo(layout: ViewGroup, index: Int) {
        // A view can have only one parent, so it is detached first and then inserted at index with
        // full width and content height.
        parent?.let {
            (parent as ViewManager).removeView(this)
        }
        layout.addView(this, index, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    fun setIcon(type: String) {
        val drawablePath = type.lowercase()
        // The lowercased type is looked up as a drawable name; an unresolved name yields 0 and
        // hides the image.
        val id = context.getResourceId(drawablePath, "drawable") ?: 0
        binding.image.run {
            if (id > 0) {
                show()
                setImageResource(id)
            } else hide()
        }
    }

    fun setTitle(title: String) {
        binding.title.run {
            if (title.isBlank()) {
                gone()
            } else {
                show()
                text = title
            }
        }
    }

    fun setWorkIntervals(workTimeIntervals: List<WorkTimeIntervalModel>?) {
        // A null list adds nothing; rows are inserted at indices 0, 1, … without removing earlier
        // children, so a second call places its rows before those of the first call.
        workTimeIntervals?.forEachIndexed { index, workHours ->
            val subitemBinding = ItemOpenHoursSubitemBinding.inflate(LayoutInflater.from(context))
            subitemBinding.run {
                subitemTextDays.text = if (App.isRussian()) workHours.daysRu else workHours.daysEng
                // A time equal to the config 24-hours string is swapped for the display string;
                // other times are shown unchanged.
                subitemTextTime.text = if (workHours.time == resources.getString(R.string.contacts_config_24hours))
                    resources.getString(R.string.contacts_refactored_24hours)
                else workHours.time
            }
            binding.itemContainer.addView(subitemBinding.root, index, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
    }
}
