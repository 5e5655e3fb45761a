/*
 * Shows each entry as one ImageView thumbnail loaded from entry.icon, cropped to fill.
 * item_wallpaper must have an ImageView as its root, because onCreateViewHolder casts the inflated
 * view. A tap passes the entry to wallpapers.itemSelectListener, read at tap time; with no
 * listener set, the tap is ignored.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.obdemex.boladecristal.MainActivity
import com.obdemex.boladecristal.R
import com.obdemex.boladecristal.menu
import com.obdemex.boladecristal.wallpapers

/** A category's wallpapers as thumbnails; a tap hands the wallpaper to wallpapers.itemSelectListener. */
class WallpaperGridAdapter(
    private val context: Context,
    private val activity: MainActivity,
    private val list: List<menu.AppEntry>
) : RecyclerView.Adapter<WallpaperGridAdapter.Holder>() {

    class Holder(val image: ImageView) : RecyclerView.ViewHolder(image)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(context).inflate(R.layout.item_wallpaper, parent, false) as ImageView)

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val entry = list[position]
        Glide.with(context).load(entry.icon).centerCrop().into(holder.image)
        holder.image.setOnClickListener { wallpapers.itemSelectListener?.invoke(entry) }
    }
}
