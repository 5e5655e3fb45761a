/*
 * Gives the wallpapers screen typed, non-null handles to the twenty-one views it uses, plus its
 * root. Either inflate overload builds the view tree from fragment_wallpapers and passes it to
 * bind. bind resolves the ids one after another and calls the private constructor, which only
 * stores them, just when all of them were found. A binding therefore exists only in a complete
 * state, and each inflate or bind call makes a new, independent one.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import com.jackandphantom.carouselrecyclerview.CarouselRecyclerview;
import com.obdemex.boladecristal.BlurView;
import com.obdemex.boladecristal.R;

/**
 * Holds the views of the wallpapers screen (layout fragment_wallpapers), looked up once when bound.
 */
public final class FragmentWallpapersBinding {
    /**
     * Kept private behind getRoot. Its type is FrameLayout because bind casts the inflated root to
     * FrameLayout before construction.
     */
    private final FrameLayout rootView;

    /**
     * Each field's declared type is the type bind looks it up as. Code using downloadButton, for
     * example, gets a LinearLayout, not a Button.
     */
    public final ImageView backgroundImage;
    public final RecyclerView categoriesRecyclerview;
    public final FrameLayout wallpapersPanel;
    public final RecyclerView wallpapersRecyclerview;
    public final LinearLayout carouselPanel;
    /**
     * Typed as the carousel library's CarouselRecyclerview, the same class
     * WallpaperCarouselAdapter takes in order to scroll to a tapped cell.
     */
    public final CarouselRecyclerview carouselRecyclerview;
    public final LinearLayout downloadButton;
    public final ImageView downloadIcon;
    public final TextView downloadText;
    public final BlurView wallpaperpan;
    public final LinearLayout previewContainer;
    public final ImageView leftPreviewImage;
    public final ImageView rightPreviewImage;
    public final LinearLayout leftToggleButton;
    public final ImageView leftToggleIcon;
    public final LinearLayout rightToggleButton;
    public final ImageView rightToggleIcon;
    public final Button saveButton;
    public final Button closeButton;
    public final Button applyButton;
    public final FrameLayout loadingOverlay;

    private FragmentWallpapersBinding(@NonNull FrameLayout rootView, @NonNull ImageView
            backgroundImage, @NonNull RecyclerView categoriesRecyclerview, @NonNull FrameLayout
            wallpapersPanel, @NonNull RecyclerView wallpapersRecyclerview, @NonNull LinearLayout
            carouselPanel, @NonNull CarouselRecyclerview carouselRecyclerview, @NonNull LinearLayout
            downloadButton, @NonNull ImageView downloadIcon, @NonNull TextView downloadText,
            @NonNull BlurView wallpaperpan, @NonNull LinearLayout previewContainer,
            @NonNull ImageView leftPreviewImage, @NonNull ImageView rightPreviewImage, @NonNull LinearLayout
            leftToggleButton, @NonNull ImageView leftToggleIcon, @NonNull LinearLayout
            rightToggleButton, @NonNull ImageView rightToggleIcon, @NonNull Button saveButton,
            @NonNull Button closeButton, @NonNull Button applyButton, @NonNull FrameLayout
            loadingOverlay) {
        this.rootView = rootView;
        this.backgroundImage = backgroundImage;
        this.categoriesRecyclerview = categoriesRecyclerview;
        this.wallpapersPanel = wallpapersPanel;
        this.wallpapersRecyclerview = wallpapersRecyclerview;
        this.carouselPanel = carouselPanel;
        this.carouselRecyclerview = carouselRecyclerview;
        this.downloadButton = downloadButton;
        this.downloadIcon = downloadIcon;
        this.downloadText = downloadText;
        this.wallpaperpan = wallpaperpan;
        this.previewContainer = previewContainer;
        this.leftPreviewImage = leftPreviewImage;
        this.rightPreviewImage = rightPreviewImage;
        this.leftToggleButton = leftToggleButton;
        this.leftToggleIcon = leftToggleIcon;
        this.rightToggleButton = rightToggleButton;
        this.rightToggleIcon = rightToggleIcon;
        this.saveButton = saveButton;
        this.closeButton = closeButton;
        this.applyButton = applyButton;
        this.loadingOverlay = loadingOverlay;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes from the XML have no container to
     * build layout params from until the caller adds the root somewhere.
     */
    @NonNull
    public static FragmentWallpapersBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentWallpapersBinding inflate(@NonNull LayoutInflater inflater, @Nullable
            ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false still uses parent, when one is given, to build the
        // root's layout params. Leaving attachment to the explicit addView makes inflate return
        // the layout's own root rather than parent, and bind needs that root.
        View root = inflater.inflate(R.layout.fragment_wallpapers, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true. A null parent with true makes addView
            // throw, so callers must pass a real parent in that case.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks every view up below rootView and throws naming the first id that is missing.
     */
    @NonNull
    public static FragmentWallpapersBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that, after a break, it still holds the id whose
        // lookup failed, which the error message below needs.
        int id;
        // A labeled block used as a jump target. Every failed lookup breaks out to the throw after
        // it, while the successful path leaves only through the return at its end, so the code
        // after the block runs only on failure.
        missingId: {
            // The lookups run in a fixed order and stop at the first failure. When both
            // backgroundImage and loadingOverlay are absent, only backgroundImage is reported.
            id = R.id.backgroundImage;
            ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
            if (backgroundImage == null) {
                break missingId;
            }
            id = R.id.categoriesRecyclerview;
            RecyclerView categoriesRecyclerview = ViewBindings.findChildViewById(rootView, id);
            if (categoriesRecyclerview == null) {
                break missingId;
            }
            id = R.id.wallpapersPanel;
            FrameLayout wallpapersPanel = ViewBindings.findChildViewById(rootView, id);
            if (wallpapersPanel == null) {
                break missingId;
            }
            id = R.id.wallpapersRecyclerview;
            RecyclerView wallpapersRecyclerview = ViewBindings.findChildViewById(rootView, id);
            if (wallpapersRecyclerview == null) {
                break missingId;
            }
            id = R.id.carouselPanel;
            LinearLayout carouselPanel = ViewBindings.findChildViewById(rootView, id);
            if (carouselPanel == null) {
                break missingId;
            }
            id = R.id.carouselRecyclerview;
            CarouselRecyclerview carouselRecyclerview = ViewBindings.findChildViewById(rootView, id);
            if (carouselRecyclerview == null) {
                break missingId;
            }
            id = R.id.downloadButton;
            LinearLayout downloadButton = ViewBindings.findChildViewById(rootView, id);
            if (downloadButton == null) {
                break missingId;
            }
            id = R.id.downloadIcon;
            ImageView downloadIcon = ViewBindings.findChildViewById(rootView, id);
            if (downloadIcon == null) {
                break missingId;
            }
            id = R.id.downloadText;
            TextView downloadText = ViewBindings.findChildViewById(rootView, id);
            if (downloadText == null) {
                break missingId;
            }
            id = R.id.wallpaperpan;
            // The generic result is assigned to a BlurView, so a view of another class under this
            // id fails here with ClassCastException instead of being reported as absent. The same
            // holds for every typed lookup, such as saveButton against Button.
            BlurView wallpaperpan = ViewBindings.findChildViewById(rootView, id);
            if (wallpaperpan == null) {
                break missingId;
            }
            id = R.id.previewContainer;
            LinearLayout previewContainer = ViewBindings.findChildViewById(rootView, id);
            if (previewContainer == null) {
                break missingId;
            }
            id = R.id.leftPreviewImage;
            ImageView leftPreviewImage = ViewBindings.findChildViewById(rootView, id);
            if (leftPreviewImage == null) {
                break missingId;
            }
            id = R.id.rightPreviewImage;
            ImageView rightPreviewImage = ViewBindings.findChildViewById(rootView, id);
            if (rightPreviewImage == null) {
                break missingId;
            }
            id = R.id.leftToggleButton;
            LinearLayout leftToggleButton = ViewBindings.findChildViewById(rootView, id);
            if (leftToggleButton == null) {
                break missingId;
            }
            id = R.id.leftToggleIcon;
            ImageView leftToggleIcon = ViewBindings.findChildViewById(rootView, id);
            if (leftToggleIcon == null) {
                break missingId;
            }
            id = R.id.rightToggleButton;
            LinearLayout rightToggleButton = ViewBindings.findChildViewById(rootView, id);
            if (rightToggleButton == null) {
                break missingId;
            }
            id = R.id.rightToggleIcon;
            ImageView rightToggleIcon = ViewBindings.findChildViewById(rootView, id);
            if (rightToggleIcon == null) {
                break missingId;
            }
            id = R.id.saveButton;
            Button saveButton = ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }
            id = R.id.closeButton;
            Button closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }
            id = R.id.applyButton;
            Button applyButton = ViewBindings.findChildViewById(rootView, id);
            if (applyButton == null) {
                break missingId;
            }
            id = R.id.loadingOverlay;
            FrameLayout loadingOverlay = ViewBindings.findChildViewById(rootView, id);
            if (loadingOverlay == null) {
                break missingId;
            }
            // Reached only after all twenty-one lookups succeeded. The root is not looked up by id
            // but cast to FrameLayout here, so a layout whose root is another class throws
            // ClassCastException at this point.
            return new FragmentWallpapersBinding((FrameLayout) rootView, backgroundImage,
                    categoriesRecyclerview, wallpapersPanel, wallpapersRecyclerview, carouselPanel,
                    carouselRecyclerview, downloadButton, downloadIcon, downloadText, wallpaperpan,
                    previewContainer, leftPreviewImage, rightPreviewImage, leftToggleButton,
                    leftToggleIcon, rightToggleButton, rightToggleIcon, saveButton, closeButton,
                    applyButton, loadingOverlay);
        }
        // getResourceName returns the full package:type/entry form, so the message names the view
        // by its resource name rather than by the bare integer id.
        String missingId = rootView.getResources().getResourceName(id);
        // Also thrown from inflate, since both inflate overloads end in bind. The exception type
        // is NullPointerException even though nothing was dereferenced.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
