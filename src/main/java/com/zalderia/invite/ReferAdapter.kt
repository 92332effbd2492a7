/*
 * Shows each Refer as one row of the platform single-text layout, with all of the row's lines
 * built in bind.
 */
package com.zalderia.invite

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.zalderia.barslona.R
import com.zalderia.staff.room.tables.Refer
import com.zalderia.ui.adapter.BaseListAdapter
import java.text.DecimalFormat

/** One row a level: its title, then the friends invited and the bonuses they brought per period. */
class ReferAdapter : BaseListAdapter<Refer>() {

    /**
     * The cast holds because the root of simple_list_item_1 is a TextView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<Refer> =
        ReferViewHolder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false) as TextView)

    private class ReferViewHolder(private val text: TextView) : ItemViewHolder<Refer>(text) {

        override fun bind(item: Refer) {
            val context = text.context
            // Each period becomes one line, with bonuses formatted by "0.##", so 12.5 shows as
            // 12.5 and 3.0 as 3. A null or empty list gives the single refer_none line instead.
            val periods = item.referalInfoPerTimes.orEmpty().map {
                context.getString(R.string.refer_period, it.period, it.count, DecimalFormat("0.##").format(it.bonuses))
            }.ifEmpty { listOf(context.getString(R.string.refer_none)) }
            // The level line goes first, using 0 when level is null, and all lines are joined with
            // newlines into the one TextView.
            text.text = (listOf(context.getString(R.string.refer_level, item.level ?: 0)) + periods).joinToString("\n")
        }
    }
}
