/*
 * Binds one row per RemoteApp: each bind sets the title, picks the icon source and sets the tap.
 * Holders are recycled, so both icon branches must undo whatever an earlier app's bind left on the
 * same ImageView.
 */
package adapters

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.obdemex.boladecristal.MainActivity
import com.obdemex.boladecristal.R
import model.RemoteApp

/**
 * The home grid's apps: the server's icon when it gave one, else the bundled drawable named by
 * image. A tap opens the app's link.
 */
class AppsAdapter(
    private val context: Context,
    private val activity: MainActivity,
    private val apps: List<RemoteApp>
) : RecyclerView.Adapter<AppsAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.appIcon)
        val title: TextView = view.findViewById(R.id.appTitle)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(context).inflate(R.layout.item_app, parent, false))

    override fun getItemCount() = apps.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val app = apps[position]
        holder.title.text = app.title
        // A null imgLink and an empty one both fall back to the bundled drawable.
        if (!app.imgLink.isNullOrEmpty()) {
            Glide.with(context).load(app.imgLink).into(holder.icon)
        } else {
            // Cancels a Glide load still pending for this recycled view, which could otherwise
            // finish after the drawable below is set and replace it.
            Glide.with(context).clear(holder.icon)
            // getIdentifier returns 0 when no drawable of that name exists in the package.
            holder.icon.setImageResource(context.resources.getIdentifier(app.image, "drawable", context.packageName))
        }
        holder.itemView.setOnClickListener { activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(app.link))) }
    }
}
