/*
 * Runs the wallpaper screen as a fragment that steps through three panels: a category list, then a
 * grid of that category's wallpapers, then a carousel of the same list, and finally a preview
 * panel with save, apply and close actions. The category and wallpaper listeners are published in
 * the companion so other classes can drive the selection, and the two Ref holders carry the chosen
 * list and wallpaper between those callbacks. For users who are not premium, a locked wallpaper is
 * unlocked by a rewarded ad and remembered in a float preference before the preview opens. Saving
 * goes through MediaStore on Android Q and later, and through a direct file write behind a runtime
 * permission on earlier versions.
 */
package com.obdemex.boladecristal

import adapters.WallpaperCarouselAdapter
import adapters.WallpaperCategoryAdapter
import adapters.WallpaperGridAdapter
import android.Manifest
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AnimationUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.core.graphics.toColorInt
import androidx.core.widget.ImageViewCompat
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import androidx.recyclerview.widget.GridLayoutManager
import com.obdemex.boladecristal.menu.AppEntry
import com.obdemex.boladecristal.menu.LinkItem
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.jackandphantom.carouselrecyclerview.CarouselLayoutManager
import databinding.FragmentWallpapersBinding
import kotlin.jvm.internal.Ref
import network.HttpRequest
import utils.BlurUtil
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.util.Locale
import java.util.UUID

/**
 * Every view access goes through binding, so any code that runs after onDestroyView must check
 * _binding first, as the polling runnable and applyBlurBackground do.
 */
class wallpapers : Fragment() {

    private var _binding: FragmentWallpapersBinding? = null
    /**
     * Throws once _binding is null, which is between onDestroyView and the next onCreateView.
     */
    private val binding get() = _binding!!

    /**
     * onWallpaperSelected replaces this on each selection, and the reward callback uses it to
     * refresh the carousel after an unlock.
     */
    var carouselAdapter: WallpaperCarouselAdapter? = null
        private set
    /**
     * These values outlive any single view and stay set until the process ends, except
     * selectedCategory and backPressHandler, which onDestroyView resets.
     */
    companion object {
        /**
         * onViewCreated assigns these two listeners each time a view is created, so they hold the
         * newest view's Ref holders.
         */
        var itemSelectListener: ((AppEntry) -> Unit)? = null
            private set
        var categoryListener: ((LinkItem) -> Unit)? = null
            private set
        /**
         * setupBackPressHandler sets this, and the handler clears it itself once back has left the
         * grid.
         */
        var backPressHandler: (() -> Unit)? = null
        /**
         * The first view created in the process starts loading a rewarded ad, and later views skip
         * that step.
         */
        private var introShown = false
        /**
         * If this is non-empty when a view is created, the category whose link equals it is
         * reopened.
         */
        private var selectedCategory = ""
        /**
         * Both toggles go back to true each time the preview opens, and apply refuses to run while
         * both are false.
         */
        var leftButtonToggled = true
            private set
        var rightButtonToggled = true
            private set
    }

    /**
     * onRequestPermissionsResult ignores any result whose request code does not match this one.
     */
    private val permissionRequestCode = 1001

    // Variables for saving
    private var pendingBitmap: Bitmap? = null
    /**
     * Only the latest pending request is kept, so a second save before the permission answer
     * replaces the first.
     */
    private var pendingFileName: String? = null

    /**
     * Android Q and later write through MediaStore with no permission check, and earlier versions
     * need WRITE_EXTERNAL_STORAGE. Without that permission, the bitmap and file name are stored
     * and the save resumes from onRequestPermissionsResult.
     */
    fun saveBitmap(context: Context, bitmap: Bitmap, nombreArchivo: String) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val contentValues = ContentValues().apply {
                put(MediaStore.Images.Media.DISPLAY_NAME, nombreArchivo)
                put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
            }

            // The insert can return null, and then uri?.let yields a null stream, so the run
            // branch reports failure.
            val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)

            try {
                val outputStream: OutputStream? = uri?.let { context.contentResolver.openOutputStream(it) }
                outputStream?.use {
                    // JPEG at quality 100. If compress returns false, the return skips both the
                    // scanner broadcast and the success message.
                    if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)) {
                        (activity as MainActivity).showStatusMessage(getString(R.string.unableSaveImage))
                        return
                    }
                } ?: run {
                    (activity as MainActivity).showStatusMessage(getString(R.string.unableSaveImage))
                    return
                }

                // This runs after use has closed the stream, so the scanner sees a finished file.
                context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))
                (activity as MainActivity).showStatusMessage(getString(R.string.imageSaved))
            } catch (e: IOException) {
                (activity as MainActivity).showStatusMessage(getString(R.string.unableSaveImage))
            }
        } else {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                // With the permission already granted, the save runs at once with no request.
                saveBitmapToPictures(context, bitmap, nombreArchivo)
            } else {
                // Save parameters to use later when permission is granted
                pendingBitmap = bitmap
                pendingFileName = nombreArchivo
                // The answer arrives in onRequestPermissionsResult under permissionRequestCode.
                requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), permissionRequestCode)
            }
        }
    }

    /**
     * Writes straight into the public Pictures directory, so this path is only reached below
     * Android Q or after the storage permission is granted. An IOException from opening or writing
     * the file shows the failure message.
     */
    private fun saveBitmapToPictures(context: Context, bitmap: Bitmap, fileName: String) {
        try {
            @Suppress("DEPRECATION")
            val picturesDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
            val file = File(picturesDirectory, fileName)
            // use closes the stream even when compress throws, and the exception then reaches the
            // catch.
            FileOutputStream(file).use {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
            }
            val uri = Uri.fromFile(file)
            context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))
            (activity as MainActivity).showStatusMessage(getString(R.string.imageSaved))
        } catch (e: IOException) {
            (activity as MainActivity).showStatusMessage(getString(R.string.unableSaveImage))
        }
    }

    /**
     * Each back press closes one level: preview panel first, then carousel back to grid, then the
     * grid itself. onCategorySelected calls this every time a category opens, so the handler is
     * present again after it clears itself.
     */
    fun setupBackPressHandler() {
        backPressHandler = {
            try {
                // While the loading overlay shows during the ad wait, back presses are consumed
                // and nothing changes.
                if (binding.loadingOverlay.visibility != View.VISIBLE) {
                    if (binding.wallpaperpan.visibility == View.VISIBLE) {
                        binding.wallpaperpan.visibility = View.GONE
                    } else if (binding.carouselPanel.visibility == View.VISIBLE) {
                        binding.carouselPanel.visibility = View.GONE
                        // Leaving the carousel goes back to the grid of the same category, because
                        // currentWallpapers is not touched.
                        binding.wallpapersPanel.visibility = View.VISIBLE
                    } else if (binding.wallpapersPanel.visibility == View.VISIBLE) { //Quiere dejar la app
                        (activity as? AppCompatActivity)?.supportActionBar?.title = getString(R.string.normalTitle)
                        binding.wallpapersPanel.visibility = View.GONE
                        // After the grid closes, only the category list remains, so the handler
                        // removes itself and stops taking back presses.
                        backPressHandler = null
                    }
                }
            } catch (e: Exception) {
                // The handler is dropped and, while the view exists, navigation falls back to the
                // main fragment.
                backPressHandler = null
                view?.let { Navigation.findNavController(it).navigate(R.id.mainFragment) }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    //Ver el layout
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        _binding = FragmentWallpapersBinding.inflate(inflater, container, false)
        val view = binding.root
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Reverses the FLAG_SECURE set in onViewCreated, so the window loses screen-capture
        // protection once this view is gone.
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        _binding = null
        // The handler reaches this view, so it goes with it and back gets default handling.
        backPressHandler = null
        // Clearing it makes the next view start at the category list instead of reopening a
        // category.
        selectedCategory = ""
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == permissionRequestCode) {
            // An empty grantResults, as in a cancelled request, counts as denied.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // permission granted, call function to save image from local variables
                pendingBitmap?.let { bitmap ->
                    pendingFileName?.let { fileName ->
                        saveBitmapToPictures(requireContext(), bitmap, fileName)
                    }
                }
            } else {
                // Chosen by the device language code. For example "fr" picks the French text, and
                // an unlisted code such as "ja" falls back to the Spanish text.
                val message = when (Locale.getDefault().language) {
                    "es" -> "Permisos para guardar la imagen no otorgados"
                    "en" -> "Permissions to save the image not granted"
                    "fr" -> "Permissions pour enregistrer l'image non accordées"
                    "de" -> "Berechtigungen zum Speichern des Bildes nicht erteilt"
                    "it" -> "Permessi per salvare l'immagine non concessi"
                    "pt" -> "Permissões para salvar a imagem não concedidas"
                    else -> "Permisos para guardar la imagen no otorgados"
                }
                (activity as MainActivity).showStatusMessage(message)
            }
        }
    }

    /**
     * Order matters here: the listeners must exist before a stored category is replayed through
     * categoryListener, and the panels are hidden first so only the category list shows.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        MainActivity.currentScreen = "wallpapers"
        // Preloads a small image of the first wallpaper whose title contains
        // MainActivity.selectedCategory, or the first wallpaper when none match, and blurs it into
        // the background. For example, with titles "moon" and "yule tree" and the text "yule", the
        // icon of "yule tree" is used.
        Glide.with(requireView())
            .load(if (MainActivity.wallpapers.filter { it.title!!.contains(MainActivity.selectedCategory) }.isNotEmpty())
                (MainActivity.wallpapers.filter { it.title!!.contains(MainActivity.selectedCategory) })[0].icon!!
            else MainActivity.wallpapers[0].icon!!)
            .apply(
                RequestOptions().override(150, 300)
            )
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning false leaves failure handling to Glide, and the background stays
                    // unchanged.
                    return false
                }
                override fun onResourceReady(
                    resource: Drawable, model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    try {
                        // If the view is destroyed before the image arrives, binding throws, and
                        // the empty catch drops the background update.
                        val blurredBitmap = BlurUtil.blur(
                            activity,
                            resource.toBitmap(),
                            1f
                        )
                        binding.backgroundImage.setImageDrawable(
                            BitmapDrawable(
                                resources,
                                blurredBitmap
                            )
                        )
                        binding.backgroundImage.startAnimation(
                            AnimationUtils.loadAnimation(
                                requireContext(),
                                R.anim.fade_in2
                            )
                        )
                    } catch (e: Exception) {
                    }
                    // false lets Glide finish the request normally.
                    return false
                }
            }).preload()
        (activity as? AppCompatActivity)?.supportActionBar?.title = getString(R.string.normalTitle)
        // FLAG_SECURE blocks screenshots and insecure displays while this screen is shown.
        activity?.window?.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        //Oscuridad inicial
        binding.loadingOverlay.visibility = View.GONE
        //Anuncios
        if (!introShown) {
            // Set before the ad call, so even a failing first load is not repeated by later views.
            introShown = true
            (activity as MainActivity).loadRewardedAd()
        }

        //Mostrar solo lo necesario
        binding.wallpapersPanel.visibility = View.GONE
        binding.carouselPanel.visibility = View.GONE
        // Only the category list stays visible until a category is chosen.
        binding.wallpaperpan.visibility = View.GONE

        //Ver categorías
        val currentWallpapers = Ref.ObjectRef<ArrayList<AppEntry>>()
        // The Ref holders are shared by the category, wallpaper and download callbacks, and
        // replacing element updates every reader at once.
        currentWallpapers.element = ArrayList()
        categoryListener = {
            onCategorySelected(this, currentWallpapers, it)
        }
        if (selectedCategory != "") {
            // selectedCategory must equal some category's link, otherwise find returns null and
            // the !! throws.
            categoryListener?.invoke(MainActivity.wallpaperCategories.find { it.link == selectedCategory }!!)
        }

        //Ver wallpapers
        val currentWallpaper = Ref.ObjectRef<AppEntry>()
        // An empty AppEntry stands in until a wallpaper is selected.
        currentWallpaper.element = AppEntry()
        itemSelectListener = {
            onWallpaperSelected(currentWallpaper, this, currentWallpapers, it)
        }

        //Descargar
        binding.downloadButton.setOnClickListener {
            // Reads currentWallpaper at click time, so it uses whichever wallpaper the carousel
            // last selected.
            onDownloadClick(this, currentWallpaper, it)
        }

        //Mostrar
        binding.categoriesRecyclerview.setHasFixedSize(true)
        // A single-column grid lays the categories out as a vertical list.
        binding.categoriesRecyclerview.layoutManager = GridLayoutManager(context, 1)
        binding.categoriesRecyclerview.adapter = context?.let {
            // No adapter is set when the fragment has no context.
            WallpaperCategoryAdapter(
                it,
                activity as MainActivity, MainActivity.wallpaperCategories
            )
        }?.apply { notifyDataSetChanged() }
    }

    /**
     * A stored value of -1f under "wp" plus the link counts as locked. A locked wallpaper for a
     * user who is not premium starts the rewarded-ad flow and returns, and every other case opens
     * the preview, logs a first view and starts the blur.
     */
    private fun onDownloadClick(wallpapers: wallpapers, current: Ref.ObjectRef<AppEntry>, v: View) {
        // For example, a link of "abc" gives the key "wpabc".
        if ((wallpapers.activity as MainActivity).getFloatPref("wp${current.element.link}") == -1f) {
            if (!MainActivity.isPremium) {
                (wallpapers.activity as MainActivity).setLoading(true)
                // The visible overlay also makes the back handler ignore presses until the wait
                // ends.
                binding.loadingOverlay.visibility = View.VISIBLE
                binding.downloadButton.alpha = 0.5f
                binding.downloadButton.setEnabled(false)
                (wallpapers.activity as MainActivity).setRewardListener(object :
                    MainActivity.RewardListener {
                    // Storing 1f unlocks the wallpaper, so the next click skips the ad and opens
                    // the preview. The button switches to its apply look, and the carousel
                    // refreshes.
                    override fun onRewarded() {
                        (wallpapers.activity as MainActivity).setFloatPref(
                            1f,
                            "wp${current.element.link}"
                        )
                        binding.downloadIcon.setImageResource(R.drawable.iwerwerw)
                        binding.downloadText.text = wallpapers.getString(R.string.aplicateButtonText)
                        binding.downloadButton.setBackgroundResource(R.drawable.bg_button_no_round_text)
                        wallpapers.carouselAdapter!!.notifyDataSetChanged()
                    }
                })
                // An ad load starts only when none is ready yet.
                if (!(wallpapers.activity as MainActivity).hasRewardedAd() && !MainActivity.isPremium) {
                    (wallpapers.activity as MainActivity).loadRewardedAd()
                }
                // Polls every 1000 ms. The first check runs at once, and each miss adds one to
                // waitTimer, so after 10 misses the 11th check, about 10 s in, gives up.
                val handler = Handler(Looper.getMainLooper())
                val checkInterval: Long = 1000
                val maxWaitTime = 10
                var waitTimer = 0
                handler.post(object : Runnable {
                    override fun run() {
                        // Polling ends once the view is gone.
                        if (_binding == null) return
                        if ((wallpapers.activity as MainActivity).hasRewardedAd()) {
                            (wallpapers.activity as MainActivity).showRewardedAd()
                            (wallpapers.activity as MainActivity).setLoading(false)
                            binding.loadingOverlay.visibility = View.GONE
                            binding.downloadButton.alpha = 1f
                            binding.downloadButton.setEnabled(true)
                            // This branch does not post again, and removeCallbacks also drops any
                            // copy still queued, so polling stops.
                            handler.removeCallbacks(this)
                        } else if (waitTimer >= maxWaitTime) {
                            (wallpapers.activity as MainActivity).loadRewardedAd()
                            binding.downloadButton.alpha = 1f
                            binding.downloadButton.setEnabled(true)
                            (wallpapers.activity as MainActivity).setLoading(false)
                            binding.loadingOverlay.visibility = View.GONE
                            (wallpapers.activity as MainActivity).showStatusMessage(wallpapers.getString(R.string.adnotloaded))
                            // On timeout, a fresh ad load starts for the next attempt, the button
                            // is enabled again, and a not-loaded message shows.
                            handler.removeCallbacks(this)
                        } else {
                            waitTimer++
                            handler.postDelayed(this, checkInterval)
                        }
                    }
                })
                // The preview does not open here; after the reward the user has to click again.
                return
            }
        }
        // INVISIBLE keeps the panel in the layout but hidden, and applyBlurBackground makes it
        // VISIBLE after the blur.
        binding.wallpaperpan.visibility = View.INVISIBLE
        //Cuenta de vistas
        if ((wallpapers.activity as MainActivity).getFloatPref("logwallpaper${current.element.link}") == -1f) {
            try {
                // The network call needs a background thread. The pref write goes back to the UI
                // thread, through the activity taken now, so it lands even if the screen is left.
                val mainActivity = wallpapers.activity as MainActivity
                Thread {
                    // Posts one field, id, set to the wallpaper's link.
                    val response = HttpRequest("https://api.example/wicca/wallpaperLog.php", "POST", arrayOf("id"),
                        arrayOf(current.element.link)
                    )
                    // The preference is written only after a successful request, so a failed log
                    // is tried again on the next open.
                    if (response.execute() && response.isSuccessful()) {
                        mainActivity.runOnUiThread {
                            mainActivity.setFloatPref(
                                1f,
                                "logwallpaper${current.element.link}"
                            )
                        }
                    }
                }.start()
            } catch (e: Exception) {
            }
        }
        //Mostrar botón
        rightButtonToggled = true
        // Both targets start selected each time the preview opens, whatever they were last time.
        leftButtonToggled = true
        // This is the same tint the click handlers use for the selected state.
        var colorStateList: ColorStateList = ColorStateList.valueOf("#be3ff4".toColorInt())
        ImageViewCompat.setImageTintList(binding.leftToggleIcon, colorStateList)
        binding.leftToggleButton.setBackgroundResource(R.drawable.bg_button_wallpaper)
        binding.leftToggleButton.setOnClickListener {
            onLeftButtonClick(this, it)
        }
        ImageViewCompat.setImageTintList(binding.rightToggleIcon, colorStateList)
        binding.rightToggleButton.setBackgroundResource(R.drawable.bg_button_wallpaper)
        binding.rightToggleButton.setOnClickListener {
            onRightButtonClick(this, it)
        }
        //Blur
        Thread {
            // The blur runs off the UI thread, and applyBlurBackground posts its view work back to
            // it.
            applyBlurBackground(wallpapers, current)
        }.start()
    }

    /**
     * Flips rightButtonToggled. The selected state gets the accent tint and the button background,
     * and the cleared state drops the background and uses the other tint.
     */
    private fun onRightButtonClick(wallpapers: wallpapers, v: View) {
        rightButtonToggled = !rightButtonToggled
        var colorStateList: ColorStateList
        if (rightButtonToggled) {
            colorStateList = ColorStateList.valueOf("#be3ff4".toColorInt())
            ImageViewCompat.setImageTintList(binding.rightToggleIcon, colorStateList)
            binding.rightToggleButton.setBackgroundResource(R.drawable.bg_button_wallpaper)
        } else {
            binding.rightToggleButton.background = null
            colorStateList = ColorStateList.valueOf("#d3bfbfbf".toColorInt())
            ImageViewCompat.setImageTintList(binding.rightToggleIcon, colorStateList)
        }
    }

    /**
     * Works like onRightButtonClick, but for the left toggle and leftButtonToggled.
     */
    private fun onLeftButtonClick(wallpapers: wallpapers, v: View) {
        leftButtonToggled = !leftButtonToggled
        var colorStateList: ColorStateList
        if (leftButtonToggled) {
            colorStateList = ColorStateList.valueOf("#be3ff4".toColorInt())
            ImageViewCompat.setImageTintList(binding.leftToggleIcon, colorStateList)
            binding.leftToggleButton.setBackgroundResource(R.drawable.bg_button_wallpaper)
        } else {
            binding.leftToggleButton.background = null
            colorStateList = ColorStateList.valueOf("#d3bfbfbf".toColorInt())
            ImageViewCompat.setImageTintList(binding.leftToggleIcon, colorStateList)
        }
    }

    /**
     * Applies the blur on the calling worker thread, then posts to wallpaperpan to show the panel,
     * load the previews and wire the save, close and apply buttons.
     */
    private fun applyBlurBackground(
        wallpapers: wallpapers,
        current: Ref.ObjectRef<AppEntry>
    ) {
        //Sombra
        // Runs on a worker thread: a screen left meanwhile ends it here.
        val blurView = _binding?.wallpaperpan ?: return
        // A detached fragment has no activity, so the blur is skipped and nothing is posted.
        blurView.applyBlur(
            activity ?: return,
            blurView,
            MainActivity.blurRadius,
            MainActivity.blurDarkness
        )
        //Mostrar Blur
        _binding?.wallpaperpan?.post {
            binding.wallpaperpan.visibility = View.VISIBLE
            binding.wallpaperpan.startAnimation(
                AnimationUtils.loadAnimation(
                    requireContext(),
                    R.anim.fade_in2
                )
            )
            binding.previewContainer.startAnimation(
                AnimationUtils.loadAnimation(
                    requireContext(),
                    R.anim.image_progress_enter_anim
                )
            )
            //Icons
            Glide.with(requireActivity())
                .load(current.element.icon!!)
                .centerCrop()
                .thumbnail(0.5f).into(binding.leftPreviewImage)
            Glide.with(requireActivity())
                .load(current.element.icon!!)
                .centerCrop()
                .thumbnail(0.5f).into(binding.rightPreviewImage)
            (activity as MainActivity).addAnimToBtnShare(binding.saveButton)
            (activity as MainActivity).addAnimToBtnShare(binding.closeButton)
            (activity as MainActivity).addAnimToBtnShare(binding.applyButton)
            // Loads the full image, using appId as the model, then saves it. The loading state
            // lasts until the load either succeeds or fails.
            binding.saveButton.setOnClickListener {
                (wallpapers.activity as MainActivity).setLoading(true)
                //Guardar
                Glide.with(requireActivity()).asBitmap()
                    .load(current.element.appId!!)
                    .into(object : CustomTarget<Bitmap>() {
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            // Runs once the bitmap is decoded.
                            saveWallpaperImage(resource, transition)
                        }
                        override fun onLoadCleared(placeholder: Drawable?) {}
                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            (wallpapers.activity as MainActivity).setLoading(false)
                            (wallpapers.activity as MainActivity).showStatusMessage(getString(R.string.unableSaveImage))
                        }

                        private fun saveWallpaperImage(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            // Save the bitmap as an image file here
                            (wallpapers.activity as MainActivity).setLoading(false)
                            val context = requireContext()
                            // A random UUID in the name gives each save its own file, so earlier
                            // saves are not overwritten.
                            wallpapers.saveBitmap(context, resource, "wallpaper${UUID.randomUUID()}.jpg")
                        }
                    })
            }
            binding.closeButton.setOnClickListener {
                // Only the preview closes, and the carousel under it stays open.
                binding.wallpaperpan.visibility = View.GONE
            }
            binding.applyButton.setOnClickListener {
                // At least one toggle must be selected, otherwise a message asks for a choice.
                if (leftButtonToggled || rightButtonToggled) {
                    (wallpapers.activity as MainActivity).loadWallpaper(current.element.appId!!)
                } else (wallpapers.activity as MainActivity).showStatusMessage(wallpapers.getString(R.string.btnemptyText))
            }
        }
    }

    /**
     * Fills the grid with the wallpapers of one category and stores that list in
     * currentWallpapers, which the carousel later reuses. Titles are matched by substring, so one
     * wallpaper can belong to several categories.
     */
    private fun onCategorySelected(
        wallpapers: wallpapers,
        currentWallpapers: Ref.ObjectRef<ArrayList<AppEntry>>,
        it: LinkItem
    ) {
        //Back
        wallpapers.setupBackPressHandler()
        //Titulo
        (activity as? AppCompatActivity)?.supportActionBar?.title = it.image
        //Datos categoría
        val filteredList = MainActivity.wallpapers.filterTo(ArrayList()) { entry ->
            if (it.link != "all") {
                // The "sabbats" category matches any title containing one of eight festival names
                // or "sabbats", so a title "yule_02" falls under it. The "all" category keeps
                // every entry.
                if (it.link == "sabbats") {
                    entry.title!!.contains("samhain") ||
                            entry.title!!.contains("yule") ||
                            entry.title!!.contains("imbolc") ||
                            entry.title!!.contains("ostara") ||
                            entry.title!!.contains("beltane") ||
                            entry.title!!.contains("litha") ||
                            entry.title!!.contains("lammas") ||
                            entry.title!!.contains("mabon") ||
                            entry.title!!.contains("sabbats")
                } else entry.title!!.contains(it.link)
            } else true
        }
        // Stored before the adapter is built, so the grid and a later carousel share one list.
        currentWallpapers.element = filteredList
        //Mostrar
        binding.wallpapersPanel.visibility = View.VISIBLE
        binding.wallpapersRecyclerview.setHasFixedSize(true)
        // The wallpapers show three per row.
        binding.wallpapersRecyclerview.layoutManager = GridLayoutManager(context, 3)
        binding.wallpapersRecyclerview.adapter = context?.let { WallpaperGridAdapter(it, activity as MainActivity, currentWallpapers.element) }?.apply { notifyDataSetChanged() }
    }

    /**
     * Saves the tapped wallpaper, sets the download button to match it, then swaps the grid for a
     * carousel over the same list and scrolls to the tapped item.
     */
    private fun onWallpaperSelected(
        currentWallpaper: Ref.ObjectRef<AppEntry>,
        wallpapers: wallpapers,
        currentWallpapers: Ref.ObjectRef<ArrayList<AppEntry>>,
        it: AppEntry
    ) {
        currentWallpaper.element = it
        //Descarga
        wallpapers.updateDownloadState(currentWallpaper.element)
        //Mostrar lista de wallpapers de la categoría seleccionada
        binding.wallpapersPanel.visibility = View.GONE
        binding.carouselPanel.visibility = View.VISIBLE
        // A new adapter is built on each selection. The !! below throws if the fragment has no
        // context.
        carouselAdapter = context?.let {
            WallpaperCarouselAdapter(
                it,
                activity as MainActivity, currentWallpapers.element, binding.carouselRecyclerview
            )
        }
        carouselAdapter!!.notifyDataSetChanged()
        binding.carouselRecyclerview.setAdapter(carouselAdapter)
        // The carousel is flat-styled, finite, fades items by alpha, and keeps a spacing ratio of
        // 0.7.
        binding.carouselRecyclerview.set3DItem(false)
        binding.carouselRecyclerview.setInfinite(false)
        binding.carouselRecyclerview.setAlpha(true)
        binding.carouselRecyclerview.setFlat(false)
        binding.carouselRecyclerview.setIntervalRatio(0.7f)
        binding.carouselRecyclerview.setIsScrollingEnabled(true)
        binding.carouselRecyclerview.setItemSelectListener(object :
            CarouselLayoutManager.OnSelected {
            override fun onItemSelected(position: Int) {
                try {
                    // position indexes the same list the carousel adapter shows, and a bad index
                    // only skips the update.
                    currentWallpaper.element = currentWallpapers.element[position]
                    wallpapers.updateDownloadState(currentWallpaper.element)
                } catch (e: Exception) {
                }
            }
        })
        //Scroll to selected wallpaper
        binding.carouselRecyclerview.post {
            // Posting waits until the carousel has an adapter and a layout before scrolling.
            scrollToSelected(wallpapers, currentWallpapers, currentWallpaper)
        }
    }

    private fun scrollToSelected(
        wallpapers: wallpapers, currentWallpapers: Ref.ObjectRef<ArrayList<AppEntry>>,
        currentWallpaper: Ref.ObjectRef<AppEntry>
    ) {
        // indexOf searches currentWallpapers for the selected entry to find its position.
        binding.carouselRecyclerview.scrollToPosition(currentWallpapers.element.indexOf(currentWallpaper.element))
    }

    /**
     * Shows the apply look when the wallpaper is unlocked or the user is premium, and the download
     * look otherwise. onDownloadClick uses the same pref key to decide whether an ad is needed.
     */
    private fun updateDownloadState(current: AppEntry) {
        if ((activity as MainActivity).getFloatPref("wp${current.link}") != -1f
             || MainActivity.isPremium) {
            binding.downloadIcon.setImageResource(R.drawable.iwerwerw)
            binding.downloadText.text = getString(R.string.aplicateButtonText)
            binding.downloadButton.setBackgroundResource(R.drawable.bg_button_no_round_text)
        } else {
            binding.downloadText.text = getString(R.string.downloadButtonText)
            binding.downloadIcon.setImageResource(R.drawable.hghghghg)
            binding.downloadButton.setBackgroundResource(R.drawable.bg_button_no_round_text2)
        }
    }
}
