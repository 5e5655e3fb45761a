/*
 * Binds each article to a row inflated from the layoutRes the caller passes, so one adapter can
 * serve several row layouts. Each such layout needs articleImage and articleTitle views for
 * Holder. Each bind loads the article's image, cropped to fill, and points the tap at that
 * article.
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
import com.obdemex.boladecristal.menu

/** The home screen's articles strip: image and title; a tap opens the article's link. */
class HomeAdapter(
    private val context: Context,
    private val activity: MainActivity,
    private val articles: List<menu.LinkItem>,
    private val layoutRes: Int
) : RecyclerView.Adapter<HomeAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.articleImage)
        val title: TextView = view.findViewById(R.id.articleTitle)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(context).inflate(layoutRes, parent, false))

    override fun getItemCount() = articles.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val article = articles[position]
        holder.title.text = article.title
        // Loading into the ImageView replaces any request a recycled holder still had, so an
        // earlier article's image cannot arrive late over this one.
        Glide.with(context).load(article.image).centerCrop().into(holder.image)
        holder.itemView.setOnClickListener { activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(article.link))) }
    }
}
