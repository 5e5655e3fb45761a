/*
 * Binds each entry to a carousel cell: an image loaded from appId with icon as its thumbnail, and
 * a lock badge. The lock state is read once per bind, so a later change to the preference or to
 * premium shows only when the cell is bound again.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.jackandphantom.carouselrecyclerview.CarouselRecyclerview
import com.obdemex.boladecristal.MainActivity
import com.obdemex.boladecristal.R
import com.obdemex.boladecristal.menu

/**
 * A category's wallpapers in the carousel, locked ones marked (pref wp<link> unset and the user
 * not premium); a tap scrolls the carousel to the wallpaper.
 */
class WallpaperCarouselAdapter(
    private val context: Context,
    private val activity: MainActivity,
    private val list: List<menu.AppEntry>,
    private val carousel: CarouselRecyclerview
) : RecyclerView.Adapter<WallpaperCarouselAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.carouselImage)
        val lock: ImageView = view.findViewById(R.id.lockIcon)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(context).inflate(R.layout.item_wallpaper_carousel, parent, false))

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val entry = list[position]
        // The thumbnail request fetches entry.icon alongside the main load and is displayed until
        // the image from entry.appId is ready.
        Glide.with(context).load(entry.appId).thumbnail(Glide.with(context).load(entry.icon)).centerCrop().into(holder.image)
        // getFloatPref gives -1 for an absent key. With link "abc", the cell stays locked until
        // "wpabc" is stored, and any stored value other than -1 unlocks it.
        val locked = activity.getFloatPref("wp${entry.link}") == -1f && !MainActivity.isPremium
        holder.lock.visibility = if (locked) View.VISIBLE else View.GONE
        // The position is read when the cell is tapped, not when it is bound, so it follows items
        // that moved since binding.
        holder.itemView.setOnClickListener { carousel.smoothScrollToPosition(holder.bindingAdapterPosition) }
    }
}
