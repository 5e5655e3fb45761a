/*
 * Each row's view is the TextView itself, so item_wallpaper_category's root must be a TextView or
 * the cast in onCreateViewHolder throws. A tap goes through wallpapers.categoryListener, a shared
 * hook; while it is null, taps do nothing.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obdemex.boladecristal.MainActivity
import com.obdemex.boladecristal.R
import com.obdemex.boladecristal.menu
import com.obdemex.boladecristal.wallpapers

/** The wallpaper categories, by name; a tap hands the category to wallpapers.categoryListener. */
class WallpaperCategoryAdapter(
    private val context: Context,
    private val activity: MainActivity,
    private val categories: List<menu.LinkItem>
) : RecyclerView.Adapter<WallpaperCategoryAdapter.Holder>() {

    class Holder(val title: TextView) : RecyclerView.ViewHolder(title)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(context).inflate(R.layout.item_wallpaper_category, parent, false) as TextView)

    override fun getItemCount() = categories.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val category = categories[position]
        holder.title.text = category.title
        // The listener is read at tap time, so whichever one was set most recently gets the
        // category.
        holder.title.setOnClickListener { wallpapers.categoryListener?.invoke(category) }
    }
}
